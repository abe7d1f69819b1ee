/*
 * Holds the text content of a saml:SubjectConfirmationData element, taken from a parsed node's
 * value or set directly, and writes it back as XML.
 */
package com.gallerel.security.iSAML;

import java.util.LinkedList;

/** 
 * iSAMLSubjectConfirmationData
 * SubjectConfirmationData element
 */
public class iSAMLSubjectConfirmationData
{
	static String subjectConfirmationDataHeaderStart = "<saml:SubjectConfirmationData>";
	static String subjectConfirmationDataHeaderEnd  = "</saml:SubjectConfirmationData>\n";

	private String m_data = null;
	private LinkedList m_confirmation_method_list = null;
	private StringBuffer m_subject_confirmation_data_statement = null;

	public iSAMLSubjectConfirmationData()
	{
		
	}

	public iSAMLSubjectConfirmationData(String data)
	{
		setData(data);
	}

	/**
	 * Null is ignored, so once set the data cannot be cleared through this method.
	 */
	public void setData(String data)
	{
		if (data != null)
			m_data = data;
	}

	public String getData() { return m_data; }

    public boolean parse(iSAMLXMLElement subconfData_node)
	{
		if (subconfData_node == null)
			return false;

		setData(subconfData_node.getValue());

		return true;
	}

	/**
	 * This element is written even with no data, as an empty start and end tag pair. The start tag
	 * has no newline, so the value sits right against it.
	 */
	public String toString()
	{
		m_subject_confirmation_data_statement = new StringBuffer(subjectConfirmationDataHeaderStart);

		// A CDATA section built by the caller (IS2Request wraps certificates in one) is kept as is.
		if (m_data != null)
			m_subject_confirmation_data_statement.append(m_data.startsWith("<![CDATA[") && m_data.endsWith("]]>") ? m_data : escapeXml(m_data));
		
		m_subject_confirmation_data_statement.append(subjectConfirmationDataHeaderEnd);

		return m_subject_confirmation_data_statement.toString();
	}

	/**
	 * Escapes only &, < and >, which is enough for element text; quotes pass through. For example
	 * a<b&c becomes a&lt;b&amp;c.
	 */
	private static String escapeXml(String s)
	{
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}


}
