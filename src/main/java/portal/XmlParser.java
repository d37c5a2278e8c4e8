/*
 * Turns SAX callbacks into ParseListener calls. Each element start passes its qualified name and a
 * table of its attributes. Each element end passes that element's own trimmed text, collected
 * apart from the text of nested elements. The strict flag is fixed per parse and decides both
 * namespace awareness and whether recoverable errors stop the parse.
 */
package portal;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Hands a document to the platform's SAX parser and feeds a ParseListener. A strict parse is
 * namespace-aware (an undeclared prefix is an error) and stops at the first error the parser
 * reports; otherwise names are taken as written and recoverable errors are only logged.
 * Malformed XML fails either way.
 */
public class XmlParser
{
    public void parse(BufferedReader reader, ParseListener listener)
        throws Exception
    {
        parse(reader, listener, false);
    }

    public void parse(BufferedReader reader, ParseListener listener, boolean strict)
        throws Exception
    {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(strict);
        // Validation is off, so no DTD is used to check the document.
        factory.setValidating(false);
        SAXParser parser = factory.newSAXParser();
        parser.parse(new InputSource(reader), new Handler(listener, strict));
    }

    private static class Handler extends DefaultHandler
    {
        private ParseListener listener;
        private boolean strict;
        // Text of each open element (StringBuffers); the last is the innermost.
        private ArrayList texts = new ArrayList();

        Handler(ParseListener listener, boolean strict)
        {
            this.listener = listener;
            this.strict = strict;
        }

        public void startElement(String uri, String localName, String qName, Attributes attributes)
        {
            Hashtable table = new Hashtable();
            for(int i = 0; i < attributes.getLength(); i++)
                table.put(attributes.getQName(i), attributes.getValue(i));
            // One buffer per open element keeps a child's text out of its parent: in
            // <a>x<b>y</b>z</a>, b gets y and a gets xz.
            texts.add(new StringBuffer());
            listener.startElement(qName, table);
        }

        public void characters(char[] ch, int start, int length)
        {
            if(!texts.isEmpty())
                ((StringBuffer)texts.get(texts.size() - 1)).append(ch, start, length);
        }

        public void endElement(String uri, String localName, String qName)
        {
            // Trimmed, so content made only of whitespace reaches the listener as an empty string.
            String text = ((StringBuffer)texts.remove(texts.size() - 1)).toString().trim();
            listener.endElement(qName, text);
        }

        public void warning(SAXParseException e)
        {
            Log.log("XML warning: " + e.getMessage(), 300);
        }

        public void error(SAXParseException e)
            throws SAXException
        {
            // Rethrowing ends the parse with this exception. Fatal errors keep DefaultHandler's
            // behaviour, which throws, so they end the parse in both modes.
            if(strict)
                throw e;
            Log.log("XML error ignored: " + e.getMessage(), 300);
        }
    }
}
