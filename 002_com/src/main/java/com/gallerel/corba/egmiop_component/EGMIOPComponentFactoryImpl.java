/*
 * Decodes EGMIOP components from IOR data into shared EGMIOPComponent instances, one per distinct
 * version, address and port. Both demarshal entry points wrap their input in an InStreamImpl and
 * pass through read_component_data. That method reads the fields, rejects trailing bytes and hands
 * the values to get_egmiop_component. get_egmiop_component fills one reusable key under the
 * table's lock and looks it up in a FlyweightMap built with this factory, whose create method
 * builds the EGMIOPComponentImpl stored for a key. Address strings read from streams pass through
 * a StringFactory before lookup.
 */
package com.gallerel.corba.egmiop_component;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.common.flyweight.StringFactory;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_EGMIOP_Component.EGMIOPComponent;
import com.gallerel.corba.IT_EGMIOP_Component.EGMIOPComponentFactory;
import com.gallerel.corba.art.cdr.InStreamImpl;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;

public class EGMIOPComponentFactoryImpl
        extends org.omg.CORBA.LocalObject
        implements EGMIOPComponentFactory,
                   FlyweightFactory {

    /**
     * Passed to every component this factory creates, and used to build an input stream over raw
     * octets in get_component.
     */
    private ORB                     m_orb;
    /**
     * A single key object reused for every lookup, so it is only ever touched inside the lock on
     * m_component_table.
     */
    private EGMIOPComponentKey      m_key;
    private FlyweightMap            m_component_table;
    /**
     * Pools address strings decoded from streams, so equal addresses read twice can share one
     * String object; the key compares addresses with ==.
     */
    private StringFactory           m_address_factory;

    public EGMIOPComponentFactoryImpl(ORB orb) {
        m_orb = orb;
        m_key = new EGMIOPComponentKey();
        m_component_table = new FlyweightMap(this);
        m_address_factory = new StringFactory();
    }

    public String toString() {
        return "EGMIOPComponentFactoryImpl";
    }

    /**
     * Implementation of com.gallerel.corba.IT_IOR.ComponentFactory
     * interface.
     */
    public com.gallerel.corba.IT_IOR.Component  demarshal_component(int component_tag, InStream in) {
        // component_tag is not consulted; the data is read from the caller's stream through a
        // wrapping InStreamImpl.
        return read_component_data(new InStreamImpl(in));
    }

    public com.gallerel.corba.IT_IOR.Component  get_component(int component_tag, byte[] component_data_octets) {
        return read_component_data(new InStreamImpl(m_orb, component_data_octets));
    }

    private final EGMIOPComponent read_component_data(InStreamImpl in) {
        // Field order must match EGMIOPComponentImpl.marshal_component_data: two octets for the
        // version, a string address, then a short port.
        byte    version_major = in.read_octet();
        byte    version_minor = in.read_octet();
        String  address = m_address_factory.get(in.read_string());
        short   port = in.read_short();

        // Any bytes left after the port make the component data invalid, so it is rejected with
        // INV_OBJREF and COMPLETED_NO before any component is looked up or created.
        if(!in.empty()) {
            throw new org.omg.CORBA.INV_OBJREF(EGMIOPComponentExceptionMessages.TRAILING_DATA_IN_COMPONENT_MSG,
                                               1230244992,
                                               CompletionStatus.COMPLETED_NO);
        }

        in.finished();
        return  get_egmiop_component(version_major,
                                     version_minor,
                                     address,
                                     port);
    }

    public com.gallerel.corba.IT_EGMIOP_Component.EGMIOPComponent get_egmiop_component(byte version_major,
                                                                                   byte version_minor,
                                                                                   String address,
                                                                                   short port) {
        EGMIOPComponent result = null;

        /*
         * Re-use of m_key from one thread to another is safe here as m_key is
         * only ever used synchronously.
         */
        synchronized(m_component_table) {
            // Setting the shared key and reading the table must happen as one step; another thread
            // calling set in between would make this lookup use that thread's values.
            m_key.set(version_major, version_minor, address, port);
            result = (EGMIOPComponent)(m_component_table.get(m_key));
        }

        return result;
    }

    /**
     * Implementation of com.gallerel.common.flyweight.FlyweightFactory
     * interface.
     */
    public Object   create(Object key) {
        EGMIOPComponentKey  ckey = (EGMIOPComponentKey)key;

        return  new EGMIOPComponentImpl(ckey.version_major(),
                                        ckey.version_minor(),
                                        ckey.address(),
                                        ckey.port(),
                                        m_orb);
    }


    /**
     * Lookup key whose hash is computed exactly like EGMIOPComponentImpl's, so a key and a stored
     * component with the same fields get the same hash.
     */
    private static class EGMIOPComponentKey {

        private byte    m_version_major;
        private byte    m_version_minor;
        private String  m_address;
        private short   m_port;

        private int     m_hash;

        /**
         * Example: version 1.0, address hash h and port 80 give 1<<4 = 16, then 16<<4 = 256, then
         * (256+h)<<4, then plus 80, which is the same sequence EGMIOPComponentImpl's constructor
         * runs; a null address throws NullPointerException here.
         */
        public void set(byte version_major, byte version_minor, String address, short port) {
            m_version_major = version_major;
            m_version_minor = version_minor;
            m_address = address;
            m_port = port;

            m_hash = 0;
            m_hash += m_version_major;
            m_hash <<= 4;
            m_hash += m_version_minor;
            m_hash <<= 4;
            m_hash += m_address.hashCode();
            m_hash <<= 4;
            m_hash += m_port;
        }

        public int  hashCode() { // Implementation of java.lang.Object
            return  m_hash;
        }

        /**
         * Matches only against EGMIOPComponentImpl instances, not other keys; it compares the
         * version bytes and port by value and the address by reference.
         */
        public boolean equals(Object obj) {
            boolean result = false;
            
            if(obj instanceof EGMIOPComponentImpl) {
                EGMIOPComponentImpl ref = (EGMIOPComponentImpl)obj;

                result = ((m_version_major == ref.version_major()) &&
                          (m_version_minor == ref.version_minor()) &&
                          (m_address == ref.address()) &&
                          (m_port == ref.port()));
            }

            return  result;
        }

        public byte version_major() { return m_version_major; }

        public byte version_minor() { return m_version_minor; }

        public String address() { return m_address; }

        public short port() { return m_port; }
    }
}
