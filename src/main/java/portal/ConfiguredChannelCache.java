package portal;

/**
 * DefaultChannelCache with the screen map's "channel." values laid over it by
 * ScreenConfigRegistry.applyChannel; a value the file does not name keeps its default.
 */
public class ConfiguredChannelCache extends DefaultChannelCache {
}
