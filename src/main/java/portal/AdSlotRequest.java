/*
 * The one value an ad guide request needs, the slot id, whichever object supplies it.
 */
package portal;

/**
 * The parameters of an ad guide request: the slot to fill.
 */
public interface AdSlotRequest
{
    String getSlotId();
}
