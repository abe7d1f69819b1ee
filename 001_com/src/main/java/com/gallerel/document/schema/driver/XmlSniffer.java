/*
 * Checks whether an XML document's root element has a given namespace and local name, reading no
 * further than the first start tag. isXmlFile builds a namespace-aware, non-validating SAX reader
 * with external entities off, registers a fresh handler and parses the system id. On the first
 * element, startElement throws a MySAXException that carries the match result, and isXmlFile
 * catches it and returns that flag. Any other parse failure yields false, and a parse that returns
 * normally yields true.
 */
package com.gallerel.document.schema.driver;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

class XmlSniffer extends DefaultHandler
{
   private final String m_namespace;
   private final String m_rootName;

   private XmlSniffer(String namespace,String rootName)
   {
      // A null namespace becomes the empty string, so equals on the element's uri cannot fail on
      // null, and the root then matches only elements with no namespace, for which a
      // namespace-aware SAX reader reports the uri as "".
      m_namespace = (namespace != null ? namespace : "");
      m_rootName  = rootName;
   }

   public void startElement(String uri,
                            String localName,
                            String qName,
                            Attributes atts)
            throws SAXException
   {
      boolean ret = false;

      // For example, namespace "" and root "doc" match <doc>, but not <x:doc> bound to any
      // namespace.
      if(m_namespace.equals(uri) && m_rootName.equals(localName))
         ret = true;

      // Only the root element is of interest, so stop parsing right here
      throw new MySAXException(this,ret);
   }

   static boolean isXmlFile(String systemId,String namespace,String rootName)
   {
      XMLReader parser = null;

      try
      {
         SAXParserFactory factory = SAXParserFactory.newInstance();

         factory.setNamespaceAware(true);
         factory.setValidating(false);
         // With external general and parameter entities turned off, the prolog is read without
         // fetching the entities it declares.
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

         parser = factory.newSAXParser().getXMLReader();
      }
      catch(Exception e)
      {
         e.printStackTrace();
         // A failure to set up the parser is rethrown unchecked, keeping only the message.
         throw new RuntimeException(e.getMessage());
      }

      parser.setContentHandler(new XmlSniffer(namespace,rootName));

      try
      {
         parser.parse(systemId);
         return true;
      }
      catch(Exception e)
      {
         // MySAXException is the handler's early-stop signal, so its flag is the answer; any other
         // exception means the input could not be read as XML up to its root.
         if(e instanceof MySAXException)
            return((MySAXException)e).getMatched();

         return false;
      }
   }

   /**
    * Carries the root-match result out of the parser through the exception path, since
    * startElement has no return value.
    */
   private static class MySAXException extends SAXException
   {
      private final XmlSniffer sniffer;
      private final boolean m_matched;

      MySAXException(XmlSniffer sniffer,boolean matched)
      {
         super("");
         this.sniffer = sniffer;
         m_matched = matched;
      }

      boolean getMatched()
      {
         return m_matched;
      }
   }
}
