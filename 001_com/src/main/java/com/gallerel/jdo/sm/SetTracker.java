package com.gallerel.jdo.sm;

import com.gallerel.jdo.pc.PersistenceCapableInternal;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * SetTracker tracks changes to a set  for
 * those objects that need to know they happened.
 * @see CollectionTracker
 */
public class SetTracker extends CollectionTracker implements Set
{

	/**
	 * Creates a SetTracker.
	 * @param delegate the Set to track
	 * @param pc the PersistenceCapable that owns the set
	 * @param field the number of the field
	 * @param sm the StateManagerInternal that managers the pc
	 */
	public SetTracker(Set delegate,
			  PersistenceCapableInternal pc,
			  int field,
			  StateManagerInternal sm)
	{
		// The set is its own owner, so changes report the set itself as the field value.
		super(delegate,pc,field,sm);
	}
	/**
	 * Creates a SetTracker.
	 * @param owner The Collection that owns delegate
	 * @param delegate the Set to track
	 * @param pc the PersistenceCapable that owns the Set
	 * @param field the number of the field
	 * @param sm the StateManagerInternal that managers the pc
	 */
	public SetTracker(Collection owner,
			  Set delegate,
			  PersistenceCapableInternal pc,
			  int field,
			  StateManagerInternal sm)
	{
		// Used for a set view of another collection; changes report the outer collection rather
		// than this set.
		super(owner,delegate,pc,field,sm);
	}

	/**
	 * Creates a SetTracker.
	 * @param owner The Map that owns the collection
	 * @param delegate the Set to track
	 * @param pc the PersistenceCapable that owns the Set
	 * @param field the number of the field
	 * @param sm the StateManagerInternal that managers the pc
	 */
	public SetTracker(Map owner,
			  Set delegate,
			  PersistenceCapableInternal pc,
			  int field,
			  StateManagerInternal sm)
	{
		// Used for key and entry views of a map; changes report the map so the map field is marked
		// dirty.
		super(owner,delegate,pc,field,sm);
	}
}
