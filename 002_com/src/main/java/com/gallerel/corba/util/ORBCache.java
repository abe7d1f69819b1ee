package com.gallerel.corba.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;

import org.omg.CORBA.ORB;

/**
 * This class caches ORBs by the signature of the arguments
 * passed to ORB.init, so that ORBs created with the same
 * arguments are shared and reference counted.
 */
public class ORBCache
{
    /**
     * One cached ORB and its reference count; the count starts at 1 for the creator.
     */
    static class ORBEntry
    {
	ORB		_orb;
	int 		_refs;

	public ORBEntry(ORB orb)
	{
	    _orb   = orb;
	    _refs  = 1;
	}
    }

    private HashMap m_orbs;	// Map containing ORBs.

    /**
     * The key is the sorted args each prefixed with a space, so argument order does not matter.
     * For example, {"b","a"} gives " a b". props is not part of the key.
     */
    static public String getCacheId(String[] args, Properties props)
    {
	// Sorting a copy leaves the caller's args array unchanged.
	String[] arr = new String[args.length];
	for (int i=0; i < arr.length; i++)
	    arr[i] = args[i];
	Arrays.sort(arr);
	StringBuffer sb = new StringBuffer();
	for (int i=0; i < arr.length; i++)
	    sb.append(" "+arr[i]);
	return sb.toString();
    }
    
    /**
     * Get an ORB object for the given combination of args and
     * properties. If there already exists an ORB object for the
     * same signature a reference to that single ORB object is
     * incremented and returned. The client is responsible for 
     * appropriate releaseORB() calls.
     *
     * If the ORBid property is not set, then the caller's ID is set
     * to the signature of the arg list.
     *
     */
    public synchronized ORB getORB(String[] args, Properties props)
    {
	String id = getCacheId(args, props);

	// Clones before setting ORBid so the caller's Properties is not modified.
	if (props.getProperty("ORBid") == null) {
	    props = (Properties) props.clone();
	    props.setProperty("ORBid", id);
	}

	// Runs under the instance lock, so two callers with the same key get a single ORB.init.
	ORBEntry oe = (ORBEntry) m_orbs.get(id);
	if (oe == null) {
	    ORB x = ORB.init(args, props);
	    oe = new ORBEntry(x);
	    m_orbs.put(id, oe);
	} else {
	    oe._refs++;
	}

	return oe._orb;
    }

    /**
     * id must be a key returned by getCacheId for an ORB already obtained; an unknown id throws
     * NullPointerException.
     */
    public synchronized void releaseORB(String id)
    {
	ORBEntry oe = (ORBEntry) m_orbs.get(id);
	oe._refs--;
    }

    public static ORBCache getInstance()
    {
	return _instance;
    }

    private static final ORBCache _instance = new ORBCache();

    private ORBCache()
    {
	m_orbs = new HashMap();
    }
}
