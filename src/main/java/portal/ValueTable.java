/*
 * Holds named number grids (float[][] rows) parsed by CacheRegistry.parse, first from a layout's
 * defaults and then from config streams through load, which checks each entry before merging it.
 * Subclasses copy prefixed entries over their own with takeFrom, which keeps every value's shape.
 * They read typed values back through grid, ints, number, floats, decimal, color, style and
 * insets, with numbers rounded to the nearest int. fillPalette resolves colorSet.N and accent.N
 * names to ColorPalette2 setters by reflection and calls them with colours built from the rows.
 */
package portal;

import java.awt.Color;
import java.awt.Insets;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Named number values: the form in which every layout keeps its positions, sizes and colours and
 * in which the three config files are written. A value is numbers separated by commas, in rows
 * separated by semicolons: "1200,800" is a position or a size, "40,990;1850,990" a list of
 * positions, "255,255,255,255" a colour (red, green, blue, alpha), "280,280,280;60,60,60" a
 * button style (widths, then heights, per state). A file holds one name=value line each, in
 * java.util.Properties syntax. In the colour and menu maps the names colorSet.N and accent.N
 * (one colour per row) go to the palette setters setColorSetN and setAccentN of ColorPalette2.
 */
public class ValueTable {
    /**
     * Maps each name to a float[][]; putting the same name again replaces the earlier value.
     */
    private final Hashtable values = new Hashtable();

    protected ValueTable() {
    }

    /**
     * The defaults of a layout, given as name, value text, name, value text...
     */
    protected ValueTable(String[] defaults) {
        // Stops before an odd trailing name that has no value text; a parse failure in a value
        // text propagates out of the constructor.
        for (int index = 0; index + 1 < defaults.length; index += 2) {
            values.put(defaults[index], CacheRegistry.parse(defaults[index + 1]));
        }
    }

    /**
     * Adds the entries of a file to the ones read before; the caller closes the stream. A value
     * that is not numbers fails the whole file, which then adds nothing.
     */
    public void load(InputStream in) throws IOException {
        Properties file = new Properties();
        file.load(in);
        // Entries are collected in a separate table first, so a bad value thrown below leaves
        // values untouched; only a fully read file is merged, and it overwrites entries of the
        // same name.
        Hashtable read = new Hashtable();
        for (Enumeration names = file.keys(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            String text = file.getProperty(name);
            float[][] rows;
            try {
                rows = CacheRegistry.parse(text);
            } catch (IllegalArgumentException e) {
                // Converted to an IOException so callers see one failure type for both unreadable
                // streams and bad values.
                throw new IOException("bad value for " + name + ": " + text);
            }
            check(name, rows);
            read.put(name, rows);
        }
        values.putAll(read);
    }

    /**
     * Called by load for each entry read; throws for an entry the file may not hold. This base
     * takes every name: the layouts check theirs when the values are laid over them.
     */
    protected void check(String name, float[][] rows) throws IOException {
    }

    /**
     * Throws unless name is colorSet.N or accent.N (one row) and each row a colour of three or
     * four numbers from 0 to 255.
     */
    protected static void checkColor(String name, float[][] rows) throws IOException {
        // colorSet names may have several rows because their setter takes Color[]; accent names
        // must have exactly one row. A name with no matching setter fails at once.
        boolean valid = setter(name) != null && (rows.length == 1 || name.startsWith("colorSet."));
        for (int row = 0; valid && row < rows.length; row++) {
            // Example: 255,255,255 passes, 255,255 fails on length, and 300,0,0 fails on range.
            valid = rows[row].length == 3 || rows[row].length == 4;
            for (int index = 0; valid && index < rows[row].length; index++) {
                valid = rows[row][index] >= 0 && rows[row][index] <= 255;
            }
        }
        if (!valid) {
            throw new IOException("not a palette colour: " + name);
        }
    }

    protected Enumeration names() {
        return values.keys();
    }

    /**
     * Lays the source's values named prefix + name (name without a dot) over this table's. Each
     * must replace a value this table has, in the same shape (rows and numbers per row).
     */
    protected void takeFrom(ValueTable source, String prefix) {
        for (Enumeration names = source.values.keys(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            // Skips names outside the prefix and names with a further dot after it, so for a
            // prefix such as "menu." the name menu.x is taken as x but menu.a.b is skipped.
            if (!name.startsWith(prefix) || name.indexOf('.', prefix.length()) >= 0) {
                continue;
            }
            float[][] value = (float[][]) source.values.get(name);
            float[][] old = (float[][]) values.get(name.substring(prefix.length()));
            // The shape must match: the same row count and the same length in every row, while the
            // numbers themselves may differ. Example: an old 1200,800 accepts 10,20 but not
            // 10,20,30.
            boolean same = old != null && old.length == value.length;
            for (int row = 0; same && row < old.length; row++) {
                same = old[row].length == value[row].length;
            }
            if (!same) {
                throw new IllegalArgumentException(old == null ? "unknown setting " + name
                        : "wrong number of values for " + name);
            }
            values.put(name.substring(prefix.length()), value);
        }
    }

    /**
     * Puts this table's colorSet.N and accent.N values into the palette.
     */
    protected void fillPalette(ColorPalette2 palette) {
        for (Enumeration names = values.keys(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            Method setter = setter(name);
            // A Color setter receives only the first row's colour; a Color[] setter receives all
            // of them.
            if (setter != null) {
                float[][] rows = (float[][]) values.get(name);
                Color[] colors = new Color[rows.length];
                for (int row = 0; row < rows.length; row++) {
                    // Rows are rounded to ints so Color's int constructor applies; a three-number
                    // row gets alpha 255.
                    colors[row] = toColor(toInts(rows[row]));
                }
                set(palette, setter, setter.getParameterTypes()[0] == Color.class ? (Object) colors[0] : colors);
            }
        }
    }

    /**
     * The ColorPalette2 setter a name stands for (colorSet.3 for setColorSet3), or null.
     */
    protected static Method setter(String name) {
        int dot = name.indexOf('.');
        // A name without a dot, or one starting with a dot, has no setter.
        if (dot <= 0) {
            return null;
        }
        // Example: colorSet.3 gives "set" + "C" + "olorSet" + "3" = setColorSet3, and accent.2
        // gives setAccent2.
        String method = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1, dot)
                + name.substring(dot + 1);
        // getMethod needs the exact parameter type, so colorSet names look for Color[] and every
        // other name for Color.
        Class type = name.startsWith("colorSet.") ? Color[].class : Color.class;
        try {
            return ColorPalette2.class.getMethod(method, new Class[]{type});
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    protected static void set(ColorPalette2 palette, Method setter, Object value) {
        try {
            setter.invoke(palette, new Object[]{value});
        } catch (Exception e) {
            // Any reflection failure, including an exception thrown inside the setter, is rethrown
            // unchecked with the setter's name.
            throw new IllegalStateException("cannot call " + setter.getName() + ": " + e);
        }
    }

    /**
     * Each number is rounded with Math.round, so 2.5 gives 3 and -2.5 gives -2.
     */
    protected int[][] grid(String name) {
        float[][] rows = (float[][]) values.get(name);
        int[][] result = new int[rows.length][];
        for (int row = 0; row < rows.length; row++) {
            result[row] = toInts(rows[row]);
        }
        return result;
    }

    protected int[] ints(String name) {
        // Only the first row is read; for 40,990;1850,990, ints gives {40,990} and number gives
        // 40.
        return grid(name)[0];
    }

    protected int number(String name) {
        return ints(name)[0];
    }

    protected float[] floats(String name) {
        // Cloned so a caller changing the array cannot change the stored value.
        return (float[]) ((float[][]) values.get(name))[0].clone();
    }

    protected float decimal(String name) {
        return floats(name)[0];
    }

    protected Color color(String name) {
        return toColor(ints(name));
    }

    protected ButtonStyle style(String name) {
        int[][] sizes = grid(name);
        // Needs at least two rows: the first gives the three state widths and the second the three
        // heights.
        return new ButtonStyle(sizes[0], sizes[1]);
    }

    /**
     * Top, left, bottom, right.
     */
    protected Insets insets(String name) {
        int[] sides = ints(name);
        return new Insets(sides[0], sides[1], sides[2], sides[3]);
    }

    private static int[] toInts(float[] row) {
        int[] result = new int[row.length];
        for (int index = 0; index < row.length; index++) {
            result[index] = Math.round(row[index]);
        }
        return result;
    }

    private static Color toColor(int[] rgba) {
        return new Color(rgba[0], rgba[1], rgba[2], rgba.length > 3 ? rgba[3] : 255);
    }
}
