/*
 * Lets a widget register with whichever container holds it, and ask that container to repaint
 * after a change.
 */
package portal;

/**
 * Something widgets are drawn on: the Page itself, or a container widget (Panel, Track,
 * ContentItem, TextButton). A widget adds itself to the context it is built with and is painted
 * by it, in the order of its layer.
 */
public interface ControlContext {

    /** Adds a widget; it is painted after every child of a lower or equal layer added before it. */
    void add(Drawable child);

    void remove(Drawable child);

    void repaint();
}
