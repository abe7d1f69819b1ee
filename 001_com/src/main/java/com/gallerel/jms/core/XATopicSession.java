package com.gallerel.jms.core;

import javax.jms.JMSException;
import javax.jms.TransactionInProgressException;

/**
 * XA-capable topic session.
 */


public class XATopicSession extends TopicSession 
    implements javax.jms.XATopicSession, XASession
{
    final XAResource _xares;

    /** 
     * Constructor creates and initializes a transacted session.
     * connection the connection the session is provided on
     */
    XATopicSession(XATopicConnection conn)
        throws JMSException 
    {
        // Always transacted; for a transacted session the acknowledge mode has no effect.
        super(conn,true,javax.jms.Session.AUTO_ACKNOWLEDGE); 
        // This is created after super has run, because the XAResource constructor reads this
        // session's connection.
        _xares = new XAResource(this);
    }

    public boolean isClosed() {
        return ((Session)this)._closed;
    }
    /**
     * this getTopicSession implementation can be 'this' because the
     * class is both a javax.jms.Session and a javax.jms.TopicSession
     */
    public javax.jms.TopicSession getTopicSession()
        throws JMSException 
    {
        if (_closed)
            throw new javax.jms.IllegalStateException("XA session is closed");
        else
            return this;
    }

    /**
     * Gets the session's XAResource 
     */
    public javax.transaction.xa.XAResource getXAResource() {
        return _xares;
    }

    public boolean getTransacted() 
        throws JMSException 
    {
        // Always true while the session is open.
        if (_closed)
            throw new javax.jms.IllegalStateException("session is closed");
        else
            return true;
    }
    
    /**
     * Commits a local tx; illegal while an XA tx is in progress
     */
    public synchronized void commit() 
        throws JMSException 
    {
        // Local commit and rollback are refused while the connection has an XA transaction in
        // progress. XAResource.prepare uses commit(XidImpl) instead, which does not pass through
        // this check.
        if (_closed)
            throw new javax.jms.IllegalStateException("XA session is closed");
        else if ( super._topicConn instanceof XAConnection &&
                 ((XAConnection)super._topicConn).getTxInProgress() == true) 
            throw new TransactionInProgressException("commit illegal for XA session");
        else 
            super.commit();
    }

    /**
     * Rolls back a local tx; illegal while an XA tx is in progress
     */
    public synchronized void rollback() 
        throws JMSException 
    {
        if (_closed)
            throw new javax.jms.IllegalStateException("XA session is closed");
        else if ( super._topicConn instanceof XAConnection &&
                 ((XAConnection)super._topicConn).getTxInProgress() == true) 
            throw new TransactionInProgressException("rollback illegal for XA session");
        else
            super.rollback();
    }

    /** 
     * Get the XAResource of this session
     */
    public XAResource getResource() {
        return _xares;
    }

    public javax.jms.Session getSession() throws JMSException
    {
        return getTopicSession();
    }
}
