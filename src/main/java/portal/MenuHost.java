/*
 * Gives PortalApplication the surface that the menus draw on.
 */
package portal;

/**
 * What builds the portal's menus for PortalApplication (ViewFactory). The page is the surface
 * they draw on.
 */
public interface MenuHost {
    ControlContext getPage();
}
