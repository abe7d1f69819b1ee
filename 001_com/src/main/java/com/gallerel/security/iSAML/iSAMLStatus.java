/*
 * Holds a SAML protocol status made of a status code and a list of status messages, filled either
 * by parse from an iSAMLXMLElement tree or by the setters. toString writes a samlp:Status element
 * whose body is the status code's own XML.
 */
package com.gallerel.security.iSAML;

import java.util.LinkedList;
import java.util.List;

public class iSAMLStatus {
    static String           statusHeaderStart = "<samlp:Status>\n";
    static String			statusHeaderEnd = "</samlp:Status>\n"; 
    private LinkedList      m_status_message_list = null;
    private iSAMLStatusCode m_status_code = null;
    private StringBuffer    m_status_statement = null;
    
    public iSAMLStatus() { }
    
    public iSAMLStatus(iSAMLStatusCode.Value status) {
       
       if(m_status_code == null) {
		    m_status_code = new iSAMLStatusCode(status);	    
       } else {
	    	m_status_code.setStatusCode(status);
       }  
       
       m_status_statement = new StringBuffer(statusHeaderStart);    
    }

    /**
     * Reads only the direct children of source and keeps a recognized child only when its parent
     * is named samlp:Status. A later StatusCode child replaces an earlier one, and the text of
     * both StatusMessage and StatusDetail children is added as a message. Always returns true.
     */
    public boolean parse(iSAMLXMLElement source) {
        List children = source.getChildren();
		
	for(int i=0; i<children.size(); i++) {			
            iSAMLXMLElement src = (iSAMLXMLElement)children.get(i);
			
            if(src.getQName().equals("samlp:StatusCode")) {
		if(src.getParent().getQName().equals("samlp:Status")) {
	    	    m_status_code = new iSAMLStatusCode();
                    m_status_code.parse(src);
                }                
            } else if(src.getQName().equals("samlp:StatusMessage")) {
			
                if(src.getParent().getQName().equals("samlp:Status")) {
					
                    insertStatusMessage(src.getValue());
		}
            } else if(src.getQName().equals("samlp:StatusDetail")) {
			
                if(src.getParent().getQName().equals("samlp:Status")) {
					
                    insertStatusMessage(src.getValue());
		}
            }
        }
	return true;
    }
	
    /**
     * Creates the list on the first call; addFirst on the new empty list and add both place the
     * message at the end, so messages stay in arrival order. Always returns true, even for a null
     * message.
     */
    public boolean insertStatusMessage(String status_message) {
   
	if(m_status_message_list == null) {
		
	    m_status_message_list = new LinkedList();
			
	    m_status_message_list.addFirst(new iSAMLStatusMessage(status_message));			 
	} else {
	    m_status_message_list.add(new iSAMLStatusMessage(status_message));			 
	}

	return true;
    }

	
    public void setStatusDetail() {
    }

    /**
     * A null value is ignored; otherwise the existing code object is updated in place, or created
     * if there is none.
     */
    public void setStatusCodeValue(iSAMLStatusCode.Value status_value) {
	
	if(status_value != null) {
	    if(m_status_code == null) {
		m_status_code = new iSAMLStatusCode(status_value);
	    } else {
		m_status_code.setStatusCode(status_value);
	    }
	}
    }

    public iSAMLStatusCode getStatusCode() {
	return m_status_code;
    }
    
    /**
     * Rebuilt on each call; without a status code, the result is only the opening and closing
     * Status tags.
     */
    public String toString() {
	m_status_statement = new StringBuffer(statusHeaderStart);

		
	if(m_status_code != null) {
	    m_status_statement.append(m_status_code.toString());
	}
		
	m_status_statement.append(statusHeaderEnd);
	return m_status_statement.toString();
    }
    
}
