/*
 * Fans each incoming message out to the consumers whose no-local and selector checks pass, instead
 * of holding it in a pending list. handleMessage builds the deliveries under the topic's lock.
 * When the caller passed no delivery list, it then stores the message once if a durable subscriber
 * needs it and hands each delivery to its consumer; otherwise it only appends to the caller's
 * list. The in-progress counters sum consumer counts and sizes only while instrumentation is
 * enabled, and destroy detaches durable subscribers from their cache.
 */
package com.gallerel.jms.store;

import com.gallerel.jms.core.InternalJMSException;
import com.gallerel.jms.core.Message;

import java.util.Properties;

import javax.jms.JMSException;

public class TopicDesc extends DestinationDesc {
    public TopicDesc(String name, long id, Properties props) {
        this(name, id, false, props);
    }

    public TopicDesc(String name, long id, boolean temp, Properties props) {
        // The kind code 1 marks a topic; QueueDesc passes 0.
        super(name, 1, id, temp, props);
    }

    /**
     * Topics keep no pending list, so only messages held by consumers are counted; the result is 0
     * when instrumentation is off.
     */
    long computeMessagesInProgress() {
        long count = 0;
        if (_instrumentationEnabled) {
            synchronized (this) {
                int c = _consumers.size();
                for (int i = 0; i < c; i++) {
                    ConsumerDesc tmpCons =
                        (ConsumerDesc)_consumers.next();
                    count += tmpCons.msgCount();
                }
            }
        }
        return count;
    }

    long computeDataInProgress() {
        long count = 0;
        if (_instrumentationEnabled) {
            synchronized (this) {
                int c = _consumers.size();
                for (int i = 0; i < c; i++) {
                    ConsumerDesc tmpCons =(ConsumerDesc)_consumers.next();
                    // A consumer whose size lookup throws is left out of the total rather than
                    // failing the whole sum.
                    try {
                        count += tmpCons.msgSize();
                    } catch (javax.jms.JMSException e) {
                    }
                }
            }
        }
        return count;
    }

    /**
     * Accept a msg, producing deliveries to any matching consumers.
     */
    public void handleMessage(MessageDesc msgDesc,
                              DeliveryList dl,
                              boolean updated,
                              MessageStore store) throws JMSException
    {
        DeliveryDesc delivery = null;
        // Captured before dl may be created below; it decides whether deliveries are completed
        // here or left in the caller's list.
        boolean gotTransDeliveryDesc = (dl != null);
        boolean persistenceNeeded = false;
        boolean containsPersistent = false;
        Message msg = msgDesc.getMessage();

        if (updated)
            validateMessage(msg);

        if (_instrumentationEnabled) {
            ++_messagesHandled;
            _dataHandled += msgDesc.getMessageLength();
        }
        // Computed once, outside the lock; a temporary topic never persists.
        persistenceNeeded = !isTemporary() && msgDesc.isPersistent();
        synchronized (this) {
          
            // Deliver to each matching durable and non-durable subscriber:
            if (! _consumers.isEmpty())  {
                int c = _consumers.size();
                ConsumerDesc curConsumer = (ConsumerDesc)_consumers.next();
                for (int i = 0; i < c; i++) {
                    boolean noLocalOkay = true;
                    if (curConsumer.isNoLocal() && msgDesc.getHandler() == curConsumer.getHandler())
                        noLocalOkay = false;
                    if (noLocalOkay && curConsumer.selectorMatches(msgDesc)) {
                        delivery = new DeliveryDesc(curConsumer, msgDesc);
                        // Only durable subscribers get a persistent delivery, and one such
                        // delivery is enough to store the message once.
                        if (curConsumer.isDurable() && persistenceNeeded) {
                            delivery.setPersistent();
                            containsPersistent = true;
                        }
                        // Created only on the first match, so a message nobody matches allocates
                        // no list and skips the completion step.
                        if (dl == null)
                            dl = new DeliveryList(_consumers.size());
                        dl.addElement(delivery);
                    }
                    else if (!gotTransDeliveryDesc) {
                        // Non-matching consumers get selectorAck only when no caller list was
                        // supplied.
                        curConsumer.selectorAck(msgDesc);
                    }                  
                    curConsumer = (ConsumerDesc)_consumers.next();
                }
            }

        }
        if (!gotTransDeliveryDesc && dl != null) {
            // The insert runs after leaving the synchronized block; a StoreException becomes
            // InternalJMSException, and then no delivery below is handed out.
            if (containsPersistent && null != store) { // store outside synchronized
                try {
                    store.insertTopicMsg((TopicMessageDesc)msgDesc);
                } catch (StoreException se) {
                    throw new InternalJMSException(se);
                }
            }
            int dlc = dl.size();
            for (int i = 0; i < dlc; i++) {
                delivery = dl.elementAt(i);
                delivery.getConsumerDesc().addMessage(delivery, store);
            }
        }
    }

    /**
     * Remove every durable subscriber of this topic from its cache.
     */
    public synchronized void destroy() throws JMSException {
        if (! _consumers.isEmpty()) {
            ConsumerDesc startConsumer = (ConsumerDesc)_consumers.next();
            ConsumerDesc curConsumer = startConsumer;
            // Stops when next() returns the starting consumer again.
            do {
                if (curConsumer.isDurable())
                    curConsumer.getDurableSubscriberCache().removeDurableSubscriber(curConsumer);
                curConsumer = (ConsumerDesc)_consumers.next();
            } while (curConsumer != startConsumer);
        }
    }
}
