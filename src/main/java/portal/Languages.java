/*
 * Looks up language names by three-letter code, using a flat table of code and name pairs that is
 * built into a Hashtable on the first lookup.
 */
package portal;

import java.util.Hashtable;

/**
 * The ISO 639-2 language codes the portal knows, with their names.
 */
public class Languages {
	/**
	 * Each even index holds a code and the next index holds its name; both codes of a language,
	 * such as ger and deu, map to the same name.
	 */
	private static final String[] CODES = {
		"eng", "English", "fre", "French", "fra", "French", "ger", "German", "deu", "German",
		"spa", "Spanish", "ita", "Italian", "por", "Portuguese", "dut", "Dutch", "nld", "Dutch",
		"swe", "Swedish", "dan", "Danish", "nor", "Norwegian", "fin", "Finnish", "rus", "Russian",
		"pol", "Polish", "cze", "Czech", "ces", "Czech", "hun", "Hungarian", "tur", "Turkish",
		"gre", "Greek", "ell", "Greek", "heb", "Hebrew", "ara", "Arabic", "tha", "Thai",
		"hin", "Hindi", "jpn", "Japanese", "kor", "Korean", "chi", "Chinese", "zho", "Chinese" };
	private static Hashtable names;

	/**
	 * Returns the language's name, or null for a code that is not known.
	 */
	public static String lookup(String code) {
		if (names == null) {
			Hashtable table = new Hashtable();
			for (int i = 0; i < CODES.length; i += 2) {
				table.put(CODES[i], CODES[i + 1]);
			}
			names = table;
		}
		// A null code returns null; other codes are lowercased first, so "ENG" also finds English.
		return code == null ? null : (String) names.get(code.toLowerCase());
	}
}
