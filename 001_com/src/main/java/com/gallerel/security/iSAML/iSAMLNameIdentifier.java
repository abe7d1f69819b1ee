package com.gallerel.security.iSAML;

// <!ELEMENT saml:NameIdentifier EMPTY>
// <!ATTLIST saml:NameIdentifier
//           NameQualifier CDATA #IMPLIED
//           Format (%NameIdentifierFormat;) "urn:oasis:names:tc:SAML:1.0:nameid-format:unspecified" >

/**
 *  iSAMLNameIdentifier is used to declare name identifier
 *  elements and attributes.
 * 
*/

public class iSAMLNameIdentifier {

    // <NameIdentifier Format="<string>" NameQualifier="<string>" >

    static String nameIdentifierHeaderStart = "<saml:NameIdentifier ";

    private String m_name_qualifier = null;
    private String m_security_domain = null;

    private String m_format = null;

    private StringBuffer m_name_identifier_statement = null;

    /**
     *  Create an empty iSAMLNameIdentifier object. 
     */

    public iSAMLNameIdentifier() {

    } // end of iSAMLNameIdentifier()      

    /**
     *  Create an iSAMLNameIdentifier object with a given name and a user
     *  specified format.  
     *
     *  @param name   - name value.
     *  @param format - name identifier format.
     */

    public iSAMLNameIdentifier(String name, String format) {

        this.setName(name);
        // A format string set here leaves the format type null, so getFormatType returns null for
        // it.
        m_format = format;

    } // end of iSAMLNameIdentifier()

    /**
     *  Create an iSAMLNameIdentifier object with a given name and predefined
     *  iSAML Format type.  
     *
     *  @param name   - name value.
     *  @param format - predefined name identifier format.
     */

    public iSAMLNameIdentifier(String name, Format format) {

        this.setName(name);
        this.setFormat(format);

    } // end of iSAMLNameIdentifier()


    /**
     *  Set the name qualifier attribute. 
     *
     *  @param name_qualifier  - attribute name.
     */

    public void setName(String name_qualifier) {
 
        // Both branches store the argument, but the else branch can set null, so only a name that
        // is already set can be cleared.
        if (m_name_qualifier == null) {

            if (name_qualifier != null) {

                m_name_qualifier = new String(name_qualifier);
            }

        } else {

                m_name_qualifier = name_qualifier;

        }

    } // end of setName()

    /**
     *  Set the security attribute. 
     *
     *  @param security_domain - security domain attribute.
     */
 
    public void setSecurityDomain(String security_domain) {

        m_security_domain = security_domain;

    } // end of setSecurityDomain() 

    /**
     *  Get the name qualifier attribute. 
     *
     *  @return   attribute name.
     */

    public String getAttributeName() {

        return m_name_qualifier;

    } // end of getAttributeName() 

    /**
     *  Get the security domain. 
     *
     *  @return   security domain.
     */

    public String getSecurityDomain() {

        return m_security_domain;

    } // end of getSecurityDomain()

    /**
     * Name Identifier Format set
     */     

    public static class Format {

         private int m_value;
         private Format(int value) {m_value=value;}
         protected int value() {return m_value;}

         public static final Format emailAddress = new Format(0);
         public static final Format x509SubjectName = new Format(1);
         public static final Format windowsDomainQualifierName = new Format(2);
         public static final Format iS2QualifierName = new Format(3);

    } private Format m_format_type;

    /**
     *  Set name identifier format. 
     *
     *  @param name_format  - name identifier format.
     */

    public void setFormat(Format name_format) {

        // A null or unrecognised format leaves the earlier format and format type unchanged.
        if (name_format != null) {

            if (name_format == Format.emailAddress) {

                m_format_type = name_format;

                // The format string is set together with the format type so toString writes the
                // matching Format attribute.
                m_format = new String("#emailAddress");

            } else if (name_format == Format.x509SubjectName) {

                m_format_type = name_format;

                m_format = new String("#X509SubjectName");

            } else if (name_format == Format.windowsDomainQualifierName) {

                m_format_type = name_format;

                m_format = new String("#WindowsDomainQualifierName");

            } else if (name_format == Format.iS2QualifierName) {

                m_format_type = name_format;

                m_format = new String("#iS2QualifierName"); 

            }

        }

    } // end of setFormat() 

    /**
     *  Get the name qualifier. 
     */

    public String getNameQualifier() {

        return m_name_qualifier;

    } // end of getNameQualifier()

    /**
     *  Get current name identifier format.
     */

    public String getFormat() {

        return m_format;

    } // end of getFormat()

    /**
     *  Get current name identifier format type.
     */

    public Format getFormatType() {

        return m_format_type;

    } // end of getFormatType()


    /**
     *  Return iSAMLNameIdentifier object as a string.
     *
     *  @return     string - a string representation of the iSAMLNameIdentifier 
     *                       object.
     */


    public String toString() {

        // <saml:NameIdentifier Format="#emailAddress" NameQualifier="<string>"/>

        m_name_identifier_statement = new StringBuffer(nameIdentifierHeaderStart);

        // Format is written without a leading space because the open tag already ends in one.
        if (m_format != null) {

            m_name_identifier_statement.append("Format=" + "\"" + escapeXml(m_format) + "\"");

        }

        if (m_name_qualifier != null) {

            m_name_identifier_statement.append(" NameQualifier=" + "\"" + escapeXml(m_name_qualifier) + "\""); 

        }

        // The element is always self-closed; the security domain is never written out.
        m_name_identifier_statement.append("/>\n");

        return m_name_identifier_statement.toString();

     } // end of toString() 

    private static String escapeXml(String value) {

        StringBuffer out = new StringBuffer(value.length());

        for (int i = 0; i < value.length(); i++) {

            char c = value.charAt(i);

            switch (c) {
                case '&':  out.append("&amp;");  break;
                case '<':  out.append("&lt;");   break;
                case '>':  out.append("&gt;");   break;
                case '"':  out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default:   out.append(c);
            }

        }

        return out.toString();

    } // end of escapeXml()

} // end of class iSAMLNameIdentifier
