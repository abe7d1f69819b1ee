package com.gallerel.document.schema;

import java.util.ArrayList;

/**
 * A reference to a named group; when cloned it stands in for a fresh copy of the referenced group,
 * and uses a temporary empty sentinel group so recursive references can point at something until
 * that copy exists.
 */
class XdiGroupReference extends XdiParticle
{
	// This is the unique instance created from m_canon
	private XdiRealGroup m_realGroup;

	// This is a local group used to replace 'real group' in parent
	private XdiRealGroup m_sentinelGroup;

	// These are the listener groups for sentinel replacement
	private final ArrayList m_listenerGroups;

	// These are the listener complex types for substitution of sentinel member
	private final ArrayList m_listenerCTypes;

	XdiGroupReference ()
	{
		m_nodeType = GROUP_REF;
		m_realGroup = null;
		m_sentinelGroup = null;
		m_listenerGroups = new ArrayList ();
		m_listenerCTypes = new ArrayList ();
	}

	XdiNode cloneNode (NodeAssocList assocList)
	{
		// Only the first visit under a given association chain clones; a repeat visit returns
		// m_realGroup, which is null until the outer clone finishes.
		if (assocList.findNode (m_domNode) == null)
		{
			// Assoc list takes care of dom tree so this is 
			// only to catch redundant calls
			m_realGroup = null;

			// Use an extended assoc list to decide if we need a clone or not
			assocList = new NodeAssocList (assocList, m_domNode, this);
			// Setting m_realGroup to null just above means a reference whose target is null clones
			// to null.
			XdiNamedGroup group = (XdiNamedGroup) getRef ();

			if (group != null)
			{
				// Another level of indirection for redefined groupRef
				if (group.getRedefiner () != null)
					group = (XdiNamedGroup) group.getRedefiner ();

				// Create a group, containing nothing and setup the sentinel list
				m_sentinelGroup = new XdiRealGroup ("void");
				// Listeners from an earlier clone are dropped so replaceSentinels only patches
				// parents that are part of this clone.
				m_listenerGroups.clear ();
				m_listenerCTypes.clear ();

				// Create a new instance of group
				m_realGroup = (XdiRealGroup) group.cloneNode (assocList);
				// Must run after the clone returns, because parents registered through
				// getSentinelGroup during the clone still hold the sentinel.
				replaceSentinels ();

				// Propagate attributes set on groupRef to 
				// the newly cloned group if there is a canon
				if (m_realGroup.m_canon != null)
					propagate (m_realGroup);
			}
		}
		return m_realGroup;
	}


	/**
	 * Passes itself as the listener so that recursive members register against this reference's
	 * sentinel and not against the named group.
	 */
	int finish (NodeAssocList assocList, XdiNode listenerNode) throws XdiSchemaException
	{
		if (m_ref != null)
		{
			// The new listener becomes "this" as the sentinel must refer to groupRef
			return m_ref.finish (assocList, this);
		}
		else
			return 0;
	}

	/**
	 * Registers the listener for later sentinel replacement; only complex types and real groups
	 * qualify, and any other node type gets null.
	 */
	XdiRealGroup getSentinelGroup (XdiNode listener)
	{
		int listenerType = listener.getNodeType ();

		switch (listenerType)
		{
		case COMPLEX_TYPE:
			m_listenerCTypes.add (listener);
			break;

		case REAL_GROUP:
			m_listenerGroups.add (listener);
			break;

		default:
			return null;
		}
		// This is null unless a clone of this reference is in progress.
		return m_sentinelGroup;
	}

	/**
	 * Swaps the sentinel for the cloned group in every registered listener, then drops the
	 * sentinel so later registrations receive null.
	 */
	private void replaceSentinels ()
	{
		// It is now safe to replace sentinel groups with
		// the real group that has been cloned from canon
		if (m_sentinelGroup != null)
		{
			int i;

			// Replace sentinels in group lists
			for (i = 0; i < m_listenerGroups.size (); ++i)
			{
				XdiRealGroup realGroup = (XdiRealGroup) m_listenerGroups.get (i);
				realGroup.replace (m_sentinelGroup, m_realGroup);
			}
			// Replace sentinels in complex-type lists
			for (i = 0; i < m_listenerCTypes.size (); ++i)
			{
				XdiComplexType cType = (XdiComplexType) m_listenerCTypes.get (i);
				cType.replaceChild (m_sentinelGroup, m_realGroup);
			}
		}
		// Group and type lists are replaced, sentinels are no longer necessary
		m_sentinelGroup = null;
	}

	/**
	 * Copies the occurrence bounds and native type written on the reference onto the clone, and
	 * names the clone after the referenced group.
	 */
	private void propagate (XdiRealGroup realGroup)
	{
		// Copy occurrence bounds, native type and name of the referenced group
		XdiNamedGroup ref = (XdiNamedGroup) getRef ();

		// The bounds are written back as text, so INFINITY (-1) becomes "-1", not "unbounded".
		realGroup.setMaxOccurs (String.valueOf (getMaxOccurs ()));
		realGroup.setMinOccurs (String.valueOf (getMinOccurs ()));
		realGroup.setNativeType (getNativeType ());

		if (ref != null)
			realGroup.setName (ref.getName ());
	}
}
