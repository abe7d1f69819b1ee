/*
 * Holds one node of a parsed XML tree: its name parts, a copy of its attributes, its accumulated
 * text, its parent and its children. The parse methods of the other classes read these through
 * getLocalName, getAttributes, getValue, getChildren and getParent. Parent and child links are set
 * by separate calls. It also provides the static escaping helpers the other classes use when
 * writing text and attribute values, and toString writes the node and its subtree back as XML.
 */
package com.gallerel.security.iSAML;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

public class iSAMLXMLElement
{
    public static final String SAMLAssertionURI = "urn:oasis:names:tc:SAML:1.0:assertion";
    public static final String SAMLAssertionPrefix = iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX;

    private String m_uri = null;
    private String m_local_name = null;
    private String m_qname = null;
    private StringBuffer m_value = new StringBuffer();
    private AttributesImpl m_attributes = null;
    private iSAMLXMLElement m_parent = null;
    private LinkedList m_children = null;

    public iSAMLXMLElement(String uri, String localName, String qName, Attributes attributes)
    {
        m_uri = uri;
        m_local_name = localName;
        m_qname = qName;
        m_attributes = new AttributesImpl();
        // AttributesImpl.setAttributes copies the incoming attributes, so the element keeps its
        // values even if the caller's object is later reused.
        m_attributes.setAttributes(attributes);
        m_children = new LinkedList();
    }

    public String getURI()
    {
        return m_uri;
    }

    public String getLocalName()
    {
        return m_local_name;
    }

    public String getQName()
    {
        return m_qname;
    }

    public Attributes getAttributes()
    {
        return m_attributes;
    }

    /**
     * Appends rather than replaces, so text delivered in several pieces is joined; for example,
     * "ab" then "cd" gives "abcd". Positions start_pos through start_pos+length-1 must lie within
     * chars.
     */
    public void setValue(char[] chars, int start_pos, int length)
    {
        int pos;

        String value = new String();
        for (pos = start_pos; pos < start_pos + length; pos++)
        {
            m_value.append(String.valueOf(chars[pos]));
        }
    }

    public String getValue()
    {

        // m_value is created with the field, so the result is at worst an empty string.
        if (m_value == null)
        {
            return new String("");
        }
        return m_value.toString();
    }

    public void setParent(iSAMLXMLElement parent)
    {
        m_parent = parent;
    }

    public iSAMLXMLElement getParent()
    {
        return m_parent;
    }

    public java.util.List getChildren()
    {
        return m_children;
    }

    /**
     * Does not set the child's parent; getParent on the child returns only what setParent
     * recorded. Always returns true.
     */
    public boolean insertChild(iSAMLXMLElement childs_pointer)
    {
        m_children.add(childs_pointer);
        return true;
    }

    /**
     * encapsulates the string in CDATA tags if it contains xml characters
     */
    public static String formatXMLString(String value)
    {
        // Only < and & trigger wrapping, and value must not be null. Each ]]> inside is split
        // across two CDATA sections; for example, a<b]]>c becomes <![CDATA[a<b]]]]><![CDATA[>c]]>.
        if (value.indexOf('<') >= 0 || value.indexOf('&') >= 0)
        {
            StringBuffer result = new StringBuffer("<![CDATA[");
            int from = 0;
            int end;
            while ((end = value.indexOf("]]>", from)) >= 0)
            {
                result.append(value.substring(from, end));
                result.append("]]]]><![CDATA[>");
                from = end + 3;
            }
            result.append(value.substring(from));
            result.append("]]>");
            return result.toString();
        } else
        {
            return value;
        }
    }

    /**
     * places the value in quotes, using single quotes if it contains a double quote
     */
    public static String formatXMLAttribute(String value)
    {
        // A value containing a double quote goes in single quotes, so its double quotes stay
        // literal. For example, say "hi" & go becomes 'say "hi" &amp; go', and a"b'c becomes
        // 'a"b&apos;c'.
        if (value.indexOf('"') >= 0)
        {
            StringBuffer result = new StringBuffer("'");
            appendAttributeText(result, value, '\'');
            result.append("'");
            return result.toString();
        } else
        {
            StringBuffer result = new StringBuffer("\"");
            appendAttributeText(result, value, '"');
            result.append("\"");
            return result.toString();
        }
    }

    /**
     * Always escapes & and <, and escapes only the chosen quote character; every other character,
     * including > and the other quote, is copied unchanged.
     */
    private static void appendAttributeText(StringBuffer result, String value, char quote)
    {
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c == '&')
            {
                result.append("&amp;");
            } else if (c == '<')
            {
                result.append("&lt;");
            } else if (c == quote)
            {
                result.append(quote == '"' ? "&quot;" : "&apos;");
            } else
            {
                result.append(c);
            }
        }
    }

    public String toString()
    {
        StringBuffer result = new StringBuffer();
        Iterator it;

        // A null qname marks a text-only node, written as its escaped value with no tags.
        if (m_qname != null)
        { // element

            // tag start
            result.append("<");
            result.append(m_qname);

            // attributes
            if (m_attributes != null && m_attributes.getLength() > 0)
            {
                int count = m_attributes.getLength();
                for (int i = 0; i < count; i++)
                {
                    result.append(" ");
                    // Attribute names are written as their qualified names, and their values
                    // through formatXMLAttribute.
                    result.append(m_attributes.getQName(i));
                    result.append("=");
                    result.append(formatXMLAttribute(m_attributes.getValue(i)));
                }
            }

            if ((m_value == null || m_value.length() == 0)
                    && (m_children == null || m_children.size() == 0))
            {
                // no value or children - close the element and return
                result.append("/>");
            } else
            {
                result.append(">");
                // value
                if (m_value != null)
                {
                    // All accumulated text is written before any child, wherever it appeared among
                    // the children in the source.
                    result.append(formatXMLString(m_value.toString()));
                }

                // children
                if (m_children != null)
                {
                    it = m_children.iterator();
                    while (it.hasNext())
                    {
                        result.append(((iSAMLXMLElement) it.next()).toString());
                    }
                }

                // end tag
                result.append("</");
                result.append(m_qname);
                result.append(">");
            }
        } else if (m_value != null)
        {
            // text
            result.append(formatXMLString(m_value.toString()));
        }

        return result.toString();
    }
}
