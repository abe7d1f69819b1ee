package com.gallerel.common.util.parser;

import java.io.IOException;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Generic interface to parser construction.  Implementations 
 * of this interface will help create parsers for the particular
 * parser implementation in scope.
  */
public interface ParserHelper {
    /**
     * Implementations differ on failure: GenericFallbackHelper returns null from every method here
     * except parse, where only parse errors propagate, while Xerces1xHelper throws.
     */
    Document createDocument(String namespaceURI, String qualifiedName);
    XMLReader getXMLReader(boolean validation) throws RuntimeException;
    Parser getSAXParser(boolean validation) throws RuntimeException;
    Document parse(InputSource input, boolean validation, EntityResolver entityResolver, ErrorHandler errorHandler)
        throws SAXException, IOException;
}
