package com.gallerel.jdbcx.slbase;

import com.gallerel.jdbc.slbase.BaseConnection;

import java.sql.SQLException;

import javax.transaction.xa.XAException;
import javax.transaction.xa.Xid;

/**
 * A driver's XA operations on one connection; BaseXAResource calls them.
 */
public abstract class BaseImplXAResource
{
	protected BaseConnection connection;

	protected abstract void open() throws SQLException;

	protected abstract void close() throws SQLException;

	protected abstract void start(Xid xid, int flags) throws XAException;

	protected abstract void end(Xid xid, int flags) throws XAException;

	protected abstract int prepare(Xid xid) throws XAException;

	protected abstract void commit(Xid xid, boolean onePhase) throws XAException;

	protected abstract void rollback(Xid xid) throws XAException;

	protected abstract void forget(Xid xid) throws XAException;

	protected abstract Xid[] recover(int flag) throws XAException;

	protected abstract int getTransactionTimeout() throws XAException;

	/**
	 * Returns whether the timeout was set, as XAResource.setTransactionTimeout does; a value of
	 * zero asks for the resource manager's default timeout.
	 */
	protected abstract boolean setTransactionTimeout(int seconds) throws XAException;

	/**
	 * Names the resource manager; two resources with the same name reach the same one.
	 */
	protected abstract String getRmIdentification() throws XAException;

	protected boolean isSameRM(BaseImplXAResource other) throws XAException
	{
		if (other == null)
			return false;
		// A null identification matches nothing, not even another resource reporting null, so such
		// resources are never treated as one resource manager.
		String id = getRmIdentification();
		return id != null && id.equals(other.getRmIdentification());
	}

	/**
	 * Called when the pooled connection goes back to the pool.
	 */
	protected void reset() throws SQLException
	{
	}
}
