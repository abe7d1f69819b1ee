package com.gallerel.jdbcx.slbase;

import com.gallerel.jdbc.slbase.BaseClassUtility;
import com.gallerel.jdbc.slbase.BaseConnection;

/**
 * Finds the connection class of a data source's driver: com.gallerel.jdbcx.foo.FooDataSource
 * gives com.gallerel.jdbc.foo.FooConnection.
 */
class BaseClassUtilityX extends BaseClassUtility
{
	/**
	 * Uses the runtime class, so a subclass such as FooDataSource names its own driver rather than
	 * this base class.
	 */
	static String getRootName(BaseDataSource dataSource)
	{
		return getRootName(dataSource.getClass().getName(), "DataSource");
	}

	static BaseConnection getConnection(BaseDataSource dataSource)
	{
		return getConnection(getRootName(dataSource));
	}
}
