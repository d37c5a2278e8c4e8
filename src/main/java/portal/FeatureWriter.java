/*
 * FeatureRequest.send calls this hook after the request element is opened and before both elements
 * are closed.
 */
package portal;

/**
 * The hook a FeatureRequest subclass implements: appends its <feature ...> element (the opening
 * tag and its content; FeatureRequest.execute closes it) to the request buffer.
 */
public interface FeatureWriter
{
    void appendFeatureXml();
}
