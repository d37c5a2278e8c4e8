/*
 * Requests an ad guide for one ad slot. The three request methods all narrow down to
 * requestAdGuide, which stores the slot id and parental level in fields, runs the inherited
 * execute with a fresh AdResponse and returns it. buildAdGuideXml writes those two fields into the
 * shared requestXml buffer, so its output reflects the values from the most recent requestAdGuide
 * call.
 */
package portal;

import platform.RegisterBank;

public class AdGuideRequest extends FeatureRequest implements AdResponseHandler
{
    private int parentalLevel;
    private String adSlotId;
    
    public AdGuideRequest(String baseUrl, RequestConfig requestConfig)
    {
        super(baseUrl, requestConfig);
    }
    
    public AdResult requestAdGuideFromParams(AdSlotRequest adRequestParams) throws Exception
    {
    	return requestAdGuideForSlot(adRequestParams.getSlotId());
    }
    
    public AdResult requestAdGuideForSlot(String adSlotId) throws Exception
    {
        // The parental level is whatever RegisterBank reports for getPSR(13) at call time; to
        // supply a level directly, call requestAdGuide.
        return requestAdGuide(adSlotId, RegisterBank.getInstance().getPSR(13));
    }
    
    public AdResult requestAdGuide(String adSlotId, int parentalLevel) throws Exception
    {
        this.adSlotId = adSlotId;
        this.parentalLevel = parentalLevel;
        
        // The same object is handed to execute to fill and then returned, so the result is
        // whatever execute left in it.
        AdResponse adResponse = new AdResponse();
        execute(adResponse);
        return adResponse;
    }
    
    public void buildAdGuideXml()
    {
        // Only the adSlotId and parentalLevel attribute values come from fields; every other
        // attribute value here is fixed text.
        requestXml.append("<feature");
        requestXml.append(" type=\"MediaFeed\"");
        requestXml.append(" typeId=\"");
        requestXml.append("28");
        requestXml.append("\"");
        requestXml.append(" action=\"");
        requestXml.append("GetAdGuide");
        requestXml.append("\"");
        requestXml.append(">");
        requestXml.append("<mfeed");
        requestXml.append(" id=\"");
        requestXml.append("");
        requestXml.append("\"");
        requestXml.append(" adSlotId=\"");
        requestXml.append(adSlotId);
        requestXml.append("\"");
        requestXml.append(" type=\"AdRotation\"");
        requestXml.append(" validOffsets=\"true\"");
        requestXml.append(" parentalLevel=\"");
        // parentalLevel is an int, so it appends as decimal digits; for example, 7 becomes
        // parentalLevel="7".
        requestXml.append(parentalLevel);
        requestXml.append("\"");
        requestXml.append(" guideReturned=\"");
        requestXml.append("false");
        requestXml.append("\"");
        requestXml.append(" />");
    }
}
