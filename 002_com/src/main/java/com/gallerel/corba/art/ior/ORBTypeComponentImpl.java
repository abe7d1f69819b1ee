/*
 * Holds one orb type value as a component and writes it as a single ulong, either into a new
 * standalone buffer or onto a caller's stream through one private writer.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IOR.ORBTypeComponent;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class ORBTypeComponentImpl extends LocalObject implements ORBTypeComponent
{

    public ORBTypeComponentImpl(int orb_type, ORB theOrb)
    {
        m_orb_type = orb_type;
        m_orb = theOrb;
        // The hash is the orb type itself, the same value ORBTypeComponentFactoryImpl's lookup key
        // hashes to, so lookups find this entry.
        m_hash = m_orb_type;
    }

    public String toString()
    {
        return "ORBTypeComponentImpl[orb_type=" + m_orb_type + "]";
    }

    public int hashCode()
    {
        return m_hash;
    }

    public int tag()
    {
        return 0;
    }

    public byte[] octets()
    {
        OutStreamImpl os = new OutStreamImpl(m_orb, true);
        marshal_component_data(os);
        return os.octets();
    }

    public void marshal_octets(OutStream os)
    {
        marshal_component_data(new OutStreamImpl(os));
    }

    private final void marshal_component_data(OutStreamImpl os)
    {
        os.write_ulong(m_orb_type);
        os.flush();
    }

    public int orb_type()
    {
        return m_orb_type;
    }

    private int m_orb_type;
    private ORB m_orb;
    private int m_hash;
}
