/*
 * Holds the value of a SAML sub-status code, read from an element's Value attribute and written
 * back as an unprefixed, self-closing SubStatusCode element.
 */
package com.gallerel.security.iSAML;

import org.xml.sax.Attributes;

public class iSAMLSubStatusCode {
	static String subStatusCodeHeaderStart = "<SubStatusCode ";	
	static String subStatusCodeHeaderEnd = "</SubStatusCode>\n";	
	private String m_value;
	private StringBuffer m_sub_status_code_statement = null;
	
	public iSAMLSubStatusCode() {
	}
	
    	public iSAMLSubStatusCode(String value) {
		m_value = value;
	}
	
	/**
	 * Returns true whether or not there are attributes. When several attributes are named Value,
	 * the last one wins; without one, the stored value is kept.
	 */
	public boolean parse(iSAMLXMLElement source) {    	
	    	Attributes atts = source.getAttributes();
	    	String 	   qName = null;
	   	String     value = null;
	    	
	    	if(atts != null) {
			for(int j=0; j<atts.getLength(); j++) {
			    	qName = atts.getQName(j);
	    			
	    			if((qName != null) && qName.equals("Value")) {
		    		   	value = new String(atts.getValue(j));
		    		   	setValue(value);
			    	}
	    		}
		    	return true;
		} 
	    	
	    	return true;
	}   
	
	private static String escapeXml(String value) {
		StringBuffer buf = new StringBuffer(value.length());
		for(int i=0; i<value.length(); i++) {
			char c = value.charAt(i);
			switch(c) {
				case '&': buf.append("&amp;"); break;
				case '<': buf.append("&lt;"); break;
				case '>': buf.append("&gt;"); break;
				case '"': buf.append("&quot;"); break;
				case '\'': buf.append("&apos;"); break;
				default: buf.append(c);
			}
		}
		return buf.toString();
	}

	public void setValue(String value) {
	    	m_value = value;
    	}
   
        /**
         * The element is always self-closing and the value is escaped, so a&b becomes
         * Value="a&amp;b"; a null value is written as an empty Value attribute.
         */
        public String toString() {  	
	    	m_sub_status_code_statement = new StringBuffer(subStatusCodeHeaderStart);
	    	
	    	if(m_value != null) {
		    	m_sub_status_code_statement.append(" Value=\"" + escapeXml(m_value) + "\"/>\n");
		} else {
			m_sub_status_code_statement.append(" Value=\"\"/>\n");
	    	}
	    	
	    	return m_sub_status_code_statement.toString();
    	}
}
