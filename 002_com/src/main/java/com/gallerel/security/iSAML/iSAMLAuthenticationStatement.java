/*
 * Reads and writes a SAML assertion AuthenticationStatement element. parse takes the
 * AuthenticationInstant and AuthenticationMethod attributes from a parsed XML element and passes
 * them to the inherited setters. It then hands a Subject child to the inherited subject element
 * and builds a SubjectLocality from a SubjectLocality child. toString turns those same inherited
 * fields back into markup, and gives only a newline when there is no subject element. MethodType
 * is a closed set of constant instances, each holding a private int code.
 */
package com.gallerel.security.iSAML;

import java.util.List;

import org.xml.sax.Attributes;

/**
 * This class represents an SAML AuthenticationStatement element.<br>
 **/
public class iSAMLAuthenticationStatement extends iSAMLStatement {


    /**
     * The open tag ends with a space and no ">", so toString can append attributes before closing
     * it.
     */
    static final String authenticationStatementHeaderStart = "<" +
	iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX + "AuthenticationStatement ";

    static final String authenticationStatementHeaderEnd = "</" + 
	iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX+"AuthenticationStatement>\n";

    /**
     * Replaced by a new buffer on every toString call, so it only ever holds the last output.
     */
    private StringBuffer m_authentication_statement = null;

    // Constructors.

    public iSAMLAuthenticationStatement() {
        setType(iSAMLStatement.Type.AuthenticationStatement);
    }

    /**
     * Eats an iSAMLElement and sets appropriate internal structures.<br/>
     **/

    public boolean parse(iSAMLXMLElement isaml_element) {

	iSAMLXMLElement an_isaml_element;
	String an_attr_name = null;
	String auth_instant = null;
	String auth_meth = null;

	Attributes current_attr_list = isaml_element.getAttributes();

	if (current_attr_list != null) {
	    for (int index = 0; 
		 index < current_attr_list.getLength(); 
		 index++) {

		// Attributes are matched by qualified name, so a prefixed name such as
		// "x:AuthenticationMethod" matches neither branch and is ignored.
		an_attr_name = current_attr_list.getQName(index);

		if (an_attr_name.equals("AuthenticationInstant")) {
		    auth_instant = new String(current_attr_list.
						     getValue(index));
		} else if (an_attr_name.equals("AuthenticationMethod")) {
		    auth_meth = new String(current_attr_list.getValue(index));
		}
	    }
	}

	// Both setters are called even when an attribute was absent, in which case they receive null.
	setAuthenticationInstantString(auth_instant);
	setAuthenticationMethod(auth_meth);

	// Parse out child elements.
	List child_elements = isaml_element.getChildren();
	for (int index = 0; index < child_elements.size(); index++) {
	    an_isaml_element = 
		(iSAMLXMLElement) child_elements.get(index);
	    // A child is taken only when its name matches and its parent's local name is
	    // AuthenticationStatement; children with other names are skipped.
	    if (an_isaml_element.getLocalName().
		equals("Subject") && 
		(an_isaml_element.getParent().
		 getLocalName().equals("AuthenticationStatement")) ) {
		// Parses into the existing subject object, so a second Subject child is parsed into that
		// same object.
		getSubjectElement().parse(an_isaml_element);
	    }else if (an_isaml_element.getLocalName().
		      equals("SubjectLocality") && 
		      (an_isaml_element.getParent().
		       getLocalName().equals("AuthenticationStatement"))
		      ) {
		iSAMLSubjectLocality subject_locality = 
		    new iSAMLSubjectLocality();
		subject_locality.parse(an_isaml_element);
		// A later SubjectLocality child replaces an earlier one.
		m_subject_locality = subject_locality;
	    }
	}
	// Returns true once the loop ends; the results of the child parse calls are not checked.
	return true;
    }

    /**
     * Returns the statement's string representation.
     **/

    public String toString() {
	m_authentication_statement = new StringBuffer
	    (authenticationStatementHeaderStart);
	// Without an instant string the issue instant, which carries its own quotes, is written in
	// its place; otherwise the stored instant string is written as the quoted value.
	if (m_authentication_instant_string == null) {
	    m_authentication_statement.append(" AuthenticationInstant=");
	    m_authentication_statement.append(getIssueInstant());
	} else {
	    m_authentication_statement.append
		(" AuthenticationInstant=\"" + m_authentication_instant_string + "\"");
	}
	// ">" closes the start tag after AuthenticationMethod, or alone without a method.
	if (m_authentication_method != null) {
	    m_authentication_statement.append(" AuthenticationMethod=\"");
	    m_authentication_statement.append
		(m_authentication_method + "\">\n");
	} else {
	    m_authentication_statement.append(">\n");
	}
	// Without a subject, the whole element is dropped, even when an instant and a method are set.
	if (getSubjectElement() != null) {
	    m_authentication_statement.append(getSubjectElement().toString());
	    if (m_subject_locality != null) {
		m_authentication_statement.append
		    (m_subject_locality.toString());
	    }
	    m_authentication_statement.append(authenticationStatementHeaderEnd);
	    return m_authentication_statement.toString();
	} else {
	    return new String("\n");
	}
    }

    /**
     * Authentication mechanisms for use in authentication statement.
     **/
    public static class MethodType {

	/**
	 * Codes run from 0 to 8 in declaration order; nothing in this file turns them into attribute
	 * strings.
	 */
	public static final MethodType Password = new MethodType(0);
	public static final MethodType Kerberos = new MethodType(1);
	public static final MethodType SRP = new MethodType(2);
	public static final MethodType HarwareToken = new MethodType(3);
	public static final MethodType TLSCertificate = new MethodType(4);
	public static final MethodType SPKI = new MethodType(5);
	public static final MethodType XKMS = new MethodType(6);
	public static final MethodType DigitalSignature = new MethodType(7);
	public static final MethodType Unspecified = new MethodType(8);

	private int m_value;

	/**
	 * The private constructor means only these nine instances can exist.
	 */
	private MethodType(int v) { m_value = v; }
	protected int value() { return m_value; }
    }

}
