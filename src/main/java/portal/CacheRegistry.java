/*
 * Process-wide memo from a value text to its parsed float rows. parse and clear are synchronized
 * on the class, so concurrent loaders share one table. clear drops every entry, and the next parse
 * of any text reads it again.
 */
package portal;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * The parsed form of every value text read so far, shared by all layouts and config files, so
 * that the defaults rebuilt by each reset are not parsed again. Parsed values are never changed
 * in place: the ValueTable getters hand out copies.
 */
public class CacheRegistry {
    private static Hashtable parsed = new Hashtable();

    /**
     * Rows separated by semicolons of numbers separated by commas. Throws
     * IllegalArgumentException (NumberFormatException) for anything else.
     */
    public static synchronized float[][] parse(String text) {
        // A hit returns the shared array itself; callers must not write to it.
        float[][] rows = (float[][]) parsed.get(text);
        if (rows == null) {
            StringTokenizer lines = new StringTokenizer(text, ";");
            rows = new float[lines.countTokens()][];
            // Empty text, or text made only of semicolons, has no rows and is refused.
            if (rows.length == 0) {
                throw new IllegalArgumentException("no value");
            }
            for (int row = 0; row < rows.length; row++) {
                StringTokenizer numbers = new StringTokenizer(lines.nextToken(), ",");
                // For example, "1,2;3" parses to {{1, 2}, {3}}. A row such as ",," has no tokens
                // and becomes an empty row, while a blank number between commas fails in
                // parseFloat.
                rows[row] = new float[numbers.countTokens()];
                for (int index = 0; index < rows[row].length; index++) {
                    rows[row][index] = Float.parseFloat(numbers.nextToken().trim());
                }
            }
            // Only successful parses are stored; a failure throws before this line, so bad text is
            // parsed again on every call.
            parsed.put(text, rows);
        }
        return rows;
    }

    public static synchronized void clear() {
        parsed.clear();
    }
}
