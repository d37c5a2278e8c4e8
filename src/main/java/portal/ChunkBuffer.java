package portal;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Passes a stream's chunks to its file one segment at a time. A reader fills the current segment
 * and commits it, which writes its bytes; committing a segment whose position is -1 closes the
 * chunk. The counters may be read from another thread while a chunk is read.
 */
public class ChunkBuffer
{
    private OutputStream out;
    private BufferSegment segment;
    private int segmentsCommitted;
    private int chunksClosed;

    public ChunkBuffer(OutputStream out, int segmentSize)
    {
        this.out = out;
        segment = new BufferSegment(segmentSize);
    }

    public BufferSegment currentSegment()
    {
        return segment;
    }

    public void commitSegment()
        throws IOException
    {
        boolean closing = segment.position < 0;
        if(closing)
        {
            out.flush();
        }
        else
        {
            out.write(segment.data, 0, segment.position);
        }
        synchronized(this)
        {
            if(closing)
            {
                chunksClosed++;
            }
            segmentsCommitted++;
        }
        segment.position = 0;
    }

    public synchronized int getSegmentsCommitted()
    {
        return segmentsCommitted;
    }

    public synchronized int getChunksClosed()
    {
        return chunksClosed;
    }
}
