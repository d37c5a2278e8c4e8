/*
 * Static, mutable holders for the main and secondary server addresses, both null until assigned.
 */
package portal;

/**
 * The portal server addresses the program is configured with (BaseXlet.initFeedManager sets them
 * from the skin, an override or disc.properties); none until then.
 */
public class ServerConfig
{
    public static String serverUrl = null;
    public static String secondaryUrl = null;
}
