package com.gallerel.corba.locator;

import com.gallerel.common.collections.ByteArrayKey;
import com.gallerel.corba.IT_PersistentServer.EndpointReplica;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_ServerLocation.EndpointCacheHelper;
import com.gallerel.corba.IT_ServerLocation.EndpointCachePOA;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EndpointCacheImpl
    extends EndpointCachePOA
{
    /**
     * Fixed object id so the cache keeps the same identity under the persistent, user-id Locator
     * POA across restarts.
     */
    private static final byte[] OBJECT_ID = "EndpointRegistry".getBytes();

    protected LocatorImpl  m_locator;

    public EndpointCacheImpl( LocatorImpl locator )
    {
        m_locator = locator;

        org.omg.CORBA.Object obj_ref = null;

        try
        {
            // Activate the servant using the
            // Locator POA.
            m_locator.getPOA().activate_object_with_id(
                OBJECT_ID,
                this );

            // The reference is built from the id rather than from the servant, so it carries the
            // EndpointCache repository id.
            obj_ref = m_locator.getPOA().create_reference_with_id(
                OBJECT_ID,
                EndpointCacheHelper.id() );
        }
        catch( Exception ex )
        {
            // Activation failure is only logged; obj_ref stays null and a null reference is still
            // registered below.
            m_locator.getLog().report_message(
                "IT_LOCATOR", 
                21,      
                (short) 64, 
                LocatorMessages.COULD_NOT_CREATE_OBJECTS, 
                new org.omg.CORBA.Any[] {} );
        }

        // register the endpoint cache service within the locator.
        m_locator.register_service( "IT_ServerLocation::EndpointCache", obj_ref ) ;
    }

    // each EndpointReplicaGroup represents a POA 
    protected HashMap m_groups = new HashMap();

    /**
     * Add a endpoint replica to the cache.
     */
    public synchronized void add(
        EndpointReplica replica,
        String          node_daemon )
    {
        // ByteArrayKey is used because a raw byte[] key would hash by identity, so two equal
        // endpoint ids would land in separate groups.
        ByteArrayKey id = new ByteArrayKey(replica.id.endpoint_id);
        EndpointReplicaGroup group = (EndpointReplicaGroup) m_groups.get(id);

        // The first replica for an endpoint id creates its group; the group takes its ORB name
        // from this replica.
        if (group == null)
        {
            group = new EndpointReplicaGroup(replica.id.endpoint_id, m_locator, replica.id.orb_name);
            m_groups.put(id, group);
        }

        // The group replaces any earlier replica with the same ORB name, so re-adding one does not
        // duplicate it.
        group.add(replica, node_daemon);
    }

    /**
     * Remove endpoint replicas from the cache.
     * 
     * There is a known bug with this, where you remove
     * replicas, the group is never removed.
     */
    public synchronized void remove(
        EndpointReplicaId[] replicaIds)
    {
        // Ids with no matching group are skipped silently; an emptied group stays in the map.
        for (int i = 0; i < replicaIds.length; ++i)
        {
            ByteArrayKey id = new ByteArrayKey(replicaIds[i].endpoint_id);
            EndpointReplicaGroup group = (EndpointReplicaGroup) m_groups.get(id);

            if (group != null)
                group.remove(replicaIds[i].orb_name);
        }
    }
    
    /**
     * Remove the set of entries registered by the passed node daemon.
     */
    public synchronized void remove_daemon_entries(String nodeDaemon)
    {
        // The map itself is only read here; each group drops its own entries, so no entry is
        // removed while iterating.
        Iterator iter = m_groups.entrySet().iterator();
        
        while(iter.hasNext())
        {
            EndpointReplicaGroup group = (EndpointReplicaGroup) ((Map.Entry) iter.next()).getValue();
        
            group.removeByNodeDaemon(nodeDaemon);
        }
    }
}
