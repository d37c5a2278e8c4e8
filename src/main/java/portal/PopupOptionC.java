/*
 * A PopupOptionA subtype with the same art and two buttons. Its own type lets PopupMenu take the
 * third look as a distinct argument.
 */
package portal;

/**
 * The third look of the pop-up menu, built from its own frames, style, font and colours.
 */
public class PopupOptionC extends PopupOptionA {

    public PopupOptionC(ControlContext context, Button topMenuButton, Button returnButton, ImageWidget art) {
        super(context, topMenuButton, returnButton, art);
    }
}
