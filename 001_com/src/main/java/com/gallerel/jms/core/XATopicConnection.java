/*
 * Topic connection that hands out XA topic sessions through createXATopicSession. It also offers
 * plain topic sessions and connection consumers built on itself. Each factory method first checks
 * the connection state and throws IllegalStateException when the connection is closed, so nothing
 * is created on a closed connection.
 */
package com.gallerel.jms.core;

import com.gallerel.jms.api.ITConnectionFactory;
import com.gallerel.jms.api.ITTopic;

import javax.jms.JMSException;
import javax.jms.ServerSessionPool;
import javax.jms.Topic;

/**
 *  XA-capable topic connection.
 */

class XATopicConnection extends XAConnection
    implements javax.jms.XATopicConnection
{
    public XATopicConnection(ITConnectionFactory fact, String user, String passwd) 
        throws JMSException 
    {
        super(fact,user,passwd);
    }

    public javax.jms.XATopicSession createXATopicSession() 
        throws JMSException 
    {
        if (this.getState() == 2) // closed
            throw new javax.jms.IllegalStateException("connection is closed");
        // Each call returns a new XA session, and each session builds its own XAResource.
        return new XATopicSession(this);
    }

    public javax.jms.ConnectionConsumer createConnectionConsumer(Topic topic,String messageSelector,
                    ServerSessionPool sessionPool,int maxMessages) 
        throws JMSException 
    {
        if (this.getState() == 2) // closed
            throw new javax.jms.IllegalStateException("connection is closed");
        // A Topic that is not an ITTopic makes this cast throw ClassCastException; the final true
        // is passed through to ConnectionConsumer unchanged.
        return new ConnectionConsumer(this,(ITTopic)topic,messageSelector,sessionPool,maxMessages,true);
    }

    public javax.jms.ConnectionConsumer createDurableConnectionConsumer(Topic topic,String subscriptionName,
    String messageSelector,ServerSessionPool sessionPool,int maxMessages)  
        throws JMSException 
    {
        if (this.getState() == 2) // closed
            throw new javax.jms.IllegalStateException("connection is closed");
        // The client id is checked only for the durable variant, and before the consumer is built.
        verifyClientID();
        return new ConnectionConsumer(this,(ITTopic)topic,subscriptionName,messageSelector,
            sessionPool,maxMessages,true);
    }

    public javax.jms.TopicSession createTopicSession(boolean transacted,int acknowledgeMode) 
        throws JMSException 
    {
        if (this.getState() == 2) // closed
            throw new javax.jms.IllegalStateException("connection is closed");
        // The transacted flag and acknowledge mode go to TopicSession unchanged, so this session
        // is not tied to an XAResource.
        return new TopicSession(this,transacted,acknowledgeMode);
    }

    public String toString()  
    {
        return "JART JMS XA topic connection"+super.toString();
    }
    
}
