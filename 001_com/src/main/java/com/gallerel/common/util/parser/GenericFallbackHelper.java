package com.gallerel.common.util.parser;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.ParserAdapter;

/**
 * A Generic fallback DOM parser helper.
 */
public class GenericFallbackHelper implements ParserHelper {

    /* The document builder factory */
    DocumentBuilderFactory m_factory = null;

    /**
     * The one factory serves both createDocument and parse, so each of those methods sets
     * validating and namespace-aware again before building; no setting is kept from an earlier
     * call.
     */
    public GenericFallbackHelper() throws ParserConfigurationException {
        m_factory = DocumentBuilderFactory.newInstance();
    }

    /**
     * Creates an XML Document.
     *
     * @param       namespaceURI    The namespace of the XML document
     * @param       qualifiedName   The qualified name of the XML document
     * @return      The document created
     */
    public Document createDocument(String namespaceURI, String qualifiedName) {
        m_factory.setValidating(false);
        m_factory.setNamespaceAware(true);
        try {
            // Returns null, not an exception, when no builder can be made, so callers must check
            // for null.
            return m_factory.newDocumentBuilder().newDocument();
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns an XMLReader.
     *
     * @param       validation      Is the purpose to validate
     * @return      an XMLReader
     * @throw       RuntimeException If some error occurs
     */
    public XMLReader getXMLReader(boolean validation) throws RuntimeException {
        try {
            // Any failure here, including a null parser passed to ParserAdapter, ends in a null
            // return; no exception reaches the caller.
            Parser saxParser = getSAXParser(validation);
            // ParserAdapter presents the SAX1 Parser as a SAX2 XMLReader.
            return new ParserAdapter(saxParser);
        } catch(Exception ex) {
            return null;
        }
    }

    /**
     * Returns a SAXParser.
     *
     * @param       validation      Is the purpose to validate
     * @return      a SAXParser, or null if it could not be created
     * @throw       RuntimeException If some error occurs
     */
    public Parser getSAXParser(boolean validation) throws RuntimeException {
        try {
            // A new factory is made on every call, so these settings belong to this parser only.
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setValidating(validation);
            factory.setNamespaceAware(true);
            // getParser returns the SAX1 Parser view of the JAXP parser.
            return factory.newSAXParser().getParser();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the the given InputSource into a DOM
     * Configures the parser with the given EntityResolver and ErrorHandler
     * If these arguments are null then no EntityResolver or ErrorHandler will be registered
     *
     * If validation is true, then a DTD will be used to determine document validity.
     *
     * @param       input The InputSource
     * @param       validation true for validating parser
     * @param       entityResolver The EntityResolver to be used
     * @param       errorHandler The ErrorHandler to be used
     * @return      The document parsed
     *
     * @throws  org.xml.sax.SAXException when parsing errors occur
    */
    public Document parse(InputSource input, boolean validation, EntityResolver entityResolver, ErrorHandler errorHandler)
            throws SAXException, IOException {

        // These flags are set again because createDocument forces non-validating on the same
        // shared factory.
        m_factory.setValidating(validation);
        m_factory.setNamespaceAware(true);
        DocumentBuilder parser = null;

        try {
            parser = m_factory.newDocumentBuilder();
        } catch(Exception e) {
            e.printStackTrace();
            // Only a failure to build the parser is turned into null; parse errors from the parse
            // call below still propagate as SAXException or IOException.
            return null;
        }

        /* Specify EntityResolver */
        if (null != entityResolver) {
            // With no resolver set, the builder resolves external entities its default way.
            parser.setEntityResolver(entityResolver);
        }

        /* Specify ErrorHandler */
        if (null != errorHandler) {
            parser.setErrorHandler(errorHandler);
        }
        Document doc = parser.parse(input);
        return doc;
    }
}
