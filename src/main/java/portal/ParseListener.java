/*
 * Turns the callbacks of an XML parse into status fields plus calls to the subclass. startElement
 * catches the status element and sends every other element to the abstract element method.
 * endElement can fill the status description from the element's text. The static helpers read
 * attributes so that a missing or malformed value falls back to a default instead of failing.
 */
package portal;

import java.util.Hashtable;

/**
 * Receives the elements of a parsed XML document from XmlParser. Every server reply carries a
 * <status code="..." severity="..." description="..."/> element, which is kept here for
 * TimedConnection.checkResponse; every other element goes to the subclass. A reply without a
 * status keeps code -1 and an empty severity, so it does not pass the reply check.
 */
public abstract class ParseListener
{
    /**
     * These stay at their starting values until a status element arrives. A second status element
     * overwrites all three.
     */
    private int code = -1;
    private String severity = "";
    private String description = "";

    /**
     * Called for each start tag, with its attributes (name to value, Strings).
     */
    public void startElement(String name, Hashtable attributes)
    {
        if(name.equals("status"))
        {
            // A missing or non-numeric code falls back to -1, the same as having no status. For
            // example, " 200 " becomes 200 and "20x" becomes -1.
            code = parseInt((String)attributes.get("code"), -1);
            severity = text(attributes, "severity");
            description = text(attributes, "description");
        }
        else
        {
            element(name, attributes);
        }
    }

    /**
     * Called for each end tag with the text the element held directly (trimmed, may be empty).
     * A status may give its description as text instead of an attribute.
     */
    public void endElement(String name, String text)
    {
        // The element's text is used only when no description attribute was given or it was empty.
        // A non-empty attribute wins over the text.
        if(name.equals("status") && description.length() == 0)
            description = text;
    }

    protected abstract void element(String name, Hashtable attributes);

    public int getCode()
    {
        return code;
    }

    public String getSeverity()
    {
        return severity;
    }

    public String getDescription()
    {
        return description;
    }

    protected static String text(Hashtable attributes, String name)
    {
        String value = (String)attributes.get(name);
        return value == null ? "" : value;
    }

    /**
     * The value is trimmed before parsing, so surrounding whitespace is accepted. Null, an empty
     * string and any non-numeric text all return fallback instead of throwing.
     */
    protected static int parseInt(String value, int fallback)
    {
        if(value == null)
            return fallback;
        try
        {
            return Integer.parseInt(value.trim());
        }
        catch(NumberFormatException e)
        {
            return fallback;
        }
    }

    protected static long parseLong(String value, long fallback)
    {
        if(value == null)
            return fallback;
        try
        {
            return Long.parseLong(value.trim());
        }
        catch(NumberFormatException e)
        {
            return fallback;
        }
    }
}
