/*
 * Turns one DTD element declaration into schema DOM nodes. process stores the element's name and
 * attribute map in fields, then processItem dispatches on the content-model type and recurses
 * through nested choices, sequences and mixed content. Because the fields are shared, nested calls
 * still use the top-level element's name. The choice, sequence and mixed builders create the named
 * element and complexType wrapper only when the parent is the schema element; deeper groups nest
 * directly. Names inside models become "d2s:" refs, and addCardinality turns ?, * and + into
 * occurrence bounds.
 */
package com.gallerel.document.util.dtd2schema;

import com.gallerel.common.util.XmlHelper;
import com.wutka.dtd.DTDAny;
import com.wutka.dtd.DTDCardinal;
import com.wutka.dtd.DTDChoice;
import com.wutka.dtd.DTDContainer;
import com.wutka.dtd.DTDElement;
import com.wutka.dtd.DTDEmpty;
import com.wutka.dtd.DTDItem;
import com.wutka.dtd.DTDMixed;
import com.wutka.dtd.DTDName;
import com.wutka.dtd.DTDPCData;
import com.wutka.dtd.DTDSequence;

import java.util.Map;

import org.w3c.dom.Element;

class DTDElementHandler  extends DTDObjectHandler
{
	/**
	 * Set by process and used by every builder that names an element, and by the log message for
	 * unsupported content.
	 */
	String name = null;
	/**
	 * Only its size is read, in processPCData, to choose the simple-content form.
	 */
	Map attributes = null;
	
	Element process (Element parent, DTDElement element)
	{
		printProgress (element);
		
		name = element.getName();
		attributes = element.attributes;
		// Returns the element created for this declaration, or null for null or unsupported
		// content and for choice, sequence or mixed groups below schema level.
		return processItem (parent, element.content);
	}
	
	private Element processItem (Element parent, DTDItem content)
	{
		if (content == null)
			return null;
	
		if (content instanceof DTDAny)
		{
			return processAny (parent, (DTDAny)content);
		}
		else if (content instanceof DTDEmpty)
		{
			return processEmpty (parent, (DTDEmpty)content);
		}
		else if (content instanceof DTDName)
		{
			return processName (parent, (DTDName)content);
		}
		else if (content instanceof DTDChoice)
		{
			return processChoice (parent, (DTDChoice)content);
		}
		else if (content instanceof DTDSequence)
		{
			return processSequence (parent, (DTDSequence)content);
		}
		else if (content instanceof DTDMixed)
		{
			int itemsCount = ((DTDMixed)content).getItems().length;
			// A single-item mixed model is treated as (#PCDATA) alone, and the cast assumes that
			// item is DTDPCData; more items means text mixed with element names.
			if (itemsCount == 1)
				return processPCData(parent, (DTDPCData)((DTDMixed)content).getItem(0));
			else
				return processMixed (parent, (DTDMixed)content);
		}
		else 
		{	
			// Unsupported content is logged and produces no schema nodes.
			DTD2Schema.log ("Mark up " + this.name + " is cannot be processed.");
			// can't process.
			return null;
		}		
	}
	
	private Element processMixed (Element parent, DTDMixed content)
	{
		Element createElement = null;
		
		if (parent.getTagName().equals("schema"))
		{
			createElement = XmlHelper.createChildElement (parent, "element");
			XmlHelper.setAttribute(createElement, "name", this.name);
			parent = XmlHelper.createChildElement (createElement, "complexType");
			// mixed="true" allows text between the child elements, which is how #PCDATA survives
			// in the schema.
			XmlHelper.setAttribute (parent, "mixed", "true");
		}		
		
		// Create a choice element
		Element choiceChild = XmlHelper.createChildElement (parent, "choice");

		// Ignore the first item PCData
		DTDItem[] items = ((DTDContainer)content).getItems();
		// The loop starts at 1 because item 0 is the #PCDATA entry already covered by
		// mixed="true"; (#PCDATA|a|b)* becomes a choice holding refs to a and b.
		for (int i=1; i<items.length; i++)
		{
			processItem(choiceChild, items[i]);
		}		
		// Zero-or-many is fixed here because DTD mixed content with element names must be declared
		// with *.
		addCardinality(choiceChild, DTDCardinal.ZEROMANY);
		
		return createElement;
	}
	
	private Element processPCData (Element parent, DTDPCData content)
	{
		Element elementNode = XmlHelper.createChildElement (parent, "element");
		XmlHelper.setAttribute (elementNode, "name", this.name);
		
		// With attributes, the text content becomes an extension of string so that
		// DTDAttlistHandler can attach the attributes to that extension; otherwise type="string"
		// is set directly.
		if (attributes.size() > 0)
		{
			Element complexType = XmlHelper.createChildElement (elementNode, "complexType");
			Element simpleContent = XmlHelper.createChildElement (complexType, "simpleContent");			
			Element extension = XmlHelper.createChildElement (simpleContent, "extension");
			XmlHelper.setAttribute (extension, "base", "string");		
		}
		else
			XmlHelper.setAttribute (elementNode, "type", "string");

		return elementNode;
	}
	
	private Element processChoice (Element parent, DTDChoice content)
	{		
		Element createElement = null;
		if (parent.getTagName().equals("schema"))
		{
			createElement = XmlHelper.createChildElement (parent, "element");
			XmlHelper.setAttribute (createElement, "name", this.name);
			parent = XmlHelper.createChildElement (createElement, "complexType");		
		} 
		
		// Create a choice element
		Element choiceChild = XmlHelper.createChildElement (parent, "choice");
		
		DTDItem[] items = ((DTDContainer)content).getItems();
		for (int i=0; i<items.length; i++)
		{
			processItem(choiceChild, items[i]);
		}
		
		// The group's own cardinality goes on the choice, so (a|b)+ gets minOccurs="1"
		// maxOccurs="unbounded".
		addCardinality(choiceChild,  ((DTDItem)content).getCardinal());

		return createElement; 
	}
	
	private Element processSequence (Element parent, DTDSequence content)
	{
		Element createElement = null;
		if (parent.getTagName().equals("schema"))
		{
			createElement = XmlHelper.createChildElement (parent, "element");
			XmlHelper.setAttribute (createElement, "name", this.name);
			parent = XmlHelper.createChildElement (createElement, "complexType");		
		}		
		
		// Create a sequence element
		Element seqChild = XmlHelper.createChildElement (parent, "sequence");

		DTDItem[] items = ((DTDContainer)content).getItems();
		for (int i=0; i<items.length; i++)
		{
			processItem(seqChild, items[i]);
		}

		addCardinality(seqChild, ((DTDItem)content).getCardinal()); 
		
		return createElement;
	}

	private Element processName (Element parent, DTDName content)
	{		
		Element nameChild = XmlHelper.createChildElement (parent, "element"); 
		// A child name becomes a reference, so "title" yields ref="d2s:title".
		XmlHelper.setAttribute(nameChild, "ref", new StringBuffer("d2s:").append(content.getValue()).toString());
		
		addCardinality(nameChild, ((DTDItem)content).getCardinal()); 
		
		return nameChild;
	}

	private Element processAny (Element parent, DTDAny content)
	{
		Element elementNode = XmlHelper.createChildElement (parent, "element");
		XmlHelper.setAttribute(elementNode, "name", this.name);
		
		Element complexType = XmlHelper.createChildElement (elementNode, "complexType");
		
		Element sequence = XmlHelper.createChildElement (complexType, "sequence"); 
		Element any = XmlHelper.createChildElement (sequence, "any");

		// ANY content may occur any number of times
		addCardinality (any, DTDCardinal.ZEROMANY);
		
		return elementNode; 
	}
	
	private Element processEmpty (Element parent, DTDEmpty content)
	{
		Element elementNode = XmlHelper.createChildElement (parent, "element");
		XmlHelper.setAttribute(elementNode, "name", this.name);
		// An empty complexType allows no content; DTDAttlistHandler later appends attributes into
		// it.
		XmlHelper.createChildElement (elementNode, "complexType");
		return elementNode;
	}
	
	/**
	 * A cardinality other than ?, * or + adds nothing, leaving the schema default of exactly one.
	 * For example, ? sets minOccurs="0" and maxOccurs="1".
	 */
	private void addCardinality (Element element, DTDCardinal cardinality)
	{
		// Add cardinality
		if (cardinality == DTDCardinal.OPTIONAL) // ?
		{
			XmlHelper.setAttribute(element, "minOccurs", "0");
			XmlHelper.setAttribute(element, "maxOccurs", "1");
		}
		else if (cardinality == DTDCardinal.ZEROMANY) // *
		{
			XmlHelper.setAttribute(element, "minOccurs", "0");
			XmlHelper.setAttribute(element, "maxOccurs", "unbounded");
			 
		}
		else if (cardinality == DTDCardinal.ONEMANY) // +
		{
			XmlHelper.setAttribute(element, "minOccurs", "1");
			XmlHelper.setAttribute(element, "maxOccurs", "unbounded");
		}
	}
}
