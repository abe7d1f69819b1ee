package com.gallerel.jms.core;

import com.gallerel.jms.api.ITTopic;

import javax.jms.JMSException;
import javax.jms.Topic;

/**
 * A client uses a TopicSubscriber for receiving messages that have been published to a topic. A TopicSubscriber is a
 * specialization of MessageConsumer.
 */
public class TopicSubscriber extends MessageConsumer implements javax.jms.TopicSubscriber
{

    protected final ITTopic _topic;
    protected final TopicSession _session;


    /**
     * Allocate a new topic subscriber.
     *
     * @param session
     * @param topic           the topic
     * @param selector        selector expression or null
     * @param noLocal
     * @param name            name for durable subscription or null
     */
    protected TopicSubscriber(TopicSession session, ITTopic topic, String selector, boolean noLocal, boolean durable, String name)
        throws JMSException
    {
        // The final false is the same flag the connection consumers pass; topic subscribers always
        // use false.
        super(session, topic, selector, noLocal, durable, name, false);
    
        _session = session;
        _topic = topic;
        // Registers with the session only after _session and _topic are set, so the consumer is
        // complete when it is registered.
        registerConsumer();
    }


    /**
     * Allocate a new topic subscriber.
     *
     * @param session
     * @param topic           the topic
     * @param selector        selector expression or null
     * @param noLocal
     */
    TopicSubscriber(TopicSession session, ITTopic topic, String selector, boolean noLocal)
        throws JMSException
    {
        // An empty name marks a non-durable subscriber; toString() depends on this.
        this(session, topic, selector, noLocal, "");
    }


    /**
     * Allocate a new topic subscriber.
     *
     * @param session
     * @param topic           the topic
     * @param selector        selector expression or null
     * @param noLocal
     * @param name            name for durable subscription or empty
     */
    TopicSubscriber(TopicSession session, ITTopic topic, String selector, boolean noLocal, String name)
        throws JMSException
    {
        // For this constructor, durability follows the session's transacted flag, not a caller
        // choice.
        this(session, topic, selector, noLocal, ((Session)session).isTransacted(), name);
    }


    /**
     * Return the topic
     *
     * @return topic
     */
    public Topic getTopic() throws JMSException
    {
        if (_closed) {
            throw new javax.jms.IllegalStateException("subscriber is closed");
        }
        return _topic;
    }


    /**
     * Get true if no-local
     *
     * @return true if no-local on
     */
    public boolean getNoLocal() throws JMSException
    {
        if (_closed) {
            throw new javax.jms.IllegalStateException("subscriber is closed");
        }
        return _noLocal;
    }


    public String toString()
    {
        String type;
        
        // non-empty consumerName => durable
        if (_consumerName != null && _consumerName.length() > 0) {
            type = "JART JMS durable topic subscriber '" + _consumerName + "'";
        }
        else { 
            type = "JART JMS topic subscriber";
        }

        if (_noLocal) type = type + " (no local)";
        if (_selector!=null && _selector.length() > 0)  type = type + " with selector " + _selector;

        if (_closed) type = type + " (closed)";
        else type = type + _messageQ.toString();
        
        
        return type;
    }
}
