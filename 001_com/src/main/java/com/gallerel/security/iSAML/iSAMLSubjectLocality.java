/*
 * Represents a saml:SubjectLocality element that carries a DNS address and an IP address as
 * attributes. Values come from the constructor, from the setters or from parse reading a node's
 * attributes. toString emits one self-closing tag with both values escaped.
 */
package com.gallerel.security.iSAML;

import org.xml.sax.Attributes;

// TODO: make setIpAddress and setDnsAddress parsing sensitive i.e.,
// do some parsing so that these input values don't break followup XML parsing !!!
public class iSAMLSubjectLocality
{

	static final String subjectLocalityHeaderStart = "<saml:SubjectLocality ";

	/**
	 * Either address may stay null, and toString then writes it as an empty attribute value.
	 */
	private String m_dns_address = null;
	private String m_ip_address = null;
	private StringBuffer m_subject_locality_statement = null;

	public iSAMLSubjectLocality(String dnsAdd, String ipAdd)
	{
		if ( dnsAdd != null )
			m_dns_address = new String(dnsAdd);
		
		if ( ipAdd != null )
			m_ip_address = new String(ipAdd);
	}

	public iSAMLSubjectLocality()
	{
		
	}

	/**
	 * Attributes other than DNSAddress and IPAddress are ignored. An address missing from the node
	 * makes its setter return false, and the earlier value is kept.
	 */
	public boolean parse( iSAMLXMLElement subLoc_node )
	{
		if (subLoc_node == null)
			return false;
		
		Attributes attrs = subLoc_node.getAttributes();
		if ( attrs != null )
		{
			String name;
			String dnsAdd, ipAdd;
			dnsAdd = ipAdd = null;
			
			for ( int j = 0; j < attrs.getLength(); j++ )
			{
				name = (String) attrs.getQName(j);
				if ( name.equals("DNSAddress") )
					dnsAdd = new String(attrs.getValue(j));
				else if ( name.equals("IPAddress") )
					ipAdd = new String(attrs.getValue(j));
			}

			setIpAddress(ipAdd);
			setDnsAddress(dnsAdd);
		}
		
		return true;
	}

	/**
	 * Returns false and keeps the current value for null, so an address cannot be cleared;
	 * setDnsAddress follows the same rule.
	 */
	public boolean setIpAddress(String ipAdd)
	{
		if (ipAdd == null)
			return false;
		
		m_ip_address = new String(ipAdd);
		
		return true;
	}

	public boolean setDnsAddress(String dnsAdd)
	{
		if (dnsAdd == null)
			return false;
		
		m_dns_address = new String(dnsAdd);
		
		return true;
	}

	public String getIpAddress() { return m_ip_address; }
	public String getDnsAddress() { return m_dns_address; }

	/**
	 * Both attributes are written every time, DNS first. With only the IP set the output starts
	 * DNSAddress="" followed by the escaped IP.
	 */
	public String toString()
	{
		m_subject_locality_statement = new StringBuffer(subjectLocalityHeaderStart);

		m_subject_locality_statement.append("DNSAddress=\"");
		m_subject_locality_statement.append(escapeAttribute(m_dns_address));
		m_subject_locality_statement.append("\" IPAddress=\"");
		m_subject_locality_statement.append(escapeAttribute(m_ip_address));
		m_subject_locality_statement.append("\"/>\n");

		return m_subject_locality_statement.toString();
	}

	/**
	 * Escapes all five XML special characters, both quote kinds included, because the value goes
	 * inside a double-quoted attribute. Null maps to an empty string.
	 */
	private static String escapeAttribute(String value)
	{
		if (value == null)
			return "";

		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
