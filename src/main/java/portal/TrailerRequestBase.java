/*
 * Sends a Browse GetTrailers request. requestTrailers stores its arguments in fields, passes a new
 * TrailerResult to execute and maps failures to its declared exceptions. appendFeatureXml writes
 * the stored fields as the feature element.
 */
package portal;

/**
 * Requests the trailer feed (GetTrailers) and maps the failures: a refused reply is a
 * BrowseException, a request that could not be sent or read a ProtocolException (an unavailable
 * server its UnavailableException), and a reply without a session a ResourceException.
 */
public class TrailerRequestBase extends FeatureRequest implements FeatureWriter
{
    private int trailerType;
    private String feedName;
    private String userToken;
    private int accountId;
    private int parentalLevel;
    private String country;
    private String partnerId;
    private String siteGuid;
    private boolean includeSubtitles;
    private boolean includeMetadata;

    public TrailerRequestBase(String baseUrl, RequestConfig config)
    {
        super(baseUrl, config);
    }

    public TrailerResult requestTrailers(int trailerType, String feedName, String userToken, int accountId,
            int parentalLevel, String country, String partnerId, String siteGuid, boolean includeSubtitles,
            boolean includeMetadata) throws BrowseException, ProtocolException, ResourceException
    {
        // appendFeatureXml reads these fields, so they must hold this call's values before execute
        // runs.
        this.trailerType = trailerType;
        this.feedName = feedName;
        this.userToken = userToken;
        this.accountId = accountId;
        this.parentalLevel = parentalLevel;
        this.country = country;
        this.partnerId = partnerId;
        this.siteGuid = siteGuid;
        this.includeSubtitles = includeSubtitles;
        this.includeMetadata = includeMetadata;
        TrailerResult result = new TrailerResult();
        try
        {
            execute(result);
        }
        catch(ResponseException e)
        {
            // A refused reply keeps the server's message.
            throw new BrowseException(e.getMessage(), e);
        }
        catch(UnavailableException e)
        {
            // Passed on unwrapped so callers can tell an unavailable server apart; this catch must
            // stay before the general one.
            throw e;
        }
        catch(Exception e)
        {
            // Every other failure is wrapped, with the cause's text in the message.
            throw new ProtocolException("Trailer request failed: " + e, e);
        }
        // A reply that parsed without error but named no session still fails.
        if(result.getSessionId() == null)
            throw new ResourceException("Trailer reply without a session");
        return result;
    }

    public void appendFeatureXml()
    {
        // The tag is left open for the attributes and closed after the last one; booleans go out
        // as "true" or "false".
        requestXml.append("<feature type=\"Browse\" typeId=\"1\" action=\"GetTrailers\"");
        appendAttribute("name", feedName);
        appendAttribute("trailerType", String.valueOf(trailerType));
        appendAttribute("userToken", userToken);
        appendAttribute("accountId", String.valueOf(accountId));
        appendAttribute("parentalLevel", String.valueOf(parentalLevel));
        appendAttribute("country", country);
        appendAttribute("partnerId", partnerId);
        appendAttribute("siteGuid", siteGuid);
        appendAttribute("subtitles", String.valueOf(includeSubtitles));
        appendAttribute("metadata", String.valueOf(includeMetadata));
        requestXml.append(">");
    }
}
