package com.gallerel.security.iSAML;

public class iSAMLNameIdentifier
{
//
// <element name="NameIdentifier" type="saml:NameIdentifierType"/>
// <complexType name="NameIdentifierType">
//	<sequence>
//		<element ref="ds:KeyInfo" minOccurs="0" maxOccurs="unbounded"/>
//	</sequence>
//	<attribute name="Name" type="string"/>
//	<attribute name="SecurityDomain" type="string"/>
//</complexType>
//
//<element name="Subject" type="saml:SubjectType"/>
//<complexType name="SubjectType">
//	<xsd:choice>
//		<sequence>
//			<element ref="saml:NameIdentifier"/>
//			<element ref="saml:SubjectConfirmation" minOccurs="0"/>
//		</sequence> 
//		<element ref="saml:SubjectConfirmation"/>
//	</xsd:choice>
//</complexType>
//
    
	//
	// Internal string
	//
	static String nameIdentifierHeaderStart
	= "<" + iSAMLNamespace.ASSERTION_NAMESPACE_PREFIX + "NameIdentifier ";
    
	private String m_name_qualifier = null ;
	private String m_security_domain = null ;
	private String m_format = null ;
	private Format m_format_type;
    
	//
	// Internal string
	//
	private StringBuffer m_name_identifier_statement = null ;

	public iSAMLNameIdentifier()
	{
	}

	public iSAMLNameIdentifier( String name_qualifier, String format )
	{
		setName ( name_qualifier );
		// The format string is stored as given, and the format type stays null.
		m_format =  format;
	}
	public iSAMLNameIdentifier( String name_qualifier, Format format_type )
	{
		setName ( name_qualifier );
		setFormat( format_type);
	}
	//
	// Attributes
	//
	public void setName(String name_qualifier)
	{
		// Once a name is set, a later call may set it to null; before that, null is ignored.
		if ( m_name_qualifier == null)
		{
			if ( name_qualifier != null)
			{
				m_name_qualifier = new String (name_qualifier ) ;
			}
		}
		else
		{
			m_name_qualifier = name_qualifier ;
		}
	}

	public void setSecurityDomain(String security_domain)
	{
		m_security_domain = security_domain ;
	}

	public String getAttributeName()
	{
		return m_name_qualifier ;
	}
	public String getSecurityDomain()
	{
		return m_security_domain ;
	}

	//
	// Sets the format type and its matching format string; null is ignored
	//
	public void setFormat( Format format)
	{
		// Null or an unlisted Format leaves both fields unchanged; each listed type sets its type
		// and its format string together.
		if ( format != null)
		{
			if ( format == Format.emailAddress)
			{
				m_format_type = format;
				m_format = new String ("#emailAddress");
			}
			else if ( format == Format.x509SubjectName)
			{
				m_format_type = format;
				m_format = new String ("#X509SubjectName");
			}
			else if ( format == Format.windowsDomainQualifierName)
			{
				m_format_type = format;
				m_format = new String ("#WindowsDomainQualifierName");
			}
			else if ( format == Format.iS2QualifierName)
			{
				m_format_type = format;
				m_format = new String ("#iS2QualifierName");
			}
		}
	}

	public String getNameQualifier()
	{
		return m_name_qualifier ;
	}
	public String getFormat ()
	{
		return m_format ;
	}
	public Format getFormatType ()
	{
		return m_format_type ;
	}

	public String toString()
	{
		m_name_identifier_statement = new StringBuffer(nameIdentifierHeaderStart);

		// Format is written before NameQualifier; SecurityDomain is never written.
		if ( m_format != null)
		{
			// Both values are quoted and escaped here, so a quote or ampersand inside them is written
			// as an entity reference or inside the other quote.
			m_name_identifier_statement.append(new String("Format=")+ iSAMLXMLElement.formatXMLAttribute(m_format));
		}

		//
		// User supplied a name_qualifier 
		//
		if ( m_name_qualifier != null)
		{
			m_name_identifier_statement.append(new String(" NameQualifier=")+ iSAMLXMLElement.formatXMLAttribute(m_name_qualifier));
		}
	
		m_name_identifier_statement.append("/>" + "\n");

		return m_name_identifier_statement.toString(); 
	} // toString

	/**
	 * Typesafe constants compared by identity in setFormat().
	 */
	public static class Format
	{
		public static final Format emailAddress = new Format(0);
		public static final Format x509SubjectName = new Format(1);
		public static final Format windowsDomainQualifierName = new Format(2);
		public static final Format iS2QualifierName = new Format(3);

		private int m_value;

		private Format( int value ) {
			m_value = value;
		}

		protected int value() {
			return m_value;
		}
	}

} // class iSAMLNameIdentifier
