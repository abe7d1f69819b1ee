/*
 * Keeps in memory which process owns each ORB name and whether that ORB may be activated. Every
 * method touching the table is synchronized, so this object's monitor guards it. The constructor
 * activates the servant in the daemon's POA under a fixed id, so that POA must exist first.
 * register_orb adds entries with activation off, orb_can_activate switches the flag, and
 * unregister_orb or cleanup_after_process remove them.
 */
package com.gallerel.corba.node_daemon;

import com.gallerel.corba.IT_NodeDaemon.ORBStateRegistry;
import com.gallerel.corba.IT_NodeDaemon.ORBStateRegistryHelper;
import com.gallerel.corba.IT_NodeDaemon.ORBStateRegistryPOA;
import com.gallerel.corba.IT_PersistentServer.ORB;
import com.gallerel.corba.IT_PersistentServer.OrbNameExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;

class ORBStateRegistryImpl extends ORBStateRegistryPOA
{
    public ORBStateRegistryImpl(NodeDaemonImpl node_daemon)
    {
	m_node_daemon = node_daemon;

	try
	{
	    m_node_daemon.getPOA()
		.activate_object_with_id(ORB_REGISTRY_OID, this);
	}
	catch(SystemException ex)
	{
	    throw ex;
	}
	catch(java.lang.Exception ex)
	{
	    // Checked activation errors, such as the id already being active, become INTERNAL.
	    throw new INTERNAL();
	}
    }

    public synchronized boolean find(String orb_name)
    {
	return m_orbs.containsKey(orb_name);
    }

    public synchronized String [] list_names()
    {
	return (String[])m_orbs.keySet().toArray(new String[0]);
    }

    public synchronized ORB get_orb_state(String orb_name)
	throws OrbNameNotExist
    {
	ORBEntry orb_entry = (ORBEntry)m_orbs.get(orb_name);

	if(orb_entry == null)
	{
	    throw new OrbNameNotExist();
	}

	// Only the name is filled; active_endpoints stays null.
	ORB ret = new ORB();

	ret.name               = orb_name;
	ret.active_endpoints   = null;

	return ret;
    }

    public synchronized String [] list_names_in_process(String process_name)
    {
	ArrayList ret = new ArrayList(m_orbs.size());

	for(Iterator i = m_orbs.entrySet().iterator(); i.hasNext(); )
	{
	    Map.Entry entry = (Map.Entry)i.next();

	    if(process_name.equals(((ORBEntry)entry.getValue()).m_process_name))
	    {
		ret.add(entry.getKey());
	    }
	}

	ret.trimToSize();

	return (String[])ret.toArray(new String[0]);
    }

    public synchronized void register_orb(
	String orb_name,
	String process_name
    ) throws OrbNameExist
    {
	// Duplicate ORB names are rejected, never overwritten.
	if(m_orbs.containsKey(orb_name))
	{
	    throw new OrbNameExist();
	}

	m_orbs.put(orb_name, new ORBEntry(process_name, false));
    }

    public synchronized void unregister_orb(
	String orb_name,
	String process_name
    ) throws OrbNameNotExist
    {
	if(!m_orbs.containsKey(orb_name))
	{
	    throw new OrbNameNotExist();
	}

	m_orbs.remove(orb_name);
    }

    public synchronized void orb_can_activate(
	String orb_name,
	String process_name,
	boolean can_active
    ) throws OrbNameNotExist
    {
	if(!m_orbs.containsKey(orb_name))
	{
	    throw new OrbNameNotExist();
	}

	((ORBEntry)m_orbs.get(orb_name)).m_can_activate = can_active;
    }

    /**
     * Example: after register_orb("A", "p1") this returns false for "A" until
     * orb_can_activate("A", "p1", true); it then returns true and sets a given holder to "p1". A
     * null holder is allowed.
     */
    public synchronized boolean can_activate(
	String orb_name,
	StringHolder process_name
    )
    {
	ORBEntry orb_entry = (ORBEntry)m_orbs.get(orb_name);

	if(orb_entry == null ||
	  !orb_entry.m_can_activate)
	{
	    return false;
	}

	if(process_name != null)
	{
	    process_name.value = orb_entry.m_process_name;
	}

	return true;
    }

    public synchronized void cleanup_after_process(String process_name)
    {
	for(
	    Iterator i = m_orbs.entrySet().iterator();
	    i.hasNext();
	)
	{
	    // Removal goes through the iterator, which is how entries can be deleted mid-walk without
	    // ConcurrentModificationException.
	    if(
		    process_name.equals(
			((ORBEntry)((Map.Entry)i.next()).getValue()).m_process_name)
	    )
		i.remove();
	}
    }

    public ORBStateRegistry toExternalRef()
    {
	return ORBStateRegistryHelper.narrow(
	    m_node_daemon.getPOA().create_reference_with_id(
		ORB_REGISTRY_OID,
		ORBStateRegistryHelper.id()
	    )
	);
    }

    private NodeDaemonImpl m_node_daemon;
    /**
     * ORB name to ORBEntry; raw types, so values are cast on each read.
     */
    private HashMap m_orbs = new HashMap();

    private static final byte[] ORB_REGISTRY_OID =
	"ORBStateRegistry".getBytes();

    private static final class ORBEntry
    {
	public ORBEntry(String process_name, boolean can_activate)
	{
	    m_process_name = process_name;
	    m_can_activate = can_activate;
	}

	public final String m_process_name;
	public boolean      m_can_activate;
    }
}
