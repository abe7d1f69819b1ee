/*
 * Connects a transaction manager's XA calls to the remote server for one XA session. start and end
 * track the single transaction id that is current on the session. prepare, commit, rollback,
 * forget and recover pass the work on to the server connection. Messages and acknowledgements are
 * held on the connection for each transaction id; prepare and one-phase commit send them only when
 * there are some, and the connection's state for that id is cleared afterwards. In most methods a
 * JMS failure becomes XAER_RMERR and a CORBA system failure becomes XAER_RMFAIL, with the cause
 * linked. An id ended with TMSUSPEND is kept, so a later start with TMRESUME can accept it.
 */
package com.gallerel.jms.core;

import com.gallerel.jms.api.ITXAException;
import com.gallerel.jms.util.XidImpl;
import com.gallerel.jms.util.XidSet;
import com.gallerel.messaging.IT_JMS.RemoteConnection;
import com.gallerel.messaging.IT_JMS.otid_t;

import javax.jms.JMSException;
import javax.transaction.xa.XAException;
import javax.transaction.xa.Xid;

import org.omg.CORBA.SystemException;

/**
 * An XA resource used by transactional clients under the
 * control of a transaction manager.
 * <p>
 * XA transaction demarcation is forwarded to the server by means of
 * <code>xa_end</code>, <code>xa_commit</code>,
 * <code>xa_prepare</code> and <code>xa_rollback</code> calls.
 */

class XAResource
    implements javax.transaction.xa.XAResource
{

    /**
     * Owning session; isSameRM compares this reference by identity, and prepare and rollback
     * commit or recover the session's local work.
     */
    private final XASession   _session;
    private final XAConnection   _conn;
    /**
     * Id set between start and end; it is null when no transaction is active, and start requires
     * it to be null.
     */
    private       XidImpl     _currentXid;
    /**
     * Ids ended with TMSUSPEND, kept so start with TMRESUME can check them; end without that flag
     * removes the id again.
     */
    private final XidSet      _suspended;
    private final RemoteConnection _server;

    // methods ------------------------------------------------------- //

    XAResource(XASession session) throws JMSException {
        _session = session;
        // The cast requires the session's connection to be an XAConnection; otherwise construction
        // fails with a ClassCastException.
        _conn    = (XAConnection) session.getConnection();
        _suspended = new XidSet();
        _server = _conn.getRemoteConnection();
    }

    XAConnection getConnection() {
        return _conn;
    }

    public void commit(Xid xid, boolean onePhase)
        throws XAException 
    {
        XidImpl id = new XidImpl(xid);

        try {
            // A one-phase commit goes through onePhase, which sends the held messages and acks in
            // one call; otherwise only the id goes to the server, because prepare already sent the
            // messages.
            if (onePhase)
                onePhase(id);
            else
                _server.xa_commit(id.toJTS());
        } 
        catch (JMSException je) {
            ITXAException xe = new ITXAException(XAException.XAER_RMERR);
            xe.setLinkedException(je);
            throw xe;
        } 
        catch (org.omg.CORBA.SystemException se) {
            ITXAException xe = new ITXAException(XAException.XAER_RMFAIL);
            xe.setLinkedException(se);
            throw xe;
        }
    }

    public synchronized void end(Xid xid, int flags)
        throws XAException 
    {
        XidImpl id = new XidImpl(xid);

        // Only the current id can be ended; any other id, or an end while none is current, gives
        // XAER_NOTA.
        if ( id.equals(_currentXid) ) {
            // if we're being suspended, keep current tx record
            if ((flags & XAResource.TMSUSPEND) == XAResource.TMSUSPEND)
                _suspended.add(id);
            else // otherwise forget about it (assume SUCCESS)
                _suspended.remove(id);

            // Cleared before the server call, so a failed xa_end still leaves the resource free
            // for the next start.
            _currentXid = null;

            // With no acknowledgements recorded for this id, the server is not contacted.
            if (_conn.hasAcks(id) == false)
                return; // nothing to do

            try {
                _server.xa_end(id.toJTS(),
                                 _conn.getAcks(id).getAckSeq());
            }
            catch (JMSException je) {
                ITXAException xe = new ITXAException(XAException.XAER_RMERR);
                xe.setLinkedException(je);
                throw xe;
            }
            catch (org.omg.CORBA.SystemException se) {
                ITXAException xe = new ITXAException(XAException.XAER_RMFAIL);
                xe.setLinkedException(se);
                throw xe;
            }
            finally {
                // Acks are dropped whether or not xa_end succeeded, so a later prepare or
                // one-phase commit for this id finds none.
                _conn.clearAcks(id);
            }
        }
        else
            throw new XAException(XAException.XAER_NOTA);
    }

    public void forget(Xid xid)
        throws XAException 
    {
        XidImpl id = new XidImpl(xid);

        try {
            _server.xa_forget(id.toJTS());
        } 
        catch (JMSException je) {
            ITXAException xe = new ITXAException(XAException.XAER_RMERR);
            xe.setLinkedException(je);
            throw xe;
        } 
        catch (org.omg.CORBA.SystemException se) {
            ITXAException xe = new ITXAException(XAException.XAER_RMFAIL);
            xe.setLinkedException(se);
            throw xe;
        } 
        finally {
            // The connection's state for the id is cleared even when the server call fails.
            _conn.clearTx(id);
        }
    }

    public int getTransactionTimeout()
        throws XAException 
    {
        try {
            // The timeout is read from the server each time, not kept locally.
            return _server.get_timeout();
        } 
        catch (JMSException je) {
            ITXAException xe = new ITXAException(XAException.XAER_RMERR);
            xe.setLinkedException(je);
            throw xe;
        } 
        catch (org.omg.CORBA.SystemException se) {
            ITXAException xe = new ITXAException(XAException.XAER_RMFAIL);
            xe.setLinkedException(se);
            throw xe;
        } 
    }

    public boolean isSameRM(javax.transaction.xa.XAResource res)
        throws XAException 
    {
        if ( res instanceof XAResource ) {
            XAResource other = (XAResource) res;
            // Two resources share a resource manager only when they belong to the very same
            // session object; any other XAResource type gives false.
            return ( other._session == _session);
        } 
        else
            return false;
    }

    /**
     * prepare() performs the first phase of a 2-phase commit.
     *
     * If there are no messages to send and no acknowledgements to apply,
     * the call to the server is skipped and the resource reports read-only.
     * In every case the local transaction of the session is committed
     * afterwards and the transaction state is cleared.
     *
     * @param xid - the id of the tx
     */
    public synchronized int prepare(Xid xid)
        throws XAException 
    {
        XidImpl id = new XidImpl(xid);

        try {
            int mcount = _conn.countMessages(id);
            _conn.getAcks(id);
            boolean      acksOutstanding = _conn.hasAcks(id);
            // The server is called only when this id has messages or acks. For example, 0 messages
            // and no acks returns XA_RDONLY without any remote call.
            if (mcount != 0 || acksOutstanding ) {
                _server.xa_prepare(id.toJTS(), _conn.getMsgs(id), acksOutstanding);
                return XAResource.XA_OK;
            }

            return XAResource.XA_RDONLY; // no work
        }
        catch (JMSException je) {
            ITXAException xe = new ITXAException(XAException.XAER_RMERR);
            xe.setLinkedException(je);
            throw xe;
        } 
        catch (org.omg.CORBA.SystemException se) {
            ITXAException xe = new ITXAException(XAException.XAER_RMFAIL);
            xe.setLinkedException(se);
            throw xe;
        } 
        finally {
            // commit the local tx in any case
            try {
                if (!_session.isClosed()) { // skipped if session is closed
                    _session.commit(id);  // explicit commit, do not reset xid
                }
            } 
            catch (Throwable ce) {
                // A failed local commit is only printed, so it never replaces the result or
                // exception of prepare.
                ce.printStackTrace();
            } 
            _conn.clearTx(id); // get back in a good state
        }
    }

    /**
     * Returns the ids of the transactions the server holds in doubt.
     */
    public synchronized Xid[] recover(int flags)
        throws XAException 
    {
        try {
            otid_t[] otids = _server.xa_recover();
            // Each otid_t from the server becomes an XidImpl in the same order; an empty server
            // list gives an empty array.
            XidImpl[] xids = new XidImpl[otids.length];

            for (int i = 0; i < xids.length; i++) {
                xids[i] = new XidImpl(otids[i]);
            }
            return xids;
        } 
        catch (JMSException je) {
            ITXAException xe = new ITXAException(XAException.XAER_RMERR);
            xe.setLinkedException(je);
            throw xe;
        }
        catch (org.omg.CORBA.SystemException se) {
            ITXAException xe = new ITXAException(XAException.XAER_RMFAIL);
            xe.setLinkedException(se);
            throw xe;
        } 
    }

    public synchronized void rollback(Xid xid)
        throws XAException 
    {
        XidImpl id = new XidImpl(xid);

        try {
            // The server rolls back first; the session's recover runs only after that call
            // returns, so a server failure skips it.
            _server.xa_rollback(id.toJTS());
            if (!_session.isClosed()) { // skipped if session is closed
                _session.recover(id);
            }
        } 
        catch (JMSException je) {
            ITXAException xe = new ITXAException(XAException.XAER_RMERR);
            xe.setLinkedException(je);
            throw xe;
        } 
        catch (org.omg.CORBA.SystemException se) {
            ITXAException xe = new ITXAException(XAException.XAER_RMFAIL);
            xe.setLinkedException(se);
            throw xe;
        } 
        finally {
            // Cleared in every outcome, including when the server call fails.
            _conn.clearTx(id);
        }
    }


    public boolean setTransactionTimeout(int seconds)
        throws XAException 
    {
        try {
            // Returns whatever the server reports for the new timeout.
            return _server.set_timeout(seconds);
        } 
        catch (JMSException je) {
            ITXAException xe = new ITXAException(XAException.XAER_RMERR);
            xe.setLinkedException(je);
            throw xe;
        } 
        catch (org.omg.CORBA.SystemException se) {
            ITXAException xe = new ITXAException(XAException.XAER_RMFAIL);
            xe.setLinkedException(se);
            throw xe;
        } 
    }

    public synchronized void start(Xid xid, int flags)
        throws XAException 
    {
        // Only one transaction may be active; starting a new one before ending the previous one
        // fails with XA_RBINTEGRITY.
        if ( _currentXid != null ) // only one at a time
            throw new XAException(XAException.XA_RBINTEGRITY);

        XidImpl id = new XidImpl(xid);

        // A TMRESUME start is accepted only for an id that was earlier ended with TMSUSPEND; a
        // start without that flag accepts any id.
        if ((flags & XAResource.TMRESUME) == XAResource.TMRESUME) {
            // requires TM is resuming a suspended tx
            if ( !_suspended.contains(id) )
                throw new XAException(XAException.XAER_NOTA);
        }

        _currentXid = id;

        try {
            // The session is given the id in byte form, so its later work is recorded under that
            // id.
            _session.setCurrentXid(_currentXid.toByteArray());
        }
        catch (JMSException je) {
            throw new ITXAException(je);
        }
    }

    /**
     * Null outside a start/end pair.
     */
    XidImpl getCurrentXid() {
        return _currentXid;
    }

    /**
     * Sends the held messages and the ack sequence together in one server call, which is skipped
     * when there are none; unlike prepare, it does not commit the session locally.
     */
    private synchronized void onePhase(XidImpl id)
        throws XAException 
    {
        SessionAcks acks = null;

        try {
            int mcount = _conn.countMessages(id);
            acks = _conn.getAcks(id);
            boolean  acksOutstanding = _conn.hasAcks(id);
            otid_t otxid = id.toJTS();

            if (mcount != 0 || acksOutstanding ) {
                _server.one_phase(otxid, _conn.getMsgs(id), acks.getAckSeq());
            }
        }
        catch (JMSException je) {
            ITXAException xe = new ITXAException(XAException.XAER_RMERR);
            xe.setLinkedException(je);
            throw xe;
        }
        catch (org.omg.CORBA.SystemException se) {
            ITXAException xe = new ITXAException(XAException.XAER_RMFAIL);
            xe.setLinkedException(se);
            throw xe;
        } 
        finally {
            // Cleared in every outcome, as in prepare and rollback.
            _conn.clearTx(id);
        }
    }

}
