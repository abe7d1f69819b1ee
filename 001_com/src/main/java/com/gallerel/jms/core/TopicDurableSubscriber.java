/*
 * Durable topic subscriber: passes durable=true and the subscription name to TopicSubscriber, and
 * exposes that name, held in _consumerName, within the package.
 */
package com.gallerel.jms.core;

import com.gallerel.jms.api.ITTopic;

import javax.jms.JMSException;

class TopicDurableSubscriber extends TopicSubscriber
{

    TopicDurableSubscriber(TopicSession tSession, ITTopic topic, String messageSelector, boolean NoLocal, String name) throws JMSException
    {
        super(tSession, topic, messageSelector, NoLocal, true, name);
    }

    String getName()
    {
        return _consumerName;
    }
}
