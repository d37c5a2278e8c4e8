package portal;

/**
 * DefaultWeatherMetrics with the screen map's "weather." values laid over it by
 * ScreenConfigRegistry.applyWeather; a value the file does not name keeps its default.
 */
public class ConfiguredWeatherMetrics extends DefaultWeatherMetrics {
}
