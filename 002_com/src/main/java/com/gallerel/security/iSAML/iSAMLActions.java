/*
 * Models an Actions element as an optional Namespace attribute plus an ordered list of iSAMLAction
 * children. parse fills both from an iSAMLXMLElement, and insertAction adds children built from
 * plain strings. toString writes the opening tag, then each child's own toString in list order,
 * then the closing tag. The child list is created lazily and stays null until the first child is
 * added.
 */
package com.gallerel.security.iSAML;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;

public class iSAMLActions
{
    /**
     * Has no closing bracket, because toString adds the Namespace attribute and then ">".
     */
    static String actionsHeaderStart = new StringBuffer().append("<").append(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX).append("Actions").toString();

    static String actionsHeaderEnd = new StringBuffer().append("</").append(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX).append("Actions>\n").toString();

    // Members
    private String m_namespace = null;
    /**
     * Holds the iSAMLAction children in insertion order; it is null until the first insert.
     */
    private LinkedList m_action_list = null;
    private StringBuffer m_actions_statement = null;

    public iSAMLActions()
    {
        m_actions_statement = new StringBuffer(actionsHeaderStart);
    }

    public iSAMLActions(String actionNamespace)
    {
        m_actions_statement = new StringBuffer(actionsHeaderStart);
        setNamespace(actionNamespace);
    }

    /**
     * Returns true whatever it finds, and an element not named Actions is skipped entirely. Every
     * child is wrapped as an iSAMLAction without checking its name. A child with another name
     * therefore still adds an entry, which iSAMLAction.parse leaves without a namespace and which
     * prints as a bare Action tag.
     */
    public boolean parse(iSAMLXMLElement docElement)
    {
        // Parse the Actions
        if(docElement.getLocalName().equals("Actions"))
        {
            Attributes atts = docElement.getAttributes();
            if(atts !=null)
            {
                for(int i=0; i < atts.getLength(); i++)
                {
                    String att_name = atts.getQName(i);
                    if(att_name.equals("Namespace"))
                       setNamespace(atts.getValue(i));
                }
            }

            List children = docElement.getChildren();
            for(int i=0; i< children.size(); i++)
            {
                iSAMLAction action = new iSAMLAction();
                iSAMLXMLElement element = (iSAMLXMLElement)children.get(i);
                action.parse(element);
                insertActionElement(action);
            }
        }

        return true;
    }

    /**
     * Follows the same rule as iSAMLAction.setNamespace: null is ignored while no value is set,
     * but clears a stored value.
     */
    public void setNamespace(String namespace)
    {
        if(m_namespace == null)
        {
            if(namespace != null)
                m_namespace = new String(namespace);
        }
        else
            m_namespace = namespace;
        return;
    }

    /**
     * The string becomes the Namespace of a new Action child, so insertAction("read") later prints
     * an Action tag with Namespace="read". A null argument returns false and adds nothing.
     */
    public boolean insertAction(String action)
    {
        if(action == null)
            return false;

        if(m_action_list == null)
        {
            m_action_list = new LinkedList();
            m_action_list.addFirst(new iSAMLAction(action));
            return true;
        }

        // Append to existing list
        m_action_list.add(new iSAMLAction(action));
        return true;
    }

    /**
     * This rebuilds the stored buffer on each call.
     */
    public String toString()
    {
        m_actions_statement = new StringBuffer(actionsHeaderStart);
        // Add Namespace and finish header
        if(m_namespace != null)
        {
            m_actions_statement.append(new StringBuffer().append(" Namespace=").append("\"").append(escapeAttribute(m_namespace)).append("\">\n").toString());
        }
        else
            m_actions_statement.append(">\n");

        // Now add the sub elements
        if(m_action_list != null)
        {
            for(int i=0; i < m_action_list.size(); i++)
            {
                iSAMLAction action = (iSAMLAction)(m_action_list.get(i));
                m_actions_statement.append(action.toString());
            }
        }
        // Closes with a full end tag, because the opening tag here ends in ">" rather than "/>".
        m_actions_statement.append(actionsHeaderEnd);

        return m_actions_statement.toString();
    }

    /**
     * parse uses this for actions it has already built. Unlike insertAction, a null argument is
     * dropped silently and nothing is returned.
     */
    protected void insertActionElement(iSAMLAction action)
    {
        // Parameter Checks
        if(action == null)
            return;

        // Create List
        if(m_action_list == null)
        {
            m_action_list = new LinkedList();
            m_action_list.addFirst(action);
            return;
        }

        // Assume the user of the List keeps the List consistent
        m_action_list.add(action);
        return;
    }

    /**
     * Returns the live list, not a copy, or null when no action has been added; any change made to
     * it shows up in the next toString.
     */
    public List getActionList()
    {
        return m_action_list;
    }


    public String getNamespace()
    {
        return m_namespace;
    }

    private static String escapeAttribute(String value)
    {
        StringBuffer sb = new StringBuffer(value.length());
        for(int i=0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch(c)
            {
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
}
