// Stand-in for the MinML SAX 1 parser (uk.co.wilson.xml), which no registry serves. It keeps the
// part the xsume readers use: subclass it, override the SAX 1 DocumentHandler callbacks, call
// parse(Reader). The parsing itself is done by the JDK's SAX parser, whose events are handed on
// in SAX 1 form (element names as written, attributes as an AttributeList).
package uk.co.wilson.xml;

import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.Attributes;
import org.xml.sax.DocumentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributeListImpl;
import org.xml.sax.helpers.DefaultHandler;

public class MinML implements DocumentHandler {

    public void parse(Reader in) throws SAXException, IOException {
        SAXParser parser;
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(false);
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser = factory.newSAXParser();
        } catch (ParserConfigurationException ex) {
            throw new SAXException(ex);
        }
        parser.parse(new InputSource(in), new DefaultHandler() {
            public void setDocumentLocator(Locator locator) {
                MinML.this.setDocumentLocator(locator);
            }
            public void startDocument() throws SAXException {
                MinML.this.startDocument();
            }
            public void endDocument() throws SAXException {
                MinML.this.endDocument();
            }
            public void startElement(String uri, String localName, String qName, Attributes atts)
                    throws SAXException {
                AttributeListImpl list = new AttributeListImpl();
                for (int i = 0; i < atts.getLength(); i++) {
                    list.addAttribute(atts.getQName(i), atts.getType(i), atts.getValue(i));
                }
                MinML.this.startElement(qName, list);
            }
            public void endElement(String uri, String localName, String qName) throws SAXException {
                MinML.this.endElement(qName);
            }
            public void characters(char[] ch, int start, int length) throws SAXException {
                MinML.this.characters(ch, start, length);
            }
            public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
                MinML.this.ignorableWhitespace(ch, start, length);
            }
            public void processingInstruction(String target, String data) throws SAXException {
                MinML.this.processingInstruction(target, data);
            }
        });
    }

    public void setDocumentLocator(Locator locator) {
    }

    public void startDocument() throws SAXException {
    }

    public void endDocument() throws SAXException {
    }

    public void startElement(String name, AttributeList attributes) throws SAXException {
    }

    public void endElement(String name) throws SAXException {
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
    }

    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
    }

    public void processingInstruction(String target, String data) throws SAXException {
    }
}
