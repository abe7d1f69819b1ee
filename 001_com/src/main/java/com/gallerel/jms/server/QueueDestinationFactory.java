/*
 * Creates and removes queue destinations. Each operation locks the message store, so the existence
 * check and the change it guards happen without another store-locked operation in between. The
 * store is updated first and the broker's destination cache second.
 */
package com.gallerel.jms.server;

import com.gallerel.jms.api.ITQueue;
import com.gallerel.jms.core.InternalJMSException;
import com.gallerel.jms.store.DestinationDesc;
import com.gallerel.jms.store.MessageStore;
import com.gallerel.jms.store.QueueDesc;

import java.util.Properties;

import javax.jms.JMSException;

public class QueueDestinationFactory {
    public static ITQueue create(MessageBrokerImpl broker, MessageStore messageStore, String queueName, Properties props)
        throws JMSException {
        synchronized (messageStore) {
            QueueDesc queueDesc = null;
            // Any lookup failure is treated as the queue being absent.
            try {
                queueDesc = messageStore.getQueue(queueName);
            } catch (Exception ex) {
            }
            if (queueDesc != null) {
                throw new InternalJMSException("queue \"" + queueName + "\" already exists");
            }
            // The broker supplies the new queue's unique destination number.
            long destNum = broker.getNextDestinationNumber();
            queueDesc = new QueueDesc(queueName, destNum, props);
            messageStore.createQueue(queueDesc);
            broker.getDestinationCache().addDestination(queueDesc);
            // The handle is looked up by name once the store and cache both hold the queue.
            return ITQueue.getQueue(queueName);
        }
    }
    /**
     * Fails with InternalJMSException when the name is unknown, and otherwise removes the queue
     * from the store by its number and then from the cache.
     */
    public static void remove(MessageBrokerImpl broker, MessageStore messageStore, String queueName) throws JMSException {
        synchronized (messageStore) {
            DestinationDesc queueDesc = null;
            try {
                queueDesc = messageStore.getQueue(queueName);
            } catch (Exception ex) {
            }
            if (queueDesc == null) {
                throw new InternalJMSException("queue \"" + queueName + "\" does not exist");
            }
            messageStore.removeQueue(queueDesc.getNumber());
            broker.getDestinationCache().removeDestination(queueDesc);
        }
    }
}
