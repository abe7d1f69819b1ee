/*
 * Node-daemon registry of endpoint replicas, each stored with the name of the process that
 * registered it. Entries live in a map keyed by endpoint id plus ORB name, so the same endpoint id
 * may appear once per ORB, and registering an existing key replaces it. Every public method is
 * synchronized on the servant, so map reads and writes are serialized. Registration also pushes
 * the replica to a shared endpoint cache. The servant activates itself under a fixed object id
 * that toExternalRef reuses to build its reference.
 */
package com.gallerel.corba.node_daemon;

import com.gallerel.common.collections.ByteArrayKey;
import com.gallerel.corba.IT_NodeDaemon.EndpointRegistry;
import com.gallerel.corba.IT_NodeDaemon.EndpointRegistryHelper;
import com.gallerel.corba.IT_NodeDaemon.EndpointRegistryPOA;
import com.gallerel.corba.IT_PersistentServer.EndpointReplica;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegistered;
import com.gallerel.corba.IT_ServerLocation.EndpointCache;
import com.gallerel.corba.IT_ServerLocation.EndpointCacheHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.SystemException;

/** the EndpointRegistry implementation
 *  STILL: implement cleanup of dead processes and dead ORBs
 */
class EndpointRegistryImpl extends EndpointRegistryPOA {
    /**
     * Maps the ByteArrayKey from toKey to an EPREntry; the map uses raw types, so values are cast
     * on every read.
     */
    private HashMap m_epr_map = new HashMap();
    public EndpointRegistryImpl ( NodeDaemonImpl nd )
    {
        m_node_daemon = nd;

        try {
            // The cache is resolved before activation, so a failed lookup leaves the servant
            // unactivated.
            m_endpoint_cache = EndpointCacheHelper.narrow(
                    m_node_daemon.getLocator().resolve_service
                    ("IT_ServerLocation::EndpointCache"));

            m_node_daemon.getPOA().activate_object_with_id
                (ENDPOINT_REGISTRY_OID, this);
        } catch (SystemException sex) {
            // System exceptions pass through unchanged; any other exception, such as
            // ObjectAlreadyActive when the fixed id is already active in that POA, is printed and
            // turned into INTERNAL.
            throw sex;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new INTERNAL();
        };
    }

    // public IDL interface

    public synchronized EndpointReplica[]
        list()
    {
        // The array is sized to the map and filled in its iteration order, which HashMap leaves
        // unspecified; i advances once per entry, so every slot is filled.
        EndpointReplica[] eprs =
            new EndpointReplica[m_epr_map.size()];
        int i = 0;
        for (Iterator iter = m_epr_map.entrySet().iterator();
                iter.hasNext();
                i++) {
            final Map.Entry entry = (Map.Entry) iter.next();
            final EPREntry ep = (EPREntry)entry.getValue();
            eprs[i] = ep.m_epr;
        }
        return eprs;
    }

    public synchronized byte[][] list_ids()
    {
        byte[][] ids = new byte[m_epr_map.size()][];
        int i = 0;
        for (Iterator iter = m_epr_map.entrySet().iterator();
                iter.hasNext();
                i++) {
            final Map.Entry entry = (Map.Entry) iter.next();
            final EPREntry ep = (EPREntry)entry.getValue();
            // Only the endpoint id is returned, so replicas with one endpoint id in different ORBs
            // yield equal ids.
            ids[i] = ep.m_epr.id.endpoint_id;
        }
        return ids;
    }

    public synchronized org.omg.CORBA.Object
        find
        (EndpointReplicaId eprid)
        throws EndpointReplicaNotRegistered
    {
        ByteArrayKey key = toKey(eprid);
        EPREntry ep = (EPREntry)m_epr_map.get(key);
        if (ep != null) {
            return ep.m_epr.ior_template;
        } else {
            throw new EndpointReplicaNotRegistered();
        }
    }

    public synchronized void register_endpoint_replica
    (
            EndpointReplica epr,
            String process_name
    )
    {
        final ByteArrayKey key = toKey(epr.id);
        // put replaces any entry with the same endpoint id and ORB name; the cache add below still
        // runs each time, tagged with this node daemon's name.
        m_epr_map.put( key, new EPREntry( epr, process_name ) );

        m_endpoint_cache.add( epr, m_node_daemon.name() ) ;
    }

    /** meant to remove from the map all the endpoints that belong to an orb;
     *  currently does nothing
     *  @param orb_name  the orb name
     */
    public synchronized void cleanup_after_orb
    (
           String orb_name
    )
    {
    }

    /* meant to remove from the map all the endpoints that belong to a process; currently does nothing */
    public synchronized void cleanup_after_process
    (
        String process_name
    )
    {
    }

    public synchronized void unregister_endpoint_replica
    (
        EndpointReplicaId eprid
    )
    throws EndpointReplicaNotRegistered
    {
        final ByteArrayKey key = toKey(eprid) ;
        // Only the local map entry is removed; the endpoint cache is not touched here.
        if ( m_epr_map.remove(key) == null )
        {
            throw new EndpointReplicaNotRegistered();
        }
    }


    public synchronized byte[][] find_pending_endpoints
        ( String orb_name )
    {
        ArrayList result = new ArrayList(m_epr_map.size());
        for (Iterator iter = m_epr_map.entrySet().iterator();
                iter.hasNext();
                 ) {
            final Map.Entry entry = (Map.Entry) iter.next();
            final EPREntry ep = (EPREntry)entry.getValue();
            // orb_name must be non-null, since equals is called on it; entries whose replica has
            // no IOR template are left out.
            if ( orb_name.equals( ep.m_epr.id.orb_name ) ) {
                if ( ep.m_epr.ior_template != null ) {
                    result.add( ep.m_epr.id.endpoint_id );
                }
            }
        }
        return (byte[][])result.toArray(new byte[result.size()][]);
    }


    public synchronized EndpointReplica[]
    find_endpoints_in_ORB
    ( String orb_name )
    {
        ArrayList result = new ArrayList(m_epr_map.size());
        for (Iterator iter = m_epr_map.entrySet().iterator();
                iter.hasNext();
                 ) {
            final Map.Entry entry = (Map.Entry) iter.next();
            final EPREntry ep = (EPREntry)entry.getValue();
            if ( orb_name.equals( ep.m_epr.id.orb_name ) ) {
                // Unlike find_pending_endpoints, replicas are included whether or not they have an
                // IOR template.
                result.add(ep.m_epr);
            }
        }
        return (EndpointReplica[])result.toArray(new EndpointReplica[result.size()]);
    }


    /**
     * Builds a reference with the same fixed object id the constructor activated, so calls on it
     * reach this servant through the node daemon's POA.
     */
    public final synchronized EndpointRegistry toExternalRef ()
    {
       // create and return the reference
       return EndpointRegistryHelper.narrow
            ( m_node_daemon.getPOA().create_reference_with_id
                    (ENDPOINT_REGISTRY_OID, EndpointRegistryHelper.id()));
    }

    /**
     * Shared by constructor activation and toExternalRef; the bytes use the default charset.
     */
    private final static byte[] ENDPOINT_REGISTRY_OID     = "EndpointRegistry".getBytes();

    // key is the endpoint id followed by the orb name bytes
    private static ByteArrayKey toKey
        (EndpointReplicaId eprid)
    {
        // Example: endpoint id bytes {1,2} and ORB name "ab" give key bytes {1,2,'a','b'}; the ORB
        // name is encoded with the default charset.
        byte[] orb_name = eprid.orb_name.getBytes();
        final int orb_name_size = orb_name.length;
        final int endpoint_id_size = eprid.endpoint_id.length;
        byte[] id = new byte[orb_name_size + endpoint_id_size];
        System.arraycopy( eprid.endpoint_id, 0, id, 0, endpoint_id_size );
        System.arraycopy( orb_name, 0, id, endpoint_id_size, orb_name_size );
        return new ByteArrayKey(id);
    }

    private static final class EPREntry
    {
        public EPREntry(EndpointReplica aEPR, String aProcess_name)
        {
            m_epr = aEPR;
            m_process_name = aProcess_name;
        }

        /**
         * An entry counts as active when its replica carries an IOR template.
         */
        public boolean is_active ()
        {
            return m_epr.ior_template != null;
        }


        public final EndpointReplica m_epr;
        public final String          m_process_name;
    }
    // ---------------------------------------------------------------------------
    private NodeDaemonImpl m_node_daemon;

    /** a reference to the SXP Endpoint Cache
     */
    private EndpointCache  m_endpoint_cache;
}
