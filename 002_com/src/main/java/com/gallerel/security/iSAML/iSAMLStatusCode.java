package com.gallerel.security.iSAML;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.NamespaceSupport;

/**
 * This class contains the models the SAML Oasis StatusCode element.
 */
public class iSAMLStatusCode {
    /**
     * Integer codes are not in declaration order, so compare them by constant, never by position;
     * SUCCESS is 0 and FAILURE is 4.
     */
    public static class Value {
        public static final int           SUCCESS             = 0;
        public static final int           FAILURE             = 4;

	public static final int           RECEIVER            = 1;
	public static final int           SENDER              = 2;
	public static final int           VERSION_MISMATCH    = 3;
	
	public static final Value Success           = new Value(SUCCESS);

	/**
	 * Requester carries the RECEIVER code and Responder the SENDER code; toString maps RECEIVER
	 * back to "Requester", so the pairing must stay matched on both sides.
	 */
	public static final Value Requester         = new Value(RECEIVER);

	public static final Value Responder         = new Value(SENDER );

	public static final Value VersionMismatch   = 
	                           new Value(VERSION_MISMATCH);

	public static final Value Failure           = new Value(FAILURE);

        private int m_value;

        /**
         * Private, so the five static instances are the only Values that can exist and may be
         * compared by identity.
         */
        private Value(int index) {
            m_value = index;
        }
       
        protected int value() {
            return m_value;
        }

	/**
	 * Returns the integer value of this status code.
	 * @return int The value of this status code
	 */
        protected int getValue() {
            return m_value;
        }
    }

    /**
     * The trailing space leaves room for the Value attribute, which itself starts with a space, so
     * the output reads "<prefixStatusCode  Value=...".
     */
    static String  statusCodeHeaderStart    = "<" +
(iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX) + "StatusCode ";

    static String  statusCodeHeaderEnd      = "</" +
(iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX) + "StatusCode>\n";

    /*
        The top level status type of the StatusCode:
           Value
    */
    private Value             m_status;

    /*
        The sub status element attached to the StatusCode
    */
    private iSAMLSubStatusCode     m_sub_status_code            = null;


    /*
        The StringBuffer that contains the string rendition of this 
	class
    */
    private StringBuffer       m_status_code_statement       = null;

    public iSAMLStatusCode() {}

    
    /**
     * Create an instance with the specified values
     * @param status.
     */
    public iSAMLStatusCode(Value status) {
        m_status = status;
    }

    /**
     * parses an XML status code element
     *
     * @param  ele The top element containing the SAML assertion statement
     *
     * @return true if the parsing is sucessful, false otherwise
     */
    public boolean parse(iSAMLXMLElement ele) {
        // Only the last recognised Value attribute wins; an unrecognised name leaves the previous
        // status, or null, in place.
        Attributes mapAttrs = ele.getAttributes();

	// iterate for the StatusCode
	if ( mapAttrs != null ) {
	    for (int i = 0; i < mapAttrs.getLength(); i++) {
		String name = mapAttrs.getQName(i);
                String value = null;
		
		if (name != null && name.equals("Value")) {
		    value = new String(mapAttrs.getValue(i));
                    // Convert the value name into the runtime 
                    // enumeration types.
                    NamespaceSupport namespaces =
                        iSAMLNamespace.getNamespaceSupport();
                    // processName fills the array with URI, local name and raw name, and returns
                    // null when the prefix is undeclared, which every branch below checks.
                    String nameParts[] = new String[3];
                    nameParts = 
                        namespaces.processName(value, nameParts, true);

                    // A value matches when it has no namespace or the protocol namespace, and the
                    // local name is compared ignoring case, so "samlp:success" and "Success" both
                    // map to Success.
                    if ((nameParts != null) &&
                            (("".equals(nameParts[0])) ||
                             (iSAMLNamespace.PROTOCOL_URI.equals(
                                                     nameParts[0]))) &&
                            ("Success".equalsIgnoreCase(nameParts[1]))) {
			setStatusCode(iSAMLStatusCode.Value.Success);
                    } else if ((nameParts != null) &&
                            (("".equals(nameParts[0])) ||
                             (iSAMLNamespace.PROTOCOL_URI.equals(
                                                     nameParts[0]))) &&
                            ("Failure".equalsIgnoreCase(nameParts[1]))) {
			setStatusCode(iSAMLStatusCode.Value.Failure);
                    } else if ((nameParts != null) &&
                            (("".equals(nameParts[0])) ||
                             (iSAMLNamespace.PROTOCOL_URI.equals(
                                                     nameParts[0]))) &&
                            ("Requester".equalsIgnoreCase(nameParts[1]))) {
			setStatusCode(iSAMLStatusCode.Value.Requester);
                    } else if ((nameParts != null) &&
                            (("".equals(nameParts[0])) ||
                             (iSAMLNamespace.PROTOCOL_URI.equals(
                                                     nameParts[0]))) &&
                            ("Responder".equalsIgnoreCase(nameParts[1]))) {
			setStatusCode(iSAMLStatusCode.Value.Responder);
                    } else if ((nameParts != null) &&
                            (("".equals(nameParts[0])) ||
                             (iSAMLNamespace.PROTOCOL_URI.equals(
                                                     nameParts[0]))) &&
                            ("VersionMismatch".equalsIgnoreCase(nameParts[1]))) {
			setStatusCode(
                            iSAMLStatusCode.Value.VersionMismatch);
                    }

                    // The shared NamespaceSupport is reset after each lookup so declarations do
                    // not carry over into the next parse.
                    if (namespaces != null) {
                        namespaces.reset();
                    }
                }
            }
        }

	// process the child elements
        List children = ele.getChildren();
        // Each SubStatusCode child replaces the previous one, so only the last is kept.
        for (int i = 0; i < children.size(); i++) {
            iSAMLXMLElement child =
                          (iSAMLXMLElement)children.get(i);

            if (child.getLocalName().equals("SubStatusCode") &&
                child.getParent().getLocalName().equals("StatusCode") ) {
                m_sub_status_code =
                    new iSAMLSubStatusCode();
                m_sub_status_code.parse(child);
            }
        }

        return true;
    }

    /**
    *   Sets the top level status code element   
    *
    *   @param  status The  top level status code value
    */
    public void setStatusCode(Value status) {
        m_status = status;
    }


    /**
    *   Sets the value attribute of the substatus code
    *
    *  @param  value The substatus code value
    */
    public void setSubStatusCodeValue(String value) {
        // Reuses an existing sub status so a parsed one keeps its object and only the value
        // changes.
        if (m_sub_status_code == null) {
            m_sub_status_code = new iSAMLSubStatusCode(value);        
        } else {
            m_sub_status_code.setValue(value);        
        }
    }

    /**
    *   Returns the top-level status code
    *
    *   @return status code enumeration
    */
    public int getStatusCode () {
        // 999 is returned when no status has been set, which is outside every Value code (0 to 4).
        if (m_status != null) {
            return m_status.getValue();
        } else {
            return 999;
        }
    }

    /**
    *   Returns the XML representation of this status code class
    *   as a <code>String</code> object
    *
    *   @return the XML represention as a string
    */
    public String toString() {
        // The buffer is rebuilt on every call, so repeated calls give the same text.
        m_status_code_statement = new StringBuffer(statusCodeHeaderStart);

        if (m_status != null) {
            if (m_status.value() == Value.SUCCESS) {
                m_status_code_statement.append(
                     " Value=\"" + iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX +
                         "Success\"");
            } else if (m_status.value() == Value.FAILURE) {
                 m_status_code_statement.append(
                     " Value=\"" + iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX +
                         "Failure\"");
            } else if (m_status.value() == Value.RECEIVER) {
                 m_status_code_statement.append(
                     " Value=\"" + iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX +
                         "Requester\"");
            } else if (m_status.value() == Value.SENDER) {
                 m_status_code_statement.append(
                     " Value=\"" + iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX +
                         "Responder\"");
            } else if (m_status.value() == Value.VERSION_MISMATCH) {
                 m_status_code_statement.append(
                     " Value=\"" + iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX +
                         "VersionMismatch\"");
            }
        }


        // With a sub status the element gets a body and a closing tag; without one it is
        // self-closed.
        if (m_sub_status_code != null) {
            m_status_code_statement.append(">\n");
            m_status_code_statement.append(
                        m_sub_status_code.toString());
	    // close the </<NS>StatusCode> element
            m_status_code_statement.append(statusCodeHeaderEnd);
	}
	else {
            // close the </<NS>StatusCode> element
            m_status_code_statement.append("/>\n");
	}

	return m_status_code_statement.toString();
    }

}
