/*
 * Topic-domain connection that creates topic sessions and connection consumers, durable or not.
 * Each factory method first throws IllegalStateException when the inherited state reports the
 * connection closed.
 */
package com.gallerel.jms.core;

import com.gallerel.jms.api.ITConnectionFactory;
import com.gallerel.jms.api.ITTopic;
import com.gallerel.jms.api.ITTopicConnection;

import javax.jms.JMSException;

class TopicConnection extends Connection implements ITTopicConnection
{

    public TopicConnection(ITConnectionFactory cf, String user, String password) throws JMSException
    {
        super(cf, user, password);
    }

    public javax.jms.ConnectionConsumer createConnectionConsumer(javax.jms.Topic topic, String messageSelector, javax.jms.ServerSessionPool sessionPool,
            int maxMessages) throws JMSException
    {
        // state 2: connection closed
        if (getState() == 2) {
            throw new javax.jms.IllegalStateException("connection is closed");
        }
        // The topic is cast to ITTopic, so a Topic object of any other implementation fails here
        // with ClassCastException.
        return new ConnectionConsumer(this, (ITTopic) topic, messageSelector, sessionPool, maxMessages, false);
    }

    public javax.jms.ConnectionConsumer createDurableConnectionConsumer(javax.jms.Topic topic, String subscriptionName, String messageSelector,
            javax.jms.ServerSessionPool sessionPool, int maxMessages) throws JMSException
    {
        if (getState() == 2) {
            throw new javax.jms.IllegalStateException("connection is closed");
        }
        // The client ID check runs only for durable consumers, and only after the closed check, so
        // a closed connection reports that it is closed first.
        verifyClientID();
        return new ConnectionConsumer(this, (ITTopic) topic, subscriptionName, messageSelector, sessionPool, maxMessages, false);
    }

    public javax.jms.TopicSession createTopicSession(boolean transacted, int acknowledgeMode) throws JMSException
    {
        if (getState() == 2) {
            throw new javax.jms.IllegalStateException("connection is closed");
        }
        return new TopicSession(this, transacted, acknowledgeMode);
    }
    
    public String toString() 
    {
        // This toString also serves subclasses, so the label depends on the runtime type; the
        // inherited description is appended after it.
        String type = (this instanceof javax.jms.XATopicConnection) ? "JART JMS XA topic connection" : "JART JMS topic connection";
        type = type + super.toString();
        return type;
    }
}
