/*
 * Accepts incoming connections and, for those accepted on the node loopback address, creates a
 * handler that watches the connection and records it in a table keyed by the accepted port.
 * wait_for_connection blocks on that table until an entry for a given port appears or its retry
 * count runs out. When a recorded connection reaches end of file, fails or closes, its callback
 * removes the table entry, but only if the entry still belongs to that connection's handler. The
 * table object itself is the monitor for all of this, separate from the handler's own lock on the
 * listener field.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2.ListenHandler;
import com.gallerel.corba.IT_ATLI2.Listener;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.IPAddressHelper;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_NodeDaemon.ProcessMonitorCallback;
import com.gallerel.corba.IT_WorkQueue.WorkItem;

import java.util.HashMap;

import org.omg.CORBA.LocalObject;

/*
 * Accepts node daemon connections on the node loopback address and
 * records them by port so that callers can wait for them.
 */

final class ListenHandlerImpl extends LocalObject
                              implements ListenHandler
{
    /**
     * Set by set_listener and cleared when listening fails or closes, always under this handler's
     * lock.
     */
    private Listener m_listener;
    /**
     * Maps a Short port to its ConnectionInfo; guarded by synchronizing on the map itself, not on
     * this handler.
     */
    private HashMap m_table;

    ListenHandlerImpl() {
        m_table = new HashMap();
    }

    /** ListenHandler (parent LocalObject) interface */

    public synchronized void set_listener(Listener listener) {
        m_listener = listener;
    }

    public ConnectionHandler connection_accepted(Address address,
                                                 Address accept_address) {
        ConnectionHandler handler = null;
        IPAddress ipaddr = IPAddressHelper.narrow(accept_address);
        // Only IP addresses on the node loopback get a handler; any other accept returns a null
        // handler and records nothing.
        if (ipaddr != null && ipaddr.is_node_loopback()) {
            Short port = new Short(ipaddr.port());
            Callback callback =
                new Callback(port, m_table);
            handler = new ConnectionHandlerImpl(callback, "node daemon");
            // The callback needs its handler to check on exit whether the table entry is still
            // this connection's; it is set after construction because each refers to the other.
            callback.m_handler = handler;
            synchronized(m_table) {
                // A later connection on the same port replaces the earlier entry; notifyAll wakes
                // waiters in wait_for_connection so they recheck the table.
                m_table.put(port, new ConnectionInfo(handler));
                m_table.notifyAll();
            }

        }
        return handler;
    }

    public void accepting_state_changed(boolean backpressured) {}

    public synchronized void failed(FailureData failure) {
        m_listener = null;
    }

    public synchronized void closed() {
        m_listener = null;
    }

    /**
     * Returns true once the port has an entry with a handler. Trace: count starts at 0 and is
     * tested after each wait, returning false when it was 15, so at most 16 waits of up to 2000
     * ms, about 32 seconds if nobody notifies.
     */
    protected boolean wait_for_connection(String name, short port) {
        Short port_obj = new Short(port);
        int count = 0;
        synchronized(m_table) {
            for (;;) {
                if (m_table.containsKey(port_obj)) {
                    ConnectionInfo info =
                        (ConnectionInfo) m_table.get(port_obj);
                    return (info.connection != null);
                }
                // wait releases the table monitor so connection_accepted can insert the entry; an
                // interrupt or a wakeup for another port still uses up one attempt.
                try { m_table.wait(2000); } catch (InterruptedException ex) {}
                if (count++ == 15) {
                    return (false);
                }
            }
        }
    }

    /*
     * Watches a single node daemon connection and reports the process
     * as exited to the callback once the connection ends.
     */

    private static final class ConnectionHandlerImpl extends LocalObject
                                                     implements ConnectionHandler
     {
        private ProcessMonitorCallback m_callback;
        private Connection m_connection;
        private String m_procname;

        ConnectionHandlerImpl(ProcessMonitorCallback callback,
                              String procname) {
            m_procname = procname;
            m_callback = callback;
        }

        /** ConnectionHandler (parent LocalObject) interface */

        public WorkItem set_connection(Connection c) {
            m_connection = c;
            return (null);
        }

        /**
         * Incoming data is not inspected; the work item passes through unchanged.
         */
        public WorkItem data_received(Buffer data, WorkItem wi) {
            return (wi);
        }

        /**
         * End of file, failure and close all report the same name, so the entry is removed
         * whichever way the connection ends; a later report finds no matching entry and removes
         * nothing.
         */
        public synchronized WorkItem eof_received(WorkItem wi) {
            m_connection = null;
            if (m_callback != null) {
                m_callback.process_exited(m_procname);
            }
            return (wi);
        }

        public void receiving_state_changed(boolean backpressured) {}

        public synchronized void failed(FailureData failure) {
            m_connection = null;
            if (m_callback != null) {
                m_callback.process_exited(m_procname);
            }
        }

        public synchronized void closed() {
            m_connection = null;
            if (m_callback != null) {
                m_callback.process_exited(m_procname);
            }
        }
    }

    /**
     * Table value; connection is the handler that accepted on that port.
     */
    private static final class ConnectionInfo
    {
        public ConnectionHandler connection;
        public String node_daemon_name;

        ConnectionInfo(ConnectionHandler h) {
            connection = h;
        }
    }


    private static final class Callback extends LocalObject
                                        implements ProcessMonitorCallback
    {
        private HashMap m_table;
        private Short m_port;
        private ConnectionHandler m_handler;

        Callback (Short port, HashMap table) {
            m_table = table;
            m_port = port;
        }

        public void process_exited(String name) {
            synchronized (m_table) {
                ConnectionInfo info = (ConnectionInfo) m_table.get(m_port);
                // The identity check keeps a stale connection's exit from removing an entry that a
                // newer connection on the same port has replaced.
                if (info != null && info.connection == m_handler) {
                    m_table.remove(m_port);
                }
            }
        }
    }


}
