/*
 * Holds one ad slot id, as AdSlotQuery reads it from a reply, and exposes it through the
 * AdSlotRequest interface.
 */
package portal;

/**
 * The ad slot the server gave an item; it can be passed on to AdGuideRequest.requestAdGuideFromParams.
 * An empty slot id means the item has no ad slot.
 */
public class AdSlot implements AdSlotRequest
{
    private String slotId;

    public AdSlot(String slotId)
    {
        this.slotId = slotId;
    }

    public String getSlotId()
    {
        return slotId;
    }
}
