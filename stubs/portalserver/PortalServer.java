/*
 * Stands in for the portal server the disc talks to (and, for GetAdGuide/GetAdSlot, for the ad
 * service behind it). A small HTTP server on 127.0.0.1 under /portal that answers from a
 * catalogue data file (stubs/portalserver/catalogue.xml):
 * - POST /portal with a <request><feature action="..."> document: GetTrailers (items filtered by
 *   trailer type and parental level, with session, terminal and stream chunks), GetAdSlot and
 *   GetAdGuide (a plain no-ad answer), GetLaunchState. Each reply is
 *   <reply><status code severity description/>...</reply>: 100/Information, 204/Warning when no
 *   item matches, 400/Error for a malformed request or unknown action, 401/Error for a wrong
 *   session (the session attribute of <feature>), 404/Error for an unknown content id.
 * - Every request is answered HTTP 503 while the system property portalserver.unavailable is
 *   true; feature replies and chunks are held back portalserver.delay milliseconds (a slow server).
 * - Each recorded request (with the reply, chunks left out) and event is printed as one line.
 * - POST /portal/event, or a posted <event> document: recorded (getEvents) and answered 100.
 * - GET /portal/chunk/CONTENTID/INDEX: the chunk's bytes, generated from the catalogue entry.
 * - GET /portal/catalogue.xml: the catalogue file itself.
 * Start: java -cp CLASSES [-Dportalserver.unavailable=true] [-Dportalserver.delay=MS]
 *   portalserver.PortalServer [port (default 18080)] [catalogue file].
 */
package portalserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PortalServer
{
    private HttpServer server;
    private Document catalogue;
    private File catalogueFile;
    private long replyDelayMillis;
    private List requests = new ArrayList();
    private List events = new ArrayList();

    public PortalServer(int port, File catalogueFile)
        throws Exception
    {
        this.catalogueFile = catalogueFile;
        catalogue = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(catalogueFile);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 16);
        server.createContext("/portal", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException
            {
                serve(exchange);
            }
        });
        server.setExecutor(new Executor() {
            public void execute(Runnable task)
            {
                Thread thread = new Thread(task, "portal-server");
                thread.setDaemon(true);
                thread.start();
            }
        });
    }

    public static void main(String[] args)
        throws Exception
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        File file = new File(args.length > 1 ? args[1] : "stubs/portalserver/catalogue.xml");
        PortalServer portal = new PortalServer(port, file);
        portal.setReplyDelayMillis(Long.getLong("portalserver.delay", 0L).longValue());
        portal.start();
        System.out.println("Portal server stand-in at " + portal.getUrl());
    }

    public void start()
    {
        server.start();
    }

    public void stop()
    {
        server.stop(0);
    }

    public int getPort()
    {
        return server.getAddress().getPort();
    }

    public String getUrl()
    {
        return "http://127.0.0.1:" + getPort() + "/portal";
    }

    /** Feature replies and chunks are held back this long (a slow server). */
    public void setReplyDelayMillis(long millis)
    {
        replyDelayMillis = millis;
    }

    /** The posted feature request documents, oldest first. */
    public synchronized List getRequests()
    {
        return new ArrayList(requests);
    }

    /** The posted portal events, oldest first. */
    public synchronized List getEvents()
    {
        return new ArrayList(events);
    }

    /** The bytes the server sends for a chunk: a generator seeded by content id and index. */
    public static byte[] chunkBytes(String contentId, int index, int length)
    {
        byte[] bytes = new byte[length];
        int x = contentId.hashCode() * 31 + index;
        for(int i = 0; i < length; i++)
        {
            x = x * 1103515245 + 12345;
            bytes[i] = (byte)(x >>> 16);
        }
        return bytes;
    }

    private void serve(HttpExchange exchange)
        throws IOException
    {
        try
        {
            String path = exchange.getRequestURI().getPath();
            if(Boolean.getBoolean("portalserver.unavailable"))
            {
                send(exchange, HttpURLConnection.HTTP_UNAVAILABLE, "text/plain", "unavailable".getBytes("UTF-8"));
                return;
            }
            if(exchange.getRequestMethod().equals("GET"))
            {
                if(path.equals("/portal/catalogue.xml"))
                    send(exchange, HttpURLConnection.HTTP_OK, "text/xml", readAll(new FileInputStream(catalogueFile)));
                else if(path.startsWith("/portal/chunk/"))
                {
                    Thread.sleep(replyDelayMillis);
                    serveChunk(exchange, path.substring("/portal/chunk/".length()));
                }
                else
                    send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found".getBytes("UTF-8"));
                return;
            }
            String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
            String reply;
            if(path.equals("/portal/event") || body.trim().length() > 0 && rootName(body).equals("event"))
            {
                synchronized(this)
                {
                    events.add(body);
                }
                System.out.println("event " + body);
                reply = status(100, "Information", "Event recorded");
            }
            else
            {
                synchronized(this)
                {
                    requests.add(body);
                }
                reply = answer(body);
                System.out.println("request " + body + " -> " + reply.replaceAll("<chunk[^>]*/>", ""));
                if(replyDelayMillis > 0)
                    Thread.sleep(replyDelayMillis);
            }
            send(exchange, HttpURLConnection.HTTP_OK, "text/xml; charset=UTF-8",
                    ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><reply>" + reply + "</reply>").getBytes("UTF-8"));
        }
        catch(InterruptedException e)
        {
            exchange.close();
        }
        catch(IOException e)
        {
            // The client went away (for example after its timeout).
            exchange.close();
        }
    }

    private void serveChunk(HttpExchange exchange, String rest)
        throws IOException
    {
        int slash = rest.indexOf('/');
        Element item = slash < 0 ? null : findItem(rest.substring(0, slash));
        NodeList chunks = item == null ? null : item.getElementsByTagName("chunk");
        int index = -1;
        try
        {
            index = Integer.parseInt(rest.substring(slash + 1));
        }
        catch(NumberFormatException e)
        {
            index = -1;
        }
        if(chunks == null || index < 0 || index >= chunks.getLength())
        {
            send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "no such chunk".getBytes("UTF-8"));
            return;
        }
        int length = Integer.parseInt(((Element)chunks.item(index)).getAttribute("length"));
        send(exchange, HttpURLConnection.HTTP_OK, "application/octet-stream", chunkBytes(rest.substring(0, slash), index, length));
    }

    private String answer(String body)
    {
        Element request;
        try
        {
            request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new org.xml.sax.InputSource(new java.io.StringReader(body))).getDocumentElement();
        }
        catch(Exception e)
        {
            return status(400, "Error", "Malformed request");
        }
        NodeList features = request.getElementsByTagName("feature");
        if(!request.getTagName().equals("request") || features.getLength() != 1)
            return status(400, "Error", "Malformed request");
        Element feature = (Element)features.item(0);
        String action = feature.getAttribute("action");
        String session = feature.getAttribute("session");
        if(session.length() > 0 && !session.equals(catalogue.getDocumentElement().getAttribute("session")))
            return status(401, "Error", "Unknown session " + session);
        if(action.equals("GetTrailers"))
            return trailers(feature);
        if(action.equals("GetAdGuide"))
        {
            Element feed = first(feature, "mfeed");
            String slot = feed == null ? "" : feed.getAttribute("adSlotId");
            return status(100, "Information", "No ad") + "<adGuide adSlotId=\"" + escape(slot) + "\"/>";
        }
        if(action.equals("GetAdSlot"))
        {
            Element content = first(feature, "content");
            String id = content == null ? "" : content.getAttribute("id");
            if(findItem(id) == null)
                return status(404, "Error", "Unknown content " + id);
            return status(100, "Information", "No ad") + "<adSlot id=\"\" contentId=\"" + escape(id) + "\"/>";
        }
        if(action.equals("GetLaunchState"))
        {
            StringBuffer reply = new StringBuffer(status(100, "Information", "OK"));
            NodeList launches = catalogue.getElementsByTagName("launch");
            for(int i = 0; i < launches.getLength(); i++)
            {
                Element launch = (Element)launches.item(i);
                reply.append("<launch contentId=\"").append(escape(launch.getAttribute("contentId")))
                        .append("\" state=\"").append(escape(launch.getAttribute("state"))).append("\"/>");
            }
            return reply.toString();
        }
        return status(400, "Error", "Unknown action " + action);
    }

    private String trailers(Element feature)
    {
        String type = feature.getAttribute("trailerType");
        int level = parse(feature.getAttribute("parentalLevel"), 0);
        boolean subtitles = !feature.getAttribute("subtitles").equals("false");
        boolean metadata = !feature.getAttribute("metadata").equals("false");
        Element root = catalogue.getDocumentElement();
        StringBuffer items = new StringBuffer();
        int count = 0;
        NodeList all = root.getElementsByTagName("item");
        for(int i = 0; i < all.getLength(); i++)
        {
            Element item = (Element)all.item(i);
            if(!item.getAttribute("type").equals(type) || parse(item.getAttribute("rating"), 0) > level)
                continue;
            count++;
            String id = item.getAttribute("contentId");
            items.append("<item");
            String[] names = { "contentId", "kind", "title", "subtitle", "description", "image", "playable", "stream",
                    "playlist", "height" };
            for(int n = 0; n < names.length; n++)
            {
                if(!subtitles && names[n].equals("subtitle")
                        || !metadata && (names[n].equals("description") || names[n].equals("image")))
                    continue;
                items.append(' ').append(names[n]).append("=\"").append(escape(item.getAttribute(names[n]))).append('"');
            }
            items.append(" url=\"").append(getUrl()).append("/chunk/").append(escape(id)).append("\">");
            NodeList chunks = item.getElementsByTagName("chunk");
            for(int c = 0; c < chunks.getLength(); c++)
            {
                Element chunk = (Element)chunks.item(c);
                items.append("<chunk index=\"").append(c).append("\" url=\"").append(getUrl()).append("/chunk/")
                        .append(escape(id)).append('/').append(c).append("\" length=\"").append(chunk.getAttribute("length")).append('"');
                if(chunk.hasAttribute("padInfo"))
                    items.append(" padInfo=\"").append(escape(chunk.getAttribute("padInfo"))).append('"');
                if(chunk.hasAttribute("streamInfo"))
                    items.append(" streamInfo=\"").append(escape(chunk.getAttribute("streamInfo"))).append('"');
                items.append("/>");
            }
            items.append("</item>");
        }
        String head = count == 0 ? status(204, "Warning", "No trailers of type " + type + " at level " + level)
                : status(100, "Information", "OK");
        return head + "<session id=\"" + escape(root.getAttribute("session")) + "\" terminal=\""
                + escape(root.getAttribute("terminal")) + "\"/>" + items;
    }

    private Element findItem(String contentId)
    {
        NodeList all = catalogue.getElementsByTagName("item");
        for(int i = 0; i < all.getLength(); i++)
        {
            if(((Element)all.item(i)).getAttribute("contentId").equals(contentId))
                return (Element)all.item(i);
        }
        return null;
    }

    private static Element first(Element parent, String name)
    {
        NodeList list = parent.getElementsByTagName(name);
        return list.getLength() == 0 ? null : (Element)list.item(0);
    }

    private static String rootName(String body)
    {
        int start = body.indexOf('<');
        while(start >= 0 && start + 1 < body.length() && (body.charAt(start + 1) == '?' || body.charAt(start + 1) == '!'))
            start = body.indexOf('<', start + 1);
        if(start < 0)
            return "";
        int end = start + 1;
        while(end < body.length() && Character.isLetterOrDigit(body.charAt(end)))
            end++;
        return body.substring(start + 1, end);
    }

    private static String status(int code, String severity, String description)
    {
        return "<status code=\"" + code + "\" severity=\"" + severity + "\" description=\"" + escape(description) + "\"/>";
    }

    private static int parse(String value, int fallback)
    {
        try
        {
            return Integer.parseInt(value.trim());
        }
        catch(NumberFormatException e)
        {
            return fallback;
        }
    }

    private static String escape(String value)
    {
        StringBuffer out = new StringBuffer();
        for(int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if(c == '&')
                out.append("&amp;");
            else if(c == '<')
                out.append("&lt;");
            else if(c == '"')
                out.append("&quot;");
            else
                out.append(c);
        }
        return out.toString();
    }

    private static byte[] readAll(InputStream in)
        throws IOException
    {
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for(int n; (n = in.read(buffer)) > 0;)
                out.write(buffer, 0, n);
            return out.toByteArray();
        }
        finally
        {
            in.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body)
        throws IOException
    {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
