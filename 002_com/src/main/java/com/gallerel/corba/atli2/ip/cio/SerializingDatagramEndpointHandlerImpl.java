/*
 * Wraps a DatagramEndpointHandler so that its notifications reach it one at a time across threads.
 * A caller that finds no notification in progress claims ownership, calls the wrapped handler
 * without holding the lock, and then drains a FIFO queue of notifications that other threads added
 * meanwhile. Only datagram_received needs a result, so only its queued callers block on the
 * handler's monitor until the owner stores their WorkItem. Set-endpoint, state-change, failure and
 * close notifications are queued and their callers return at once.
 */
package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.corba.IT_ATLI2.DatagramEndpointHandler;

/**
 * Example: thread A is owner inside datagram_received; thread B calls failed, which is queued, and
 * B returns; thread C calls datagram_received, which is queued, and C waits. After A's own call, A
 * delivers the failure, then C's datagram, hands C its WorkItem and, finding the queue empty,
 * gives up ownership.
 */
public class SerializingDatagramEndpointHandlerImpl
    extends    org.omg.CORBA.LocalObject
    implements DatagramEndpointHandler
{
    // Constructors
    //
    public SerializingDatagramEndpointHandlerImpl(
        DatagramEndpointHandler wrapped_handler
    ) {
        // Only the current owner calls this handler, so this object never calls it from two
        // threads at once.
        m_wrapped_handler = wrapped_handler;

        // Appended at the end and removed from the front, which keeps deferred notifications in
        // arrival order.
        m_deferred_notifications = new java.util.LinkedList();
    }

    // Override java.lang.Object methods
    //
    public java.lang.String toString() {
        return "SerializingDatagramEndpointHandlerImpl[wrapped_handler=" +
            m_wrapped_handler + ']';
    }

    /**
     * Returns the handler itself; the owner flag, the queue and each DeferredNotification's result
     * hand-off share this one monitor.
     */
    final Object mutex() {
        return this;
    }

    /**
     * When another notification is in progress, the new endpoint is stored in a queued entry and
     * handed to the wrapped handler later on the owner's thread, and this caller does not wait.
     */
    public void set_datagram_endpoint(
        final com.gallerel.corba.IT_ATLI2.DatagramEndpoint endpoint
    ) {
        boolean owner = false;
        // Checking and claiming the flag under one lock makes exactly one caller the owner; the
        // rest defer.
        synchronized(mutex()) {
            if (m_notification_in_progress) { // defer handling of notification
                DeferredNotification dn =
                    new DeferredNotification(
                        DeferredNotificationType.SET_ENDPOINT, endpoint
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
                m_wrapped_handler.set_datagram_endpoint(endpoint);
            } catch (Exception e) {
            }

            // Handle any deferred notifications.
            complete_deferred_notifications();
        }
    }

    /**
     * Returns the WorkItem the wrapped handler produces for the datagram, or null if that call
     * throws. The buffer, remote address and earlier WorkItem are passed through unchanged, either
     * directly by the owner or from a queued entry.
     */
    public com.gallerel.corba.IT_WorkQueue.WorkItem datagram_received(
        final com.gallerel.corba.IT_Buffer.Buffer                 data,
        final com.gallerel.corba.IT_ATLI2.Address                 remote_address,
        final com.gallerel.corba.IT_WorkQueue.WorkItem deferred_work
    ) {
        com.gallerel.corba.IT_WorkQueue.WorkItem wi = null;

        boolean owner = false;
        synchronized(mutex()) {
            if (m_notification_in_progress) { // defer handling of notification
                DeferredNotification dn =
                    new DeferredNotification(
                        DeferredNotificationType.DATAGRAM_RECEIVED,
                        data, remote_address, deferred_work
                    );

                m_deferred_notifications.add(dn);

                // The monitor is released while waiting so the owner can publish results. Since
                // notifyAll wakes all waiters, each checks its own entry again. An interrupt only
                // resumes the wait.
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

        // The wrapped call runs outside the monitor so that other threads can keep queueing; if it
        // throws, wi stays null.
        if (owner) {
            try {
                wi =
                    m_wrapped_handler.datagram_received(
                        data, remote_address, deferred_work
                    );
            } catch (Exception e) {
            }

            // Handle any deferred notifications.
            complete_deferred_notifications();
        }

        return wi;
    }

    /**
     * A queued state change is delivered after the notifications ahead of it, and its caller does
     * not wait.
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
     * Deferred without waiting when another notification is in progress; the failure data travels
     * in the entry.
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
     * A deferred close runs only after every notification queued before it.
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
        // Runs only on the owner's thread after its own wrapped call. Entries are taken under the
        // monitor, but the wrapped handler is called outside it so new entries can still arrive.
        while (true) {
            DeferredNotification dn = null;
            synchronized(mutex()) {
                // The emptiness check and the flag reset happen under one lock, so a later caller
                // either has its entry drained here or finds no owner and becomes owner itself.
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
                case DeferredNotificationType.SET_ENDPOINT:
                    try {
                        // No caller waits on a SET_ENDPOINT entry, so no result is stored for it.
                        m_wrapped_handler.set_datagram_endpoint(
                            dn.handle_datagram_endpoint()
                        );
                    } catch (Exception e) {
                    }
                    break;
                case DeferredNotificationType.DATAGRAM_RECEIVED:
                    try {
                        dn.return_value(
                            m_wrapped_handler.datagram_received(
                                dn.buffer(), dn.remote_address(), dn.deferred_work()
                            )
                        );
                    } catch (Exception e) {
                        // Null is still published on failure so the blocked datagram_received
                        // caller wakes.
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
    private DatagramEndpointHandler    m_wrapped_handler;

    /**
     * True while some caller owns delivery; read and written only under mutex().
     */
    private boolean             m_notification_in_progress;
    /**
     * Holds DeferredNotification entries, appended by non-owners and removed only by the owner,
     * both under mutex().
     */
    private java.util.List      m_deferred_notifications;

    // Concrete nested classes
    //
    static interface DeferredNotificationType {
        /**
         * These codes are only switch labels in complete_deferred_notifications.
         */
        public static final int SET_ENDPOINT   = 0x00;
        public static final int DATAGRAM_RECEIVED = 0x01;
        public static final int RECEIVING_STATE_CHANGED = 0x04;
        public static final int FAILED         = 0x08;
        public static final int CLOSED         = 0x10;
    }

    /**
     * Holds one queued notification's type, its arguments and, for DATAGRAM_RECEIVED, a result
     * slot with an availability flag; its mutex() resolves to the enclosing handler.
     */
    private class DeferredNotification {
        /**
         * Each constructor fills only the fields its type reads; the others keep their defaults of
         * null or false.
         */
        DeferredNotification(
            final int                                 type,
            final com.gallerel.corba.IT_ATLI2.DatagramEndpoint      datagram_endpoint
        ) {
            m_type                     = type;
            m_handle_datagram_endpoint = datagram_endpoint;
        }

        DeferredNotification(
            final int                                 type,
            final com.gallerel.corba.IT_Buffer.Buffer                 data,
            final com.gallerel.corba.IT_ATLI2.Address                 remote_address,
            final com.gallerel.corba.IT_WorkQueue.WorkItem            deferred_work
        ) {
            m_type           = type;
            m_buffer         = data;
            m_remote_address = remote_address;
            m_deferred_work  = deferred_work;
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

        final com.gallerel.corba.IT_ATLI2.DatagramEndpoint handle_datagram_endpoint() {
            return m_handle_datagram_endpoint;
        }

        final boolean enabled() {
            return m_enabled;
        }

        final com.gallerel.corba.IT_Buffer.Buffer buffer() {
            return m_buffer;
        }

        final com.gallerel.corba.IT_ATLI2.Address remote_address() {
            return m_remote_address;
        }

        final com.gallerel.corba.IT_WorkQueue.WorkItem  deferred_work() {
            return m_deferred_work;
        }

        final com.gallerel.corba.IT_ATLI2.FailureData failure_data() {
            return m_failure_data;
        }

        /**
         * The value is written before the monitor is released, so the waiting caller sees it after
         * reacquiring the monitor; the flag and notifyAll are set under that same lock.
         */
        void return_value(
            final com.gallerel.corba.IT_WorkQueue.WorkItem work_item
        ) {
            m_return_value = work_item;

            synchronized(mutex()) {
                m_return_value_available = true;
                mutex().notifyAll();
            }
        }

        com.gallerel.corba.IT_WorkQueue.WorkItem return_value() {
            return m_return_value;
        }

        /**
         * The waiting caller reads this while holding mutex().
         */
        boolean return_value_available() {
            return m_return_value_available;
        }

        // Member Data
        //
        private int                 m_type;

        private com.gallerel.corba.IT_ATLI2.DatagramEndpoint  m_handle_datagram_endpoint;

        private boolean                     m_enabled;
        private com.gallerel.corba.IT_Buffer.Buffer                 m_buffer;
        private com.gallerel.corba.IT_ATLI2.Address                 m_remote_address;
        private com.gallerel.corba.IT_WorkQueue.WorkItem            m_deferred_work;
        private com.gallerel.corba.IT_ATLI2.FailureData             m_failure_data;

        /**
         * Set only for DATAGRAM_RECEIVED entries.
         */
        private com.gallerel.corba.IT_WorkQueue.WorkItem            m_return_value;
        private boolean                     m_return_value_available;
    }
}
