/*
 * A single reused segment sits between a chunk reader and its output stream. The reader writes
 * into currentSegment, sets position and calls commitSegment. That call either writes or flushes,
 * then resets position to 0 for the next fill.
 */
package portal;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Passes a stream's chunks to its file one segment at a time. A reader fills the current segment
 * and commits it, which writes its bytes; committing a segment whose position is -1 closes the
 * chunk, which flushes the file.
 */
public class ChunkBuffer
{
    private OutputStream out;
    private BufferSegment segment;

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
        if(segment.position < 0)
        {
            out.flush();
        }
        else
        {
            // Only the filled bytes are written, from 0 up to position.
            out.write(segment.data, 0, segment.position);
        }
        // position is reset after a flush too, so the -1 marker does not carry over into the next
        // fill.
        segment.position = 0;
    }
}
