package com.gallerel.jdbcx.slbase;

import com.gallerel.jdbc.slbase.BaseConnection;
import com.gallerel.jdbc.slbase.BaseExceptions;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

/**
 * A physical connection kept in a pool. getConnection hands out a logical connection; closing
 * that returns the physical one to the pool (reset) and tells the listeners, who may hand it out
 * again. Statements and result sets made through a logical connection are closed with it.
 */
public abstract class BasePooledConnection extends BaseConnectionWrapper implements PooledConnection
{
	protected BaseConnection realConnection;
	protected final List connectionListeners = new ArrayList();
	protected final List statementListeners = new ArrayList();
	/**
	 * True while a logical connection is out.
	 */
	protected boolean pooledConnectionBusy;
	private BaseConnectionWrapper handle;

	protected BasePooledConnection(BaseConnection conn, BaseExceptions exceptions)
	{
		super(conn, exceptions);
		realConnection = conn;
	}

	/**
	 * Gives the physical connection back to the pool; implemented by the XA connection.
	 */
	public abstract void reset(List statementListeners, List connectionListeners);

	/**
	 * The common part of reset: what was made through the logical connection is closed and the
	 * warnings are cleared.
	 */
	protected void commonReset(List statementListeners, List connectionListeners) throws SQLException
	{
		// Result sets are made garbage before the statements that produced them, and metadata
		// last.
		notifyResultSetGarbage();
		notifyStatementGarbage();
		notifyMetaDataGarbage();
		// Warnings left by the last user are not seen by the next one.
		realConnection.clearWarnings();
	}

	public synchronized Connection getConnection() throws SQLException
	{
		// A closed physical connection hands out no more logical ones.
		if (isClosed())
			throw closedException();
		// Only one logical connection is out at a time. Asking again closes the previous one,
		// which resets the physical connection before the new handle is made.
		if (handle != null)
			handle.close();
		pooledConnectionBusy = true;
		final BasePooledConnection pooled = this;
		handle = new BaseConnectionWrapper(this, exceptions)
		{
			public void close() throws SQLException
			{
				// A second close returns here, so reset runs once per logical connection.
				if (realConnection == null)
					return;
				realConnection = null;
				pooled.handleClosed(this);
			}
		};
		return handle;
	}

	private synchronized void handleClosed(BaseConnectionWrapper closed)
	{
		// An older handle that closes late leaves the current handle in place.
		if (handle == closed)
			handle = null;
		reset(statementListeners, connectionListeners);
	}

	private List listeners()
	{
		synchronized (connectionListeners)
		{
			// Listeners are called on a copy, so one may add or remove listeners from inside its
			// event without breaking the loop, and no lock is held while they run.
			return new ArrayList(connectionListeners);
		}
	}

	/**
	 * Tells the listeners that the logical connection was closed.
	 */
	protected void connectionClosed()
	{
		List l = listeners();
		ConnectionEvent event = new ConnectionEvent(this);
		for (int i = 0; i < l.size(); i++)
			((ConnectionEventListener) l.get(i)).connectionClosed(event);
	}

	/**
	 * Tells the listeners that the physical connection cannot be used any more.
	 */
	protected void connectionErrorOccurred(SQLException e)
	{
		List l = listeners();
		ConnectionEvent event = new ConnectionEvent(this, e);
		for (int i = 0; i < l.size(); i++)
			((ConnectionEventListener) l.get(i)).connectionErrorOccurred(event);
	}

	public void addConnectionEventListener(ConnectionEventListener listener)
	{
		synchronized (connectionListeners)
		{
			connectionListeners.add(listener);
		}
	}

	public void removeConnectionEventListener(ConnectionEventListener listener)
	{
		synchronized (connectionListeners)
		{
			connectionListeners.remove(listener);
		}
	}

	public void addStatementEventListener(StatementEventListener listener)
	{
		synchronized (statementListeners)
		{
			statementListeners.add(listener);
		}
	}

	public void removeStatementEventListener(StatementEventListener listener)
	{
		synchronized (statementListeners)
		{
			statementListeners.remove(listener);
		}
	}
}
