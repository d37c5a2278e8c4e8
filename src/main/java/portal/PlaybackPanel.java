/*
 * The widget group of the resume prompt. The constructor adds the background drawables, then the
 * question text, and makes the Yes and No buttons the focusable items. The text widget is kept so
 * the question can be changed later.
 */
package portal;

/**
 * The resume prompt: a dimmed screen, the dialog background, the question and the Yes and No
 * buttons.
 */
public class PlaybackPanel extends WidgetGroup {
    private final TextWidget text;

    /**
     * The drawables are added before the text, in array order, and the buttons array sets the
     * items' focus order.
     */
    public PlaybackPanel(ControlContext context, Control2[] buttons, Drawable[] drawables, TextWidget text) {
        super(context);
        this.text = text;
        addParts(drawables);
        addPart(text);
        setItems(buttons);
    }

    public void setText(String question) {
        this.text.setText(question);
    }

    public TextWidget getText() {
        return this.text;
    }
}
