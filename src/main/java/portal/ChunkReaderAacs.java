/*
 * Streams one chunk from its URL into a ChunkBuffer and inserts pad segments at offsets listed in
 * the chunk's pad info. readChunk parses the pad info into entries and copies network bytes up to
 * each entry's offset. After each offset it writes a whole number of pad segment copies, then
 * copies the rest of the chunk and commits a closing segment. Bytes and milliseconds build up in
 * two counters that the getters expose. An interrupt of the reading thread ends the loops early
 * without an exception.
 */
package portal;

import platform.RegisterBank;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class ChunkReaderAacs implements ChunkReader
{
    private ChunkBuffer mChunkBuffer;
    
    private ChunkInfo mChunk;
    
    /**
     * Copied whole into the buffer for each padded unit; its length decides when a fresh segment
     * is taken before padding.
     */
    private byte[] mPadSegment;
    
    /**
     * Includes the value returned by ChunkParser.parse as well as the time spent inside network
     * reads.
     */
    private long mReadTimeMs = 0;
    
    /**
     * Counts the pad info size plus the bytes read from the network; pad segment bytes written
     * into the buffer are not added.
     */
    private long mBytesRead = 0;
    
    public ChunkReaderAacs(ChunkBuffer chunkBuffer, 
            ChunkInfo chunk,
            byte[] padSegmentBytes)
    {
        this.mChunkBuffer = chunkBuffer;
        this.mChunk = chunk;
        this.mPadSegment = padSegmentBytes;
    }
    
    @Override
    public void readChunk() throws Throwable
    {
        InputStream inStr = null;
        
        Log.log(new StringBuffer().append("ChunkReaderForAACS: Reading chunk ")
                .append(mChunk.getIndex()) .append(" from url: ")
                .append(mChunk.getUrl()).toString(), 400);
        
        URL u = new URL(mChunk.getUrl());  
        u.openConnection();   
                
        // The stream comes from RegisterBank.os and is closed in the finally block below, whether
        // reading succeeds or fails.
        inStr = RegisterBank.os(u);
        
        // Network bytes in the chunk; pad bytes come from mPadSegment and do not count toward this
        // total.
        long totalBytesToRead = mChunk.getLength();
        
        try
        {
	        // get the padding information 
	        String padInfo = mChunk.getPadInfo();
	        
	        ChunkParser chunkParser = new ChunkParser();
	        mReadTimeMs += chunkParser.parse(padInfo);
	        
	        mBytesRead += mChunk.getPadInfoSize();
	        
	        ArrayList bundles = chunkParser.getEntries();
	        
	        // bytes read so far
	        int pos = 0;     
	        // pos counts network bytes only and is never reset per entry, so each lengthBeforePad
	        // acts as an absolute offset into the chunk stream. With offsets 1000 then 3000, bytes
	        // 0–999 are read and padded, then bytes 1000–2999 are read and padded. An entry whose
	        // offset is not above pos reads nothing and goes straight to its padding.
	        BufferSegment seg = mChunkBuffer.currentSegment();
	        
	        int cnt = bundles.size();
	        for (int i = 0; i < cnt; i ++)
	        {
	            ChunkEntry entry = (ChunkEntry)bundles.get(i);
	            long lengthBeforePad = entry.getLengthBeforePad();
	            int segmentsPadded = entry.getPaddedBytes();
	            
	            while (pos < lengthBeforePad && !isCancelled())
	            {
	                long bytesToRead = lengthBeforePad - pos;
	                
	                int available = seg.remaining();
	                
	                // A full segment is committed and replaced before reading, so read is never
	                // asked for zero bytes.
	                if (available == 0)
	                {
	                    mChunkBuffer.commitSegment();
	                    seg = mChunkBuffer.currentSegment();
	                    available = seg.remaining();
	                }
	                
	                // Each read is capped by both the bytes left before the offset and the room
	                // left in the segment, so no read crosses a pad point or a segment end.
	                if (bytesToRead > available)
	                {
	                    bytesToRead = (available);
	                }
	                
	                long startTimeMs = System.currentTimeMillis();
	    
	                // read it from the network
	                int bytesRead = inStr.read(seg.data, 
	                        seg.position, 
	                        (int)bytesToRead);
	                // read returns -1 at end of stream; a chunk shorter than expected becomes an
	                // EOFException that reports how many bytes arrived.
	                if (bytesRead < 0)
	                {
	                    throw new EOFException("Chunk " + mChunk.getIndex() + " ended after " + pos + " bytes");
	                }
	                
	                // Only the time spent inside read is added, so buffer handling is not counted
	                // as read time.
	                mReadTimeMs += System.currentTimeMillis() - startTimeMs;
	                mBytesRead += bytesRead;
	                
	                seg.position += bytesRead;
	                pos += bytesRead;
	            } 
	            
	            // Integer division: 100 padded bytes gives 3 pad segment copies, and the remaining
	            // 4 are dropped.
	            int segsToPad = segmentsPadded / 32;
	            for (int p = 0; p < segsToPad; p ++)
	            {
	                // pad with the segment
	                if (seg.remaining() < mPadSegment.length)
	                {
	                    // When the pad segment does not fit in what is left of the current
	                    // segment, that segment is committed first, so the copy goes into a fresh
	                    // segment rather than being split.
	                    mChunkBuffer.commitSegment();
	                    seg = mChunkBuffer.currentSegment();
	                }
	                
	                System.arraycopy(mPadSegment, 
	                        0, 
	                        seg.data, 
	                        seg.position, 
	                        mPadSegment.length);
	                
	                seg.position += mPadSegment.length;
	            }
	        }       
	        
	        // read the rest of the chunk
	        while (pos < totalBytesToRead && !isCancelled())
	        {
	            // Same capped read as in the entry loop, now running to the chunk length with no
	            // further pad points.
	            long bytesToRead = totalBytesToRead - pos;
	            
	            int available = seg.remaining();
	            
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
	            if (bytesRead < 0)
	            {
	                throw new EOFException("Chunk " + mChunk.getIndex() + " ended after " + pos + " bytes");
	            }
	            
	            mReadTimeMs += System.currentTimeMillis() - startTimeMs;
	            
	            mBytesRead += bytesRead;
	            
	            seg.position += bytesRead;
	            pos += bytesRead;
	        }
	        
	        // flush anything left
	        mChunkBuffer.commitSegment();
	        // After the last data segment is committed, one more segment is committed with
	        // position set to -1. This also happens when an interrupt ended the loops early.
	        mChunkBuffer.currentSegment().position = -1;
	        mChunkBuffer.commitSegment();
        }
        finally
        {
            // Close failures are logged rather than thrown, so they cannot replace an exception
            // already leaving the try block.
            try
            {
                if (inStr != null)
                {
                    inStr.close();
                }
            }
            catch (IOException e)
            {
                Log.log("Exception Closing InputStream", 400);
                Log.logException(e, true);
            }
        }
    }

    private boolean isCancelled()
    {
        // isInterrupted leaves the interrupt flag set, so callers further up still see it.
        return Thread.currentThread().isInterrupted();
    }
    
    
    public long getReadTimeMs()
    {
        return mReadTimeMs;
    }

    public long getBytesRead()
    {
        return mBytesRead;
    }
}
