/*
 * Part of the Blu-ray player stand-in: what the player knows about the disc in the drive. The
 * disc image is the folder named by the system property bluray.vfs.root; its playlists are
 * described by system properties (bluray.playlist.seconds / bluray.playlist.N.seconds for the
 * length, bluray.playlist.items / bluray.playlist.N.items for the number of equal play items,
 * bluray.playlist.N.starved for the second where its data runs out, bluray.title.N.playlist for a
 * title's autostart playlist), with the defaults below.
 */
package bdplayer;

public class Disc {
    public static final int DEFAULT_SECONDS = 300;
    public static final int DEFAULT_ITEMS = 5;
    public static final int DEFAULT_STREAMS = 2;
    private static String[] updateRequest;

    private Disc() {
    }

    /** Playlist numbers 00000 to 01999 exist, as on a BD-ROM. */
    public static boolean hasPlayList(int id) {
        return id >= 0 && id <= 1999;
    }

    public static long playListNanos(int id) {
        return setting("bluray.playlist." + id + ".seconds", setting("bluray.playlist.seconds", DEFAULT_SECONDS))
                * 1000000000L;
    }

    public static int playItemCount(int id) {
        return Math.max(1, setting("bluray.playlist." + id + ".items", setting("bluray.playlist.items", DEFAULT_ITEMS)));
    }

    /** Where the playlist's data runs out (the player starves there), or a negative value: never. */
    public static long starvedNanos(int id) {
        return setting("bluray.playlist." + id + ".starved", -1) * 1000000000L;
    }

    /** Number of audio or subtitle ("audio", "subtitle") streams; stream numbers are 1..count. */
    public static int streamCount(String kind) {
        return setting("bluray.streams." + kind, DEFAULT_STREAMS);
    }

    /** The playlist a title starts by itself, or -1. */
    public static int autostartPlayList(int title) {
        return setting("bluray.title." + title + ".playlist", -1);
    }

    public static synchronized void recordUpdate(String[] request) {
        updateRequest = request;
    }

    /** The last VFS update request: manifest file, signature file, "true"/"false"; null when none. */
    public static synchronized String[] getUpdateRequest() {
        return updateRequest;
    }

    private static int setting(String name, int dflt) {
        String value = System.getProperty(name);
        if (value == null)
            return dflt;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
