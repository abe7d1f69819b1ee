/*
 * Gathers, from the map rules under one optional element, whether any rule supplies a default
 * value and which destination element ranks last, for later checks through isLastMapped and
 * hasMappedDefault.
 */
package com.gallerel.document.transform.xml;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

// REVISIT: Use this object to add cached values to an Optional element
class OptionalRule {
    private Element m_element = null;
    private Element m_lastMapped = null;
    private boolean m_hasDefault = false;

    OptionalRule (Element elem) {
	m_element = elem;
    }

    // Get the <optional> element node
    Element getElement () {
	return m_element;
    }

    boolean isLastMapped(Element elem) {
	return (m_lastMapped == elem);
    }

    boolean hasMappedDefault() {
	return m_hasDefault;
    }
    
    void setMapRule (MapRule mapRule) {
	/* Set hasDefault flag */
	if (!m_hasDefault && mapRule.getDefaultValue() != null) {
	    m_hasDefault = true;
	}

	/* Set lastMapped (last in parent's child ordering) */
	Node node = mapRule.getDestNode();
	// An attribute destination is represented by its owner element.
	Element elem = (node.getNodeType() == Node.ELEMENT_NODE) ?
	    (Element)node : ((Attr)node).getOwnerElement();

	// The first rule always sets the candidate; later rules replace it only when
	// XMLTransformerUtil.expects, given the optional element, the current and the new element,
	// returns true.
	if (m_lastMapped == null || 
	    XMLTransformerUtil.expects(m_element, m_lastMapped, elem)) {
	    m_lastMapped = elem;
	}
    }

    public String toString () {
	StringBuffer sb = new StringBuffer();
	sb.append("\n  <optionalRule")
	  .append(" destPath=\"")
	  .append(DOMTreeWalker.getXPath(m_element))
	  .append('"')
	  .append(" hasDefault=\"")
	  .append(m_hasDefault)
	  .append('"')
	  .append(" lastMappedDestPath=\"")
	  .append(DOMTreeWalker.getXPath(m_lastMapped))
	  .append('"')
	  .append("/>");
	
	return sb.toString();
    }
}
