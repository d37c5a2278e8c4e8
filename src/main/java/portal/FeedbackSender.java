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
	 * The configured server; before the feed manager has configured one, the disc's server.url.
	 */
	public String getServerUrl() {
		if (ServerConfig.serverUrl == null && Features.getInstance().getServerUrl() != null) {
			return Features.getInstance().getServerUrl();
		}
		return ServerConfig.serverUrl;
	}
}
