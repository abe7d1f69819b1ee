package com.gallerel.jms.core;

import javax.jms.JMSException;
import javax.jms.TransactionInProgressException;

/**
 * <code>javax.jms.XAQueueSession</code> is a normal <code>QueueSession</code>, but it has XAResource additions.
 * 
 */
public class XAQueueSession extends QueueSession implements javax.jms.XAQueueSession, XASession
{
    // XAResource
    final XAResource _xares;

    
    /**
     * Create a new <code>XAQueueSession</code>.
     * 
     * @param queueConn
     * @throws JMSException
     */
    XAQueueSession(XAQueueConnection queueConn) throws JMSException
    {
        // XA sessions are created transacted; the acknowledge mode of 1 is passed as given.
        super(queueConn, true, 1);
        _xares = new XAResource(this);
    }

    
    /**
     * Returns <code>true</code> if the session is closed.
     * 
     * @return closed
     */
    public boolean isClosed()
    {
    	return _closed;
    }
    
    
    /** 
     * Return the non-XA session of this session for use in the container.
     * 
     * @return QueueSession
     * @throws JMSException
     */
    public javax.jms.QueueSession getQueueSession() throws JMSException
    {
        if (_closed) throw new javax.jms.IllegalStateException("XA session is closed");
        return this;
    }


    /**
     * Return the XAQueueSession's XAResource.
     * 
     * @return XAResource
     */
    public javax.transaction.xa.XAResource getXAResource()
    {
        return _xares;
    }

    
    /**
     * XA sessions always run in transaction.
     * 
     * @return true
     */
    public boolean getTransacted() throws JMSException
    {
        if (_closed) throw new javax.jms.IllegalStateException("XA session is closed");
        return true;
    }
    
    /**
     * XA commits must be done through the XAResource.
     */
    public synchronized void commit() throws JMSException
    {
        if (_closed) throw new javax.jms.IllegalStateException("XA session is closed");

        // For XA, commit and rollback are illegal.
        // And transaction in progress is only on a XA connection.
        
        if ((_queueConn instanceof XAConnection) && ((XAConnection)_queueConn).getTxInProgress()) {
            throw new TransactionInProgressException("commit illegal for XA session");
        }

        super.commit();
        return;
    }


    /**
     * XA rollbacks must be done through the XAResource.
     */
    public synchronized void rollback() throws JMSException
    {
        if (_closed) throw new javax.jms.IllegalStateException("XA session is closed");

        // Same rule as commit: refused while XA work is in progress.
        if ((_queueConn instanceof XAConnection) && ((XAConnection)_queueConn).getTxInProgress()) {
            throw new TransactionInProgressException("rollback illegal for XA session");
        }

        super.rollback();
        return;
    }
    
    
    /**
     * Get the associated XAResource object
     * 
     * @return XAResource
     */
    public XAResource getResource()
    {
        return _xares;
    }


    public javax.jms.Session getSession() throws JMSException
    {
        return getQueueSession();
    }
}
