/*
 * Adds to BaseLog a factory that wraps an XAConnection in a SpyXAConnection; the logger argument
 * must be a SpyLoggerForDataSource.
 */
package com.gallerel.jdbcx.slbase;

import com.gallerel.jdbcspy.SpyLoggerForDataSource;
import com.gallerel.jdbcspy.SpyXAConnection;

import javax.sql.XAConnection;

class BaseXALog extends BaseLog
{

	static XAConnection GetSpyXAConnection(XAConnection
				xaConnection, Object logger)
	{
		return new SpyXAConnection(xaConnection,
				(SpyLoggerForDataSource) logger);
	}

}
