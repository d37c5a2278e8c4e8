/*
 * Holds the configuration key and the three layout paths as a singleton built on demand. The
 * constructor pulls each value from Features and passes each path through DiscUtils.toVfsPath, and
 * the getters only return what was captured then.
 */
package portal;

/**
 * Names the three optional layout files from the disc's settings (disc.properties, read into
 * Features): config.colorMap, config.menuMap and config.screenMap, each a path on the disc (a
 * relative one is taken from the disc root) or left out for the built-in defaults; config.key
 * names the configuration. The paths are read once, at the first getInstance after clear.
 */
public class Config {
    private static Config instance;
    /**
     * Stored as read from Features, without the path conversion the three map paths get.
     */
    private final String key;
    private final String colorMapPath;
    private final String menuMapPath;
    private final String screenMapPath;

    private Config() {
        Features settings = Features.getInstance();
        key = settings.getProperty("config.key");
        colorMapPath = DiscUtils.toVfsPath(settings.getProperty("config.colorMap"));
        menuMapPath = DiscUtils.toVfsPath(settings.getProperty("config.menuMap"));
        screenMapPath = DiscUtils.toVfsPath(settings.getProperty("config.screenMap"));
    }

    /**
     * Synchronized with clear, so two first callers cannot build two instances; fields are final,
     * so later Features values show only after clear.
     */
    public static synchronized Config getInstance() {
        if (instance == null) {
            instance = new Config();
        }
        return instance;
    }

    public static synchronized void clear() {
        instance = null;
    }

    public String getKey() {
        return key;
    }

    public String getColorMapPath() {
        return colorMapPath;
    }

    public String getMenuMapPath() {
        return menuMapPath;
    }

    public String getScreenMapPath() {
        return screenMapPath;
    }
}
