/*
 * Reads orb type components and returns entries from a FlyweightMap keyed by orb type value. Both
 * entry points parse a single ulong, reject trailing bytes, then look up the entry with one
 * reusable key under the table's lock. The table is built with this factory, whose create() makes
 * a component from the key's orb type.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ORBTypeComponent;
import com.gallerel.corba.IT_IOR.ORBTypeComponentFactory;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.cdr.InStreamImpl;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class ORBTypeComponentFactoryImpl extends LocalObject implements ORBTypeComponentFactory, FlyweightFactory
{

    public ORBTypeComponentFactoryImpl(ORB theOrb)
    {
        m_orb = theOrb;
        m_key = new ORBTypeComponentKey();
        m_component_table = new FlyweightMap(this);
    }

    public String toString()
    {
        return "ORBTypeComponentFactoryImpl";
    }

    public Component demarshal_component(int tag, InStream is)
    {
        return read_component_data(new InStreamImpl(is));
    }

    public Component get_component(int tag, byte buf[])
    {
        return read_component_data(new InStreamImpl(m_orb, buf));
    }

    private final ORBTypeComponent read_component_data(InStreamImpl is)
    {
        int orb_type = is.read_ulong();
        // The data must be exactly one ulong; any bytes left after it are rejected.
        if(!is.empty())
            throw new INV_OBJREF(CoreExceptionMessages.TRAILING_DATA_IN_TAG_ORB_TYPE_MSG, 1230242049, CompletionStatus.COMPLETED_NO);
        is.finished();
        return get_orb_type_component(orb_type);
    }

    public ORBTypeComponent get_orb_type_component(int orb_type)
    {
        ORBTypeComponentImpl result;
        // The single key is refilled on each call, so refilling and lookup share one lock on the
        // table.
        synchronized(m_component_table)
        {
            m_key.set(orb_type);
            result = (ORBTypeComponentImpl)m_component_table.get(m_key);
        }
        return result;
    }

    public Object create(Object obj)
    {
        ORBTypeComponentKey key = (ORBTypeComponentKey)obj;
        return new ORBTypeComponentImpl(key.orb_type(), m_orb);
    }

    private ORB m_orb;
    private ORBTypeComponentKey m_key;
    private FlyweightMap m_component_table;

    /**
     * Lookup key that equals a stored ORBTypeComponentImpl with the same orb type. Its hash is the
     * orb type, like ORBTypeComponentImpl.hashCode, so a key and its matching entry hash alike.
     */
    private static class ORBTypeComponentKey
    {

        public void set(int orb_type)
        {
            m_orb_type = orb_type;
            m_hash = m_orb_type;
        }

        public int hashCode()
        {
            return m_hash;
        }

        public boolean equals(Object obj)
        {
            boolean isEqual = false;
            // Only a component can be equal to this key, never another key.
            if(obj instanceof ORBTypeComponentImpl)
            {
                ORBTypeComponentImpl other = (ORBTypeComponentImpl)obj;
                isEqual = m_orb_type == other.orb_type();
            }
            return isEqual;
        }

        final int orb_type()
        {
            return m_orb_type;
        }

        private int m_orb_type;
        private int m_hash;
    }

}
