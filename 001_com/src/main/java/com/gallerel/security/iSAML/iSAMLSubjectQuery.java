/*
 * Builds and parses a samlp:SubjectQuery whose xsi:type selects an attribute, authorization
 * decision or authentication query. The inherited query type gates the insert methods: designators
 * are accepted only by attribute queries, and evidence and actions only by authorization decision
 * queries. parse reads the type and completeness attributes from the query tag, then the subject
 * and designator children. toString writes the body for the current type. The subject lives in the
 * inherited subject element.
 */
package com.gallerel.security.iSAML;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;

/** 
 * iSAMLSubjectQuery
 * SubjectQuery element
 */
public class iSAMLSubjectQuery extends iSAMLQuery
{
	
	/**
	 * The start tag is left open so toString can add the xsi:type attribute before closing it.
	 */
	static String subjectQueryHeaderStart = "<samlp:SubjectQuery ";
	static String subjectQueryHeaderEnd  = "</samlp:SubjectQuery>\n";

	private boolean m_attribute_designator_present = false;
	private boolean m_actions_present = false;
	private boolean m_completeness_specifier_present = false;
	private boolean m_evidence_present = false;

	/**
	 * Stay null until the first accepted insert creates them.
	 */
	private LinkedList m_attribute_designator_list = null;
	private LinkedList m_evidence_list = null;
	private String m_resource = null;
	private StringBuffer m_subject_query_statement = null;

	public iSAMLSubjectQuery(Type query_type)
	{
		super(query_type);

		// toString resets this buffer too, so this starting value matters only before the first
		// call.
		m_subject_query_statement = new StringBuffer(subjectQueryHeaderStart);
	}
	
	public iSAMLSubjectQuery()
	{
		m_subject_query_statement = new StringBuffer(subjectQueryHeaderStart);
	}

	/**
	 * Delegates to the inherited subject element, replacing any name identifier it already has.
	 */
	public boolean setNameIdentifier(String nameQualifier, String format)
	{
		return getSubjectElement().setNameIdentifier(nameQualifier, format);
	}

    /**
     * Callers must pass a non-null node because its attributes are read at once. An unknown
     * xsi:type or CompletenessSpecifier value leaves the current setting unchanged.
     */
    public boolean parse(iSAMLXMLElement subQuery_node)
	{
		String nodename, type_name, spec_name;

    	// parse values within query tag itself
		Attributes attrs = subQuery_node.getAttributes();
        if ( attrs != null )
		{
	        type_name = null;
			spec_name = null;
			for ( int j = 0; j < attrs.getLength(); j++ )
			{
				nodename = (String) attrs.getQName(j);
				if ( nodename.equals("xsi:type") )
				{
				    type_name = new String(attrs.getValue(j));
				    if ( type_name.equals("AuthenticationQueryType") )
						setType(Type.AuthenticationQuery);
			        else if ( type_name.equals("AuthorizationDecisionQueryType") )
						setType(Type.AuthorizationDecisionQuery);
				    else if ( type_name.equals("AttributeQueryType") )
						setType(Type.AttributeQuery);
				}
				if ( nodename.equals("CompletenessSpecifier") )
				{
			        spec_name = new String(attrs.getValue(j));
					if ( spec_name.equals("AllOrNone") )
				    	setCompletenessSpecifier(CompletenessSpecifier.AllOrNone);
				    else if ( spec_name.equals("Partial") )
				    	setCompletenessSpecifier(CompletenessSpecifier.Partial);
				}
			}
		}

		List children = subQuery_node.getChildren();
		for (int i = 0; i < children.size(); i++)
		{
			iSAMLXMLElement child_node = (iSAMLXMLElement) children.get(i);
			
			// Only saml:Subject and saml:AttributeDesignator children are read here; action and
			// evidence children are skipped.
			nodename = child_node.getQName();

			if ( nodename.equals("saml:Subject") )
			{
				setSubjectElement(getSubjectElement());
				m_subject_element.parse(child_node);
			}
			else if ( nodename.equals("saml:AttributeDesignator") )
			{
				// insertAttributeDesignatorElement drops the designator unless the type is already
				// AttributeQuery. The type therefore has to come from the constructor or from the
				// xsi:type pass above, which runs before the children are read.
				iSAMLAttributeDesignator attr_designator = new iSAMLAttributeDesignator();
            	
				attr_designator.parse(child_node);
				insertAttributeDesignatorElement(attr_designator);
			}
	    }

		return true;
	}

    public void insertSubjectConfirmationMethod(String subject_confirm_meth)
	{
       getSubjectElement().insertSubjectConfirmationMethod(subject_confirm_meth);
	}
	
    /**
     * Both name and namespace must be non-null and the query must already be an attribute query;
     * otherwise nothing is stored and false is returned. Insertion order becomes output order.
     */
    public boolean insertAttributeDesignator(String attrName, String attrNamespace)
	{
		if ( (attrName == null) || (attrNamespace == null) )
			return false;

        if (m_type == Type.AttributeQuery)
		{
			iSAMLAttributeDesignator attribute_designator = new iSAMLAttributeDesignator(attrName, attrNamespace);

            if (m_attribute_designator_list == null)
            {
	            m_attribute_designator_list = new LinkedList();
                m_attribute_designator_list.addFirst(attribute_designator);
            }
			else
				m_attribute_designator_list.add(attribute_designator);

    	    m_attribute_designator_present = true;

			return true;
		}
		else
			return false;
	}

	/**
	 * Follows the same type rule as insertAttributeDesignator but takes an already built
	 * designator, and its argument is not checked for null.
	 */
	public boolean insertAttributeDesignatorElement(iSAMLAttributeDesignator attribute_designator)
	{
		if (m_type == Type.AttributeQuery)
		{
            if (m_attribute_designator_list == null)
            {
	            m_attribute_designator_list = new LinkedList();
                m_attribute_designator_list.addFirst(attribute_designator);
            }
			else
				m_attribute_designator_list.add(attribute_designator);

    	    m_attribute_designator_present = true;

			return true;
		}
		else
			return false;
	}

    /**
     * Each accepted call adds one iSAMLEvidence wrapping the given string, and duplicates are
     * kept.
     */
    public boolean insertEvidence(String evidence_assertion_ids)
	{
		if (evidence_assertion_ids == null)
			return false;

        // This element is only appropriate to an Authorization decision query
		if (m_type != Type.AuthorizationDecisionQuery)
		   return false;

		if (m_evidence_list == null)
		{
	        m_evidence_list = new LinkedList();
			m_evidence_list.addFirst(new iSAMLEvidence(evidence_assertion_ids));
		}
		else
			m_evidence_list.add(new iSAMLEvidence(evidence_assertion_ids));
		
		m_evidence_present = true;
		
		return true;
	}

	/**
	 * Narrows the inherited insertAction to authorization decision queries; other types refuse the
	 * action with false.
	 */
	public boolean insertAction(String action)
	{
		if (m_type != Type.AuthorizationDecisionQuery)
			return false;
		else
			return super.insertAction(action);
	}

    public boolean validateQuery()
    {
    	return true;
    }

    public String toString()
    {
    	// start from a fresh header so repeated calls don't accumulate output
    	m_subject_query_statement = new StringBuffer(subjectQueryHeaderStart);

    	// A type outside the three known kinds gets no xsi:type attribute and no body, so only the
    	// opened start tag is returned.
    	if (m_type == Type.AttributeQuery)
    		m_subject_query_statement.append("xsi:type=\"AttributeQueryType\" ");
    	else if (m_type == Type.AuthorizationDecisionQuery)
    		m_subject_query_statement.append("xsi:type=\"AuthorizationDecisionQueryType\" ");
    	else if (m_type == Type.AuthenticationQuery)
    		m_subject_query_statement.append("xsi:type=\"AuthenticationQueryType\" ");

    	if (!m_completeness_specifier_present)
    	{
        	m_subject_query_statement.append(">\n");
    	}
		
    	// An attribute query needs a subject: without one the whole query collapses to an empty
    	// string, whereas the other two types just omit the subject.
    	if (m_type == Type.AttributeQuery)
		{
            if (getSubjectElement() == null)
            {
                return new String("");
            }

            m_subject_query_statement.append(getSubjectElement().toString());

            if (m_attribute_designator_present)
            {
                int i_iterator = 0;
                iSAMLAttributeDesignator attr_designator = null;
                while (i_iterator < m_attribute_designator_list.size())
                {
                    attr_designator = (iSAMLAttributeDesignator) m_attribute_designator_list.get(i_iterator);

                	m_subject_query_statement.append(attr_designator.toString());

                    i_iterator++;
                }
            }
			
            m_subject_query_statement.append(subjectQueryHeaderEnd);
		}
        else if (m_type == Type.AuthorizationDecisionQuery)
        {
            if (getSubjectElement() != null)
            {
				m_subject_query_statement.append(getSubjectElement().toString());
            }

            // Actions come from the inherited list filled through insertAction and are written
            // before the evidence, each list in insertion order.
            if (m_action_list != null)
            {
                int i_iterator = 0;
                iSAMLAction action = null;
                while (i_iterator < m_action_list.size())
                {
                    action = (iSAMLAction) m_action_list.get(i_iterator);

                	m_subject_query_statement.append(action.toString());

                    i_iterator++;
                }
            }

            if (m_evidence_present)
            {
                int i_iterator = 0;
                iSAMLEvidence evidence = null;
                while (i_iterator < m_evidence_list.size())
                {
                    evidence = (iSAMLEvidence) m_evidence_list.get(i_iterator);

                	m_subject_query_statement.append(evidence.toString());

                    i_iterator++;
                }
            }

            m_subject_query_statement.append(subjectQueryHeaderEnd);
        }
        else if (m_type == Type.AuthenticationQuery)
        {
            if (getSubjectElement() != null)
            {
                m_subject_query_statement.append(getSubjectElement().toString());
            }

            // An authentication query writes the inherited confirmation method, if set, after the
            // subject.
            if (m_confirmation_method != null)
            {
                // subject confirmation method
                m_subject_query_statement.append(m_confirmation_method.toString());
            }
			
            m_subject_query_statement.append(subjectQueryHeaderEnd);
        }

        return m_subject_query_statement.toString();
    }

}
