/*
 * Requests trailers through three overloads that fill in defaults step by step. fetchTrailers
 * turns on both flags, fetchTrailersWithFlags picks type 1, and fetchTrailersByType adds the fixed
 * feed name and the RegisterBank getPSR(13) value before calling the inherited requestTrailers.
 */
package portal;

import platform.RegisterBank;

public class TrailerRequest extends TrailerRequestBase
{
    public TrailerRequest(String baseUrl, RequestConfig requestConfig)
    {
        super(baseUrl, requestConfig);
    }
    
    public TrailerResult fetchTrailers(String userToken, int accountId, String country, String partnerId, String siteGuid)
            throws BrowseException, ProtocolException, ResourceException
    {
        return fetchTrailersWithFlags(userToken, accountId, country, partnerId, siteGuid, true, true);
    }
    
    public TrailerResult fetchTrailersWithFlags(String userToken, int accountId, String country, String partnerId,
            String siteGuid, boolean includeSubtitles, boolean includeMetadata) throws BrowseException, ProtocolException, ResourceException
    {
        return fetchTrailersByType(1, userToken, accountId, country, partnerId, siteGuid, includeSubtitles, includeMetadata);
    }
    
    public TrailerResult fetchTrailersByType(int trailerType, String userToken, int accountId, String country, String partnerId,
            String siteGuid, boolean includeSubtitles, boolean includeMetadata) throws BrowseException, ProtocolException, ResourceException
    {
        // The getPSR(13) value is read on every call, so it reflects the register at request time.
        return requestTrailers(trailerType, "BDLCTrailers2", userToken, accountId, RegisterBank.getInstance().getPSR(13),
                country, partnerId, siteGuid, includeSubtitles, includeMetadata);
    }
}
