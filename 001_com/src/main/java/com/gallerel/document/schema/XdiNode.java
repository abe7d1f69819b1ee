package com.gallerel.document.schema;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base class of the nodes of the schema model.
 */

abstract class XdiNode implements XdiLConstants {

	/**
	 * Descendor needs to implement the method and call protected constructor
	 * of the descendor for class construction.
	 */
	abstract XdiNode cloneNode(NodeAssocList nalist);
	
	protected String       m_name;
	protected int          m_nodeType;
	protected String       m_id;
	protected org.w3c.dom.Node m_domNode;
	protected int          m_buildStatus;

	private HashMap     m_otherAttrs;
	private ArrayList   m_otherNodes;

	/**
	 * Set only by the cloning constructor; a clone of a clone points at the first node rather than
	 * its immediate source, so every copy shares one canonical node.
	 */
	protected XdiNode m_canon;	// first appearance of the node this one was cloned from
	
	private XdiNode   m_redefiner;   // redefiner if redefined

	XdiNode() {
		m_name        = null;
		m_domNode     = null;
		m_buildStatus = 17;
		m_index       = -1;
		m_nodeType    = 12;
		m_redefiner   = null;
		m_canon       = null;
	}
	
	/**
	 * Shallow copy: the other-attribute map, other-node list and DOM node are shared with the
	 * source, so adding to either node's extras shows up in both. The index is reset to -1 rather
	 * than copied.
	 */
	protected XdiNode(XdiNode clone) {
		m_index       = -1;
		m_name        = clone.m_name;
		m_nodeType    = clone.m_nodeType;
		m_id          = clone.m_id;
		m_domNode     = clone.m_domNode;
		m_buildStatus = clone.m_buildStatus;
		m_otherAttrs  = clone.m_otherAttrs;
		m_otherNodes  = clone.m_otherNodes;
		// Keeps m_canon pointing at the first node in the chain; copying clone.m_canon alone would
		// leave it null for a first-generation clone.
		m_canon       = (clone.m_canon != null) ? clone.m_canon : clone;
		m_redefiner   = clone.m_redefiner;
	}

	int getNodeType() {
		return m_nodeType;
	}

	String getName() {
		return m_name;
	}

	void setName(String name) {
		// Interning lets names be compared with == elsewhere, as getElementByName does; a null
		// name throws here.
		m_name = name.intern();
	}

	int getBuildStatus() {
		return m_buildStatus;
	}

	void setBuildStatus (int status) {
		m_buildStatus = status;
	}

	void setID(String id) {
		m_id = id.intern();
	}
	
	void setRedefiner(XdiNode redefiner) {
		m_redefiner = redefiner;
	}
	
	XdiNode getRedefiner() {
		return m_redefiner;
	}

	org.w3c.dom.Node getDomNode() {
		return m_domNode;
	}
	void setDomNode(org.w3c.dom.Node domNode) {
		m_domNode = domNode;
	}
	
	void addOtherAttribute(String attr, String val) {
		// Both extras collections are created lazily, so they stay null on nodes that never get
		// one.
		if(m_otherAttrs == null) {
			m_otherAttrs = new HashMap(2);
		}
		m_otherAttrs.put(attr, val);
	}

	void addOtherNode(XdiNode node) {
		if(m_otherNodes == null) {
			m_otherNodes= new ArrayList(2);
		}
		m_otherNodes.add(node);
	}
	
	private int   m_index;
	void setIndex(int index){
		m_index = index;
	}
	int getIndex(){
		return m_index;
	}

	/**
	 *    Finish building the component and return the number of components
	 * counted.
	 *    
     * @param assocList    list of associated objects
     * @param listener     node that needs finish()
	 */
	abstract int finish(NodeAssocList assocList, XdiNode listener) throws XdiSchemaException;

}
