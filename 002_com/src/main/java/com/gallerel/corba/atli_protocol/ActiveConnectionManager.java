package com.gallerel.corba.atli_protocol;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 *  Keeps track of open and idle connections and applies connection limits.
 */
public final class ActiveConnectionManager implements ConnectionManager
{
    /**
     * Constructor
     * @param hard_limit the hard limit. The connection manager will never allow more than this limit
     * to be reached, unless the limit is UNLIMITED_CONNECTIONS.
     * @param soft_limit the soft limit. Once the soft limit is reached, each newly created
     * connection causes another connection to be reaped, preferring idle ones.
     */
    public ActiveConnectionManager (final int hard_limit, final int soft_limit)
    {
        // A limit equal to Integer.MAX_VALUE disables that limit.
        m_hard_limit = hard_limit;
        m_soft_limit = soft_limit;
        m_connection_permits_outstanding = 0;
        m_connection_permits_available = 0;
        m_open_connections = new LinkedList();
        m_idle_connections = new LinkedList();
        m_waiting_callbacks = new LinkedList();
    }

    public String toString()
    {
        return "ActiveConnectinManager";
    }

    /**
     * All internal minipulation and communications with the connection manager must
     * take place with this object is locked.
     * @return this (the mutex object)
     */
    final Object mutex()
    {
        // The lock is this object, so outside code synchronizing on mutex() excludes all manager
        // updates.
        return this;
    }

    /**
     * Called after a new connection has been created.
     */
    public void connection_created(final ManagedConnection connection)
    {
        ManagedConnection victim = null;

        synchronized(mutex()) {
            // The count still includes the permit this connection used. For example, with soft
            // limit 10, 9 open and 1 outstanding permit, 10 >= 10 picks a victim.
            if (soft_limit_reached()) {
                // need to kill off another connection
                victim = get_victim_connection();
            }
            // The permit taken in ok_to_connect_now() is consumed here, and only here, so open
            // plus outstanding stays the same.
            m_connection_permits_outstanding--;
            m_open_connections.add(connection);
        }

        // reap() runs outside the lock, so the victim can call back into this manager while it
        // reaps.
        if (victim != null) {
            // Make the victim connection reap itself...
            victim.reap();
        }
    }

    /**
     * Called when a connection permit was not used to create a connection.
     * The permit is passed on to the waiting callbacks until one of them accepts it,
     * no callback is waiting or no new connections are permitted.
     */
    public void connection_permit_unused()
    {
        ConnectionAvailableCallback callback = null;
        boolean connection_allowed = false;
        // Repeats until a callback accepts the permit; each round rechecks the queue and the
        // limits under the lock, but calls the callback outside it.
        while (!connection_allowed) {
            synchronized (mutex()) {
                if (m_waiting_callbacks.isEmpty() || !permit_new_connections()) {
                    // no-one waiting, or we have not more permits remaining
                    return;
                } else {
                    callback = (ConnectionAvailableCallback)m_waiting_callbacks.removeFirst();
                }
            }
            // tell the callback that a connection is now allowed...
            connection_allowed = callback.connection_allowed();
        }
    }

    /**
     * Called when a connection is closed.
     */
    public void connection_closed(final ManagedConnection connection)
    {
        boolean connection_permit_is_unused = false;
	Object callback = null;

        synchronized(mutex()) {
            // Removing a connection that is not in a list leaves that list unchanged.
            m_idle_connections.remove(connection);
            m_open_connections.remove(connection);
            // Freed room is handed to a waiting callback, not left unused.
            if (!m_waiting_callbacks.isEmpty() && permit_new_connections()) {
                connection_permit_is_unused = true;
            }
        }

        // call this outside the synch block
        if (connection_permit_is_unused) {
            connection_permit_unused(); // this will do the right thing and unleash the waiting callback
        }
    }

    /**
     * Called when a connection goes from the idle state to the busy state.
     */
    public void connection_busy(final ManagedConnection connection)
    {
        if (connection != null) {
            synchronized(mutex()) {
                m_idle_connections.remove(connection);
            }
        }
    }

    /**
      * Called when a connection goes from the busy state to the idle state.
      */
    public void connection_idle(final ManagedConnection connection)
    {
        if (connection != null) {
            synchronized(mutex()) {
                // Only open connections are marked idle, and only once, so a closed connection is
                // never offered as a victim.
                if (!m_idle_connections.contains(connection) && m_open_connections.contains(connection)) {
                    m_idle_connections.add(connection);
                }
            }
        }
    }

    /**
      * Requests a call to connection_allowed() when a new connection is allowed.
      * If the current limits allow a new connection, connection_allowed() is called
      * immediately with the calling thread; otherwise the callback is queued and
      * called once a connection permit becomes available.
      * If connection_allowed() returns false, the permit is passed on to the next
      * waiting callback.
      */
     public void callback_when_connection_allowed(final ConnectionAvailableCallback callback)
     {
         boolean permit_now = true;
         synchronized(mutex()) {
             // A callback is queued only when there is no room; otherwise it runs on this thread,
             // and a false return passes the permit on.
             if (!permit_new_connections()) {
                 permit_now = false;
                 m_waiting_callbacks.add(callback);
             }
         }
         if (permit_now && !callback.connection_allowed()) {
             connection_permit_unused();
         }
     }

    public boolean ok_to_connect_now()
    {
        synchronized(mutex()) {
            // increment the permit count.
            m_connection_permits_outstanding++;
            // The check includes the permit just added. With hard limit 5 and 4 open, 4 + 1 >= 5
            // refuses; with 3 open it allows.
            return !hard_limit_reached();
        }
    }

    // IMPLEMENTATION

    /**
     * A constant, which is used when we don't want to apply a particular limit
     */
    private static final long UNLIMITED_CONNECTIONS = Integer.MAX_VALUE;

    /**
     *  List of open connections
     */
    private LinkedList m_open_connections;

    /**
     *  List of open connections which are idle
     */
    private LinkedList m_idle_connections;

    /**
     *  List of callbacks waiting for a new connection to become avaible
     */
     private LinkedList m_waiting_callbacks;

    /**
     * hard limit
     */
    private int m_hard_limit;

    /**
     * soft limit
     */
    private int m_soft_limit;

    /**
      * number of permits outstanding
      */
    private int m_connection_permits_outstanding;

    /**
      * number of permits available
      */
    private int m_connection_permits_available;

    /**
     * Helper method to determine if the hard limit has been reached,
     * ensure that a lock on the connection pool has been acquired
     * before calling
     * @return true if the hard limit is not UNLIMITED_CONNECTIONS and the number of open connections
     * plus the outstanding connection permits is >= the hard limit.
     */
    protected boolean hard_limit_reached()
    {
         // Caller must hold mutex(). For example, hard limit 5 with 3 open and 2 outstanding gives
         // 5 >= 5, reached.
         return m_hard_limit == UNLIMITED_CONNECTIONS ? false : m_open_connections.size() + m_connection_permits_outstanding >= m_hard_limit;
    }

    /**
     * Helper method to determine if it is ok to create new connections
     * @return true if hard limit is UNLIMITED_CONNECTIONS or if the number of open connections + the outstanding connections permits + 1 is smaller than the hard limit.
     */
     protected boolean permit_new_connections()
     {
         // The +1 leaves room for the permit about to be taken: hard limit 5 with 3 open and 0
         // outstanding gives 4 < 5, permitted; with 4 open it does not.
         return m_hard_limit == UNLIMITED_CONNECTIONS ? true : m_open_connections.size() + m_connection_permits_outstanding + 1 < m_hard_limit;
     }


     /**
      * Helper method to determine if the soft limit has been reached,
      * ensure that a lock on the connection pool has been acquired
      * before calling
      * @return true if the soft limit is not UNLIMITED_CONNECTIONS and the number of open connections
      * plus the outstanding connection permits is >= the soft limit.
      */
     protected boolean soft_limit_reached()
     {
          return m_soft_limit == UNLIMITED_CONNECTIONS ? false : m_open_connections.size() + m_connection_permits_outstanding >= m_soft_limit;
     }

    /**
     * Helper method to determine which connection to de-activate when exceeding the soft limit.
     * ensure that a lock on the connection pool has been acquired
     * before calling
     * @return the connection to de-activate
     */
    private ManagedConnection get_victim_connection()
    {
        ManagedConnection result = null;

        // The lock is reentrant, so callers already holding mutex() do not block.
        synchronized(mutex()) {
            // attempty to de-activate an idle connection...
            if (!m_idle_connections.isEmpty()) {
                ListIterator i = m_idle_connections.listIterator(0);
                while (i.hasNext()) {
                    ManagedConnection c = (ManagedConnection)i.next();
                    if (!c.is_reaping()) {  // Skip connections which are already being reaped...
                        result = c;
                        break;
                    }
                }
            }
            // If there are no idle connections, de-activate a busy one
            else if (!m_open_connections.isEmpty()) {
                ListIterator i = m_open_connections.listIterator(0);
                while (i.hasNext()) {
                    ManagedConnection c = (ManagedConnection)i.next();
                    if (!c.is_reaping()) { // Skip connections which are already being reaped...
                        result = c;
                        break;
                    }
                }
            }
        }

        return result;
    }
}
