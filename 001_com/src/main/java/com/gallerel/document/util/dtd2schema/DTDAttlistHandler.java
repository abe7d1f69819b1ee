/*
 * Turns one DTD attribute-list declaration into XML Schema "attribute" elements inside an element
 * declaration already in the DOM tree. process picks the node that will hold them by looking down
 * the element's first children: an extension, else a simpleContent, else a complexType, or a new
 * complexType when none matches. It then appends the optional comment and, for each DTD attribute,
 * an attribute element. addTypeInfo sets the attribute's type and addDefDecl sets its use, fixed
 * or default value.
 */
package com.gallerel.document.util.dtd2schema;

import com.gallerel.common.util.XmlHelper;
import com.wutka.dtd.DTDAttlist;
import com.wutka.dtd.DTDAttribute;
import com.wutka.dtd.DTDComment;
import com.wutka.dtd.DTDDecl;
import com.wutka.dtd.DTDEnumeration;
import com.wutka.dtd.DTDNotationList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class DTDAttlistHandler extends DTDObjectHandler 
{
	
	public DTDAttlistHandler ()
	{
	}
	
	void process (Element element, DTDAttlist attlist, DTDComment comment)
	{	
		printProgress (attlist);
		// With no target element nothing is added, though the declaration has already been logged
		// by printProgress.
		if (element == null) 
			return;
				
		// Only first children are examined, so the shape matched here is the one DTDElementHandler
		// builds: complexType first, then simpleContent, then extension.
		Node complexType = element.getFirstChild();
		Element complexTypeChild = null;
		
		// Check if the complexType element exists
		if (complexType == null || !(complexType instanceof Element) ||
			!((Element)complexType).getTagName().equals("complexType"))
		{
			// Reached when the element has no children or its first child is not a complexType,
			// for example an element from processPCData without attributes, which only carries
			// type="string".
			complexTypeChild = XmlHelper.createChildElement (element, "complexType");
		}			
		else
		{
			// Check if the complexType element is simple content
			Element tmpElement = (Element)complexType;
			Node simpleContent = tmpElement.getFirstChild();
			if (simpleContent != null && simpleContent instanceof Element &&
				((Element)simpleContent).getTagName().equals("simpleContent"))
			{
				// Check if "extension" exist in the simpleContent
				Node extension = simpleContent.getFirstChild();
				if (extension != null && extension instanceof Element &&
					((Element)extension).getTagName().equals("extension"))
				{
					// Attributes of a simple-content element must sit inside its extension, so
					// they are appended there.
					complexTypeChild = (Element)extension;
				} 
				else // simpleContent without an extension
					complexTypeChild = (Element)simpleContent;
			}
			else
				// Complex type content exist
				complexTypeChild = (Element)complexType;
		}
				
		// Process comment
		if (comment != null)
		{
			// The comment goes into the same node as the attributes and ahead of them, because the
			// attributes are appended afterwards.
			DTDCommentHandler commentHandler = new DTDCommentHandler();
			commentHandler.process (complexTypeChild, comment);
		}
		
		// process attribute
		DTDAttribute[] attributes = attlist.getAttribute();
		// Attribute elements are appended in the order the DTD declares them.
		for (int i = 0; i < attributes.length; i++)
		{	
			processAttribute (complexTypeChild, attributes[i]);
		}		
	}
	
	private  void processAttribute (Element parent, DTDAttribute attribute)
	{
		// Create the attribute child of the element tag
		Element attributeChild = XmlHelper.createChildElement(parent, 
															  "attribute");		
		XmlHelper.setAttribute(attributeChild, "name", attribute.getName());

		// Process type information
		addTypeInfo (attributeChild, attribute);

		// Handle declaration default values
		addDefDecl (attributeChild, attribute);
	}

	// Handle declaration default values
	private void addDefDecl (Element attributeChild, DTDAttribute attribute)
	{
		// Maps the DTD default declaration. #FIXED becomes fixed=value, #IMPLIED becomes
		// use=optional, #REQUIRED becomes use=required, and a plain value becomes default=value.
		// Any other declaration adds nothing. For example, <!ATTLIST x a CDATA "v"> yields
		// name="a" type="string" default="v".
		DTDDecl declaration = attribute.getDecl();
		if (declaration.equals(DTDDecl.FIXED))		// #FIXED
			XmlHelper.setAttribute(attributeChild,
								   "fixed",
								   attribute.getDefaultValue());
		else if (declaration.equals(DTDDecl.IMPLIED))// #IMPLIED
			XmlHelper.setAttribute(attributeChild,
								   "use",
								   "optional");
		else if (declaration.equals(DTDDecl.REQUIRED)) // #REQUIRED
			XmlHelper.setAttribute(attributeChild,
								   "use",
								   "required");
		else if (declaration.equals(DTDDecl.VALUE))	// "Value"
			XmlHelper.setAttribute(attributeChild,
								   "default",
								   attribute.getDefaultValue()); 
	}

	// Add the type information
	private void addTypeInfo (Element attributeChild, DTDAttribute attribute)
	{
		// A keyword string, a DTDEnumeration or a DTDNotationList each get their own mapping; any
		// other type object leaves the attribute without type information.
		Object type = attribute.getType();
		if (type instanceof String)
		{
			processString (attributeChild, (String)type);
		}
		else if (type instanceof DTDEnumeration)
		{
			processEnumeration (attributeChild, (DTDEnumeration)type);
		}
		else if (type instanceof DTDNotationList)
		{
			processNotationList (attributeChild, (DTDNotationList)type);
		}	
	}
	
	private void processString (Element parent, String type)
	{
		// CDATA maps to string and the other listed keywords keep their own names; a keyword not
		// listed here gets no type attribute.
		if (type.equals("CDATA"))
			XmlHelper.setAttribute(parent, "type", "string");
		else if (type.equals("ID"))
			XmlHelper.setAttribute(parent, "type", "ID");
		else if (type.equals("IDREF"))
			XmlHelper.setAttribute(parent, "type", "IDREF");
		else if (type.equals("IDREFS"))
			XmlHelper.setAttribute(parent, "type", "IDREFS");
		else if (type.equals("ENTITY"))
			XmlHelper.setAttribute(parent, "type", "ENTITY");
		else if (type.equals("ENTITIES"))
			XmlHelper.setAttribute(parent, "type", "ENTITIES");
		else if (type.equals("NMTOKEN"))
			XmlHelper.setAttribute(parent, "type", "NMTOKEN");
		else if (type.equals("NMTOKENS"))
			XmlHelper.setAttribute(parent, "type", "NMTOKENS");
	}
	
	private void processEnumeration (Element parent, DTDEnumeration enumeration)
	{
		// Create a simpleType
		Element simpleTypeChild = XmlHelper.createChildElement (parent, "simpleType");
		Element restrictionElement = XmlHelper.createChildElement (simpleTypeChild, "restriction");
		// An enumeration becomes an NMTOKEN restriction, so (red|green) yields two enumeration
		// children with values red and green.
		XmlHelper.setAttribute (restrictionElement, "base", "NMTOKEN"); 
		
		// Get the enumeration values
		String[] items = enumeration.getItem();
		
		for (int i = 0; i < items.length; i++)
		{
			Element enumerationElement = XmlHelper.createChildElement (restrictionElement, "enumeration");
			XmlHelper.setAttribute (enumerationElement, "value", items[i]);
		}
	}
	
	private void processNotationList (Element parent, DTDNotationList notationList)
	{
		// Create a simpleType
		Element simpleTypeChild = XmlHelper.createChildElement (parent, "simpleType");
		Element restrictionElement = XmlHelper.createChildElement (simpleTypeChild, "restriction");
		// Same shape as processEnumeration, but the restriction is based on NOTATION.
		XmlHelper.setAttribute (restrictionElement, "base", "NOTATION"); 
		
		String[] items = notationList.getItem();
		
		for (int i = 0; i < items.length; i++)
		{
			Element enumerationElement = XmlHelper.createChildElement (restrictionElement, "enumeration");
			XmlHelper.setAttribute (enumerationElement, "value", items[i]);
		}
	}
}
