/*
 * Reads and writes a SAML AuthorizationDecisionStatement element. parse maps the Decision
 * attribute to one of the inherited Decision constants and stores Resource. It then turns Subject,
 * Action and Evidence children into the inherited subject, action list and evidence list. toString
 * writes these back in the order decision, resource, subject, actions, evidence. Its output always
 * carries both a Decision and a Resource attribute, even when neither was set.
 */
package com.gallerel.security.iSAML;

import java.util.List;

import org.xml.sax.Attributes;

/**
 * This class represents an SAML AuthorizationDecisionStatement 
 * element.<br>
 **/
public class iSAMLAuthorizationDecisionStatement extends iSAMLStatement {

    /**
     * The open tag ends with a space and no ">", so toString can append the Decision and Resource
     * attributes before closing it.
     */
    static final String authorizationHeaderStart = "<" +
    iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX+"AuthorizationDecisionStatement ";

    static final String authorizationHeaderEnd = "</" + 
	iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX +
	"AuthorizationDecisionStatement>\n";

    static final String ResourceMissing =
	"Resource missing from AuthorizationDecisionStatement";

    static final String DecisionMissing =
	"Decision missing from AuthorizationDecisionStatement";

    /**
     * The buffer set by the constructors is replaced at the start of every toString call.
     */
    private StringBuffer m_authorization_statement = null;

    public iSAMLAuthorizationDecisionStatement() {
        setType(iSAMLStatement.Type.AuthorizationDecisionStatement);
	m_authorization_statement = new StringBuffer(authorizationHeaderStart);
    }

    public iSAMLAuthorizationDecisionStatement(Decision d) {
	// Unlike the no-argument constructor, this one passes the type to the superclass constructor
	// and sets the decision field directly.
	super(iSAMLStatement.Type.AuthorizationDecisionStatement);
	m_authorization_statement = new StringBuffer(authorizationHeaderStart);
	m_decision = d;
    }

    /**
     * Eats an iSAMLElement and sets appropriate internal structures.<br/>
     **/

    public boolean parse(iSAMLXMLElement isaml_element) {

	if (isaml_element == null) {
	    return false;
	}

	Attributes current_attr_list = isaml_element.getAttributes();
	String qualified_name = null;
	String decision = null;
	String resource = null;

	if (current_attr_list != null) {
	    for (int index = 0; 
		 index < current_attr_list.getLength(); 
		 index++) {
		qualified_name = current_attr_list.getQName(index);
		// The match is exact and case-sensitive, so a value such as "permit" leaves the decision
		// unchanged.
		if (qualified_name.equals("Decision")) {
		    decision = new String(current_attr_list.getValue(index));
		    if (decision.equals("Permit")) {
			this.setDecision(iSAMLStatement.Decision.Permit);
		    } else if (decision.equals("Indeterminate")) {
			this.setDecision(iSAMLStatement.Decision.
					 Indeterminate);
		    } else if (decision.equals("Deny")) {
			this.setDecision(iSAMLStatement.Decision.Deny);
		    }
		} else if (qualified_name.equals("Resource")) {
		    resource = new String(current_attr_list.getValue(index));
		    this.setResource(resource);
		}
	    }
	}

	List child_elements = isaml_element.getChildren();
	// Returns false when there is no child list, but the Decision and Resource attributes have
	// already been applied by then.
	if (child_elements == null) {
	    return false;
	}

	for (int index = 0; index < child_elements.size(); index++) {
	    iSAMLXMLElement an_isaml_element = (iSAMLXMLElement) child_elements.
		get(index);
	    // Each child counts only when its parent's local name is AuthorizationDecisionStatement;
	    // children with other names are skipped.
	    if (an_isaml_element.getLocalName().
		equals("Subject") && 
		(an_isaml_element.getParent().
		 getLocalName().equals("AuthorizationDecisionStatement")) ) {
		// Parses into the existing subject object, so repeated Subject children fill that same
		// object.
		this.getSubjectElement().parse(an_isaml_element);
	    } else if (an_isaml_element.getLocalName().
		equals("Action") && 
		(an_isaml_element.getParent().
		 getLocalName().equals("AuthorizationDecisionStatement")) ) {
		iSAMLAction action = new iSAMLAction();
		action.parse(an_isaml_element);
		// Actions are appended in document order, and toString writes them in that order.
		this.insertAction(action);
	    } else if (an_isaml_element.getLocalName().
		equals("Evidence") && 
		(an_isaml_element.getParent().
		 getLocalName().equals("AuthorizationDecisionStatement")) ) {
		iSAMLEvidence evidence = new iSAMLEvidence();
		evidence.parse(an_isaml_element);
		this.insertEvidenceElement(evidence);
	    }
	}
	return true;
    }

    /**
     * Returns the statement's string representation.
     **/

    public String toString() {
	m_authorization_statement = new StringBuffer(authorizationHeaderStart);
	if (m_decision != null) {
	    m_authorization_statement.append(" Decision=\"");
	    // Decisions are compared by int code; a code matching none of the three branches yields an
	    // empty Decision="" value.
	    if (m_decision.value() == iSAMLStatement.Decision.Deny.value()) {
		m_authorization_statement.append("Deny");
	    }else if (m_decision.value() == iSAMLStatement.Decision.
		      Indeterminate.value()) {
		m_authorization_statement.append("Indeterminate");
	    }else if (m_decision.value() == iSAMLStatement.Decision.
		      Permit.value()) {
		m_authorization_statement.append("Permit");
	    }
	    m_authorization_statement.append("\"");
	}else {
	    // A null decision is written as Deny. With no resource either, the tag reads
	    // Decision="Deny" Resource="" followed by ">".
	    m_authorization_statement.append(" Decision=\"");
	    m_authorization_statement.append("Deny");
	    m_authorization_statement.append("\"");
	}
	if (m_resource != null) {
	    m_authorization_statement.append
		(" Resource=\"" + m_resource + "\"" );
	}else {
	    m_authorization_statement.append
		(" Resource=\"" + "\"" );
	}
	m_authorization_statement.append(">\n");
	if (getSubjectElement() != null) {
	    m_authorization_statement.append(getSubjectElement().toString());
	}
	if (m_action_list != null) {
	    for (int index = 0; index < m_action_list.size(); index++) {
		iSAMLAction action = (iSAMLAction) m_action_list.get(index);
		m_authorization_statement.append(action.toString());
	    }
	}
	// Evidence is written whenever the list exists, with no separate flag.
	if (m_evidence_list != null) {
	    for (int index = 0; index < m_evidence_list.size(); index++) {
		iSAMLEvidence evidence =  
		    (iSAMLEvidence) m_evidence_list.get(index);
		m_authorization_statement.append(evidence.toString());
	    }
	}
	m_authorization_statement.append(authorizationHeaderEnd);
	return m_authorization_statement.toString();
    }
}
