/*
 * Singleton value table for colours: getInstance creates it lazily, and clear drops it so the next
 * call starts empty. check passes each loaded entry through checkColor. applyPalette first copies
 * every colour of a fresh ColorTheme into the palette by reflection, then lays the loaded entries
 * over it.
 */
package portal;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * The colour map: colorSet.N and accent.N entries (see ValueTable) for the numbered slots of
 * ColorPalette2. Entries of successive loads add up until clear.
 */
public class ColorPaletteRegistry extends ValueTable {
    private static ColorPaletteRegistry instance;

    public static synchronized ColorPaletteRegistry getInstance() {
        if (instance == null) {
            instance = new ColorPaletteRegistry();
        }
        return instance;
    }

    public static synchronized void clear() {
        instance = null;
    }

    protected void check(String name, float[][] rows) throws IOException {
        checkColor(name, rows);
    }

    /**
     * Gives every slot the colour of the built-in ColorTheme, then the map's colours, so a map
     * names only the colours it changes.
     */
    public void applyPalette(ColorPalette2 palette) {
        ColorPalette theme = new ColorTheme();
        Method[] methods = ColorPalette2.class.getMethods();
        for (int index = 0; index < methods.length; index++) {
            String name = methods[index].getName();
            // Each setter is paired with its theme getter by name: setColorSet3 reads
            // getColorArray3 and setAccent3 reads getColor3. Methods with neither prefix are
            // skipped.
            String getter = name.startsWith("setColorSet") ? "getColorArray" + name.substring(11)
                    : name.startsWith("setAccent") ? "getColor" + name.substring(9) : null;
            if (getter != null) {
                try {
                    set(palette, methods[index], ColorPalette.class.getMethod(getter, new Class[0]).invoke(theme, new Object[0]));
                } catch (Exception e) {
                    // A setter with no matching getter on ColorPalette, or a failing call, aborts
                    // the whole apply with the method's name.
                    throw new IllegalStateException("no theme colour for " + name + ": " + e);
                }
            }
        }
        // Runs last, so loaded entries override the theme's colours.
        fillPalette(palette);
    }
}
