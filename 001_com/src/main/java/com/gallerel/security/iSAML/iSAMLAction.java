package com.gallerel.security.iSAML;

import org.xml.sax.Attributes;

/**
 *
 * The iSAMLAction class provides functionality needed to build/parse 
 * &lt;saml:Action Namespace="namespace"/&gt; elements.
 * 
 */
public class iSAMLAction
{
	static String 			actionsHeaderStart = "<saml:Action";
	static String 			actionsHeaderEnd   = "</saml:Action>\n";

	private String			m_namespace = null;
	private StringBuffer 	m_actions_statement = null;
	
	/**
	 * Constructor
	 */
	public iSAMLAction()
	{
		m_actions_statement = new StringBuffer(actionsHeaderStart);
	
	}


	/**
	 * Constructor
	 * @param namespace - String
	 * The namespace attribute of iSAML &lt;saml:Action Namespace="xxxx"&gt;
	 */

	public iSAMLAction(String namespace)
	{
		m_actions_statement = new StringBuffer(actionsHeaderStart);
		setNamespace(namespace);
	}

	/**
	 * parse -  parses XML of a form &lt;saml:Action Namespace=""&gt;&lt;/saml:Action&gt;
	 * @param element an iSAMLXMLElement containing the XML.
	 * @return True - if successful, False there's a problem.
	 */
	public boolean parse(iSAMLXMLElement element)
	{
		if(element.getQName().equals("saml:Action"))
		{
			Attributes attributes = element.getAttributes();
			if(attributes != null)
			{
				//pick up the attributes.
				for(int i = 0; i < attributes.getLength(); i++)
				{
					if(attributes.getQName(i).equals("Namespace"))
						setNamespace(attributes.getValue(i));
				}
				return true;
			}
		}
		// Always returns true. An element not named saml:Action leaves this object unchanged.
		return true;
	}

	/**
	 * setNamespace -  Setter method to define the namespace attribute.
	 * @param namespace as String, containing a namespace for the iSAML action.
	 */
	public void setNamespace(String namespace)
	{
		// A null namespace is ignored until one has been set. After that, a null clears it.
		if(m_namespace == null)
		{
			if(namespace != null)
				m_namespace = new String(namespace);
		}
		else
			m_namespace = namespace;
	}

	public String toString()
	{
		// The buffer is rebuilt on each call, so repeated calls do not accumulate output. The
		// element is always self-closing.
		m_actions_statement = new StringBuffer(actionsHeaderStart);
		if(m_namespace != null)
			m_actions_statement.append(new StringBuffer().append(" Namespace=\"").append(escapeAttribute(m_namespace)).append("\"/>\n").toString());
		else
		    m_actions_statement.append("/>\n");
		
		return m_actions_statement.toString();
	}

	private static String escapeAttribute(String value)
	{
		StringBuffer escaped = new StringBuffer();
		for(int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch(c)
			{
				case '&':  escaped.append("&amp;");  break;
				case '"':  escaped.append("&quot;"); break;
				case '<':  escaped.append("&lt;");   break;
				case '>':  escaped.append("&gt;");   break;
				default:   escaped.append(c);
			}
		}
		return escaped.toString();
	}

	public String getNamespace()
	{
		return m_namespace;
	}


}
