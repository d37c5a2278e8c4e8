/*
 * Immutable pad point built by ChunkParser from an "O:P" field, with O as lengthBeforePad and P as
 * paddedBytes. For example, "4096:64" means that two pad segments go back in after 4096 bytes.
 */
package portal;

/**
 * One pad point of a chunk: after lengthBeforePad bytes of the chunk as sent (counted from the
 * chunk's start), paddedBytes / 32 copies of the pad segment go back in.
 */
public class ChunkEntry
{
    private long lengthBeforePad;
    private int paddedBytes;

    public ChunkEntry(long lengthBeforePad, int paddedBytes)
    {
        this.lengthBeforePad = lengthBeforePad;
        this.paddedBytes = paddedBytes;
    }

    public long getLengthBeforePad()
    {
        return lengthBeforePad;
    }

    public int getPaddedBytes()
    {
        return paddedBytes;
    }
}
