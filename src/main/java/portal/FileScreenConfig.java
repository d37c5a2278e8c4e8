package portal;

/**
 * DefaultScreenConfig with the menu map's values laid over it by
 * MenuConfigRegistry.applyMenus; a value the file does not name keeps its default.
 */
public class FileScreenConfig extends DefaultScreenConfig {
}
