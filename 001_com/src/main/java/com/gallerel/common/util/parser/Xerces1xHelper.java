package com.gallerel.common.util.parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.parsers.SAXParser;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class contains convenience methods for obtaining preconfigured
 * Xerces parsers and documents.
 */

public class Xerces1xHelper implements ParserHelper {

    /**
     * Creates an XML Document.
     *
     * @param       namespaceURI    The namespace of the XML document
     * @param       qualifiedName   The qualified name of the XML document
     * @return      The document created
     */
    public Document createDocument(String namespaceURI, String qualifiedName) {
        // Returns an empty Xerces document with no root element; the namespace and qualified name
        // are not applied.
        return new DocumentImpl();
    }

    /**
     * Returns an XMLReader.
     *
     * @param       validation      Is the purpose to validate
     * @return      an XMLReader
     * @throw       RuntimeException If some error occurs
     */
    public XMLReader getXMLReader(boolean validation) throws RuntimeException {
        // The Xerces SAXParser implements both XMLReader and the SAX1 Parser, which the cast in
        // getSAXParser depends on.
        XMLReader reader = new SAXParser();
        if(validation) {
            try {
                // The validation feature is set only when asked for; otherwise the parser keeps
                // its default.
                reader.setFeature("http://xml.org/sax/features/validation", true);
            } catch(Exception e) {
                // Feature errors become unchecked exceptions whose message is the full stack trace
                // text, since the interface declares only RuntimeException.
                throw new RuntimeException(getStackTraceAsString(e));
            }
        }
        return reader;
    }

    /**
     * Returns a SAXParser.
     *
     * @param       validation      Is the purpose to validate
     * @return      a SAXParser
     * @throw       RuntimeException If some error occurs
     */
    public Parser getSAXParser(boolean validation ) throws RuntimeException {
        XMLReader reader = getXMLReader(validation);
        // This cast holds only while getXMLReader builds a Xerces SAXParser.
        return (Parser)reader;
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
     * @return      The new Document
     *
     * @throw   SAXException when parsing errors occur
     */
    public Document parse(InputSource input, boolean validation, EntityResolver entityResolver, ErrorHandler errorHandler) 
        throws SAXException, IOException {

        // A fresh DOMParser per call keeps features and handlers from one parse out of the next.
        return parse(input, validation, entityResolver, errorHandler, new DOMParser());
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
     * @param       parser A validating or non-validating parser
     * @return      The new document
     *
     * @throw   SAXException when parsing errors occur
     */
    public Document parse(InputSource input, boolean validation, EntityResolver entityResolver, ErrorHandler errorHandler, DOMParser parser) 
        throws SAXException, IOException {
 
        // Fails here with a named message rather than somewhere inside Xerces.
        if(null == input) {
            throw new NullPointerException("Xerces1xHelper[parse]: input is null");
        }

        parser.setFeature("http://xml.org/sax/features/validation", validation);
        // Tied to validation so that a non-validating parse does not load the external DTD.
        parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", validation); 
        // Whitespace that the DTD marks as ignorable is left out of the DOM.
        parser.setFeature("http://apache.org/xml/features/dom/include-ignorable-whitespace", false);


        /* If a validating parser was specified, then register an errorHandler */
        if(validation) {
            parser.setErrorHandler(errorHandler);
        }

        /* Specify EntityResolver */
        if(null != entityResolver) {
            parser.setEntityResolver(entityResolver);
        }

        /* Specify ErrorHandler */
        if(null != errorHandler) {
            parser.setErrorHandler(errorHandler);
        }
        // Parse errors propagate from here before any document is read back.
        parser.parse(input);

        try {
            Method method=parser.getClass().getMethod("getDocument");
            Document doc = (Document)method.invoke(parser);
            return doc;
        } catch (Exception e) {
            // A reflection failure is reported as a SAXException carrying only the original
            // message.
            throw new SAXException(e.getMessage());
        }
    }

    /**
     * Returns a String that returns the stack trace of the given Throwable.
     *
     * @param       t The Throwable
     * @return The stack trace string
     */
    private static String getStackTraceAsString(Throwable t) {
        if(null == t) {
            throw new NullPointerException("Xerces1xHelper[getStackTraceAsString]: t is null");
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The autoflush writer plus the flush below make sure the whole trace is in the buffer
        // before it becomes a String.
        PrintWriter pw = new PrintWriter(baos, true);
        t.printStackTrace(pw);
        pw.flush();
        return baos.toString();
    }
}
