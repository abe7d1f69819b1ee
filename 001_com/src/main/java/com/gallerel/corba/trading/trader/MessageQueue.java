/*
 * Holds objects in a synchronized singly linked FIFO: enqueue appends at tail_ and wakes all
 * waiting threads, and dequeue blocks until an element arrives or deactivate is called. Once
 * deactivated, dequeue returns null at once, even if elements remain, which getEmpty still
 * reports.
 */
package com.gallerel.corba.trading.trader;

public class MessageQueue {

    private static class Element {
        public Object value;
        public Element next;

        public Element(Object val) {
            value = val;
            next = null;
        }
    }

    private boolean deactivated_ = false;
    private Element head_ = null;
    private Element tail_ = null;

    public MessageQueue() {
    }

    public synchronized void deactivate() {
        deactivated_ = true;
        notifyAll();
    }

    public synchronized Object dequeue() {
        Object result = null;
        // Null values are skipped, because popping one leaves result null and the loop keeps
        // going; an interrupt is ignored and the thread waits again.
        while ((result == null) && (deactivated_ == false)) {
            if (head_ != null) {
                result = head_.value;
                head_ = head_.next;
                if (head_ == null) {
                    tail_ = null;
                }
            } else {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // Do nothing.
                }
            }
        }
        return result;
    }

    public synchronized void enqueue(Object value) {
        Element elem = new Element(value);

        // An empty queue has both ends null, so its first element becomes both head_ and tail_.
        if (tail_ == null) {
            tail_ = elem;
            head_ = elem;
        } else {
            tail_.next = elem;
            tail_ = elem;
        }
        notifyAll();
    }

    public synchronized boolean getDeactivated() {
        return deactivated_;
    }

    public synchronized boolean getEmpty() {
        return head_ == null;
    }
}
