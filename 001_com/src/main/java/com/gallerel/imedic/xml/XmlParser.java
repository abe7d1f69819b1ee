/*
 * Wraps a Xerces DOM parser that reads a document from a URL and returns it as an XmlDocument.
 * Callers first configure it through setFeature, setProperty, setExternalSchemaLocationProperty or
 * turnOnValidation, then call parse. The same parser object serves every parse call, so settings
 * carry over from one call to the next. Failures become an XmlDocumentException naming the URL,
 * and without a caller-supplied handler any warning or error aborts the parse.
 */
package com.gallerel.imedic.xml;

import com.gallerel.imedic.exception.MedicRuntimeError;
import com.gallerel.imedic.util.IOHelper;

import java.io.InputStream;
import java.net.URL;

import org.apache.xerces.parsers.AbstractDOMParser;
import org.xml.sax.InputSource;

public class XmlParser {
    
    protected org.apache.xerces.parsers.DOMParser parser;
    
    
    public XmlParser () {
        parser = new org.apache.xerces.parsers.DOMParser();
    } // end of XmlParser ()
    /*------------------------------------------------------------------------*/
    
    public void setFeature(String feature, boolean state) {
        try {
            this.parser.setFeature(feature, state);
        } catch (org.xml.sax.SAXException exception) {
            // An unsupported or unrecognized feature surfaces as a MedicRuntimeError, which
            // callers need not declare, instead of the checked SAX exception.
            throw new MedicRuntimeError(
                "XML parser does not support required features",
                exception);
        }
    } // end of setFeature (String, boolean)
    /*------------------------------------------------------------------------*/
    
    public void setProperty(String property, Object value) {
        try {
            this.parser.setProperty(property, value);
        } catch (org.xml.sax.SAXException exception) {
            throw new MedicRuntimeError(
                "XML parser does not support required property",
                exception);
        }
    } // end of setProperty (String, Object)
    /*------------------------------------------------------------------------*/
    
    public void setExternalSchemaLocationProperty(String schemaLocationList) {
        // The value is a space-separated list of namespace and location pairs, such as the one
        // built by XmlSchemaLocationListBuilder.getSchemaLocationList.
        this.setProperty(
            "http://apache.org/xml/properties/schema/external-schemaLocation",
            schemaLocationList);
    } // end of setExternalSchemaLocationProperty (String)
    /*------------------------------------------------------------------------*/
    
    public void turnOnValidation() {
        
        // Defer expansion of DOM nodes until they are accessed.
        this.setFeature(
            "http://apache.org/xml/features/dom/defer-node-expansion",
            true);
        
        // Turn namespace handling and validation on for the parser.
        this.setFeature("http://xml.org/sax/features/namespaces", true);
        // With validation on, schema violations reach the error handler as errors, and the default
        // handler rethrows them.
        this.setFeature("http://xml.org/sax/features/validation", true);
        this.setFeature(
            "http://apache.org/xml/features/validation/schema",
            true);
        
    } // end of turnOnValidation ()
    /*------------------------------------------------------------------------*/
    
    private XmlDocument doParse(
        URL url,
        org.xml.sax.ErrorHandler handler) throws XmlDocumentException {
        InputStream inputStream = null;
        Throwable cause;
        XmlDocument document;
        
        try {
            inputStream = url.openStream();
            InputSource inputSource = new InputSource(inputStream);
            ((AbstractDOMParser) this.parser).reset();
            // The handler is set on every call because the parser object is shared between calls.
            this.parser.setErrorHandler(handler);
            this.parser.parse(inputSource);
            // Reached only when parse returns without the handler throwing.
            document = new XmlDocument(
                ((AbstractDOMParser)this.parser).getDocument());
            return document;
        } catch (XmlValidationException exception) {
            throw exception;
        } catch (Throwable exception) {
            cause = exception;
        } finally {
            // Runs on both success and failure; inputStream is still null if openStream failed.
            IOHelper.closeInputStreamIgnoreErrors(inputStream);
        }
        
        // Reached only through the generic catch, so cause is always set here.
        throw new XmlDocumentException(
            "XML document parse failure. Document: " + url,
            cause);
    } // end of doParse (URL, ErrorHandler)
    /*------------------------------------------------------------------------*/
    
    public XmlDocument parse(URL url) throws XmlDocumentException {
        // The default handler throws on the first warning, so even a warning fails the parse.
        return this.doParse(url, defaultErrorHandler);
    } // end of parse (url)
    /*------------------------------------------------------------------------*/
    
    public XmlDocument parse(URL url, XmlErrorHandler errorHandler) 
    throws XmlDocumentException {
        // An XmlErrorHandler records non-fatal problems instead of throwing, so the caller should
        // check it afterwards, for example with assertOK.
        return this.doParse(url, errorHandler);
    } // end of parse (URL, ErrorHandler)
    /*------------------------------------------------------------------------*/
    
    // Provide a default error handler that will abort processing on the
    // first exception.
    private static org.xml.sax.ErrorHandler defaultErrorHandler
    = new org.xml.sax.ErrorHandler () {
        
        // Rethrowing from every callback turns any warning or error into a failure that doParse
        // wraps.
        public void warning (org.xml.sax.SAXParseException exception)
        throws org.xml.sax.SAXException
        {
            throw exception;
        } // end of warning ()
        /*------------------------------------------------------------------------*/

        public void error (org.xml.sax.SAXParseException exception)
        throws org.xml.sax.SAXException
        {
            throw exception;
        } // end of error ()
        /*------------------------------------------------------------------------*/
        
        public void fatalError (org.xml.sax.SAXParseException exception)
        throws org.xml.sax.SAXException
        {
            throw exception;
        } // end of fatalError ()
        /*------------------------------------------------------------------------*/
        
    }; // end of ErrorHandler
    
} // end of class: XmlParser
