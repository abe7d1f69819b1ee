package com.gallerel.security.iSAML;

/**
 * This class contains the models the SAML Oasis StatusDetail element.
 */
public class iSAMLStatusDetail {

    /**
     * No namespace prefix is used here, unlike the other status elements.
     */
    static String  statusDetailHeaderStart    = "<StatusDetail";

    static String  statusDetailHeaderEnd      = "/>\n";

    /*
        The data of the StatusDetail
    */
    private String             m_value;
    
    /*
        The StringBuffer that contains the string rendition of this 
	class
    */
    private StringBuffer       m_status_detail_statement       = null;


    /**
     * parses an XML status detail element
     *
     * @param  ele The top element containing the SAML assertion statement
     *
     * @return true if the parsing is sucessful, false otherwise
     */
    public boolean parse(iSAMLXMLElement ele) {

        // Accepts any element and reads nothing from it, so the detail value is never filled in.
        return true;
    }

    /**
    *   Returns the XML representation of this status detail class
    *   as a <code>String</code> object
    *
    *   @return the XML represention as a string
    */
    public String toString() {
        // Always renders an empty self-closing element whatever m_value holds.
        m_status_detail_statement = new StringBuffer(statusDetailHeaderStart);

	m_status_detail_statement.append(statusDetailHeaderEnd);

	return m_status_detail_statement.toString();
    }

}
