/*
 * Parses an ad guide reply through ParseListener but ignores every element, so an AdResponse
 * carries no ad data of its own.
 */
package portal;

import java.util.Hashtable;

/**
 * Reads an ad guide reply: <adGuide adSlotId="..."> with one <ad url="..."/> per ad; the program
 * takes nothing from it but its status.
 */
public class AdResponse extends ParseListener implements AdResult
{
    protected void element(String name, Hashtable attributes)
    {
    }
}
