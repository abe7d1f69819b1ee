/*
 * Records SAX validation problems as ValidationError entries in a caller-owned Vector and ties
 * each one to a DOM element. As a content handler it counts start tags. When an error arrives, it
 * uses that count as an index into all of the document's elements in document order. It keeps at
 * most one entry per count, and errors and fatal errors clear the flag that isValid returns.
 */
package com.gallerel.common.xmlutil;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class DOMValidationErrorHandler extends DefaultHandler implements ContentHandler, BooleanErrorHandler
{
    private Vector _errors;  // holds all the errors
    private boolean _success = true;
    /**
     * Number of startElement calls so far, and also the index into _nl used when an error is
     * looked up.
     */
    private int _counter = 0;
    /**
     * Count at the last recorded error; starting at -1 lets an error that comes before any start
     * tag be recorded.
     */
    private int _lastErrorIndex = -1;

    public static final int WARNING = 0;
    public static final int ERROR = 1;
    public static final int FATAL_ERROR = 2;

    private String name = null;
    NodeList _nl;
    public DOMValidationErrorHandler( Document doc, Vector errors ) throws NullPointerException
    {
        _errors = errors;
        // Matches every element in document order; a null doc throws NullPointerException here.
        _nl = doc.getElementsByTagName("*");
    }
    
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        super.startElement(namespaceURI, localName, qName, atts);
        _counter++;
    }

    public void warning( SAXParseException ex )
    {
        process_error(WARNING, ex);
    }

    public void error( SAXParseException ex )
    {
        process_error(ERROR, ex);
    }

    public void fatalError(SAXParseException ex)
    {
        process_error(FATAL_ERROR, ex);
    }

    public boolean isValid() {
        return _success;
    }

    public void process_error( int errorType, SAXParseException ex )
    {
        // Only the first report per count is kept, so a warning followed by an error at the same
        // count leaves isValid true.
        if ( _counter == _lastErrorIndex ) return;

        _lastErrorIndex = _counter;
        String errMsg ="";
        Node invalidNode = null;
        // Past the last element, invalidNode stays null and the reported node name is empty.
        if ( _counter < _nl.getLength() )
            invalidNode = _nl.item( _counter );

        String saxMsg = ex.getMessage();
        String nodeName = (invalidNode != null) ? invalidNode.getNodeName() : "";
        switch ( errorType )
        {
            case WARNING :
                errMsg = "Warning validating " + nodeName + ": " + saxMsg;
                break;
            case ERROR :
                errMsg = ( invalidNode == null ) ? "Error validating " + nodeName
                                               : "Unknown validation error occurred: " + _counter + saxMsg;
                _success = false;
                break;
            case FATAL_ERROR:
                errMsg = ( invalidNode == null ) ? "Bad Error somewhere around" + nodeName + ": " + saxMsg
                                               : "Bad Error: " + saxMsg;
                _success = false;
                break;
        }
        ValidationError vError = new ValidationError( invalidNode, errMsg );
        _errors.addElement( vError );
    }
}
