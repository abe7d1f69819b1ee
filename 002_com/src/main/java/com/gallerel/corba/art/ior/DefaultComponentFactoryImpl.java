/*
 * Interns components whose tags have no dedicated factory. The tag and octets are loaded into one
 * shared ComponentKey, and the FlyweightMap, given this factory as creator, either returns the
 * stored DefaultComponentImpl equal to the key or obtains a new one from create. Both lookup
 * methods are synchronized because they overwrite that same key.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentFactory;

import org.omg.CORBA.LocalObject;

/**
 * Default implementation of server-side component factory.
 */

public class DefaultComponentFactoryImpl
    extends LocalObject
    implements ComponentFactory, FlyweightFactory
{
    
    private FlyweightMap m_table;
    private ComponentKey      m_key;

    public DefaultComponentFactoryImpl() {
        m_table = new FlyweightMap(this);
        m_key = new ComponentKey();
    }
    
    public String toString() {
        return "DefaultComponentFactoryImpl";
    }

    // FlyweightFactory method
    public Object create(Object key) {
        ComponentKey k = (ComponentKey) key;
        // Copies exactly m_len bytes, because the key's buffer is reused and may be longer than
        // the data.
        byte[] buf = new byte[k.m_len];
		System.arraycopy(k.m_buf,0,buf,0,k.m_len);
        return new DefaultComponentImpl(k.m_tag, buf);
    }

    public synchronized Component demarshal_component(int handle, InStream in) {
        m_key.set(handle, in);
        return (Component) m_table.get(m_key);
    }

    public synchronized Component get_component(int handle, byte[] data) {
        m_key.set(handle, data);
        return (Component) m_table.get(m_key);
    }
}
