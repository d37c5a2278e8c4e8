package portal;

/**
 * DefaultLoadingLayout with the screen map's "loading." values laid over it by
 * ScreenConfigRegistry.applyLoading; a value the file does not name keeps its default.
 */
public class ConfiguredLoadingLayout extends DefaultLoadingLayout {
}
