/*
 * An immutable value object for one SSL component that includes a host, created by
 * SSLComponent2FactoryImpl and shared through its flyweight table. It can encode itself to a
 * standalone byte array or into a caller's stream, and both paths use one private routine, so they
 * emit the same layout.
 */
package com.gallerel.corba.iiopprofile;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent2;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class SSLComponent2Impl
	extends LocalObject
	implements SSLComponent2
{
    
    // Instance Data ----------------------------------------------------------
	
    private short m_target_supports;
    private short m_target_requires;
    private String m_host;
    private short m_port;
    private ORB m_orb;
    private int m_hash;
    
    // Constructor ------------------------------------------------------------
    
    public SSLComponent2Impl(short target_supports, short target_requires, String host, short port, ORB orb)
    {
        m_target_supports = target_supports;
        m_target_requires = target_requires;
        m_host = host;
        m_port = port;
        m_orb = orb;
        // This must stay the same formula as SSLComponent2Key.set in the factory, so a probe key
        // and a stored component with equal fields hash alike; changing one without the other
        // makes lookups miss.
        m_hash = m_target_supports + m_target_requires + m_port;
    }

    /**
     * String object representation.
     */
    public String toString()
    {
        return "SSLComponentImpl[target_supports="
            + m_target_supports 
            + ",target_requires=" + m_target_requires 
            + ",host="            + m_host 
            + ",port=" + UnsignedUtility.shift_unsigned_short(m_port) 
            + "]";
    }
    
    /**
     * Hash code value.
     */
    public int hashCode()
    { return m_hash; }

    public int tag()
    { return 1230266177; }

    /**
     * Builds a fresh stream just for this component and returns its bytes, while marshal_octets
     * writes the same fields into a wrapped caller stream.
     */
    public byte[] octets()
    {
        OutStreamImpl out = new OutStreamImpl(m_orb, true);
        marshal_component_data(out);
        return out.octets();
    }
    
    public void marshal_octets(OutStream out)
    {
        OutStreamImpl new_out_stream = new OutStreamImpl(out);
        marshal_component_data(new_out_stream);
    }
    
    /**
     * Writes supports, requires, host and port in the exact order the factory's
     * read_component_data reads them, and ends with flush.
     */
    private final void marshal_component_data(OutStreamImpl out)
    {
        out.write_ushort(m_target_supports);
        out.write_ushort(m_target_requires);
        out.write_string(m_host);
        out.write_ushort(m_port);
        out.flush();
    }

    public short target_supports()
    {return m_target_supports; }

    public short target_requires()
    { return m_target_requires; }
    
    public short port()
    { return m_port; }

    public String host()
    { return m_host; }
	
} // SSLComponent2Impl
