package com.gallerel.jms.core;

import com.gallerel.jms.api.ITTopic;
import com.gallerel.messaging.IT_JMS.DestinationFactory;

import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.Topic;

import org.omg.CORBA.SystemException;

public class TopicSession extends Session implements javax.jms.TopicSession
{
    protected final Connection _topicConn;
    private final DestinationFactory _destFactory;


    /**
     * Allocate a new topic session.
     *
     * @param topicConn       the topic connection
     * @param transacted      true if using transactions
     */
    TopicSession(Connection topicConn, boolean transacted, int acknowledgeMode) 
        throws JMSException
    {
        super(topicConn, transacted, acknowledgeMode);
        _topicConn = topicConn;
        // The destination factory is taken once from the connection and shared by every temporary
        // topic this session creates.
        _destFactory = topicConn.getDestinationFactory();
    }


    /**
     * Return the topic with the given name.
     *
     * @param topicName       the topic name
     */
    public Topic createTopic(String topicName) throws JMSException
    {
        if (_closed) {
            throw new javax.jms.IllegalStateException("session is closed");
        }
        return ITTopic.getTopic(topicName);
    }


    /**
     * Create a subscriber to the specified topic.
     *
     * @param topic           the topic
     */
    public javax.jms.TopicSubscriber createSubscriber(Topic topic)
        throws JMSException
    {
        return createSubscriber(topic, null, false);
    }


    /**
     * Create a subscriber that selects messages by NoLocal and selector.
     *
     * @param topic           the topic
     * @param messageSelector selector expr, or null if none
     * @param NoLocal         if true, don't deliver messages sent from this session
     */
    public javax.jms.TopicSubscriber createSubscriber(Topic topic, String messageSelector, boolean NoLocal)
        throws JMSException
    {
        if (_closed) {
            throw new javax.jms.IllegalStateException("session is closed");
        }
        // Consumers cannot be created while the session has a message listener set;
        // checkMessageListener enforces that.
        checkMessageListener();
        return new TopicSubscriber(this, (ITTopic)topic, messageSelector, NoLocal);
    }


    /**
     * Create a durable subscriber to the specified topic.
     *
     * @param topic           the topic
     * @param name            unique name for durable subscription
     */
    public javax.jms.TopicSubscriber createDurableSubscriber(Topic topic, String name)
        throws JMSException
    {
        return createDurableSubscriber(topic, name, null, false);
    }


    /**
     * Create a durable subscriber that selects messages by NoLocal and selector.
     *
     * @param topic           the topic
     * @param name            unique name for durable subscription
     * @param messageSelector selector expr, or null if none
     * @param NoLocal         if true, don't deliver messages sent from this session
     */
    public javax.jms.TopicSubscriber createDurableSubscriber(Topic topic, String name, String messageSelector, boolean NoLocal)
        throws JMSException
    {
        if (_closed) {
            throw new javax.jms.IllegalStateException("session is closed");
        }

        checkMessageListener();
        // Durable subscriptions need a client ID, so that is checked after the listener check and
        // before any subscriber exists.
        _topicConn.verifyClientID();

        return new TopicDurableSubscriber(this, (ITTopic)topic, messageSelector, NoLocal, name);
    }


    /**
     * Create a publisher for a topic.
     *
     * @param topic
     */
    public javax.jms.TopicPublisher createPublisher(Topic topic) throws JMSException
    {
        if (_closed) {
            throw new javax.jms.IllegalStateException("session is closed");
        }
        return new TopicPublisher(this, (ITTopic)topic);
    }


    /**
     * Create a temporary topic.
     */
    public javax.jms.TemporaryTopic createTemporaryTopic() throws JMSException
    {

        if (_closed) {
            throw new javax.jms.IllegalStateException("session is closed");
        }
        try {
            // CORBA system failures from the remote factory are mapped to JMS exceptions below.
            return new TemporaryTopic(_destFactory.createTempDestination(), _topicConn, _destFactory);
        } 
        catch (SystemException ex) {
            throw RemoteException.mapSystemException(ex);
        }
    }


    /**
     * Unsubscribe a durable subscription that has been created by a client.
     *
     * @param name            the name used to identify this subscription
     */
    public void unsubscribe(String name)
        throws JMSException
    {
        // The null check comes before the closed check, so a null name is reported even on a
        // closed session.
        if (name == null) {
            throw new InvalidDestinationException("subscriber name is null");
        }
        if (_closed) {
            throw new javax.jms.IllegalStateException("session is closed");
        }

        _topicConn.verifyClientID();

        // don't need a sync().. we're not using the iterator

        int nDurableConsumers = _consumers.size();
        // The loop uses an index instead of an iterator; only the first consumer with a matching
        // name is closed.
        for (int ix = 0; ix < nDurableConsumers; ++ix) {
            MessageConsumer c = (MessageConsumer) _consumers.get(ix);
            if (name.equals(c._consumerName)) {
                // The local durable consumer is closed before the server is asked to drop the
                // subscription.
                c.close();
                break;
            }
        }

        // ask the target to unsubscribe
        try {
            // The server is asked to unsubscribe even when no local consumer matched.
            getServerSession().unsubscribe(name);
        } 
        catch (SystemException ex) {
            throw RemoteException.mapSystemException(ex);
        }
    }
    
    
    public String toString() 
    {
        String type = (this instanceof XATopicSession) ? "JART JMS XA topic session" : "JART JMS topic session";
        type = type + super.toString();
        return type;
    }
}
