/*
 * Holds one SAML AuthorityBinding made of a kind, a location and a binding. These are filled from
 * the constructors, the setters or parse, and toString writes them as a self-closing
 * saml:AuthorityBinding element. Kind is a closed set of three typed constants whose integer codes
 * decide the AuthorityKind text that toString writes.
 */
package com.gallerel.security.iSAML;

import org.xml.sax.Attributes;

public class iSAMLAuthorityBinding
{
    final static String authenticationLocalityHeaderStart =
        "<saml:AuthorityBinding ";
    final static String
        AuthorityKindMissing="Kind missing from AuthorityBinding element.";
    final static String
        AuthorityLocationMissing="Location missing from AuthorityBinding element.";
    final static String
        AuthorityBindingMissing="Binding missing from AuthorityBinding element.";
    
   /**
    * Has no default: both the no-argument and the location/binding constructors leave it null, and
    * toString needs it to be set.
    */
   private Kind         m_kind;
    private String       m_location = null;
    private String       m_binding  = null;

    private StringBuffer m_authentication_binding_statement = null;

    /**
     * Assigns both fields directly, so nulls are stored here, unlike setLocation and setBinding.
     */
    public iSAMLAuthorityBinding(String location, String binding)
    {
        super();
        m_location = location;
        m_binding  = binding;
    }
    
    public iSAMLAuthorityBinding()
    {
        super();
    }
        
    public iSAMLAuthorityBinding(Kind kind)
    {
        m_kind = kind;
    }  
        
    public boolean parse (iSAMLXMLElement n)
    {
        if(n == null)
            return false;

        Attributes attrs = n.getAttributes();
        // An element without attributes is accepted unchanged, and parse still returns true.
        if(attrs == null)
            return true;

        String kind = null;
        String location = null;
        String binding  = null;
        for(int i = 0; i < attrs.getLength(); i++)
        { 

            String a = attrs.getQName(i);
            if(a.equals("AuthorityKind"))
            {
                kind= new String(attrs.getValue(i));
                if(kind != null)
                {
                    // Unrecognised kind strings leave the kind as it was.
                    if(kind.equals("authentication"))
                        this.setKind(Kind.authentication);
                    else if(kind.equals("attribute"))
                        this.setKind(Kind.attribute);
                    else if(kind.equals("authorization"))
                        this.setKind(Kind.authorization);
                }
            }
            else if(a.equals("Location"))
                location = new String(attrs.getValue(i));
            else
            if(a.equals("Binding"))
                binding = new String(attrs.getValue(i));
        }

        // An absent attribute leaves its local variable null, which the setter refuses, so earlier
        // values survive a parse that lacks them.
        setLocation(location);
        setBinding(binding);
        return true;
    }   
  
    public void setKind(Kind k)
    {
        m_kind = k;
    }
    
    /**
     * Returns false and changes nothing for null; returns true otherwise.
     */
    public boolean setLocation(String l)
    {
       if(l == null)
          return false;
       m_location = l;
       return true;
        
    }

    /**
     * Follows the same rule as setLocation: null is refused with false.
     */
    public boolean setBinding(String b)
    {
        if(b == null)
        {
          return false;
        } 
        m_binding = b;
        return true;
    } 

    public String getLocation() {
        return m_location;
    }
    
    public String getBinding() {
        return m_binding;
    }

    public String toString()
    {
        m_authentication_binding_statement = 
            new StringBuffer("<saml:AuthorityBinding ");
        // Codes 0, 1 and 2 write authentication, attribute and authorization; the kind is read
        // without a null check.
        if(m_kind.value() == 0)
        	m_authentication_binding_statement.append(
                " AuthorityKind=\"authentication\" ");
        else if (m_kind.value() == 1)
        	m_authentication_binding_statement.append(" AuthorityKind=\"attribute\" ");
        else if (m_kind.value() == 2)
        	m_authentication_binding_statement.append(
                " AuthorityKind=\"authorization\" ");
                
        // Location and Binding are always written, as empty quotes when unset.
        m_authentication_binding_statement.append(" Location=\"");
        if(m_location!= null) 
        	m_authentication_binding_statement.append(escapeXml(m_location));
        m_authentication_binding_statement.append("\" Binding=\"");
        if(m_binding!= null) 
        	m_authentication_binding_statement.append(escapeXml(m_binding));
        // For example, kind attribute, location L&1 and binding B give AuthorityKind="attribute",
        // Location="L&amp;1" and Binding="B" in one self-closing tag.
        m_authentication_binding_statement.append("\"/>\n");
        return m_authentication_binding_statement.toString(); 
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

    //	Kind, having values: Authentication,	Attribute or  Authorization.
    public static class Kind
    { 
        /**
         * The private constructor makes these three the only instances, and their codes match the
         * branches in toString.
         */
        public static final Kind authentication    = new Kind(0);
        public static final Kind attribute        = new Kind(1);
        public static final Kind authorization   = new Kind(2);
        
      private int m_value;
        private Kind(int f) {m_value = f;}
      protected int value() {return m_value;}
    }
}
