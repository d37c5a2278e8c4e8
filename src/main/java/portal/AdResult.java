package portal;

/**
 * The ad guide for a slot: the ads to play there, none when the ad service has no ad.
 */
public interface AdResult
{
    String getAdSlotId();

    int getAdCount();

    String getAdUrl(int i);
}
