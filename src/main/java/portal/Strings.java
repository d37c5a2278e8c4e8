/*
 * Gives screens a short static name for the single Translator; it is never instantiated.
 */
package portal;

/**
 * The screens' name for the one string table, Translator.
 */
public class Strings {

    private Strings() {
    }

    public static Translator getInstance() {
        return Translator.getInstance();
    }
}
