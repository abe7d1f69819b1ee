/*
 * Models one SAML statement element of an attribute, authentication or authorization-decision
 * kind, reading it from a parsed iSAMLXMLElement tree and writing it back as XML text. parse reads
 * the xsi:type attribute, sets the kind, then walks the child elements and hands each one to a new
 * iSAMLSubject, iSAMLAttribute, iSAMLSubjectLocality, iSAMLAuthorityBinding, iSAMLAction or
 * iSAMLEvidence, whose own parse fills it. The setters and insert methods return false for any
 * part that does not belong to the current kind, so the kind must be set first, by the constructor
 * or by parse. toString uses the same kind to choose what it emits.
 */
package com.gallerel.security.iSAML;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;

public class iSAMLStatement {
    /**
     * The opening tag is left unclosed so toString can append xsi:type and the other attributes
     * before writing the closing >.
     */
    static final String statementHeaderStart = "<saml:Statement ";
    static final String statementHeaderEnd   = "</saml:Statement>\n";

    protected iSAMLSubject			m_subject_element  = null;
    /**
     * Rebuilt from scratch on every toString call, so it holds only the last rendering.
     */
    private StringBuffer   			m_statement = null;
    /**
     * Every setter and insert method checks this kind, and toString picks its attributes and child
     * elements from it; when it is null, toString returns an empty string.
     */
    protected Type         			m_type = null;
    /**
     * Holds iSAMLAttribute objects and is created on the first successful insert; until then it
     * stays null, and getAttributeList returns that null.
     */
    protected LinkedList 	   		m_attributes = null;
    protected String	   			m_authentication_method = null;
    protected Date         			m_authentication_instant = null;
    /**
     * Raw AuthenticationInstant attribute text, kept by parse and returned by
     * getAuthenticationInstant; m_authentication_instant is a separate Date, set only through
     * setAuthenticationInstant.
     */
    protected String 				m_authentication_instant_string = null;
    protected iSAMLSubjectLocality 	m_subject_locality = null;
    /**
     * This list and the action and evidence lists below hold iSAMLAuthorityBinding, iSAMLAction
     * and iSAMLEvidence objects, each created lazily by its insert method.
     */
    protected LinkedList   			m_authority_binding_list = null;
    protected Decision     			m_decision = null;
    protected String       			m_resource = null;
    protected LinkedList   			m_action_list = null;
    protected LinkedList   			m_evidence_list = null;
    
    /**
     * Fixing the kind up front lets the kind-specific setters and inserts accept their parts.
     */
    public iSAMLStatement(Type type) {
		m_type = type;
    }

    /**
     * Leaves the kind null, so setType must be called before any kind-gated setter will accept a
     * value.
     */
    protected iSAMLStatement() {};

    protected void setType(Type type) {
	m_type = type;
    }

    /**
     * Creates an empty subject on first use, so parse can fill it in place and this method never
     * returns null; toString reads the field directly and returns an empty string if no subject
     * was ever requested or set.
     */
    public iSAMLSubject getSubjectElement() {
		if(m_subject_element == null) {
//			Create an empty iSAMLSubject and assign it to m_subject_element
			m_subject_element = new iSAMLSubject();
		}
	return m_subject_element;
    }

    public void setSubjectElement(iSAMLSubject subject_element) {
    	m_subject_element = subject_element;
    }

    /**
     * Joins a new ParseDate's year, month, day and time as year-month-dayTtime and wraps the
     * result in double quotes, so toString appends it directly after AuthenticationInstant=
     * without adding quotes of its own.
     */
    public String getIssueInstant() {
	 StringBuffer buf = new StringBuffer();
	 ParseDate   currentDate = new ParseDate();

	 buf.append("\"" +  currentDate.getYear());
	 buf.append("-" + currentDate.getMonth());
	 buf.append("-" + currentDate.getDay());
	 buf.append("T" + currentDate.getTime() + "\"");
	 return buf.toString();
    }
    
    /**
     * Returns false only for a null source, and true otherwise. The authentication and decision
     * values are applied only after the kind has been set from xsi:type, because those setters
     * reject values that do not match the current kind. Attributes and child elements with names
     * it does not recognize are ignored.
     */
    public boolean parse(iSAMLXMLElement source) {
        if(source == null) {
            return false;
        }
        
        Attributes atts = source.getAttributes();
        String     qName = "";
        String     type = null; 	
        String     authentication_method = null;
        String     authentication_instant = null;
        String	   decision = null;
        String	   resource = null;

        if(atts != null) {
            for(int j=0; j<atts.getLength(); j++) {
                qName = atts.getQName(j);
        	if(qName.equals("xsi:type")){
                    type = new String(atts.getValue(j));	
                } else if(qName.equals("AuthenticationMethod")) {
                    authentication_method = new String(atts.getValue(j));
                } else if(qName.equals("AuthenticationInstant")) {
                    authentication_instant = new String(atts.getValue(j));
                } else if(qName.equals("Decision")) {
                    decision = new String(atts.getValue(j));
                } else if(qName.equals("Resource")) {
                    resource = new String(atts.getValue(j));
                    setResource(resource);
                }
            }
        } 
        
        /* check the type of the statement */
        if(type.equals("saml:AuthenticationStatementType")) {
            setType(Type.AuthenticationStatement);            
            setAuthenticationMethod(authentication_method);
            setAuthenticationInstantString(authentication_instant);
        } else if(type.equals("saml:AuthorizationDecisionStatementType")) {
            setType(Type.AuthorizationDecisionStatement);
        	// A Decision value other than Permit, Deny or Indeterminate leaves m_decision
        	// unchanged.
        	if(decision != null) {
        	    if(decision.equals("Permit")) {
        		    setDecision(Decision.Permit);
        	    } else if(decision.equals("Deny")) {
        	        setDecision(Decision.Deny);
        	    } else if(decision.equals("Indeterminate")) {
                    setDecision(Decision.Indeterminate);
                }
            }
        } else if(type.equals("saml:AttributeStatementType")) {
            setType(Type.AttributeStatement);            
        }
        
        /* parse the child elements */
		
        List children = source.getChildren();
		
        // Children are matched on their exact qualified name. A repeated saml:Subject is parsed
        // into the same subject object, while a repeated saml:SubjectLocality replaces the earlier
        // one. Attribute, binding, action and evidence children go through the insert methods,
        // which drop them when the kind does not match.
        for(int i=0; i<children.size(); i++) {
			
            iSAMLXMLElement src = (iSAMLXMLElement)children.get(i);
            if(src.getQName().equals("saml:Subject")) {
        		
                getSubjectElement().parse(src);
            } else if(src.getQName().equals("saml:Attribute")) {

                iSAMLAttribute attr = new iSAMLAttribute();
                attr.parse(src);
                insertAttributeElement(attr);
                
            } else if(src.getQName().equals("saml:SubjectLocality")) {

                iSAMLSubjectLocality locality = new iSAMLSubjectLocality();
                locality.parse(src);
                m_subject_locality = locality;
                
            } else if(src.getQName().equals("saml:AuthorityBinding")) {

                iSAMLAuthorityBinding authority_binding = new iSAMLAuthorityBinding();
                authority_binding.parse(src);
                insertAuthorityBinding(authority_binding);
                
            } else if(src.getQName().equals("saml:Action")) {

                iSAMLAction action = new iSAMLAction();
                action.parse(src);
                insertAction(action);
                
            } else if(src.getQName().equals("saml:Evidence")) {

                iSAMLEvidence evidence = new iSAMLEvidence();
                evidence.parse(src);
                insertEvidenceElement(evidence);
            }
        }
        return true;
    }
    
    /**
     * Returns an empty string instead of a partial element when the kind is null or
     * SubjectStatementAbstract, when there is no subject, or when a decision statement has no
     * actions. Otherwise it writes the opening tag with the kind's attributes, then the subject,
     * then the kind's child elements, then the closing tag.
     */
    public String toString() {
        	m_statement = new StringBuffer(statementHeaderStart);

	 if(m_type != null) {
	    m_statement.append("xsi:type=\"");

	    // Kinds are compared by value() here and by identity further down; both give the same
	    // answer because the only Type instances are its four constants.
	    if(m_type.value() == Type.AttributeStatement.value()) {
		m_statement.append("saml:AttributeStatementType\"");
	    } else if(m_type.value() == Type.AuthenticationStatement.value()) {
		m_statement.append("saml:AuthenticationStatementType\"");
		m_statement.append(" AuthenticationInstant="
+ getIssueInstant());

		if(m_authentication_method != null) {
		    m_statement.append(" AuthenticationMethod=\"");
		    m_statement.append(escapeXml(m_authentication_method) + "\"");
		}
	    } else if(m_type.value() == Type.AuthorizationDecisionStatement.value()) {
		m_statement.append("saml:AuthorizationDecisionStatementType\"");

		if(m_decision != null) {
		    m_statement.append(" Decision=");
		    if(m_decision.value() == Decision.Deny.value()) {
			m_statement.append("\"Deny\"");
		    } else if(m_decision.value() == Decision.Indeterminate.value()) {
			m_statement.append("\"Indeterminate\"");
		    } else if(m_decision.value() == Decision.Permit.value()) {
			m_statement.append("\"Permit\"");
		    }
		}

		// A decision statement always carries a Resource attribute; when no resource was set it is
		// written as Resource="".
		if(m_resource != null) {
		    m_statement.append(" Resource=\"" + escapeXml(m_resource) + "\"");
               	} else {
		   m_statement.append(" Resource=\"\"");
		}
	    } 
	} else {
	    return new String("");
        }

	m_statement.append(">\n");

	/* append string representation for all the stmt elements */
	if(m_subject_element != null) {
		m_statement.append(m_subject_element.toString());
	}
	else {
		return new String("");
	}
	
	// After the subject, every stored attribute is written in insertion order; with none stored,
	// only the subject appears.
	if(m_type == Type.AttributeStatement) {

	    iSAMLAttribute attribute = null;
	    if(m_attributes != null) {
		for(int i=0; i<m_attributes.size(); i++) {
		    attribute = (iSAMLAttribute) m_attributes.get(i); 
		    m_statement.append(attribute.toString());
		}
	    }
	} 
        
        else if(m_type == Type.AuthenticationStatement) {

	    // The locality comes before the authority bindings, which follow in insertion order.
	    if(m_subject_locality != null) {
		m_statement.append(m_subject_locality.toString());
	    }

	    iSAMLAuthorityBinding authority_binding = null;

	    if(m_authority_binding_list != null) {
		for(int i=0; i<m_authority_binding_list.size(); i++) {
		    authority_binding = (iSAMLAuthorityBinding) m_authority_binding_list.get(i);
		    m_statement.append(authority_binding.toString());
		}
	    } 
        } 
        
        else if(m_type == Type.AuthorizationDecisionStatement) {

	    // At least one action is required: a null list discards everything built so far and makes
	    // the method return an empty string.
	    if(m_action_list == null) {
		return new String("");
	    }
	    else {
		iSAMLAction action = null;
		for(int i=0; i<m_action_list.size(); i++) {
		    action = (iSAMLAction) m_action_list.get(i);
		    m_statement.append(action.toString());
		}
	    }

	    // Evidence is optional and follows the actions.
	    if(m_evidence_list != null) {
		iSAMLEvidence evidence = null;
		for(int i=0; i<m_evidence_list.size(); i++) {
		    evidence = (iSAMLEvidence) m_evidence_list.get(i);
		    m_statement.append(evidence.toString());
		}
            }
        } 
        
        else if(m_type == Type.SubjectStatementAbstract) {
	    return new String("");
	}

	m_statement.append(statementHeaderEnd);
	return m_statement.toString();
    }

	/**
	 * Only authentication statements accept the Date; a wrong kind or a null argument returns
	 * false and keeps the previous value.
	 */
	public boolean setAuthenticationInstant(Date authentication_instant) {
		if(m_type != Type.AuthenticationStatement) {
			return false;
		}
	
		if(authentication_instant == null) {
			return false;
		}
		
		m_authentication_instant = authentication_instant;
		return true;
	}
	
	/**
	 * Follows the same rules as setAuthenticationInstant but stores the raw string; parse uses
	 * this method for the attribute text.
	 */
	public boolean setAuthenticationInstantString(String authentication_instant) {
		if(m_type != Type.AuthenticationStatement) {
			return false;
		}
	
		if(authentication_instant == null) {
			return false;
		}
		
		m_authentication_instant_string = authentication_instant;
		return true;
	}

	/**
	 * Both addresses must be non-null. An existing locality is updated in place rather than
	 * replaced, so a reference obtained earlier from getSubjectLocality sees the change.
	 */
	public boolean setSubjectLocality(String dns_address, String ip_address) {
		if(m_type != Type.AuthenticationStatement) {
			return false;
		}

		if((dns_address == null) || (ip_address == null)) {
			return false;
		}

		if(m_subject_locality == null) {
			m_subject_locality = new iSAMLSubjectLocality(dns_address, ip_address);
		}
		else {
			m_subject_locality.setDnsAddress(dns_address);
			m_subject_locality.setIpAddress(ip_address);
		}
		return true;
	}

	/**
	 * Appends bindings in call order and creates the list on the first success; a null binding or
	 * a non-authentication kind returns false and leaves the list untouched.
	 */
	public boolean insertAuthorityBinding(iSAMLAuthorityBinding authority_element) {
		if(authority_element == null) {
			return false;
		}
		
		if(m_type != Type.AuthenticationStatement) {
			return false;
		}

		if(m_authority_binding_list == null) {
			m_authority_binding_list = new LinkedList();
		}

		m_authority_binding_list.add(authority_element);
		return true;
	}

	/**
	 * Checks the same conditions before building the binding, so no iSAMLAuthorityBinding is
	 * constructed for a call that would be refused.
	 */
	public boolean insertAuthorityBinding(String authority_kind, String location) {
		if((authority_kind == null) || (location == null)) {
			return false;
		}	
	
		if(m_type != Type.AuthenticationStatement) {
			return false;
		}

		return insertAuthorityBinding(new iSAMLAuthorityBinding(authority_kind, location));
	}


	/**
	 * Used by parse for saml:Attribute children; the attribute is appended, so attributes keep
	 * their order.
	 */
	public boolean insertAttributeElement(iSAMLAttribute attr_element) {
		if(attr_element == null) {
			return false;
		}

		if(m_type != Type.AttributeStatement) {
			return false;
		}

		if(m_attributes == null) {
			m_attributes = new LinkedList();
		}
	
		m_attributes.add(attr_element);
		return true;
	}

	/**
	 * Builds the iSAMLAttribute from the name, namespace and value element; only the kind is
	 * checked here.
	 */
	public boolean insertAttribute(String name, 
	                               String name_space, 
	                               iSAMLXMLElement attr_value) {
		if(m_type != Type.AttributeStatement) {
			return false;
		}

		//initialize the attribute list if necessary
		if(m_attributes == null) {
			m_attributes = new LinkedList();
		}

		iSAMLAttribute attr = new iSAMLAttribute(name, name_space, attr_value);
		m_attributes.add(attr);
		return true;
	}

	public boolean setAuthenticationMethod(String authentication_method) {
		if(m_type != Type.AuthenticationStatement) {
			return false;
		}

		if(authentication_method == null) {
			return false;
		}

		m_authentication_method = authentication_method;
		return true;
	}

	/**
	 * Null is refused, so this method never clears an earlier decision.
	 */
	public boolean setDecision(Decision decision) {
		if(m_type != Type.AuthorizationDecisionStatement) {
			return false;
		}

		if(decision == null) {
			return false;
		}

		m_decision = decision;
		return true;
	}

    /**
     * Stores a copy of the string; like the other setters, it returns false for a wrong kind or a
     * null argument.
     */
    public boolean setResource(String resource) {
        if(m_type != Type.AuthorizationDecisionStatement) {
            return false;
        }

        if(resource == null) {
            return false;
        }

        m_resource = new String(resource);
        return true;
    }

	/**
	 * Wraps the reference in a new iSAMLEvidence and appends it; both branches add it at the end,
	 * the first only after creating the list.
	 */
	public boolean insertEvidence(String assertion_reference) {
		if(m_type != Type.AuthorizationDecisionStatement) {
			return false;
		}

		if(assertion_reference == null) {
			return false;
		}

		if(m_evidence_list == null) {	
			m_evidence_list = new LinkedList();
			m_evidence_list.add(new iSAMLEvidence(assertion_reference));
		} else {
			m_evidence_list.add(new iSAMLEvidence(assertion_reference));
		}
		return true;
	}

	public boolean insertAction(iSAMLAction action) {
		if(m_type != Type.AuthorizationDecisionStatement) {
			return false;
		}

		if(action == null) {
			return false;
		}

		if(m_action_list == null) {
			m_action_list = new LinkedList();
		}
		m_action_list.add(action);
		return true;
	}

	/**
	 * Wraps the value in an iSAMLAction and delegates to insertAction(iSAMLAction), so both
	 * overloads fill the same list.
	 */
	public boolean insertAction(String action_value) {
		if(m_type != Type.AuthorizationDecisionStatement) {
			return false;
		}

		if(action_value == null) {
			return false;
		}

		return insertAction(new iSAMLAction(action_value));
	}

	/**
	 * Used by parse for saml:Evidence children; on a newly created empty list, addFirst and add
	 * put the element in the same place, so evidence keeps document order.
	 */
	protected boolean insertEvidenceElement(iSAMLEvidence evidence_element) {
		if(m_type != Type.AuthorizationDecisionStatement) {
			return false;
		}

		if(m_evidence_list == null) {
		 	m_evidence_list = new LinkedList();
			m_evidence_list.addFirst(evidence_element); 
		} else {
			m_evidence_list.add(evidence_element);
		}
		return true;
	}

	/**
	 * Escapes the five XML special characters so values stay well formed inside double-quoted
	 * attributes. Example: a&"b becomes a&amp;&quot;b. A null value throws.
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

	/**
	 * The getters return the live internal objects, or null when nothing was stored, so changes
	 * made through a returned list change what toString writes.
	 */
	public List getAttributeList() {
		return m_attributes;
	}

	/**
	 * Returns the instant string set by parse or setAuthenticationInstantString, not the Date from
	 * setAuthenticationInstant.
	 */
	public String getAuthenticationInstant() {
		return m_authentication_instant_string;
	}
    
	public String getAuthenticationMethod() {
		return m_authentication_method;
	}

	public iSAMLSubjectLocality getSubjectLocality() {
		return m_subject_locality;
	}

    	public String getResource() {
    		return m_resource;
    	}

	public Decision getDecision() {
		return m_decision;
	}
		
	public List  getActions() {
		return m_action_list;
	}

	public List  getEvidenceList() {
		return m_evidence_list;
	}

	public Type  getType() {
		return m_type;
	}
	
    /**
     * The private constructor means the three public constants are the only instances, so identity
     * and value() comparisons give the same result.
     */
    public static class Decision {	
        public static final Decision Deny = new Decision(0);    
        public static final Decision Indeterminate = new Decision(1);    
        public static final Decision Permit = new Decision(2);    
            
        private int m_value = 0;

        private Decision(int value) {
            m_value = value;
        }

	protected int value() {
	    return m_value;
	}
    }
	
    /**
     * Follows the same pattern as Decision, with four kinds; SubjectStatementAbstract is accepted
     * by setType but makes toString return an empty string.
     */
    public static class Type {
        public static final Type AttributeStatement = new Type(0); 
        public static final Type AuthenticationStatement = new Type(1);
        public static final Type AuthorizationDecisionStatement = new Type(2);
	public static final Type SubjectStatementAbstract = new Type(3);
		
        private int m_value = 0;
		
        private Type(int value) {
            m_value = value;
        }

	protected int value() {
	    return m_value;
	}
    }
}
