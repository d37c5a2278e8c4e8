/*
 * A full-screen panel at layer 90 that holds a veil and a centred line of text. show sets the text
 * and makes the panel visible, and hide makes it invisible.
 */
package portal;

import java.awt.Color;
import java.awt.Font;

/**
 * A full-screen veil over everything else (layer 90) with a centred notice, shown while the
 * portal waits (for example while a stream starts).
 */
public class OverlayPanel extends Panel {
    public static final Font NOTICE_FONT = Fonts.title;
    private final FillRect veil;
    private final TextWidget notice;

    public OverlayPanel(ControlContext parent, ScreenBuilder builder) {
        super(parent, 0, 0, Page.WIDTH, Page.HEIGHT, 90);
        veil = new FillRect(this, 0, 0, Page.WIDTH, Page.HEIGHT, Color.black, 60, 0);
        // The notice is a 60-pixel strip centred vertically: y is 1080/2 - 30 = 510.
        notice = new TextWidget(this, NOTICE_FONT, Color.white, "", 0, Page.HEIGHT / 2 - 30, Page.WIDTH, 60, 1);
        notice.setCentered(true);
        // The children stay visible from the start, so only the panel's own visibility turns the
        // overlay on and off.
        veil.setVisible(true);
        notice.setVisible(true);
    }

    public void show(String text) {
        notice.setText(text);
        setVisible(true);
        repaint();
    }

    public void hide() {
        setVisible(false);
        repaint();
    }
}
