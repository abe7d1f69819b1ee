package com.gallerel.corba.iiopprofile;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponent;
import com.gallerel.corba.IT_IIOP_Profile.TLS_SEC_TRANS;
import com.gallerel.corba.IT_IIOP_Profile.TLS_SEC_TRANSHelper;
import com.gallerel.corba.IT_IIOP_Profile.TransportAddress;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * Holds a TLS_SEC_TRANS component. The fields share the caller's arrays, and the hash is supplied
 * by the caller rather than computed here.
 */
public class TLSComponentImpl
    extends LocalObject
    implements TLSComponent
{
    // instance variables

    private ORB m_orb;
    private short m_target_supports;
    private short m_target_requires;
    private TransportAddress[] m_addresses;
    private int m_hash;

    // constructor

    public TLSComponentImpl(short target_supports,
                            short target_requires,
                            TransportAddress[] addresses,
                            int hash,
                            ORB orb)
    {
        // IMPLEMENTATION NOTE:
        //
        // We do not perform ANY copying of the data in constructing
        // a new object, and we don't cache (or make public) any
        // octets instance field.

        m_target_supports = target_supports;
        m_target_requires = target_requires;
        m_addresses    = addresses;
        m_hash = hash;
        m_orb = orb;
    }

    // This toString is primarily intended for debugging

    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append("TLSComponentImpl[");
        buf.append("target_supports=");
        buf.append(m_target_supports);

        buf.append(",target_requires=");
        buf.append(m_target_requires);

        buf.append(",");
        buf.append("first host=");
        // Throws if the address array is empty, because it reads the first entry with no check.
        buf.append(m_addresses[0].host_name);

        buf.append(",");
        buf.append("first port=");
        // Ports are unsigned shorts, so this prints 65535 rather than -1 for the value 0xFFFF.
        buf.append(UnsignedUtility.shift_unsigned_short(m_addresses[0].port));

        buf.append("]");

        return buf.toString();
    }

    // Commonly used methods for the Component interface.

    public int hashCode()
    {
        // Returns the hash given to the constructor, so equal components must be built with equal
        // hash values.
        return m_hash;
    }


    // public interface TLSComponent

    public int tag()
    {
        return com.gallerel.corba.IT_IIOP_Profile.TAG_TLS_SEC_TRANS.value;
    }

    public byte[] octets()
    {
        // The octets are not cached; they are marshalled
        // into a temporary CDR stream on each call.

        OutStreamImpl stream = new OutStreamImpl(m_orb, true);
        marshal_component_data(stream);
        return stream.octets();
    }

    public void marshal_octets(OutStream stream)
    {
        // Wrapped in a new stream so the component data is written as its own unit within the
        // caller's stream.
        marshal_component_data(new OutStreamImpl(stream));
    }


    // public interface TLSComponent
    public short target_supports() { return m_target_supports; }
    public short target_requires() { return m_target_requires; }
    public TransportAddress[] addresses() { return m_addresses; }


    private final void
        marshal_component_data(OutStreamImpl stream)
    {
        TLS_SEC_TRANSHelper.write(stream,
                                  new TLS_SEC_TRANS(this.m_target_supports,
                                                    this.m_target_requires,
                                                    this.m_addresses));
    }

}
