package com.gallerel.document.schema;

import com.gallerel.document.validation.ContentValidator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * This class decorates ContentValidator, adding for the following:
 *     1. Checks if the child element is allowed 
 *     2. Collect node values
 */
public class XdiContentValidator extends ContentValidator {
	/**
	 * Pushed in place of an element that the SVM cannot match, so that the eTag later stays
	 * balanced.
	 */
	private final static int fakeElem = -2;

	// The SVM used here
	private final XdiSVM                   	m_xdiSVM = new XdiSVM();
	private final NodeValue           		m_nodeValue = new NodeValue();
	private XdiSchema	m_schema;
	
    private static final int INVALID = -1;

	public XdiContentValidator() throws SAXException {
		super(false);
	}
	
    public void setSchema(XdiSchema schema) {
		m_schema = schema;
        m_xdiSVM.setSchema(schema);
		// Schema strings are interned, because the lookups compare names by reference.
		m_schema.internStrings();
    }

    public final void reset() throws SAXException {

		// Reset the super class
		super.reset();
		// Reset other stuff
		m_nodeValue.reset();
    }

    // Resets the other data stuff in this class
    protected final void resetOthers() throws SAXException {

		// Call the super class
		super.resetOthers();
		m_xdiSVM.reset();
    }

	// Get notified of start of element
    public final void startElement(String namespaceURI, String localName,
								   String qName, Attributes atts)
		throws SAXException {

		// Check if element is allowed only
		try {
			// Reset the node value
			m_nodeValue.reset();

			// Push the SVM onto the stack
			int node = m_xdiSVM.getNextElemByName(localName);
			// An unknown element is still pushed as fakeElem, so every sTag gets a matching eTag.
			if (node == INVALID) {
				// Put a fake value here to avoid complaining in eTag later
				m_xdiSVM.sTag(fakeElem);
			} else if (node == fakeElem) {
				// The super class is ignoring the stuff inside this element
				// so push a fake element here
				m_xdiSVM.sTag(fakeElem);
			}
		} catch (XdiSchemaException e) {
			SAXException se = new SAXParseException("There was an error occurred during processing element '" + localName + "'.", locator, e);
			throw se;
		}

		// Call the super class
		super.startElement(namespaceURI, localName, qName, atts);
		return;
    }

	// Get notification of characters in an element
    public final void characters(char[] ch, int start, int length)
  		throws SAXException {

		// Grab the value
		m_nodeValue.append(ch, start, length);

		// Call the super class
		super.characters(ch, start, length);
		return;
    }

	// Get notified of end of the element
    public void endElement(String namespaceURI, String localName,
						   String qName) throws SAXException {

		// Take off the node and report upstream if leaf
		try {
			String val = null;
			if (m_nodeValue.getValue() != null) {
				val = m_nodeValue.getValue().toString();
			}
	
			// Reset the values
			m_nodeValue.reset();
	
			// Current element
			int node = m_xdiSVM.getCurElem();
			m_xdiSVM.getCurElemStatus();

            if (node != INVALID) {
                // An empty or missing text takes the element's schema default, if it has one.
                if ((val == null || val.length() == 0) && m_schema.getDefault(node) != null) {
                    val = m_schema.getDefault(node);
                } 

                if (m_schema.isLeaf(node)) {
                    try {
                        // Leaf text is handed over once, at the end tag, because characters() may
                        // arrive in several chunks.
                        m_xdiSVM.chars(val,true,new XdiSVM.NormalizedValue()); // should be called only *once* for a text node viz. available at endElement
                    } catch (XdiSchemaException ex) {
                        // type mismatches of the value are ignored here
                    }
                } 
			}

			// Send upstream
			m_xdiSVM.eTag(localName);
		} catch (XdiSchemaException e) {
		    SAXException se = new SAXException(e);
		    throw se;
		}

	// Call the super class
		super.endElement(namespaceURI, localName, qName);
    }


    // Private class to encapsulate the NodeValue
	private class NodeValue {
		/**
		 * Tells "no characters seen" apart from empty text: getValue returns null until append is
		 * called.
		 */
		private boolean m_hasValue;

		// The value string buffer
		private final StringBuffer m_value = new StringBuffer();

		// Constructor
		NodeValue() {
		    m_hasValue = false;
		}

		// Resets the value string buffer
		void reset() {
			m_value.delete(0, m_value.length());
			m_hasValue = false;
		}

		// Returns the value
		StringBuffer getValue() {
			if (m_hasValue)
				return m_value;
			else
				return null;
		}

	      // Appends the buffer
		void append(char[] ch, int start, int length) {
			m_value.append(ch, start, length);
			m_hasValue = true;
		}

    }

}
