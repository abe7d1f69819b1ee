/*
 * Builds and caches SSL component objects holding target_supports and target_requires flags, a
 * host and a port. Both decoding paths, from a wrapped stream or from a byte array, read the
 * fields in a fixed order, reject leftover bytes, and then call get_ssl_component. That method
 * loads one reused key under a lock and asks the flyweight table for a matching component. The
 * factory is the table's FlyweightFactory, so create builds an SSLComponent2Impl from the key's
 * values, and equal field sets can resolve to one shared instance.
 */
package com.gallerel.corba.iiopprofile;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent2;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent2Factory;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.art.cdr.InStreamImpl;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class SSLComponent2FactoryImpl
	extends LocalObject
	implements SSLComponent2Factory, FlyweightFactory
{
    
    // Instance Data ----------------------------------------------------------
	
    private ORB m_orb;
    /**
     * A single probe key that every lookup overwrites, so it is only touched while the lock on
     * m_component_table is held.
     */
    private SSLComponent2Key m_key;
    private FlyweightMap m_component_table;
    
    // Constructor ------------------------------------------------------------
    
    public SSLComponent2FactoryImpl(ORB orb)
    {
        m_orb = orb;
        m_key = new SSLComponent2Key();
        // This factory is passed in as the table's FlyweightFactory, so the table can call create
        // for keys it has no component for.
        m_component_table = new FlyweightMap(this);
    }
    
    /**
     * String object representation.
     */
    public String toString()
    {
        return "SSLComponent2FactoryImpl";
    }
    
    /**
     * Unmarshal SSL component data from the given InStream.
     *
     * @param component_id ignored, can be anything.
     * @param in_stream An input stream containing the IIOP component.
     */
    public Component demarshal_component(int component_id, InStream in_stream)
    {
        // Read the component data.
        InStreamImpl new_in_stream = new InStreamImpl(in_stream);
        // The component_id is not used; the caller's stream is wrapped so this component's
        // encapsulation is read through its own stream.
        return read_component_data(new_in_stream);
    }

    /**
     * Unmarshal SSL component data from the given byte array.  The data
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
    
    /**
     * The field order here (supports, requires, host, port) must match marshal_component_data in
     * SSLComponent2Impl, or a round trip would misread the bytes.
     */
    private final SSLComponent2 read_component_data(InStreamImpl in)
    {
        // Unsigned shorts are held in signed Java shorts, so a wire value of 65535 becomes -1; the
        // same bit pattern is written back when marshalling.
        short target_supports = in.read_ushort();
        short target_requires = in.read_ushort();
        String host           = in.read_string();
        short port            = in.read_ushort();
        // Bytes left after the port mean the data is longer than this layout, so the reference is
        // rejected with INV_OBJREF and COMPLETED_NO before any component is built.
        if (! in.empty())
            throw new INV_OBJREF(
                      IIOPProfileExceptionMessages.EXTRA_DATA_IN_TAG_SSL_SEC_TRANS_MSG,
                      1230242823,
                      CompletionStatus.COMPLETED_NO
                  );
        in.finished();
        // Decoded values go through the shared table rather than straight into a new object, so a
        // repeated field set returns the cached component.
        return get_ssl_component(target_supports, target_requires, 
                                 host, port);
    }

    public SSLComponent2 get_ssl_component(short target_supports, short target_requires, String host, short port)
    {
        // Locking the table makes the set on the shared m_key and the get that follows one step;
        // without the lock, a second thread could overwrite the key between the two calls.
        synchronized (m_component_table)
        {
            m_key.set(target_supports, target_requires, host, port);
            return (SSLComponent2) m_component_table.get(m_key);
        }
    }

    /**
     * Copies the key's fields into a new SSLComponent2Impl instead of keeping the key, because
     * m_key is overwritten on the next lookup.
     */
    public Object create(Object key)
    {
        SSLComponent2Key component_key = (SSLComponent2Key) key;
        return new SSLComponent2Impl(component_key.target_supports(), 
                                     component_key.target_requires(),
                                     component_key.host(),
                                     component_key.port(),
                                     m_orb);
    }

    /**
     * A mutable probe for table lookups; its hash must equal SSLComponent2Impl's hash for the same
     * values, or lookups miss.
     */
    private static class SSLComponent2Key
    {
        private short m_target_supports;
        private short m_target_requires;
        private short m_port;
        private String m_host;
        private int m_hash;
        
        public void set(short target_supports, short target_requires, String host, short port)
        {
            m_target_supports = target_supports;
            m_target_requires = target_requires;
            m_host = host;
            m_port = port;
            // This is the same sum that SSLComponent2Impl uses. The host is left out, so
            // components that differ only by host share a hash and are told apart by equals. For
            // example, supports 6, requires 2 and port 2809 give 2817.
            m_hash = m_target_supports + m_target_requires + m_port;
        }
        
        public int hashCode()
        { return m_hash; }
        
        public boolean equals(Object obj)
        {
            // Only SSLComponent2Impl objects can match, not other keys, so each comparison is a
            // key against a stored component.
            if (! (obj instanceof SSLComponent2Impl))
                return false;
            SSLComponent2Impl cmp = (SSLComponent2Impl) obj;
            // m_host must be non-null here; the host string is compared by value, not by
            // reference.
            return (m_target_supports == cmp.target_supports() &&
                    m_target_requires == cmp.target_requires() &&
                    m_host.equals(cmp.host()) &&
                    m_port == cmp.port());
        }
        
        final short target_supports()
        { return m_target_supports; }
        
        final short target_requires()
        { return m_target_requires; }

        final short port()
        { return m_port; }

        final String host()
        { return m_host; }
	}    
	
} // SSLComponent2FactoryImpl
