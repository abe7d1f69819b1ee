package com.gallerel.jdbcx.slbase;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * Checks xids, then delegates to the implementation resource while holding the owning XA
 * connection's lock.
 */
public class BaseXAResource implements XAResource
{
	BaseXAResource(BaseXAConnection xaConnection,
				   BaseImplXAResource implXAResource)
	{
		this.xaConnection = xaConnection;
		this.implXAResource = implXAResource;
		endScan = false;
	}

	/*
	** validates Xid
	*/
	private void checkXid(Xid xid)
				throws XAException
	{
		// Both the global transaction id and the branch qualifier must be 1 to 64 bytes long, or
		// XAER_INVAL is thrown.
		if (xid == null)
			throw new XAException(XAException.XAER_INVAL);
		byte gtid [] = xid.getGlobalTransactionId();
		if (gtid == null || gtid.length == 0 || gtid.length > 64)
			throw new XAException(XAException.XAER_INVAL);
		byte bq[] = xid.getBranchQualifier();
		if (bq == null || bq.length == 0 || bq.length > 64)
			throw new XAException(XAException.XAER_INVAL);
	}

   /**
    * Commits the global transaction branch specified by xid.
    * @param xid the transaction to commit
    * @param onePhase true if a one-phase commit is requested
    * @exception XAException XAER_INVAL if the xid is not valid,
    *            otherwise as thrown by the implementation.
    */
	public void commit(Xid xid, boolean onePhase)
				throws XAException
	{
		synchronized (xaConnection)
		// to synchronize renewal of connection
		{
			checkXid(xid);
			implXAResource.commit(xid, onePhase);
		}
	}

   /**
    * Ends the work done on behalf of the transaction branch
    * identified by xid and leaves the global transaction.
    * @exception XAException XAER_INVAL if the xid is not valid,
    *            otherwise as thrown by the implementation.
	 */
	public void end(Xid xid, int flags)
				throws XAException
	{
		synchronized (xaConnection)
		// to synchronize renewal of connection
		{
			checkXid(xid);
			implXAResource.end(xid, flags);
			// Cleared only after the implementation's end succeeds; if end throws, the connection
			// stays in the global state.
			xaConnection.setGlobalTransaction(false);
		}
	}

	/*
	** Can only be issued with xid of a heuristically
	** completed transaction
	*/
	public void forget(Xid xid)
				throws XAException
	{
		synchronized (xaConnection)
		// to synchronize renewal of connection
		{
			checkXid(xid);
			implXAResource.forget(xid);
		}
	}

   /**
    * @return current transaction timeout in seconds.
    */
	public int getTransactionTimeout()
		throws XAException
	{
		return implXAResource.getTransactionTimeout();
	}

   /**
    * Used to identify whether this RM (resource manager)
    * and the given one are the same.
    * Returns false if the given resource is not a BaseXAResource.
    */
	public boolean isSameRM(XAResource xares)
				throws XAException
	{
		synchronized (xaConnection)
		// to synchronize renewal of connection
		{
			try
			{
				// A resource of any other class gives false through the ClassCastException; null
				// reaches isSameRM as null.
				return implXAResource.isSameRM(
							((BaseXAResource)xares).implXAResource);
			}
			catch (ClassCastException e)
			{
				return false;
			}
		}
	}

   /**
    * The resource manager prepares the global transaction branch
	 * to commit changes.
    * @exception XAException XAER_INVAL if the xid is not valid,
    *            otherwise as thrown by the implementation.
	 */
	public int prepare(Xid xid)
				throws XAException
	{
		synchronized (xaConnection)
		// to synchronize renewal of connection
		{
			checkXid(xid);
			return implXAResource.prepare(xid);
		}
	}

	/**
	 * Only a start-scan flag queries the implementation, which returns every xid in one batch. A
	 * later TMNOFLAGS or TMENDRSCAN in the same scan gets an empty array, and any further call
	 * throws XAER_INVAL until a new scan starts.
	 */
	public Xid[] recover(int flag)
			throws XAException
	{
		synchronized (xaConnection)
		// to synchronize renewal of connection
		{
			// With TMSTARTRSCAN|TMENDRSCAN the scan is complete after this one call.
			if (flag == TMSTARTRSCAN || flag == (TMSTARTRSCAN|TMENDRSCAN))
			{
				endScan = false;
				Xid xids[] = implXAResource.recover(flag);
				if ((flag & TMENDRSCAN) != 0)
					endScan = true;
				return xids;
			}
			if (flag == TMENDRSCAN || flag == TMNOFLAGS)
			{
				if (endScan)
					throw new XAException(XAException.XAER_INVAL);
				endScan = true;
				Xid xids[] = new Xid [0];
				return xids;
			}
		}
		// Any other flag combination is rejected.
		throw new XAException(XAException.XAER_INVAL);
	}

   /**
    * Rolls back the work done for the transaction branch
    * identified by xid.
    * @exception XAException XAER_INVAL if the xid is not valid,
    *            otherwise as thrown by the implementation.
    */
	public void rollback(Xid xid)
				throws XAException
	{
		synchronized (xaConnection)
		// to synchronize renewal of connection
		{
			checkXid(xid);
			implXAResource.rollback(xid);
		}
	}

   /**
    * Sets the transaction timeout value used by <i>this</i> resource manager.
    * @param seconds the new timeout
    * @return the result of the implementation
    */
	public boolean setTransactionTimeout(int seconds)
			throws XAException
	{
		return implXAResource.setTransactionTimeout(seconds);
	}

	/*
	** Starts work on behalf of the transaction branch
	** identified by xid and enters the global transaction.
	**
    * @param xid NOT a NULL pointer
    * @exception XAException XAER_INVAL if the xid is not valid,
    *            otherwise as thrown by the implementation.
    */
	public void start(Xid xid, int flags)
				throws XAException
	{
		synchronized (xaConnection)
		// to synchronize renewal of connection
		{
			checkXid(xid);
			implXAResource.start(xid, flags);
			// Set only after the implementation's start succeeds.
			xaConnection.setGlobalTransaction(true);
		}
	}

	private BaseImplXAResource implXAResource;
	private BaseXAConnection xaConnection;
	private boolean endScan;
}
