package com.gallerel.jms.store;

import com.gallerel.jms.core.Message;
import com.gallerel.jms.selector.SelectorParser;
import com.gallerel.jms.selector.ast.ASTNode;
import com.gallerel.jms.selector.ast.SelectorException;
import com.gallerel.jms.util.ListEntry;
import com.gallerel.jms.util.OrderedList;

import java.util.ArrayList;
import java.util.Properties;

import javax.jms.JMSException;

public class QueueDesc extends DestinationDesc {
    
    private final OrderedList /*Desc*/ _messages; // pending msgs w/o consumers

    public QueueDesc(String name, long id, Properties props) {
        this(name, id, false, props);
    }

    public QueueDesc(String name, long id, boolean temp, Properties props) {
        super(name, 0, id, temp, props);
        _messages = new OrderedList("queue " + name);
    }

    //--------------------------------------------------------------------

    long computeMessagesInProgress() {
        long count = 0;
        if (_instrumentationEnabled) {
            // Counts pending messages plus those held by each consumer; returns 0 when
            // instrumentation is off.
            synchronized (this) { // sync here for _messages, _consumers
                count = _messages.size();
                int c = _consumers.size();
                for (int i = 0; i < c; i++) {
                    ConsumerDesc tmpCons =(ConsumerDesc)_consumers.next();
                    count += tmpCons.msgCount();
                }
            }
        }
        return count;
    }

    long computeDataInProgress() {
        long count = 0;
        if (_instrumentationEnabled) {
            synchronized (this) { // sync here for _messages, _consumers
                int c = _messages.size();
                // The list head is a sentinel, so the walk steps forward before reading each
                // entry.
                ListEntry tmpEntry = _messages;
                for (int i = 0; i < c; i++) {
                    tmpEntry = tmpEntry.next();
                    MessageDesc tmpQueueMessageDesc = (MessageDesc)tmpEntry;
                    count += tmpQueueMessageDesc.getMessageLength();
                }
                c = _consumers.size();
                for (int i = 0; i < c; i++) {
                    ConsumerDesc tmpCons =(ConsumerDesc)_consumers.next();
                    // A consumer whose size cannot be read adds nothing to the total.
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
     * Add a message to this queue.
     */
    public synchronized void addMessage(MessageDesc desc) {
        _messages.add(desc);
    }

    /**
     * Add a list of messages to this destination (so a message queue
     * can save them)
     */
    public void add(MessageList messages) throws JMSException {
        // Removing from the front keeps the original order, so messages are queued in the order
        // the list holds them.
        while (! messages.isEmpty())
            addMessage(messages.removeElementAt(0));
    }

    /**
     * Start message delivery.
     */
    public synchronized void start() throws JMSException {
        // With no consumer or no pending message there is nothing to hand out, so the list stays
        // untouched.
        if (_consumers.isEmpty() || _messages.size() == 0)
            return;

        // Messages that no consumer accepts are collected and put back afterwards.
        ArrayList notMatched = new ArrayList( _messages.size() );

        int cs = _consumers.size();

        // Each pending message is taken off the list once; the unmatched ones are gathered and
        // re-added only after the loop, so the loop never sees them again and always ends.
        for (MessageDesc curMsg = (MessageDesc)_messages.remove();
             curMsg != null;
             curMsg = (MessageDesc)_messages.remove()) {

            int i;
            for (i = 0; i < cs; i++) {
                // Each next() call advances the consumers' rotation, so across messages the first
                // consumer tried differs; one pass of cs calls tries each consumer once.
                ConsumerDesc curCons = (ConsumerDesc)_consumers.next();

                boolean noLocalOkay = true;
                if (curCons.isNoLocal() && curMsg.getHandler() == curCons.getHandler()) {
                    noLocalOkay = false;
                }
                if (curCons.selectorMatches(curMsg) && noLocalOkay) {
                    DeliveryDesc del = new DeliveryDesc(curCons, curMsg);
                    if (!isTemporary() && curMsg.isPersistent())
                        del.setPersistent();
                    curCons.addMessage(del, null);
                    break;
                }
            }
            // The loop variable reaching cs means no break happened, so every consumer was tried
            // and none accepted the message.
            if (i == cs) // no consumer took the message
                notMatched.add(curMsg);
        }
		// now replace the unmatched ones
		int ns = notMatched.size();
		for (int i = 0; i < ns; i++)
			_messages.add( (MessageDesc) notMatched.get(i));
    }


    /**
     * Accept a msg, possibly creating a delivery to a started consumer.
     * If a delivery list is given, a matching delivery is only added to it;
     * otherwise the msg is queued or handed to the consumer, and a persistent
     * msg is written to the store.
     */
    public void handleMessage(MessageDesc msgDesc,
                              DeliveryList dl,
                              boolean updated,
                              MessageStore store) throws JMSException
    {
        DeliveryDesc delivery = null;
        Message msg = msgDesc.getMessage();

        if (updated)
            validateMessage(msg);

        if (_instrumentationEnabled) {
            ++_messagesHandled;
            _dataHandled += msgDesc.getMessageLength();
        }
        synchronized (this) {
            // See if the header, properties, and selector will deliver to any consumers
            if (!_consumers.isEmpty()) {
                // The scan starts at the consumer after the last one taken and stops on wrapping
                // back to it, so deliveries rotate among started consumers and at most one
                // receives the message.
                ConsumerDesc curConsumer = (ConsumerDesc)_consumers.next();
                ConsumerDesc startConsumer = curConsumer;
                do {
                    boolean noLocalOkay = true;
                    if (curConsumer.isNoLocal() && msgDesc.getHandler() == curConsumer.getHandler())
                        noLocalOkay = false;

                    // state 1: consumer is started
                    if (noLocalOkay && curConsumer.getState() == 1 && curConsumer.selectorMatches(msgDesc)) {
                        delivery = new DeliveryDesc(curConsumer, msgDesc);
                        break;
                    }

                    curConsumer = (ConsumerDesc)_consumers.next();
                    if (curConsumer == startConsumer)
                        break;
                } while (true);
            }
            // With a delivery list the message is neither queued nor handed over and nothing is
            // written to the store; only the matching delivery is recorded for the caller.
            if (dl != null) { // saving tuples because we might need to roll back
                if (delivery != null) {
                    if (persistMessage(msgDesc))
                        delivery.setPersistent();
                    dl.addElement(delivery);
                }
                return;
            }
            // An unmatched message stays pending until start() or addConsumer() delivers it.
            if (delivery == null)
                _messages.add(msgDesc);
            else
                delivery.getConsumerDesc().addMessage(delivery, store);
        }

        // The store write happens outside the synchronized block, so the queue lock is not held
        // during store I/O.
        if (persistMessage(msgDesc)) {
            if (delivery != null)
                delivery.setPersistent();
            if (store != null)
                store.insertQueueMsg((QueueMessageDesc)msgDesc);
        }
    }

    /**
     * This checks whether we store this message in the database.
     * It breaks out the test to keep the logic in one place.
     */
    public boolean persistMessage(MessageDesc msgDesc) {
        return !isTemporary() && msgDesc.isPersistent();
    }


    /**
     * Returns the lowest message number still held by any consumer or pending here; Long.MAX_VALUE
     * when nothing is held.
     */
    public synchronized long smallestPending() {
        long nmsg;
        long smallest = Long.MAX_VALUE;
        if (! _consumers.isEmpty() ) {
            ListEntry curEntry = _consumers.first();
            do {
                if ( (nmsg = ((ConsumerDesc)curEntry).smallestPending())
                     < smallest)
                    smallest = nmsg;

                // The consumer list is circular with the list head as sentinel, so the walk ends
                // on reaching _consumers again.
                curEntry = ((ConsumerDesc)curEntry).next();
            } while (curEntry != _consumers);
        }
        int msgsSize = _messages.size();
        ListEntry curEntry = _messages;
        for (int i = 0; i < msgsSize; ++i)
        {
            curEntry = curEntry.next();
            nmsg = ((MessageDesc)curEntry).getNumber();
            if (nmsg < smallest)
                smallest = nmsg;
        }
        return smallest;
    }


    /**
     * Add the consumer to the destination entry.  Deliver any pending
     * messages that match, scanning them in reverse order.
     */
    public synchronized void addConsumer(ConsumerDesc consumer)
      throws JMSException {
        // Locks are taken in the order destination, handler, consumer while pending messages are
        // moved to the consumer.
        synchronized (consumer.getHandler()) {
            synchronized (consumer) {
                for (ListEntry entry = _messages.prev();
                     entry != _messages; )
                {
                    MessageDesc msgDesc = (MessageDesc)entry;
                    // The cursor moves before the match test because a matched entry is removed
                    // from the list, after which its links cannot be followed.
                    entry = entry.prev(); // step before msgDesc may be removed

                    boolean noLocalOkay = true;
                    if (consumer.isNoLocal() && msgDesc.getHandler() == consumer.getHandler())
                        noLocalOkay = false;
                    if (consumer.selectorMatches(msgDesc) && noLocalOkay) {
                        _messages.remove(msgDesc);
                        DeliveryDesc delivery = new DeliveryDesc(consumer, msgDesc);
                        if (!isTemporary() && msgDesc.isPersistent())
                            delivery.setPersistent();
                        consumer.addMessage(delivery, null);
                    }
                }
            }
        }
        // Pending messages are delivered before the consumer joins the list, so a message cannot
        // reach it twice.
        super.addConsumer(consumer);
    }


    /**
     * Returns the messages consumers haven't taken, filtered by the
     * selector if one is given.
     */
    public Message[] getMessageList(String sel)
      throws JMSException
    {
        ArrayList msgs = new ArrayList();
        synchronized(this) {
            // The walk runs backward from the tail, so the array lists messages in reverse list
            // order.
            ListEntry curEntry = _messages.prev();
            MessageDesc curDesc;
            ASTNode selObj = null;
            try {
                // A null or empty selector means no filtering; a selector that fails to parse or
                // evaluate becomes a JMSException.
                if (null != sel && sel.length() > 0)
                    selObj = SelectorParser.parse(sel);

                for (; curEntry != _messages; curEntry = curEntry.prev()) {
                    curDesc = (MessageDesc)curEntry;
                    Message msg = curDesc.getMessage();
                    msg.readProperties();
                    if (null != selObj) { // filter using selector
                        if (selObj.eval(msg).getBoolean()) {
                            msgs.add(msg);
                        }
                    }
                    else
                        msgs.add(msg);
                }
            }
            catch ( SelectorException selEx )
            { throw new JMSException ( selEx.getMessage() ); }
        }

        Message[] result = new Message[msgs.size()];
        return (Message[])msgs.toArray ( result);
    }


    /**
     * Give consumers of this destination a chance to do destruction
     * processing.
     */
    public void destroy() throws JMSException {
        // nothing to do for queues
    }

}
