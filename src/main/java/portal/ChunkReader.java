/*
 * Contract for a reader that copies one chunk into a ChunkBuffer and then reports the bytes it
 * read and how long the read took.
 */
package portal;

/**
 * Copies one chunk of a stream from the server into a ChunkBuffer and counts what it read.
 */
public interface ChunkReader
{
    void readChunk() throws Throwable;

    long getBytesRead();

    long getReadTimeMs();
}
