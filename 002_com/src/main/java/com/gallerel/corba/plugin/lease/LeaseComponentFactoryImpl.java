/*
 * Builds and shares LeaseComponent objects for IOR tagged components. Raw component bytes, either
 * from a stream or a byte array, are read as server_id, naming_context and ping_time, and passed
 * to get_lease_component. That method looks the three values up in a FlyweightMap through one
 * reusable key object. The map is given this factory, whose create method turns a key into a new
 * LeaseComponentImpl.
 */
package com.gallerel.corba.plugin.lease;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_Lease_Component.LeaseComponent;
import com.gallerel.corba.IT_Lease_Component.LeaseComponentFactory;
import com.gallerel.corba.art.cdr.InStreamImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/*
 * Factory interface to obtain instances of the LeaseComponent.
 */
public class LeaseComponentFactoryImpl 
        extends LocalObject
        implements LeaseComponentFactory,
        FlyweightFactory
{
    public LeaseComponentFactoryImpl(ORB orb) 
    {
        m_orb = orb;
        m_key = new LeaseComponentKey();
        m_component_table = new FlyweightMap(this);
    }

    public String toString()
    {
        return "LeaseComponentFactoryImpl";
    }

    // Component factory operation
    public Component demarshal_component(int component_id,
                                         InStream stream)
    {
        // Both entry points wrap their input in an InStreamImpl and share read_component_data;
        // component_id is not used.
        return read_component_data(new InStreamImpl(stream));
    }
    
    // Component factory operation
    public Component get_component(int component_id,
                                   byte[] data)
    {
        return read_component_data(new InStreamImpl(m_orb, data));
    }
    
    // Used by get_component and demarshal_component.
    private final LeaseComponent read_component_data(InStreamImpl in)
    {
        /*
        struct LeaseComponent
        {
            string server_id;
            string naming_context;
            unsigned long ping_time;
        };
        */
        
        String server_id = in.read_string();
        String naming_context = in.read_string();

        // ping_time is an IDL unsigned long read into a Java int, so values above 2147483647 come
        // out negative; for example 4294967295 becomes -1.
        int ping_time = in.read_ulong();

        // Called once all three fields have been read, before the component is looked up.
        in.finished();

        return get_lease_component(server_id, naming_context, ping_time);
    }

    // From LeaseComponentFactory
    public LeaseComponent get_lease_component(String server_id, 
                                              String naming_context, 
                                              int ping_time) 
    {
        LeaseComponentImpl component = null;
        // m_key is one shared object overwritten on every lookup, so setting it and using it in
        // get must happen under the same lock, or concurrent callers could mix their fields.
        synchronized (m_component_table) 
        {
            m_key.set(server_id, naming_context, ping_time);
            component = (LeaseComponentImpl)m_component_table.get( m_key );
        }
        return component;
    }

    // From FlyweightFactory
    public Object create(Object key)
    {
        // Copies the key's three fields into a new component; the key object itself is reused and
        // cannot be kept.
        LeaseComponentKey component_key = (LeaseComponentKey) key;
        return new LeaseComponentImpl(component_key.server_id(),
                                      component_key.naming_context(),
                                      component_key.ping_time(),
                                      m_orb);
    }

    private ORB m_orb;
    private LeaseComponentKey           m_key;
    private FlyweightMap   m_component_table;

    /**
     * Mutable lookup key. Its hash and equals are written so that a key matches a stored
     * LeaseComponentImpl with the same three fields.
     */
    private static class LeaseComponentKey 
    {
        public void set(String server_id, String naming_context, int ping_time) 
        {
            m_server_id = server_id;
            m_naming_context = naming_context;
            m_ping_time = ping_time;

            // The hash is the plain int sum of the two string hashes and ping_time, wrapping on
            // overflow; for example, hashes 10 and 20 with ping_time 5 give 35. set needs non-null
            // strings, since it calls hashCode on both.
            m_hash = m_server_id.hashCode() + 
                     m_naming_context.hashCode() +
                     m_ping_time;
        }

        public int hashCode() 
        {
            return m_hash;
        }

        public boolean equals(Object other)
        {
            boolean equals = false;
            // Only a LeaseComponentImpl can compare equal; another LeaseComponentKey with the same
            // values compares unequal.
            if (other instanceof LeaseComponentImpl)
            {
                LeaseComponentImpl otherComponent = (LeaseComponentImpl)other;
                equals = (m_ping_time == otherComponent.ping_time()) &&
                         m_server_id.equals(otherComponent.server_id()) &&
                         m_naming_context.equals(otherComponent.naming_context());
            }
            return equals;
        }

        final String server_id() { return m_server_id; }
        final String naming_context() { return m_naming_context; }
        final int ping_time() { return m_ping_time; }
        
        private String m_server_id;
        private String m_naming_context;
        private int    m_ping_time;
        private int    m_hash;
    }
}
