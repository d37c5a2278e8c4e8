/*
 * Downloads an item's chunks into a file named after its content id with .m2ts. download resets
 * the counters, loads the pad segment if any chunk has pad info and checks the total size against
 * free space. It then reads each chunk through a padding or plain reader into one shared
 * ChunkBuffer, updating the counters under the object's lock so that getProgress, isComplete and
 * getBytesRead can be polled meanwhile. The part file is renamed only when every chunk completed;
 * otherwise it is deleted.
 */
package portal;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.bluray.storage.StorageManager;

/**
 * The download path of a playable item's stream: its chunks are taken from the server one after
 * the other into the item's file in the binding-unit storage. Chunks with pad info get the pad
 * segment back in (ChunkReaderAacs); the pad segment is the block that ResourceLoader.loadData
 * reads after the header of the chunk whose stream info names it. Progress may be read from
 * another thread; an interrupted download stops at the chunk it is reading. The chunks go to a
 * part file that takes the item's file name only once every chunk is in.
 */
public class StreamSource
{
    /** Bytes per buffer segment; a segment must hold a whole pad segment (6,144 bytes). */
    public static final int SEGMENT_SIZE = 64 * 1024;

    private MediaItem item;
    private File file;
    /**
     * Chunks fully read in the current download; isComplete compares this with the chunk count.
     */
    private int chunksDone;
    private long bytesRead;

    public StreamSource(MediaItem item, File directory)
    {
        this.item = item;
        file = new File(directory, item.getContentId() + ".m2ts");
    }

    /**
     * Writes the stream's file anew; returns true when every chunk was read, false when the
     * thread was interrupted first. InsufficientSpaceException when the binding unit's free space
     * is less than the file will take (the chunks and the pad segments put back in).
     */
    public boolean download()
        throws Throwable
    {
        synchronized(this)
        {
            // Reset under the lock so a poller never sees counts from a previous run mixed with
            // the new one.
            chunksDone = 0;
            bytesRead = 0;
        }
        byte[] pad = needsPad() ? loadPadSegment() : null;
        long required = 0;
        // One parser is reused for every chunk, and its entries are read right after each parse.
        ChunkParser parser = new ChunkParser();
        for(int i = 0; i < item.getChunkCount(); i++)
        {
            required += item.getChunk(i).getLength();
            parser.parse(item.getChunk(i).getPadInfo());
            // Each entry adds one pad segment per 32 padded bytes: 640 padded bytes with a
            // 6,144-byte pad add 20 * 6,144 = 122,880.
            for(int e = 0; e < parser.getEntries().size(); e++)
                required += ((ChunkEntry)parser.getEntries().get(e)).getPaddedBytes() / 32 * pad.length;
        }
        // Space is checked before anything is written, so a download that cannot fit leaves no
        // part file.
        long available = StorageManager.getInstance().getBindingunitDataAreaInfo().getFreeSpace();
        if(required > available)
            throw new InsufficientSpaceException(required, available);
        file.getParentFile().mkdirs();
        File part = new File(file.getPath() + ".part");
        OutputStream out = new BufferedOutputStream(new FileOutputStream(part));
        try
        {
            ChunkBuffer buffer = new ChunkBuffer(out, SEGMENT_SIZE);
            // The interrupt flag is checked before each chunk and not cleared, so the caller still
            // sees it.
            for(int i = 0; i < item.getChunkCount() && !Thread.currentThread().isInterrupted(); i++)
            {
                ChunkInfo chunk = item.getChunk(i);
                ChunkReader reader;
                // Each chunk picks its reader by its own pad info, so padded and plain chunks can
                // be mixed in one item.
                if(chunk.getPadInfo() != null)
                    reader = new ChunkReaderAacs(buffer, chunk, pad);
                else
                    reader = new ChunkReaderNoPadding(buffer, chunk);
                reader.readChunk();
                synchronized(this)
                {
                    // Bytes of a chunk cut short still count toward bytesRead.
                    bytesRead += reader.getBytesRead();
                    // A chunk cut short by an interrupt is not done.
                    if(!Thread.currentThread().isInterrupted())
                        chunksDone++;
                }
                Log.log("StreamSource: " + item.getContentId() + " chunk " + chunk.getIndex() + " read, "
                        + getProgress() + "%", 300);
            }
        }
        finally
        {
            out.close();
            // What a failed or interrupted download wrote is dropped, so it is never taken for a
            // finished one.
            if(!isComplete() || !part.renameTo(file))
                part.delete();
        }
        // Even with every chunk read, a failed rename leaves no file, so the result is false.
        return isComplete() && file.isFile();
    }

    private boolean needsPad()
    {
        for(int i = 0; i < item.getChunkCount(); i++)
        {
            if(item.getChunk(i).getPadInfo() != null)
                return true;
        }
        return false;
    }

    private byte[] loadPadSegment()
        throws Exception
    {
        // The first chunk with stream info supplies the pad segment for the whole item.
        for(int i = 0; i < item.getChunkCount(); i++)
        {
            ChunkInfo chunk = item.getChunk(i);
            if(chunk.getStreamInfo() != null)
            {
                byte[] pad = ResourceLoader.loadData(chunk);
                if(pad == null)
                    throw new ResourceException("Stream info not valid: " + chunk.getStreamInfo());
                return pad;
            }
        }
        throw new ResourceException("Padded stream " + item.getContentId() + " has no stream info");
    }

    public synchronized boolean isComplete()
    {
        return chunksDone == item.getChunkCount();
    }

    /**
     * Percent of the chunks read so far.
     */
    public synchronized int getProgress()
    {
        // An item with no chunks counts as 100 percent; otherwise the percent is truncated, e.g. 2
        // of 3 chunks gives 66.
        return item.getChunkCount() == 0 ? 100 : chunksDone * 100 / item.getChunkCount();
    }

    /**
     * Bytes taken from the server (pad info included) by the chunks read so far.
     */
    public synchronized long getBytesRead()
    {
        return bytesRead;
    }
}
