package com.gallerel.security.iSAML;

import java.util.LinkedList;
import java.util.List;

public class iSAMLFilter
{ 
	// Header
	static String iSAMLFilterHeaderStart
	= "<" + iSAMLNamespace.IT_SEC_NAMESPACE_PREFIX + "Filter>" + "\n";

	static String iSAMLFilterHeaderEnd
	= "</" + iSAMLNamespace.IT_SEC_NAMESPACE_PREFIX
	  + "Filter>" + "\n";

	// The actual Filter statement string
	private StringBuffer m_filter_statement = null ;

	//
	// LinkedList of SAML DomainRealmPair elements
	//
	private List m_domain_realm_pair_list = null;

	public iSAMLFilter()
	{
		// The list is created in the constructor, so it is never null and an empty filter writes
		// just the opening and closing tags.
		m_domain_realm_pair_list = new LinkedList();
	}
	
	//
	// Parse the XML provided by a request
	//
	public boolean parse( iSAMLXMLElement xml_format )
	{
			//
			// DomainRealmPair children
			//
			List xml_filter_array_list = xml_format.getChildren();
			
			for ( int i=0; i < xml_filter_array_list.size(); i++)
			{
				iSAMLXMLElement child = (iSAMLXMLElement)xml_filter_array_list.get(i);
				// Children other than DomainRealmPair are skipped without error.
				if (child.getLocalName().equals("DomainRealmPair") )
				{
					iSAMLDomainRealmPair domain_realm_pair = new iSAMLDomainRealmPair() ;
					
					// Parse the child
					domain_realm_pair.parse(child);
			
					// Add the domain_realm_pair to our list of pairs
					insertDomainRealmPairElement(domain_realm_pair);

					continue;
				}
			}
	
		return true;
	}

	public void insertDomainRealmPairElement( iSAMLDomainRealmPair domain_realm_pair)
	{
		m_domain_realm_pair_list.add(domain_realm_pair);
	}	

	/**
	 * Returns the live internal list; changes by the caller show up in later toString() output.
	 */
	public List getDomainRealmPairList()
	{
		return m_domain_realm_pair_list;
	}
	
	public String toString()
	{	
		// The buffer is rebuilt each call, so output does not accumulate.
		m_filter_statement = new StringBuffer(iSAMLFilterHeaderStart) ;

		// Write DomainRealms into filter block
		for (int i=0 ; i < m_domain_realm_pair_list.size(); i++)
		{
			iSAMLDomainRealmPair domain_realm_pair = (iSAMLDomainRealmPair)m_domain_realm_pair_list.get(i);
			m_filter_statement.append(domain_realm_pair.toString());
		}

		m_filter_statement.append(iSAMLFilterHeaderEnd);

		return m_filter_statement.toString(); 
	} // toString
	
} // class iSAMLFilter
