/* Stand-in for the Blu-ray player's JMF API (javax.media.GainControl). */
package javax.media;

public interface GainControl extends Control {
    public void setMute(boolean mute);

    public boolean getMute();

    public float setDB(float gain);

    public float getDB();

    public float setLevel(float level);

    public float getLevel();
}
