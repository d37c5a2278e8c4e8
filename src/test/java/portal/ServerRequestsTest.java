/*
 * Sends trailer, ad guide, ad slot and feed requests to a local PortalServer built from the
 * catalogue file, then checks both the parsed replies and the raw XML each request sent, as
 * recorded by the server. Before and after each test the register bank is reset, and start points
 * ServerConfig at the new server, so parental levels set in register 13 do not leak between tests.
 * The config counts connection timeouts, which lets the tests check that a timeout is reported
 * exactly once and that other failures are not counted as timeouts. The last test checks that
 * XmlLoader yields the same elements from a URL and from a file, and that it parses strictly at
 * log level 4.
 */
package portal;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import platform.RegisterBank;
import portalserver.PortalServer;

/** Trailer, ad and feed requests, reply checks, timeouts and XmlLoader against the portal server stand-in. */
public class ServerRequestsTest
{
    private PortalServer server;
    /**
     * Raised only by onConnectionTimeout; JUnit builds a new test instance for each test, so it
     * starts at zero.
     */
    private int timeouts;
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private RequestConfig config = new RequestConfig() {
        public void onConnectionTimeout()
        {
            timeouts++;
        }
    };

    @Before
    public void start() throws Exception
    {
        server = new PortalServer(0, new File("stubs/portalserver/catalogue.xml"));
        server.start();
        // Static: the requests below are given a null URL and still reach this server.
        ServerConfig.serverUrl = server.getUrl();
        RegisterBank.getInstance().reset();
    }

    @After
    public void stop()
    {
        server.stop();
        RegisterBank.getInstance().reset();
    }

    private String lastRequest()
    {
        List requests = server.getRequests();
        // The newest request the server recorded; throws if nothing has been sent yet.
        return (String)requests.get(requests.size() - 1);
    }

    @Test
    public void fetchesTrailers() throws Exception
    {
        TrailerRequest request = new TrailerRequest(null, config);
        TrailerResult all = request.fetchTrailers("tok", 7, "US", "P1", "G1");
        assertEquals("PS-20261215-0001", all.getSessionId());
        assertEquals("BD-TERM-0042", all.getTerminalId());
        // The session id, terminal id and the two items all come from the catalogue file the
        // server was started with.
        assertEquals(2, all.getItemCount());
        MediaItem first = all.getItem(0);
        assertEquals("TR-1001", first.getContentId());
        assertEquals("Trailer", first.getFeedType());
        assertEquals("Official trailer", first.getSubtitle());
        assertTrue(first.isPlayable() && first.hasStream());
        assertEquals("header=1024", first.getChunk(0).getStreamInfo());
        assertTrue(lastRequest().indexOf("name=\"BDLCTrailers2\" trailerType=\"1\"") > 0);
        // After the register bank reset, the default fetch asks for trailer type 1 and sends
        // parental level 255.
        assertTrue(lastRequest().indexOf("parentalLevel=\"255\"") > 0);

        RegisterBank.getInstance().setPSR(13, 3);
        TrailerResult bare = request.fetchTrailersWithFlags("tok", 7, "US", "P1", "G1", false, false);
        assertEquals(1, bare.getItemCount());
        assertEquals("", bare.getItem(0).getSubtitle());
        assertEquals("", bare.getItem(0).getDescription());
        // With register 13 at 3 and both flags false, one item comes back whose subtitle and
        // description are empty strings while its title is still filled in.
        assertEquals("Harbour Lights", bare.getItem(0).getTitle());

        TrailerResult featurettes = request.fetchTrailersByType(2, "tok", 7, "US", "P1", "G1", true, true);
        assertEquals("FT-2001", featurettes.getItem(0).getContentId());
        // Type 2 returns featurettes, and the first of them has no stream.
        assertFalse(featurettes.getItem(0).hasStream());
    }

    @Test
    public void asksForAdGuideAndAdSlot() throws Exception
    {
        AdGuideRequest guide = new AdGuideRequest(null, config);
        guide.requestAdGuide("S1", 3);
        // The level passed to requestAdGuide goes straight into the request as parentalLevel.
        assertTrue(lastRequest().indexOf("adSlotId=\"S1\" type=\"AdRotation\" validOffsets=\"true\" parentalLevel=\"3\"") > 0);
        RegisterBank.getInstance().setPSR(13, 5);
        guide.requestAdGuideForSlot("S2");
        // Without a level argument, the guide request takes parentalLevel from register 13, here
        // 5.
        assertTrue(lastRequest().indexOf("adSlotId=\"S2\"") > 0 && lastRequest().indexOf("parentalLevel=\"5\"") > 0);

        TrailerResult trailers = new TrailerRequest(null, config).fetchTrailers("tok", 7, "US", "P1", "G1");
        AdSlotFeature slots = new AdSlotFeature(null, config);
        slots.requestAdSlot(trailers, trailers.getItem(0));
        // The ad slot request copies the session id, terminal id and feed type from the trailer
        // result.
        assertTrue(lastRequest().indexOf("sessionId=\"PS-20261215-0001\" terminalId=\"BD-TERM-0042\" feedType=\"Trailer\"") > 0);
        // The content id comes from the item, and the level is again 5 from register 13.
        assertTrue(lastRequest().indexOf("<content id=\"TR-1001\" parentalLevel=\"5\"/></feature>") > 0);
        slots.requestAdSlotWithLevel(trailers, trailers.getItem(0), 9);
        // An explicit level of 9 overrides the register value.
        assertTrue(lastRequest().indexOf("parentalLevel=\"9\"") > 0);
        guide.requestAdGuideFromParams(new AdSlot("S3"));
        assertTrue(lastRequest().indexOf("adSlotId=\"S3\"") > 0);
    }

    private TrailerResult reply(String status) throws Exception
    {
        TrailerResult result = new TrailerResult();
        // Wraps a status fragment in a reply element and parses it into a fresh TrailerResult, so
        // checkResponse can be tested without the server.
        new XmlParser().parse(new BufferedReader(new StringReader("<reply>" + status + "</reply>")), result);
        return result;
    }

    @Test
    public void checksReplies() throws Exception
    {
        TimedConnection connection = new TimedConnection(config);
        connection.checkResponse(reply("<status code=\"100\" severity=\"Error\" description=\"x\"/>"));
        connection.checkResponse(reply("<status code=\"300\" severity=\"information\" description=\"x\"/>"));
        // Error at code 100, information at code 300 and WARNING in upper case with body text all
        // pass, so neither the code nor the severity alone is enough to throw.
        connection.checkResponse(reply("<status code=\"204\" severity=\"WARNING\">text</status>"));
        // The empty string gives a reply with no status element at all; the message then shows
        // code -1 and an empty severity and text.
        String[] failing = { "<status code=\"300\" severity=\"Error\">Quota exceeded</status>", "" };
        for(int i = 0; i < failing.length; i++)
        {
            try
            {
                connection.checkResponse(reply(failing[i]));
                fail(failing[i]);
            }
            catch(ResponseException e)
            {
                assertEquals(i == 0 ? "Server reply 300 (Error): Quota exceeded" : "Server reply -1 (): ", e.getMessage());
            }
        }

        // A warning from the server passes: no trailers of that type.
        assertEquals(0, new TrailerRequest(null, config).fetchTrailersByType(9, "t", 1, "US", "P", "G", true, true).getItemCount());
        TrailerResult trailers = new TrailerRequest(null, config).fetchTrailers("tok", 7, "US", "P1", "G1");
        try
        {
            // The item is built from a table holding only contentId NOPE; the server answers 404
            // and its text ends up in the exception message.
            new AdSlotFeature(null, config).requestAdSlot(trailers, new MediaItem(attributes("contentId", "NOPE")));
            fail();
        }
        catch(ResponseException e)
        {
            assertEquals("Server reply 404 (Error): Unknown content NOPE", e.getMessage());
        }
        try
        {
            // An outdated session id is refused with code 401.
            new FeedRequest(null, config, "PS-OLD").fetch();
            fail();
        }
        catch(ResponseException e)
        {
            assertTrue(e.getMessage().startsWith("Server reply 401"));
        }
        try
        {
            // A path that does not answer with a reply raises ProtocolException, and the timeout
            // callback is not called for it.
            new TrailerRequest("http://127.0.0.1:" + server.getPort() + "/nothing", config).fetchTrailers("t", 1, "US", "P", "G");
            fail();
        }
        catch(ProtocolException e)
        {
            assertEquals(0, timeouts);
        }
    }

    private static Hashtable attributes(String name, String value)
    {
        Hashtable table = new Hashtable();
        table.put(name, value);
        return table;
    }

    @Test
    public void timeoutClosesAndTellsTheProgram() throws Exception
    {
        // Every reply is delayed by a second, so the request is still waiting when the timeout
        // task runs.
        server.setReplyDelayMillis(1000);
        final TimedConnection connection = new TimedConnection(config);
        final TrailerResult result = new TrailerResult();
        final Exception[] failure = new Exception[1];
        Thread request = new Thread() {
            public void run()
            {
                try
                {
                    connection.fetch("<request><feature action=\"GetLaunchState\"></feature></request>", server.getUrl(), result);
                }
                catch(Exception e)
                {
                    failure[0] = e;
                }
            }
        };
        request.start();
        // Waits until the server has received the request, so the timeout hits a read in progress
        // and not the connect.
        while(server.getRequests().isEmpty())
            Thread.sleep(10);
        // What the timer does once the (at least 15 s) timeout has passed.
        new TimeoutTask(connection).run();
        // The join is bounded, so a read that never returns fails the test instead of hanging it.
        request.join(5000);
        assertFalse(request.isAlive());
        // The connection was closed under the waiting read: reported once, as the timeout, and
        // the reply that comes later is not read.
        assertNull(failure[0]);
        // Sleeps past the 1000 ms reply delay; a late reply, if it were read, would change the
        // result's code or add a second timeout.
        Thread.sleep(1200);
        assertEquals(1, timeouts);
        assertEquals(-1, result.getCode());
        assertEquals("", result.getSeverity());
    }

    static class Names extends ParseListener
    {
        List names = new ArrayList();

        protected void element(String name, Hashtable attributes)
        {
            // Records the element name followed by its contentId, for example itemTR-1002;
            // elements without the attribute append null, because that is how string concatenation
            // renders it.
            names.add(name + attributes.get("contentId"));
        }
    }

    @Test
    public void xmlLoaderReadsUrlAndFile() throws Exception
    {
        File file = new File("stubs/portalserver/catalogue.xml");
        Names fromUrl = new Names();
        Names fromFile = new Names();
        assertTrue(XmlLoader.loadFromUrl(new URL(server.getUrl() + "/catalogue.xml"), fromUrl) >= 0);
        assertTrue(XmlLoader.loadFromFile(file, fromFile) >= 0);
        // Both loaders have to return a non-negative value and produce the same element sequence.
        assertEquals(fromFile.names, fromUrl.names);
        assertTrue(fromFile.names.contains("itemTR-1002"));

        File loose = temp.newFile("loose.xml");
        FileWriter writer = new FileWriter(loose);
        // The x prefix is never declared, which a namespace-aware parser rejects.
        writer.write("<reply><x:item contentId=\"A\"/></reply>");
        writer.close();
        // Saves the global log level, so finally can restore it for the other tests.
        int level = Logger.getLevel();
        try
        {
            Logger.setLevel(3);
            XmlLoader.loadFromFile(loose, new Names());
            Logger.setLevel(4);
            // Level 3 accepts the unbound prefix; at level 4 the same file must throw
            // SAXParseException, otherwise fail runs.
            XmlLoader.loadFromFile(loose, new Names());
            fail("strict parse accepted an unbound prefix");
        }
        catch(org.xml.sax.SAXParseException e)
        {
            // level 4 parses strictly
        }
        finally
        {
            Logger.setLevel(level);
        }
    }
}
