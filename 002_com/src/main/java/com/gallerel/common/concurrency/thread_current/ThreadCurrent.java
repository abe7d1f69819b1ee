package com.gallerel.common.concurrency.thread_current;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

// This class implements a vector of thread-specific data;
// in particular, it implements a thread-specific 'current'
// container.

public class ThreadCurrent {
    private Map		m_per_thread_info;
    private Object	m_mutex;
    private Thread	m_initial_thread;
    private Object	m_initial_thread_data;

    public ThreadCurrent ()
    {
	// With no mutex given, the object itself guards the per-thread state, so outside code that
	// synchronizes on this object also blocks exchange and get.
	m_mutex = this;
    }

    public ThreadCurrent (final Object mutex)
    {
	// A null mutex falls back to this object rather than failing in synchronized.
	if (mutex == null)
	    m_mutex = this;
	else
	    m_mutex = mutex;
    }

    public void set (Object data)
    {
	exchange (data);
    }

    public final Object exchange (Object new_data)
    {
	Object old_data = null;
	Thread thread = Thread.currentThread ();

	// This mutex protects the organization of the
	// thread-specific data, not the users of that data.
	
	synchronized (m_mutex) {
	    // The first thread to set data is cached directly
	    // in m_initial_thread / m_initial_thread_data; only
	    // other threads make use of the Map.

	    if (m_initial_thread == thread)
		{
		    old_data = m_initial_thread_data;
		    m_initial_thread_data = new_data;
		}
	    else {
		// The first thread to call exchange claims the cached slot for the life of this object,
		// and its first call returns null.
		if (m_initial_thread == null) {
		    m_initial_thread = thread;
		    m_initial_thread_data = new_data;
		}
		else {
		    if (m_per_thread_info == null)	// if no Map of other threads yet..
			m_per_thread_info = new WeakHashMap ();

		    // The map holds threads weakly, so an entry can vanish after its thread is collected;
		    // a thread with no entry gets null back.
		    old_data = m_per_thread_info.put (thread, new_data);
		}
	    }
	}

	return old_data;
    }

    public Object get ()
    {
	Object    data = null;
	Thread thread	= Thread.currentThread ();
	
	synchronized (m_mutex) {
	    if (m_initial_thread == thread)
		data = m_initial_thread_data;
	    else if (m_initial_thread != null && m_per_thread_info != null)
		data = m_per_thread_info.get (thread);
	}
	
	return data;
    }

    public Set entry_set ()
    {
	Set    set = null;

	synchronized (m_mutex) {
	if (m_per_thread_info == null)
	    {
		HashMap map = new HashMap ();

		// We have one piece of data available to us.
		if (m_initial_thread_data != null)
		    map.put (m_initial_thread, m_initial_thread_data);

		set = map.entrySet ();
	    }
	else
	    {
		// Copy the Map, then add the initial thread's entry to the copy.
		HashMap map = new HashMap (m_per_thread_info);
		map.put (m_initial_thread, m_initial_thread_data);
		set = map.entrySet ();
		
	    }
	}

	return set;
    }
}
