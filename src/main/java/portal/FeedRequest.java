/*
 * Builds and runs a GetLaunchState request for one session and turns the reply into a table of
 * launch states. appendFeatureXml writes the feature element into the request XML that the parent
 * class sends. fetch then runs the request and collects each launch element through a parse
 * listener.
 */
package portal;

import java.util.Hashtable;

/**
 * The feed manager's request for the launch states of the catalogue (GetLaunchState). Submitted
 * to the feed manager, it runs on the feed thread and its answer replaces the launch states.
 */
public class FeedRequest extends FeatureRequest implements FeatureWriter {
    private final String sessionId;

    public FeedRequest(String baseUrl, RequestConfig config, String sessionId) {
        super(baseUrl, config);
        this.sessionId = sessionId;
    }

    public void appendFeatureXml() {
        requestXml.append("<feature type=\"Browse\" typeId=\"1\" action=\"GetLaunchState\"");
        appendAttribute("session", sessionId);
        requestXml.append(">");
    }

    /** Content id to LaunchState, as the server lists them. */
    public Hashtable fetch() throws Exception {
        // The listener fills this table during execute, so it is complete only once execute
        // returns. A contentId listed twice keeps the state listed last.
        final Hashtable states = new Hashtable();
        execute(new ParseListener() {
            protected void element(String name, Hashtable attributes) {
                if (name.equals("launch")) {
                    String id = text(attributes, "contentId");
                    states.put(id, new LaunchState(text(attributes, "state")));
                }
            }
        });
        return states;
    }
}
