package com.gallerel.document.schema;

import org.apache.xerces.util.XMLChar;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * XML helpers of the schema package: lexical checks of XML names and URIs, element text, and
 * the DOM/SAX conversions used when streaming buffered elements.
 */
public class XMLUtil
{
    private XMLUtil() {
    }

    public static boolean checkName(String val) {
        // A Name may contain a colon; an NCName may not.
        return XMLChar.isValidName(val);
    }

    public static boolean checkNCName(String val) {
        return XMLChar.isValidNCName(val);
    }

    public static boolean checkNmtoken(String val) {
        return XMLChar.isValidNmtoken(val);
    }

    /**
     * Returns the index of the first character that may not stand in a URI reference
     * (RFC 2396), or -1 if there is none. A '%' must be followed by two hex digits and only one
     * '#' may appear.
     */
    public static int getInvalidURIChar(String val) {
        boolean fragment = false;
        int len = val.length();
        // For example, "a%2Gb" gives 1 because G is not a hex digit, and "x#y#z" gives 3, the
        // second '#'. An empty string gives -1.
        for (int i = 0; i < len; i++) {
            char c = val.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
                continue;
            // Any character not listed here, such as a space, a bracket or a non-ASCII character,
            // is reported at its index.
            if ("-_.!~*'()".indexOf(c) >= 0 || ";/?:@&=+$,".indexOf(c) >= 0)
                continue;
            if (c == '%') {
                // A '%' needs two more characters, so a '%' near the end of the string is invalid.
                if (i + 2 < len && isHex(val.charAt(i + 1)) && isHex(val.charAt(i + 2))) {
                    // Skips the two hex digits together with the loop step, so "a%20b" checks 'b'
                    // next.
                    i += 2;
                    continue;
                }
                return i;
            }
            if (c == '#' && !fragment) {
                fragment = true;
                continue;
            }
            return i;
        }
        return -1;
    }

    private static boolean isHex(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
    }

    /**
     * Returns the text and CDATA content directly inside the element, or null if it has none.
     */
    public static String getElementText(Node elem) {
        StringBuffer buf = null;
        for (Node n = elem.getFirstChild(); n != null; n = n.getNextSibling()) {
            short type = n.getNodeType();
            if (type == Node.TEXT_NODE || type == Node.CDATA_SECTION_NODE) {
                // The buffer is made at the first text child, so an element with one empty text
                // node gives "" rather than null. Text inside child elements is not included.
                if (buf == null)
                    buf = new StringBuffer();
                buf.append(n.getNodeValue());
            }
        }
        return (buf != null) ? buf.toString() : null;
    }

    /**
     * Creates an element of the document with the given namespace (an empty one means none)
     * and copies the SAX attributes onto it.
     */
    public static Element createElement(String namespaceURI, String qname,
                                        Attributes attrs, Document doc) {
        // SAX reports no namespace as an empty string; the DOM calls take null for it.
        if (namespaceURI != null && namespaceURI.length() == 0)
            namespaceURI = null;
        Element elem = doc.createElementNS(namespaceURI, qname);
        if (attrs != null) {
            for (int i = 0; i < attrs.getLength(); i++) {
                String uri = attrs.getURI(i);
                if (uri != null && uri.length() == 0)
                    uri = null;
                // The qualified name keeps any prefix. SAX attribute types are not carried over.
                elem.setAttributeNS(uri, attrs.getQName(i), attrs.getValue(i));
            }
        }
        return elem;
    }

    /**
     * Returns the attributes of a DOM node as SAX attributes.
     */
    public static Attributes createAttributes(NamedNodeMap map) {
        AttributesImpl attrs = new AttributesImpl();
        if (map != null) {
            for (int i = 0; i < map.getLength(); i++) {
                Attr attr = (Attr) map.item(i);
                String uri = attr.getNamespaceURI();
                String local = attr.getLocalName();
                // Every attribute gets type CDATA. No namespace becomes "", as SAX expects, and a
                // missing local name falls back to the full name.
                attrs.addAttribute(uri != null ? uri : "",
                                   local != null ? local : attr.getName(),
                                   attr.getName(), "CDATA", attr.getValue());
            }
        }
        return attrs;
    }

    public static void startElement(Element elem, Attributes attrs, ContentHandler handler)
        throws SAXException {
        String uri = elem.getNamespaceURI();
        String local = elem.getLocalName();
        // Handlers get an empty attribute list, never null. endElement builds the names the same
        // way, so the end event matches the start.
        handler.startElement(uri != null ? uri : "",
                             local != null ? local : elem.getTagName(),
                             elem.getTagName(),
                             attrs != null ? attrs : new AttributesImpl());
    }

    public static void endElement(Element elem, ContentHandler handler) throws SAXException {
        String uri = elem.getNamespaceURI();
        String local = elem.getLocalName();
        handler.endElement(uri != null ? uri : "",
                           local != null ? local : elem.getTagName(),
                           elem.getTagName());
    }
}
