package portal;

import platform.RegisterBank;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Two things under one name: the block reader (loadData) and the load task the portal queues
 * while its loading screen shows. The task runs the first of the feed's load steps (the
 * catalogue), moves the loading screen up to half way and tells the xlet that stream 0 is ready;
 * ResourceUpdater runs the rest.
 */
public class ResourceLoader
    implements Runnable
{
    private BaseXlet xlet;
    private LoadingScreen screen;
    private String[] resources;

    public ResourceLoader()
    {
    }

    public ResourceLoader(BaseXlet xlet, LoadingScreen screen, String[] resources)
    {
        this.xlet = xlet;
        this.screen = screen;
        this.resources = resources;
    }

    public void run()
    {
        LoadTask task = new LoadTask(xlet, screen);
        if(resources.length == 0)
            task.progress(50);
        else if(!task.step(resources[0], 50))
            return;
        task.ready(0);
    }
    
    /**
     * Returns null when the stream info is not valid. Otherwise returns exactly 6144 bytes, or
     * throws EOFException if the stream ends first. The stream is always closed.
     */
    public static byte[] loadData(ChunkInfo chunk)
        throws Exception
    {
        ChunkParser parser;
        parser = new ChunkParser();
        parser.parse(chunk.getStreamInfo());
        if(parser.isValid())
        {
            URL url = new URL(chunk.getUrl());
            url.openConnection();
            InputStream stream = RegisterBank.openStream(url);
            try
            {
                byte[] block;
                block = new byte[6144];
                // The header is read only to skip it; the block after it is returned.
                long headerRemaining = parser.getHeaderLength();
                if(headerRemaining < 0)
                    throw new IOException("Invalid header length");
                while(headerRemaining > 0)
                {
                    // Skips in chunks no larger than the buffer: a 10000-byte header is read as
                    // 6144 and then 3856.
                    int n = (int)Math.min(headerRemaining, block.length);
                    readFully(stream, block, n);
                    headerRemaining -= n;
                }
                readFully(stream, block, block.length);
                return block;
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
