/*
 * Turns the GSP tagged-component data of an object reference back into shared component objects.
 * demarshal_component and get_component both wrap their input in a stream, ignore the tag, and
 * read a single boolean, the same one GSPComponentImpl writes. get_gsp_component then looks that
 * flag up in a flyweight map under a lock, so components are obtained per flag value through the
 * map.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_GSP_Component.GSPComponent;
import com.gallerel.corba.IT_GSP_Component.GSPComponentFactory;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.art.cdr.InStreamImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class GSPComponentFactoryImpl extends LocalObject
   implements GSPComponentFactory, FlyweightFactory
{
    // ------------------------------------------------------------
    // Constructor
    //
    public GSPComponentFactoryImpl(ORB orb)
    {
        m_orb = orb;
        // A single reusable lookup key shared by all callers, so get_gsp_component must set it and
        // use it under the table lock.
        m_key = new GSPComponentKey();
        // The map is given this factory, whose create method builds a component from a key.
        m_component_table = new FlyweightMap(this);
    }

    public String toString()
    {
        return "GSPComponentFactoryImpl";
    }

    // ------------------------------------------------------------
    // IT_IOR::ComponentFactory methods.
    //
    public Component demarshal_component(int tag, InStream in)
    {
        return read_component_data(new InStreamImpl(in));
    }

    public Component get_component(int tag, byte[] data)
    {
        return read_component_data(new InStreamImpl(m_orb, data));
    }

    // ------------------------------------------------------------
    // Private support methods.
    //
    private final GSPComponent read_component_data(InStreamImpl in)
    {
        boolean is_secure = in.read_boolean();
        // Called after reading the one boolean, which is the whole of this component's data.
        in.finished();
        return get_gsp_component(is_secure);
    }

    public GSPComponent get_gsp_component(boolean is_secure)
    {
        GSPComponentImpl component = null;
        // Setting and looking up the shared key must happen together under the lock; otherwise
        // another thread could change the flag between the two steps.
        synchronized(m_component_table)
        {
            m_key.set(is_secure);
            component = (GSPComponentImpl)m_component_table.get(m_key);
        }
        return component;
    }

    // Flyweight Factory Method
    public Object create(Object key)
    {
        GSPComponentKey comp_key = (GSPComponentKey)key;
        return new GSPComponentImpl(comp_key.is_secure(), m_orb);
    }

    // ------------------------------------------------------------
    // data
    //
    private ORB                    m_orb;
    private GSPComponentKey        m_key;
    private FlyweightMap           m_component_table;

    private static class GSPComponentKey
    {
        public void set(final boolean is_secure)
        {
            m_is_secure = is_secure;
            // The hash is 1 for secure and 0 otherwise, so the two flag values hash apart.
            m_hash = m_is_secure ? 1 : 0;
        }

        public int hashCode()
        {
            return m_hash;
        }

        public boolean equals(Object obj)
        {
            boolean rc = false;
            // Equality holds only against a GSPComponentImpl with the same flag.
            if (obj instanceof GSPComponentImpl)
            {
                GSPComponentImpl comp = (GSPComponentImpl)obj;
                rc = this.m_is_secure == comp.is_secure();
            }
            return rc;
        }

        final boolean is_secure() { return m_is_secure; }

        private boolean m_is_secure;
        private int     m_hash;
    }
}
