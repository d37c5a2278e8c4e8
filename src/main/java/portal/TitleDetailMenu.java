/*
 * Fills a DetailPage with one item's data from the PortalController and routes the page's buttons.
 * play() chooses between the legacy guide, the info dialog, the resume question, direct playback
 * and streaming. Images come through a static cache that TitlesMenu shares.
 */
package portal;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.util.Hashtable;

/**
 * The detail of a title: its title, subtitle and description, and its image. Play plays it
 * (downloaded, or streamed while it downloads; a watched item first asks to resume); an item
 * that cannot play yet gets the info dialog, a legacy disc the legacy guide. Help opens the
 * help, Close or back returns.
 */
public class TitleDetailMenu extends Menu {
    /** The images looked for so far by file path; MISSING for a file that is not there. */
    private static final Hashtable images = new Hashtable();
    /**
     * Marks a file known to be absent, since a Hashtable cannot hold null values; without this
     * marker every miss would check the file again.
     */
    private static final Object MISSING = new Object();
    protected final DetailPage page;
    protected int item = -1;

    public TitleDetailMenu(DetailPage page) {
        this.page = page;
        this.view = page;
        this.modal = true;
        this.covers = true;
        this.oneRow = true;
        this.helpKey = "HELP_TEXT_DETAILS";
        // The first button is always labelled for play, matching select's treatment of index 0.
        page.getButtons()[0].setText(Strings.getInstance().getString("PLAY_BUTTON"));
    }

    protected int getCount() {
        return page.getItems().length;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int index) {
        item = index;
        focusIndex = 0;
        fill();
    }

    protected void fill() {
        PortalController c = controller();
        page.setTitle(c.getItemTitle(item));
        page.setLocationText(c.getItemSubtitle(item) + " - " + c.getItemDescription(item));
        Image art = loadImage(c.getItemImage(item));
        // With no image found, the page keeps the art it already had, which may be the previous
        // item's.
        if (art != null) {
            page.setArt(art);
        }
    }

    /**
     * The item's image from the disc's Xlet folder, or null when it is not there. Each file is
     * looked for once: the folder does not change while the portal runs.
     */
    static Image loadImage(String path) {
        App app = App.getInstance();
        // Nothing is cached in these cases.
        if (path == null || path.length() == 0 || app == null || app.getRootPath() == null) {
            return null;
        }
        File file = new File(app.getRootPath(), path);
        synchronized (images) {
            Object cached = images.get(file.getPath());
            if (cached == null) {
                // Toolkit.getImage may return an image that is still loading; the same object is
                // handed to every caller asking for this path.
                cached = file.isFile() ? Toolkit.getDefaultToolkit().getImage(file.getPath()) : null;
                if (cached == null) {
                    cached = MISSING;
                }
                images.put(file.getPath(), cached);
            }
            return cached == MISSING ? null : (Image) cached;
        }
    }

    /** The four feature icons show the item's stream flags: stream, downloading, downloaded, watched. */
    public void show() {
        super.show();
        showIcons();
    }

    protected void showIcons() {
        FeedManager f = controller().getPlatform().getFeedManager();
        boolean[] flags = { f.hasStream(item), f.isDownloading(item), f.isDownloaded(item), f.isWatched(item) };
        for (int i = 0; i < flags.length; i++) {
            page.setIconVisible(i, flags[i]);
        }
    }

    public void refreshItem(int index) {
        // Refreshes only the shown item's texts and image; the icons change only in show.
        if (index == item && showing) {
            fill();
            repaint();
        }
    }

    protected void select(int index) {
        PortalController c = controller();
        // Index 0 is play and the last index is close; any other opens help when a help screen
        // exists.
        if (index == 0) {
            play();
        } else if (index == getCount() - 1) {
            close();
        } else if (c.getHelpScreen() != null) {
            c.getHelpScreen().openOver(this);
        }
    }

    /** A legacy disc first shows the legacy guide, which offers to play. */
    protected void play() {
        PortalController c = controller();
        if (BaseXlet.isLegacyDisc()) {
            c.getPlatform().getFeedManager().selectItem(item);
            c.showLegacyGuide();
            return;
        }
        // A result of 2 means the item cannot play yet. The dialog gets the download text when the
        // item has a stream, and the close text otherwise.
        if (c.playItem(item) == 2) {
            c.showInfoDialog(Strings.getInstance().getString(c.hasStream(item) ? "DOWNLOAD_BUTTON" : "CLOSE_BUTTON"));
            return;
        }
        MediaScreen resume = c.getMediaScreen();
        FeedManager feed = c.getPlatform().getFeedManager();
        // The resume question comes only for a watched item with a saved position above zero and a
        // media screen to ask it.
        if (resume != null && feed.isWatched(item) && feed.getResumeTime(item) > 0) {
            resume.ask(item, this);
            return;
        }
        c.setStreamIndex(item);
        // Plays at once when the item is already playable or streaming is switched off in the
        // options; otherwise it streams the content.
        if (c.isStreamPlayable(item) || !OptionsMenu.getStreamOption()) {
            c.startPlayback(item, true);
        } else {
            c.streamContent(item);
        }
    }
}
