package com.gallerel.security.iSAML;

import org.xml.sax.Attributes;

/**
 * A single it_sec:DomainRealmPair element with domain and realm attributes.
 */
public class iSAMLDomainRealmPair
{
	//
	// e.g. <it_sec:DomainRealmPair domain="example" realm="realm1"/>
	//
	// <simpleType name="Realm" type="string"/>
    
	//
	// Internal string
	//
	static final String domainRealmPairHeaderStart
	= "<" + iSAMLNamespace.IT_SEC_NAMESPACE_PREFIX + "DomainRealmPair"; // Attributes next
    
	//
	// Domain attribute
	//
	private String m_domain_name = null;

	//
	// Realm attribute
	//
	private String m_realm_name = null;
	
	//
	// Internal string
	//
	private StringBuffer m_domain_realm_pair_statement = null ;
    
	public iSAMLDomainRealmPair()
	{
	}
	
	public iSAMLDomainRealmPair( String domain_name, String realm_name)
	{
		setDomainName( domain_name )  ;
		setRealmName( realm_name )  ;
	}

	//
	// Parse the XML provided by a request
	//
	public boolean parse( iSAMLXMLElement xml_format )
	{
		//
		// Attributes
		//
		Attributes xml_format_attributes = xml_format.getAttributes();
		
		if ( xml_format_attributes != null)
		{
			// format_value is never assigned or read.
			String domain_value = null, realm_value = null, format_value = null ;
			
			
			for( int i = 0; i < xml_format_attributes.getLength(); i++)
			{
				String attribute_qualified_name = xml_format_attributes.getQName(i) ;

				// Matching is on the qualified name, so a prefixed attribute such as x:domain is
				// not recognised.
				if ( attribute_qualified_name.equals("domain") )
				{
					domain_value = xml_format_attributes.getValue(i);
					setDomainName ( domain_value ) ;
				}
				else if ( attribute_qualified_name.equals("realm") )
				{
					realm_value = xml_format_attributes.getValue(i);
					setRealmName(realm_value);
				}
			} // for {
		} // if ( xml_format_attributes != null )

		return true;
	}

	public void setDomainName(String domain_name)
	{
		// Null is stored as an empty string, so getDomainName() returns null only if no setter has
		// run.
		if (domain_name == null )
		{
			m_domain_name = new String("") ;
		}
		else
		{
			m_domain_name = domain_name;
		}
	}

	public void setRealmName(String realm_name)
	{
		if (realm_name == null )
		{
			m_realm_name = new String("") ;
		}
		else
		{
			m_realm_name = realm_name;
		}
	}

	public String getDomainName()
	{
		return m_domain_name;
	}

	//
	// Escape a value for use inside a double quoted XML attribute
	//
	private static String escapeAttribute(String value)
	{
		StringBuffer escaped = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&apos;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

	public String getRealmName()
	{
		return m_realm_name;
	}
	
	public String toString()
	{
		// Rebuilt on each call, so repeated calls return the same text.
		m_domain_realm_pair_statement = new StringBuffer(domainRealmPairHeaderStart);
		
		// For now, force the non null condition
		if (m_domain_name == null || m_realm_name == null)
		{
			// A missing value is written as empty; a value that is set is kept.
			if (m_domain_name == null)
				m_domain_name = new String ("");
			if (m_realm_name == null)
				m_realm_name = new String ("");
		}

		// Domain attribute
		if ( m_domain_name != null )
			m_domain_realm_pair_statement.append(new String (" domain=\"") + escapeAttribute(m_domain_name)  + "\" " );
		
		// Realm attribute
		if ( m_realm_name != null )
			m_domain_realm_pair_statement.append(new String(" realm=\"") + escapeAttribute(m_realm_name) + "\"" );

		// Written as an empty self-closing element; the pair has no children.
		m_domain_realm_pair_statement.append("/>" + "\n");
		
		return m_domain_realm_pair_statement.toString(); 
	} // toString
	
} // class iSAMLDomainRealmPair
