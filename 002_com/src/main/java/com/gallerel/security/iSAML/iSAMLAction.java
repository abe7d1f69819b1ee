/*
 * Holds the Namespace attribute of one Action element and writes it back out as a self-closed XML
 * tag with the assertion namespace prefix. The value comes from a constructor, from setNamespace,
 * or from parse reading it off an iSAMLXMLElement. toString then rebuilds the tag from that value
 * on every call.
 */
package com.gallerel.security.iSAML;

import org.xml.sax.Attributes;

public class iSAMLAction
{
    /**
     * Left without a closing bracket so that toString can append the Namespace attribute before
     * "/>".
     */
    static String actionsHeaderStart = new StringBuffer().append("<").append(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX).append("Action").toString();

    static String actionsHeaderEnd = new StringBuffer().append("</").append(iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX).append("Action>\n").toString();

    // Members
    private String m_namespace = null;
    private StringBuffer m_actions_statement = null;

    public iSAMLAction()
    {
        m_actions_statement = new StringBuffer(actionsHeaderStart);
    }

    public iSAMLAction(String actionNamespace)
    {
        m_actions_statement = new StringBuffer(actionsHeaderStart);
        setNamespace(actionNamespace);
    }

    /**
     * Always returns true. An element with any other local name, or one without a Namespace
     * attribute, leaves the stored namespace unchanged. Attributes are matched by qualified name,
     * so a prefixed "x:Namespace" is not picked up.
     */
    public boolean parse(iSAMLXMLElement docElement)
    {
        // Parse the Action
        if(docElement.getLocalName().equals("Action"))
        {
            Attributes atts = docElement.getAttributes();
            if(atts != null)
            {
                for(int i=0; i < atts.getLength(); i++)
                {
                    String att_name = atts.getQName(i);
                    if(att_name.equals("Namespace"))
                       setNamespace(atts.getValue(i));
                }
            }
        }

        return true;
    }

    /**
     * While no namespace is stored, a null argument is ignored; once one is stored, a null
     * argument clears it.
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

    public String toString()
    {
        // Add Namespace and finish header; the buffer is started afresh on each call.
        m_actions_statement = new StringBuffer(actionsHeaderStart);
        if(m_namespace != null)
        {
            // For the namespace "urn:a&b" this appends Namespace="urn:a&amp;b"/> after the tag
            // name.
            m_actions_statement.append(new StringBuffer().append(" Namespace=").append("\"").append(escapeAttribute(m_namespace)).append("\"/>\n").toString());
        }
        else
            m_actions_statement.append("/>\n");

        return m_actions_statement.toString();
    }

    public String getNamespace()
    {
        return m_namespace;
    }

    /**
     * Escapes the five XML special characters so the value stays within its quoted attribute;
     * "a&b" becomes "a&amp;b".
     */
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
