/*
 * Holds an alternate IIOP address component, a host and a port with tag 3. It writes itself as a
 * string followed by an unsigned short through marshal_component_data, either into a fresh byte
 * array via octets or into a caller's stream via marshal_octets. Its hash uses the same formula as
 * the factory's lookup key so the factory's flyweight table can find it.
 */
package com.gallerel.corba.iiopprofile;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IIOP_Profile.AlternateAddrComponent;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class AlternateAddrComponentImpl extends LocalObject
    implements AlternateAddrComponent
{
    private String    m_host;
    private short     m_port;
    private ORB       m_orb;
    /**
     * Computed once in the constructor from host and port; it must stay in step with
     * AlternateAddrComponentKey.set or lookups will miss.
     */
    private int	      m_hash;

    public
    AlternateAddrComponentImpl(String host, short port, ORB orb)
    {
        m_host = host;
        m_port = port;
        m_orb  = orb;

	//
	// Host hashcode + port
	//
	m_hash = m_host.hashCode() + (int)m_port;
    }

    public String
    toString()
    {
        StringBuffer buffer = new StringBuffer();

	buffer.append("AlternateAddrComponentImpl[");
	buffer.append("host=");
	buffer.append(m_host);
	buffer.append(",");
	buffer.append("port=");
	// The port is held in a signed short, so it is passed through UnsignedUtility before printing
	// rather than appended directly.
	buffer.append(UnsignedUtility.shift_unsigned_short(m_port));
	buffer.append("]");

	return buffer.toString();
    }

    //
    // We allow componentDatas to be cached in collections
    //
    public int
    hashCode()
    {
        return m_hash;
    }
    
    public int
    tag()
    {
        // TAG_ALTERNATE_IIOP_ADDRESS
        return 3;
    }
    
    public byte[]
    octets()
    {	
	OutStreamImpl ostream = new OutStreamImpl(m_orb, true);
        marshal_component_data(ostream);

        return ostream.octets();	
    }
    
    public void
    marshal_octets(OutStream out)
    {
        marshal_component_data(new OutStreamImpl(out));
    }

    private final void
    marshal_component_data(OutStreamImpl ostream)
    {
        // Field order here, string then unsigned short, must match the order read_component_data
        // in the factory reads them back.
        ostream.write_string(m_host);
        ostream.write_ushort(m_port);
        ostream.flush();
    }

    public short
    port()
    {
        return m_port;
    }   

    public String
    host()
    {
        return m_host;
    }
}
