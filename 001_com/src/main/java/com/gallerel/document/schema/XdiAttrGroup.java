package com.gallerel.document.schema;

import java.util.ArrayList;

/**
 * An attributeGroup: a list of attributes and of references to other attribute groups, which
 * finish() flattens into a plain list of attributes.
 */
class XdiAttrGroup extends XdiComponent
{
	protected ArrayList m_attrList;
	protected boolean m_flattened;

	XdiAttrGroup ()
	{
		m_nodeType = ATTRIBUTE_GROUP;
		m_attrList = new ArrayList (3);
		m_flattened = false;
	}

	protected XdiAttrGroup (XdiAttrGroup src, NodeAssocList assocList)
	{
		super (src, assocList);
		// The copy shares src's list object. An attribute added to either group before finish()
		// shows in both; finish() gives the finishing group a list of its own.
		m_attrList = src.m_attrList;
		m_flattened = src.m_flattened;
	}

	XdiNode cloneNode (NodeAssocList assocList)
	{
		return new XdiAttrGroup (this, assocList);
	}

	void addAttribute (XdiComponent comp)
	{
		m_attrList.add (comp);
	}

	/**
	 * The list of attributes; after finish() nested groups are replaced by their attributes.
	 */
	ArrayList getAttributeList ()
	{
		return m_attrList;
	}

	/**
	 * Nested groups are followed to the group they reference and then to its redefiner, and
	 * their attributes take the group's place in the list. A group met again while it is being
	 * flattened (a circular reference) adds nothing.
	 */
	int finish (NodeAssocList assocList, XdiNode listenerNode) throws XdiSchemaException
	{
		if (m_flattened || m_buildStatus == FINISHING)
			return 0;
		m_buildStatus = FINISHING;

		ArrayList newList = new ArrayList (m_attrList.size ());
		for (int i = 0; i < m_attrList.size (); i++) {
			XdiComponent comp = (XdiComponent) m_attrList.get (i);
			if (comp.getNodeType () == ATTRIBUTE) {
				comp.finish (assocList, listenerNode);
				newList.add (comp);
			} else {
				if (comp.getRef () != null) {
					comp = comp.getRef ();
				}
				// A group inside a redefine may name the group it redefines. That reference keeps
				// the original instead of turning back to this group.
				if (comp.getRedefiner () != null && comp.getRedefiner () != this) {
					comp = (XdiComponent) comp.getRedefiner ();
				}
				// Every entry that is not an attribute must resolve to an XdiAttrGroup.
				XdiAttrGroup group = (XdiAttrGroup) comp;
				group.finish (assocList, listenerNode);
				// For example, if A names B and B names A: B's entry for A returns at once with A
				// still FINISHING and adds nothing. A then takes B's attributes.
				if (group.m_buildStatus != FINISHING) {
					newList.addAll (group.getAttributeList ());
				}
			}
		}
		m_attrList = newList;
		// Later calls return at once and keep this list. A group named twice adds its attributes
		// twice.
		m_flattened = true;
		m_buildStatus = FINISHED;
		return 0;
	}
}
