/*
 * Holds one Properties table for the whole portal. load replaces it with the first readable file
 * among the language choices. getString loads the table lazily on first use, and format fills in
 * numbered marks.
 */
package portal;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The one string table of the portal: strings_LANG.properties of the Xlet's folder on the disc
 * (or of a skin's folder), LANG the skin's language, else the menu language, else eng. Until load
 * runs, the first lookup reads the table of the disc's Xlet folder in English. A key missing from
 * the table reads as itself.
 */
public class Translator {
    public static final String DEFAULT_LANGUAGE = "eng";
    private static Translator instance;

    private Properties table = new Properties();
    private String language;
    /**
     * True once a table has been read, or once a first lookup has tried the disc.
     */
    private boolean loaded;

    public static synchronized Translator getInstance() {
        if (instance == null) {
            instance = new Translator();
        }
        return instance;
    }

    /** The Xlet's folder on the disc: BDMV/JAR/99999 of bluray.vfs.root (disc/ when unset). */
    public static String getDiscRoot() {
        String vfs = System.getProperty("bluray.vfs.root", "disc");
        return new File(new File(vfs, "BDMV/JAR"), "99999").getPath();
    }

    /**
     * Reads the table of root for langCode (the skin's language; null for none), else
     * menuLanguage, else eng. Throws nothing: with no table found the old one stays.
     */
    public synchronized void load(String root, String menuLanguage, String langCode) {
        // Tried in order of preference; null choices are skipped.
        String[] choices = {langCode, menuLanguage, DEFAULT_LANGUAGE};
        for (int i = 0; i < choices.length; i++) {
            if (choices[i] == null) {
                continue;
            }
            File file = new File(root, "strings_" + choices[i] + ".properties");
            // A missing file, or one that fails to read, moves on to the next choice.
            if (file.isFile()) {
                Properties read = new Properties();
                InputStream in = null;
                try {
                    in = new FileInputStream(file);
                    read.load(in);
                } catch (IOException e) {
                    continue;
                } finally {
                    // Runs before continue as well, so a stream whose read failed is still closed.
                    close(in);
                }
                // The old table is replaced as a whole, and only after a complete read.
                table = read;
                language = choices[i];
                loaded = true;
                return;
            }
        }
    }

    private static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                // the table is read; nothing is lost
            }
        }
    }

    public synchronized String getString(String key) {
        if (!loaded) {
            // Set before loading so that, when no table is found, lookups do not try the disc
            // again each time.
            loaded = true;
            load(getDiscRoot(), DEFAULT_LANGUAGE, null);
        }
        return table.getProperty(key, key);
    }

    /** The string of key with {0}, {1}... replaced by args. */
    public String format(String key, String[] args) {
        StringBuffer text = new StringBuffer(getString(key));
        for (int i = 0; i < args.length; i++) {
            String mark = "{" + i + "}";
            int at;
            // Every occurrence is replaced: "{0} of {1}" with 3 and 7 gives "3 of 7".
            while ((at = text.toString().indexOf(mark)) >= 0) {
                text.replace(at, at + mark.length(), args[i]);
            }
        }
        return text.toString();
    }

    /** The language of the table read, or null before any. */
    public synchronized String getLanguage() {
        return language;
    }
}
