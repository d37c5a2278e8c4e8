package portal;

/**
 * DefaultSortMenu with the screen map's "sort." values laid over it by
 * ScreenConfigRegistry.applySort; a value the file does not name keeps its default.
 */
public class ConfiguredSortMenu extends DefaultSortMenu {
}
