/*
 * Wraps one status message text and writes it as a samlp:StatusMessage element with the text
 * escaped; parse copies the element's value.
 */
package com.gallerel.security.iSAML;

public class iSAMLStatusMessage {
    static String 	statusMessageHeaderStart = "<samlp:StatusMessage";
    static String 	statusMessageHeaderEnd   = "</samlp:StatusMessage>\n";
    private String	 m_value;
    private StringBuffer   m_status_message_statement = null;
	
    public iSAMLStatusMessage() {
    }

    public iSAMLStatusMessage(String value) {
        m_value = value;
    }

    public boolean parse(iSAMLXMLElement source) {
       setMessage(source.getValue());
       return true;
    }	

    /**
     * Applies the same five-character escaping as the attribute escaper in iSAMLStatement, here to
     * element content.
     */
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

    public void setMessage(String value) {
       m_value = value;
    }

    /**
     * For example, the text a<b becomes <samlp:StatusMessage>a&lt;b</samlp:StatusMessage>, while a
     * null message gives a self-closing element.
     */
    public String toString() {
       m_status_message_statement = new StringBuffer(statusMessageHeaderStart);

       if(m_value != null) {
          m_status_message_statement.append(">");
          m_status_message_statement.append(escapeXml(m_value));
          m_status_message_statement.append(statusMessageHeaderEnd);
       } else {
          m_status_message_statement.append("/>\n");
       }
       return m_status_message_statement.toString();
    }	
}
