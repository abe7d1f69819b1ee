/*
 * Holds the saml:Subject part of a SAML message: a name identifier, an optional subject
 * confirmation and an optional assertion specifier. parse fills these from an iSAMLXMLElement
 * tree, and the setters and insert methods fill them when a message is built in code. toString
 * writes them back as XML in a fixed order, and only once a name identifier is set.
 */
package com.gallerel.security.iSAML;

import java.util.List;

import org.xml.sax.Attributes;

public class iSAMLSubject
{

	static final String subjectHeaderStart = "<saml:Subject>\n";
	static final String subjectHeaderEnd = "</saml:Subject>\n";
	

	/**
	 * Presence flags that toString reads instead of null checks; each is set when its confirmation
	 * or specifier is parsed or supplied.
	 */
	private boolean m_name_identifier_element = false;
	private boolean m_subject_confirmation_element = false;
    private boolean m_assertion_specifier_element = false;

	private iSAMLNameIdentifier m_name_identifier = null;
	/**
	 * Rebuilt on every toString call, so output from an earlier call is not kept.
	 */
	private StringBuffer m_subject_statement = null;
    private iSAMLSubjectConfirmation m_subject_confirmation = null;
    private iSAMLAssertionSpecifier m_assertion_specifier = null;

	/**
	 * Returns false only for a null node. Otherwise it walks the direct children, and a later
	 * child of one kind replaces what an earlier one set.
	 */
	public boolean parse ( iSAMLXMLElement subject_node )
	{
		if (subject_node == null)
			return false;

		String nodename, name_qualifier, format;
		iSAMLXMLElement parent_node;
		Attributes attrs;
		List children = subject_node.getChildren();
		for (int i = 0; i < children.size(); i++)
		{
			iSAMLXMLElement child_node = (iSAMLXMLElement) children.get(i);
			parent_node = child_node.getParent();

			// Only the NameQualifier and Format attributes are read, and a repeated attribute
			// keeps its last value. A NameIdentifier with no attributes leaves any earlier
			// identifier in place.
			if ( (child_node.getQName()).equals("saml:NameIdentifier") && (parent_node.getQName()).equals("saml:Subject") )
			{
				attrs = child_node.getAttributes();

				if ( attrs != null )
				{
					name_qualifier = null;
					format = null;

					for ( int j = 0; j < attrs.getLength(); j++ )
					{
                    	nodename =(String) attrs.getQName(j);
						if ( nodename.equals("NameQualifier") )
							name_qualifier = new String(attrs.getValue(j));
						else if ( nodename.equals("Format") )
							format = new String(attrs.getValue(j));
					}

					setNameIdentifier(name_qualifier, format);
				}
			}

	        // Unlike the other two branches, this one does not check the parent. A fresh object
	        // replaces the current confirmation, so methods inserted before parse are dropped.
	        if ( (child_node.getQName()).equals("saml:SubjectConfirmation") )
	        {
				m_subject_confirmation = new iSAMLSubjectConfirmation();
	            m_subject_confirmation.parse(child_node);
				m_subject_confirmation_element = true;
	        }

		    if ( (child_node.getQName()).equals("saml:AssertionSpecifier") &&
                 (child_node.getParent().getQName()).equals("saml:Subject") )
	        {
				m_assertion_specifier = new iSAMLAssertionSpecifier();
	            m_assertion_specifier.parse(child_node);
                m_assertion_specifier_element = true;
	        }
		}
		
		return true;
	}

	public boolean setNameIdentifier(String nameQualifier, String format)
	{
		m_name_identifier = new iSAMLNameIdentifier(nameQualifier, format);

		return true;
	}

	public boolean setNameIdentifier(iSAMLNameIdentifier name_identifier)
	{
		m_name_identifier = name_identifier;
		
		return true;
	}

    /**
     * Creates the specifier on first use and reuses it afterwards, so repeated calls change its ID
     * rather than adding specifiers.
     */
    public void setAssertionID(String assertionID)
    {
        if (m_assertion_specifier == null)
            m_assertion_specifier = new iSAMLAssertionSpecifier(assertionID);
        else
            m_assertion_specifier.setAssertionID(assertionID);

        m_assertion_specifier_element = true;
    }

	/**
	 * The first call builds the confirmation and later calls append further methods to it.
	 */
	public void insertSubjectConfirmationMethod(String subject_confirm_meth)
	{
		if (m_subject_confirmation == null)
			m_subject_confirmation = new iSAMLSubjectConfirmation(subject_confirm_meth);
		else
			m_subject_confirmation.insertConfirmationMethod(subject_confirm_meth);
		
		m_subject_confirmation_element = true;
	}

	public void setSubjectConfirmation(iSAMLSubjectConfirmation subject_confirm)
	{
		m_subject_confirmation = subject_confirm;
		m_subject_confirmation_element = true;
	}

	public iSAMLNameIdentifier getNameIdentifier()
	{
		return m_name_identifier;
	}

	public iSAMLSubjectConfirmation getSubjectConfirmation()
	{
		return m_subject_confirmation;
	}

    public iSAMLAssertionSpecifier getAssertionSpecifier()
    {
	    return m_assertion_specifier;
    }

	/**
	 * Without a name identifier the whole subject is dropped and an empty string is returned, even
	 * when a confirmation or specifier is set.
	 */
	public String toString()
	{
		m_subject_statement = new StringBuffer(subjectHeaderStart);

		if (m_name_identifier != null)
		{
			m_subject_statement.append(m_name_identifier.toString());

			if (m_subject_confirmation_element)
				m_subject_statement.append(m_subject_confirmation.toString());
			
			if (m_assertion_specifier_element)
				m_subject_statement.append(m_assertion_specifier.toString());

			m_subject_statement.append(subjectHeaderEnd);

			return m_subject_statement.toString();
		}
		else
			return new String("");
	}


}
