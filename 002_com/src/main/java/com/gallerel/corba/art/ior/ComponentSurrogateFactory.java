/*
 * Hands out one ComponentSurrogate per tag. Each is built on first request with the manager's
 * default component factory and cached in a Hashtable for later calls. release discards the table.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.corba.IT_IOR.IORManager;

import java.util.Hashtable;

public class ComponentSurrogateFactory {

    private Hashtable m_table;
    private boolean m_released;
    private IORManager m_manager;

    public ComponentSurrogateFactory(IORManager manager) {
		m_table = new Hashtable(13);
		m_released = false;
		m_manager = manager;
    }

    public String toString() {
        return "ComponentSurrogateFactory";
    }

    public ComponentSurrogate get(int tag) {
		Integer               intkey  = new Integer(tag);
		ComponentSurrogate result = null;
		synchronized(m_table) {
            result = (ComponentSurrogate)m_table.get(intkey);
		}
		if(result==null) {
            // Only a tag missing from the table leads to creation, so a repeated get for the same
            // tag returns the cached instance.
            result = new ComponentSurrogate(m_manager.default_component_factory(),tag);
            synchronized(m_table) {
			m_table.put(intkey,result);
            }
		}
		return result;
    }

    public void release(int handle, byte[] data) {
		synchronized(m_table) {
            m_released=true;
            // After release the table reference is null, and the protected accessors let a
            // subclass read or replace it.
            m_table = null;
		}
	}

    protected Hashtable get_table() {
        return m_table;
    }

    protected void set_table(Hashtable table) {
        m_table = table;
    }
}
