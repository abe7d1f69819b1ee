/*
 * Keeps per-process state for a persistent server and answers queries about it. For each ORB name,
 * it records whether that ORB may activate and which endpoints have been activated in it. The
 * constructor opens a TCP listener on the node's any address through the IP transport and records
 * its port. get_active_state can first wait, through the listen handler, for a connection
 * identified as "orb.domain" before it snapshots the table. activate_endpoints resolves the
 * adapter path inside each object key, starting from the root POA. The table methods are
 * synchronized on the instance so that reads and updates do not interleave, and
 * connection_shutdown releases the listener resources.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.Listener;
import com.gallerel.corba.IT_ATLI2.Pool;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.IPAddressHelper;
import com.gallerel.corba.IT_ATLI2_IP.IPTransport;
import com.gallerel.corba.IT_ATLI2_IP.IPTransportHelper;
import com.gallerel.corba.IT_ATLI2_IP.TCPListenerSettings;
import com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNoActivatorInORB;
import com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNotFound;
import com.gallerel.corba.IT_PersistentServer.DaemonMonitoringConnectionNotExist;
import com.gallerel.corba.IT_PersistentServer.EndpointReplica;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessDynamicStatePOA;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.IT_WorkQueue.WorkQueueHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAOperations;
import org.omg.PortableServer.POAPackage.AdapterNonExistent;

/**
 * Per-process dynamic state of the persistent server, backed by the POA.
 */
final class ProcessDynamicStateImpl extends ProcessDynamicStatePOA
{
    public POA
    _default_POA()
    {
        // If the RootPOA lookup raises InvalidName, obj stays null and is passed to narrow
        // unchanged.
        org.omg.CORBA.Object obj = null;

        try {
            obj = m_orb.resolve_initial_references("RootPOA");
        } catch(InvalidName ex) {

        }

        return POAHelper.narrow(obj);
    }

    public synchronized com.gallerel.corba.IT_PersistentServer.ORB[]
    get_active_state
    (
        String orb_name,
        String domain,
        short timeout
    )
        throws DaemonMonitoringConnectionNotExist
    {
        // A timeout of zero skips the wait entirely. If the constructor failed to create the
        // listen handler, wait_for_connection returns false, so any nonzero timeout then throws.
        if (timeout != 0 && !wait_for_connection(orb_name, domain, timeout))
            throw new DaemonMonitoringConnectionNotExist();

        // The array is sized from the table and filled in HashMap iteration order, which is
        // unspecified. Callers should not rely on the order of ORBs.
        com.gallerel.corba.IT_PersistentServer.ORB[] ret =
            new com.gallerel.corba.IT_PersistentServer.ORB[m_orb_table.size()];
        int i = 0;

        Set s = m_orb_table.entrySet();
        Iterator it = s.iterator();
        while(it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            ret[i] = new com.gallerel.corba.IT_PersistentServer.ORB();
            ret[i].name = (String)entry.getKey();
            OrbInfo oi = (OrbInfo)entry.getValue();
            ret[i].can_activate = oi.can_activate;
            // Passing a zero-length typed array makes toArray allocate an EndpointReplica array of
            // the right length.
            ret[i].active_endpoints =
                (EndpointReplica[])oi.active_endpoints.toArray(new EndpointReplica[0]);
            i++;
        }

        return ret;
    }

    public synchronized void
    activate_endpoints
    (
        String orb_name,
        byte[][] keys
    )
        throws OrbNameNotExist,
               ActivateEndpointsNotFound,
               ActivateEndpointsNoActivatorInORB
    {
        // The ORB must already have been registered through orb_can_activate. Otherwise the call
        // throws before any key is examined.
        OrbInfo oi = (OrbInfo)m_orb_table.get(orb_name);
        if (oi == null)
            throw new OrbNameNotExist();
        ArrayList failed_endpoints = new ArrayList();

        for(int i = 0; i < keys.length; i++) {
            IntHolder adapter_name_start = new IntHolder();
            IntHolder adapter_name_length = new IntHolder();

            // Finds segment 2 of the object key, which holds the adapter path. FQPN then reads
            // that path one adapter name at a time.
            oi.orb_data.binding_manager().find_object_key_segment(
                keys[i], 2, adapter_name_start, adapter_name_length);
            FQPN fqpn = new FQPN(keys[i], adapter_name_start.value,
                    adapter_name_length.value);

            POAOperations poa = oi.orb_data.root_poa();
            String poa_name = fqpn.next_adapter();

            // find_POA is called with activate_it set to true, so missing child POAs may be
            // activated on the way down. The walk stops once next_adapter returns null.
            try {
                while(poa_name != null) {
                    poa = poa.find_POA(poa_name, true);
                    poa_name = fqpn.next_adapter();
                }
                EndpointReplica replica = new EndpointReplica();
                replica.id = new EndpointReplicaId(orb_name, keys[i]);
                // Replicas are appended without a duplicate check, so activating the same key
                // twice records it twice.
                oi.active_endpoints.add(replica);
            } catch (AdapterNonExistent ex) {
                failed_endpoints.add(keys[i]);
            }
        }

        // Every key is processed before anything is thrown, so successful keys stay recorded even
        // when the call fails. For example, with three keys where only the second fails, the first
        // and third are added and the exception lists only the second.
        if (failed_endpoints.size() != 0) {
            ActivateEndpointsNotFound ex = new ActivateEndpointsNotFound();
            ex.failed_endpoints = (byte[][])failed_endpoints.toArray(new byte[0][]);
            throw ex;
        }
    }

    public void
    shutdown()
    {
        // The exit runs on a separate thread, so shutdown returns at once. The process ends about
        // two seconds later, or sooner if the sleep is interrupted.
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch(InterruptedException ie) {
                    // do nothing
                }
                System.exit(0);
            }
        });
        t.start();
    }

    /**
     * If any step raises InvalidName or Failure, the remaining steps are skipped. The later fields
     * then stay null and m_port stays 0. A failure after create_pool leaves m_pool set but
     * m_listener null, which is why connection_shutdown checks each field separately.
     */
    ProcessDynamicStateImpl(ORB orb)
    {
        m_orb = orb;
        m_orb_table = new HashMap();
        m_port_table = new HashMap();

        try {
            org.omg.CORBA.Object obj = m_orb.resolve_initial_references("IT_IPTransport");
            IPTransport transport = IPTransportHelper.narrow(obj);

            obj = m_orb.resolve_initial_references("IT_MultipleThreadWorkQueue");
            WorkQueue workqueue = WorkQueueHelper.narrow(obj);

            m_pool = transport.create_pool(workqueue, (short)2, (short)100);

            // The listener binds to the node's any address. The actual port is read back from the
            // listener's local address afterwards rather than being chosen here.
            IPAddress any = transport.node_any_address(false, (short)0, (byte)2);
            TCPListenerSettings settings = transport.default_tcp_settings();
            m_listener_impl = new ListenHandlerImpl();
            m_listener = m_pool.create_listener(m_listener_impl, any, settings);

            IPAddress address = IPAddressHelper.narrow(m_listener.local_address());
            m_port = address.port();

            m_listener.accepting_enabled(true);
        } catch (InvalidName ex) {
            // fall through
        } catch (Failure f) {
            // fall through
        }
    }

    /**
     * Per-ORB entry in m_orb_table. It holds that ORB's state, its activation flag and the
     * replicas added by activate_endpoints.
     */
    private static class OrbInfo {
        protected POAPerORBState orb_data;
        protected boolean can_activate;
        protected ArrayList active_endpoints;

        OrbInfo(POAPerORBState state, boolean b) {
            orb_data = state;
            can_activate = b;
            active_endpoints = new ArrayList();
        }
    }

    /**
     * Keyed by ORB name. All reads and writes of this map go through synchronized methods.
     */
    private HashMap m_orb_table;
    private HashMap m_port_table;
    private ORB m_orb;

    // Listener-related data members
    private Pool m_pool;
    /**
     * Set to null by connection_shutdown, so a second shutdown call skips the close.
     */
    private Listener m_listener;
    private ListenHandlerImpl m_listener_impl;
    /**
     * Remains 0 when construction failed before the port was read.
     */
    private short m_port;

    public synchronized
    void
    orb_can_activate
    (
        POAPerORBState orb_data, 
        boolean can_activate
    )
    {
        // An existing entry only has its flag updated. The POAPerORBState from the first
        // registration of a name is kept, even if a later call passes a different one.
        OrbInfo oi = (OrbInfo)m_orb_table.get(orb_data.orb_name());
        if (oi != null)
            oi.can_activate = can_activate;
        else 
            m_orb_table.put(orb_data.orb_name(), new OrbInfo(orb_data, can_activate));
    }

    protected
    short
    accepting_port
    ()
    {
        // Returns 0 if the listener was never created.
        return m_port;
    }

    protected
    boolean
    wait_for_connection
    (
        String orb_name,
        String domain,
        short timeout
    )
    {

        // Returns false when no listen handler exists, meaning construction failed or
        // connection_shutdown has already run.
        boolean bResult = false;
        if (m_listener_impl != null)
        {
            // Builds the connection key as orb_name, a dot, then domain. For example, ORB "a" in
            // domain "b" becomes "a.b".
            StringBuffer buffer = new StringBuffer(orb_name);
            buffer.append(".");
            buffer.append(domain);
            bResult = m_listener_impl.wait_for_connection(buffer.toString(), timeout);
        }
        return bResult;
    }

    protected
    void
    connection_shutdown()
    {
        // Releases resources in order: the listener, then the pool, then the handler's link to the
        // listener. Each field is nulled afterwards, which makes repeated calls harmless and makes
        // later waits return false.
        if (m_listener != null)
        {
            m_listener.close();
            m_listener = null;
        }
        if (m_pool != null)
        {
            m_pool.shutdown();
            m_pool = null;
        }
        if (m_listener_impl != null)
        {
            m_listener_impl.set_listener(null);
            m_listener_impl = null;
        }
    }
}
