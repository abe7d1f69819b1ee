package com.gallerel.document.util.dtd2schema;

import com.gallerel.common.util.XmlHelper;
import com.wutka.dtd.DTDExternalID;
import com.wutka.dtd.DTDNotation;
import com.wutka.dtd.DTDPublic;
import com.wutka.dtd.DTDSystem;

import org.w3c.dom.Element;

/**
 * Converts a DTD NOTATION declaration into a schema notation element under the given element.
 */
class DTDNotationHandler extends DTDObjectHandler
{
	public DTDNotationHandler()
	{
	}
	
	void process (Element elementNode, DTDNotation notation)
	{
		printProgress (notation);
		
		// Create the notation element
		Element notationChild = XmlHelper.createChildElement(elementNode, "notation");
		
		// Retrieve external identifier
		DTDExternalID ext = notation.getExternalID();
		
		// Check if the external identifier is PUBLIC or SYSTEM
		if (ext instanceof DTDPublic)
		{
			// A PUBLIC identifier may come without a system literal, so system is written only
			// when present.
			XmlHelper.setAttribute(notationChild, "public", ((DTDPublic)ext).getPub());
			
			// Check if the system is given
			if (((DTDPublic)ext).getSystem() != null)
				XmlHelper.setAttribute(notationChild, "system", ((DTDPublic)ext).getSystem());
		}
		else if (ext instanceof DTDSystem)
		{
			XmlHelper.setAttribute(notationChild, "system", ((DTDSystem)ext).getSystem());
		}
	}
}
