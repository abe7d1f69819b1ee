/*
 * Represents a SAML status code with an optional single sub-status code, converting between a
 * samlp:StatusCode element and the fixed Value constants. parse maps the Value attribute's text to
 * a constant and builds an iSAMLSubStatusCode from a SubStatusCode child. toString turns the
 * constant back into text and nests the sub-status code when one is present.
 */
package com.gallerel.security.iSAML;

import java.util.List;

import org.xml.sax.Attributes;

public class iSAMLStatusCode {
    static String           statusCodeHeaderStart = "<samlp:StatusCode ";
	static String			statusCodeHeaderEnd = "</samlp:StatusCode>\n";

	private Value			m_status;
	private iSAMLSubStatusCode m_sub_status_code = null;
	private StringBuffer	m_status_code_statement = null;

	public iSAMLStatusCode() {
	}

    public iSAMLStatusCode(Value status) {
		m_status = status;
	}
	
	/**
	 * A Value text other than the recognized samlp: names leaves the current status unchanged. If
	 * several SubStatusCode children match, each replaces the previous one, so only the last is
	 * kept. Always returns true.
	 */
	public boolean parse(iSAMLXMLElement source) {
		Attributes atts = source.getAttributes();
		String     qName = null;
		String	   value = null;

	    if(atts != null) {
			for(int j=0; j<atts.getLength(); j++) {
			    qName = atts.getQName(j);
	
	    		if((qName != null) && qName.equals("Value")) {
			    	value = new String(atts.getValue(j));

					if(value.equals("samlp:Success")) {
						setStatusCode(Value.Success);
					} else if(value.equals("samlp:Failure")) {
						setStatusCode(Value.Failure);
					} else if(value.equals("samlp:Requester")) {
						setStatusCode(Value.Requester);
					} else if(value.equals("samlp:Responder")) {
						setStatusCode(Value.Responder);
					} else if(value.equals("samlp:VersionMismatch") || value.equals("samlp:VersionMistmatch")) {
						setStatusCode(Value.VersionMismatch);
					}
			    }
			}
	    } 

		List children = source.getChildren();
		
        for(int i=0; i<children.size(); i++) {
			iSAMLXMLElement src = (iSAMLXMLElement)children.get(i);
			// These names are matched both with and without the samlp: prefix that iSAMLStatus matches.
			if(src.getQName().equals("SubStatusCode") || src.getQName().equals("samlp:SubStatusCode")) {
				if(src.getParent().getQName().equals("StatusCode") || src.getParent().getQName().equals("samlp:StatusCode")) {
					m_sub_status_code = new iSAMLSubStatusCode();
					m_sub_status_code.parse(src);
				}
			}
		}
		return true;
	}

	public void setStatusCode(Value status) {
		m_status = status;
    }
    
	/**
	 * Creates the sub-status code on first use and updates it afterwards; once it exists, toString
	 * writes an open element with a closing tag instead of a self-closing one.
	 */
	public void setSubStatusCodeValue(String value) {
		if(m_sub_status_code == null) {
	    	m_sub_status_code = new iSAMLSubStatusCode(value);
		} else {
			m_sub_status_code.setValue(value);
		}
    }

    /**
     * Returns the constant's number, for example 2 after parsing samlp:Responder, or 999 when no
     * status has been set.
     */
    public int getStatusCode() {
		if(m_status != null) {
	    	return m_status.getValue();
		}
		return 999;
	}

    /**
     * For example, Success with no sub-code gives a self-closing StatusCode with
     * Value="samlp:Success"; with no status at all, the Value attribute is left out.
     */
    public String toString() {
	m_status_code_statement = new StringBuffer(statusCodeHeaderStart);

	if(m_status != null) {
	    if(m_status.value() == Value.Success.value()) {
		m_status_code_statement.append(" Value=\"samlp:Success\"");
	    } else if(m_status.value() == Value.Failure.value()) {
		m_status_code_statement.append(" Value=\"samlp:Failure\"");
	    } else if(m_status.value() == Value.Requester.value()) {
		m_status_code_statement.append(" Value=\"samlp:Requester\"");
	    } else if(m_status.value() == Value.Responder.value()) {
		m_status_code_statement.append(" Value=\"samlp:Responder\"");
	    } else if(m_status.value() == Value.VersionMismatch.value()) {
		m_status_code_statement.append(" Value=\"samlp:VersionMismatch\"");
	    }
	}
		
	if(m_sub_status_code != null) {
	    m_status_code_statement.append(">\n");
	    m_status_code_statement.append(m_sub_status_code.toString());
	    m_status_code_statement.append(statusCodeHeaderEnd);
	} else { 
            m_status_code_statement.append("/>\n");
	}
	
	return m_status_code_statement.toString();
    }

    /**
     * The numbers are Success 0, Requester 1, Responder 2, VersionMismatch 3 and Failure 4, and
     * the private constructor makes these five the only instances; value() and getValue() return
     * the same number.
     */
    public static class Value {
		public static final int SUCCESS = 0;
		public static final int FAILURE = 4;
		public static final int RECEIVER = 1;
		public static final int SENDER = 2;
		public static final int VERSION_MISMATCH = 3;

		public static final Value Success = new Value(SUCCESS);
		public static final Value Requester = new Value(RECEIVER);
		public static final Value Responder = new Value(SENDER);
		public static final Value VersionMismatch = new Value(VERSION_MISMATCH);
		public static final Value Failure = new Value(FAILURE);

		private int m_value = 0;

		private Value(int value) {
			m_value = value;
		}	

		protected int value() {
			return m_value;
		}

		protected int getValue() {
	    	return m_value;
		}
    }    
}
