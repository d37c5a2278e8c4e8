package portal;

/**
 * What the server says an item may do when the portal is launched for it: "available" (plays
 * now), "downloadable" (plays once downloaded) or "unavailable".
 */
public class LaunchState {
    private final String contentId;
    private final String state;

    public LaunchState(String contentId, String state) {
        this.contentId = contentId;
        this.state = state == null ? "unavailable" : state;
    }

    public String getContentId() {
        return contentId;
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

    public String toString() {
        return contentId + "=" + state;
    }
}
