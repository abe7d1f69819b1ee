package com.gallerel.document.schema;

import java.util.ArrayList;

/**
 * An attribute declaration: a particle whose type is a simple type and whose occurrence comes
 * from its use (optional by default, required, or prohibited).
 */
class XdiAttribute extends XdiParticle
{
	protected int m_count;
	protected ArrayList m_validationRefs;

	XdiAttribute ()
	{
		m_nodeType = ATTRIBUTE;
		// use="optional" is the default
		m_minOccurs = 0;
		m_validationRefs = new ArrayList ();
	}

	protected XdiAttribute (XdiAttribute src, NodeAssocList assocList)
	{
		super (src, assocList);
		m_count = src.m_count;
		// The clone shares the list with its source, so a ref added through either shows in both.
		m_validationRefs = src.m_validationRefs;
	}

	XdiNode cloneNode (NodeAssocList assocList)
	{
		return new XdiAttribute (this, assocList);
	}

	/**
	 * Values are compared by identity, so callers pass interned strings.
	 */
	void setUse (String use)
	{
		// Anything other than the two constants, null included, gives optional (0..1).
		if (use == _required) {
			m_minOccurs = 1;
			m_maxOccurs = 1;
		} else if (use == _prohibited) {
			m_minOccurs = 0;
			m_maxOccurs = 0;
		} else {
			m_minOccurs = 0;
			m_maxOccurs = 1;
		}
	}

	/**
	 * The type is replaced by its redefiner if there is one and finished; the attribute counts
	 * as one layer.
	 */
	int finish (NodeAssocList assocList, XdiNode listenerNode) throws XdiSchemaException
	{
		// Re-entry while FINISHING comes from a cycle through the type; returning 1 ends the
		// recursion and counts this attribute as one layer.
		if (m_buildStatus == FINISHED)
			return m_count;
		else if (m_buildStatus == FINISHING)
			return 1;

		m_buildStatus = FINISHING;

		if (m_ref != null)
			((XdiAttribute) m_ref).finish (assocList, this);

		if (m_type != null)
		{
			if (m_type.getRedefiner () != null)
				m_type = (XdiAnyType) m_type.getRedefiner ();
			m_count = m_type.finish (assocList, this);
		}

		m_buildStatus = FINISHED;
		// The count is the type's layers plus this one: a type finishing at 3 gives 4. With no
		// type, the count kept so far gets one added.
		return ++m_count;
	}

	void addValidationRef (XdiNode sourceNode)
	{
		// A node is kept once; repeats are skipped by equals.
		if (!m_validationRefs.contains (sourceNode)) {
			m_validationRefs.add (sourceNode);
		}
	}

	int[] getValidationRefs ()
	{
		return XdiUtil.getNodes (m_validationRefs);
	}
}
