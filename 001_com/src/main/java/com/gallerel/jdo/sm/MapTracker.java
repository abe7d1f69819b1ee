package com.gallerel.jdo.sm;

import com.gallerel.jdo.pc.PersistenceCapableInternal;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * MapTracker tracks changes to a map  for
 * those objects that need to know they happened.
 * @see SetTracker
 */
public class MapTracker implements Map, Tracker
{
	/**
	 * Also passed as both old and new value on every change, so the state manager sees the same
	 * map instance.
	 */
	final Map delegate;
	final int field;
	final PersistenceCapableInternal pc;
	final StateManagerInternal sm;

	/**
	 * Creates a MapTracker.
	 * @param delegate the Map to track
	 * @param pc the PersistenceCapable that owns the Map
	 * @param field the number of the field
	 * @param sm the StateManagerInternal that managers the pc
	 */
	public MapTracker(Map delegate,
			  PersistenceCapableInternal pc,
			  int field,
			  StateManagerInternal sm)
	{
		this.delegate = delegate;
		this.pc = pc;
		this.field = field;
		this.sm = sm;
	}

	public int size() {
		return delegate.size();
	}

	public boolean isEmpty() {
		return delegate.isEmpty();
	}

	public boolean containsKey(Object key) {
		return delegate.containsKey(key);
	}

	public boolean containsValue(Object value) {
		return delegate.containsValue(value);
	}

	public Object get(Object key) {
		return delegate.get(key);
	}

	/**
	 * Put always notifies, even when the key already held an equal value.
	 */
	public Object put(Object key, Object value) {
		Object result;

		result = delegate.put(key,value);
		sm.setObjectField(pc,field,delegate,delegate);
		return result;
	}

	/**
	 * Remove notifies even when the key was absent and the map is unchanged.
	 */
	public Object remove(Object key) {
		Object result;

		result = delegate.remove(key);
		sm.setObjectField(pc,field,delegate,delegate);
	    return result;
	}

	public void putAll(Map map) {
		delegate.putAll(map);
		sm.setObjectField(pc,field,delegate,delegate);
	}

	public void clear() {
		delegate.clear();
		sm.setObjectField(pc,field,delegate,delegate);
	}

	/**
	 * Key, value and entry views are wrapped with the map as owner, so removing through a view
	 * marks this field changed too.
	 */
	public Set keySet() {
		return new SetTracker(delegate,delegate.keySet(),pc,field,sm);
	}

	public Collection values() {
		return new CollectionTracker(delegate,delegate.values(),pc,field,sm);
	}

	public Set entrySet() {
		return new SetTracker(delegate,delegate.entrySet(),pc,field,sm);
	}

	/**
	 * Equality is the delegate's, so the tracker compares equal to a plain map with the same
	 * entries.
	 */
	public boolean equals(Object o) {
		return delegate.equals(o);
	}

	public int hashCode() {
		return delegate.hashCode();
	}
}
