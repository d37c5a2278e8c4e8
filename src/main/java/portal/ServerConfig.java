package portal;

/**
 * The portal server addresses the program is configured with (BaseXlet.initFeedManager sets them
 * from the skin, an override or disc.properties).
 */
public class ServerConfig
{
    public static String serverUrl = "http://127.0.0.1:18080/portal";
    public static String secondaryUrl = null;
}
