package portal;

/**
 * DefaultPlaybackSpec with the screen map's "playback." values laid over it by
 * ScreenConfigRegistry.applyPlayback; a value the file does not name keeps its default.
 */
public class ConfiguredPlaybackSpec extends DefaultPlaybackSpec {
}
