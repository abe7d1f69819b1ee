package com.gallerel.webservices.jaxm.soap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A simple DocumentHandler
 */
public class SOAPDocumentHandler extends DefaultHandler {
   /**
    * Builds a DOM tree from SAX events, keeping a stack of open elements and maps of id and href
    * attributes.
    */
   Document _doc;
   Element currentElement = null;
   HashMap idMap = new HashMap();
   HashMap hrefMap = new HashMap();
   LinkedList stack = new LinkedList();
   /**
    * Holds only the prefix mappings declared since the last start tag; null when there are none.
    */
   HashMap pfxMap = null;

   public SOAPDocumentHandler(Document doc) {
       _doc = doc;
    }

   protected HashMap getIDMap() {
       return idMap;
   }
   protected HashMap getHREFMap() {
       return hrefMap;
   }

   public void startPrefixMapping(String prefix, String uri) throws SAXException {
       if (pfxMap == null) pfxMap = new HashMap();
       // A default namespace can arrive as a null prefix, so it is stored as the empty string.
       if (prefix == null) {
           prefix = "";
       }
       pfxMap.put(prefix, uri);
   }

      /**
       * Receive notification of the start of an element.
       * @param uri The Namespace URI, or the empty string if the
       *        element has no Namespace URI or if Namespace
       *        processing is not being performed.
       * @param localName The local name (without prefix), or the
       *        empty string if Namespace processing is not being
       *        performed.
       * @param qName The qualified name (with prefix), or the
       *        empty string if qualified names are not available.
       * @param attributes The attributes attached to the element.  If
       *        there are no attributes, it shall be an empty
       *        Attributes object.
       * @throws SAXException
       */
      public void startElement(String uri,
                               String localName,
                               String qName,
                               Attributes attributes)
              throws SAXException {
         // The enclosing element is pushed so that endElement can restore it; at the root the
         // pushed value is null.
         stack.addFirst(currentElement);
         Element el = _doc.createElementNS(uri,qName);
         for (int x=0;x<attributes.getLength();x++) {
             // build idMap for id="..",
             // and hrefMap for href="#..."

             String attName = attributes.getQName(x);
             String attLocalName = attributes.getLocalName(x);
             String attUri = attributes.getURI(x);
             String value = attributes.getValue(x);

             el.setAttributeNS(attUri, attName, value);

             // A later element with the same id or href value replaces the earlier entry in the
             // map.
             if ("id".equals(attLocalName))
                 idMap.put(value, el);
             else if ("href".equals(attLocalName))
                 hrefMap.put(value, el);

         }
         // Any Namespace decls?
         if (pfxMap != null) {
             Iterator it = pfxMap.entrySet().iterator();
             while (it.hasNext()) {
                 Map.Entry entry = (Map.Entry)it.next();
                 String pfx = (String)entry.getKey();
                 String nsuri = (String)entry.getValue();

                 // An empty prefix gives a plain xmlns attribute; any other gives xmlns:prefix.
                 if (pfx == null || pfx.equals("")) {
                     el.setAttributeNS(SOAPConstants.URI_XMLNS, SOAPConstants.PFX_XMLNS, nsuri);
                 } else {
                     el.setAttributeNS(SOAPConstants.URI_XMLNS, SOAPConstants.PFX_XMLNS+":"+pfx, nsuri);
                 }
             }
         }

         if (currentElement!=null) {
             currentElement.appendChild(el);
         } else {
             _doc.appendChild(el);
         }
         currentElement = el;
         // Mappings belong only to the element just opened, so they are cleared for the next one.
         pfxMap = null;
      }

      /**
       * Receive notification of the end of an element.
       * @param uri The Namespace URI, or the empty string if the
       *        element has no Namespace URI or if Namespace
       *        processing is not being performed.
       * @param localName The local name (without prefix), or the
       *        empty string if Namespace processing is not being
       *        performed.
       * @param qName The qualified name (with prefix), or the
       *        empty string if qualified names are not available.
       * @throws SAXException
       */
      public void endElement(String uri, String localName, String qName)
              throws SAXException {
         // Pops the element that was open before this one, or null once the root closes.
         currentElement = (Element)stack.removeFirst();
      }

      /**
       * Receive notification of character data.
       * @param ch The characters.
       * @param start The start position in the character array.
       * @param length The number of characters to use from the
       *               character array.
       * @throws SAXException
       */
      public void characters(char[] ch, int start, int length)
              throws SAXException {
         String str = new String(ch,start,length);
         // Text outside every element is refused unless it is only whitespace.
         if (currentElement==null) {
            if (str.trim().length()>0) {
               throw new SAXException("No element to add characters");
            }
         }
         currentElement.appendChild(_doc.createTextNode(str));
      }

   }
