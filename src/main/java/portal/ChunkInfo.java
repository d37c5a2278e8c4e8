/*
 * Immutable description of one chunk from the catalogue reply. ChunkParser reads its pad-info and
 * stream-info texts. getPadInfoSize lets byte counts include the pad info that came with the
 * reply.
 */
package portal;

/**
 * One chunk of an item's stream as the catalogue reply lists it: where to fetch it, how many
 * bytes the server sends, its pad info (where pad segments go back in) and, for the chunk that
 * holds the stream header, the stream info that names the header length.
 */
public class ChunkInfo
{
    private int index;
    private String url;
    private long length;
    private String padInfo;
    private String streamInfo;

    public ChunkInfo(int index, String url, long length, String padInfo, String streamInfo)
    {
        this.index = index;
        this.url = url;
        this.length = length;
        this.padInfo = padInfo;
        this.streamInfo = streamInfo;
    }

    public int getIndex()
    {
        return index;
    }

    public String getUrl()
    {
        return url;
    }

    public long getLength()
    {
        return length;
    }

    /**
     * Null when the chunk is stored as sent.
     */
    public String getPadInfo()
    {
        return padInfo;
    }

    /**
     * The pad info came with the reply, so its size counts as bytes read for the chunk.
     */
    public long getPadInfoSize()
    {
        // Counts characters of the text: pad info "0:32,100:64" adds 11, and a null pad info adds
        // 0.
        return padInfo == null ? 0 : padInfo.length();
    }

    /**
     * Null for chunks that do not hold the stream header.
     */
    public String getStreamInfo()
    {
        return streamInfo;
    }
}
