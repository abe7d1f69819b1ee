/*
 * Stores one saml:Audience element as finished XML text, built once in the constructor from the
 * escaped audience string and returned unchanged by toString.
 */
package com.gallerel.security.iSAML;

public class iSAMLAudience 
{
    static String audienceHeaderStart = "<saml:Audience>";
    static String audienceHeaderEnd = "</saml:Audience>\n";
    
    private StringBuffer m_audience_statement = null;
    
    public iSAMLAudience(String s)
    {
        super();
        // The text is fixed at construction and there is no setter, so a different audience needs
        // a new object.
        m_audience_statement = new StringBuffer(audienceHeaderStart);
        m_audience_statement.append(escapeXml(s));
        m_audience_statement.append(audienceHeaderEnd);
    }

    /**
     * For example, R&D is stored as R&amp;D inside the element.
     */
    private static String escapeXml(String s)
    {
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

    public String toString()
    {
        return m_audience_statement.toString();
    }
}
