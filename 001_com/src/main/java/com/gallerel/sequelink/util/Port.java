/*
 * Thread message queue: send appends a message and wakes one waiting receiver, and recv removes
 * messages in arrival order, blocking while the queue is empty.
 */
package com.gallerel.sequelink.util;

/**
 * Simple message queue, used by InputDialog to pass the user's input.
 *
 * Tags: SequeLink, Java
 *
 **/


public class Port {

    MyVector queue = new MyVector();

    /**
     * Returned by the timed recv when nothing arrived, so a timeout can be told apart from a null
     * message.
     */
    public static final Object Empty = new Object();

    public synchronized boolean isEmpty() {
        return queue.isEmpty();
    }

    public synchronized Object recv() throws InterruptedException {
        while (queue.isEmpty()) wait();
        return queue.removeElementAt0();
    }

    public synchronized Object recv(long timeout) throws InterruptedException {
        if (!queue.isEmpty()) return queue.removeElementAt0();

        long now = System.currentTimeMillis();
        // t is the time elapsed, measured again after each wakeup, so an empty early wakeup waits
        // only for the rest: with a timeout of 1000 and a wakeup at 300 ms, the next wait is 700.
        for (long t = 0; t < timeout; t = System.currentTimeMillis() - now) {
            wait(timeout - t);
            if (!queue.isEmpty()) return queue.removeElementAt0();
        }
        return Empty;
    }

    public final void send() {
        send(null);
    }

    public synchronized void send(Object m) {
        queue.addElement(m);
        notify();
    }

}
