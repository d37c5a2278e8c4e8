/*
 * Captures the current Page once, when the builder is constructed, as the context of its dialogs.
 */
package portal;

/**
 * What the dialog builders build on: the context their dialogs go to, the Page current when
 * the builder is made.
 */
public class DialogBuilder {
    protected ControlContext context;

    public DialogBuilder() {
        this.context = Page.getCurrent();
    }
}
