/*
 * Implements ParserHelper directly on Xerces 1.x classes and keeps no state, so every method
 * builds new objects. DOM documents and doctypes come from the Xerces DOM implementation classes.
 * The SAX reader is a Xerces SAXParser, and that same object is also returned as the SAX1 Parser.
 * Parsing goes through a DOMParser whose features are set on every call, and the result is fetched
 * by reflection. A failure to enable validation is rethrown as a RuntimeException whose message
 * holds the full stack trace text.
 */
package com.gallerel.common.util.parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import org.apache.xerces.dom.DOMImplementationImpl;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.parsers.SAXParser;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class Xerces1xHelper implements ParserHelper
{
    public Document createDocument(String namespaceURI,
                                   String qualifiedName)  {
      // Returns an empty document with no document element.
      return new DocumentImpl();
    }

    public Document createDocument(String namespaceURI,
                                   String qualifiedName,
                                   DocumentType docType)  {
      return new DocumentImpl(docType);
    }

    public DocumentType createDocumentType(String qualifiedName,
                                           String publicId,
                                           String systemId)  {
      // A new DOMImplementationImpl is created on every call.
      return new DOMImplementationImpl().createDocumentType(qualifiedName, publicId, systemId);
    }

    public XMLReader getXMLReader(boolean validation)
        			          throws java.lang.RuntimeException {
    	
    	XMLReader reader = new SAXParser();
    	
    	// The validation feature is set only when requested; otherwise the parser keeps its own
    	// default.
    	if (validation == true) {
    		try {
    			reader.setFeature("http://xml.org/sax/features/validation", true);
    		}
    		catch (Exception e) {
    			throw new java.lang.RuntimeException(Xerces1xHelper.getStackTraceAsString(e));
    		}
    	}
    	
    	return reader;
    }
  
    public Parser getSAXParser(boolean validation)
            				throws java.lang.RuntimeException {
    	// The cast relies on the Xerces SAXParser from getXMLReader also implementing the SAX1
    	// Parser interface; any other reader would raise ClassCastException.
    	return (Parser)getXMLReader(validation);
    }

    public Document parse(
    		InputSource source,
            boolean validating,
            EntityResolver resolver,
            ErrorHandler handler)
                      throws SAXException, IOException {

    	// Every call uses a fresh DOMParser; the five-argument overload lets a caller supply a
    	// parser of their own.
    	return parse(source, validating, resolver, handler, new DOMParser());

    }

    public Document parse(
    		InputSource source,
    		boolean validating,
    		EntityResolver resolver,
    		ErrorHandler handler,
    		DOMParser parser) throws SAXException, IOException {
    	
        // A null source is rejected before any parser feature is changed.
        if (source == null) {
    		throw new NullPointerException("Xerces1xHelper[parse]: input is null");
        }
        
        parser.setFeature("http://xml.org/sax/features/validation", validating);
        // External DTD loading is tied to validation, so a non-validating parse does not fetch the
        // external DTD.
        parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", validating);
        parser.setFeature("http://apache.org/xml/features/dom/include-ignorable-whitespace", false);
    	
        // When validating, the handler is installed even if it is null; a non-null handler is
        // installed again below in every case.
        if (validating)
          parser.setErrorHandler(handler);

        if (resolver != null)
        	parser.setEntityResolver(resolver);
      
        if (handler != null)
        	parser.setErrorHandler(handler);
        
        parser.parse(source);

        // Look up getDocument reflectively rather than calling it directly.
        try {
        	// getDocument is found by reflection on the runtime class; any lookup or invoke
        	// failure becomes a SAXException carrying only the original message.
        	return (Document) parser.getClass().getMethod("getDocument").invoke(parser);
        }
        catch (Exception ex) {
        	throw new SAXException(ex.getMessage());
        }
    }

	/**
	 * Renders the full stack trace of t into one string; a null t raises NullPointerException.
	 */
	private static String getStackTraceAsString(Throwable t)
	{
		if (t == null)
			throw new NullPointerException("Xerces1xHelper[getStackTraceAsString]: t is null");
   		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The writer autoflushes, and the explicit flush below makes sure every line is in the
		// buffer before it is converted.
		PrintWriter p = new PrintWriter(baos, true);
		t.printStackTrace(p);
		p.flush();
		return baos.toString();
	}
}
