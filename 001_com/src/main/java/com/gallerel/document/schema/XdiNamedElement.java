package com.gallerel.document.schema;

import java.util.ArrayList;

/**
 * An element declaration: its type, substitution group membership, nillability and the nodes that
 * register with it for validation.
 */
class XdiNamedElement extends XdiParticle
{
	protected XdiSubstitGroup m_substitGroup;
	protected int m_count;
	protected boolean m_nillable;
	protected ArrayList m_validationRefs;

	/**
	 * Elements are qualified by default.
	 */
	XdiNamedElement ()
	{
		m_nodeType = NAMED_ELEMENT;
		m_qualified = true;
		m_nillable = false;
		m_validationRefs = new ArrayList ();
	}

	protected XdiNamedElement (XdiNamedElement src, NodeAssocList assocList)
	{
		super (src, assocList);
		m_count = src.m_count;
		m_nillable = src.m_nillable;
		m_substitGroup = src.m_substitGroup;
		// The list is shared with the source, so validation references added to a clone also
		// appear on the original.
		m_validationRefs = src.m_validationRefs;
	}

	XdiNode cloneNode (NodeAssocList assocList)
	{
		return new XdiNamedElement (this, assocList);
	}

	/**
	 * Links both ways: the group also learns of this element.
	 */
	void setSubstitGroup (XdiSubstitGroup sb)
	{
		m_substitGroup = sb;
		sb.addElement (this);
	}

	XdiSubstitGroup getSubstitGroup ()
	{
		return m_substitGroup;
	}

	/**
	 * The check is by identity, so an uninterned "true" is ignored; nillable is never switched
	 * back off.
	 */
	void setNillable (String val)
	{
		// Only the interned "true" value turns nillable on
		if (val == _true)
			m_nillable = true;
	}

	boolean getNillable ()
	{
		return m_nillable;
	}


	/**
	 * NamedElement points to type (the ref) <p>
	 *
	 * The type is replaced by its redefiner if there is one and finished;
	 * the returned count is the type's count plus one for the element.
	 */
	int finish (NodeAssocList assocList, XdiNode listenerNode) throws XdiSchemaException
	{
		// FINISHING means a recursive path back to this element, which counts as one layer so the
		// recursion ends.
		if (m_buildStatus == FINISHED)
			// Let's not visit finished nodes
			return m_count;
		else if (m_buildStatus == FINISHING)
			return 1;

		// Lock the canon
		m_buildStatus = FINISHING;
		
		if (m_type != null)
		{
			if (m_type.getRedefiner () != null)
				// The complexType for element is redefined
				m_type = (XdiAnyType) m_type.getRedefiner ();

			// Recomptute from redefined type
			m_count = m_type.finish (assocList, this);
		}
		
		// Done with element spec
		m_buildStatus = FINISHED;

		// Add own layers to child types
		return ++m_count; 
	}

	/**
	 * Duplicates are ignored, so the list behaves as an insertion-ordered set.
	 */
	void addValidationRef (XdiNode sourceNode)
	{
		if(!m_validationRefs.contains(sourceNode)){
			m_validationRefs.add(sourceNode);
		}
	}
	
	int[]	getValidationRefs(){
		return XdiUtil.getNodes(m_validationRefs);
	}
}
