package portal;

/**
 * DefaultColorMap with the screen map's "rss." values laid over it by
 * ScreenConfigRegistry.applyRss; a value the file does not name keeps its default.
 */
public class ConfiguredColorMap extends DefaultColorMap {
}
