/*
 * Forwards SAX content and lexical events to the target handlers that subclasses install, with the
 * concrete subclass picked by getInstance from the Result type. The one added behaviour is
 * optional text normalization: whitespace is trimmed from character chunks outside CDATA sections,
 * and ignorable whitespace is dropped. Handlers must be set before events arrive and must not be
 * used after cleanUp.
 */
package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.DOMResult;
import com.gallerel.common.transform.Result;
import com.gallerel.common.transform.SAXResult;
import com.gallerel.common.transform.StreamResult;
import com.gallerel.common.transform.TransformerConfigurationException;

import org.apache.xerces.readers.MIME2Java;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.ext.LexicalHandler;

public abstract class ResultHandler
implements Constants, ContentHandler, LexicalHandler {
    protected String	    m_systemId = null;
    protected String        m_encoding = null;
    protected boolean       m_normalizeText = false;
    
    protected boolean m_inCDATASection = false; // this is used for
    // text normalization because it takes into account CDATA sections
    
    protected ContentHandler m_contentHandler = null;   
    protected LexicalHandler m_lexicalHandler = null;


    /* Factory method for obtaining default handler */
    public static ResultHandler getInstance (Result result) 
	throws TransformerConfigurationException {

	// Chooses the handler by the runtime class of the result; a DOM, SAX or stream result each
	// gets its own subclass.
	if (result instanceof DOMResult) 
	    return new DOMResultHandler((DOMResult)result);
	else if (result instanceof SAXResult)
	    return new SAXResultHandler((SAXResult)result);
	else if (result instanceof StreamResult)
	    return new StreamResultHandler((StreamResult)result);
	else {
	    String[] tokens =  
	    { result.getSystemId(), result.getClass().getName() };
	    // Any other Result type is reported as a configuration error, and the caller receives null
	    // if that call returns normally.
	    XMLTransformerError.
		configError(1893, tokens, null);
	}
	return null;
    }
    
    //
    // ContentHandler
    //   
    
    public void setSystemId (String systemId) {
	m_systemId = systemId;
    }

    public String getSystemId () {
	return m_systemId;
    }

    protected void setContentHandler (ContentHandler contentHandler) {
	m_contentHandler = contentHandler;
    }

    protected void setLexicalHandler (LexicalHandler lexicalHandler) {
	m_lexicalHandler = lexicalHandler;
    }

    public void setEncoding(String encoding) {
	if (encoding == null)
	    return;

	// A Java encoding name is first mapped to its MIME name and that name is stored; otherwise the
	// name is kept as given only if MIME2Java recognizes it as a MIME name, and an unknown name
	// leaves the earlier encoding unchanged.
	String mimeEncoding = MIME2Java.reverse(encoding);
	if (mimeEncoding != null)
	    m_encoding = mimeEncoding;
	else {
	    if (MIME2Java.convert(encoding) != null)
		m_encoding = encoding;
	}	
    }

    public void setNormalizeText (boolean normalizeText) {
	m_normalizeText = normalizeText;
    }
    
    protected void cleanUp () {
	// After this, any forwarded event dereferences a null handler, so it belongs after the last
	// event.
	m_contentHandler = null;
	m_lexicalHandler = null;
    }

    public void startDocument () 
	throws SAXException {
	m_contentHandler.startDocument();
    }

    public void endDocument () 
	throws SAXException {
	m_contentHandler.endDocument();
    }

    public void startDTD(String name, String publicId, String systemId)
	throws SAXException {
	m_lexicalHandler.startDTD(name, publicId, systemId);
    }

    public void endDTD() throws SAXException {
	m_lexicalHandler.endDTD();
    }

    public void setDocumentLocator (Locator locator) {
	m_contentHandler.setDocumentLocator(locator);
    }

    public void comment(char[] ch, int start, int length) 
	throws SAXException {
	m_lexicalHandler.comment(ch, start, length);
    }
    
    public void startPrefixMapping(String prefix, String uri)
	throws SAXException {
	m_contentHandler.startPrefixMapping(prefix, uri);
    }

    public void endPrefixMapping(String prefix)
	throws SAXException {
	m_contentHandler.endPrefixMapping(prefix);
    }

    public void startEntity (String name) throws SAXException {
	m_lexicalHandler.startEntity(name);
    }

    public void endEntity (String name) throws SAXException {
	m_lexicalHandler.endEntity(name);
    }

    public void skippedEntity (String name)
	throws SAXException {
	m_contentHandler.skippedEntity(name);
    }
        
    public void processingInstruction(String target, String data) 
	throws SAXException {
	m_contentHandler.processingInstruction(target, data);
    }


    // The methods below process document generation events
    
    public void startElement(String nsURI,
			     String localName,
			     String qName,
			     Attributes attributes)
	throws SAXException {
	m_contentHandler.startElement(nsURI, localName, qName, attributes);
    }

    public void endElement(String nsURI,
			   String localName,
			   String qName)
	throws SAXException {
	m_contentHandler.endElement(nsURI, localName, qName);
    }

    
    public void ignorableWhitespace (char[] ch, int start, int length)
	throws SAXException {
	// When normalizing, ignorable whitespace is dropped entirely instead of being forwarded.
	if (!m_normalizeText)
	    m_contentHandler.ignorableWhitespace(ch, start, length);
    }
 
    public void characters(char[] ch, int start, int length) 
	throws SAXException {
       	
	// Each chunk is trimmed on its own, so whitespace at the edges of every characters call is
	// removed. Example: "  ab " with start 0 and length 5 becomes start 2, length 3, then length
	// 2, giving "ab". A chunk made only of whitespace drops to length 0 and is not forwarded.
	if (!m_inCDATASection && m_normalizeText) {
	    // Remove leading whitespace
	    while (length > 0 && XMLTransformerUtil.isWhitespace(ch[start])) {
		start++;
		length--;
	    }
	    
	    // Remove trailing whitespace
	    while (length > 0 &&
		   XMLTransformerUtil.isWhitespace(ch[start + length - 1])) {
		length--;
	    }
	}
	
	if (length > 0)
	    m_contentHandler.characters(ch, start, length);
    }

    public void startCDATA ()
	throws SAXException {
	// The flag is set before forwarding, so text inside the CDATA section passes through untrimmed
	// until endCDATA clears it.
	m_inCDATASection = true;
	m_lexicalHandler.startCDATA();
    }

    public void endCDATA ()
	throws SAXException {
	m_inCDATASection = false;
	m_lexicalHandler.endCDATA();
    }
}
