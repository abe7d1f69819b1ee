package com.gallerel.security.iSAML;

/**
 * This class contains the models the SAML Oasis StatusMessage element.
 */
public class iSAMLStatusMessage {

    static String  statusMessageHeaderStart    = "<" +
(iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX) +
"StatusMessage";

    static String  statusMessageHeaderEnd      = "</" +
(iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX) +
"StatusMessage>\n";

    /*
        The data of the StatusMessage
    */
    private String             m_value;
    
    /*
        The StringBuffer that contains the string rendition of this 
	class
    */
    private StringBuffer       m_status_message_statement       = null;

    public iSAMLStatusMessage () {
    }


    public iSAMLStatusMessage(String data) {
        m_value = data;
    }


    /**
     * parses an XML status message element
     *
     * @param ele The top element of the XML StatusMessage element
     * @return true if the parsing is sucessful, false otherwise
     */
    public boolean parse(iSAMLXMLElement ele) {

	// grab the StatusMessage data
	setMessage(ele.getValue());

        return true;
    }



    /**
    *   Sets the message data for the status message
    *
    *   @param  message The StatusMessage data
    */
    public void setMessage(String message) {
	m_value = message;
    }


    /**
    *   Returns the message data of the status message
    *
    *   @return The StatusMessage data
    */
    public String getMessage() {
	return m_value;
    }


    /**
    *   Returns the XML representation of this status message class
    *   as a <code>String</code> object
    *
    *   @return the XML represention as a string
    */
    public String toString() {
        m_status_message_statement = new StringBuffer(statusMessageHeaderStart);

        // A null message renders as a self-closing element; an empty string still gets open and
        // close tags.
        if (m_value != null) {
	    m_status_message_statement.append(">");
	    m_status_message_statement.append(escapeXml(m_value));
	    m_status_message_statement.append(statusMessageHeaderEnd);
        } else {
            m_status_message_statement.append("/>\n");
        }

	return m_status_message_statement.toString();
    }

    /**
     * Escapes the five XML special characters so message text cannot break the markup; s must not
     * be null.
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
