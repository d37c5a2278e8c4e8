/*
 * Reads the binding unit root from a system property; null when unset.
 */
package portal;

/**
 * The player's binding unit storage, where downloads and boot files are kept.
 */
public class Storage {
	public static String getRoot() {
		return System.getProperty("bluray.bindingunit.root");
	}
}
