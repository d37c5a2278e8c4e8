/*
 * A single call, buildAdGuideXml, that adds the ad guide request's feature element.
 */
package portal;

/**
 * The ad guide's name for the FeatureWriter hook: appends the GetAdGuide feature element.
 */
public interface AdResponseHandler
{
    void buildAdGuideXml();
}
