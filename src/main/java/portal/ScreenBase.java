/*
 * Base for screen builders: it captures Page.getCurrent() as the parent context when constructed,
 * and setParent replaces it.
 */
package portal;

/**
 * What the screen builders build on: the context their widgets go to, the current Page unless
 * set otherwise.
 */
public class ScreenBase {
    protected ControlContext parent;

    public ScreenBase() {
        this.parent = Page.getCurrent();
    }

    public void setParent(ControlContext parent) {
        this.parent = parent;
    }

    public ControlContext getParent() {
        return this.parent;
    }
}
