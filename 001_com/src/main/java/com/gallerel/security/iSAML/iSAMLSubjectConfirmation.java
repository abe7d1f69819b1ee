/*
 * Models a saml:SubjectConfirmation element as an ordered list of confirmation methods plus
 * optional confirmation data. parse fills it from an element tree, or insertConfirmationMethod and
 * the setters fill it directly. toString writes the methods in insertion order, then the data.
 */
package com.gallerel.security.iSAML;

import java.util.LinkedList;
import java.util.List;

/** 
 * iSAMLSubjectConfirmation
 * SubjectConfirmation element
 */
public class iSAMLSubjectConfirmation
{
	static String subjectConfirmationHeaderStart = "<saml:SubjectConfirmation>\n";
	static String subjectConfirmationHeaderEnd  = "</saml:SubjectConfirmation>\n";

	private iSAMLSubjectConfirmationData m_subject_confirmation_data = null;
	/**
	 * Created by the first insert. Null means no method has been added yet, which makes toString
	 * return an empty string.
	 */
	private LinkedList m_confirmation_method_list = null;
	private StringBuffer m_subject_confirmation_statement = null;

	public iSAMLSubjectConfirmation()
	{
		
	}

	public iSAMLSubjectConfirmation(String method)
	{
		insertConfirmationMethod(method);
	}

	/**
	 * On an empty list addFirst and add have the same effect, so methods keep their insertion
	 * order. Duplicates are kept, and the result is always true.
	 */
	public boolean insertConfirmationMethod(String method)
	{
		if (m_confirmation_method_list == null)
		{
			m_confirmation_method_list = new LinkedList();
			m_confirmation_method_list.addFirst(new iSAMLConfirmationMethod(method));
		}
		else
			m_confirmation_method_list.add(new iSAMLConfirmationMethod(method));

		return true;
	}

	/**
	 * Returns the live list, or null before any method is inserted.
	 */
	public List getConfirmationMethodList()
	{
		return m_confirmation_method_list;
	}

    /**
     * Parsed methods are appended to any already inserted rather than replacing them. A
     * SubjectConfirmationData child replaces earlier data only when its text value is non-null.
     */
    public boolean parse(iSAMLXMLElement subconf_node)
	{
		if (subconf_node == null)
			return false;
		
		List children = subconf_node.getChildren();
		for (int i = 0; i < children.size(); i++)
		{
			iSAMLXMLElement child_node = (iSAMLXMLElement) children.get(i);

			iSAMLXMLElement parent_node = child_node.getParent();
			if ( parent_node != null )
			{
				if ( (child_node.getQName()).equals("saml:ConfirmationMethod") &&
				     (parent_node.getQName()).equals("saml:SubjectConfirmation") )
					insertConfirmationMethod(child_node.getValue());

			    if ( (child_node.getQName()).equals("saml:SubjectConfirmationData") &&
					 (parent_node.getQName()).equals("saml:SubjectConfirmation") )
					setSubjectConfirmationData(child_node.getValue());
			}
		}

		return true;
	}

    /**
     * A null argument leaves the current data unchanged rather than clearing it, and the overload
     * below follows the same rule.
     */
    public void setSubjectConfirmationData(String subject_confirm_data)
	{
		if (subject_confirm_data != null)
			m_subject_confirmation_data = new iSAMLSubjectConfirmationData(subject_confirm_data);
	}

	public void setSubjectConfirmationData(iSAMLSubjectConfirmationData subject_confirm_data)
	{
		if (subject_confirm_data != null)
			m_subject_confirmation_data = subject_confirm_data;
	}

	public iSAMLSubjectConfirmationData getSubjectConfirmationData() { return m_subject_confirmation_data; }

	/**
	 * Confirmation data alone produces no output; with no methods the whole element is omitted.
	 */
	public String toString()
	{
		m_subject_confirmation_statement = new StringBuffer(subjectConfirmationHeaderStart);

		if (m_confirmation_method_list != null)
		{
			// insert confirmation method list
			int i_iterator = 0;
			iSAMLConfirmationMethod confm_method = null;
			while (i_iterator < m_confirmation_method_list.size())
			{
				confm_method = (iSAMLConfirmationMethod) m_confirmation_method_list.get(i_iterator);
				
				m_subject_confirmation_statement.append(confm_method.toString());
				
				i_iterator++;
			}
		
			if ( m_subject_confirmation_data != null)
				m_subject_confirmation_statement.append(m_subject_confirmation_data.toString());

			m_subject_confirmation_statement.append(subjectConfirmationHeaderEnd);

			return m_subject_confirmation_statement.toString();
		}
		else
			return new String("");
	}


}
