/*
 * Carries the three values an ad slot request is built from and, as a ParseListener, collects the
 * slot from the reply. The getters are read when the request is sent, while getResult only has a
 * value after the reply has been parsed.
 */
package portal;

import java.util.Hashtable;

/**
 * An ad slot request's context (the trailer session, the terminal and the item's feed type),
 * which FeatureRequest.execute puts on the request, and its reply, <adSlot id="..." contentId="..."/>.
 */
public class AdSlotQuery extends ParseListener
{
    private String sessionId;
    private String terminalId;
    private String feedType;
    private AdSlot result;

    public AdSlotQuery(String sessionId, String terminalId, String feedType)
    {
        this.sessionId = sessionId;
        this.terminalId = terminalId;
        this.feedType = feedType;
    }

    protected void element(String name, Hashtable attributes)
    {
        // Only adSlot elements count; a later one replaces an earlier one, and contentId is never
        // read.
        if(name.equals("adSlot"))
            result = new AdSlot(text(attributes, "id"));
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public String getTerminalId()
    {
        return terminalId;
    }

    public String getFeedType()
    {
        return feedType;
    }

    /**
     * Null when the reply held no adSlot element.
     */
    public AdSlot getResult()
    {
        return result;
    }
}
