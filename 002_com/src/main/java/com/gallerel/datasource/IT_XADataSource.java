package com.gallerel.datasource;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.ConnectionEventListener;
import javax.sql.StatementEventListener;
import javax.sql.XAConnection;
import javax.sql.XADataSource;
import javax.transaction.xa.XAResource;

/**
 * An XADataSource over a delegate XADataSource found in JNDI (IT_XADataSourceFactory builds it).
 * Its connections hand out their XA resource wrapped in an IT_XAResourceImpl, so the
 * transaction manager can tell which data source a resource belongs to.
 */
public class IT_XADataSource implements XADataSource
{
	private String description;
	/**
	 * user and password are read only by the no-argument getXAConnection. A password set without a
	 * user is ignored there.
	 */
	private String user;
	private String password;
	/**
	 * Both stay null until setXADataSource is called. Every method except the plain setters and
	 * getDescription dereferences delegate, so calling them earlier throws NullPointerException.
	 */
	private XADataSource delegate;
	private String delegateName;

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}

	public void setUser(String user)
	{
		this.user = user;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	/**
	 * @param delegate the data source connections come from
	 * @param jndiName its JNDI name, which the XA resources report
	 */
	public void setXADataSource(XADataSource delegate, String jndiName)
	{
		this.delegate = delegate;
		this.delegateName = jndiName;
	}

	/**
	 * A connection as the user and password this data source was configured with (the
	 * delegate's own when none was).
	 */
	public XAConnection getXAConnection() throws SQLException
	{
		// With no configured user, the delegate's own no-argument call decides the credentials.
		if (user == null)
			return wrap(delegate.getXAConnection());
		return getXAConnection(user, password);
	}

	public XAConnection getXAConnection(String user, String password) throws SQLException
	{
		// Credentials passed here are used instead of the configured ones. The result is wrapped
		// just like the no-argument path.
		return wrap(delegate.getXAConnection(user, password));
	}

	/**
	 * Only getXAResource differs from the real connection. Every other call passes straight
	 * through.
	 */
	private XAConnection wrap(final XAConnection real)
	{
		return new XAConnection()
		{
			public XAResource getXAResource() throws SQLException
			{
				// A new wrapper is made on every call. It reads delegateName when the call runs,
				// not when the connection was made, so a later setXADataSource changes the name it
				// reports.
				return new IT_XAResourceImpl(real.getXAResource(), delegateName);
			}

			public Connection getConnection() throws SQLException
			{
				return real.getConnection();
			}

			// Closing the wrapper closes the real connection; the wrapper holds nothing else.
			public void close() throws SQLException
			{
				real.close();
			}

			public void addConnectionEventListener(ConnectionEventListener listener)
			{
				real.addConnectionEventListener(listener);
			}

			public void removeConnectionEventListener(ConnectionEventListener listener)
			{
				real.removeConnectionEventListener(listener);
			}

			public void addStatementEventListener(StatementEventListener listener)
			{
				real.addStatementEventListener(listener);
			}

			public void removeStatementEventListener(StatementEventListener listener)
			{
				real.removeStatementEventListener(listener);
			}
		};
	}

	/**
	 * The log writer, login timeout and parent logger live on the delegate. Changing them here
	 * changes them for anyone else holding that delegate.
	 */
	public PrintWriter getLogWriter() throws SQLException
	{
		return delegate.getLogWriter();
	}

	public void setLogWriter(PrintWriter out) throws SQLException
	{
		delegate.setLogWriter(out);
	}

	public int getLoginTimeout() throws SQLException
	{
		return delegate.getLoginTimeout();
	}

	public void setLoginTimeout(int seconds) throws SQLException
	{
		delegate.setLoginTimeout(seconds);
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		return delegate.getParentLogger();
	}
}
