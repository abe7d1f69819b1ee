package com.gallerel.corba.poa;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.omg.PortableServer.IdUniquenessPolicy;
import org.omg.PortableServer.IdUniquenessPolicyValue;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.Servant;

/**
 * Maps object ids to active objects, and servants to their usage records. It does no locking of
 * its own; the monitor passed in is only stored and handed back to callers.
 */
public class ActiveObjectMap
{
    
    // Do we need to enforce UNIQUE_ID?
    private boolean                  m_unique_id;
    
    // Usage records per servant.
    private Map                      m_servant_to_use;
    
    // The primary map. "Wrapper" objects are used to get equality semantics
    // for byte[] (as keys) instead of just reference equality.
    private Map                      m_id_to_servant;
    
    // working "wrapper" object used for lookups
    IdWrapper m_oiw_for_lookup;
    
    // construct
    //
    public ActiveObjectMap(IdUniquenessPolicy id_uniqueness_policy,
                           Object global_monitor)
    {
        // One reusable key wrapper for lookups and removals, so they allocate nothing; sharing it
        // means two threads must not look up at the same time.
        m_oiw_for_lookup = new IdWrapper();
        m_global_monitor    = global_monitor;

        // record whether UNIQUE_ID is in effect
        //
        m_unique_id = 
            id_uniqueness_policy.value() == IdUniquenessPolicyValue.UNIQUE_ID;
        
        // Keys are IdWrapper instances, so two equal oid arrays find the same entry.
        m_id_to_servant = new HashMap();
        
        // map of servants to their usage records; under UNIQUE_ID it
        // prevents duplicate servants from being used.
        //
        m_servant_to_use = new HashMap();
    }
    
    /**
     * Empties both maps when the object is finalized.
     */
    public void finalize()
    {
        clear();
    }
    
    // Insert an active object entry into the map.
    //
    public boolean insert_object(ActiveObject aos, boolean complain_if_present)
    {
        // allocate a key wrapper for this entry
        //
        IdWrapper oiw = new IdWrapper(aos.oid());
        
        // see if there is already an entry for this oid
        //
        if (complain_if_present && m_id_to_servant.containsKey(oiw))
        {
            // no can do
            //
            return false;
        }
        
        // add and return success
        //
        m_id_to_servant.put(oiw, aos);
        
        // With complain_if_present false an existing entry for the same oid is replaced.
        return true;    
    }
    
    // return the ActiveObject for the given oid
    //
    public ActiveObject lookup_object(byte[] oid)
    {
        // The shared wrapper now holds the caller's array, which stays in place after the lookup.
        m_oiw_for_lookup.set_oid(oid);
        
        return (ActiveObject) m_id_to_servant.get(m_oiw_for_lookup);
    }
    
    // remove the entry for the given oid from the map
    //
    public ActiveObject remove_object(byte[] oid)
    {
        m_oiw_for_lookup.set_oid(oid);
        
        ActiveObject aos = 
            (ActiveObject) m_id_to_servant.get(m_oiw_for_lookup);
        if (aos == null)
            return null;
            
        // Removing with the shared wrapper works because it compares equal to the stored key,
        // which is a separate wrapper for the same oid bytes.
        m_id_to_servant.remove(m_oiw_for_lookup);
        
        return aos; 
    }
    
    // delete everything
    //
    public void clear()
    {
        m_servant_to_use.clear();
        m_id_to_servant.clear();
    }
    
    // add a use of the servant; fails if the servant is already in use
    // and UNIQUE_ID is in effect.
    //
    public boolean add_use(Servant servant, byte[] oid)
    {
        // Servants are keyed by the servant's own equals and hashCode.
        Object val = m_servant_to_use.get(servant);
        
        // found value
        //
        if (val != null)
        {
            // Under UNIQUE_ID a servant may serve only one oid, so a second use is refused and
            // nothing changes.
            if (m_unique_id)
                return false;
            
            // add use
            //
            ServantUsage servant_usage = (ServantUsage)val;
            servant_usage.add_use();
        }
        
        else
        {
            // new usage record
            //
            ServantUsage su = new ServantUsage(oid);
            
            // The first use keeps the oid, which lookup_id returns later; later uses only raise
            // the count.
            m_servant_to_use.put (servant, su);
        }
        
        return true;
    }
    
    
    /**
     * Drops one use and returns what is left, for example 2 uses become 1. The record goes away at
     * zero, so a later call for that servant throws ServantNotActive.
     */
    public int remove_use(Servant servant)
        throws ServantNotActive
    {
        Object val = m_servant_to_use.get(servant);
        
        if (val == null)
            throw new ServantNotActive ();
            
        ServantUsage servant_usage = (ServantUsage)val;    
        servant_usage.remove_use();
        
        // if this is zero, the we should delete it
        //
        int use_count = servant_usage.use_count();
        
        if (use_count == 0)
        {
            m_servant_to_use.remove(servant);
        }

        return use_count;
    }
    
    
    // return the number of times a servant is used
    //
    public int lookup_use(Servant servant)
    {
        Object val =   m_servant_to_use.get(servant);
        
        if (val != null)
        {
            ServantUsage servant_usage = (ServantUsage)val;    
            return servant_usage.use_count();
        }
        
        // A servant that has no record counts as 0 uses.
        return 0;
    }
    
    
    // return the id associated with a servant. Only valid if UNIQUE_ID
    // is in effect. Otherwise, will return null.
    //
    public byte[] lookup_id(Servant servant)
    {
        // Without UNIQUE_ID one servant can serve many oids, so no single id is returned.
        if (!m_unique_id)
            return null;
            
        Object val =   m_servant_to_use.get(servant);
        
        if (val == null)
            return null;
    
        ServantUsage servant_usage = (ServantUsage)val;    
         
        return servant_usage.oid();
    }
    
    /**
     * This is a live view of the map, so it changes whenever the map changes.
     */
    protected Collection values()
    {
        return m_id_to_servant.values();
    }
    
    protected Object global_monitor()
    {
        return m_global_monitor;
    }
    
    // members
    //
    private final Object m_global_monitor;
}
