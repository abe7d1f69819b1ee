package com.gallerel.jdbcx.slbase;

import java.util.ArrayList;

/**
 * The statement, result set or metadata wrappers handed out through one connection wrapper. When
 * the connection goes back to the pool they are made garbage: their real objects are closed and
 * any later call on them fails as on a closed object.
 */
class BaseDependents
{
	private final ArrayList dependents = new ArrayList();

	synchronized void add(Object wrapper)
	{
		dependents.add(wrapper);
	}

	synchronized void remove(Object wrapper)
	{
		dependents.remove(wrapper);
	}

	/**
	 * The metadata wrapper over the given real metadata, or null.
	 */
	synchronized Object getDependent(Object real)
	{
		for (int i = 0; i < dependents.size(); i++)
		{
			Object w = dependents.get(i);
			// Only metadata wrappers are matched, and by identity of their real object, not by
			// equals.
			if (w instanceof BaseDatabaseMetaDataWrapper
				&& ((BaseDatabaseMetaDataWrapper) w).realDatabaseMetaData == real)
				return w;
		}
		return null;
	}

	void notifyGarbage()
	{
		Object[] all;
		synchronized (this)
		{
			// The list is copied and cleared under the lock, then notified outside it, so add or
			// remove calls made meanwhile cannot change the list being walked.
			all = dependents.toArray();
			dependents.clear();
		}
		for (int i = 0; i < all.length; i++)
		{
			if (all[i] instanceof BaseStatementWrapper)
				((BaseStatementWrapper) all[i]).notifyGarbage();
			else if (all[i] instanceof BaseResultSetWrapper)
				((BaseResultSetWrapper) all[i]).notifyGarbage();
			else if (all[i] instanceof BaseDatabaseMetaDataWrapper)
				((BaseDatabaseMetaDataWrapper) all[i]).notifyGarbage();
		}
	}
}
