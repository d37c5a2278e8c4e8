/*
 * Streams one chunk from its URL into a ChunkBuffer without padding. It reads network bytes
 * straight into the current buffer segment and commits each full segment, until the chunk length
 * is reached. It then commits one more segment with position -1. Read time and byte counters build
 * up for the getters, and an interrupt stops the loop early without an exception.
 */
package portal;

import platform.RegisterBank;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ChunkReaderNoPadding implements ChunkReader
{
    private ChunkBuffer mChunkBuffer;
    
    private ChunkInfo mChunk;
    
    private long mReadTimeMs = 0;
    
    private long mBytesRead = 0;
    
    public ChunkReaderNoPadding(ChunkBuffer chunkBuffer, 
            ChunkInfo chunk)
    {
        this.mChunkBuffer = chunkBuffer;
        this.mChunk = chunk;
    }
    
    @Override
    public void readChunk() throws Throwable
    {
        InputStream inStr = null;  
        
        Log.log(new StringBuffer().append("ChunkReaderForNoPadding: Reading chunk ")
                .append(mChunk.getIndex()).append(" from url: ")
                .append(mChunk.getUrl()).toString(), 400);
        
        URL u = new URL(mChunk.getUrl());

        u.openConnection();
                
        inStr = RegisterBank.os(u);
        // A 512 KiB (524,288-byte) buffer sits between the network stream and the segment reads,
        // so small reads do not each go to the network.
        inStr = new BufferedInputStream(inStr, 512 * 1024);
        
        long totalBytesToRead = mChunk.getLength();
  
        try
        {
            BufferSegment seg = mChunkBuffer.currentSegment();
            // pos counts this chunk's bytes. With a length of 1,000,000 and 256,000-byte segments,
            // at least three segments fill and are committed as the loop moves on, and the rest
            // lands in a fourth.
            int pos = 0;
            while (pos < totalBytesToRead && !isCancelled())
            {
                long bytesToRead = totalBytesToRead - pos;
                
                int available = seg.remaining();
                
                // A full segment is swapped for the next one before reading, so read is never
                // asked for zero bytes.
                if (available == 0)
                {
                    mChunkBuffer.commitSegment();
                    seg = mChunkBuffer.currentSegment();
                    available = seg.remaining();
                }
                
                if (bytesToRead > available)
                {
                    bytesToRead = (available);
                }
                
                long startTimeMs = System.currentTimeMillis();
    
                // read it from the network
                int bytesRead = inStr.read(seg.data, 
                        seg.position, 
                        (int)bytesToRead);
                // -1 from read means the stream ended before the chunk length; this is reported
                // together with the byte count reached.
                if (bytesRead < 0)
                {
                    throw new EOFException("Chunk " + mChunk.getIndex() + " ended after " + pos + " bytes");
                }
                
                // Only time blocked inside read is counted toward mReadTimeMs.
                mReadTimeMs += System.currentTimeMillis() - startTimeMs;
                mBytesRead += bytesRead;
                
                seg.position += bytesRead;
                pos += bytesRead;
            }
            
            // flush anything left
            mChunkBuffer.commitSegment();
            // The extra segment with position -1 is committed after the data, including when the
            // loop ended because of an interrupt.
            mChunkBuffer.currentSegment().position = -1;
            mChunkBuffer.commitSegment();
        }
        finally
        {
            // Close errors are logged, not thrown, so an EOFException from the loop is still what
            // the caller sees.
            try
            {
                if (inStr != null)
                {
                    inStr.close();
                }
            }
            catch (IOException e)
            {
                Log.log("Exception closing input stream", 400);
                Log.logException(e, false);
            }
        }
    }
    
    public long getReadTimeMs()
    {
        return mReadTimeMs;
    }

    public long getBytesRead()
    {
        return mBytesRead;
    }

    private boolean isCancelled()
    {
        // isInterrupted does not clear the flag.
        return Thread.currentThread().isInterrupted();
    }
}
