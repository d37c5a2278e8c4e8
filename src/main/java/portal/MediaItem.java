/*
 * Holds one catalogue entry built from a parsed attribute table, with the stream chunks that are
 * attached to it afterwards. The constructor reads every field once, and the getters only report
 * those fields. addChunk fills the chunk list in arrival order, and hasStream and getChunk read
 * from that list.
 */
package portal;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * A catalogue item (trailer or other feed entry) from a trailer reply, with its stream chunks.
 */
public class MediaItem
{
    private String contentId;
    private String feedType;
    private String title;
    private String subtitle;
    private String description;
    private String image;
    private String url;
    private boolean playable;
    private boolean stream;
    private int playlist;
    private int height;
    /**
     * Only addChunk writes this list, in the order the chunks arrive; getChunk(i) returns them in
     * that order and throws for an index outside 0 to getChunkCount() - 1.
     */
    private ArrayList chunks = new ArrayList();

    public MediaItem(Hashtable attributes)
    {
        contentId = ParseListener.text(attributes, "contentId");
        feedType = ParseListener.text(attributes, "kind");
        title = ParseListener.text(attributes, "title");
        subtitle = ParseListener.text(attributes, "subtitle");
        description = ParseListener.text(attributes, "description");
        image = ParseListener.text(attributes, "image");
        url = ParseListener.text(attributes, "url");
        // Only the exact string "true" sets a flag; a missing attribute, "TRUE" or "yes" all give
        // false.
        playable = "true".equals(attributes.get("playable"));
        stream = "true".equals(attributes.get("stream"));
        // A missing or unparsable playlist gives 0, and a missing height gives 1080, so every item
        // has a usable height.
        playlist = ParseListener.parseInt((String)attributes.get("playlist"), 0);
        height = ParseListener.parseInt((String)attributes.get("height"), 1080);
    }

    void addChunk(ChunkInfo chunk)
    {
        chunks.add(chunk);
    }

    public String getContentId()
    {
        return contentId;
    }

    public String getFeedType()
    {
        return feedType;
    }

    public String getTitle()
    {
        return title;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public String getDescription()
    {
        return description;
    }

    public String getImage()
    {
        return image;
    }

    public String getUrl()
    {
        return url;
    }

    public boolean isPlayable()
    {
        return playable;
    }

    /**
     * The disc playlist that plays the item's downloaded stream.
     */
    public int getPlaylist()
    {
        return playlist;
    }

    public int getHeight()
    {
        return height;
    }

    /**
     * True when the item's stream is downloaded in chunks (see StreamSource).
     */
    public boolean hasStream()
    {
        // The stream flag alone is not enough: an item marked as a stream with no chunks added
        // reports false.
        return stream && chunks.size() > 0;
    }

    public int getChunkCount()
    {
        return chunks.size();
    }

    public ChunkInfo getChunk(int i)
    {
        return (ChunkInfo)chunks.get(i);
    }
}
