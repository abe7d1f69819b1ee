package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.ErrorListener;
import com.gallerel.common.transform.TransformerException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

/**
 * A runtime representative of an {@link ElementMapRule}.
 */
class ElementMapState extends MapState
{	
	/*
	 * The ElementMapRule object
	 */
	private ElementMapRule m_mapRule = null;
		
	/*
	 * All attributes mapped
	 */
	private List m_attrMapStates = null;
	
	//
	// Constructor
	//
	
	/**
	 * Create a ElementMapState.
	 * 
	 * @param mapRule	The ElementMapRule that produced this MapState.
	 */
	ElementMapState(ElementMapRule mapRule)
	{
		super();
		m_mapRule = mapRule;
		// The destination node comes from the rule and is set once, when the state is built.
		setDestNode(mapRule.getDestNode());
	}
	
	/*
	 * Overrides to return the ElementMapRule.
	 */
	protected MapRule getMapRule()
	{
		return m_mapRule;
	}
	
	/**
	 * Returns a String object.
	 * 
	 * 
	 * @return the String object mapped by the element. If no String object
	 * 		is mapped, return the default value of the map rule, or null.
	 */
	String getTextData()
	{
		String PCData = null;
		// A mapped Node is not text, so the rule's default value is used instead; the default may
		// itself be null.
		if (m_mappedResult != null && m_mappedResult instanceof String)
			PCData = (String)m_mappedResult;
		else
		{
			MapRule mapRule = getMapRule();
			if (mapRule != null)
				PCData = mapRule.getDefaultValue();
		}
		return PCData;
	}
	
	/**
	 * Returns a Node object.
	 * 
	 * @return the Node object mapped by the element. If no Node object
	 * 		is mapped, return null.
	 */
	Node getResultTreeFrag()
	{
		Node rtFrag = null;
		if (m_mappedResult != null && m_mappedResult instanceof Node)
			rtFrag = (Node)m_mappedResult;
		return rtFrag;
	}
	
	/**
	 * Sets an AttributeMapState object.
	 * 
	 */
	void setAttributeMapState(AttributeMapState mapState)
	{
		if (m_attrMapStates == null)
			m_attrMapStates = new ArrayList();
		m_attrMapStates.add(mapState);
	}
	
	/**
	 * Returns the AttributeMapState object corresponding to the given attribute.
	 * 
	 * @param nsURI  	The namespace URI.
	 * @param localName	The name of the attribute.
	 * @return the AttributeMapState object that is associated with the element and
	 * 			correspond to the given params. If such a AttributeMapState object
	 * 			does not exist, return null.
	 */
	AttributeMapState getAttributeMapState(String nsURI, String localName)
	{
		AttributeMapState mapState = null;
		if (m_attrMapStates != null)
		{
			Iterator iter = m_attrMapStates.iterator();
			while(iter.hasNext())
			{
				mapState = (AttributeMapState)iter.next();
				String attrURI = mapState.getNamespaceURI();
				// The namespace matches only if both URIs are null or both are non-null and equal;
				// a null never matches "".
				if (mapState.getLocalName().equals(localName) && 
					(attrURI != null && nsURI != null && attrURI.equals(nsURI) ||
					  attrURI == null && nsURI == null))
					return mapState;
				
				// Cleared each pass so that a search without a match returns null rather than the
				// last state checked.
				mapState = null;
			}			
		}		
		return mapState;
	}
	
	/**
	 * Returns the attributes with the mapped ones added. Original attributes
	 * are copied only if mapped attributes exist or the originals are not an
	 * AttributesImpl; otherwise the originals are returned as they are.
	 * 
	 * @param attrs		The original attributes.
	 * @return the mapped attributes together with the non-empty original attributes.
	 */
	AttributesImpl getAttributes(Attributes attrs)
	{		
		AttributesImpl attrsImpl = null;
		String value, nsURI, localName, qName;
		
		// The mapped attributes
		if (m_attrMapStates != null)
		{
			Iterator iter = m_attrMapStates.iterator();
			while(iter.hasNext())
			{
				AttributeMapState mapState = (AttributeMapState)iter.next();
				value = mapState.getValue();
				// Mapped attributes with a null or empty value are not emitted.
				if (value != null && value.length() > 0)
				{
					nsURI = mapState.getNamespaceURI();
					// AttributesImpl.getIndex compares URIs, so a null URI is stored as "" to
					// match originals that have no namespace.
					nsURI = (nsURI == null) ? "" : nsURI;
					localName = mapState.getLocalName();
					qName = mapState.getQName();
					
					if (attrsImpl == null)
						attrsImpl = new AttributesImpl();
					attrsImpl.addAttribute(nsURI, localName, qName, "CDATA", value);
				}
			}
		}
		
		// Copy over the original attributes
		if (attrsImpl != null || attrs == null || !(attrs instanceof AttributesImpl))
		{		
			if (attrsImpl == null)
				attrsImpl = new AttributesImpl();
			// A null attrs is treated as empty, so the result is never null.
			int size = attrs == null ? 0 : attrs.getLength();
			for(int i = 0; i < size; ++i)
			{
				nsURI = attrs.getURI(i);
				localName = attrs.getLocalName(i);
				value = attrs.getValue(i);
				// Mapped attributes were added first, so an original with the same URI and local
				// name is dropped and the mapped value wins; originals with null or empty values
				// are also dropped.
				if (attrsImpl.getIndex(nsURI, localName) < 0 && 
					value != null && value.length() > 0)
				{
					qName = attrs.getQName(i);
					String type = attrs.getType(i);
					attrsImpl.addAttribute(nsURI, localName, qName, type, value);
				}
			}
		}
		else
			attrsImpl = (AttributesImpl)attrs;
		
		return attrsImpl;
	}	
	
	
	/*
	 * Overrides to check whether an ResultTreeFrag is mapped.
	 * 
	 */
	protected boolean skipThis()
	{
		return getResultTreeFrag() != null;
	}

	
	/*
	 * Overrides to check as follows:
	 * 
	 * 		1.	If the parent is a ResultTreeFrag-mapped element, 
	 * 				then skip its child.
	 * 		2.	If the parent is a String object-mapped element, 
	 * 				then skip its PCDATA or CDATA section child.
	 */
	protected boolean skipChild(Node child)
	{		
		// A mapped Node replaces the whole subtree, so every child is skipped.
		boolean skip = skipThis();
		if (!skip)
		{
			short nodeType = child.getNodeType();
			// Text and CDATA children are skipped only when text data, mapped or default, exists,
			// since that text replaces them.
			if ((nodeType == Node.CDATA_SECTION_NODE || nodeType == Node.TEXT_NODE) &&
					getTextData() != null)
				skip = true;
		}
		return skip;
	}
	
	
	/*
	 * Overrides to check whether an object is mapped. If not
	 * found, then check whether any of its attributes is mapped.
	 */ 
	protected boolean hasMappedResult()
	{
		boolean hasResult = getMapResult() != null;
		if (!hasResult && m_attrMapStates != null)
		{
			AttributeMapState attrMapState;
			Iterator iter = m_attrMapStates.iterator();
			// Stops at the first attribute with a result; an element counts as mapped if any of
			// its attributes is.
			while(iter.hasNext() && !hasResult)
			{
				attrMapState = (AttributeMapState)iter.next();
				hasResult = attrMapState.hasMappedResult();
			}
		}
		return hasResult;
	}
	
	
	/*
	 * Overrides to process this object as well as associated attributes.
	 */
	protected void processMapState(MappingHandler mapHandler) throws TransformerException
	{
		// The element is processed before its attributes, and the attributes follow the order in
		// which they were added.
		super.processMapState(mapHandler);
		if (m_attrMapStates != null)
		{
			Iterator iter = m_attrMapStates.iterator();
			while(iter.hasNext())
				((AttributeMapState)iter.next()).processMapState(mapHandler);
		}
	}
	

	/*
	 * Overrides to check for validity of this object as well as associated attributes.
	 */
	protected void checkMapState(ErrorListener listener) throws TransformerException
	{
		super.checkMapState(listener);
		if (m_attrMapStates != null)
		{
			Iterator iter = m_attrMapStates.iterator();
			while(iter.hasNext())
				((AttributeMapState)iter.next()).checkMapState(listener);
		}
	}
	
	
	/*
	 * Overrides to reset all states.
	 */
	protected void reset()
	{
		super.reset();
		if (m_attrMapStates != null)
		{
			Iterator iter = m_attrMapStates.iterator();
			while(iter.hasNext())
				((AttributeMapState)iter.next()).reset();
		}
	}
}
