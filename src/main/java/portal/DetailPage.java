package portal;

import java.awt.Image;

/**
 * The detail page of a title: its art, title and location text, feature icons, the buttons (RSS,
 * help, close) and four tracks, each a bar that grows to show a value with a marker and a label.
 * The back and forward arrows and the busy icons it is given stay hidden.
 */
public class DetailPage extends WidgetGroup {
    protected final Panel panel;
    protected final Button[] buttons;
    protected final Frame art;
    protected final TextWidget location;
    protected final TextWidget title;
    protected final ImageWidget[] icons;
    protected final ImageWidget[] trackThumbs;
    protected final ImageWidget[] trackMarkers;
    protected final Track[] tracks;
    protected final TextWidget[] trackLabels;
    protected int index;
    protected int page;
    private final boolean[] trackShown;

    public DetailPage(ControlContext context, Panel panel, Control2[] controls, Button[] buttons, Frame art,
            TextWidget location, TextWidget title, AnimatedIcon back, AnimatedIcon forward, AnimatedIcon busy,
            AnimatedIcon smallBusy, Drawable[] drawables, ImageWidget[] icons, int index, int page,
            ScreenBuilder builder, ImageWidget[] trackThumbs, ImageWidget[] trackMarkers, Track[] tracks,
            TextWidget[] trackLabels) {
        super(context);
        this.panel = panel;
        this.buttons = buttons;
        this.art = art;
        this.location = location;
        this.title = title;
        this.icons = icons;
        this.index = index;
        this.page = page;
        this.trackThumbs = trackThumbs;
        this.trackMarkers = trackMarkers;
        this.tracks = tracks;
        this.trackLabels = trackLabels;
        trackShown = new boolean[tracks.length];
        addParts(new Object[]{panel, art, location, title});
        addParts(drawables);
        addParts(icons);
        Control2[] all = new Control2[controls.length + buttons.length];
        System.arraycopy(controls, 0, all, 0, controls.length);
        System.arraycopy(buttons, 0, all, controls.length, buttons.length);
        setItems(all);
    }

    public void setTitle(String text) {
        this.title.setText(text);
    }

    public void setLocationText(String text) {
        this.location.setText(text);
    }

    public void setArt(Image image) {
        this.art.setImage(image);
    }

    /** The entry shown (index) and the page of entries it is on; -1 when none yet. */
    public void setEntry(int index, int page) {
        this.index = index;
        this.page = page;
    }

    public int getIndex() {
        return this.index;
    }

    public Button[] getButtons() {
        return this.buttons;
    }

    /**
     * Shows track i filled to fraction (0 to 1) of its thumb, with its marker at the end of the
     * fill and label text; a negative fraction hides the track.
     */
    public void setTrack(int i, double fraction, String label) {
        trackShown[i] = fraction >= 0;
        int full = this.trackThumbs[i].getWidth();
        this.tracks[i].setFill(full, fraction);
        ImageWidget marker = this.trackMarkers[i];
        marker.setLocation(this.tracks[i].getX() + this.tracks[i].getWidth() - marker.getWidth() / 2, marker.getY());
        this.trackLabels[i].setText(label);
        this.trackLabels[i].setLocation(marker.getX(), this.trackLabels[i].getY());
        showTrack(i, isShowing());
    }

    private void showTrack(int i, boolean showing) {
        boolean shown = showing && trackShown[i];
        this.tracks[i].setVisible(shown);
        this.trackThumbs[i].setVisible(shown);
        this.trackMarkers[i].setVisible(shown);
        this.trackLabels[i].setVisible(shown);
    }

    /** Icon i (0 to 3) shows when shown is set. */
    public void setIconVisible(int i, boolean shown) {
        this.icons[i].setVisible(shown && isShowing());
    }

    protected void setShowing(boolean showing) {
        super.setShowing(showing);
        for (int i = 0; i < this.tracks.length; i++) {
            showTrack(i, showing);
        }
    }
}
