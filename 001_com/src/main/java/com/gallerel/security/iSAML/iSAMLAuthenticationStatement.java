/*
 * Reads and writes a SAML AuthenticationStatement. parse copies the AuthenticationInstant and
 * AuthenticationMethod attributes into the inherited statement state through the inherited
 * setters, and fills the subject and subject locality from direct children. toString writes the
 * instant, the method, the subject and the locality back out as XML text. MethodType supplies
 * typed constants for authentication methods, each carrying an integer code.
 */
package com.gallerel.security.iSAML;

import java.util.List;

import org.xml.sax.Attributes;

public class iSAMLAuthenticationStatement extends iSAMLStatement
{
    final static String authenticationStatementHeaderStart = 
        "<saml:AuthenticationStatement ";
    final static String authenticationStatementHeaderEnd   = 
        "</saml:AuthenticationStatement>\n";
    
    /**
     * Rebuilt by every toString call and holds only the text of the most recent one.
     */
    private StringBuffer m_authentication_statement     = null;

    public iSAMLAuthenticationStatement()
    {
        super();
        setType(Type.AuthenticationStatement);
    } 
    
    public boolean parse (iSAMLXMLElement n)
    {
        // <saml:AuthenticationStatement AuthenticationInstant:0
        // AuthenticationMethod:SPKI
        // Subject, SubjectLocality

        Attributes attrs = n.getAttributes();
        // Both start null and are passed to the setters even when the attribute is absent.
        String auth_instant = null;
        String auth_method = null;

        if(attrs != null)
        {
            for(int i = 0; i < attrs.getLength(); i++)
            { 
                String name = attrs.getQName(i);
                // A repeated attribute name keeps its last value; names other than these two are
                // ignored.
                if(name.equals("AuthenticationInstant")) 
                {
                    auth_instant = new String(attrs.getValue(i));
                } else
                if(name.equals("AuthenticationMethod")) {
                    auth_method = new String(attrs.getValue(i));
                }
            }
        }
        setAuthenticationInstantString(auth_instant);
        setAuthenticationMethod(auth_method);

        List children = n.getChildren();
        for (int i = 0; i < children.size(); i++)
        {
            iSAMLXMLElement e = (iSAMLXMLElement)children.get(i);
            // A child is taken only when its parent has the exact prefixed name
            // saml:AuthenticationStatement, unlike the query classes, which also accept an
            // unprefixed parent.
            if(e.getQName().equals("saml:Subject") && 
                    e.getParent().getQName().equals("saml:AuthenticationStatement")) 
            {
                this.getSubjectElement().parse(e);
            }
            else
            if(e.getQName().equals("saml:SubjectLocality") &&
                    e.getParent().getQName().equals("saml:AuthenticationStatement")) 
            {
                // A later SubjectLocality child replaces an earlier one, since only one locality
                // is kept.
                iSAMLSubjectLocality locality = new iSAMLSubjectLocality();
                locality.parse(e);
                
                m_subject_locality = locality;
            }
        }

        return true;
    }   

   public String toString()
   {

        m_authentication_statement  = 
            new StringBuffer(authenticationStatementHeaderStart);
            
        // With no instant string set, the issue instant (which carries its own quotes) is written
        // in its place. When one is set, it is written as the attribute value.
        if(m_authentication_instant_string == null)
            {
                m_authentication_statement.append(" AuthenticationInstant=");
                // The issue instant is appended as returned, without escaping.
                m_authentication_statement.append(this.getIssueInstant());
            }
        else
           m_authentication_statement.append(" AuthenticationInstant=\"" +
               escapeXml(m_authentication_instant_string) + "\"");
           

        // The tag's closing angle bracket is written with the method, or alone without one.
        if(m_authentication_method != null)
        {
          // For example, method SPKI gives AuthenticationMethod="SPKI" followed by the > that
          // closes the start tag and a newline.
          m_authentication_statement.append(" AuthenticationMethod=" + "\"" +
              escapeXml(String.valueOf(m_authentication_method)) + "\">\n");
        }
        else
          m_authentication_statement.append(">\n");
        
        // With no subject the result is just a newline, and the header built so far is dropped.
        if(this.getSubjectElement() == null)
            return  new String("\n");
        
        m_authentication_statement.append(
            this.getSubjectElement().toString()); 
        // The locality is optional and follows the subject when present.
        if(m_subject_locality != null)
            m_authentication_statement.append(m_subject_locality.toString());
    

        m_authentication_statement.append(authenticationStatementHeaderEnd);
        return  m_authentication_statement.toString(); 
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

    
    /**
     * The constructor is private, so these nine constants are the only instances and can be
     * compared by identity; value returns the code that tells them apart.
     */
    public static class MethodType
    { 
        // 0-Password, 1-Kerberos, 2-SecureRemotePassword, 3-HardwareToken
        // 4-TLSClient, 5-SPKI, 6-XKMS, 7-XMLDigitalSignature, 8-Unspecified
        public static final MethodType Password         = new MethodType(0);
        public static final MethodType Kerberos         = new MethodType(1);
        public static final MethodType SRP             = new MethodType(2);
        public static final MethodType HarwareToken      = new MethodType(3);
        public static final MethodType TLSCertificate    = new MethodType(4);
        public static final MethodType SPKI            = new MethodType(5);
        public static final MethodType XKMS          = new MethodType(6);
        public static final MethodType DigitalSignature = new MethodType(7);
        public static final MethodType Unspecified      = new MethodType(8);
        
      private int m_value;
      private MethodType(int f) {m_value = f;}
      protected int value() {return m_value;}
    }    
}
