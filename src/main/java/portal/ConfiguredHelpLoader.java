package portal;

/**
 * DefaultHelpLoader with the screen map's "help." values laid over it by
 * ScreenConfigRegistry.applyHelp; a value the file does not name keeps its default.
 */
public class ConfiguredHelpLoader extends DefaultHelpLoader {
}
