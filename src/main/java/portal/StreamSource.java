package portal;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The download path of a playable item's stream: its chunks are taken from the server one after
 * the other into the item's file in the binding-unit storage. Chunks with pad info get the pad
 * segment back in (ChunkReaderAacs); the pad segment is the block that ResourceLoader.loadData
 * reads after the header of the chunk whose stream info names it. Progress may be read from
 * another thread; an interrupted download stops at the chunk it is reading.
 */
public class StreamSource
{
    /** Bytes per buffer segment; a segment must hold a whole pad segment (6,144 bytes). */
    public static final int SEGMENT_SIZE = 64 * 1024;

    private MediaItem item;
    private File file;
    private int chunksDone;
    private long bytesRead;

    public StreamSource(MediaItem item, File directory)
    {
        this.item = item;
        file = new File(directory, item.getContentId() + ".m2ts");
    }

    /**
     * Writes the stream's file anew; returns true when every chunk was read, false when the
     * thread was interrupted first.
     */
    public boolean download()
        throws Throwable
    {
        synchronized(this)
        {
            chunksDone = 0;
            bytesRead = 0;
        }
        byte[] pad = needsPad() ? loadPadSegment() : null;
        file.getParentFile().mkdirs();
        OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
        try
        {
            ChunkBuffer buffer = new ChunkBuffer(out, SEGMENT_SIZE);
            for(int i = 0; i < item.getChunkCount() && !Thread.currentThread().isInterrupted(); i++)
            {
                ChunkInfo chunk = item.getChunk(i);
                ChunkReader reader;
                if(chunk.getPadInfo() != null)
                    reader = new ChunkReaderAacs(buffer, chunk, pad);
                else
                    reader = new ChunkReaderNoPadding(buffer, chunk);
                reader.readChunk();
                synchronized(this)
                {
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
        }
        return isComplete();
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
