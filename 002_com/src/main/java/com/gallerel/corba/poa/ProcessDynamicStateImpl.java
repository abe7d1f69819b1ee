/*
 * Serves a node daemon with this process's per-ORB state and carries out its endpoint activation
 * requests. ORBs report through orb_can_activate and register_endpoint_replica, which build a
 * table of OrbInfo records keyed by ORB name. get_active_state snapshots that table, and
 * activate_endpoints walks each endpoint's POA path, creating POAs as needed and recording each
 * success as active. The constructor also opens a TCP listener on the loopback address, served by
 * its own thread pool, whose handler lets get_active_state wait for the daemon's monitoring
 * connection. All four table methods are synchronized on this object, and connection_shutdown
 * releases the listener, pool and handler.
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
import com.gallerel.corba.IT_WorkQueue.WorkQueueHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAPackage.AdapterNonExistent;

final
class ProcessDynamicStateImpl extends ProcessDynamicStatePOA
{
    // ----------------------------------------------------------------------
    // Internal state
    // ----------------------------------------------------------------------

    // This stores the active state, i.e. the stuff that we return
    // in get_active_state(), along with the per-ORB state.
    private HashMap                   m_orb_table;
    private HashMap                   m_port_table;
    private ORB                       m_orb;
    private Pool                      m_pool;
    private Listener                  m_listener;
    /**
     * Connection handler for the listener; wait_for_connection delegates to it. It stays null if
     * listener setup failed.
     */
    private ListenHandlerImpl         m_listener_impl;
    /**
     * Port the listener is bound to, as read back after creation. It stays zero if setup failed
     * before that point.
     */
    private short                     m_port;

    // ----------------------------------------------------------------------
    // Construction and initialization
    // ----------------------------------------------------------------------

    ProcessDynamicStateImpl (ORB orb)
    {
        m_orb = orb;

        m_orb_table = new HashMap();
        m_port_table = new HashMap();


        // If either initial reference is unknown, or the transport raises Failure, the exception
        // is swallowed and the listener fields stay null; wait_for_connection and
        // connection_shutdown both check for that.
        try
        {
            // Create a new thread pool
            IPTransport transport = IPTransportHelper.narrow(
               orb.resolve_initial_references("IT_IPTransport"));
            // The listener below is created on this pool, so its accepted connections are handled
            // by these threads.
            m_pool = transport.create_pool(
              WorkQueueHelper.narrow(
                orb.resolve_initial_references("IT_MultipleThreadWorkQueue")),
              (short) 2, // Minimum 2 threads
              (short) 100); // Maximum 100 threads

            // Create a listener on the loopback address (the node daemon connects there and only
            // loopback connections are taken), with an arbitrary port
            IPAddress listen_addr = transport.node_loopback_address(false, (short)0, (byte)2);
            TCPListenerSettings settings = transport.default_tcp_settings();
            settings.reuse_local_address(false);
            m_listener_impl = new ListenHandlerImpl();
            m_listener = m_pool.create_listener(m_listener_impl, listen_addr, settings);

            // The port comes from the listener's bound local address rather than from the
            // requested address, and accepting_port exposes it.
            m_port = IPAddressHelper.narrow(m_listener.local_address()).port();
            // Connections are accepted only after the port has been recorded.
            m_listener.accepting_enabled(true);
            
        }
        catch(InvalidName e)
        {
        }
        catch(Failure f)
        {
        }
    }

    /**
     * Gives this servant the root POA for implicit activation, resolving it on each call. If
     * RootPOA is unknown, the object stays null before narrowing.
     */
    public POA _default_POA ()
    {
        org.omg.CORBA.Object poa_obj = null;

        try
        {
            poa_obj = m_orb.resolve_initial_references("RootPOA");
        }
        catch (InvalidName ex)
        {
            // No failure here.
        }

        return POAHelper.narrow(poa_obj);
    }



    /**
     * A timeout of 0 skips the wait. Otherwise the call blocks, holding this object's lock so that
     * registrations also wait, until the connection keyed by location_domain and process_name
     * appears; it throws if the wait fails. Each table entry is then copied into a new ORB struct.
     */
    public synchronized com.gallerel.corba.IT_PersistentServer.ORB[] get_active_state (String location_domain,
                                                String process_name,
                                                short timeout)
        throws DaemonMonitoringConnectionNotExist
    {
        // Wait until there's a connection
        if ((timeout != 0) && (!wait_for_connection (location_domain, process_name, timeout)))
        {
            throw new DaemonMonitoringConnectionNotExist();
        }

        // One slot per table entry. Entries come out in HashMap iteration order, not registration
        // order.
        com.gallerel.corba.IT_PersistentServer.ORB[] orbs =
            new com.gallerel.corba.IT_PersistentServer.ORB[m_orb_table.size()];

        int i = 0;
        for (Iterator iter = m_orb_table.entrySet().iterator();
             iter.hasNext();
             i++)
        {
            orbs[i] = new com.gallerel.corba.IT_PersistentServer.ORB();

            Map.Entry entry = (Map.Entry) iter.next();

            orbs[i].name = (String) entry.getKey();
            OrbInfo orb_info = (OrbInfo) entry.getValue();
            orbs[i].can_activate = orb_info.can_activate;

            // toArray builds a new array, so registrations made after this call do not change the
            // returned state.
            orbs[i].active_endpoints =
                (EndpointReplica[]) orb_info.active_endpoints.toArray(
                    new EndpointReplica[orb_info.active_endpoints.size()]);

        }

        return orbs;
    }

    /**
     * Throws OrbNameNotExist for an unknown ORB. Each id's POA path is followed from the ORB's
     * root POA. An id whose path reaches a missing POA is collected while the remaining ids are
     * still processed. All failures are thrown together at the end, after the successful ids have
     * already been recorded as active.
     */
    public synchronized void activate_endpoints (String orb_name,
                                                 byte[][] endpoint_ids)
        throws OrbNameNotExist,
            ActivateEndpointsNotFound, ActivateEndpointsNoActivatorInORB
    {
        // Find the correct orb info.
        OrbInfo info = (OrbInfo) m_orb_table.get(orb_name);
        if (info == null)
        {
            throw new OrbNameNotExist();
        }

        // If it's a POA endpoint (which, for now, is all of them), then
        // we need to invoke find_POA on the server ORB.
        ArrayList fail_list = new ArrayList();
        for (int i=0;i<endpoint_ids.length;i++)
        {
            // Find the fqpn component
            IntHolder start = new IntHolder();
            IntHolder end = new IntHolder();
            // Segment 2 of the key is located, and start and end receive its bounds, which the
            // FQPN below is built from.
            info.orb_data.binding_manager().find_object_key_segment(endpoint_ids[i], 2, start, end);
            FQPN fqpn = new FQPN(endpoint_ids[i], start.value, end.value);

            org.omg.PortableServer.POA adapter = info.orb_data.root_poa();
            String adapter_name = fqpn.next_adapter();
            try
            {

                while (adapter_name != null)
                {
                    // Passing true lets find_POA invoke the parent's adapter activator to create a
                    // missing child POA; AdapterNonExistent means the POA still does not exist.
                    adapter = adapter.find_POA(adapter_name, true);
                    adapter_name = fqpn.next_adapter();
                }

                // Endpoints recorded here carry only an id, with no IOR template, unlike those
                // stored by register_endpoint_replica.
                EndpointReplica endpoint = new EndpointReplica();
                endpoint.id = new EndpointReplicaId(orb_name, endpoint_ids[i]);
                info.active_endpoints.add(endpoint);

            }
            catch(AdapterNonExistent ex)
            {
               fail_list.add(endpoint_ids[i]);
            }

        }

        // Build the list
        if (fail_list.size() != 0)
        {
            ActivateEndpointsNotFound ex = new ActivateEndpointsNotFound();
            // The failing ids, in the order they were requested.
            ex.failed_endpoints = (byte[][]) fail_list.toArray(new byte[fail_list.size()][]);
            throw ex;
        }

    }

    /**
     * Returns at once so that this call can complete. A separate thread exits the JVM after a
     * delay, and that exit runs registered shutdown hooks such as the one ProcessRegistrationImpl
     * installs.
     */
    public void shutdown ()
    {
        // We need to, in another thread, cause the process's main to exit
        (new Thread(new Runnable() {
            public void run()
            {
                // Give the outgoing message time to go out the door
                try
                {
                    Thread.sleep(2000L);
                }
                catch (InterruptedException ex)
                {
                }
                System.exit(0);
            }
        })).start();
    }



    // ----------------------------------------------------------------------
    // Implementation specific methods
    // ----------------------------------------------------------------------

    public synchronized void orb_can_activate (POAPerORBState orb_data, 
                                                  boolean can_activate)
    {
        // Find the correct orb info.  If there is none yet, add one.
        OrbInfo info = (OrbInfo) m_orb_table.get(orb_data.orb_name());

        // An existing entry keeps its ORB data and endpoints, and only the flag changes; a new
        // entry starts with an empty endpoint list.
        if (info != null)
        {
            info.can_activate = can_activate;
        }
        else
        {
            m_orb_table.put(orb_data.orb_name(),
                            new OrbInfo(orb_data, can_activate));
        }
    }

    /**
     * Stores a copy whose id carries this ORB's name rather than the name in the given id, while
     * sharing the IOR template. An unknown ORB gets a new entry with can_activate false, which a
     * later orb_can_activate call can change.
     */
    public synchronized void register_endpoint_replica (POAPerORBState orb_data, EndpointReplica endpoint)
    {
        String orb_name = orb_data.orb_name();

        EndpointReplica new_endpoint = new EndpointReplica();

        // This code should really be in a copy method on EndpointReplica.
        new_endpoint.id = new EndpointReplicaId(orb_name, endpoint.id.endpoint_id);
        new_endpoint.ior_template = endpoint.ior_template;

        if (m_orb_table.containsKey(orb_name))
        {
            OrbInfo info = (OrbInfo) m_orb_table.get(orb_name);
            info.active_endpoints.add(new_endpoint);
        }
        else
        {
            OrbInfo info = new OrbInfo(orb_data, false);
            info.active_endpoints.add(new_endpoint);
            m_orb_table.put(orb_data.orb_name(), info);
        }

    }

    protected short accepting_port()
    {
        return m_port;
    }

    /**
     * Returns false without waiting if the listener handler was never created. Otherwise it waits
     * on the key location_domain + "." + process_name; for example "dom" and "srv" give "dom.srv".
     */
    protected boolean wait_for_connection(String location_domain, String process_name, short timeout)
    {

        boolean connected = false;

        if (m_listener_impl != null)
        {
            StringBuffer sb = new StringBuffer(location_domain);
            sb.append(".");
            sb.append(process_name);
            connected = m_listener_impl.wait_for_connection(sb.toString(), timeout);
        }
        return connected;

    }

    /**
     * Each resource is released once and then set to null, so a second call does nothing, and
     * afterwards wait_for_connection returns false.
     */
    protected void connection_shutdown()
    {
        if (m_listener != null)
        {
            // Close the listener
            m_listener.close();
            m_listener = null;
        }
        if (m_pool != null)
        {
            // Shutdown the pool
            m_pool.shutdown();
            m_pool = null;
        }
        if (m_listener_impl != null)
        {
            // Get rid of the upcall
            m_listener_impl.set_listener(null);
            m_listener_impl = null;
        }
    }

    /**
     * Per-ORB record: the ORB's state, used to reach its root POA and binding manager; whether it
     * can activate; and its active endpoint replicas.
     */
    private static class OrbInfo
    {
        protected POAPerORBState orb_data;
        protected boolean can_activate;

        // This is a list of currently active endpoint replicas
        protected ArrayList active_endpoints;

        OrbInfo (POAPerORBState orb_data, boolean can_activate)
        {

            this.orb_data = orb_data;
            this.can_activate = can_activate;

            this.active_endpoints = new ArrayList();
        }
    }


}
