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
import java.util.Set;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.PERSIST_STORE;

/**
 * Group names are "<orb name>.<subscope prefix><index>". Index 0 is reserved for the non-ephemeral
 * group, and ephemeral groups take 1 up to count-1. With count 4, the ephemeral groups are at most
 * 1, 2 and 3.
 */
final class RegistryDB_impl extends AbstractDB_impl implements RegistryDB
{
    private ORB m_orb;
    private String m_orb_name;
    private ProxyService m_service;
    private EventLog m_log;
    private HashMap m_group_map;

    private String m_non_ephemeral_orb_name;
    private String m_orb_name_base;
    private int m_max_orb_count;
    private int m_ephemeral_orb_index;

    // Create or Open the Database
    RegistryDB_impl(ORB orb, ProxyService service)
    {
        super(orb, service);

        m_orb = orb;
        m_orb_name = ((ORBImpl)m_orb).it_orb_name();
        m_service = service;
        m_log = m_service.event_log();
        Configuration cfg = m_service.configuration();

        StringBuffer sb = new StringBuffer();
        sb.append(m_orb_name);
        sb.append(".");
        sb.append(cfg.proxy_group_subscope_prefix());              
        m_orb_name_base = sb.toString();

        m_max_orb_count = cfg.proxy_group_subscope_count();  

        // The first group is dedicated to non-ephemeral servers
	// and has index 0.
        m_non_ephemeral_orb_name = m_orb_name_base + "0";

        // Group index allocated to latest ephemeral group.
        m_ephemeral_orb_index = 0;

        // Create the map of ProxyGroups
        m_group_map = new HashMap(67);

        String db_home = cfg.proxy_store_db_home();

        File dir = new File(db_home); 
        if (!dir.exists())
            dir.mkdirs();

        // The directory is created first, because the database files live under db_home.
        super.initDatabase(cfg.proxy_store_db_home(), m_orb_name);

        // Register the Registry Database with the DBManager
        // so that it can be compacted and shut down.
        m_service.database_manager().add(this);   
    }


    // Replays a transaction log record.
    protected synchronized void execute(Any log_record)
    { 
        // Replay must rebuild m_ephemeral_orb_index so that new groups do not reuse names. It
        // counts replayed ephemeral records, which is only correct when each name appears once in
        // the log.
        if(log_record.type().equal(CreateProxyGroupActionHelper.type()))
        {
            CreateProxyGroupAction action = CreateProxyGroupActionHelper.extract(log_record);

            boolean is_ephemeral = (!action.orb_name.equals(
                m_non_ephemeral_orb_name)) ? true : false;
            if (is_ephemeral)
                m_ephemeral_orb_index++;

            ProxyGroup pg = new ProxyGroup(action.orb_name, m_service, is_ephemeral);
            m_group_map.put(action.orb_name, pg);
        }
        else
        {
            
            Any a[] = new Any[1];
            a[0] = m_orb.create_any();
            a[0].insert_string("proxy group");
            logger_.report_message("IT_FPS", 90,
                    (short)32, 
                    EventMessages.FPS_DB_UNKNOWN_RECORD, a);
            // An unknown record type aborts the replay rather than being skipped.
            throw new PERSIST_STORE();
        }
    }


    /**
     * Writes one create record per group, so replaying the compacted log rebuilds every group.
     */
    protected synchronized void update() throws IOException
    {
        // Write out an entry in the transaction log
        // for each existant ProxyGroup.
        Set keys = m_group_map.keySet();
        for (Iterator iter=keys.iterator(); iter.hasNext(); )
        {
            CreateProxyGroupAction action = new CreateProxyGroupAction();
            action.orb_name = (String)iter.next();
            Any log_record = m_orb.create_any();
            CreateProxyGroupActionHelper.insert(log_record, action);

            writeLog(log_record);              
        }      
    }


    protected synchronized void precompact()
    {
        // No-op
    }


    private synchronized ProxyGroup create_group(String orb_name)
    {
        // os_ is null while the log is closed, such as during replay; then the group is only put
        // in the map.
        if (os_ != null)
        {
            // Write a transaction log entry so that the
            // Group is recreated in the event of a failover.
            CreateProxyGroupAction action = new CreateProxyGroupAction();
            action.orb_name = orb_name;
            Any log_record = m_orb.create_any();
            CreateProxyGroupActionHelper.insert(log_record, action);
            writeLog(log_record);   

            update_ = true;       
        }

        boolean is_ephemeral = (!orb_name.equals(
            m_non_ephemeral_orb_name)) ? true : false;
        ProxyGroup pg = new ProxyGroup(orb_name, 
            m_service, is_ephemeral);

        m_group_map.put(orb_name, pg);
        return pg;
    }


    // PUBLIC METHODS
    /** Get the ProxyGroup suitable for an ephemeral server at the
     *  given server_address.
     *  Create a new group if necessary.
     */
    public synchronized ProxyGroup find_ephemeral_group(ServerInfo sinfo)
    {
        // Try each of the ephemeral groups looking for one
        // that can handle this sinfo.
        ProxyGroup pgfound = null;

        Set keys = m_group_map.keySet();
        for (Iterator iter=keys.iterator(); iter.hasNext(); )
        {
            String orb_name = (String)iter.next();
            if (orb_name.equals(m_non_ephemeral_orb_name)) 
                continue;

            ProxyGroup pg = (ProxyGroup)m_group_map.get(orb_name);

            // If the group is unsuitable, skip to next key.
            if (!pg.is_candidate(sinfo))
                continue;

            pgfound = pg;

            // A candidate that already holds a duplicate of sinfo wins at once; otherwise the last
            // candidate seen is kept.
            if (pgfound.has_duplicate(sinfo))
                break;
        }
        if (pgfound == null)
        {
            // Need to allocate a new ProxyGroup with an
            // orb_name with a new subscope. Don't allow
            // more groups than configured.
            m_ephemeral_orb_index += 1;
            if (m_ephemeral_orb_index < m_max_orb_count)
            {
                String orb_name = m_orb_name_base + Integer.toString(
                    m_ephemeral_orb_index);
                pgfound =  create_group(orb_name);
            }
        }
        return pgfound;
    }


    /** Get the ProxyGroup suitable for a non ephemeral server at the
     *  given server_address.
     *  Create a new group if necessary.
     */
    public synchronized ProxyGroup find_non_ephemeral_group(ServerInfo sinfo)
    {      
        ProxyGroup pgfound = (ProxyGroup)m_group_map.get(
                m_non_ephemeral_orb_name);

        if (pgfound == null)
        {
            // Need to allocate a new ProxyGroup with an
            // orb_name with the dedicated non ephemeral subscope.
            pgfound =  create_group(m_non_ephemeral_orb_name);
        }

        // Check the group can take this server.
        if (!pgfound.is_candidate(sinfo))
            pgfound=null;

        return pgfound; 
    }


  
    /** Get the ProxyGroup with the given name.
     */
    public synchronized ProxyGroup find_group_by_name(String proxy_group_name)
    {
      return (ProxyGroup)m_group_map.get(proxy_group_name);
    }

    /** Find all ProxyGroups.
     */
    public synchronized ProxyGroup[] list_all_groups()
    {
        ProxyGroup[] pgarray  = new ProxyGroup[0];
        Collection c = m_group_map.values();
        if (c.size() > 0)
            pgarray = (ProxyGroup[])c.toArray(pgarray);

        return pgarray;
    }


}
