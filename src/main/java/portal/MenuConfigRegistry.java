/*
 * Singleton table of menu styles and colours that ValueTable loads. clear drops the instance, so
 * the next getInstance starts with an empty table.
 */
package portal;

import java.io.IOException;

/**
 * The menu map: one entry per ScreenConfig getter, named after it, whose value is a button style
 * (see ValueTable), plus any colorSet.N and accent.N colours of the buttons it sizes. Entries of
 * successive loads add up until clear.
 */
public class MenuConfigRegistry extends ValueTable {
    private static MenuConfigRegistry instance;

    public static synchronized MenuConfigRegistry getInstance() {
        if (instance == null) {
            instance = new MenuConfigRegistry();
        }
        return instance;
    }

    public static synchronized void clear() {
        instance = null;
    }

    /**
     * Only names that contain a dot (the colorSet.N and accent.N entries) get a colour check.
     * Other names pass unchecked.
     */
    protected void check(String name, float[][] rows) throws IOException {
        if (name.indexOf('.') >= 0) {
            checkColor(name, rows);
        }
    }

    public void applyMenus(FileScreenConfig config) {
        // The empty prefix means the config looks up entries by their bare getter names.
        config.takeFrom(this, "");
    }

    /**
     * The menu map's own colours replace those slots of the palette loaded from the colour map.
     */
    public void applyPalette(ColorPalette2 palette) {
        fillPalette(palette);
    }
}
