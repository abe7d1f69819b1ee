/*
 * Caches named values in a Hashtable and keeps a separate Vector of the names in ascending String
 * order, so getNames and elements both return entries sorted by name. put and remove must keep the
 * two collections in step.
 */
package com.gallerel.dm.dbImpl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class dbCache
{
	public dbCache()
	{
	}

	public Object get(String propertyName)
	{
		return hashtable_.get(propertyName);
	}

	/**
	 * Replaces any existing value; a name already present is not inserted again in names_.
	 */
	public void put(String propertyName, Object value)
	{
		// Hashtable.put returns the previous value, so a non-null result means the name is already
		// listed; a null name or value throws NullPointerException.
		if (hashtable_.put(propertyName, value) != null)
			return;
		// keep names_ in sorted order
		boolean found = false;
		for (int i=0; i<names_.size(); i++)
		{
			String repName = (String)names_.elementAt(i);
			// Inserts before the first larger name; for example, "b" put into [a, c] lands at
			// index 1, giving [a, b, c].
			if (propertyName.compareTo(repName) < 0)
			{
				names_.insertElementAt(propertyName, i);
				found = true;
				break;
			}
		}
		if (!found)
			names_.addElement(propertyName);

	}

	public void remove(String propertyName)
	{
		hashtable_.remove(propertyName);
		names_.removeElement(propertyName);
	}

	public Enumeration elements()
	{
		return new dbCacheEnum();
	}

	public String[] getNames()
	{
		String[] names = new String[names_.size()];
		names_.copyInto(names);
		return names;
	}

	public class dbCacheEnum
		implements Enumeration
	{

		public boolean hasMoreElements()
		{
			return enum_.hasMoreElements();
		}

		public Object nextElement()
		{
			String name = (String)enum_.nextElement();
			return hashtable_.get(name);
		}

		public dbCacheEnum()
		{
			enum_ = null;
			enum_ = names_.elements();
		}

		Enumeration enum_;
	}

	private Hashtable hashtable_ = new Hashtable();
	private Vector names_ = new Vector();
}
