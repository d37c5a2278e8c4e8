/*
 * A named thread whose run hands control to XletApp.runApplication; nothing runs until start is
 * called.
 */
package portal;

/**
 * The application's own thread: runs XletApp.runApplication (setUp, the step loop, tearDown).
 */
public class ApplicationThread extends Thread
{
    private final XletApp app;

    public ApplicationThread(XletApp app, String name)
    {
        super(name);
        this.app = app;
    }

    public void run()
    {
        app.runApplication();
    }
}
