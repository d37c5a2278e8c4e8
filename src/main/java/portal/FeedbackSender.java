/*
 * Returns the portal server address from ServerConfig.serverUrl. The xlet given to the constructor
 * is ignored, so every instance returns the same value.
 */
package portal;

/**
 * Where the portal's events and feedback go: the portal server the xlet is configured with.
 */
public class FeedbackSender {
	/**
	 * The address is shared configuration (ServerConfig), so nothing is kept from the xlet.
	 */
	public FeedbackSender(BaseXlet xlet) {
	}

	/**
	 * The configured server (ServerConfig.serverUrl).
	 */
	public String getServerUrl() {
		return ServerConfig.serverUrl;
	}
}
