package com.gallerel.jdo.sm;

import com.gallerel.jdo.pc.PersistenceCapableInternal;

import java.util.Iterator;

/**
 * IT tracks changes to an iterator  for
 * those objects that need to know they happened.
 * @see SetTracker
 * @see CollectionTracker
 */
public class IteratorTracker implements Iterator, Tracker
{
	/**
	 * The value handed to the state manager after a removal, usually the collection or map being
	 * iterated.
	 */
	final Object owner;
	final int field;
	final PersistenceCapableInternal pc;
	final StateManagerInternal sm;
	final Iterator delegate;

	/**
	 * Creates a IteratorTracker.
	 * @param owner The object that owns the collection
	 * @param delegate the iterator to track
	 * @param pc the PersistenceCapable that owns the collection
	 * @param field the number of the field
	 * @param sm the StateManagerInternal that managers the pc
	 */
	public IteratorTracker(Object owner,
				 Iterator delegate,
				 PersistenceCapableInternal pc,
				 int field,
				 StateManagerInternal sm)
	{
		this.owner = owner;
		this.delegate = delegate;
		this.pc = pc;
		this.field = field;
		this.sm = sm;
	}

	public boolean hasNext() {
		return delegate.hasNext();

	}
	/**
	 * Traversal is not a change, so only remove notifies.
	 */
	public Object next() {
		return delegate.next();
	}
	/**
	 * The delegate removes first; if it throws, for example before any next, no notification is
	 * sent.
	 */
	public void remove() {
		delegate.remove();
		sm.setObjectField(pc,field,owner,owner);
	}
}
