/*
 * Wraps the server's state string. A null state becomes "unavailable", so getState never returns
 * null, and both checks compare exact, case-sensitive strings.
 */
package portal;

/**
 * What the server says an item may do when the portal is launched for it: "available" (plays
 * now), "downloadable" (plays once downloaded) or "unavailable".
 */
public class LaunchState {
    private final String state;

    public LaunchState(String state) {
        this.state = state == null ? "unavailable" : state;
    }

    public String getState() {
        return state;
    }

    public boolean isAvailable() {
        return state.equals("available");
    }

    public boolean isDownloadable() {
        return state.equals("downloadable");
    }
}
