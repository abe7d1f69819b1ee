/*
 * Builds a ResourceLibrary DOM tree of a trading partner's templates, grouped by business type and
 * then by outbound ("O") and inbound ("I") direction. All work happens in constructors. The outer
 * constructor stores the partner, the version flag and the filter in fields that the inner
 * generators read, so these are set before the loop creates them. Each direction node receives the
 * partner's own templates merged first with its parent partner's and then with SERVER's, and the
 * added templates are marked shared.
 */
package com.gallerel.dm;

import com.gallerel.common.xmlutil.XmlUtil;
import com.gallerel.exception.DBConnectionException;
import com.gallerel.exception.TPNotFoundException;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WFChangeXmlGenerator
{
	TemplateManager _manager = TemplateManager.getInstance();
	String _tpName;
	boolean _currentVersionOnly;
	String _filter;
	
	public WFChangeXmlGenerator( Document doc, String tpName, boolean currentVersionOnly, String filter )
	{
		_tpName = tpName;
		_currentVersionOnly = currentVersionOnly;
		_filter = filter;
		Element root = XmlUtil.createElement( doc, null, "ResourceLibrary" );
		
		Vector bizTypes = _manager.getBusinessTypes( tpName );
		for (int i=0; i<bizTypes.size(); i++)
		{
			Element bizTypeNode = XmlUtil.createElement( root, "businessType" );
			new BusinessTypeGenerator( bizTypeNode, (String)bizTypes.elementAt( i ) );
		}
	}
	
	class BusinessTypeGenerator
	{
		public BusinessTypeGenerator( Element thisNode, String businessType )
		{
			XmlUtil.setAttribute( thisNode, "name", businessType );
			
			Element directionNode = XmlUtil.createElement( thisNode, "direction" );
			XmlUtil.setAttribute(directionNode, "name", "OutBound");
			new TemplateGenerator( directionNode, "O", businessType );
			
			Element directionNode2 = XmlUtil.createElement( thisNode, "direction" );
			XmlUtil.setAttribute(directionNode2, "name", "InBound");
			new TemplateGenerator( directionNode2, "I", businessType );
		}
	}

	class TemplateGenerator
	{
		public TemplateGenerator( Element thisNode, String direction, String businessType )
		{
			try {
				Enumeration templates = _manager.getTemplates(_tpName, _currentVersionOnly, direction, _filter, businessType);
				
				// A name containing '$' has a parent named by the part before it, so "A$B" gives
				// "A". The partner's own templates are the first merge input, so they win ties
				// against the parent's.
				int concat_index = _tpName.indexOf('$');
				if (concat_index != -1)
				{
					Enumeration parentTemplates = _manager.getTemplates(_tpName.substring(0, concat_index), _currentVersionOnly, direction, _filter, businessType);
					if (parentTemplates.hasMoreElements())
					{
						templates =  TemplateTreeMerger.merge(templates, parentTemplates);
					}
				}
	
				// SERVER's templates are merged last, so on a tie the partner's or parent's copy
				// is kept. The SERVER partner itself skips this step.
				if (!_tpName.equals("SERVER"))
				{
					Enumeration serverTemplates = _manager.getTemplates("SERVER", _currentVersionOnly, direction, _filter, businessType);
					if (serverTemplates.hasMoreElements())
					{
						templates = TemplateTreeMerger.merge(templates, serverTemplates);
					}
					else
					{
						System.err.println("Server does not have any template");
					}
				}
				
				Template templ;
				while (templates.hasMoreElements())
				{
					templ = (Template)templates.nextElement();
					
					if (templ.transactionType == null)
						continue;
					
					templ.serializeToXMLTree(thisNode);
				}
			} catch (DBConnectionException e) {
				// On either exception only a message is printed, and the direction node is left as
				// built so far.
				System.out.println(" DB connection problem");
			} catch (TPNotFoundException e) {
				System.out.println(" Trading Partner not found");
			}
		}
	}
}
