/* Stand-in for the Blu-ray player's JMF API (javax.media.MediaHandler; setSource is not needed here). */
package javax.media;

public interface MediaHandler {
}
