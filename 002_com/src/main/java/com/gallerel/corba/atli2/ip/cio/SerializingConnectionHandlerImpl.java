/*
 * Wraps a ConnectionHandler so that its notifications reach it one at a time, even when several
 * threads report events at once. The first caller to find no notification in progress becomes the
 * owner. It calls the wrapped handler outside the lock, then drains a FIFO queue of notifications
 * that other threads added meanwhile. Callers of set_connection, data_received and eof_received
 * need a WorkItem back, so they block on the handler's monitor until the owner has run their
 * entry. The other calls are queued and return at once.
 */
package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.corba.IT_ATLI2.ConnectionHandler;

/**
 * Example: thread A enters data_received and becomes owner; thread B calls closed, which is
 * queued, and B returns; thread C calls set_connection, which is queued, and C waits. When A's
 * wrapped call returns, A runs closed, then set_connection, stores C's WorkItem and wakes C. On
 * finding the queue empty, A clears the owner flag, so the next caller becomes owner itself.
 */
public class SerializingConnectionHandlerImpl
    extends    org.omg.CORBA.LocalObject
    implements ConnectionHandler
{
    // Constructors
    //
    public SerializingConnectionHandlerImpl(
        ConnectionHandler wrapped_handler
    ) {
        // Every notification reaches this handler either directly from the owning caller or later
        // from the queue, and only the current owner calls it, so this object never calls it from
        // two threads at once.
        m_wrapped_handler = wrapped_handler;

        // LinkedList keeps insertion order and entries are removed from the front, so queued
        // notifications run in the order they arrived.
        m_deferred_notifications = new java.util.LinkedList();
    }

    // Override java.lang.Object methods
    //
    public java.lang.String toString() {
        return "SerializingConnectionHandlerImpl[wrapped_handler=" +
            m_wrapped_handler + ']';
    }

    /**
     * Returns the handler itself, so the owner flag, the queue and each DeferredNotification's
     * result hand-off all share one monitor; the wait and notifyAll calls in both classes depend
     * on it being the same object.
     */
    final Object mutex() {
        return this;
    }

    /**
     * Returns the WorkItem the wrapped handler gives for the connection, or null if that call
     * throws. The caller either runs the call itself as owner or, when another notification is in
     * progress, queues it and blocks until the owner has run it.
     */
    public com.gallerel.corba.IT_WorkQueue.WorkItem set_connection(
        final com.gallerel.corba.IT_ATLI2.Connection con
    ) {
        com.gallerel.corba.IT_WorkQueue.WorkItem wi = null;

        boolean owner = false;
        // Testing and setting the flag under one lock lets only one thread win ownership at a
        // time; every other caller takes the queueing branch.
        synchronized(mutex()) {
            if (m_notification_in_progress) { // defer handling of notification
                DeferredNotification dn =
                    new DeferredNotification(
                        DeferredNotificationType.SET_CONNECTION, con
                    );

                m_deferred_notifications.add(dn);

                // wait releases the monitor so the owner can take entries and publish results.
                // notifyAll wakes every waiter, so each rechecks its own entry's flag. An
                // interrupt only resumes the wait.
                while (!dn.return_value_available()) {
                    try {
                        mutex().wait();
                    } catch (InterruptedException ie) {
                        // ignore
                    }
                }

                wi = dn.return_value();
            } else {
                // claim ownership
                m_notification_in_progress = true;
                owner = true;
            }
        }

        // The wrapped call runs outside the monitor so other threads can queue notifications while
        // it is underway; if it throws, wi stays null and null is returned.
        if (owner) {
            try {
                wi = m_wrapped_handler.set_connection(con);
            } catch (Exception e) {
            }

            // Handle any deferred notifications.
            complete_deferred_notifications();
        }

        return wi;
    }

    /**
     * Uses the same ownership and waiting scheme as set_connection, passing the buffer and the
     * earlier WorkItem through unchanged. The result is the wrapped handler's WorkItem, or null if
     * it throws.
     */
    public com.gallerel.corba.IT_WorkQueue.WorkItem data_received(
        final com.gallerel.corba.IT_Buffer.Buffer data,
        final com.gallerel.corba.IT_WorkQueue.WorkItem deferred_work
    ) {
        com.gallerel.corba.IT_WorkQueue.WorkItem wi = null;

        boolean owner = false;
        synchronized(mutex()) {
            if (m_notification_in_progress) { // defer handling of notification
                DeferredNotification dn =
                    new DeferredNotification(
                        DeferredNotificationType.DATA_RECEIVED,
                        data, deferred_work
                    );

                m_deferred_notifications.add(dn);

                while (!dn.return_value_available()) {
                    try {
                        mutex().wait();
                    } catch (InterruptedException ie) {
                        // ignore
                    }
                }

                wi = dn.return_value();
            } else {
                // claim ownership
                m_notification_in_progress = true;
                owner = true;
            }
        }

        if (owner) {
            try {
                wi = m_wrapped_handler.data_received(data, deferred_work);
            } catch (Exception e) {
            }

            // Handle any deferred notifications.
            complete_deferred_notifications();
        }

        return wi;
    }

    /**
     * Same scheme again with only the earlier WorkItem; a queued caller blocks until the owner has
     * delivered the end of input and stored the result.
     */
    public com.gallerel.corba.IT_WorkQueue.WorkItem eof_received(
        final com.gallerel.corba.IT_WorkQueue.WorkItem deferred_work
    ) {
        com.gallerel.corba.IT_WorkQueue.WorkItem wi = null;

        boolean owner = false;
        synchronized(mutex()) {
            if (m_notification_in_progress) { // defer handling of notification
                DeferredNotification dn =
                    new DeferredNotification(
                        DeferredNotificationType.EOF_RECEIVED, deferred_work
                    );

                m_deferred_notifications.add(dn);

                while (!dn.return_value_available()) {
                    try {
                        mutex().wait();
                    } catch (InterruptedException ie) {
                        // ignore
                    }
                }

                wi = dn.return_value();
            } else {
                // claim ownership
                m_notification_in_progress = true;
                owner = true;
            }
        }

        if (owner) {
            try {
                wi = m_wrapped_handler.eof_received(deferred_work);
            } catch (Exception e) {
            }

            // Handle any deferred notifications.
            complete_deferred_notifications();
        }

        return wi;
    }

    /**
     * Unlike the three WorkItem-returning methods, a caller that finds a notification in progress
     * only queues this one and returns at once. The state change then reaches the wrapped handler
     * later, in queue order, on the owner's thread.
     */
    public void receiving_state_changed(
        final boolean receive_enabled
    ) {
        boolean owner = false;
        synchronized(mutex()) {
            if (m_notification_in_progress) { // defer handling of notification
                DeferredNotification dn =
                    new DeferredNotification(
                        DeferredNotificationType.RECEIVING_STATE_CHANGED,
                        receive_enabled
                    );

                m_deferred_notifications.add(dn);
            } else {
                // claim ownership
                m_notification_in_progress = true;
                owner = true;
            }
        }

        if (owner) {
            try {
                m_wrapped_handler.receiving_state_changed(receive_enabled);
            } catch (Exception e) {
            }

            // Handle any deferred notifications.
            complete_deferred_notifications();
        }
    }

    /**
     * Queued without waiting when another notification is in progress; the entry holds the failure
     * data until the owner delivers it.
     */
    public void failed(
        final com.gallerel.corba.IT_ATLI2.FailureData failure_data
    ) {
        boolean owner = false;
        synchronized(mutex()) {
            if (m_notification_in_progress) { // defer handling of notification
                DeferredNotification dn =
                    new DeferredNotification(
                        DeferredNotificationType.FAILED, failure_data
                    );

                m_deferred_notifications.add(dn);
            } else {
                // claim ownership
                m_notification_in_progress = true;
                owner = true;
            }
        }

        if (owner) {
            try {
                m_wrapped_handler.failed(failure_data);
            } catch (Exception e) {
            }

            // Handle any deferred notifications.
            complete_deferred_notifications();
        }
    }

    /**
     * If deferred, the close is delivered only after every notification queued before it, since
     * the queue is drained front to back.
     */
    public void closed() {
        boolean owner = false;
        synchronized(mutex()) {
            if (m_notification_in_progress) { // defer handling of notification
                DeferredNotification dn =
                    new DeferredNotification(
                        DeferredNotificationType.CLOSED
                    );

                m_deferred_notifications.add(dn);
            } else {
                // claim ownership
                m_notification_in_progress = true;
                owner = true;
            }
        }

        if (owner) {
            try {
                m_wrapped_handler.closed();
            } catch (Exception e) {
            }

            // Handle any deferred notifications.
            complete_deferred_notifications();
        }
    }

    // Helpers
    //
    private void complete_deferred_notifications() {
        // Run by the owner after its own wrapped call. It loops until the queue is empty, taking
        // each entry under the monitor but calling the wrapped handler outside it.
        while (true) {
            DeferredNotification dn = null;
            synchronized(mutex()) {
                // Clearing the flag in the same locked block that finds the queue empty means a
                // notification arriving afterwards sees no owner and runs itself, so no entry is
                // left queued with no thread to drain it.
                if (m_deferred_notifications.size() > 0) {
                    // fetch next deferred notification
                    dn =
                        (DeferredNotification)
                            m_deferred_notifications.remove(0);
                } else {
                    // terminate deferred notification processing and
                    // relinquish ownership.
                    m_notification_in_progress = false;
                    break; // out of while(true)
                }
            }

            switch(dn.type()) {
                case DeferredNotificationType.SET_CONNECTION:
                    try {
                        dn.return_value(
                            m_wrapped_handler.set_connection(dn.handle_connection())
                        );
                    } catch (Exception e) {
                        // Storing null when the wrapped call throws still sets the available flag,
                        // so the caller blocked on this entry wakes and returns null.
                        dn.return_value(null);
                    }
                    break;
                case DeferredNotificationType.DATA_RECEIVED:
                    try {
                        dn.return_value(
                            m_wrapped_handler.data_received(
                                dn.buffer(), dn.deferred_work()
                            )
                        );
                    } catch (Exception e) {
                        dn.return_value(null);
                    }
                    break;
                case DeferredNotificationType.EOF_RECEIVED:
                    try {
                        dn.return_value(
                            m_wrapped_handler.eof_received(dn.deferred_work())
                        );
                    } catch (Exception e) {
                        dn.return_value(null);
                    }
                    break;
                case DeferredNotificationType.RECEIVING_STATE_CHANGED:
                    try {
                        m_wrapped_handler.receiving_state_changed(
                            dn.enabled()
                        );
                    } catch (Exception e) {
                    }
                    break;
                case DeferredNotificationType.FAILED:
                    try {
                        m_wrapped_handler.failed(
                            dn.failure_data()
                        );
                    } catch (Exception e) {
                    }
                    break;
                case DeferredNotificationType.CLOSED:
                    try {
                        m_wrapped_handler.closed();
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }

    // Member Data
    //
    private ConnectionHandler   m_wrapped_handler;

    /**
     * Set when a caller claims ownership and cleared only when complete_deferred_notifications
     * finds the queue empty; accessed only under mutex().
     */
    private boolean             m_notification_in_progress;
    /**
     * Holds DeferredNotification entries. Non-owners append to it and only the owner removes from
     * it, both under mutex().
     */
    private java.util.List      m_deferred_notifications;

    // Concrete nested classes
    //
    static interface DeferredNotificationType {
        /**
         * These codes are compared only as switch labels in complete_deferred_notifications; the
         * shown code never combines them as bits.
         */
        public static final int SET_CONNECTION = 0x00;
        public static final int DATA_RECEIVED  = 0x01;
        public static final int EOF_RECEIVED   = 0x02;
        public static final int RECEIVING_STATE_CHANGED = 0x04;
        public static final int FAILED         = 0x08;
        public static final int CLOSED         = 0x10;
    }

    /**
     * Records one queued notification: its type code, the arguments that type needs, and, for
     * WorkItem-returning types, a result slot filled by the owner and read by the blocked caller.
     * As an inner class, its mutex() is the enclosing handler's.
     */
    private class DeferredNotification {
        /**
         * Each constructor sets only the fields its notification type reads; the other fields keep
         * their defaults of null or false.
         */
        DeferredNotification(
            final int                      type,
            final com.gallerel.corba.IT_ATLI2.Connection con
        ) {
            m_type              = type;
            m_handle_connection = con;
        }

        DeferredNotification(
            final int                      type,
            final com.gallerel.corba.IT_Buffer.Buffer      data,
            final com.gallerel.corba.IT_WorkQueue.WorkItem deferred_work
        ) {
            m_type          = type;
            m_buffer        = data;
            m_deferred_work = deferred_work;
        }

        DeferredNotification(
            final int                      type,
            final com.gallerel.corba.IT_WorkQueue.WorkItem deferred_work
        ) {
            m_type          = type;
            m_deferred_work = deferred_work;
        }

        DeferredNotification(
            final int     type,
            final boolean enabled
        ) {
            m_type    = type;
            m_enabled = enabled;
        }

        DeferredNotification(
            final int                           type,
            final com.gallerel.corba.IT_ATLI2.FailureData failure_data
        ) {
            m_type         = type;
            m_failure_data = failure_data;
        }

        DeferredNotification(
            final int type
        ) {
            m_type         = type;
        }

        // Override java.lang.Object methods
        //
        public java.lang.String toString() {
            return "[DeferredNotification[type=" + m_type + ']';
        }

        // Access
        //
        final int type() {
            return m_type;
        }

        final com.gallerel.corba.IT_ATLI2.Connection handle_connection() {
            return m_handle_connection;
        }

        final boolean enabled() {
            return m_enabled;
        }

        final com.gallerel.corba.IT_Buffer.Buffer buffer() {
            return m_buffer;
        }

        final com.gallerel.corba.IT_WorkQueue.WorkItem  deferred_work() {
            return m_deferred_work;
        }

        final com.gallerel.corba.IT_ATLI2.FailureData failure_data() {
            return m_failure_data;
        }

        /**
         * Called by the owner once for each returning entry, with null if the wrapped call failed.
         * The value is written before the monitor is released, so the waiter, which reads it after
         * reacquiring that monitor, sees it.
         */
        void return_value(
            final com.gallerel.corba.IT_WorkQueue.WorkItem work_item
        ) {
            m_return_value = work_item;

            synchronized(mutex()) {
                m_return_value_available = true;
                // notifyAll is used because several callers may be waiting on the same monitor for
                // different entries.
                mutex().notifyAll();
            }
        }

        com.gallerel.corba.IT_WorkQueue.WorkItem return_value() {
            return m_return_value;
        }

        /**
         * The waiting caller reads this while holding mutex(), and it is set only under that
         * monitor.
         */
        boolean return_value_available() {
            return m_return_value_available;
        }

        // Member Data
        //
        private int       m_type;

        private com.gallerel.corba.IT_ATLI2.Connection  m_handle_connection;

        private boolean   m_enabled;
        private com.gallerel.corba.IT_Buffer.Buffer                 m_buffer;
        private com.gallerel.corba.IT_WorkQueue.WorkItem            m_deferred_work;
        private com.gallerel.corba.IT_ATLI2.FailureData             m_failure_data;

        /**
         * Filled only for SET_CONNECTION, DATA_RECEIVED and EOF_RECEIVED entries; no caller waits
         * on entries of the other types.
         */
        private com.gallerel.corba.IT_WorkQueue.WorkItem            m_return_value;
        private boolean                     m_return_value_available;
    }
}
