/*
 * Stand-in for the Blu-ray player's API (org.bluray.net.BDLocator): the bd:// locator of a title,
 * playlist, play item and mark, written and read in the form bd://[disc.][title].PLAYLIST:n.ITEM:n.MARK:n
 * (title in hex, as in the BD-J locator syntax).
 */
package org.bluray.net;

import org.davic.net.InvalidLocatorException;

public class BDLocator extends org.davic.net.Locator {
    public static final int NOTLOCATED = -1;
    protected String disc;
    protected int mark = NOTLOCATED;
    protected int playItem = NOTLOCATED;
    protected int playList = NOTLOCATED;
    protected int titleNum = NOTLOCATED;

    public BDLocator(String url) throws InvalidLocatorException {
        super(url);
        if (url == null || !url.startsWith("bd://"))
            throw new InvalidLocatorException("not a bd:// locator: " + url);
        String rest = url.substring(5);
        String[] parts = rest.length() == 0 ? new String[0] : rest.split("\\.");
        int i = 0;
        try {
            if (i < parts.length && parts[i].indexOf(':') < 0 && parts.length > 1 && parts[i + 1].indexOf(':') < 0)
                disc = parts[i++];
            if (i < parts.length && parts[i].indexOf(':') < 0)
                titleNum = Integer.parseInt(parts[i++], 16);
            for (; i < parts.length; i++) {
                int colon = parts[i].indexOf(':');
                if (colon < 0)
                    throw new InvalidLocatorException("bad part " + parts[i] + " in " + url);
                String key = parts[i].substring(0, colon);
                int value = Integer.parseInt(parts[i].substring(colon + 1));
                // Keys other than PLAYLIST, ITEM and MARK, such as stream parts, are skipped
                // without error and lost here, while the BD-J BDLocator parses them into the
                // locator's stream numbers.
                if (key.equals("PLAYLIST"))
                    playList = value;
                else if (key.equals("ITEM"))
                    playItem = value;
                else if (key.equals("MARK"))
                    mark = value;
            }
        } catch (NumberFormatException e) {
            throw new InvalidLocatorException("bad number in " + url);
        }
    }

    public BDLocator(String disc, int titleNum, int playList) throws InvalidLocatorException {
        this(disc, titleNum, playList, NOTLOCATED, NOTLOCATED, null);
    }

    public BDLocator(String disc, int titleNum, int playList, int playItem, int mark, String[] componentTags)
            throws InvalidLocatorException {
        super(null);
        this.disc = disc;
        this.titleNum = titleNum;
        this.playList = playList;
        this.playItem = playItem;
        this.mark = mark;
        // componentTags is ignored, so the built URL never holds stream parts; the BD-J
        // constructor writes the tags into the locator.
        url = getUrl();
    }

    public int getTitleNumber() {
        return titleNum;
    }

    public int getPlayListId() {
        return playList;
    }

    public int getPlayItemId() {
        return playItem;
    }

    public int getMarkId() {
        return mark;
    }

    public boolean isPlayListItem() {
        return playList >= 0;
    }

    protected String getUrl() {
        StringBuffer sb = new StringBuffer("bd://");
        if (disc != null)
            sb.append(disc).append('.');
        if (titleNum >= 0)
            sb.append(Integer.toHexString(titleNum).toUpperCase());
        if (playList >= 0)
            sb.append(titleNum >= 0 ? "." : "").append("PLAYLIST:").append(pad(playList, 5));
        if (playItem >= 0)
            sb.append(".ITEM:").append(pad(playItem, 4));
        if (mark >= 0)
            sb.append(".MARK:").append(pad(mark, 4));
        return sb.toString();
    }

    private static String pad(int value, int digits) {
        String s = String.valueOf(value);
        while (s.length() < digits)
            s = "0" + s;
        return s;
    }
}
