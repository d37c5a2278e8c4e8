/*
 * Reused byte buffer for ChunkBuffer: position counts the bytes filled so far, remaining gives the
 * free space left, and ChunkBuffer sets position back to zero after each commit.
 */
package portal;

/**
 * One segment of a ChunkBuffer: bytes are written at position; position -1 marks the closing
 * segment of a chunk.
 */
public class BufferSegment
{
    public byte[] data;
    public int position;

    public BufferSegment(int size)
    {
        data = new byte[size];
    }

    public int remaining()
    {
        return data.length - position;
    }
}
