/*
 * Wraps a pooled base connection so it can take part in XA global transactions. The constructor
 * gets an implementation XA resource from the data source and opens it. The XA resource's start
 * and end calls set a flag marking when a global transaction is active. While the flag is set,
 * local commit, rollback, savepoints and turning auto-commit on are refused with exceptions, and
 * getAutoCommit reports false. The XAResource given to callers is built on first request and
 * shares the implementation resource with this connection.
 */
package com.gallerel.jdbcx.slbase;

import com.gallerel.jdbc.slbase.BaseConnection;
import com.gallerel.jdbc.slbase.BaseExceptions;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.List;

import javax.sql.XAConnection;
import javax.transaction.xa.XAResource;

public class BaseXAConnection extends BasePooledConnection
						   implements XAConnection
{
	/*
	** Allocates a BaseXAConnection
	*/
	public BaseXAConnection(BaseXADataSource xaDataSource,
						 BaseConnection conn, BaseExceptions exceptions)
						throws SQLException
	{
		super(conn, exceptions);
		this.xaDataSource = xaDataSource;

		xaResource = null;
		implXAResource = null;
		inGlobalTransaction = false;
		// If creating or opening the resource throws SQLException, the base connection is closed
		// before rethrowing, so a failed construction does not leave it open.
		try
		{
			implXAResource =
						xaDataSource.createImplXAResource(conn);
			implXAResource.open();
		}
		catch (SQLException e)
		{
			conn.close();
			throw e;
		}
	}

	/*
	** Close the connection.
	*/
	public synchronized void close()
				throws SQLException
	{
		if (isClosed()) return;

		// Any error from closing the XA resource is swallowed so that closeXA still runs on the
		// real connection, which is told whether a global transaction is still active.
		try
		{
			implXAResource.close();
		}
		catch (Throwable t)
		{
			// just in case
		}
		realConnection.closeXA(inGlobalTransaction);
	}

	public synchronized void commit()
				throws SQLException
	{
		if (inGlobalTransaction)
			throw exceptions.getException(6073);
		super.commit();
	}

	/*
	** Get the value of the auto-commit flag
	** in the real connection or false in
	** a global transaction.
	*/
	public synchronized boolean getAutoCommit()
				throws SQLException
	{
		if (inGlobalTransaction) return false;
		return super.getAutoCommit();
	}

	public synchronized XAResource getXAResource()
				throws SQLException
	{
		if (isClosed()) throw exceptions.getException(6009);
		// Built only on first request; later calls return the same object until the connection is
		// closed.
		if (xaResource == null)
		// Only allocate object if required
			xaResource =
				new BaseXAResource(this, implXAResource);
		return xaResource;
	}

	public void releaseSavepoint(Savepoint savepoint)
				throws SQLException
	{
		if (inGlobalTransaction)
			throw exceptions.getException(6087);
		super.releaseSavepoint(savepoint);
	}

	public void reset(List statementListeners, List connectionListeners)
	{
		try
		{
			// Locks the real connection instead of this object, so the listener reset, the XA
			// reset of the connection and the resource reset happen as one step.
			synchronized (realConnection)
			// to synchronize with implXAResource
			{
				commonReset(statementListeners, connectionListeners);
				realConnection.resetXA(inGlobalTransaction);
				implXAResource.reset();
			}
			// Listeners are told the connection closed only when every reset step succeeded; a
			// SQLException is reported as a connection error instead, and the busy flag is cleared
			// in both cases.
			connectionClosed();
		}
		catch (SQLException e)
		{
			connectionErrorOccurred(e);
		}
		finally
		{
			pooledConnectionBusy = false;
		}
	}

	public synchronized void rollback()
				throws SQLException
	{
		if (inGlobalTransaction)
			throw exceptions.getException(6074);
		super.rollback();
	}

	public void rollback(Savepoint savepoint)
				throws SQLException
	{
		if (inGlobalTransaction)
			throw exceptions.getException(6074);
		super.rollback(savepoint);
	}

	/*
	** Set the value of the auto-commit flag. 
	*/
	public synchronized void setAutoCommit(boolean flag)
				throws SQLException
	{
		// Inside a global transaction, setAutoCommit(false) is accepted silently because
		// auto-commit is already reported off, while setAutoCommit(true) raises exception 6072.
		if (inGlobalTransaction)
		{
		// auto-commit is always off in a global transaction - ignore false
			if (!flag) return;
			throw exceptions.getException(6072);
		}
		super.setAutoCommit(flag);
	}

	/**
	 * Called by BaseXAResource: start sets it true and end sets it false, each while holding this
	 * connection's lock.
	 */
	synchronized void setGlobalTransaction(boolean global)
	{
		inGlobalTransaction = global;
	}

	public Savepoint setSavepoint()
				throws SQLException
	{
		if (inGlobalTransaction)
			throw exceptions.getException(6086);
		return super.setSavepoint();
	}

	public Savepoint setSavepoint(String name)
				throws SQLException
	{
		if (inGlobalTransaction)
			throw exceptions.getException(6086);
		return super.setSavepoint(name);
	}

	private BaseXADataSource xaDataSource;
	private BaseXAResource xaResource;
	/**
	 * Protected and shared with the BaseXAResource returned by getXAResource.
	 */
	protected BaseImplXAResource implXAResource;
	private boolean inGlobalTransaction;
}
