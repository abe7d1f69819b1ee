/*
 * Builds and interns alternate-address IOR components so that equal host and port pairs share one
 * AlternateAddrComponentImpl. Both demarshal_component and get_component wrap their input in an
 * InStreamImpl and go through read_component_data, which reads a string host and an unsigned short
 * port, rejects trailing bytes, and then calls get_alternate_addr_component. That method fills one
 * reusable key while holding the lock on the FlyweightMap and looks the key up. The map is given
 * this factory, whose create builds a new component from the key's host and port.
 */
package com.gallerel.corba.iiopprofile;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_IIOP_Profile.AlternateAddrComponent;
import com.gallerel.corba.IT_IIOP_Profile.AlternateAddrComponentFactory;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.art.cdr.InStreamImpl;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class AlternateAddrComponentFactoryImpl extends LocalObject
    implements AlternateAddrComponentFactory, FlyweightFactory
{
    private ORB m_orb;
    /**
     * One key object is reused for every lookup instead of being allocated per call; set
     * overwrites its fields, so it is only consistent while the lock on m_component_table is held.
     */
    private AlternateAddrComponentKey m_key;
    private FlyweightMap m_component_table;

    public
    AlternateAddrComponentFactoryImpl(ORB orb)
    {
        m_orb             = orb;
        m_key             = new AlternateAddrComponentKey();
        m_component_table = new FlyweightMap(this);
    }

    public String
    toString()
    {
        return "AlternateAddrComponentFactoryImpl";
    }

    public Component
    demarshal_component(int tag, InStream in)
    {
        // The tag argument is not used; this factory is registered for a single tag, so the stream
        // content alone decides the component.
        return read_component_data(new InStreamImpl(in));
    }
    
    //
    // Public IT API
    //
    public Component
    get_component(int tag, byte[] data)
    {
        return read_component_data(new InStreamImpl(m_orb, data));
    }

    private final AlternateAddrComponent
    read_component_data(InStreamImpl istream)
    {
        String host = istream.read_string();
        short port  = istream.read_ushort();
        
        // Bytes left over after the host and port mean the encapsulation is malformed, so the
        // component is rejected with INV_OBJREF instead of being silently truncated.
        if (!istream.empty())
            throw new INV_OBJREF(IIOPProfileExceptionMessages.EXTRA_DATA_IN_TAG_ALTERNATE_IIOP_ADDRESS_MSG,
				 1230242823,
				 CompletionStatus.COMPLETED_NO);

        istream.finished();

        return get_alternate_addr_component(host, port);
    }

    //
    // Public IDL API
    //
    public AlternateAddrComponent
    get_alternate_addr_component(String host, short port)
    {
	AlternateAddrComponentImpl alternate_addr_component = null;
	
	// Setting the shared key and the lookup must happen together under this lock; otherwise a
	// concurrent caller could overwrite m_key between set and get.
	synchronized(m_component_table) {
            m_key.set(host, port);
	    alternate_addr_component = 
		(AlternateAddrComponentImpl)m_component_table.get(m_key);
	}

        return alternate_addr_component;
    }
    
    //
    // API for Flyweight Factory...
    //
    public Object
    create(Object key)
    {
        // Copies host and port out of the key into a new component; the key object itself is not
        // kept, so later reuse of m_key does not alter what was created.
        AlternateAddrComponentKey tmp_key = (AlternateAddrComponentKey)key;

	return new AlternateAddrComponentImpl(tmp_key.host(),
                                              tmp_key.port(),
                                              m_orb);
    }

    private static class AlternateAddrComponentKey
    {
        public void
        set(String host, short port)
        {
            m_host = host;
            m_port = port;

            // Uses the same formula as the AlternateAddrComponentImpl constructor, so a key and a
            // stored component for the same pair hash alike; e.g. host "a" (hash 97) and port 80
            // give 177, while ports above 32767 arrive as negative shorts and lower the sum.
            m_hash = m_host.hashCode() + (int)m_port;
        }
    
        public int
        hashCode()
        {
            return m_hash;
        }
    
        public boolean
        equals(Object obj)
        {
            boolean result = false;
    
            // Matches only stored AlternateAddrComponentImpl instances, comparing port first and
            // then host; any other object, another key included, is unequal.
            if (obj instanceof AlternateAddrComponentImpl)
            {
                AlternateAddrComponentImpl tmp = (AlternateAddrComponentImpl)obj;

		result = m_port == tmp.port() &&
                         m_host.equals(tmp.host());
            }
    
            return result;
        }

        final String
        host()
        {
            return m_host;
        }

        final short
        port()
        {
            return m_port;
        }
        
        private int    m_hash;   // cached for efficiency
        private String m_host;   // local value used in key
        private short  m_port;   // local value used in key
    }
}
