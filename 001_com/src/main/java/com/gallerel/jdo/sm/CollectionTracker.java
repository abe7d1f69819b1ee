package com.gallerel.jdo.sm;

import com.gallerel.jdo.pc.PersistenceCapableInternal;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * CollectionTracker tracks changes to a collection  for
 * those objects that need to know they happened.
 * @see SetTracker
 */
public class CollectionTracker implements Collection, Tracker
{
	/**
	 * The object passed to the state manager on every change; it is the delegate itself unless a
	 * map or outer collection owns this view.
	 */
	final Object owner;
	final int field;
	final PersistenceCapableInternal pc;
	final StateManagerInternal sm;
	final Collection delegate;

	/**
	 * Creates a CollectionTracker.
	 * @param owner The Map that owns the collection
	 * @param delegate the collection to track
	 * @param pc the PersistenceCapable that owns the collection
	 * @param field the number of the field
	 * @param sm the StateManagerInternal that managers the pc
	 */
	public CollectionTracker(Map owner,
				 Collection delegate,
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
	/**
	 * Creates a CollectionTracker.
	 * @param owner The Collection that owns the collection
	 * @param delegate the collection to track
	 * @param pc the PersistenceCapable that owns the collection
	 * @param field the number of the field
	 * @param sm the StateManagerInternal that managers the pc
	 */
	public CollectionTracker(Collection owner,
				 Collection delegate,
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

	/**
	 * Creates a CollectionTracker.
	 * @param delegate the collection to track
	 * @param pc the PersistenceCapable that owns the collection
	 * @param field the number of the field
	 * @param sm the StateManagerInternal that managers the pc
	 */
	public CollectionTracker(Collection delegate,
				 PersistenceCapableInternal pc,
				 int field,
				 StateManagerInternal sm)
	{
		// With no separate owner, the tracked collection reports itself as the changed field
		// value.
		this(delegate, delegate, pc, field, sm);
	}

	/**
	 * The state manager is told only when the delegate reports a change, so adding an element
	 * already in a set marks nothing dirty.
	 */
	public boolean add(Object o) {
		boolean result = delegate.add(o);
		if(result)
			sm.setObjectField(pc,field,owner,owner);
		return result;
	}
	public boolean addAll(Collection c) {
		boolean result = delegate.addAll(c);
		if(result)
			sm.setObjectField(pc,field,owner,owner);
		return result;
	}
	/**
	 * Unlike the other mutators, clear always notifies, even when the collection was already
	 * empty.
	 */
	public void clear() {
		delegate.clear();
		sm.setObjectField(pc,field,owner,owner);
	}
	public boolean contains(Object o) {
		return delegate.contains(o);
	}
	public boolean containsAll(Collection c) {
		return delegate.containsAll(c);
	}
	/**
	 * Equality and hash come from the delegate, so a tracker hashes like the collection it wraps.
	 */
	public int hashCode() {
		return delegate.hashCode();
	}
	public boolean isEmpty() {
		return delegate.isEmpty();
	}
	/**
	 * Removals through the returned iterator are reported against the same owner and field as this
	 * collection.
	 */
	public Iterator iterator() {
		return new IteratorTracker(owner,delegate.iterator(),pc,field,sm);
	}
	public boolean remove(Object o) {
		boolean result = delegate.remove(o);
		if(result)
			sm.setObjectField(pc,field,owner,owner);
		return result;
	}
	public boolean removeAll(Collection c) {
		boolean result = delegate.removeAll(c);
		if(result)
			sm.setObjectField(pc,field,owner,owner);
		return result;
	}
	public boolean retainAll(Collection c) {
		boolean result = delegate.retainAll(c);
		if(result)
			sm.setObjectField(pc,field,owner,owner);
		return result;
	}
	/**
	 * Read-only calls go straight to the delegate and never notify the state manager.
	 */
	public int size() { return delegate.size(); }
	/**
	 * The returned arrays are not tracked; changes made to them never reach the state manager.
	 */
	public Object[] toArray() { return delegate.toArray(); }
	public Object[] toArray(Object[] array) {
		return delegate.toArray(array);
	}
}
