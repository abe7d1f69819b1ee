/*
 * Creates and removes topic destinations. Creation locks the broker and then the message store,
 * while removal locks only the store. Both run an existence check before changing the store and
 * then the broker's destination cache.
 */
package com.gallerel.jms.server;

import com.gallerel.jms.api.ITTopic;
import com.gallerel.jms.core.InternalJMSException;
import com.gallerel.jms.store.MessageStore;
import com.gallerel.jms.store.TopicDesc;

import java.util.Properties;

import javax.jms.JMSException;

public class TopicDestinationFactory {
    public static ITTopic create(MessageBrokerImpl broker, MessageStore messageStore, String topicName,
            Properties props) throws JMSException {
        // Locking the broker here, unlike queue creation, serializes topic creation against other
        // code that synchronizes on the broker.
        synchronized (broker) {
            synchronized (messageStore) {
                TopicDesc topicDesc = null;
                // Any lookup failure counts as the topic being absent, so creation goes ahead.
                try {
                    topicDesc = messageStore.getTopic(topicName);
                } catch (Exception ex) {
                }
                if (topicDesc != null) {
                    throw new InternalJMSException("topic \"" + topicName + "\" already exists");
                }
                // The destination number comes from the same broker counter that queues use.
                long destNum = broker.getNextDestinationNumber();
                topicDesc = new TopicDesc(topicName, destNum, props);
                messageStore.createTopic(topicDesc);
                broker.getDestinationCache().addDestination(topicDesc);
                return ITTopic.getTopic(topicName);
            }
        }
    }

    /**
     * Fails with InternalJMSException when the name is unknown.
     */
    public static void remove(MessageBrokerImpl broker, MessageStore messageStore, String topicName) throws JMSException {
        synchronized (messageStore) {
            TopicDesc topicDesc = null;
            try {
                topicDesc = messageStore.getTopic(topicName);
            } catch (Exception ex) {
            }
            if (topicDesc == null) {
                throw new InternalJMSException("topic \"" + topicName + "\" does not exist");
            }
            // The store removes the topic by its descriptor, whereas queues are removed by number.
            messageStore.removeTopic(topicDesc);
            broker.getDestinationCache().removeDestination(topicDesc);
        }
    }
}
