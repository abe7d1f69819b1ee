package com.gallerel.jms.core;

import com.gallerel.jms.util.XidImpl;

import javax.jms.JMSException;

/**
 * Methods to support the XASession not accessible in javax.jms.XASession, but
 * required for correct implementation of the XAResource
 */

interface XASession extends javax.jms.XASession
{
    /**
     * XAResource.isSameRM compares resources by the session they belong to.
     */
    XAResource getResource();

    /** 
     * Return the connection associated with this session
     */
    Connection getConnection();

    /** 
     * Initiate a recover request
     */
    void recover(XidImpl id) throws JMSException;

   /** 
     * attempt to commit without affecting the xid associated with the session
     * required for prepare which occurs before end and would logically otherwise
     * reset the xid
     */
    public void commit(XidImpl xid) throws JMSException;

    public void setCurrentXid(byte[] xidBytes) throws JMSException;

    /**
     * Checked by prepare and rollback, which skip the local commit or recover on a closed session.
     */
    public boolean isClosed();

}
