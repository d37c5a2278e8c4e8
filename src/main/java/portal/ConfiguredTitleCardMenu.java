package portal;

/**
 * DefaultTitleCardMenu with the screen map's "titleCard." values laid over it by
 * ScreenConfigRegistry.applyTitleCard; a value the file does not name keeps its default.
 */
public class ConfiguredTitleCardMenu extends DefaultTitleCardMenu {
}
