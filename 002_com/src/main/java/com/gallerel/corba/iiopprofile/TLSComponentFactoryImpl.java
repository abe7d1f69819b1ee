/*
 * Builds and caches TLS component objects that hold supports and requires flags plus a list of
 * transport addresses. Decoding reads the whole structure with TLS_SEC_TRANSHelper, and
 * get_ssl_component then loads one reused key under a lock and looks it up in the flyweight table.
 * The factory serves as the table's FlyweightFactory, so create builds a TLSComponentImpl from the
 * key's fields and its precomputed hash. The key compares address lists element by element, so
 * equal lists can resolve to one shared component.
 */
package com.gallerel.corba.iiopprofile;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponent;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponentFactory;
import com.gallerel.corba.IT_IIOP_Profile.TLS_SEC_TRANS;
import com.gallerel.corba.IT_IIOP_Profile.TLS_SEC_TRANSHelper;
import com.gallerel.corba.IT_IIOP_Profile.TransportAddress;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.art.cdr.InStreamImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class TLSComponentFactoryImpl
	extends LocalObject
	implements TLSComponentFactory, FlyweightFactory
{
    
    // Instance Data ----------------------------------------------------------
	
    private ORB m_orb;
    /**
     * A single probe key, reset on every lookup, so it is only touched while m_component_table is
     * locked.
     */
    private TLSComponentKey m_key;
    private FlyweightMap m_component_table;
    
    // Constructor ------------------------------------------------------------
    
    public TLSComponentFactoryImpl(ORB orb)
    {
        m_orb = orb;
        m_key = new TLSComponentKey();
        m_component_table = new FlyweightMap(this);
    }
    
    /**
     * String object representation.
     */
    public String toString()
    {
        return "TLSComponentFactoryImpl";
    }
    
    /**
     * Unmarshal TLS component data from the given InStream.
     *
     * @param component_id ignored, can be anything.
     * @param in_stream An input stream containing the IIOP component.
     */
    public Component demarshal_component(int component_id, InStream in_stream)
    {
        // Read the component data.
        InStreamImpl new_in_stream = new InStreamImpl(in_stream);
        // The component_id is not used; the caller's stream is wrapped and the structure is
        // decoded from it.
        return read_component_data(new_in_stream);
    }

    /**
     * Unmarshal TLS component data from the given byte array.  The data
     * does not need to be NULL terminated.
     *
     * @param component_id ignored, can be anything.
     * @param data An array containing the the component data.
     */
    public Component get_component(int component_id, byte data[])
    {
        InStreamImpl in = new InStreamImpl(m_orb, data);
        return read_component_data(in);
    }
    
    private final TLSComponent read_component_data(InStreamImpl in)
    {
	// The decoded struct's addresses array is passed on as is and becomes part of the lookup key.
	TLS_SEC_TRANS tls = TLS_SEC_TRANSHelper.read(in);
	return get_ssl_component(tls.target_supports,
				 tls.target_requires,
				 tls.addresses);
    }

    public TLSComponent get_ssl_component(short target_supports,
					  short target_requires,
					  TransportAddress[] addresses 
					  )
    {
        // Holding the table's lock keeps the set on the shared key and the get that follows as one
        // step across threads.
        synchronized (m_component_table)
        {
            m_key.set(target_supports, target_requires, addresses);
            return (TLSComponent) m_component_table.get(m_key);
        }
    }

    public Object create(Object key)
    {
        TLSComponentKey component_key = (TLSComponentKey) key;
        // Along with the key's current addresses array reference, the key's precomputed hash is
        // handed to the new component.
        return new TLSComponentImpl(component_key.target_supports(), 
                                    component_key.target_requires(),
                                    component_key.addresses(), component_key.hashCode(),
                                    m_orb);
    }

    private static class TLSComponentKey
    {
        private short m_target_supports;
        private short m_target_requires;
        private TransportAddress[] m_addresses;
        private int m_hash;
        
        public void set(short target_supports,
                        short target_requires,
			TransportAddress[] addresses)
        {
            m_target_supports = target_supports;
            m_target_requires = target_requires;
            // The array reference is stored, not copied, and create passes this same array to the
            // new component.
            m_addresses = addresses;
	    int i;
	    m_hash = 0;
	    // Each value is folded in by shifting the running hash left 8 bits and adding, with int
	    // overflow wrapping, so early values shift out after a few steps. For example, supports 2
	    // and requires 3 give 2, then 3 + (2<<8) = 515. An address then adds its host hash to
	    // 515<<8 = 131840, and its port is added after one more shift.
	    m_hash = m_target_supports + (m_hash<<8);
	    m_hash = m_target_requires + (m_hash<<8);
	    // m_addresses must be non-null. An empty array leaves the hash built from the two flags
	    // alone.
	    for(i = 0; i < m_addresses.length; i++)
	    {
		m_hash = m_addresses[i].host_name.hashCode() + (m_hash<<8);
		m_hash = m_addresses[i].port + (m_hash<<8);
	    }
            
        }
        
        public int hashCode()
        { return m_hash; }
        
        public boolean equals(Object obj)
        {
            // Only stored TLSComponentImpl objects can match, never another key.
            if (! (obj instanceof TLSComponentImpl))
                return false;
            TLSComponentImpl cmp = (TLSComponentImpl) obj;
            // The cheap checks come first: both flags and the list length. A mismatch returns
            // false before any element is read.
            if (	(m_target_supports == cmp.target_supports()
			 && m_target_requires == cmp.target_requires()
			 && m_addresses.length == cmp.addresses().length) == false)
		return false;
	    // If both sides share one array, the contents are equal, so the element loop is skipped.
	    if(m_addresses == cmp.addresses())
		return true;
	    // Compares addresses pairwise in order, so the same addresses in a different order count
	    // as different. Host names must be non-null.
	    for(int i = 0; i < m_addresses.length; i++)
		if(! m_addresses[i].host_name.equals(cmp.addresses()[i].host_name)
		   || m_addresses[i].port != cmp.addresses()[i].port)
		    return false;
	    return true;
        }
        
        final short target_supports()
        { return m_target_supports; }
        
        final short target_requires()
        { return m_target_requires; }
        
	final TransportAddress[] addresses()
	{ return m_addresses;}
    }
    
} // TLSComponentFactoryImpl
