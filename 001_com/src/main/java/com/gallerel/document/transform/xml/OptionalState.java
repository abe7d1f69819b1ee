/*
 * Tracks one pass over an optional element's mapped destinations, noting whether any produced a
 * result and whether the rule's last mapped element was reached; skip and doEmit decide from these
 * two flags.
 */
package com.gallerel.document.transform.xml;

import org.w3c.dom.Element;

class OptionalState {
    private OptionalRule m_optionalRule = null;
    
    private boolean m_foundMapped = false;
    private boolean m_foundLast = false;
    
    OptionalState (OptionalRule rule) {
	m_optionalRule = rule;
    }

    Element getElement () {
	return m_optionalRule.getElement();
    }

    OptionalRule getOptionalRule() {
	return m_optionalRule;
    }
    
    void setMapState(ElementMapState mapState) {
	// Once the last element is found, later states are ignored, but that element's own result
	// still counts.
	if (!m_foundLast && mapState != null) {
	    Element elem = (Element)mapState.getDestNode();
	    m_foundLast = m_optionalRule.isLastMapped(elem);
	    if (!m_foundMapped && mapState.hasMappedResult()) {
		m_foundMapped = true;
	    }
	}
    }

    boolean skip() {
	return m_foundLast && !m_foundMapped;
    }

    boolean doEmit() {
	return m_foundMapped || m_foundLast;
    }
    
}
