package com.gallerel.security.iSAML;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * The iSAMLActions class provides functionality needed to build/parse 
 * &lt;saml:Actions Namespace="namespace"/&gt; elements.
 * 
 */
public class iSAMLActions
{
	static String 			actionsHeaderStart = "<saml:Actions";
	static String 			actionsHeaderEnd   = "</saml:Actions>\n";

	private String			m_namespace = null;
	private LinkedList		m_action_list = null;
	private StringBuffer 	m_actions_statement = null;
	
	/**
	 * Constructor
	 */
	public iSAMLActions()
	{
		m_actions_statement = new StringBuffer(actionsHeaderStart);
	
	}

	/**
	 * Constructor
	 * @param namespace - String
	 * The namespace attribute of iSAML  &lt;saml:Actions Namespace="xxxx"&gt;
	 */
	public iSAMLActions(String namespace)
	{
		m_actions_statement = new StringBuffer(actionsHeaderStart);
		setNamespace(namespace);
	}

	/**
	 * parse -  parses XML of a form &lt;saml:Actions Namespace=""&gt;&lt;/saml:Actions&gt;
	 * @param element an iSAMLXMLElement containing the XML.
	 * @return True - if successful, False there's a problem.
	 */
	public boolean parse(iSAMLXMLElement element)
	{
		if(element.getQName().equals("saml:Actions"))
		{
			Attributes attributes = element.getAttributes();
			if(attributes != null)
			{
				// Get the attributes.
				for(int i = 0; i < attributes.getLength(); i++)
				{
					if(attributes.getQName(i).equals("Namespace"))
						setNamespace(attributes.getValue(i));
				}
			}
			//Get the actions elements.
			List children = element.getChildren();
			// Every child is parsed as an action regardless of its name. A child that is not
			// saml:Action still adds an action, one without a namespace.
			for(int i = 0; i < children.size(); i++)
			{
				iSAMLAction saml_action = new iSAMLAction();
				saml_action.parse((iSAMLXMLElement)children.get(i));
				insertActionElement(saml_action);
			}
			return true;
		}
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

	/**
	 * insertAction - adds actions to the list of actions.  The insertion order defines the order that
	 * actions will be listed in the saml:Actions clause.
	 * @param namespace - an namespace value for the &lt;saml:Action Namespace=&gt; .
	 * @return True - if successful
	 */
	public boolean insertAction(String namespace)
	{
		if(namespace == null)
			return false;

		// The list is created lazily. addFirst on the empty list is the same as add, so insertion
		// order is kept.
		if(m_action_list == null)
		{
			m_action_list = new LinkedList();
			m_action_list.addFirst(new iSAMLAction(namespace));
			return true;
		}
		m_action_list.add(new iSAMLAction(namespace));
		return true;
	}

	/**
	 * toString - returns the XML snippet for the saml:Actions statement
	 * This method will create an iSAML interpratable XML String instance defining the saml:Actions of
	 * the form  &lt;saml:Actions Namespace="ns"&gt; &lt;saml:Action .../&gt; &lt;/saml:Actions&gt; 
	 * the namespace specifier is omitted if no namespace has been specified.
	 * 
	 * @return ActionsStatement
	 */
	public String toString()
	{
		// The buffer is rebuilt on each call, so repeated calls do not accumulate output.
		m_actions_statement = new StringBuffer(actionsHeaderStart);
		if(m_namespace != null)
			m_actions_statement.append(new StringBuffer().append(" Namespace=\"").append(escapeAttr(m_namespace)).append("\">\n").toString());
		else
	    	m_actions_statement.append(">\n");

		if(m_action_list != null)
		{
			iSAMLAction saml_action = null;
			// Actions are written in insertion order, each as a self-closing saml:Action.
			for(int i = 0; i < m_action_list.size(); i++)
			{
				saml_action = (iSAMLAction) m_action_list.get(i);
				m_actions_statement.append(saml_action.toString());
			}
		}
		m_actions_statement.append(actionsHeaderEnd);
		return m_actions_statement.toString();
	}

	private static String escapeAttr(String s)
	{
		StringBuffer b = new StringBuffer();
		for(int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch(c)
			{
				case '&': b.append("&amp;"); break;
				case '<': b.append("&lt;"); break;
				case '>': b.append("&gt;"); break;
				case '"': b.append("&quot;"); break;
				default: b.append(c);
			}
		}
		return b.toString();
	}

	protected void insertActionElement(iSAMLAction action)
	{
		if(action == null)
			return;

		if(m_action_list == null)
		{
			m_action_list = new LinkedList();
			m_action_list.addFirst(action);
			return;
		}
		m_action_list.add(action);
		return;
	}

	public List getActionList()
	{
		return m_action_list;
	}

	public String getNamespace()
	{
		return m_namespace;
	}


}
