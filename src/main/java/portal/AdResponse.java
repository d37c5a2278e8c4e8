package portal;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Reads an ad guide reply: <adGuide adSlotId="..."> with one <ad url="..."/> per ad.
 */
public class AdResponse extends ParseListener implements AdResult
{
    private String adSlotId = "";
    private ArrayList adUrls = new ArrayList();

    protected void element(String name, Hashtable attributes)
    {
        if(name.equals("adGuide"))
            adSlotId = text(attributes, "adSlotId");
        else if(name.equals("ad"))
            adUrls.add(text(attributes, "url"));
    }

    public String getAdSlotId()
    {
        return adSlotId;
    }

    public int getAdCount()
    {
        return adUrls.size();
    }

    public String getAdUrl(int i)
    {
        return (String)adUrls.get(i);
    }
}
