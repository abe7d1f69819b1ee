/*
 * Builds a DOM Document from SAX callbacks. The constructor installs the handler as the content
 * and DTD handler on the parser's reader, and parse runs that reader. A single cursor,
 * currentContainer, marks where new nodes go: startDocument points it at the new document,
 * startElement moves it down into each new element, and endElement moves it back to the parent. A
 * handler must be constructed before parse, because only the constructor registers it on the
 * reader.
 */
package com.gallerel.document.jaxp;

import com.gallerel.document.dom.DOMImplementationImpl;

import java.io.IOException;

import javax.xml.parsers.SAXParser;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

class SaxHandler extends DefaultHandler {
	protected final SAXParser parser;

	private final DOMImplementationImpl domImpl;
	private final DocumentBuilderFactoryImpl.PreDefinedAttrs attrs;
	private Document doc;
	private Node currentContainer;

	public SaxHandler(SAXParser parser,
		DOMImplementationImpl domImpl,
		final DocumentBuilderFactoryImpl.PreDefinedAttrs attrs) throws SAXException {
		super();

		this.parser = parser;
		// since we are subclassing the handler: setting theHandler as us
		XMLReader realParser = parser.getXMLReader();
		// This replaces any handlers set earlier on the shared reader, so the most recently
		// constructed handler receives the events.
		realParser.setContentHandler(this);
		realParser.setDTDHandler(this);
		doc = null;
		currentContainer = null;
			
		this.domImpl = domImpl;
		this.attrs = attrs;
	}

	public Document parse(final InputSource is)
		throws SAXException, IOException {
		parser.getXMLReader().parse(is);
		// Holds the document that startDocument created during this parse.
		return doc;
	}
	
	/**
	 * Maps null to the empty string, so a null and an empty namespace URI are treated the same by
	 * a plain length test.
	 */
	protected String makeNullSafe(final String str) {
		if (str != null) {
			return str;
		} else {
			return "";
		}
	}

	public void startDocument() throws SAXException {
		doc = domImpl.createDocument();
		currentContainer = doc;
	}

	public void endDocument() throws SAXException {
		currentContainer = currentContainer.getParentNode();
	}

	public void startElement(
		String namespaceURI,
		String localName,
		String qName,
		Attributes list)
		throws SAXException { 
		try { 
			Element e = null;
			// make it null-safe... 
			namespaceURI = makeNullSafe(namespaceURI); 
			// A non-empty URI creates a namespaced element from the local name alone, so the
			// prefix p in p:item is not kept. With no URI, the qualified name is used, giving for
			// example createElement("item").
			if (namespaceURI.length()>0) { 
				e = doc.createElementNS(namespaceURI, localName); 
			} else { 
				e = doc.createElement(qName); 
			}

			if (list != null) { 
				for (int i = 0; i < list.getLength(); i++) { 
					Attr attr = null; 
					String nsURI = makeNullSafe(list.getURI(i)); 
					  
					// Attributes without a namespace are added by qualified name, and namespaced
					// ones by URI and local name, mirroring the element case above.
					if (nsURI.length() == 0) { 
						// no namespace
						attr = doc.createAttribute(list.getQName(i)); 
						e.setAttributeNode(attr); 
					} else { 
						attr = doc.createAttributeNS(nsURI, list.getLocalName(i)); 
						e.setAttributeNodeNS(attr); 
					} 


					attr.setValue(list.getValue(i));
				} 
			} 
			currentContainer.appendChild(e); 
			currentContainer = e; 
		} catch (Exception e) { 
			throw new SAXException(e); 
		} 
	} 


	public void endElement(String namespaceURI, String localName, String qName) {
		currentContainer = currentContainer.getParentNode();
	}

	public void characters(char[] ch, int start, int length)
		throws SAXException {
		try {
			String data = new String(ch, start, length);
			// Consecutive character chunks are merged: chunks "ab" then "cd" under one element
			// yield a single Text node "abcd" rather than two siblings.
			Node prevSibling = currentContainer.getLastChild();
			if (prevSibling != null
				&& prevSibling.getNodeType() == Node.TEXT_NODE) {
				Text prevText = (Text) currentContainer.getLastChild();
				prevText.appendData(data);
			} else {
				Text text = doc.createTextNode(data);
				currentContainer.appendChild(text);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void ignorableWhitespace(char[] ch, int start, int length)
		throws SAXException {

		// Ignorable whitespace is kept as ordinary text unless the factory's
		// setIgnoringElementContentWhitespace flag was set.
		if (!attrs.ignoreElementWhitespace) {
			characters(ch, start, length);
		}

	}
}
