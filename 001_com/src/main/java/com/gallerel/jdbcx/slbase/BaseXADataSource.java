/*
 * Builds XA connections. Each getXAConnection call creates a base connection, puts it into XA
 * mode, opens it with this data source's properties, and wraps it in a BaseXAConnection. The
 * overload that takes a user id and password adds those to the properties first. When spy
 * attributes are set, a spy logger is created on first use and reused. The logger records each
 * call, passes failures through itself, and wraps the returned connection in a logging proxy.
 * createImplXAResource is the per-connection hook that BaseXAConnection calls to get its
 * implementation resource.
 */
package com.gallerel.jdbcx.slbase;

import com.gallerel.jdbc.slbase.BaseConnection;
import com.gallerel.jdbc.slbase.BaseConnectionProperties;
import com.gallerel.jdbc.slbase.BaseDriver;

import java.sql.SQLException;

import javax.sql.XAConnection;
import javax.sql.XADataSource;

public class BaseXADataSource extends BaseDataSource
						   implements XADataSource
{
	/**
	 * Called once for each new BaseXAConnection; this version returns null, and subclasses
	 * override it to supply the resource.
	 */
	protected BaseImplXAResource createImplXAResource(BaseConnection conn)
	{
		return null;
	}

	/*
	** Creates, initialises and opens a base connection in
	** pre-XA state.
	*/
	private BaseConnection getBaseConnectionPreparedForXA()
				throws SQLException
	{
		// Runs first because the exceptions field it prepares is passed to open and later to the
		// BaseXAConnection.
		setupExceptionHandling();

		BaseConnection conn =
			BaseClassUtilityX.getConnection(this);

		BaseConnectionProperties connProperties =
					getConnectionProperties(conn);

		// The debug field is recomputed from each new connection's properties, so the most recent
		// call decides its value.
		debug = BaseDriver.setupDebugging(connProperties);
		// prepareForXA is called before open, so the connection is already in XA mode when it
		// opens.
		conn.prepareForXA();
							// initialise for XA
		conn.open(connProperties, exceptions, debug);
		return conn;
	}

	/*
	** Same as above but adds user id and password
	*/
	private BaseConnection getBaseConnectionPreparedForXA
							(String userId, String password)
				throws SQLException
	{
		setupExceptionHandling();

		BaseConnection conn =
			BaseClassUtilityX.getConnection(this);

		BaseConnectionProperties connProperties =
					getConnectionProperties(conn);

		// The caller's credentials are placed into the properties before open, so they take part
		// in the login.
		connProperties.put("user", userId);
		connProperties.put("password", password);

		debug = BaseDriver.setupDebugging(connProperties);

		conn.prepareForXA();
							// initialise for XA
		conn.open(connProperties, exceptions, debug);
		return conn;
	}

	/*
	** XADataSource.getXAConnection() method.
	*/
	public XAConnection getXAConnection()
				throws SQLException
	{
		BaseConnection conn;

		// Created lazily, only when spy attributes exist, and kept in the field so later calls
		// reuse the same logger.
		if (spyLogger == null && spyAttributes != null)
		{
			spyLogger = BaseLog.GetSpyLoggerForDataSource(this, spyAttributes);
		}
		if (spyLogger != null)
		{
			BaseLog.Println(spyLogger, "\nDataSource.getXAConnection()");
		}

		// the following should housekeep the connection if there are errors
		XAConnection xaconn = null;

		try
		{
			conn = getBaseConnectionPreparedForXA();
			// If the BaseXAConnection constructor fails, it has already closed conn before the
			// exception arrives here.
			xaconn = new BaseXAConnection(this, conn, exceptions);
		}
		catch (SQLException e)
		{
			if (spyLogger != null)
			{
				// With logging on, the SQLException is passed through the logger before it is
				// thrown.
				throw BaseLog.GetSqlException(spyLogger, e);
			}
			else
			{
				throw e;
			}
		}
		if (spyLogger == null)
		{
			return xaconn;
		}
		else
		{
			// Later calls on the returned connection go through SpyXAConnection and are logged.
			xaconn = BaseXALog.GetSpyXAConnection(xaconn, spyLogger);
			BaseLog.Println(spyLogger, "OK (" + xaconn + ")");
			return xaconn;
		}
	}

	/*
	** Same as above but adds user id and password
	*/
	public XAConnection getXAConnection(String userId, String password)
				throws SQLException
	{
		BaseConnection conn;

		if (spyLogger == null && spyAttributes != null)
		{
			spyLogger = BaseLog.GetSpyLoggerForDataSource(this, spyAttributes);
		}
		if (spyLogger != null)
		{
			BaseLog.Println(spyLogger, "\nDataSource.getXAConnection(String user, String password)");
			BaseLog.Println(spyLogger, "user = " + userId);
			// The password is masked in the log and never written out.
			BaseLog.Println(spyLogger, "password = ********");
		}

		// the following should housekeep the connection if there are errors
		XAConnection xaconn = null;

		try
		{
			conn = getBaseConnectionPreparedForXA(userId, password);
			xaconn = new BaseXAConnection(this, conn, exceptions);
		}
		catch (SQLException e)
		{
			if (spyLogger != null)
			{
				throw BaseLog.GetSqlException(spyLogger, e);
			}
			else
			{
				throw e;
			}
		}
		if (spyLogger == null)
		{
			return xaconn;
		}
		else
		{
			xaconn = BaseXALog.GetSpyXAConnection(xaconn, spyLogger);
			BaseLog.Println(spyLogger, "OK (" + xaconn + ")");
			return xaconn;
		}
	}
}
