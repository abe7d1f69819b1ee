/*
 * Declares the transactional calls that TxServerSession adds to ServerSessionOperations. Each one
 * can throw JMSException, and xa_recover is the only one that returns a value: an array of otid_t.
 */
package com.gallerel.messaging.IT_JMS;

public interface TxServerSessionOperations extends com.gallerel.messaging.IT_JMS.ServerSessionOperations
{
    /**
     * commit takes producer messages together with SessionAckData entries that pair a consumer id
     * with its ack values.
     */
    void commit(com.gallerel.messaging.IT_JMS.Messages producer_msgs, com.gallerel.messaging.IT_JMS.SessionAckData [] session_acks) throws javax.jms.JMSException;
    /**
     * Takes a boolean where commit and one_phase take a SessionAckData array; the acks instead go
     * through xa_end.
     */
    void xa_prepare(com.gallerel.messaging.IT_JMS.otid_t xid, com.gallerel.messaging.IT_JMS.Messages producer_msgs, boolean ack_mssgs) throws javax.jms.JMSException;
    void one_phase(com.gallerel.messaging.IT_JMS.otid_t xid, com.gallerel.messaging.IT_JMS.Messages producer_msgs, com.gallerel.messaging.IT_JMS.SessionAckData [] session_acks) throws javax.jms.JMSException;
    void xa_commit(com.gallerel.messaging.IT_JMS.otid_t xid) throws javax.jms.JMSException;
    void xa_rollback(com.gallerel.messaging.IT_JMS.otid_t xid) throws javax.jms.JMSException;
    void xa_forget(com.gallerel.messaging.IT_JMS.otid_t xid) throws javax.jms.JMSException;
    com.gallerel.messaging.IT_JMS.otid_t [] xa_recover() throws javax.jms.JMSException;
    void xa_end(com.gallerel.messaging.IT_JMS.otid_t xid, com.gallerel.messaging.IT_JMS.SessionAckData [] session_acks) throws javax.jms.JMSException;
    
} // interface TxServerSessionOperations
