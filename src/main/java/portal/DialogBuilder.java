package portal;

/**
 * What the dialog builders build on: the context their dialogs go to, the current Page unless
 * set otherwise.
 */
public class DialogBuilder {
    protected ControlContext context;

    public DialogBuilder() {
        this.context = Page.getCurrent();
    }

    public void setContext(ControlContext context) {
        this.context = context;
    }

    public ControlContext getContext() {
        return this.context;
    }
}
