package portal;

import java.util.Hashtable;

/**
 * Posts one portal event to the server's event address (server URL + "/event") as
 * &lt;event type=".." name=".." action=".." value=".." disc=".." time=".."/&gt;; the reply's status
 * must be a success, as for every request.
 */
public class EventReporter extends TimedConnection {
	private String serverUrl;

	public EventReporter(String serverUrl, BaseXlet xlet) {
		super(xlet);
		this.serverUrl = serverUrl;
		buffer.add("Content-Type", "text/xml; charset=UTF-8");
	}

	public void report(String type, PortalEvents event) throws Exception {
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?><event");
		attribute(xml, "type", type);
		attribute(xml, "name", event.getName());
		attribute(xml, "action", event.getAction());
		attribute(xml, "value", String.valueOf(event.getValue()));
		attribute(xml, "disc", Features.getInstance().getProperty("disc.version"));
		attribute(xml, "time", String.valueOf(System.currentTimeMillis()));
		xml.append("/>");
		fetch(xml.toString(), serverUrl + "/event", new ParseListener() {
			protected void element(String name, Hashtable attributes) {
				// only the reply's status matters
			}
		});
		Logger.log("event sent: " + type + " " + event.getName() + " " + event.getAction(), 2);
	}

	private static void attribute(StringBuffer xml, String name, String value) {
		if (value == null) {
			return;
		}
		xml.append(' ').append(name).append("=\"");
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '&') {
				xml.append("&amp;");
			} else if (c == '<') {
				xml.append("&lt;");
			} else if (c == '"') {
				xml.append("&quot;");
			} else {
				xml.append(c);
			}
		}
		xml.append('"');
	}
}
