/* Stand-in for the Blu-ray player's JMF API (javax.media.GainControl; level and mute are not needed here). */
package javax.media;

public interface GainControl extends Control {
}
