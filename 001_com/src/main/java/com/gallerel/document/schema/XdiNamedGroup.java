package com.gallerel.document.schema;

/**
 * NamedGroups do cause conflict between the group concept (groups are
 * all lists) and redefine (redefine can have sequentials and choices
 * and 'all's strewn about<p>.
 *
 * By using references we insure that the notion of 'a reference to a group'
 * changes only when we have seen a redefine. But: groupRef can only refer 
 * to just one group at a time so controlled changes take place without too 
 * many ill-side-effects.
 */

class XdiNamedGroup extends XdiComponent
{
	protected XdiRealGroup m_realGroup;

	XdiNamedGroup ()
	{
		m_nodeType = NAMED_GROUP;
	}

	/**
	 * NamedGroup points to a real group <p>
	 *
	 * Cloning a NamedGroup clones its real group instead
	 */
	XdiNode cloneNode (NodeAssocList assocList)
	{
		// A named group without a real group clones to null.
		XdiNode result = null;
		if (m_realGroup != null)
			result = m_realGroup.cloneNode (assocList);
		return result;
	}

	void setRealGroup (XdiRealGroup rg)
	{
		m_realGroup = rg;
	}

	XdiRealGroup getRealGroup ()
	{
		return m_realGroup;
	}

	/**
	 * The group is named as the listener in place of its real group; callers that reach it through
	 * a reference pass the reference.
	 */
	int finish (NodeAssocList assocList, XdiNode listenerNode) throws XdiSchemaException
	{
		// The canon is itself always unfinished so far as callers know
		if (m_realGroup != null)
			return m_realGroup.finish (assocList, this);
		else
			return 0;
	}
}
