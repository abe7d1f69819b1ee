/*
 * Reads and writes a SAML AuthenticationQuery using the subject state inherited from iSAMLQuery.
 * parse takes the AuthenticationMethod attribute, the subject and an optional ConfirmationMethod
 * child from an element tree. toString writes the method as an escaped attribute, then the
 * subject, then the confirmation method if one was parsed, then the closing tag.
 */
package com.gallerel.security.iSAML;

import java.util.List;

import org.xml.sax.Attributes;

public class iSAMLAuthenticationQuery extends iSAMLQuery
{    
    static String authenticationQueryHeaderStart = "<samlp:AuthenticationQuery ";
    static String authenticationQueryHeaderEnd   = "</samlp:AuthenticationQuery>\n";
    
    /**
     * Null until parse finds an AuthenticationMethod attribute; while it is null, toString writes
     * no method attribute.
     */
    private String m_authentication_method            = null;
   
  // Optional field
    private boolean m_confirmation_method_element     = false;
  
    /**
     * Set together with m_confirmation_method_element; toString reads it only when that flag is
     * true, so it can stay null otherwise.
     */
    private iSAMLConfirmationMethod m_confirmation_method = null;
    private StringBuffer m_authentication_query_statement = null;

    public iSAMLAuthenticationQuery()
    {
        super();
        setType(Type.AuthenticationQuery);
    }
    
    public iSAMLAuthenticationQuery(iSAMLSubject s)
    {
        super();
        setType(Type.AuthenticationQuery);
        setSubjectElement(s);
    }

    public boolean parse (iSAMLXMLElement n)
    {
        // <samlp:AuthenticationQuery AuthenticationMethod:Password
        // Subject
        // ConfirmationMethod
        
        Attributes attrs = n.getAttributes();
        if(attrs != null)
        {
            for(int i = 0; i < attrs.getLength(); i++)
            {
                String attr = attrs.getQName(i);
                // Attributes whose qualified name is null are skipped; a repeated
                // AuthenticationMethod keeps its last value.
                if(attr != null)
                  if(attr.equals("AuthenticationMethod")) {
                    m_authentication_method = 
                        new String(attrs.getValue(i));
                 }
            }
        }

        List children = n.getChildren();
        for(int i = 0; i < children.size(); i++)
        {
            iSAMLXMLElement e = (iSAMLXMLElement)children.get(i);
            if(e.getQName().equals("saml:Subject")) 
            {
                setSubjectElement(this.getSubjectElement());
                m_subject_element.parse(e);
            }
            else
            if(e.getQName().equals("saml:ConfirmationMethod"))
            {
                // Built from the child's text; a second ConfirmationMethod child replaces the
                // first.
                m_confirmation_method   =
                    new iSAMLConfirmationMethod(e.getValue());
                m_confirmation_method_element = true;
            }
        }

        return true;
    }             

    
    public void parseQuery(String q)
    {
        
    } 
        
    public String writeQuery()
    {  
        return  new String(""); 
    }

   public String toString()
   {
       m_authentication_query_statement = new StringBuffer(authenticationQueryHeaderStart);
       
        if(m_authentication_method != null)
            m_authentication_query_statement.append(
                " AuthenticationMethod=" + "\"" + 
                escapeXml(m_authentication_method) + "\"");
                
        m_authentication_query_statement.append(">\n");
        // The subject is written without a null check, so getSubjectElement must return an object
        // at this point.
        m_authentication_query_statement.append(
            this.getSubjectElement().toString()); 

        if(m_confirmation_method_element)
            m_authentication_query_statement.append(
                m_confirmation_method.toString());       
        
        m_authentication_query_statement.append(authenticationQueryHeaderEnd);
        // For example, method Password with subject S gives the start tag carrying
        // AuthenticationMethod="Password", a newline, S, and the closing tag.
        return  m_authentication_query_statement.toString(); 
    }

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
}
