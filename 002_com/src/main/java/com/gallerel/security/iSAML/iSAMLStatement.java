package com.gallerel.security.iSAML;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.NamespaceSupport;

/**
 * This class represents a SAML Statement.
 *
 */

public class iSAMLStatement 
{
	/**
	 * Opening fragment of a Statement tag, left unclosed so that attributes can be appended.
	 */
	static final String statementHeaderStart = 
            new StringBuffer().append("<")
                              .append(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX)
                              .append("Statement ").toString();
	static final String statementHeaderEnd = 
            new StringBuffer().append("</")
                              .append(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX)
                              .append("Statement>\n").toString();

	/**
	 * Type-safe constants. toString compares value() with 0 to 3, so these numbers must stay as
	 * they are.
	 */
	public static class Type {
		private int m_value;
		private Type(int value) { m_value = value ; }
		public static final Type AttributeStatement = new Type(0);
		public static final Type AuthenticationStatement = new Type(1);
		public static final Type AuthorizationDecisionStatement = new Type(2);
		public static final Type SubjectStatementAbstract = new Type(3);
		protected int value() { return m_value ; }
	}

	/**
	 * Decision constants. toString maps value() 0, 1 and 2 to "Deny", "Indeterminate" and
	 * "Permit".
	 */
	public static class Decision {
		private int m_value;
		private Decision(int value) { m_value = value ; }
		public static final Decision Deny = new Decision(0);
		public static final Decision Indeterminate = new Decision(1);
		public static final Decision Permit = new Decision(2);
		protected int value() { return m_value ; }
	}

	/** Subject Element */
	protected iSAMLSubject m_subject_element = null;

    /** Full ASCII string */
	private StringBuffer m_statement = null;

	/** The type value of this statement. */
	protected Type m_type = null;

	/** Attributes associated with this statement */
	protected LinkedList m_attributes = null;

	/** Authentication Method */
	protected String m_authentication_method = null;

	/** Authentication Instant*/
	protected Date m_authentication_instant = null;

	/** Authentication Instant as a string.*/
	protected String m_authentication_instant_string = null;

	/** Subject Locality*/
	protected iSAMLSubjectLocality m_subject_locality = null;

	/** Authority Binding List*/
	protected LinkedList m_authority_binding_list = null;

	/** Decision*/
	protected Decision m_decision = null;

	/** Resource*/
	protected String m_resource = null;

	/** Action List*/
	protected LinkedList m_action_list = null;

	/** Evidence List*/
	protected LinkedList m_evidence_list = null;

	public iSAMLStatement(Type type)
	{
		m_type = type;
	}

	protected iSAMLStatement()
	{

	}

	protected void setType(Type m_type)
	{
		this.m_type = m_type;
	}

	/** Gets Subject Element */
	public iSAMLSubject getSubjectElement()
	{
		if (m_subject_element == null) {
			m_subject_element = new iSAMLSubject();
		}
		return m_subject_element;
	}

	/** Sets Subject Element */
	public void setSubjectElement(iSAMLSubject subject_element)
	{
		m_subject_element = subject_element;
	}

    /**
     * Builds a quoted date-time string from a new ParseDate.
     *
     */
    public String getIssueInstant()
    {
        StringBuffer buffer = new StringBuffer();

        ParseDate parse_date = new ParseDate();

		buffer.append(new StringBuffer().append("\"").append(parse_date.getYear()).toString());
		buffer.append(new StringBuffer().append("-").append(parse_date.getMonth()).toString());
		buffer.append(new StringBuffer().append("-").append(parse_date.getDay()).toString());
		buffer.append(new StringBuffer().append("T").append(parse_date.getTime()).append("\"").toString());

        return buffer.toString();
    }

	/**
	 * Fills this statement from a Statement element. It returns false only for a null element, and
	 * unknown attributes and children are ignored.
	 */
	public boolean parse(iSAMLXMLElement element)
	{
		if (element == null) {
			return false;
		}

		Attributes att = element.getAttributes();

		String type = null;
		String authenMethod = null;
		String authenInstant = null;
		String decison = null;
		String resource = null;

		if (att != null) {
			for (int i = 0 ; i < att.getLength() ; i++) {
				String localName = att.getLocalName(i);
				if (localName.equals("type")) {
					type = new String(att.getValue(i));
				} else if (localName.equals("AuthenticationMethod")) {
					authenMethod = new String(att.getValue(i));
				} else if (localName.equals("AuthenticationInstant")) {
					authenInstant = new String(att.getValue(i));
				} else if (localName.equals("Decision")) {
					decison = new String(att.getValue(i));
				} else if (localName.equals("Resource")) {
					resource = new String(att.getValue(i));
					// setResource succeeds only once the type is AuthorizationDecisionStatement. The
					// Resource attribute is applied again after the type is set.
					setResource(resource);
				}
			}
		}
		NamespaceSupport namespace = iSAMLNamespace.getNamespaceSupport();
		String[] prefixName = new String[3];
		// Resolves the prefixed xsi:type value through the shared namespace context. After this
		// call, index 0 holds the URI and index 1 the local name.
		prefixName = (type == null) ? null : namespace.processName(type, prefixName, true);

		if (prefixName != null) {
			// Accepts an empty namespace or the assertion namespace. Any other namespace leaves
			// the type unchanged.
			if ((("").equals(prefixName[0])
			      || iSAMLNamespace.ASSERTION_URI.equals(prefixName[0]))
			     && (prefixName[1].equals("AuthenticationStatementType")))
			{
				setType(Type.AuthenticationStatement);
				setAuthenticationMethod(authenMethod);
				setAuthenticationInstantString(authenInstant);
			} else if (
			     (prefixName != null
			      && (("").equals(prefixName[0]) || (iSAMLNamespace.ASSERTION_URI.equals(prefixName[0])))
			      && prefixName[1].equals("AuthorizationDecisionStatementType")))
			{
				setType(Type.AuthorizationDecisionStatement);
				setResource(resource);
				// Decision values other than the three exact strings are ignored, and m_decision
				// stays as it was.
				if (decison != null) {
					if (decison.equals("Permit")) {
						setDecision(Decision.Permit);
					} else if (decison.equals("Deny")) {
						setDecision(Decision.Deny);
					} else if (decison.equals("Indeterminate")) {
						setDecision(Decision.Indeterminate);
					}
				}
			} else if (
			      (prefixName != null
			       && (("").equals(prefixName[0]) || (iSAMLNamespace.ASSERTION_URI.equals(prefixName[0])))
			       && prefixName[1].equals("AttributeStatementType")))
			{
				setType(Type.AttributeStatement);
			} else {
				//do nothing;
			}
		}

		// Clears the shared prefix declarations, so a later parse does not see mappings from this
		// element.
		if (namespace != null) {
			namespace.reset();
		}

		// Children are applied after the type is set. The insert methods refuse elements that do
		// not fit the statement type, for example an Attribute on an authentication statement.
		java.util.List children = element.getChildren();
		for (int i = 0 ; i < children.size() ; i++) {
			iSAMLXMLElement child = (iSAMLXMLElement)children.get(i);
			if (child.getLocalName().equals("Subject")) {
				getSubjectElement().parse(child);
			} else if (child.getLocalName().equals("Attribute")) {
				iSAMLAttribute attribute = new iSAMLAttribute();
				attribute.parse(child);
				insertAttributeElement(attribute);
			} else if (child.getLocalName().equals("SubjectLocality")) {
				iSAMLSubjectLocality subjectLocality = new iSAMLSubjectLocality();
				subjectLocality.parse(child);
				m_subject_locality = subjectLocality;
			}else if (child.getLocalName().equals("AuthorityBinding")) {
				iSAMLAuthorityBinding authorityBinding = new iSAMLAuthorityBinding();
				authorityBinding.parse(child);
				insertAuthorityBinding(authorityBinding);
			} else if (child.getLocalName().equals("Action")) {
				iSAMLAction action = new iSAMLAction();
				action.parse(child);
				insertAction(action);
			} else if (child.getLocalName().equals("Evidence")) {
				iSAMLEvidence evidence = new iSAMLEvidence();
				evidence.parse(child);
				insertEvidenceElement(evidence);
			} else {

			}
		}

		return true;
	}

	/**
	 * Returns a String representing the value of this <code>iSAMLStatement</code>
	 * and its subelements.
	 * @return the String that represents this iSAMLStatement.
	 */
	public String toString()
	{
		// Rebuilds the buffer on every call, so repeated toString calls do not accumulate output.
		m_statement = new StringBuffer(statementHeaderStart);
		if (m_type != null) {
			m_statement.append(new StringBuffer().append(iSAMLNamespace.XSI_NAMESPACE_PREFIX)
                                                 .append("type=\"").toString());

			/** If AttributeStatement.*/
			if (m_type.value() == 0) {
				m_statement.append(new StringBuffer().append(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX)
                                                     .append("AttributeStatementType\"").toString());
			} else if (m_type.value() == 1) {
				m_statement.append(new StringBuffer().append(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX)
                                                     .append("AuthenticationStatementType\"").toString());
				// getIssueInstant never returns null, so every authentication statement gets the
				// current time. Because it is called twice, the value tested and the value written
				// come from separate calls.
				if (getIssueInstant() != null) {
					m_statement.append(new StringBuffer().append(" AuthenticationInstant=")
                                                         .append(getIssueInstant()).toString());
				} 
				if (m_authentication_method != null) {
					m_statement.append(" AuthenticationMethod=\"");
					m_statement.append(new StringBuffer().append(m_authentication_method).append("\"").toString());
				}
			} else if (m_type.value() == 2) {
				m_statement.append(new StringBuffer().append(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX)
                                                     .append("AuthorizationDecisionStatementType\"").toString());
				if (m_decision != null) {
					m_statement.append(" Decision=");
					if (m_decision.value() == 0) {
						m_statement.append("\"Deny\"");
					} else if (m_decision.value() == 1) {
						m_statement.append("\"Indeterminate\"");
					} else if (m_decision.value() == 2) {
						m_statement.append("\"Permit\"");
					} else {
						//do nothing
					}
				}
				if (m_resource != null) {
					m_statement.append(new StringBuffer().append(" Resource=\"").append(m_resource).append("\"").toString());
				} else {
					// Always writes a Resource attribute for decision statements, with an empty
					// value when none is set.
					m_statement.append(" Resource=\"\"");
				}

			} else if (m_type.value() == 3) {
			}

			m_statement.append(">\n");
			/** Convert to a String.*/
			if (m_subject_element != null) {
				m_statement.append(m_subject_element.toString());
			} else {
				// Without a subject, the whole statement is rendered as an empty string.
				return new String("");
			}

			if (m_type == Type.AttributeStatement) {
				for (int i = 0 ; i < m_attributes.size() ; i ++) {
					iSAMLAttribute attribute = (iSAMLAttribute)m_attributes.get(i);
					m_statement.append(attribute.toString());
				}

			} else if (m_type == Type.AuthenticationStatement){

				if (m_subject_locality != null) {
					m_statement.append(m_subject_locality.toString());
				}

				if (m_authority_binding_list != null) {
					for (int i = 0 ; i < m_authority_binding_list.size() ; i ++) {
						iSAMLAuthorityBinding authenticationBinding = (iSAMLAuthorityBinding)m_authority_binding_list.get(i);
						m_statement.append(authenticationBinding.toString());
					}
				}
			} else if (m_type == Type.AuthorizationDecisionStatement){

				if (m_action_list != null) {
					for (int i = 0 ; i < m_action_list.size() ; i ++) {
						iSAMLAction action = (iSAMLAction)m_action_list.get(i);
						m_statement.append(action.toString());
					}
				} else {
					// A decision statement with no actions is rendered as an empty string.
					return new String("");
				}

				if (m_evidence_list != null) {
					for (int i = 0 ; i < m_evidence_list.size() ; i ++) {
						iSAMLEvidence evidence = (iSAMLEvidence)m_evidence_list.get(i);
						m_statement.append(evidence.toString());
					}
				}

			} else if (m_type == Type.SubjectStatementAbstract) {
				//Do nothing in SubjectStatementAbstract.
				return new String("");
			} else {
				//This should not happen.
			}

			m_statement.append(statementHeaderEnd);
			return m_statement.toString();
		} else {
			//do nothing if the type is not set.
			return new String("");
		}
	}

	/**
	 * Sets the Authentication Instant associated with this AuthenticationStatement.
	 * If the Authentication Instant is already set, it will override the previous value.
	 * @param authenticationInstant.
	 * @return true If the setAuthenticationInstant has successfully completed.
	 */

	public boolean setAuthenticationInstant(Date authenticationInstant)
	{
		// Each setter and insert method checks the statement type first and returns false when the
		// type does not match. The object is left unchanged in that case.
		if (m_type != Type.AuthenticationStatement) {
			return false;
		}

		if (authenticationInstant == null) {
			return false;
		}

		m_authentication_instant = authenticationInstant;

		return true;
	}

	/**
	 * Sets the Authentication Instant String.
	 * If the Authentication Instant is already set, it will override the previous value.
	 * @param authenticationInstantString.
	 * @return true If the setAuthenticationInstantString has successfully completed.
	 */

	public boolean setAuthenticationInstantString(String authenticationInstantString)
	{
		if (m_type != Type.AuthenticationStatement) {
			return false;
		}

		if (authenticationInstantString == null) {
			return false;
		}

		m_authentication_instant_string = authenticationInstantString;

		return true;
	}

	/**
	 * Sets the Subject Locality associated with this AuthenticationStatement.
	 * If the Subject Locality is already set, it will override the previous value.
	 * @return true If the setSubjectLocality has successfully completed.
	 */
	public boolean setSubjectLocality(String dnsAddress, String ipAddress)
	{
		if (m_type != Type.AuthenticationStatement) {
			return false;
		}

		if (dnsAddress == null || ipAddress == null) {
			return false;
		}

		if (m_subject_locality == null) {
			m_subject_locality = new iSAMLSubjectLocality(dnsAddress, ipAddress);
		} else {
			m_subject_locality.setDnsAddress(dnsAddress);
			m_subject_locality.setIpAddress(ipAddress);
		}
		return true;
	}


	/**
	 * Insert an iSAMLAuthorityBinding instance to the authority binding list
	 * associated with this AuthenticationStatement.
	 * @return true If the iSAMLAuthorityBinding instance is inserted successfully to the list.
	 */
	public boolean insertAuthorityBinding(iSAMLAuthorityBinding authorityBinding)
	{
		if (authorityBinding == null) {
			return false;
		}

		if (m_type != Type.AuthenticationStatement) {
			return false;
		}

		if (m_authority_binding_list == null) {
			m_authority_binding_list = new LinkedList();
		}

		m_authority_binding_list.add(authorityBinding);
		return true;
	}

	/**
	 * Insert an iSAMLAuthorityBinding instance to the authority binding list
	 * associated with this AuthenticationStatement.
	 * @return true If the iSAMLAuthorityBinding instance is inserted successfully to the list.
	 */
	public boolean insertAuthorityBinding(String location, String binding)
	{
		// Checks the arguments before the type so that a binding is constructed only for valid
		// input. The overload below repeats the type check.
		if (location == null || binding == null) {
			return false;
		}

		if (m_type != Type.AuthenticationStatement) {
			return false;
		}

		iSAMLAuthorityBinding authorityBinding = new iSAMLAuthorityBinding(location, binding);

		return insertAuthorityBinding(authorityBinding);
	}


	/**
	 * Adds an iSAMLAttribute to the attribute list of this AttributeStatement.
	 * @return true If the attribute was added.
	 */
	public boolean insertAttributeElement(iSAMLAttribute attribute)
	{
		if (attribute == null) {
			return false;
		}
		if (m_type != Type.AttributeStatement) {
			return false;
		}
		if (m_attributes == null) {
			m_attributes = new LinkedList();
		} 
		m_attributes.add(attribute);
		return true;
	}

	/**
	 * Creates an iSAMLAttribute and adds it to the attribute list of this AttributeStatement.
	 * @return true If the attribute was added.
	 */
	public boolean insertAttribute(String attributeName, String attribute, iSAMLXMLElement value)
	{
		// Unlike insertAttributeElement, this method does not reject null arguments. It passes
		// them on to iSAMLAttribute.
		if (m_type != Type.AttributeStatement) {
			return false;
		}
		if (m_attributes == null) {
			m_attributes = new LinkedList();
		} 
		iSAMLAttribute linkedListValue = new iSAMLAttribute(attributeName, attribute, value);
		m_attributes.add(linkedListValue);

		return true;
	}

	/**
	 * Set the Authentication Method associated with this AuthenticationStatement.
	 * If the Authentication Method is already set, it will override the previous value.
	 * @return true If the setAuthenticationMethod has successfully completed.
	 */

	public boolean setAuthenticationMethod(String authenticationMethod)
	{
		if (m_type != Type.AuthenticationStatement) {
			return false;
		}
		if (authenticationMethod == null) {
			return false;
		}
		m_authentication_method = authenticationMethod;

		return true;
	}

	/**
	 * Set Decision associated with this AuthorizationDecisionStatement.
	 * If the Decision is already set, it will override the previous value.
	 * @return true If the setDecision has successfully completed.
	 */

	public boolean setDecision(Decision decision)
	{
		if (m_type != Type.AuthorizationDecisionStatement) {
			return false;
		}
		if (decision == null) {
			return false;
		}
		m_decision = decision;

		return true;
	}

	/**
	 * Set Resource associated with this AuthorizationDecisionStatement.
	 * If the Resource is already set, it will override the previous value.
	 * @return true If the setResource has successfully completed.
	 */


	public boolean setResource(String resource)
	{
		if (m_type != Type.AuthorizationDecisionStatement) {
			return false;
		}
		if (resource == null) {
			return false;
		}
		// Stores its own String copy of the resource.
		m_resource = new String(resource);

		return true;
	}
	
	/**
	 * add an iSAMLEvidence instance to the Evidence List associated 
	 * with this AuthorizationDecisionStatement.
	 * @return true If the insertEvidence has successfully completed.
	 */


	public boolean insertEvidence(String evidenceString)
	{
		if (m_type != Type.AuthorizationDecisionStatement) {
			return false;
		}
		if (evidenceString == null) {
			return false;
		}

		if (m_evidence_list == null) {
			m_evidence_list = new LinkedList();
			m_evidence_list.add(new iSAMLEvidence(evidenceString));
		} else {
			m_evidence_list.add(new iSAMLEvidence(evidenceString));
		}
		return true;
	}
	
/**
	 * Add an iSAMLAction instance to the Action List associated 
	 * with this AuthorizationDecisionStatement.
	 * @return true If the insertAction has successfully completed.
	 */


	public boolean insertAction(iSAMLAction action)
	{
		if (m_type != Type.AuthorizationDecisionStatement) {
			return false;
		}
		if (action == null) {
			return false;
		}
		if (m_action_list == null) {
			m_action_list = new LinkedList();
		} 
		m_action_list.add(action);
		return true;

	}

	/**
	 * Add an action String and create an iSAMLAction instance to the Action List associated 
	 * with this AuthorizationDecisionStatement.
	 * @return true If the insertAction has successfully completed.
	 */


	public boolean insertAction(String actionString)
	{
		if (m_type != Type.AuthorizationDecisionStatement) {
			return false;
		}
		if (actionString == null) {
			return false;
		}
		iSAMLAction action = new iSAMLAction(actionString);
		return insertAction(action);
	}

	/** Insert an iSAMLEvidence instance */
	protected boolean insertEvidenceElement(iSAMLEvidence evidence)
	{
		if (m_type != Type.AuthorizationDecisionStatement) {
			return false;
		}
		// Unlike insertEvidence, this method accepts a null evidence and adds it to the list.
		if (m_evidence_list == null) {
			m_evidence_list = new LinkedList();
			m_evidence_list.addFirst(evidence);
		} else {
			m_evidence_list.add(evidence);
		}
		return true;
	}

	/**
	 * This method retrieves the list of attributes of this statement.
	 * It returns null if no attribute was added.
	 * @return a list of iSAMLAttribute objects.
	 */
	public List getAttributeList()
	{
		return m_attributes;
	}

	/**
	 * This method retrieves the Authentication Instant 
	 * This method will return the object if the object was actually set; 
	 * otherwise it returns null.
	 * @return a String of this object.
	 */
	public String getAuthenticationInstant()
	{
		return m_authentication_instant_string;
	}

	/**
	 * This method retrieves the Authentication Method. 
	 * This method will return the object if the object was actually set; 
	 * otherwise it returns null.
	 * @return a String of this object.
	 */
	public String getAuthenticationMethod()
	{
		return m_authentication_method;
	}

	/**
	 * This method retrieves the iSAMLSubjectLocality instance. 
	 * @return an iSAMLSubjectLocality instance.
	 */
	public iSAMLSubjectLocality getSubjectLocality()
	{
		return m_subject_locality;
	}

	/**
	 * This method retrieves the Resource String. 
	 * This method will return the object if the object was actually set; 
	 * otherwise it returns null.
	 * @return a String Resource String.
	 */
	public String getResource()
	{
		return m_resource;
	}

	/**
	 * This method retrieves the Decision value. 
	 * This method will return the object if the object was actually set; 
	 * otherwise it returns null.
	 * @return a Decision value.
	 */
	public Decision getDecision()
	{
		return m_decision;
	}

	/**
	 * This method retrieves the list of iSAMLAction objects. 
	 * This method will return the object if the object was actually set; 
	 * otherwise it returns null.
	 * @return a list of iSAMLAction objects.
	 */
	public List getActions()
	{
		return m_action_list;
	}

	/**
	 * This method retrieves the list of iSAMLEvidence objects. 
	 * This method will return the object if the object was actually set; 
	 * otherwise it returns null.
	 * @return a list of iSAMLEvidence objects.
	 */
	public List getEvidenceList()
	{
		return m_evidence_list;
	}

	/**
	 * This method retrieves the Statement Type. 
	 * @return a Type of this Statement.
	 */
	public Type getType()
	{
		return m_type;
	}
}
