/*
 * A lazily created singleton ValueTable of screen settings. check rejects any name that is not
 * exactly one group from GROUPS plus one getter, and contains tells whether a group has any entry.
 * Each apply method passes the table and its group prefix to the matching Configured object's
 * takeFrom. clear only drops the instance, so the next getInstance starts an empty table while
 * holders of the old one keep theirs.
 */
package portal;

import java.io.IOException;
import java.util.Enumeration;

/**
 * The screen map: entries named group.getter, where group is one of the screen groups below and
 * getter a getter of that group's layout, e.g. detail.panelSize=1200,800. A group the map names
 * gets its Configured layout, filled by the matching apply method; the others keep their
 * defaults. Entries of successive loads add up until clear.
 */
public class ScreenConfigRegistry extends ValueTable {
    /**
     * Spaces on both ends let check match whole group names only: "help" is found as " help ",
     * while "hel" is not.
     */
    private static final String GROUPS =
            " loading bottomNav channel help warning detail weather sort titleCard playback rss ";
    private static ScreenConfigRegistry instance;

    public static synchronized ScreenConfigRegistry getInstance() {
        if (instance == null) {
            instance = new ScreenConfigRegistry();
        }
        return instance;
    }

    public static synchronized void clear() {
        instance = null;
    }

    protected void check(String name, float[][] rows) throws IOException {
        int dot = name.indexOf('.');
        // Rejects a leading dot (dot 0), a missing dot (-1), a second dot or an unknown group:
        // "sort.buttonSize" passes, while "sort.a.b" and ".x" throw.
        if (dot <= 0 || name.indexOf('.', dot + 1) >= 0 || GROUPS.indexOf(" " + name.substring(0, dot) + " ") < 0) {
            throw new IOException("not a screen setting: " + name);
        }
    }

    /**
     * True if the map names a value of the group key.
     */
    public boolean contains(String key) {
        for (Enumeration names = names(); names.hasMoreElements();) {
            // Appending the dot keeps a group name from matching a longer group name that starts
            // the same way.
            if (((String) names.nextElement()).startsWith(key + ".")) {
                return true;
            }
        }
        return false;
    }

    public void applyLoading(ConfiguredLoadingLayout layout) {
        layout.takeFrom(this, "loading.");
    }

    public void applyBottomNav(ConfiguredBottomNavMetrics metrics) {
        metrics.takeFrom(this, "bottomNav.");
    }

    public void applyChannel(ConfiguredChannelCache cache) {
        cache.takeFrom(this, "channel.");
    }

    public void applyHelp(ConfiguredHelpLoader loader) {
        loader.takeFrom(this, "help.");
    }

    public void applyWarning(ConfiguredWarningConfig config) {
        config.takeFrom(this, "warning.");
    }

    public void applyDetail(ConfiguredDetailLayout layout) {
        layout.takeFrom(this, "detail.");
    }

    public void applyWeather(ConfiguredWeatherMetrics metrics) {
        metrics.takeFrom(this, "weather.");
    }

    public void applySort(ConfiguredSortMenu menu) {
        menu.takeFrom(this, "sort.");
    }

    public void applyTitleCard(ConfiguredTitleCardMenu menu) {
        menu.takeFrom(this, "titleCard.");
    }

    public void applyPlayback(ConfiguredPlaybackSpec spec) {
        spec.takeFrom(this, "playback.");
    }

    public void applyRss(ConfiguredColorMap map) {
        map.takeFrom(this, "rss.");
    }
}
