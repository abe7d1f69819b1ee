package com.gallerel.document.transform.xml;

import java.util.List;

/**
 * A representative of a map rule that maps an element.
 */
class ElementSchemaMapRule extends ElementMapRule
{	
	/*
	 * Its attribute rules
	 */
	private AttributeSchemaMapRule[] m_attrRules = null;
	
	 /*
	  * Whether the element is of any type.
	  */ 
	private boolean m_isAnyType = false;
	
	 /*
	  * Whether its subtree is to be copied to the destination document.
	  */ 
	private boolean m_copySubtree = false;
	
	protected void setAnyType(boolean isAnyType)
	{
		m_isAnyType = isAnyType;
	}
	
	protected boolean isAnyType()
	{
		return m_isAnyType;
	}
	
	protected void setCopySubtree(boolean copySubtree)
	{
		m_copySubtree = copySubtree;
	}
	
	protected boolean doCopySubtree()
	{
		return m_copySubtree;
	}
	
	
	protected void setAttributeRules(List attrRules)
	{
		// A null or empty list leaves m_attrRules null, and getAttributeRules then returns null
		// rather than an empty array.
		int size = (attrRules == null) ? 0 : attrRules.size(); 
		if (size > 0)
		{
			m_attrRules = new AttributeSchemaMapRule[size];
			attrRules.toArray(m_attrRules);
		}
	}
	
	protected AttributeSchemaMapRule[] getAttributeRules()
	{
		return m_attrRules;
	}
	
	/*
	 * Overrides to create ElementMapState.
	 */
	protected MapState newMapState(MappingHandler mapHandler)
	{		
		// Each call builds a new state, with matched nodes from the handler and one attribute
		// state per attribute rule, kept in rule order.
		ElementMapState mapState = new ElementMapState(this);
		mapState.setMatchedNodes(mapHandler.getMatchedNodes(m_srcPath));
		int size = (m_attrRules == null) ? 0 : m_attrRules.length;
		for(int i = 0; i < size; ++i)
		{
			// The cast needs every attribute rule's newMapState to return an AttributeMapState.
			mapState.setAttributeMapState((AttributeMapState)
							m_attrRules[i].newMapState(mapHandler));
		}
		return mapState;		
	}
}
