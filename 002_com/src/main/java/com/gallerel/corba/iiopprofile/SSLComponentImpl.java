/*
 * An immutable value object for an SSL component holding supports and requires flags and a port,
 * created and shared by SSLComponentFactoryImpl. It encodes itself either to a standalone byte
 * array or into a caller's stream, and both paths run through one private routine, so the layout
 * is identical.
 */
package com.gallerel.corba.iiopprofile;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class SSLComponentImpl
	extends LocalObject
	implements SSLComponent
{
    
    // Instance Data ----------------------------------------------------------
	
    private short m_target_supports;
    private short m_target_requires;
    private short m_port;
    private ORB m_orb;
    private int m_hash;
    
    // Constructor ------------------------------------------------------------
    
    public SSLComponentImpl(short target_supports, short target_requires, short port, ORB orb)
    {
        m_target_supports = target_supports;
        m_target_requires = target_requires;
        m_port = port;
        m_orb = orb;
        // This must remain the same formula as SSLComponentKey.set in the factory. A probe key and
        // a stored component with equal fields then hash alike; if one changes alone, lookups
        // miss.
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
            + ",port="            + UnsignedUtility.shift_unsigned_short(m_port) + "]";
    }
    
    /**
     * Hash code value.
     */
    public int hashCode()
    { return m_hash; }

    public int tag()
    { return 20; }

    /**
     * Builds a fresh stream for this component alone and returns its bytes, while marshal_octets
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
     * Writes supports, requires and port in the order the factory's read_component_data reads them
     * back, then flushes.
     */
    private final void marshal_component_data(OutStreamImpl out)
    {
        out.write_ushort(m_target_supports);
        out.write_ushort(m_target_requires);
        out.write_ushort(m_port);
        out.flush();
    }

    public short target_supports()
    {
	return m_target_supports;
	  
    }

    public short target_requires()
    {return m_target_requires;
    }
    
    public short port()
    {return m_port;
    }
	
} // SSLComponentImpl
