/*
 * Builds and posts a request document for one server feature. send clears the shared buffer and
 * writes the request element with optional session, terminal and feed type attributes. It then
 * lets the subclass add its feature element through the hook interface it implements, closes both
 * elements, and passes the text to TimedConnection.fetch with the listener that reads the reply.
 * EventReporter also uses the static appendAttribute to build its XML.
 */
package portal;

/**
 * A request for one server feature. execute builds the request document around the feature
 * element that the subclass's hook (FeatureWriter, or AdResponseHandler for the ad guide) appends,
 * posts it to the server with the timeout of TimedConnection and fills the given result from the
 * reply; a reply that is not a success raises ResponseException. One request object serves one
 * call at a time (the buffer and the subclass's fields are shared); it is not locked, so that the
 * timeout can close the connection while a call waits.
 */
public class FeatureRequest extends TimedConnection
{
    /** The request document being built. */
    protected StringBuffer requestXml;
    /**
     * The value is fixed per instance; when it is null, getUrl reads ServerConfig.serverUrl on
     * every call.
     */
    private String baseUrl;

    /**
     * A null baseUrl posts to ServerConfig.serverUrl as it is when the request is executed.
     */
    public FeatureRequest(String baseUrl, RequestConfig config)
    {
        super(config);
        this.baseUrl = baseUrl;
        requestXml = new StringBuffer();
        headers.add("Content-Type", "text/xml; charset=UTF-8");
    }

    public void execute(ParseListener result)
        throws Exception
    {
        send(result, null, null, null);
    }

    /**
     * An ad slot request also names the trailer session, the terminal and the item's feed type.
     */
    public void execute(AdSlotQuery query)
        throws Exception
    {
        send(query, query.getSessionId(), query.getTerminalId(), query.getFeedType());
    }

    private void send(ParseListener result, String sessionId, String terminalId, String feedType)
        throws Exception
    {
        // The buffer is cleared first, so an object that is executed again does not carry the
        // previous document.
        requestXml.setLength(0);
        requestXml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><request");
        // For a plain execute all three values are null and left out, which gives just <request>.
        appendAttribute("sessionId", sessionId);
        appendAttribute("terminalId", terminalId);
        appendAttribute("feedType", feedType);
        requestXml.append(">");
        // AdResponseHandler is tested before FeatureWriter, so a class that is both writes only
        // its ad guide element.
        if(this instanceof AdResponseHandler)
            ((AdResponseHandler)this).buildAdGuideXml();
        else if(this instanceof FeatureWriter)
            ((FeatureWriter)this).appendFeatureXml();
        else
            throw new IllegalStateException(getClass().getName() + " writes no feature element");
        // </feature> is written here for every hook, so each hook has to open a feature element
        // and leave it unclosed.
        requestXml.append("</feature></request>");
        fetch(requestXml.toString(), getUrl(), result);
    }

    public String getUrl()
    {
        return baseUrl != null ? baseUrl : ServerConfig.serverUrl;
    }

    /**
     * Appends name="value" with the value escaped; nothing for a null value.
     */
    protected void appendAttribute(String name, String value)
    {
        appendAttribute(requestXml, name, value);
    }

    /**
     * Appends name="value" to xml, escaping ampersands, less-than signs and quotes; nothing for a
     * null value.
     */
    static void appendAttribute(StringBuffer xml, String name, String value)
    {
        if(value == null)
            return;
        xml.append(' ').append(name).append("=\"");
        // Only &, < and " are replaced; for example, a&b"c becomes a&amp;b&quot;c, while > and
        // apostrophes are copied as they are.
        for(int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if(c == '&')
                xml.append("&amp;");
            else if(c == '<')
                xml.append("&lt;");
            else if(c == '"')
                xml.append("&quot;");
            else
                xml.append(c);
        }
        xml.append('"');
    }
}
