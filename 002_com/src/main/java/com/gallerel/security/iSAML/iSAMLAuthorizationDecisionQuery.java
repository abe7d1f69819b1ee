package com.gallerel.security.iSAML;

import java.util.List;

/**
 * This class represents an SAML AuthorizationDecisionQuery element.<br>
 **/
public class iSAMLAuthorizationDecisionQuery extends iSAMLQuery {
   
    static String authorizationQueryHeaderStart = "<" +
	iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX + 
	"AuthorizationDecisionQuery ";

    static String authorizationQueryHeaderEnd = "</" +
	iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX + 
	"AuthorizationDecisionQuery>\n";

    /**
     * This message is not used in the code shown here.
     */
    static final String ResourceMissingMsg = 
	"Resource is missing from AuthorizationDecisionQuery element";

    private StringBuffer m_authorization_query_statement = null;

    // "Constructors"

    public iSAMLAuthorizationDecisionQuery() {
        super(iSAMLQuery.Type.AuthorizationDecisionQuery);
	// This buffer is replaced in toString, so setting it here has no effect on the output.
	m_authorization_query_statement = new StringBuffer
	    (authorizationQueryHeaderStart);
    }

    public iSAMLAuthorizationDecisionQuery(iSAMLSubject subject) {
        super(iSAMLQuery.Type.AuthorizationDecisionQuery);
        // Sets the field directly, bypassing setSubjectElement.
        m_subject_element = subject;
    }

    /**
     * Eats an iSAMLElement and sets appropriate internal structures.<br/>
     **/

    public boolean parse(iSAMLXMLElement isaml_element) {
	iSAMLXMLElement an_isaml_element;
	List child_elements;
	iSAMLAction action = null;
	iSAMLEvidence evidence = null;

	// Parse out child elements.
	child_elements = isaml_element.getChildren();
	for (int index = 0; index < child_elements.size(); index++) {
	    an_isaml_element = 
	    (iSAMLXMLElement) child_elements.get(index);
	    // Only direct children of an AuthorizationDecisionQuery are handled, and the method always
	    // returns true.
	    if (an_isaml_element.getLocalName().
		equals("Subject") && 
		(an_isaml_element.getParent().
		 getLocalName().equals("AuthorizationDecisionQuery")) ) {
		// Passes the current subject back to its setter, so m_subject_element must already be
		// non-null before parse is called.
		setSubjectElement(getSubjectElement());
		m_subject_element.parse(an_isaml_element);
	    } else if (an_isaml_element.getLocalName().
		equals("Action") && 
		(an_isaml_element.getParent().
		 getLocalName().equals("AuthorizationDecisionQuery")) ) {
		action = new iSAMLAction();
		action.parse(an_isaml_element);
		// Every Action child is added, so repeated actions all appear in document order.
		insertAction(action);
	    } else if (an_isaml_element.getLocalName().
		equals("Evidence") &&
		(an_isaml_element.getParent().
		 getLocalName().equals("AuthorizationDecisionQuery")) ) {
		evidence = new iSAMLEvidence();
		evidence.parse(an_isaml_element);
		insertEvidenceElement(evidence);
		// toString writes evidence only while this flag is set; parse sets it, so anything that
		// fills the evidence list by another path must set it as well.
		m_evidence_element = true;
	    }
	}
	return true;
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
	m_authorization_query_statement = new StringBuffer
	    (authorizationQueryHeaderStart);

	// Resource is always written, as an empty value when it is unset.
	if (m_resource != null) {
	    m_authorization_query_statement.append
		(" Resource= " + "\""+ m_resource + "\"" + ">\n");
	}else {
	    m_authorization_query_statement.append
		(" Resource= " + "\"" + "\"" + ">\n");
	}

	if (m_subject_element != null) {
	    m_authorization_query_statement.append(m_subject_element.toString());
	}

	if (m_action_list != null) {
	    for (int index = 0; index < m_action_list.size(); index++) {
		iSAMLAction action = (iSAMLAction) m_action_list.get(index);
		m_authorization_query_statement.append(action.toString());
	    }
	}

	if (m_evidence_element) {
	    if (m_evidence_list != null) {
		for (int index = 0; index < m_evidence_list.size(); index++) {
		    iSAMLEvidence evidence = 
			(iSAMLEvidence) m_evidence_list.get(index);
		    m_authorization_query_statement.append(evidence.toString());
		}
	    }
	}
	m_authorization_query_statement.append
	    (authorizationQueryHeaderEnd);
	return m_authorization_query_statement.toString();
    }

}
