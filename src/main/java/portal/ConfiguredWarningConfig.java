package portal;

/**
 * DefaultWarningConfig with the screen map's "warning." values laid over it by
 * ScreenConfigRegistry.applyWarning; a value the file does not name keeps its default.
 */
public class ConfiguredWarningConfig extends DefaultWarningConfig {
}
