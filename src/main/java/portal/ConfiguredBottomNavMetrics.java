package portal;

/**
 * DefaultBottomNavMetrics with the screen map's "bottomNav." values laid over it by
 * ScreenConfigRegistry.applyBottomNav; a value the file does not name keeps its default.
 */
public class ConfiguredBottomNavMetrics extends DefaultBottomNavMetrics {
}
