package com.gallerel.security.iSAML;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * The &lt;Query&gt; element is an extension point that allows extension schemas
 * to define new elements that can be used as the content of SAML &lt;Request&gt; elements. 
 * It specifies a system entity that is to return the statements matching the query.
 */
public class iSAMLQuery
{
	/**
	* Opening of the &lt;Query&gt; element
	*/
	static String queryHeaderStart = 
		'<'+iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX+ "Query";
	
	/**
	* Closing &lt;Query&gt; tag
	*/
	static String queryHeaderEnd = "</"+iSAMLNamespace.PROTOCOL_NAMESPACE_PREFIX+"Query>\n";


	/**
	 * Type constants to define the type of query to create.
	 */
	public static class Type
	{
		public static final Type AttributeQuery = new Type(0);
		public static final Type AuthenticationQuery = new Type(1);
		public static final Type AuthorizationDecisionQuery = new Type(2);
		public static final Type SubjectQueryAbstract = new Type(3);

		private int m_value;
		private Type(int v) { m_value = v; }
		protected int value() { return m_value; }

	}

	/**
	 * CompletenessSpecifier constants to define the completeness specifier of the query.
	 */
	public static class CompletenessSpecifier
	{
	    public static final CompletenessSpecifier AllOrNone = new CompletenessSpecifier(0);
	    public static final CompletenessSpecifier Partial = new CompletenessSpecifier(1);

	    private int m_specifier;
	    private CompletenessSpecifier(int i) { m_specifier =i; }
	    protected int value() { return m_specifier; }

	}	


	/** 
	* The &lt;Query&gt; specified content type.
	* The type can be either AttributeQueryType or AuthorizationDecisionQueryType etc
	*/
	protected Type m_type = null;

	/**
	* The uri of the resource the &lt;Query&gt; is requesting information from. 
	*/
	protected String m_resource = null;
	/**
	 * The &lt;ConfirmationMethod&gt; xsd:anyURI element
	 */
	protected iSAMLConfirmationMethod m_confirmation_method = null;

	/**
	* The &lt;Subject&gt; element represents the entity in the context of an assertion's statements.  
	*/
	protected iSAMLSubject	m_subject_element = null;

	/**
	* A set of AttributeDesignator elements. 
	*/
	protected LinkedList m_attribute_designator_list = null;

	/**
	* Defines a completeness specifier.  
	*/
	protected CompletenessSpecifier m_completeness_specifier = null;
	
	/**
	 * Query statement as a String
	 */
	protected StringBuffer m_query_statement = null; 

	/**
	 *  Boolean denoting if this query has an evidence element.
	 */
	protected boolean m_evidence_element = false;

	/**
	 * A linked list of evidence elements.
	 */  
	protected LinkedList m_evidence_list = null;

	/**
	 * The authentication method of an &lt;AuthenticationQuery&gt;.
	 */
	protected String m_authentication_method = null;

	/**
	* The &lt;Action&gt; list allows applications to specify actions that they want specific permission for and relates to the referenced subject. 
	*/
	protected LinkedList m_action_list = null;

	/**
	 * The default constructor is protected so one of the query types has to be specified.
	 *
	 */
	protected iSAMLQuery()
	{
	}

	/**
	 * Constructor
	 * @param type of query
	 */
	public iSAMLQuery(Type type)
	{
		m_type = type;
	}

	/**
	 * Sets the type of query
	 * @param type of query
	 */
	protected void setType(Type type)
	{
		m_type = type;
	}


	/**
	 * Get the query type
	 * @return Query type
	 */
	public Type getType()
	{
		return m_type;
	}

	/**
	 * Sets the &lt;CompletenessSpecifier&gt; on the query.
	 * The &lt;CompletenessSpecifier&gt; only has to be added if type is set to &lt;AttributeQueryType&gt;
	 * @param specifier call with {@link iSAMLQuery.CompletenessSpecifier#AllOrNone} or {@link iSAMLQuery.CompletenessSpecifier#Partial}
	 */
	public void setCompletenessSpecifier(CompletenessSpecifier specifier)
	{
		// The specifier is stored only for attribute queries; for any other type the call does
		// nothing, so the type must be set first.
		if(m_type == Type.AttributeQuery)
		{
			m_completeness_specifier = specifier;
		}
	}

	/**
	 * Get the &lt;CompletenessSpecifier&gt; on the query.
	 * @return the completeness specifier 
	 */
	public CompletenessSpecifier getCompletenessSpecifier()
	{
		return m_completeness_specifier;
	}

	/** 
	* Return the &lt;Subject&gt; element. 
	* If the &lt;Subject&gt; element is not set then it is created.
	*
	* @return Newly created iSAMLSubject element.
	*/
	public iSAMLSubject getSubjectElement()
	{
		if (m_subject_element == null)
			m_subject_element = new iSAMLSubject();
		return m_subject_element;
	}

	/**
	* Inserts a name of an action to the authorization decision query.
	* The method is only available with &lt;AuthorizationDecisionQueryType&gt;
	* @param actionName name of the action 
	* @return true if the action insertion is successful
	*/
	public boolean insertAction(String actionName)
	{

		// A null name is rejected here, while the element overload below accepts a null action.
		if( actionName == null )
			return false;

		if(m_type == Type.AuthorizationDecisionQuery)
		{
			return insertAction(new iSAMLAction(actionName));
		}
		return false;
	}

	/**
	* Inserts an action element to the authorization decision query.
	* The method is only available with &lt;AuthorizationDecisionQueryType&gt;
	* @param action name of the action 
	* @return true if the action insertion is successful
	*/
	public boolean insertAction(iSAMLAction action)
	{
		// The list is created lazily, so getActions returns null until the first action is added.
		if(m_type == Type.AuthorizationDecisionQuery)
		{
			if( m_action_list == null )
			{
				m_action_list = new LinkedList();
			}
			m_action_list.add(action);
			return true;
		}
		return false;
	}

	/** 
	* Parse the &lt;Query&gt; element. This parse method is used by the other SAML elements. 
	* @param element The element to parse
	* @return True if the element is parsed correctly 
	*/
	public boolean parse(iSAMLXMLElement element)
	{
		// Check the attributes
		Attributes attrs = element.getAttributes();
		iSAMLXMLElement tmp_elem = null;
		iSAMLEvidence evidence = null;
		iSAMLAction action = null;
		iSAMLAttributeDesignator attribute_designator = null;
		String attr_value = null;
		String attr_name = null;
		String name = null;
		CompletenessSpecifier completeness_value = null;
		if( attrs != null )
		{
			// The setters are type-gated, so the CompletenessSpecifier, Resource and
			// AuthenticationMethod values are applied once every attribute, including the type
			// attribute, has been read.
			for( int i=0; i < attrs.getLength(); i ++)
			{
				name = attrs.getLocalName(i);
				if( name != null ) 
				{
					if(name.equals("CompletenessSpecifier"))
					{
						// Any value other than AllOrNone or Partial is ignored and leaves the
						// specifier unchanged.
						String cp = new String(attrs.getValue(i));
						if(cp.equals("AllOrNone"))
							completeness_value = CompletenessSpecifier.AllOrNone;
						else	
						if(cp.equals("Partial"))
							completeness_value = CompletenessSpecifier.Partial;
					}
					else
					if(name.equals("type"))
					{
						// Find the "type" attribute
						String tmp = attrs.getValue(i);
						// An unrecognised type value leaves the current type as it was;
						// SubjectQueryAbstract can never be selected from XML.
						if(tmp.equals("AttributeQueryType"))
							setType(Type.AttributeQuery);
						else
						if(tmp.equals("AuthorizationDecisionQueryType"))
							setType(Type.AuthorizationDecisionQuery);
						else				
						if(tmp.equals("AuthenticationQueryType"))
							setType(Type.AuthenticationQuery);
					} 
					else
					if(name.equals("Resource"))
					{
						attr_name = attrs.getValue(i);						
						if( attr_name != null )
						{
							setResource(attr_name);
						}
					}
					else
					if(name.equals("AuthenticationMethod"))
					{
						attr_value = attrs.getValue(i);
						if( attr_value != null )
						{
							setAuthenticationMethod(attr_value);
						}
					}						
				}
			}
			if( completeness_value != null )
				setCompletenessSpecifier(completeness_value);
			setResource(attr_name);
			if( attr_value != null )
				setAuthenticationMethod(attr_value);
		}

		List elements = element.getChildren();
		for( int i =0; i<elements.size(); i++)
		{
			tmp_elem = (iSAMLXMLElement)elements.get(i);
			// Children are matched by local name only, so any namespace prefix is accepted;
			// unknown children are skipped without failing the parse, and the method always
			// returns true.
			if( tmp_elem.getLocalName().equals("Subject"))
			{
				// getSubjectElement creates the subject if it is absent, so the set call stores
				// that same object and the parse below fills it in place; a second Subject child
				// is parsed into the same object.
				setSubjectElement(getSubjectElement());
				m_subject_element.parse(tmp_elem);
				continue;
			}
			else
			if( tmp_elem.getLocalName().equals("Action"))
			{
				// Parsed actions are added directly, without the AuthorizationDecisionQuery check
				// that insertAction applies.
				if( m_action_list == null )
					m_action_list = new LinkedList();

				action = new iSAMLAction();
				action.parse(tmp_elem);
				m_action_list.add(action);
			}
			else
			if( tmp_elem.getLocalName().equals("Evidence"))
			{
				evidence = new iSAMLEvidence();
				evidence.parse(tmp_elem);
				// insertEvidenceElement drops evidence for other query types, yet the flag below
				// is set in every case.
				insertEvidenceElement(evidence);
				m_evidence_element = true;
			}
			else
			if(tmp_elem.getLocalName().equals("ConfirmationMethod"))
			{
				// Parsed confirmation methods are stored whatever the type, unlike
				// setConfirmationMethod, which only accepts them for AuthenticationQuery.
				m_confirmation_method = new iSAMLConfirmationMethod(tmp_elem.getValue());
			}
			else
			if (tmp_elem.getLocalName().equals("AttributeDesignator"))
			{
				attribute_designator = new iSAMLAttributeDesignator();
				attribute_designator.parse(tmp_elem);
				// insertAttributeDesignatorElement has no type check, so designators are kept even
				// on non-attribute queries; toString only writes them for AttributeQuery.
				insertAttributeDesignatorElement(attribute_designator);
			}
		}
		return true;


	}
	/** 
	 * Set the &lt;Subject&gt; element. 
	 * @param subject the element to set
	 */
	public void setSubjectElement(iSAMLSubject subject)
	{
		m_subject_element = subject;
	}

	/**
	 * Sets the resource element.
	 * The method is only available with &lt;AuthorizationDecisionQuery&gt;
	 * @param resource the resource to set.
	 */
	public void setResource(String resource)
	{
		if(m_type == Type.AuthorizationDecisionQuery)
		{
			if( resource != null )
				m_resource = new String(resource); 
		}
	}

	/**
	 * Set the authentication method on the query.
	 * The method is only available with &lt;AuthenticationQuery&gt;
	 * @param method the authentication method
	 */
	public void setAuthenticationMethod(String method)
	{
		if(m_type == Type.AuthenticationQuery)
		{
			m_authentication_method = method;
		}
	}
	
	/**
	 * Set the xsd:anyURI &lt;ConfirmationMethod&gt; element for the &lt;AuthenticationQuery&gt; 
	 * @param method the method to set
	 */
	public void setConfirmationMethod(String method)
	{
		// A null method leaves any earlier confirmation method unchanged.
		if(m_type == Type.AuthenticationQuery && method != null)
		{
			m_confirmation_method = new iSAMLConfirmationMethod(method);
		}
	}
	
	/**
	 * Get the xsd:anyURI &lt;ConfirmationMethod&gt; element
	 * @return The method 
	 */
	public String getConfirmationMethod()
	{
		if(m_type == Type.AuthenticationQuery)
		{
			if(m_confirmation_method != null)
			{
				return m_confirmation_method.getConfirmationMethod();
			}
			// Callers get an empty string, never null, both when no method is set and when the
			// type is wrong.
			return "";
		}
		return "";
	}
	
	/**
	 * Get the authentication method
	 * @return The method 
	 */
	public String getAuthenticationMethod()
	{
		if(m_type == Type.AuthenticationQuery)
		{
			return m_authentication_method;
		}
		// Unlike getConfirmationMethod, this returns null when the type does not match.
		return (String)null;
	}

	/**
	* Insert a &lt;AttributeDesignator&gt; to the &lt;AttributeQuery&gt;
	* The method is only available with &lt;AttributeQuery&gt;
	* @param name The name of the attribute to insert
	* @param namespace The namespace of the attribute 
	* @return True if the attribute is added
	*/
	public boolean insertAttributeDesignator(String name, String namespace)
	{
		// Checks run in order: wrong type first, then null name or namespace; either one returns
		// false without changing the list.
		if(m_type != Type.AttributeQuery )
			return false;
		else
		if( name == null || namespace == null )
			return false;
		else
		{
			iSAMLAttributeDesignator attr = new iSAMLAttributeDesignator(name,namespace);

			if(m_attribute_designator_list == null)
			{
				m_attribute_designator_list = new LinkedList();
				// On an empty new list, addFirst and add give the same result, so insertion order
				// is kept either way.
				m_attribute_designator_list.addFirst(attr);
			}
			else
				m_attribute_designator_list.add(attr);
			return true;

		}
	}
	/**
	* Inserts a &lt;AttributeDesignator&gt; element to the AttributeQuery
	* @param attribute_designator the element to insert 
	* @return True if the attribute is added
	*/
	public boolean insertAttributeDesignatorElement(
			iSAMLAttributeDesignator attribute_designator )
	{
		// No type check is made here, and a null element is stored as given.
		if(m_attribute_designator_list == null)
		{
			m_attribute_designator_list = new LinkedList();
			m_attribute_designator_list.addFirst(attribute_designator);
		}
		else
		{
			m_attribute_designator_list.add(attribute_designator);
		}
		return true;
	}

	/**
	 * Inserts an evidence id to the &lt;AuthzDecisionQuery&gt; 
	 * The method is only available with &lt;AuthzDecisionQuery&gt;
	 * @param evidenceID The id of the evidence element to insert
	 * @return True if the evidence id is added
	 */
	public boolean insertEvidence(String evidenceID)
	{

		// Evidence ids are accepted only for AuthorizationDecisionQuery, and a null id is
		// rejected.
		if(m_type != Type.AuthorizationDecisionQuery )
			return false;
		else
		if( evidenceID == null )
			return false;
		else
		{
			if(m_evidence_list == null)
			{
				m_evidence_list = new LinkedList();
				m_evidence_list.addFirst(new iSAMLEvidence(evidenceID));
			}
			else
				m_evidence_list.add(new iSAMLEvidence(evidenceID));
			return true;

		}

	}
	/**
	 * Inserts an evidence element
	 * The method is only available with &lt;AuthzDecisionQuery&gt;
	 * @param evidence The evidence element to insert
	 * @return True if the evidence element is added
	 */
	public boolean insertEvidenceElement(iSAMLEvidence evidence)
	{
		if(m_type != Type.AuthorizationDecisionQuery )
			return false;
		else
		{
			if( m_evidence_list == null )
			{
				m_evidence_list = new LinkedList();
				m_evidence_list.addFirst(evidence);
			}
			else
			{
				m_evidence_list.add(evidence);
			}
			return true;
		}

	}
	
	/**
	 * Get the resource element of the &lt;AuthzDecisionQuery&gt;.
	 * @return The resource or null 
	 */
	public String getResource()
	{
		return m_resource;
	}

	/**
	 * Get the action elements of the &lt;AuthzDecisionQuery&gt;
	 * @return The list of actions 
	 */
	public List getActions()
	{
		// These getters return the live lists, or null if nothing has been inserted, so callers
		// must check for null.
		return m_action_list;
	}
	
	
	/**
	 * Get the evidence elements of the &lt;AuthzDecisionQuery&gt;
	 * @return The list of evidences 
	 */
	public List getEvidenceList()
	{
		return m_evidence_list;
	}

	/**
	 * Get the &lt;AttributeDesignator&gt; element of the &lt;AttributeQuery&gt;
	 * @return The list of Attribute Designators 
	 */
	public List getAttributeDesignatorList()
	{
		return m_attribute_designator_list;
	}
	

	/**
	* This method is used by the other SAML elements to get a XML representation of the &lt;Query&gt; element.  
	* @return The SOAP XML Query element  
	*/
	public String toString()
	{
		// The buffer is rebuilt on every call, so repeated calls give the same text, but the last
		// result is held in the field.
		m_query_statement = 
			new StringBuffer(queryHeaderStart);

		// The three type blocks run in sequence, and each one writes the xsi type attribute and
		// closes the start tag. With a null type or SubjectQueryAbstract none of them runs, giving
		// a start tag with no closing '>' followed directly by the end tag.
		if( m_type == iSAMLQuery.Type.AuthenticationQuery )
		{
			m_query_statement.append(" "+iSAMLNamespace.XSI_NAMESPACE_PREFIX+
			"type=");
			m_query_statement.append("\"AuthenticationQueryType\" ");
			if( m_authentication_method != null )
				m_query_statement.append("AuthenticationMethod=\""+
						m_authentication_method+"\"");
			// The subject is always written, and getSubjectElement creates an empty one if none
			// was set.
			m_query_statement.append(">\n");

			//Get the subject as a xml element and append the element to the Statement.
			m_query_statement.append(getSubjectElement().toString());

			if(m_confirmation_method != null)
				m_query_statement.append(m_confirmation_method.toString());
		}

		if( m_type == iSAMLQuery.Type.AuthorizationDecisionQuery )
		{
			m_query_statement.append(" "+iSAMLNamespace.XSI_NAMESPACE_PREFIX+
			"type=");
			m_query_statement.append("\"AuthorizationDecisionQueryType\" ");
			// The Resource attribute is always written; when it is unset it is written as an empty
			// value.
			if( m_resource != null )
				m_query_statement.append("Resource="+
						iSAMLXMLElement.formatXMLAttribute(m_resource));
			else
				m_query_statement.append("Resource=\"\"");
			m_query_statement.append(">\n");

			//Get the subject as a xml element and append the element to the Statement.
			m_query_statement.append(getSubjectElement().toString());

			// With no actions at all the whole query renders as an empty string, not a Query
			// element, even if a subject or evidence is present.
			if( m_action_list == null )
				return new String("");

			iSAMLAction action = null;

			for( int i =0; i < m_action_list.size(); i++ )
			{
				action = (iSAMLAction)m_action_list.get(i);
				m_query_statement.append(action.toString());
			}

			if(m_evidence_list != null)
			{
				iSAMLEvidence evidence =null;
				for( int i =0; i < m_evidence_list.size(); i++)
				{
					evidence = (iSAMLEvidence)m_evidence_list.get(i);
					m_query_statement.append(evidence.toString());
				}

			}
		}

		if( m_type == iSAMLQuery.Type.AttributeQuery)
		{
			m_query_statement.append(" "+iSAMLNamespace.XSI_NAMESPACE_PREFIX+
			"type=");
			m_query_statement.append("\"AttributeQueryType\" ");
			// The specifier is written as its name, for example value 1 becomes
			// CompletenessSpecifier="Partial". Only 0 and 1 exist, and each branch also closes the
			// start tag.
			if(m_completeness_specifier != null )
			{
				m_query_statement.append(" CompletenessSpecifier="); 
				if(m_completeness_specifier.value()==0)
					m_query_statement.append("\"AllOrNone\">\n");
				else
				if(m_completeness_specifier.value()==1)
					m_query_statement.append("\"Partial\">\n");					
			}
			else
				m_query_statement.append(">\n");

			//Get the subject as a xml element and append the element to the Statement.
			m_query_statement.append(getSubjectElement().toString());

			//Loop through the list of <AttributeDesignator> and append every
			//<AttributeDesignator> as a string to the string buffer
			if( m_attribute_designator_list != null )
			{
			
			for( int i =0; i < m_attribute_designator_list.size(); i ++)
			{
				iSAMLAttributeDesignator attr_designator = 
					(iSAMLAttributeDesignator)m_attribute_designator_list.get(i);
				m_query_statement.append(attr_designator.toString());
			}
			}
		}

		m_query_statement.append(queryHeaderEnd);

		return m_query_statement.toString();
	}
}
