/*
 * Holds one attribute value string and writes it as a saml:AttributeValue element, escaping the
 * five XML special characters; parse reads the value from an element tree.
 */
package com.gallerel.security.iSAML;

public class iSAMLAttributeValue 
{
    static String attributeValueHeaderStart = "<saml:AttributeValue>";
    static String attributeValueHeaderEnd = "</saml:AttributeValue>\n";
    
    private String m_value = null;
    private StringBuffer m_attribute_value_statement = null;
    
    public iSAMLAttributeValue()
    {
        super();
    }
    
    public iSAMLAttributeValue(String v)
    {
        super();
        setValue(v);
    }

    public boolean parse (iSAMLXMLElement n)
    {
        // An element with any other name leaves the value unchanged, yet parse still returns true.
        if(n.getQName().equals("saml:AttributeValue"))
        {
            setValue(new String(n.getValue()));
        }
        return true;
    }

    /**
     * A null argument is ignored, so an earlier value is kept rather than cleared.
     */
    public void setValue(String v)
    {
        if (v != null)
            m_value = v;
    }

    public String getValue()
    {
        return m_value;
    }

    public String toString()
    {
        m_attribute_value_statement = 
            new StringBuffer(attributeValueHeaderStart);
        
        // With no value the element is written empty, as the start tag followed directly by the
        // end tag and a newline.
        if(m_value != null)
            m_attribute_value_statement.append(escapeXml(m_value));

        m_attribute_value_statement.append(attributeValueHeaderEnd);
            
        return  m_attribute_value_statement.toString(); 
    }

    /**
     * Escapes the five XML special characters. For example, a<b&c becomes a&lt;b&amp;c.
     */
    private static String escapeXml(String s)
    {
        // toString only calls this with a non-null value, because it checks for null first.
        if(s == null)
            return null;
        StringBuffer b = new StringBuffer(s.length());
        for(int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch(c)
            {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&apos;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }
}
