/*
 * Builds an XREF_TABLES DOM tree listing cross-reference values between two protocols for one
 * table. The catalogue service is resolved before any generator runs, since all the generators
 * read it through the outer fields. A TRADING_PARTNER section is always written for SERVER. A
 * second, named section is added for the given partner unless it is SERVER, compared
 * case-insensitively. Each section holds one XREF_TABLE, whose CATEGORY children hold CONTENT
 * pairs.
 */
package com.gallerel.dm;

import com.gallerel.common.xmlutil.XmlUtil;
import com.gallerel.services.ServiceManager;
import com.gallerel.services.catalogue.CatalogueService;
import com.gallerel.services.catalogue.XRefLookupException;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XRefDocumentGenerator
{
	String _tp;
	String _prot1;
	String _prot2;
	String _tableName;
	String _category;
	CatalogueService _catService;
	
	public XRefDocumentGenerator( Document doc, String tp, String prot1, String prot2, String tableName, String category ) throws Exception
	{
		_tp = tp;
		_prot1 = prot1;
		_prot2 = prot2;
		_tableName = tableName;
		_category = category;
		ServiceManager serviceMgr = ServiceManager.instance();
		_catService = (CatalogueService) serviceMgr.resolveService( "XDI.CATMGMT" );

		Element root = XmlUtil.createElement( doc, null, "XREF_TABLES" );
		Element tpNode = XmlUtil.createElement( root, "TRADING_PARTNER" );
		// The SERVER section gets no name attribute, unlike the partner's section.
		new XRefTableGenerator( tpNode, "SERVER" );
		
		if ( ! tp.equalsIgnoreCase( "SERVER" ) )
		{
			Element tpNode2 = XmlUtil.createElement( root, "TRADING_PARTNER" );
			XmlUtil.setAttribute( tpNode2, "name", tp );
			new XRefTableGenerator( tpNode2, tp );
		}
	}
	
	class XRefTableGenerator
	{
		public XRefTableGenerator( Element thisNode, String tp )
		{
			Element tableNode = XmlUtil.createElement( thisNode, "XREF_TABLE" );
			XmlUtil.setAttribute( tableNode, "name", _tableName );
			XmlUtil.setAttribute( tableNode, "protocol1", _prot1 );
			XmlUtil.setAttribute( tableNode, "protocol2", _prot2 );
			new XRefCatGenerator( tableNode, tp );
		}
	}
	
	class XRefCatGenerator
	{
		public XRefCatGenerator( Element thisNode, String tp )
		{
			// A given category restricts the output to that one category. A null category lists
			// every category the service has for this partner and table, and a lookup failure is
			// printed, leaving the table with whatever categories were written so far.
			if ( _category != null )
			{
				getContent( thisNode, _category, tp );
			} else {
				try
				{
					Enumeration xRefTableCategories = _catService.getXRefTableCategories( tp, _tableName );
					while ( xRefTableCategories.hasMoreElements() )
					{
						getContent( thisNode, (String) xRefTableCategories.nextElement(), tp );
					}
				} catch ( XRefLookupException ex ) {
					ex.printStackTrace();
				}
			}
		}
		
		private void getContent( Element thisNode, String category, String tp )
		{
			String value1, value2;
			Element catNode = XmlUtil.createElement( thisNode, "CATEGORY" );
			XmlUtil.setAttribute( catNode, "name", category );
			Hashtable contents = _catService.getXRefAllContent( tp, _tableName, category, _prot1, _prot2 );
			// Each key maps a protocol 1 value to its protocol 2 value. Hashtable key order is
			// unspecified, so the order of CONTENT elements may vary.
			Enumeration enumeration = contents.keys();
			while ( enumeration.hasMoreElements() )
			{
				value1 = (String) enumeration.nextElement();
				value2 = (String) contents.get( value1 );
				Element contNode = XmlUtil.createElement( catNode, "CONTENT" );
				XmlUtil.setAttribute( contNode, "prot1_value", value1 );
				XmlUtil.setAttribute( contNode, "prot2_value", value2 );
			}
		}
	}
}
