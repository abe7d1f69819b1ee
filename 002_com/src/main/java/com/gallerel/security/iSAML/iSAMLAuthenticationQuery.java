package com.gallerel.security.iSAML;

import java.util.List;

import org.xml.sax.Attributes;

/**
 * This class represents an SAML AuthenticationQuery element.<br>
 **/

public class iSAMLAuthenticationQuery extends iSAMLQuery {

    /**
     * The tag is left open so that attributes can follow; toString closes it with ">".
     */
    static String authenticationQueryHeaderStart = "<" +
	iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX + "AuthenticationQuery ";
    static String authenticationQueryHeaderEnd = "</" +
	iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX + "AuthenticationQuery>\n";

    /**
     * Set together with m_confirmation_method; toString appends the confirmation method only when
     * this is true.
     */
    protected boolean m_confirmation_method_element = false;

    protected iSAMLConfirmationMethod m_confirmation_method = null;

    protected StringBuffer m_authentication_query_statement = null;

    private iSAMLFilter m_filter = null;

    /**
     * Written only by parse and setFilterElement; when true, toString adds the xsi:type attribute
     * and the filter body.
     */
    private boolean m_filter_element = false;

    // "Constructors"

    public iSAMLAuthenticationQuery() {
        setType(iSAMLQuery.Type.AuthenticationQuery);
    }

    public iSAMLAuthenticationQuery(iSAMLSubject subject) {
        setType(iSAMLQuery.Type.AuthenticationQuery);
        setSubjectElement(subject);
    }

    /**
     * Eats an iSAMLElement and sets appropriate internal structures.<br/>
     **/

    public boolean parse(iSAMLXMLElement isaml_element) {
	// Reads the AuthenticationMethod attribute, then the Subject, ConfirmationMethod and Filter
	// children. Any other child is skipped, and the method always returns true.
	iSAMLXMLElement an_isaml_element;
	Attributes current_attr_list = isaml_element.getAttributes();
	String qualified_name = null;

	if (current_attr_list != null) {
	    for (int index = 0; 
		 index < current_attr_list.getLength(); 
		 index++) {
		// The attribute is matched by local name, so a prefixed attribute still matches here.
		qualified_name = 
		    current_attr_list.getLocalName(index);
		if ((qualified_name != null) &&
		    qualified_name.equals("AuthenticationMethod")) {
		    m_authentication_method = 
			new String(current_attr_list.getValue(index));
		}
	    }
	}

	// Parse out child elements.
	List child_elements = isaml_element.getChildren();
	for (int index = 0; index < child_elements.size(); index++) {
	    an_isaml_element = (iSAMLXMLElement) child_elements.get(index);
	    if (an_isaml_element.getLocalName().equals("Subject")) {
		// Passes the current subject back to its own setter before parsing into m_subject_element,
		// so that field must already hold a subject.
		setSubjectElement(getSubjectElement());
		m_subject_element.parse(an_isaml_element);
	    } else if (an_isaml_element.getLocalName().equals
		       ("ConfirmationMethod")) {
		m_confirmation_method = new iSAMLConfirmationMethod
		    (an_isaml_element.getValue());
		m_confirmation_method_element = true;
	    } else if (an_isaml_element.getLocalName().equals("Filter")) {
		// A repeated Filter child replaces the earlier one, so only the last filter is kept.
		m_filter = new iSAMLFilter();
		m_filter_element = true;
		m_filter.parse(an_isaml_element);
	    }
	}
	return true;
    }

    /**
     * Get/Set the extention element, {@link 
     * com.gallerel.security.iSAML.iSAMLFilter}. If no such extension is 
     * specified, that attr is null and m_filter_element is false.
     **/

    public iSAMLFilter getFilterElement() {
	return m_filter;
    }

    public void setFilterElement(iSAMLFilter filter) {
	// Setting a null filter still sets the flag, and toString then calls toString on null.
	m_filter_element = true;
	m_filter = filter;
    }

    /**
     * Parses a query string and sets iSAML objects. The string arg is 
     * the string containted in the body of a request or response and 
     * utilizes the organizational and structural conventions 
     * described in named package to organize the query string data.
     **/

    public void parseQuery(String query) {
    }

    /**
     * Returns the query information in the correct format such that 
     * this string could be wrapped by a valid SOAP message body.
     **/

    public String writeQuery() {
	return new String("");
    }

    /**
     * String representation.
     **/

    public String toString() {
	// The buffer is rebuilt on every call, so repeated calls give the same text.
	m_authentication_query_statement = new StringBuffer
	    (authenticationQueryHeaderStart);
	if (m_filter_element) {
	    m_authentication_query_statement.append
		("\nxsi:type=\"it_sec:AuthenticationQueryType\"\n");
	}
	if (m_authentication_method != null) {
	    m_authentication_query_statement.append
	    (" AuthenticationMethod=\"" + m_authentication_method + "\"");
	}
	m_authentication_query_statement.append(">\n");
	// A subject is always written, so toString fails when getSubjectElement returns null.
	m_authentication_query_statement.append(getSubjectElement().toString());
	if (m_confirmation_method_element) {
	    m_authentication_query_statement.append
		(m_confirmation_method.toString());
	}
	if (m_filter_element) {
	    m_authentication_query_statement.append(m_filter.toString());
	}
	m_authentication_query_statement.append(authenticationQueryHeaderEnd);
	return m_authentication_query_statement.toString();
    }

}
