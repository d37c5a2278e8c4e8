package portal;

/**
 * The ad slot the server gave an item; it can be passed on to AdGuideRequest.requestAdGuideFromParams.
 * An empty slot id means the item has no ad slot.
 */
public class AdSlot implements AdSlotRequest
{
    private String slotId;
    private String contentId;

    public AdSlot(String slotId, String contentId)
    {
        this.slotId = slotId;
        this.contentId = contentId;
    }

    public String getSlotId()
    {
        return slotId;
    }

    public String getContentId()
    {
        return contentId;
    }

    public boolean hasAd()
    {
        return slotId.length() > 0;
    }
}
