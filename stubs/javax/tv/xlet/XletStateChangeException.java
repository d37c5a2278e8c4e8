/* Stand-in for the Blu-ray player's Xlet API (javax.tv.xlet.XletStateChangeException). */
package javax.tv.xlet;

public class XletStateChangeException extends Exception {
    public XletStateChangeException() {
    }

    public XletStateChangeException(String s) {
        super(s);
    }
}
