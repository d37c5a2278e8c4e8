/*
 * Base for screens tied to a ControlContext: close always runs the subclass's release first and
 * only then repaints the context, so the dropped widgets are gone from the next frame.
 */
package portal;

/**
 * A screen drawn on a context; closing it releases its widgets and redraws the context.
 */
public abstract class BaseScreen {
	protected ControlContext context;

	/**
	 * id is not kept.
	 */
	protected BaseScreen(ControlContext context, int id) {
		this.context = context;
	}

	/**
	 * Drops the screen's widgets.
	 */
	public abstract void release();

	public void close() {
		release();
		context.repaint();
	}
}
