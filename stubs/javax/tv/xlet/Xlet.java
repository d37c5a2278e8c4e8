/* Stand-in for the Blu-ray player's Xlet API (javax.tv.xlet.Xlet). */
package javax.tv.xlet;

public interface Xlet {
    public void initXlet(XletContext ctx) throws XletStateChangeException;

    public void destroyXlet(boolean unconditional) throws XletStateChangeException;

    public void startXlet() throws XletStateChangeException;

    public void pauseXlet();
}
