/*
 * Collects the parsed trailer reply. element receives each start tag with its attributes, builds
 * items from item tags and attaches chunk tags to the item still open.
 */
package portal;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The reply to a trailer request: the session and terminal the server assigned and the items.
 */
public class TrailerResult extends ParseListener
{
    private String sessionId;
    private String terminalId;
    private ArrayList items = new ArrayList();
    /**
     * The item whose chunks are being read; null outside an item.
     */
    private MediaItem current;

    protected void element(String name, Hashtable attributes)
    {
        if(name.equals("session"))
        {
            sessionId = (String)attributes.get("id");
            terminalId = (String)attributes.get("terminal");
        }
        else if(name.equals("item"))
        {
            current = new MediaItem(attributes);
            items.add(current);
        }
        else if(name.equals("chunk") && current != null)
        {
            // A chunk outside any item is ignored; padInfo and streamInfo are null when the tag
            // lacks those attributes.
            current.addChunk(new ChunkInfo(parseInt((String)attributes.get("index"), current.getChunkCount()),
                    text(attributes, "url"), parseLong((String)attributes.get("length"), 0L),
                    (String)attributes.get("padInfo"), (String)attributes.get("streamInfo")));
        }
    }

    public void endElement(String name, String text)
    {
        super.endElement(name, text);
        if(name.equals("item"))
            current = null;
    }

    /**
     * Null when the reply named no session.
     */
    public String getSessionId()
    {
        return sessionId;
    }

    public String getTerminalId()
    {
        return terminalId;
    }

    public int getItemCount()
    {
        return items.size();
    }

    public MediaItem getItem(int i)
    {
        // i runs from 0 to getItemCount() - 1; ArrayList throws for any index outside that range.
        return (MediaItem)items.get(i);
    }
}
