/*
 * Builds and caches SSL component objects made of target_supports and target_requires flags and a
 * port, with no host. Both decoding paths read three unsigned shorts, reject leftover bytes, and
 * then call get_ssl_component. That method loads one reused key under a lock and looks it up in
 * the flyweight table. The factory is the table's FlyweightFactory, so create builds an
 * SSLComponentImpl from the key's values, and equal triples can share one instance.
 */
package com.gallerel.corba.iiopprofile;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponentFactory;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.art.cdr.InStreamImpl;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class SSLComponentFactoryImpl
	extends LocalObject
	implements SSLComponentFactory, FlyweightFactory
{
    
    // Instance Data ----------------------------------------------------------
	
    private ORB m_orb;
    /**
     * A single probe key that every lookup overwrites, so it is only used while the lock on
     * m_component_table is held.
     */
    private SSLComponentKey m_key;
    private FlyweightMap m_component_table;
    
    // Constructor ------------------------------------------------------------
    
    public SSLComponentFactoryImpl(ORB orb)
    {
        m_orb = orb;
        m_key = new SSLComponentKey();
        // This factory is given to the table as its FlyweightFactory, so the table can call create
        // for unseen keys.
        m_component_table = new FlyweightMap(this);
    }
    
    /**
     * String object representation.
     */
    public String toString()
    {
        return "SSLComponentFactoryImpl";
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
     * The order (supports, requires, port) must match marshal_component_data in SSLComponentImpl.
     * Wire values above 32767 are held as negative shorts, and the same bits are written back.
     */
    private final SSLComponent read_component_data(InStreamImpl in)
    {
        short target_supports = in.read_ushort();
        short target_requires = in.read_ushort();
        short port            = in.read_ushort();
        // Any byte left after the port means the data does not fit this three-field layout, so it
        // is rejected with INV_OBJREF and COMPLETED_NO.
        if (! in.empty())
            throw new INV_OBJREF(
                      IIOPProfileExceptionMessages.EXTRA_DATA_IN_TAG_SSL_SEC_TRANS_MSG,
                      1230242823,
                      CompletionStatus.COMPLETED_NO
                  );
        in.finished();
        // Goes through the shared table so a repeated triple yields the cached component instead
        // of a new one.
        return get_ssl_component(target_supports, target_requires, port);
    }

    public SSLComponent get_ssl_component(short target_supports, short target_requires, short port)
    {
        // The lock keeps the set on m_key and the get that follows together, so concurrent lookups
        // cannot overwrite each other's key halfway through.
        synchronized (m_component_table)
        {
            m_key.set(target_supports, target_requires, port);
            return (SSLComponent) m_component_table.get(m_key);
        }
    }

    /**
     * Copies the values out of the key, because the same key object is reset on the next lookup.
     */
    public Object create(Object key)
    {
        SSLComponentKey component_key = (SSLComponentKey) key;
        return new SSLComponentImpl(component_key.target_supports(), 
                                    component_key.target_requires(),
                                    component_key.port(),
                                    m_orb);
    }

    /**
     * A mutable probe whose hash must match SSLComponentImpl's hash for the same values, or the
     * table cannot find stored components.
     */
    private static class SSLComponentKey
    {
        private short m_target_supports;
        private short m_target_requires;
        private short m_port;
        private int m_hash;
        
        public void set(short target_supports, short target_requires, short port)
        {
            m_target_supports = target_supports;
            m_target_requires = target_requires;
            m_port = port;
            // This is the same sum SSLComponentImpl uses. For example, supports 102, requires 96
            // and port 443 give 641. Different triples can collide, such as (1, 2, 3) and (3, 2,
            // 1), which both give 6; equals separates them.
            m_hash = m_target_supports + m_target_requires + m_port;
        }
        
        public int hashCode()
        { return m_hash; }
        
        public boolean equals(Object obj)
        {
            // Only stored SSLComponentImpl objects can match, never another key.
            if (! (obj instanceof SSLComponentImpl))
                return false;
            SSLComponentImpl cmp = (SSLComponentImpl) obj;
            return (m_target_supports == cmp.target_supports() &&
                    m_target_requires == cmp.target_requires() &&
                    m_port == cmp.port());
        }
        
        final short target_supports()
        { return m_target_supports; }
        
        final short target_requires()
        { return m_target_requires; }
        
        final short port()
        { return m_port; }
	}
	
} // SSLComponentFactoryImpl
