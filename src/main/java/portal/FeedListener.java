/*
 * A callback interface: onStreamReady receives the type number of the finished stream, and
 * handleException receives any failure.
 */
package portal;

/**
 * What the feed manager tells the portal (BaseXlet): a stream of resources finished loading
 * (0 the catalogue, 1 the launch states), or a request failed.
 */
public interface FeedListener {
    void onStreamReady(int streamType);

    void handleException(Throwable t);
}
