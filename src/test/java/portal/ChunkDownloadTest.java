/*
 * Tests chunk downloads against a PortalServer that each test starts from the catalogue file and
 * stops afterwards. Chunk URLs always come from the server's getUrl. Expected output is rebuilt
 * from PortalServer.chunkBytes, with padded() inserting copies of a 6,144-byte pad block, and
 * compared byte for byte with what the readers or StreamSource wrote. The cases are
 * ChunkReaderAacs inserting pads, short server replies raising EOFException,
 * ResourceLoader.loadData picking the pad block, an interrupt stopping a read or a download, and
 * whole items stored in the temporary folder. The last case also covers a storage shortfall and a
 * failing chunk, which must leave no file behind.
 */
package portal;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import portalserver.PortalServer;

/** Chunk readers and StreamSource downloads against the portal server stand-in. */
public class ChunkDownloadTest
{
    /**
     * A new server per test, so no test sees another's connections.
     */
    private PortalServer server;
    private File dir;
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void start() throws Exception
    {
        server = new PortalServer(0, new File("stubs/portalserver/catalogue.xml"));
        server.start();
        // TemporaryFolder gives each test an empty folder, which the final test depends on when it
        // asserts that nothing was written.
        dir = temp.getRoot();
    }

    @After
    public void stop()
    {
        server.stop();
    }

    /**
     * Builds the URL as <server>/chunk/<id>/<index>. padInfo and streamInfo may be null, as in the
     * plain and cut chunks below.
     */
    private ChunkInfo chunk(String id, int index, int length, String padInfo, String streamInfo)
    {
        return new ChunkInfo(index, server.getUrl() + "/chunk/" + id + "/" + index, length, padInfo, streamInfo);
    }

    private static byte[] read(File file) throws Exception
    {
        // The array is sized from the file length, so the whole file is read into memory at once.
        byte[] bytes = new byte[(int)file.length()];
        FileInputStream in = new FileInputStream(file);
        // A single read may return fewer bytes than asked, so the loop keeps reading until the
        // array is full.
        for(int n = 0; n < bytes.length;)
            n += in.read(bytes, n, bytes.length - n);
        in.close();
        return bytes;
    }

    /** The chunk as stored: the server's bytes with pad copies after each entry's offset. */
    private static byte[] padded(byte[] raw, byte[] pad, int[] offsets, int[] copies)
    {
        // Offsets must be ascending and inside raw, because each copy runs from the previous
        // offset. For example, 40,000 raw bytes with offsets {8000, 20000} and copies {3, 2} give
        // raw[0,8000), three pads, raw[8000,20000), two pads, then raw[20000,40000): 40,000 + 5 ×
        // 6,144 = 70,720 bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int from = 0;
        for(int i = 0; i < offsets.length; i++)
        {
            out.write(raw, from, offsets[i] - from);
            from = offsets[i];
            for(int c = 0; c < copies[i]; c++)
                out.write(pad, 0, pad.length);
        }
        // Copies the tail after the last offset, or the whole of raw when offsets is empty.
        out.write(raw, from, raw.length - from);
        return out.toByteArray();
    }

    @Test
    public void downloadsChunkWithPads() throws Throwable
    {
        byte[] raw = PortalServer.chunkBytes("TR-1001", 0, 40000);
        ChunkInfo info = chunk("TR-1001", 0, 40000, "8000:96,20000:70", "header=1024");
        // With streamInfo header=1024 the pad is raw[1024, 7168), the same block the storage test
        // rebuilds by hand.
        byte[] pad = ResourceLoader.loadData(info);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 8000 bytes leave 2000 free, too few for a 6,144-byte pad: that segment is committed first.
        ChunkBuffer buffer = new ChunkBuffer(out, 10000);
        ChunkReaderAacs reader = new ChunkReaderAacs(buffer, info, pad);
        reader.readChunk();
        // The reader's output must match three pad copies at 8,000 and two at 20,000.
        assertTrue(Arrays.equals(padded(raw, pad, new int[] { 8000, 20000 }, new int[] { 3, 2 }), out.toByteArray()));
        // The count is the chunk's 40,000 bytes plus the 16 characters of the padInfo string, so
        // 40,016.
        assertEquals(40000 + "8000:96,20000:70".length(), reader.getBytesRead());
    }

    @Test
    public void chunkEndingBeforeItsLengthFails() throws Throwable
    {
        // The server sends 30,000 bytes of TR-1001's chunk 1 and 12,345 of TR-1002's: it ends
        // inside a padded entry, after the last entry, and in a plain chunk.
        ChunkInfo[] cut = { chunk("TR-1001", 1, 40000, "35000:32", null), chunk("TR-1001", 1, 40000, "100:32", null),
                chunk("TR-1002", 1, 20000, null, null) };
        // The first two chunks go through ChunkReaderAacs with a zeroed pad and the third through
        // ChunkReaderNoPadding. Each one declares more bytes than the server sends.
        for(int i = 0; i < cut.length; i++)
        {
            // 65,536 bytes holds any of these chunks whole, so the buffer never commits part of a
            // chunk before the stream ends.
            ChunkBuffer buffer = new ChunkBuffer(new ByteArrayOutputStream(), 65536);
            try
            {
                (i < 2 ? (ChunkReader)new ChunkReaderAacs(buffer, cut[i], new byte[6144]) : new ChunkReaderNoPadding(buffer, cut[i])).readChunk();
                // Reached only if readChunk returned normally. The index tells which of the three
                // cut chunks did.
                fail("chunk " + i + " read");
            }
            catch(EOFException e)
            {
                // the read stops where the server's bytes end
            }
        }
    }

    @Test
    public void loadsPadBlockAfterHeader() throws Exception
    {
        byte[] raw = PortalServer.chunkBytes("TR-1001", 0, 40000);
        byte[] block = ResourceLoader.loadData(chunk("TR-1001", 0, 40000, null, "header=10000"));
        // The block is always 6,144 bytes, taken at the header offset: raw[10000, 16144).
        assertEquals(6144, block.length);
        assertTrue(Arrays.equals(Arrays.copyOfRange(raw, 10000, 16144), block));
        // An empty or non-numeric header gives null rather than an exception.
        assertNull(ResourceLoader.loadData(chunk("TR-1001", 0, 40000, null, "")));
        assertNull(ResourceLoader.loadData(chunk("TR-1001", 0, 40000, null, "header=x")));
        try
        {
            ResourceLoader.loadData(chunk("TR-1001", 0, 40000, null, "header=36000"));
            fail();
        }
        catch(EOFException e)
        {
            // 36,000 + 6,144 is past the chunk's 40,000 bytes
        }
    }

    @Test
    public void interruptedDownloadStillClosesAndLeavesTheChunkUndone() throws Throwable
    {
        // Vector is synchronized, so the download thread and the test thread can both add to it.
        final Vector result = new Vector();
        // Each flush of the output is recorded as "closed", so one entry means the reader flushed
        // exactly once.
        ByteArrayOutputStream out = new ByteArrayOutputStream() {
            public void flush() { result.add("closed"); }
        };
        ChunkReaderNoPadding reader = new ChunkReaderNoPadding(new ChunkBuffer(out, 4096), chunk("TR-1002", 0, 70000, null, null));
        // The interrupt flag is already set when readChunk starts. The test expects nothing to be
        // read or written and no exception.
        Thread.currentThread().interrupt();
        try
        {
            reader.readChunk();
        }
        finally
        {
            // Clears the flag so the socket calls below and later tests do not see it.
            Thread.interrupted();
        }
        assertEquals(0, reader.getBytesRead());
        assertEquals(0, out.size());
        assertEquals("[closed]", result.toString());
        // Empties the record for the second half, which reuses it for the download thread's
        // outcome.
        result.clear();
        // The download thread is interrupted while its chunk waits for the server's answer.
        ServerSocket socket = new ServerSocket(0);
        java.util.Hashtable attributes = new java.util.Hashtable();
        attributes.put("contentId", "TR-1002");
        MediaItem item = new MediaItem(attributes);
        item.addChunk(new ChunkInfo(0, "http://127.0.0.1:" + socket.getLocalPort() + "/chunk", 10, null, null));
        // The server has no such chunk: asking for it would fail the download.
        item.addChunk(chunk("TR-1002", 9, 10, null, null));
        final StreamSource source = new StreamSource(item, dir);
        Thread download = new Thread() {
            public void run()
            {
                try { result.add(Boolean.valueOf(source.download())); } catch(Throwable t) { result.add(t); }
            }
        };
        download.start();
        // accept returns once the download has connected, which places the interrupt while its
        // request is pending.
        Socket client = socket.accept();
        download.interrupt();
        // The full 10-byte reply still arrives after the interrupt.
        client.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Length: 10\r\n\r\n0123456789".getBytes());
        // The 5-second bound keeps a hung download from hanging the test; if the thread is still
        // running, the result is empty and the assert fails.
        download.join(5000);
        client.close();
        socket.close();
        // false, not a thrown error, shows the download stopped before requesting chunk 9, which
        // the server lacks.
        assertEquals("[false]", result.toString());
        assertEquals(0, source.getProgress());
    }

    @Test
    public void streamSourceDownloadsItemIntoStorage() throws Throwable
    {
        // serverUrl is static, so this also sets the server for later tests until they set it
        // again.
        ServerConfig.serverUrl = server.getUrl();
        TrailerResult trailers = new TrailerRequest(null, new RequestConfig() {
            public void onConnectionTimeout()
            {
                fail("timeout");
            }
        }).fetchTrailers("tok", 1, "US", "P", "G");
        // Item 0 is TR-1001, whose two chunks carry pads. Item 1 is the plain TR-1002.
        StreamSource padded = new StreamSource(trailers.getItem(0), dir);
        assertTrue(padded.download());
        assertEquals(100, padded.getProgress());
        byte[] pad = Arrays.copyOfRange(PortalServer.chunkBytes("TR-1001", 0, 40000), 1024, 1024 + 6144);
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.write(padded(PortalServer.chunkBytes("TR-1001", 0, 40000), pad, new int[] { 8000, 20000 }, new int[] { 3, 2 }));
        // Chunk 1 is stored from 30,000 server bytes with one pad at offset 100, appended after
        // chunk 0 in TR-1001.m2ts.
        expected.write(padded(PortalServer.chunkBytes("TR-1001", 1, 30000), pad, new int[] { 100 }, new int[] { 1 }));
        assertTrue(Arrays.equals(expected.toByteArray(), read(new File(dir, "TR-1001.m2ts"))));

        StreamSource plain = new StreamSource(trailers.getItem(1), dir);
        assertTrue(plain.download());
        expected.reset();
        expected.write(PortalServer.chunkBytes("TR-1002", 0, 70000));
        expected.write(PortalServer.chunkBytes("TR-1002", 1, 12345));
        assertTrue(Arrays.equals(expected.toByteArray(), read(new File(dir, "TR-1002.m2ts"))));
        // No pads in the plain item, so bytes read equal the two chunk lengths, 82,345.
        assertEquals(70000 + 12345, plain.getBytesRead());

        java.util.Hashtable attributes = new java.util.Hashtable();
        attributes.put("contentId", "TR-1001");
        MediaItem broken = new MediaItem(attributes);
        // A padded chunk whose stream info has a negative header.
        broken.addChunk(chunk("TR-1001", 0, 40000, "8000:96", "header=-1"));
        try
        {
            new StreamSource(broken, dir).download();
            fail("padded stream without a valid stream info");
        }
        catch(ResourceException e)
        {
            // The message must carry the stream info after its first character.
            assertTrue(e.getMessage().indexOf("header=-1") > 0);
        }
    }

    @Test
    public void tooLittleSpaceOrAFailedChunkLeavesNoFile() throws Throwable
    {
        ServerConfig.serverUrl = server.getUrl();
        TrailerResult trailers = new TrailerRequest(null, null).fetchTrailers("tok", 1, "US", "P", "G");
        // A clone of the system properties, put back in finally so the binding-unit settings do
        // not reach other tests.
        java.util.Properties saved = (java.util.Properties)System.getProperties().clone();
        System.setProperty("bluray.bindingunit.root", dir.getPath());
        // One byte short of the 106,864 the padded item needs.
        System.setProperty("bluray.bindingunit.size", "106863");
        try
        {
            new StreamSource(trailers.getItem(0), dir).download();
            fail("no space");
        }
        catch(InsufficientSpaceException e)
        {
            // 40,000 + 30,000 bytes sent and 6 pad segments of 6,144
            assertEquals(106864, e.getRequired());
            assertEquals(106863, e.getAvailable());
        }
        finally
        {
            System.setProperties(saved);
        }
        MediaItem item = trailers.getItem(1);
        // Chunk 9 does not exist on the server, so the download of this item must fail part way.
        item.addChunk(chunk("TR-1002", 9, 10, null, null));
        try
        {
            new StreamSource(item, dir).download();
            fail("no chunk 9");
        }
        catch(java.io.IOException e)
        {
            // The folder is empty after both failures, so neither the refused download nor the
            // failed one left a file.
            assertEquals(0, dir.list().length);
        }
    }
}
