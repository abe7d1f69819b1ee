package com.gallerel.corba.fps.impl;

import com.gallerel.corba.IT_FPS_Registration.CreateProxyGroupAction;
import com.gallerel.corba.IT_FPS_Registration.CreateProxyGroupActionHelper;
import com.gallerel.corba.IT_FPS_Registration.ServerInfo;
import com.gallerel.corba.art.artimpl.ORBImpl;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.TypeCode;

/**
 * Persistent store of the ProxyGroups.
 *
 */ 
final class RegistryDB_impl  extends AbstractDB_impl implements RegistryDB {

    private ORB m_orb;

    /**
     * name of the ORB.
     */
    private String m_orb_name;

    private ProxyService m_service;

    private EventLog m_log;

    private HashMap m_group_map;
    
    /**
    * orb name for the non ephemeral proxy group (the base name + "0").
    */        
    private String m_non_ephemeral_orb_name;

    /**
    * The base name for proxy groups;
    *
    * Proxy groups are named 'm_orb_name.<prefix>#" where # 
    * is an integer. The name is the key in the map
    * of ProxyGroups.
    *
    * m_orb_name_base is the m_orb_name + the proxy group subscope
    * prefix.
    */        
    private String m_orb_name_base;

    /**
    * The maximum number of proxy groups. 
    *
    * See Configuration.proxy_group_subscope_count.
    */        
    private int m_max_orb_count;

    /**
    * The index used for ephemeral registrations (locate on first use)
    */
    private int m_ephemeral_orb_index;

    /**
     * Builds the group names, makes sure the store directory exists, opens the store, then
     * registers with the database manager. For example, an ORB named "a" with subscope prefix "p"
     * gives base "a.p" and non ephemeral name "a.p0".
     */
    RegistryDB_impl(ORB orb, ProxyService service)
    {
        super(orb, service);
        m_orb = orb;
        m_orb_name = ((ORBImpl)m_orb).it_orb_name();
        m_service = service;
        m_log = m_service.event_log();
 
        Configuration config = m_service.configuration();

        StringBuffer buffer = new StringBuffer();
        buffer.append(m_orb_name);
        buffer.append(".");
        buffer.append(config.proxy_group_subscope_prefix());
        m_orb_name_base = buffer.toString();
        m_max_orb_count = config.proxy_group_subscope_count();

        m_non_ephemeral_orb_name = 
            m_orb_name_base + "0";

        // Index 0 is taken by the non ephemeral group, so ephemeral groups are numbered from 1
        // upwards.
        m_ephemeral_orb_index = 0;

        // Keys are group ORB names; values are ProxyGroup objects.
        m_group_map = new HashMap(67);

        String db_home = config.proxy_store_db_home();

        File db_dir = new File(db_home);

        // The directory is created before initDatabase opens files in it; the result of mkdirs is
        // not checked.
        if (!db_dir.exists())
            db_dir.mkdirs();

        // The fields read by execute are all set above, before the store is opened.
        super.initDatabase(config.proxy_store_db_home(), m_orb_name);

        DBManager db_manager = m_service.database_manager();
        // Registration happens last, once the store is open.
        db_manager.add(this);
    }




    /**
     * This method creates the ProxyGroup, logging the creation
     * when the database is open.
     */
    private synchronized ProxyGroup create_group(String orb_name)
    {
        // When os_ is null no record is written, so the group exists only in memory until update
        // writes the map out.
        if(os_ != null)
        {
            CreateProxyGroupAction cpga = new CreateProxyGroupAction();
            cpga.orb_name = orb_name;
            Any any = m_orb.create_any();
            CreateProxyGroupActionHelper.insert(any, cpga);

            writeLog(any);

            // Marks the store as changed after the record is logged.
            update_ = true;
        }

        ProxyGroup new_group = new ProxyGroup(orb_name, m_service);
        m_group_map.put(orb_name, new_group);
        return new_group;
    }
        
    /**
     * This method replays a logged record
     */
    protected synchronized void execute(Any any)
    {
        TypeCode tc = any.type();

        if(tc.equal(CreateProxyGroupActionHelper.type()))
        {
            CreateProxyGroupAction cpga = 
                CreateProxyGroupActionHelper.extract(any);

            // Each replayed ephemeral record advances the index so later groups get fresh numbers.
            // For example, records for p0, p1 and p2 leave the index at 2, and the next new group
            // is p3.
            if (!cpga.orb_name.equals(m_non_ephemeral_orb_name))
                m_ephemeral_orb_index++;

            ProxyGroup new_group = 
                new ProxyGroup(cpga.orb_name, m_service);

            // A duplicate record for the same name replaces the map entry with a new empty group.
            m_group_map.put(cpga.orb_name, new_group);       
        }
        else 
        {
            Any[] params = new Any[1];
            params[0] = m_orb.create_any();
            params[0].insert_string("proxy group");
            logger_.report_message("IT_FPS",
                                   90,
                                   (short)32,
                                   EventMessages.FPS_DB_UNKNOWN_RECORD,
                                   params);
            // Any record type other than a group creation is reported and then aborts with
            // PERSIST_STORE.
            throw new PERSIST_STORE();
        }
    }


    /**
     * See RegistryDB.find_ephemeral_group
     */
    public synchronized ProxyGroup find_ephemeral_group(ServerInfo server_info)
    {
        /*
          The last ephemeral group that can take the registration is used;
          the search stops at the first such group that already holds a
          duplicate of the server. If no group can take it, a new ephemeral
          group is created, unless the maximum number of groups is reached.
        */
        ProxyGroup existing_group = null;
        String orb_name = null;
        // HashMap iteration order is unspecified, so which candidate counts as "last" depends on
        // that order, not on group number.
        Iterator i = m_group_map.keySet().iterator();
        while (i.hasNext())
        {
            orb_name = (String)i.next();
            //non ephemeral group...
            if (orb_name.equals(m_non_ephemeral_orb_name))
                continue;
            //prepare the group pointer
            ProxyGroup group = 
                (ProxyGroup)m_group_map.get(orb_name);
            //verify we can add the proxy...
            if (!group.is_candidate(server_info))
                continue;
            // Remembered even when the loop goes on, so a later candidate overrides it unless this
            // one has a duplicate.
            existing_group = group;
            //does it contain a proxy registration connection to the server?
            if (existing_group.has_duplicate(server_info))
                //yes, stop looking
                break;
        }
        //if no group (existing_group is null) then create a new ephemeral
        //group   
        if (existing_group == null)
        {
            // The index grows on every call that finds no candidate, even when the limit stops a
            // group being created. For example, with a count of 4 only p1 to p3 can be made; at
            // index 4 or above the method returns null.
            m_ephemeral_orb_index++;//increase index for new proxy group...
            if (m_ephemeral_orb_index < m_max_orb_count)
            {
                String new_orb_name = 
                    m_orb_name_base + Integer.toString(m_ephemeral_orb_index);
                existing_group = create_group(new_orb_name); 
            }
        }  
        //at this point existing_group is the ephemeral proxy group
        //to assign...or null if we could not find or create one.
        return existing_group;
    }
    /**
     * See RegistryDB.find_group_by_name; returns the non ephemeral group.
     */
    public synchronized ProxyGroup find_group_by_name(String orb_name)
    {
        // Always looks up the non ephemeral name; returns null if that group has not been created
        // yet.
        ProxyGroup group = 
            (ProxyGroup)m_group_map.get( m_non_ephemeral_orb_name);
  
        return group;
    }

    /**
     * See RegistryDB.find_non_ephemeral_group
     */
    public synchronized ProxyGroup find_non_ephemeral_group(
                                                           ServerInfo server_info)
    {
        ProxyGroup group = 
            (ProxyGroup)m_group_map.get(m_non_ephemeral_orb_name);
        // The non ephemeral group is created, and logged, on the first non ephemeral request.
        if (group == null)
        {
            group = create_group(m_non_ephemeral_orb_name);
        }
        //this value will be returned
        ProxyGroup ret_group=null;
        // The group is returned only if it accepts the server; otherwise the caller gets null.
        if (group.is_candidate(server_info))
            ret_group = group;

        return ret_group;
    }

    /**
     * See RegistryDB.list_all_groups
     */
    public synchronized ProxyGroup[] list_all_groups()
    {
        // An empty map yields a zero length array, never null.
        ProxyGroup[] ret_groups = new ProxyGroup[0];
        Collection groups = m_group_map.values();
        if (groups.size() > 0)
            ret_groups = (ProxyGroup[])groups.toArray(new ProxyGroup[0]);
        return ret_groups;
    }

    /**
     * Nothing to do before compaction
     */
    protected synchronized void precompact()
    {
    }

    protected synchronized void update()
        throws IOException
    {        
        // Writes one creation record per group now in the map, so replaying them rebuilds the same
        // set of names.
        Iterator i = m_group_map.keySet().iterator();
        while (i.hasNext())
        {
            String orb_name = (String)i.next();
            CreateProxyGroupAction cpga = new CreateProxyGroupAction();
            cpga.orb_name = orb_name;
            Any any = m_orb.create_any();
            CreateProxyGroupActionHelper.insert(any, cpga);
            writeLog(any);
        }

    }
}
