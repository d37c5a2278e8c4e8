/*
 * Registers itself as the App's Xlet when BaseXlet hands it the App context.
 */
package portal;

/**
 * The Xlet the player loads from title 65: the portal of BaseXlet on the App of this disc.
 */
public class PortalXlet extends BaseXlet {
	public void setContext(App context) {
		context.setXlet(this);
	}
}
