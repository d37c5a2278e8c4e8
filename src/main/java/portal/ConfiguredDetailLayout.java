package portal;

/**
 * DefaultDetailLayout with the screen map's "detail." values laid over it by
 * ScreenConfigRegistry.applyDetail; a value the file does not name keeps its default.
 */
public class ConfiguredDetailLayout extends DefaultDetailLayout {
}
