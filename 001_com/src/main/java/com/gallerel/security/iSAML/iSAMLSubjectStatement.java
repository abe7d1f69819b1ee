/*
 * Parses and writes a saml:SubjectStatement whose xsi:type selects an attribute, authentication or
 * authorization decision statement. parse first reads the tag's attributes to fix the type,
 * decision and resource, then reads the subject and the type-specific children into state
 * inherited from iSAMLStatement. toString writes xsi:type, and for decision statements the
 * Decision and Resource attributes, then the subject. After the subject it writes attributes,
 * locality, or actions and evidence, depending on the type.
 */
package com.gallerel.security.iSAML;

import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;

/*
<element name="SubjectStatement" type="saml:SubjectStatementAbstractType"/>
<complexType name="SubjectStatementAbstractType" abstract="true">
  <complexContent>
    <extension base="saml:StatementAbstractType">
      <sequence>
        <element ref="saml:Subject"/>
      </sequence>
    </extension>
  </complexContent>
</complexType>
*/

/**
 * iSAMLSubjectStatement
 * Statement element
 */
public class iSAMLSubjectStatement extends iSAMLStatement
{

	static final String subjectStatementHeaderStart = "<saml:SubjectStatement ";
	static final String subjectStatementHeaderEnd = "</saml:SubjectStatement>\n";

	private String m_authentication_method = null;
	private Date m_authentication_instance_date = null;

	private StringBuffer m_subject_statement = null;
	
	public iSAMLSubjectStatement(Type statement_type)
	{
		super(statement_type);
	}

	public iSAMLSubjectStatement()
	{
		
	}

	/**
	 * Unlike a direct setType call, this rejects null with false and leaves the type unchanged.
	 */
	public boolean setStatementType(Type statement_type)
	{
		if (statement_type == null)
			return false;

		setType(statement_type);
		
		return true;
	}

	/**
	 * The node must carry an xsi:type attribute, because its value is compared once the attribute
	 * loop ends.
	 */
	public boolean parse( iSAMLXMLElement substatement_node )
	{
		String nodename, type_name, decision_name;
		String authentication_method;
		Attributes attrs;

		// parse values within subject statement tag itself
		attrs = substatement_node.getAttributes();
		type_name = null;
		authentication_method = null;
		decision_name = null;  // default is Deny
		
		if ( attrs != null )
		{
			for (int i = 0; i < attrs.getLength(); i++)
			{
				nodename = (String) attrs.getQName(i);
				if ( nodename.equals("xsi:type") )
				{
					type_name = new String(attrs.getValue(i));
				}
				else if ( nodename.equals("AuthenticationMethod") )
				{
					authentication_method = new String(attrs.getValue(i));
				}
				else if ( nodename.equals("Decision") )
				{
					decision_name = new String(attrs.getValue(i));
				}
				else if ( nodename.equals("Resource") )
				{
					// Resource is applied at once, whatever the statement type turns out to be.
					setResource(new String(attrs.getValue(i)));
				}
			}
		}

		// The type is chosen after all attributes are read, so their order on the tag does not
		// matter. AuthenticationMethod is applied only to authentication statements and Decision
		// only to decision statements.
		if ( type_name.equals("saml:AuthenticationStatementType") )
		{
			setType(Type.AuthenticationStatement);
			setAuthenticationMethod(authentication_method);
		}
		else if ( type_name.equals("saml:AuthorizationDecisionStatementType") )
		{
			setType(Type.AuthorizationDecisionStatement);
			// A missing Decision sets Deny, while an unrecognised value leaves the inherited
			// decision as it was.
			if ( decision_name != null)
			{
				if (decision_name.equals("Permit"))
				{
					setDecision(iSAMLStatement.Decision.Permit);
				}
				else if (decision_name.equals("Deny"))
				{
					setDecision(iSAMLStatement.Decision.Deny);
				}
				else if (decision_name.equals("Indeterminate"))
				{
					// An Indeterminate decision overwrites any Resource read from the attributes
					// with an empty string.
					setDecision(iSAMLStatement.Decision.Indeterminate);
					setResource("");
				}
			}
			else 
			{
				// default is Deny
				setDecision(iSAMLStatement.Decision.Deny);
			}
		}
		else if ( type_name.equals("saml:AttributeStatementType") )
		{
			setType(Type.AttributeStatement);
		}

		List children = substatement_node.getChildren();

		for (int i = 0; i < children.size(); i++)
		{
			iSAMLXMLElement child_node = (iSAMLXMLElement) children.get(i);

			// Children count only as direct children of a saml:SubjectStatement. The subject is
			// parsed into the inherited subject element, and a later SubjectLocality replaces an
			// earlier one.
			if ( (child_node.getQName()).equals("saml:Subject") &&
				 (child_node.getParent().getQName()).equals("saml:SubjectStatement") )
			{
				getSubjectElement().parse(child_node);
			}

			if ( (child_node.getQName()).equals("saml:SubjectLocality") &&
				 (child_node.getParent().getQName()).equals("saml:SubjectStatement") )
			{
				iSAMLSubjectLocality subject_locality = new iSAMLSubjectLocality();
				subject_locality.parse(child_node);
				m_subject_locality = subject_locality;
			}
			else if ( (child_node.getQName()).equals("saml:Action") &&
					  (child_node.getParent().getQName()).equals("saml:SubjectStatement") )
			{
				iSAMLAction action = new iSAMLAction();
				action.parse(child_node);
				// Actions, evidence and attributes are added through the inherited insert methods,
				// one per matching child, in document order.
				insertAction(action);
			}
			else if ( (child_node.getQName()).equals("saml:Evidence") &&
					  (child_node.getParent().getQName()).equals("saml:SubjectStatement") )
			{
				iSAMLEvidence evidence = new iSAMLEvidence();
				evidence.parse(child_node);
				insertEvidenceElement(evidence);
			}
			else if ( (child_node.getQName()).equals("saml:Attribute") &&
					  (child_node.getParent().getQName()).equals("saml:SubjectStatement") )
			{
				iSAMLAttribute attribute = new iSAMLAttribute();
				attribute.parse(child_node);
				insertAttributeElement(attribute);
			}
		}

		return true;
	}

	public String toString()
	{
		m_subject_statement = new StringBuffer(subjectStatementHeaderStart);

		if (m_type != null)
		{
			m_subject_statement.append("xsi:type=\"");
			// Type values map 0 to attribute, 1 to authentication and 2 to authorization decision
			// statements; any other value gives an empty xsi:type.
			if (m_type.value() == 0)
					m_subject_statement.append("saml:AttributeStatementType");
			else if (m_type.value() == 1)
					m_subject_statement.append("saml:AuthenticationStatementType");
			else if (m_type.value() == 2)
					m_subject_statement.append("saml:AuthorizationDecisionStatementType");
			m_subject_statement.append("\"");

			// Only decision statements get Decision and Resource. Decision values map 0 to Deny, 1
			// to Indeterminate and 2 to Permit, and a null decision is written as Deny. For
			// example Permit with resource a&b gives Decision="Permit" Resource="a&amp;b".
			if (m_type.value() == 2)
			{
				if (m_decision != null)
				{
					m_subject_statement.append(" Decision=");
					if (m_decision.value() == 0)
							m_subject_statement.append("\"Deny\"");
					else if (m_decision.value() == 1)
							m_subject_statement.append("\"Indeterminate\"");
					else if (m_decision.value() == 2)
							m_subject_statement.append("\"Permit\"");
				}
				else  // default is Deny here !!!!
				{
					m_subject_statement.append(" Decision=");
					m_subject_statement.append("\"Deny\"");
				}
				
				// A null resource is written as an empty attribute, so escapeAttribute is reached
				// only with a non-null value.
				if (m_resource != null)
					m_subject_statement.append(" Resource=\"" + escapeAttribute(m_resource) + "\"");
				else
					m_subject_statement.append(" Resource=\"\"");
			}
		}
		m_subject_statement.append(">\n");
		
		if (getSubjectElement() != null)
			m_subject_statement.append(getSubjectElement().toString());
		
		if (m_type == Type.AttributeStatement)
		{
			int i_iterator = 0;
			iSAMLAttribute attr = null;
			// Attributes are written after the subject, in insertion order.
			while (i_iterator < m_attributes.size())
			{
				attr = (iSAMLAttribute) m_attributes.get(i_iterator);
				m_subject_statement.append(attr.toString());
				i_iterator++;
			}
		}
		else if (m_type == Type.AuthenticationStatement)
		{
			if (m_subject_locality != null)
				m_subject_statement.append(m_subject_locality.toString());
		}
		else if (m_type == Type.AuthorizationDecisionStatement)
		{
			//Action [1..n]
			if (m_action_list == null)
			{
				// Without any action the whole statement is dropped as an empty string.
				return new String("");
			}

			// add action(s)
			int i_iterator = 0;
			iSAMLAction action = null;
			while (i_iterator < m_action_list.size())
			{
				action = (iSAMLAction) m_action_list.get(i_iterator);
				m_subject_statement.append(action.toString());
				i_iterator++;
			}
			
			// add evidence(s)
			if (m_evidence_list != null)
			{
				// Evidence is optional and follows all the actions.
				i_iterator = 0;
				iSAMLEvidence evidence = null;
				while (i_iterator < m_evidence_list.size())
				{
					evidence = (iSAMLEvidence) m_evidence_list.get(i_iterator);
					m_subject_statement.append(evidence.toString());
					i_iterator++;
				}
			}

		}
		else if (m_type == Type.SubjectStatementAbstract)
		{
			// The abstract type produces no output even though its start tag and subject were
			// already built.
			return new String("");
		}

		// end statement
		m_subject_statement.append(subjectStatementHeaderEnd);
		
		return m_subject_statement.toString();
	}

	/**
	 * Escapes &, <, > and both quotes for use inside a double-quoted attribute. Unlike the
	 * locality helper, it passes null through as null.
	 */
	private static String escapeAttribute(String value)
	{
		if (value == null)
			return null;

		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
