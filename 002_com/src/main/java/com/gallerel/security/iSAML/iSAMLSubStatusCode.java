package com.gallerel.security.iSAML;

import org.xml.sax.Attributes;

/**
 * This class contains the models the SAML Oasis SubStatusCode element.
 */
public class iSAMLSubStatusCode {
    /**
     * The trailing space precedes " Value=", giving two spaces before the attribute.
     */
    static String  subStatusCodeHeaderStart    = "<SubStatusCode ";

    static String  subStatusCodeHeaderEnd      = 
                                   "</SubStatusCode>\n";

    /*
        The value of the SubStatusCode
    */
    private String             m_value;
    
    /*
        The StringBuffer that contains the string rendition of this 
	class
    */
    private StringBuffer       m_sub_status_code_statement       = null;

    public iSAMLSubStatusCode () {
    }


    public iSAMLSubStatusCode(String value)
    {
        m_value = value;
    }


    /**
     * parses an XML SubStatusCode element
     *
     * @param  ele The top element containing the SAML assertion statement
     *
     * @return true if the parsing is sucessful, false otherwise
     */
    public boolean parse(iSAMLXMLElement ele) 
    {
	Attributes mapAttrs = ele.getAttributes();

	// iterate for the SubStatusCode
	if ( mapAttrs != null ) {
	    for (int i = 0; i < mapAttrs.getLength(); i++) {
		String name = mapAttrs.getQName(i);
                String value = null;
		
		// A later Value attribute overwrites an earlier one.
		if ( name != null && name.equals("Value") ) {
		    value = new String(mapAttrs.getValue(i));

		    setValue(value);
		}
	    }
	}

        return true;
    }

    /**
    *   Sets the value of the SubStatusCode element
    *
    *   @param  value The value of the SubStatusCode element
    */
    public void setValue(String value) {
	m_value = value;
    }



    /**
    *   Returns the XML representation of this SubStatusCode class
    *   as a <code>String</code> object
    *
    *   @return the XML represention as a string
    */
    public String toString() {
        m_sub_status_code_statement = new StringBuffer(subStatusCodeHeaderStart);

        // A null value still writes an empty Value attribute, so the element always carries it.
        if (m_value != null) {
            m_sub_status_code_statement.append(
                          " Value=\"" + escapeXml(m_value) + "\"/>\n");
	} 
	else {
            m_sub_status_code_statement.append(
                          " Value=\"\"/>\n");
        }

	return m_sub_status_code_statement.toString();
    }

    /**
     * Escaping keeps quotes in the value from ending the attribute early; s must not be null.
     */
    private static String escapeXml(String s) {
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&':  buf.append("&amp;");  break;
                case '<':  buf.append("&lt;");   break;
                case '>':  buf.append("&gt;");   break;
                case '"':  buf.append("&quot;"); break;
                case '\'': buf.append("&apos;"); break;
                default:   buf.append(c);
            }
        }
        return buf.toString();
    }
}
