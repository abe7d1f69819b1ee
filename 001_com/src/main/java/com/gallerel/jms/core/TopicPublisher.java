package com.gallerel.jms.core;

import com.gallerel.jms.api.ITDestination;
import com.gallerel.jms.api.ITTopic;

import javax.jms.JMSException;
import javax.jms.Topic;

/**
 * A client uses a TopicPublisher for publishing messages on a Topic. A TopicPublisher is a specialization of
 * MessageProducer. TopicPublisher has methods for sending messages to the default destination.
 */
public class TopicPublisher extends MessageProducer implements javax.jms.TopicPublisher
{
    
    
    private final ITTopic   _topic;
    private final TopicSession _session;


    /**
     * Allocate a new topic publisher.
     *
     * @param session
     */
    TopicPublisher(TopicSession session, ITTopic topic) throws JMSException
    {
        // A null topic gives a producer with no default destination; only the publish overloads
        // that take a topic then have one.
        super(session, topic == null ? null : (((ITDestination)topic).getName()) );
        _topic = topic;
        _session = session;
    }


    /**
     * Return destination topic
     *
     * @return topic
     */
    public Topic getTopic() throws JMSException
    {
        if (_closed) {
            throw new javax.jms.IllegalStateException("publisher is closed");
        }
        return _topic;
    }


    /**
     * Send a message to the default destination.
     * 
     * @param msg the message to be sent.
     */
    public void publish(javax.jms.Message msg) throws JMSException
    {
        // Goes through the explicit-topic overload, so the destination id is looked up on the
        // connection for each send.
        publish(_topic, msg, _deliveryMode, _priority, _timeToLive);
    }


    /**
     * Send a message to the default destination at the specified priority, delivery mode, and TTL.
     * 
     * @param msg the message to be sent
     * @param deliveryMode the delivery mode to use
     * @param priority the priority for this message
     * @param timeToLive the message's lifetime (in milliseconds)
     */
    public void publish(javax.jms.Message msg, int deliveryMode, int priority, long timeToLive) throws JMSException
    {
        // Uses the _destId resolved at construction rather than looking it up again.
        sendMessage(msg, _topic, _destId, 1, deliveryMode, priority, timeToLive);
    }


    /**
     * Sends a message to a topic for an unidentified message producer. Uses the TopicPublisher's default delivery mode,
     * priority, and time to live.
     * 
     * @param topic the topic to publish this message to
     * @param msg the message to be sent
     */
    public void publish(Topic topic, javax.jms.Message msg) throws JMSException
    {
        publish(topic, msg, _deliveryMode, _priority, _timeToLive);
    }


    /**
     * Sends a message to a topic for an unidentified message producer, specifying delivery mode, priority and time to
     * live.
     * 
     * @param topic the topic to publish this message to
     * @param msg the message to be sent
     * @param deliveryMode the delivery mode to use
     * @param priority the priority for this message
     * @param timeToLive the message's lifetime (in milliseconds)
     */
    public void publish(Topic topic, javax.jms.Message msg, int deliveryMode, int priority, long timeToLive) throws JMSException
    {
        // The cast throws ClassCastException for a Topic from another provider.
        ITTopic realTopic = ((ITTopic)topic);
        // The destination id is resolved per call, since this topic may differ from the
        // publisher's own.
        sendMessage(msg, realTopic, _connection.getDestinationId(realTopic), 1, deliveryMode, priority, timeToLive);
    }


    public String toString()
    {
        return "JART JMS topic publisher";
    }


    public javax.jms.Destination getDestination() throws JMSException
    {
        return getTopic();
    }

    public void send(javax.jms.Message message) throws JMSException
    {
        publish(message);
    }

    public void send(javax.jms.Message message, int deliveryMode, int priority, long timeToLive)
        throws JMSException
    {
        publish(message, deliveryMode, priority, timeToLive);
    }

    public void send(javax.jms.Destination destination, javax.jms.Message message)
        throws JMSException
    {
        publish((Topic)destination, message);
    }

    public void send(javax.jms.Destination destination, javax.jms.Message message,
                     int deliveryMode, int priority, long timeToLive)
        throws JMSException
    {
        publish((Topic)destination, message, deliveryMode, priority, timeToLive);
    }
}
