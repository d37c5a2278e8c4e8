/* Stand-in for the Blu-ray player's Xlet API (javax.tv.xlet.XletContext). */
package javax.tv.xlet;

public interface XletContext {
    public static final String ARGS = "javax.tv.xlet.args";

    public void notifyDestroyed();

    public void notifyPaused();

    public Object getXletProperty(String key);

    public void resumeRequest();
}
