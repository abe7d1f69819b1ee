/*
 * Contract for a pluggable XML backend: creating empty DOM documents and doctypes, supplying SAX
 * readers and SAX1 parsers, and parsing an InputSource into a DOM with an optional entity resolver
 * and error handler.
 */
package com.gallerel.common.util.parser;

import org.w3c.dom.Document;

public interface ParserHelper
{ 
    org.w3c.dom.Document createDocument(String namespaceURI,
                                  String qualifiedName);

    org.w3c.dom.Document createDocument(String namespaceURI,
            							String qualifiedName,
            							org.w3c.dom.DocumentType docType);
  
    org.w3c.dom.DocumentType createDocumentType(String qualifiedName,
                                          String publicId,
                                          String systemId);
    
    /**
     * Failure handling differs between implementations: GenericFallbackHelper returns null, while
     * Xerces1xHelper throws a RuntimeException when validation can't be enabled.
     */
    org.xml.sax.XMLReader getXMLReader(boolean validation)
        			              throws java.lang.RuntimeException;
  
    org.xml.sax.Parser getSAXParser(boolean validation)
                                    throws java.lang.RuntimeException;
  
    Document parse(org.xml.sax.InputSource source,
                   boolean validating,
                   org.xml.sax.EntityResolver resolver,
                   org.xml.sax.ErrorHandler handler)
                   throws org.xml.sax.SAXException, java.io.IOException;
}
