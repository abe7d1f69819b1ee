/*
 * Wraps a ListenHandler so that its notifications reach it strictly one at a time, whichever
 * threads raise them. The first caller to find no notification in progress becomes the owner,
 * calls the wrapped handler outside the lock, then runs every notification that others queued
 * meanwhile, in arrival order. connection_accepted must return a ConnectionHandler, so its queued
 * callers block on the handler's monitor until the owner stores one. The other notifications are
 * queued and their callers return at once.
 */
package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.corba.IT_ATLI2.ListenHandler;

/**
 * Example: thread A owns delivery inside accepting_state_changed; thread B's connection_accepted
 * is queued and B waits; thread C's closed is queued and C returns. A then runs B's accept, stores
 * its ConnectionHandler and wakes B, delivers the close, and on finding the queue empty releases
 * ownership.
 */
public class SerializingListenHandlerImpl
    extends    org.omg.CORBA.LocalObject
    implements ListenHandler
{
    // Constructors
    //
    public SerializingListenHandlerImpl(
        ListenHandler wrapped_handler
    ) {
        // Only the owning thread calls this handler, so this object never runs two of its methods
        // at once.
        m_wrapped_handler = wrapped_handler;

        // New entries go to the end and the owner takes from the front, which keeps notifications
        // in the order received.
        m_deferred_notifications = new java.util.LinkedList();
    }

    // Override java.lang.Object methods
    //
    public java.lang.String toString() {
        return "SerializingListenHandlerImpl[wrapped_handler=" +
            m_wrapped_handler + ']';
    }

    /**
     * Returns this handler, so owner flag, queue and result hand-off all synchronize on one
     * object, and the waits and notifyAll calls must use it.
     */
    final Object mutex() {
        return this;
    }

    /**
     * If delivery is busy, the listener is kept in a queued entry and set later on the owner's
     * thread; the caller does not wait.
     */
    public void set_listener(
        final com.gallerel.corba.IT_ATLI2.Listener listener
    ) {
        boolean owner = false;
        synchronized(mutex()) {
            if (m_notification_in_progress) { // defer handling of notification
                DeferredNotification dn =
                    new DeferredNotification(
                        DeferredNotificationType.SET_LISTENER, listener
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
                m_wrapped_handler.set_listener(listener);
            } catch (Exception e) {
            }

            // Handle any deferred notifications.
            complete_deferred_notifications();
        }
    }

    /**
     * Returns the ConnectionHandler produced by the wrapped handler for the accepted connection,
     * or null if that call throws. A caller that is not owner queues the addresses and blocks
     * until the owner has stored its result.
     */
    public com.gallerel.corba.IT_ATLI2.ConnectionHandler connection_accepted(
        final com.gallerel.corba.IT_ATLI2.Address local_address,
        final com.gallerel.corba.IT_ATLI2.Address remote_address
    ) {
        com.gallerel.corba.IT_ATLI2.ConnectionHandler conn_handler = null;

        boolean owner = false;
        synchronized(mutex()) {
            if (m_notification_in_progress) { // defer handling of notification
                DeferredNotification dn =
                    new DeferredNotification(
                        DeferredNotificationType.CONNECTION_ACCEPTED,
                        local_address, remote_address
                    );

                m_deferred_notifications.add(dn);

                // Waiting gives up the monitor so the owner can publish results; every waiter is
                // woken by notifyAll and rechecks its own entry. Interrupts only resume the wait.
                while (!dn.return_value_available()) {
                    try {
                        mutex().wait();
                    } catch (InterruptedException ie) {
                        // ignore
                    }
                }

                conn_handler = dn.return_value();
            } else {
                // claim ownership
                m_notification_in_progress = true;
                owner = true;
            }
        }

        // Called without the lock so other threads can queue while it runs; on an exception
        // conn_handler stays null.
        if (owner) {
            try {
                conn_handler =
                    m_wrapped_handler.connection_accepted(
                        local_address, remote_address
                    );
            } catch (Exception e) {
            }

            // Handle any deferred notifications.
            complete_deferred_notifications();
        }

        return conn_handler;
    }

    /**
     * A deferred change of accepting state is applied later on the owner's thread, after the
     * entries ahead of it.
     */
    public void accepting_state_changed(
        final boolean accept_enabled
    ) {
        boolean owner = false;
        synchronized(mutex()) {
            if (m_notification_in_progress) { // defer handling of notification
                DeferredNotification dn =
                    new DeferredNotification(
                        DeferredNotificationType.ACCEPTING_STATE_CHANGED,
                        accept_enabled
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
                m_wrapped_handler.accepting_state_changed(accept_enabled);
            } catch (Exception e) {
            }

            // Handle any deferred notifications.
            complete_deferred_notifications();
        }
    }

    /**
     * Queued without waiting when delivery is busy; the entry keeps the failure data for the
     * owner.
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
     * A deferred close follows every notification queued before it.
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
        // Run by the owner after its own call. It empties the queue entry by entry, dropping the
        // lock around each wrapped call.
        while (true) {
            DeferredNotification dn = null;
            synchronized(mutex()) {
                // Resetting the flag in the same locked block that sees the queue empty ensures
                // each later caller either gets drained here or becomes owner itself.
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
                case DeferredNotificationType.SET_LISTENER:
                    try {
                        m_wrapped_handler.set_listener(dn.handle_listener());
                    } catch (Exception e) {
                    }
                    break;
                case DeferredNotificationType.CONNECTION_ACCEPTED:
                    try {
                        dn.return_value(
                            m_wrapped_handler.connection_accepted(
                                dn.local_address(), dn.remote_address()
                            )
                        );
                    } catch (Exception e) {
                        // Publishing null on failure still marks the result available, so the
                        // blocked connection_accepted caller wakes and returns null.
                        dn.return_value(null);
                    }
                    break;
                case DeferredNotificationType.ACCEPTING_STATE_CHANGED:
                    try {
                        m_wrapped_handler.accepting_state_changed(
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
    private ListenHandler       m_wrapped_handler;

    /**
     * Marks that a caller owns delivery; cleared only when the queue is found empty, always under
     * mutex().
     */
    private boolean             m_notification_in_progress;
    /**
     * Holds DeferredNotification entries, added by non-owners and removed by the owner, both under
     * mutex().
     */
    private java.util.List      m_deferred_notifications;

    // Concrete nested classes
    //
    static interface DeferredNotificationType {
        /**
         * These codes serve only as switch labels when deferred notifications are delivered.
         */
        public static final int SET_LISTENER       = 0x00;
        public static final int CONNECTION_ACCEPTED   = 0x01;
        public static final int ACCEPTING_STATE_CHANGED = 0x04;
        public static final int FAILED             = 0x08;
        public static final int CLOSED             = 0x10;
    }

    /**
     * Holds one deferred notification's type and arguments, plus for CONNECTION_ACCEPTED a
     * ConnectionHandler result slot and a flag that the blocked caller waits on; mutex() here is
     * the enclosing handler.
     */
    private class DeferredNotification {
        /**
         * Constructors set only the fields their type uses; the rest stay null or false.
         */
        DeferredNotification(
            final int                                   type,
            final com.gallerel.corba.IT_ATLI2.Listener                listener
        ) {
            m_type            = type;
            m_handle_listener = listener;
        }

        DeferredNotification(
            final int                                 type,
            final com.gallerel.corba.IT_ATLI2.Address                 local_address,
            final com.gallerel.corba.IT_ATLI2.Address                 remote_address
        ) {
            m_type           = type;
            m_local_address  = local_address;
            m_remote_address = remote_address;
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
            m_type = type;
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

        final com.gallerel.corba.IT_ATLI2.Listener handle_listener() {
            return m_handle_listener;
        }

        final boolean enabled() {
            return m_enabled;
        }

        final com.gallerel.corba.IT_ATLI2.Address local_address() {
            return m_local_address;
        }

        final com.gallerel.corba.IT_ATLI2.Address remote_address() {
            return m_remote_address;
        }

        final com.gallerel.corba.IT_ATLI2.FailureData failure_data() {
            return m_failure_data;
        }


        /**
         * The value is written before the monitor is released, so the waiting caller, which reads
         * it after reacquiring that monitor, sees it; the flag and wake-up happen under the same
         * lock.
         */
        void return_value(
            final com.gallerel.corba.IT_ATLI2.ConnectionHandler return_value
        ) {
            m_return_value = return_value;

            synchronized(mutex()) {
                m_return_value_available = true;
                // Wakes all waiters because several connection_accepted callers may be blocked at
                // once for different entries.
                mutex().notifyAll();
            }
        }

        com.gallerel.corba.IT_ATLI2.ConnectionHandler    return_value() {
            return m_return_value;
        }

        boolean return_value_available() {
            return m_return_value_available;
        }



        // Member Data
        //
        private int                         m_type;

        private com.gallerel.corba.IT_ATLI2.Listener                m_handle_listener;

        private boolean                     m_enabled;
        private com.gallerel.corba.IT_ATLI2.Address                 m_local_address;
        private com.gallerel.corba.IT_ATLI2.Address                 m_remote_address;
        private com.gallerel.corba.IT_ATLI2.FailureData             m_failure_data;

        /**
         * Set only for CONNECTION_ACCEPTED entries; no caller waits on entries of other types.
         */
        private com.gallerel.corba.IT_ATLI2.ConnectionHandler       m_return_value;
        private boolean                     m_return_value_available;
    }
}
