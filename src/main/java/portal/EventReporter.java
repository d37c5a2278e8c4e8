/*
 * Builds one event document by hand from the event's name, action and value, plus the disc version
 * and the current time. It posts the document with TimedConnection.fetch, using the header that
 * the constructor sets once. Attributes go through FeatureRequest.appendAttribute, so a null
 * value, such as an absent disc.version, is left out rather than written empty.
 */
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
		headers.add("Content-Type", "text/xml; charset=UTF-8");
	}

	public void report(String type, PortalEvents event) throws Exception {
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?><event");
		FeatureRequest.appendAttribute(xml, "type", type);
		FeatureRequest.appendAttribute(xml, "name", event.getName());
		FeatureRequest.appendAttribute(xml, "action", event.getAction());
		FeatureRequest.appendAttribute(xml, "value", String.valueOf(event.getValue()));
		FeatureRequest.appendAttribute(xml, "disc", Features.getInstance().getProperty("disc.version"));
		FeatureRequest.appendAttribute(xml, "time", String.valueOf(System.currentTimeMillis()));
		xml.append("/>");
		// An exception from fetch leaves report before the log line, so only events that were sent
		// get logged.
		fetch(xml.toString(), serverUrl + "/event", new ParseListener() {
			protected void element(String name, Hashtable attributes) {
				// only the reply's status matters
			}
		});
		Logger.log("event sent: " + type + " " + event.getName() + " " + event.getAction(), 2);
	}
}
