/*
 * A PopupOptionA subtype with the same art and two buttons. Its own type lets PopupMenu take the
 * second look as a distinct argument.
 */
package portal;

/**
 * The second look of the pop-up menu, built from its own frames, style, font and colours.
 */
public class PopupOptionB extends PopupOptionA {

    public PopupOptionB(ControlContext context, Button topMenuButton, Button returnButton, ImageWidget art) {
        super(context, topMenuButton, returnButton, art);
    }
}
