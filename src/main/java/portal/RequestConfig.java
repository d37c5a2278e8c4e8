/*
 * Callback interface that a request invokes when its connection times out.
 */
package portal;

/**
 * What a server request needs from the application: the call made when a request times out.
 * BaseXlet shows the connection-timeout dialog.
 */
public interface RequestConfig
{
    void onConnectionTimeout();
}
