package portal;

import platform.RegisterBank;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ResourceLoader
{
    public ResourceLoader()
    {
    }
    
    /**
     * Returns null when the stream info is not valid. Otherwise returns exactly 6144 bytes, or
     * throws EOFException if the stream ends first. The stream is always closed.
     */
    public static byte[] loadData(ChunkInfo chunknumbers)
        throws Exception
    {
        ChunkParser streaminformation;
        streaminformation = new ChunkParser();
        streaminformation.parse(chunknumbers.getStreamInfo());
        if(streaminformation.isValid())
        {
            URL url = new URL(chunknumbers.getUrl());
            url.openConnection();
            InputStream stream = RegisterBank.openStream(url);
            try
            {
                byte[] stringX;
                stringX = new byte[6144];
                // The header is read only to skip it; the block after it is returned.
                long headerRemaining = streaminformation.getHeaderLength();
                if(headerRemaining < 0)
                    throw new IOException("Invalid header length");
                while(headerRemaining > 0)
                {
                    // Skips in chunks no larger than the buffer: a 10000-byte header is read as
                    // 6144 and then 3856.
                    int n = (int)Math.min(headerRemaining, (long)stringX.length);
                    readFully(stream, stringX, n);
                    headerRemaining -= n;
                }
                readFully(stream, stringX, stringX.length);
                return stringX;
            }
            finally
            {
                stream.close();
            }
        }
        return null;
    }

    private static void readFully(InputStream stream, byte[] buffer, int length)
        throws IOException
    {
        // read may return fewer bytes than asked, so this loops until length; -1 means end of
        // stream.
        for(int k = 0; k < length;)
        {
            int n = stream.read(buffer, k, length - k);
            if(n < 0)
                throw new EOFException();
            k += n;
        }
    }
}
