/*
 * Models a SAML query of one of four kinds. The query can be built through the set and insert
 * methods, or from an iSAMLXMLElement by parse, and toString writes it out as a samlp:Query
 * element. Most setters check m_type first and drop the value, or return false, when it doesn't
 * match, so the type must be fixed before values are added. parse fills the shared fields and
 * toString reads them in the branch for m_type. getSubjectElement creates the subject lazily, and
 * toString calls it too.
 */
package com.gallerel.security.iSAML;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;

public class iSAMLQuery {
	
	/**
	 * queryHeaderStart leaves the tag open: each toString branch appends its attributes and the
	 * closing ">" before the children, and queryHeaderEnd closes the element.
	 */
	static String queryHeaderStart = "<samlp:Query";
	static String queryHeaderEnd   = "</samlp:Query>\n";
	
	/**
	 * The lists stay null until their first item is added, so getters such as getActions can
	 * return null.
	 */
	protected String           m_resource             = null;
	protected Type             m_type                 = null;
	protected iSAMLConfirmationMethod m_confirmation_method      = null;
	protected iSAMLSubject            m_subject_element          = null;
	protected LinkedList       m_attribute_designator_list     = null;
        protected CompletenessSpecifier m_completeness_specifier   = null;
    	/**
    	 * Rebuilt from scratch on each toString call, so it holds only the last output.
    	 */
    	protected StringBuffer                  m_query_statement       = null;
    	protected boolean			m_evidence_element      = false;
	protected LinkedList	   m_evidence_list         = null;
	protected LinkedList   	   m_action_list   	   = null;
	protected String		   m_authentication_method = null;

	/**
	 * Type is a fixed set of singleton instances, and its private constructor makes the four
	 * constants the only values, which is why the class compares types with ==.
	 */
	public static class Type {
		private int m_value;
		private Type( int v ) {
			m_value = v;
		}
		protected int value() {
			return m_value;
		}
		public static final Type AttributeQuery             	= new Type(0);
		public static final Type AuthenticationQuery        	= new Type(1);
		public static final Type AuthorizationDecisionQuery     = new Type(2);
		public static final Type SubjectQueryAbstract       	= new Type(3);
	}
   
   	/**
   	 * Same singleton pattern; toString maps value 0 to "AllOrNone" and 1 to "Partial".
   	 */
   	public static class CompletenessSpecifier {
		private int m_specifier;

		private CompletenessSpecifier ( int spec ) {
			m_specifier = spec;
		}

		protected int value() {
			return m_specifier;
		}

		public static final CompletenessSpecifier AllOrNone = new CompletenessSpecifier(0);
		public static final CompletenessSpecifier Partial   = new CompletenessSpecifier(1);
	}
	
	public iSAMLQuery( Type t ) {
		m_type = t;
	}
	
	/**
	 * Leaves m_type null until setType or an xsi:type attribute in parse sets it; with a null type
	 * every type-checked setter ignores its input.
	 */
	protected iSAMLQuery() {
	}

	protected void setType( Type t ) {
	    	m_type = t;
	}

	public Type getType() {
		return m_type;
	}
	
	/**
	 * Ignored unless the query is already an AttributeQuery, so call it only after the type is
	 * set.
	 */
	public void setCompletenessSpecifier( CompletenessSpecifier s ) {
		if ( m_type == Type.AttributeQuery ) {
		    m_completeness_specifier = s;
		}
	}
	
	public CompletenessSpecifier getCompletenessSpecifier() {
		return m_completeness_specifier;
	}
	
	/**
	 * Creates an empty subject on the first call, so the result is never null and later calls
	 * return the same object.
	 */
	public iSAMLSubject getSubjectElement() {
		if (m_subject_element == null) {
		    m_subject_element = new iSAMLSubject();
		}
		return m_subject_element;
	}

	/**
	 * A null value or a type other than AuthorizationDecisionQuery gives false; otherwise the
	 * string is wrapped in an iSAMLAction and handed to the overload below.
	 */
	public boolean insertAction( String action_value ) {
		if ( action_value == null ) {
		    return false;
		}
		if ( m_type == Type.AuthorizationDecisionQuery ) {
		    iSAMLAction action = new iSAMLAction(action_value);
		    return insertAction( action );
		}
		return false;
	}

	/**
	 * Appends in call order, creating the list on the first insert.
	 */
	public boolean insertAction( iSAMLAction action ) {
		if ( m_type == Type.AuthorizationDecisionQuery ) {
		    if ( m_action_list == null ) {
			m_action_list = new LinkedList();
		    }
		    m_action_list.add(action);
		    return true;
		}
		return false;
    	}

	/**
	 * Attributes are read in document order, and the setters only keep a value when the type
	 * already matches. CompletenessSpecifier, Resource and AuthenticationMethod are therefore
	 * applied again once all attributes, including xsi:type, have been read.
	 */
	public boolean parse( iSAMLXMLElement xml_element ) {
		// Fills this query from the attributes and children of the given element
		
		//Get the Attributes of the element
		Attributes atts = xml_element.getAttributes();
		// Example: with Resource="r" before xsi:type="AuthorizationDecisionQueryType" on a query
		// made with the no-arg constructor, the setResource call in the loop drops "r" because
		// m_type is still null, and the call after the loop stores it.
		String resource_value = null;
		String abstract_type_value = null;
		CompletenessSpecifier completeness_value = null;
		String method_value = null;
		
		if (atts != null) {
			for (int i = 0; i < atts.getLength(); i++) {
				String attributeName = atts.getQName(i);
				if (attributeName != null) {
					if (attributeName.equals("CompletenessSpecifier")) {
						String completenessSpecifierValue = new String(atts.getValue(i));
						// Any other value leaves completeness_value null, so no specifier is set.
						if (completenessSpecifierValue.equals("AllOrNone")) {
									completeness_value = CompletenessSpecifier.AllOrNone;
						} else if (completenessSpecifierValue.equals("Partial")) {
									completeness_value = CompletenessSpecifier.Partial;
						}
		    			} else
		    			if (attributeName.equals("xsi:type")) {
						abstract_type_value = atts.getValue(i);
						// An unrecognised xsi:type leaves m_type as it was, and no xsi:type value
						// maps to SubjectQueryAbstract.
						if ( abstract_type_value.equals("AttributeQueryType") ) {
		    					this.setType(iSAMLQuery.Type.AttributeQuery);	
						} else
		    				if ( abstract_type_value.equals("AuthorizationDecisionQueryType") ) {
		    					this.setType(iSAMLQuery.Type.AuthorizationDecisionQuery);	
						} else
		    				if ( abstract_type_value.equals("AuthenticationQueryType") ) {
		    					this.setType(iSAMLQuery.Type.AuthenticationQuery);	
						} 
		    			} else 
		    			if (attributeName.equals("Resource")) {
						resource_value = atts.getValue(i);
						if ( resource_value != null ) {
		    					setResource(resource_value);
						}
					} else
                                        if (attributeName.equals("AuthenticationMethod")) {
						method_value = atts.getValue(i);
						if ( method_value != null ) {
		    					setAuthenticationMethod(method_value);
						}
					} 
				}
			}
			if ( completeness_value != null ) {
				setCompletenessSpecifier(completeness_value);
			}
			// A null resource_value changes nothing here, because setResource ignores null.
			setResource(resource_value);
			if ( method_value != null ) {
				setAuthenticationMethod(method_value);
			}
		}
		// Children are matched by exact qualified name with the saml prefix, and any other name is
		// skipped.
		List contents = xml_element.getChildren();
		for (int i = 0; i < contents.size(); i++) {
			iSAMLXMLElement element = (iSAMLXMLElement) contents.get(i);
			if (element.getQName().equals("saml:Subject")) {
		    		// getSubjectElement reuses an existing subject, so several saml:Subject
		    		// children are all parsed into one object.
		    		setSubjectElement( this.getSubjectElement() );
		    		m_subject_element.parse( (iSAMLXMLElement) contents.get(i) );
			} else
		    	if ( element.getQName().equals("saml:Action") ) {
				// Actions from children are added directly, without the AuthorizationDecisionQuery
				// check that insertAction makes.
				if ( m_action_list == null ) {
		    			m_action_list = new LinkedList();
				}
		    		iSAMLAction action = new iSAMLAction();
		    		action.parse(element);
		    		m_action_list.add( action );
			} else
		    	if ( element.getQName().equals("saml:Evidence")) {
		    		iSAMLEvidence evidenceElement = new iSAMLEvidence();
		    		evidenceElement.parse(element);
		    		// insertEvidenceElement keeps the evidence only for an
		    		// AuthorizationDecisionQuery.
		    		this.insertEvidenceElement(evidenceElement);
		    		m_evidence_element = true;
			} else
			if ( element.getQName().equals("saml:ConfirmationMethod")) {
				// Assigned directly, so unlike setConfirmationMethod it is stored whatever the
				// type; a later saml:ConfirmationMethod child replaces an earlier one.
				m_confirmation_method = new iSAMLConfirmationMethod( element.getValue() );
			} else
			if ( element.getQName().equals("saml:AttributeDesignator") ) {
				iSAMLAttributeDesignator attribute = new iSAMLAttributeDesignator();
				attribute.parse(element);
				// insertAttributeDesignatorElement makes no type check, so designators are kept
				// for any query type.
				this.insertAttributeDesignatorElement(attribute);
			}
		}
		return true;
	}

	public void setSubjectElement( iSAMLSubject s ) {
		m_subject_element = s;
	}
	
	/**
	 * Only an AuthorizationDecisionQuery keeps a resource, and null leaves the previous value in
	 * place.
	 */
	public void setResource( String resource_value ) {
		if ( m_type == Type.AuthorizationDecisionQuery ) {
			if ( resource_value != null ) {
		    		m_resource = new String( resource_value );
			}
		}
	}
	
	/**
	 * Unlike setResource, a null value is stored here, clearing the method of an
	 * AuthenticationQuery.
	 */
	public void setAuthenticationMethod( String value ) {
		if ( m_type == Type.AuthenticationQuery ) {
			m_authentication_method = value;
		}
	}
	
	public void setConfirmationMethod( String confirmation_method_value ) {
		if ( ( m_type == Type.AuthenticationQuery ) && 
		     ( confirmation_method_value != null ) ) {
		      m_confirmation_method = new iSAMLConfirmationMethod( confirmation_method_value );
		}
	}

	/**
	 * Returns an empty string both for other types and when no method is set, so callers can't
	 * tell the two cases apart from the result.
	 */
	public String getConfirmationMethod() {
		if ( m_type == Type.AuthenticationQuery ) {
		    if ( m_confirmation_method != null ) {
			return m_confirmation_method.getConfirmationMethod();
		    }
		    else {
			return new String("");
		    }
		}
		return new String("");
	}

	/**
	 * Returns null for any type but AuthenticationQuery, even if a value was stored before the
	 * type changed.
	 */
	public String getAuthenticationMethod() {
		if ( m_type == Type.AuthenticationQuery ) {
		    return m_authentication_method;
		}
		return (String)null;
	}

	/**
	 * Name and namespace must both be non-null and the type must be AttributeQuery; otherwise
	 * nothing is added and false is returned.
	 */
	public boolean insertAttributeDesignator( String name, String namespace ) {
		if ( m_type != Type.AttributeQuery ) {
		    return false;
    		}
		if ( (name == null) || ( namespace == null ) ) {
		    return false;
		}
    		iSAMLAttributeDesignator attribute_designator = new iSAMLAttributeDesignator( name, namespace );
		if ( m_attribute_designator_list == null ) {
		    m_attribute_designator_list = new LinkedList();
		    // addFirst on a freshly created list acts like add, so designators keep insertion
		    // order.
		    m_attribute_designator_list.addFirst(attribute_designator);
		}
		else {
		    m_attribute_designator_list.add(attribute_designator);
		}
		return true;
	}
	
	public boolean insertAttributeDesignatorElement( iSAMLAttributeDesignator d ) {
		if ( m_attribute_designator_list == null ) {
		    m_attribute_designator_list = new LinkedList();
		    m_attribute_designator_list.addFirst(d);
		}
		else {
		    m_attribute_designator_list.add(d);
		}
		return true;
	}
	
	/**
	 * The same rules as insertAction apply: null or a type other than AuthorizationDecisionQuery
	 * gives false.
	 */
	public boolean insertEvidence( String evidence_value ) {
		if ( m_type != Type.AuthorizationDecisionQuery ) {
		    return false;
		}
		if ( evidence_value == null ) {
		    return false;
		}
		if ( m_evidence_list == null ) {
		    m_evidence_list = new LinkedList();
		    m_evidence_list.addFirst( new iSAMLEvidence(evidence_value) ); 
		}
		else {
		    m_evidence_list.add( new iSAMLEvidence(evidence_value) );
		}
		return true;
        }
        
	public boolean insertEvidenceElement( iSAMLEvidence e ) {
		if ( m_type != Type.AuthorizationDecisionQuery ) {
		    return false;
		}
		if ( m_evidence_list == null ) {
	    	    m_evidence_list = new LinkedList();
	    	    m_evidence_list.addFirst(e);
		}
		else {
	    	    m_evidence_list.add(e);
		}
		return true;
    	}
	
	public String getResource() {
		return m_resource;
	}
	
	/**
	 * These getters return the lists held by this query, or null if nothing was added.
	 */
	public List getActions() {
		return m_action_list;
	}

	public List getEvidenceList() {
		return m_evidence_list;
	}
	
	public List getAttributeDesignatorList() {
		return m_attribute_designator_list;
	}

	/**
	 * Only the Resource and AuthenticationMethod attributes go through this. For example, a&"b
	 * becomes a&amp;&quot;b.
	 * Child elements are serialised by their own toString.
	 */
	private static String escapeAttribute( String value ) {
		// The buffer starts at the input length and grows as escapes lengthen the output.
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':  sb.append("&amp;");  break;
			case '<':  sb.append("&lt;");   break;
			case '>':  sb.append("&gt;");   break;
			case '"':  sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default:   sb.append(c);
			}
		}
		return sb.toString();
	}

    	public String toString() {
		// Each call starts a new buffer and, through getSubjectElement, may create an empty
		// subject as a side effect.
		m_query_statement = new StringBuffer(queryHeaderStart);
	 	// Example: method "m" with no confirmation method yields <samlp:Query
	 	// xsi:type="AuthenticationQueryType" AuthenticationMethod="m" > and a newline, then the
	 	// subject, then queryHeaderEnd.
	 	if ( m_type == Type.AuthenticationQuery ) {
	    		m_query_statement.append(" xsi:type=");
	    		m_query_statement.append("\"AuthenticationQueryType\" ");
			if ( m_authentication_method != null ) {
				m_query_statement.append("AuthenticationMethod=\"" + escapeAttribute(m_authentication_method) + "\" ");
			}
			m_query_statement.append(">\n");
			m_query_statement.append(this.getSubjectElement().toString());
			// TODO: does this need  anamespace tag in the m_query_statement tag (actually, does it need a <query tag?!?)?
			if ( m_confirmation_method != null ) {
		    		m_query_statement.append(m_confirmation_method.toString());
			}
		}
    		if ( m_type == Type.AuthorizationDecisionQuery ) {
			m_query_statement.append(" xsi:type=");
			m_query_statement.append("\"AuthorizationDecisionQueryType\" ");
			if (m_resource != null ) {
				m_query_statement.append("Resource=\"" + escapeAttribute(m_resource) + "\"");
			} else {
				// The Resource attribute is always written for this type, and it is empty when
				// unset.
				m_query_statement.append("Resource=\"\"");
			}	
			m_query_statement.append(">\n");
			m_query_statement.append(this.getSubjectElement().toString());
			// With no actions the whole result is an empty string, and everything built so far is
			// dropped.
			if (m_action_list == null ) {
				//Not allowed! there must be at least one iSAMLAction element
				return new String("");
			}
			for (int i = 0; i < m_action_list.size(); i++) {
				iSAMLAction action = (iSAMLAction)m_action_list.get(i);
				m_query_statement.append(action.toString());
			}
			if ( m_evidence_list != null ) {
				for (int i = 0; i < m_evidence_list.size(); i++) {
					iSAMLEvidence evidence = (iSAMLEvidence)m_evidence_list.get(i);
					m_query_statement.append(evidence.toString());
				}	
			}
    		}
		if ( m_type == Type.AttributeQuery ) {
	    		m_query_statement.append(" xsi:type=");
	    		m_query_statement.append("\"AttributeQueryType\" ");
			if ( m_completeness_specifier != null ) {
	        		// The type attribute already ends with a space, so this gives two spaces, e.g.
	        		// xsi:type="AttributeQueryType"  CompletenessSpecifier="Partial">.
	        		m_query_statement.append(" CompletenessSpecifier=");
				if ( m_completeness_specifier.value() == 0 ) {
		    			m_query_statement.append("\"AllOrNone\">\n");
				} else
				if ( m_completeness_specifier.value() == 1 ) {
		    			m_query_statement.append("\"Partial\">\n");
				}
			} else {
				m_query_statement.append(">\n");
			}
			m_query_statement.append(this.getSubjectElement().toString());
			if ( m_attribute_designator_list != null ) {
				for ( int i = 0; i < m_attribute_designator_list.size(); ++i ) {
		    		iSAMLAttributeDesignator d = (iSAMLAttributeDesignator)
		    				                  m_attribute_designator_list.get(i);
		    		m_query_statement.append(d.toString());
				}
			}
		}
		// For a type that matches none of the three branches, only the start and end strings are
		// joined, with no attributes or children.
		m_query_statement.append(queryHeaderEnd);
		return m_query_statement.toString();
	}

}
