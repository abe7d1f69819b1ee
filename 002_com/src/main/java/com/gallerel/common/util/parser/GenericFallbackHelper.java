/*
 * Implements the ParserHelper operations through the standard JAXP factories. One
 * DocumentBuilderFactory is created in the constructor and shared by every DOM method. Each call
 * sets its validating and namespace flags before building a new DocumentBuilder, so a setting made
 * by one call carries into the next unless that call overrides it. The SAX methods build a fresh
 * SAXParserFactory on every call. Setup failures are printed and turned into a null result rather
 * than thrown; parse still lets SAX and IO errors from the actual parse reach the caller.
 */
package com.gallerel.common.util.parser;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.DOMImplementation;
import org.xml.sax.XMLReader;

public class GenericFallbackHelper implements ParserHelper
{
    /**
     * Switched off on both the DOM and SAX factories; an implementation that rejects one URI only
     * skips that URI, so any subset may end up applied.
     */
    private static final String[] EXTERNAL_ENTITY_FEATURES = {
        "http://xml.org/sax/features/external-general-entities",
        "http://xml.org/sax/features/external-parameter-entities",
        "http://apache.org/xml/features/nonvalidating/load-external-dtd"
    };

    /**
     * Shared by all DOM methods; createDocumentType changes only the validating flag, so it keeps
     * whatever namespace setting the previous call left.
     */
    DocumentBuilderFactory m_factory = null;

    public GenericFallbackHelper()
        throws javax.xml.parsers.ParserConfigurationException
    {
        this.m_factory = DocumentBuilderFactory.newInstance();
        // Runs once per instance, so every builder made later inherits these features along with
        // the per-call flags.
        for (int i = 0; i < EXTERNAL_ENTITY_FEATURES.length; i++)
        {
            try
            {
                // Only ParserConfigurationException is caught here; any other exception escapes
                // the constructor.
                this.m_factory.setFeature(EXTERNAL_ENTITY_FEATURES[i], false);
            }
            catch (javax.xml.parsers.ParserConfigurationException e)
            {
                // feature not supported by this implementation
            }
        }
    }

    public org.w3c.dom.Document createDocument(
        String namespaceURI,
        String qualifiedName)
    {
        org.w3c.dom.Document doc = null;

        // Forced off on every call because parse may have left the shared factory validating.
        this.m_factory.setValidating(false);
        this.m_factory.setNamespaceAware(true);

        try
        {
            DocumentBuilder db = this.m_factory.newDocumentBuilder();
            // The new document is empty and has no document element; if builder creation fails,
            // null is returned after the trace is printed.
            doc = db.newDocument();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return doc;
    }

    public org.w3c.dom.Document createDocument(
        String namespaceURI,
        String qualifiedName,
        org.w3c.dom.DocumentType docType)
    {
        org.w3c.dom.Document doc = null;

        this.m_factory.setValidating(false);

        try
        {
            DocumentBuilder db = this.m_factory.newDocumentBuilder();
            
            DOMImplementation impl = db.getDOMImplementation();
            
            // Null namespace and null name give a document that carries only docType and has no
            // document element.
            doc = impl.createDocument(null, null, docType);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return doc;
    }

    public org.w3c.dom.DocumentType createDocumentType(String qualifiedName,
                                                       String publicId,
                                                       String systemId)
    {
        org.w3c.dom.DocumentType docType = null;

        this.m_factory.setValidating(false);
        try
        {
            DocumentBuilder db = this.m_factory.newDocumentBuilder();
            DOMImplementation impl = db.getDOMImplementation();
            // Any exception, such as a DOM error for an illegal qualified name, is printed and the
            // method returns null.
            docType = impl.createDocumentType(qualifiedName,
                                              publicId,
                                              systemId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return docType;
    }

    public org.xml.sax.XMLReader getXMLReader(boolean validation)
        			              throws java.lang.RuntimeException
    {
        XMLReader reader = null;
        try
        {
            org.xml.sax.Parser parser = getSAXParser(validation);
            // Wraps the SAX1 Parser in a SAX2 XMLReader; if getSAXParser returned null, the
            // ParserAdapter constructor throws, and this method silently returns null.
            reader = new org.xml.sax.helpers.ParserAdapter(parser);
        }
        catch (Exception e)
        {
        }
        
        return reader;
    }

    public org.xml.sax.Parser getSAXParser(boolean validation)
    				     	throws java.lang.RuntimeException
    {
        SAXParserFactory factory = null;
        org.xml.sax.Parser parser = null;
        
        try
        {
            factory = SAXParserFactory.newInstance();
            factory.setValidating(validation);
            factory.setNamespaceAware(true);
            for (int i = 0; i < EXTERNAL_ENTITY_FEATURES.length; i++)
            {
                try
                {
                    // Each feature is attempted separately, so the parser is still built when the
                    // implementation supports none of them.
                    factory.setFeature(EXTERNAL_ENTITY_FEATURES[i], false);
                }
                catch (Exception fe)
                {
                    // feature not supported by this implementation
                }
            }
            
            // getParser gives the SAX1 view of the JAXP parser; on any failure the trace is
            // printed and null is returned.
            parser = factory.newSAXParser().getParser();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return parser;
    }
    
    public org.w3c.dom.Document parse(org.xml.sax.InputSource source,
                                      boolean validating,
                                      org.xml.sax.EntityResolver resolver,
                                      org.xml.sax.ErrorHandler handler)
                        throws org.xml.sax.SAXException, java.io.IOException
    {
          // This flag stays on the shared factory after the call, for example true until the next
          // createDocument resets it.
          this.m_factory.setValidating(validating);
          this.m_factory.setNamespaceAware(true);
          
          DocumentBuilder builder = null;
          org.w3c.dom.Document doc = null;
          
          try
          {
              builder = this.m_factory.newDocumentBuilder();
          }
          catch (Exception e)
          {
              e.printStackTrace();
              
              // A builder that can't be created gives null instead of an exception, unlike errors
              // raised during parsing.
              return doc;
          }

          // The resolver and handler are installed only when non-null, so the builder otherwise
          // keeps its defaults.
          if (null != resolver)
              builder.setEntityResolver(resolver);
          
          if (null != handler)
              builder.setErrorHandler(handler);
          
          // SAXException and IOException from the parse reach the caller unchanged.
          return builder.parse(source);
      }
}
