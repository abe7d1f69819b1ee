/*
 * Decodes multicast reliability protocol components, each a fixed four-character protocol id, and
 * shares one component object per distinct id. Both demarshal entry points wrap their input in an
 * InStreamImpl and pass through read_component_data. That method reads exactly four chars, rejects
 * trailing data and looks the id up with one reusable key under the table's lock. The FlyweightMap
 * is built with this factory, and create builds the MulticastReliabilityProtocolComponentImpl
 * stored for a key.
 */
package com.gallerel.corba.egmiop_component;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.common.flyweight.StringFactory;
import com.gallerel.corba.IT_EGMIOP_Component.MulticastReliabilityProtocolComponent;
import com.gallerel.corba.IT_EGMIOP_Component.MulticastReliabilityProtocolComponentFactory;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;

public class MulticastReliabilityProtocolComponentFactoryImpl
        extends org.omg.CORBA.LocalObject
        implements MulticastReliabilityProtocolComponentFactory,
                   FlyweightFactory {

    private ORB         m_orb;
    private FlyweightMap m_component_table;
    private MulticastReliabilityComponentKey m_component_key;
    private StringFactory m_protocol_id_factory;

    /**
     * The number of chars in every protocol id; reading, hashing and equals all rely on exactly
     * four.
     */
    private static int PROTOCOL_ID_LENGTH = 4;

    public MulticastReliabilityProtocolComponentFactoryImpl(final ORB orb) {
        m_orb = orb;
        m_component_table = new FlyweightMap(this);
        m_component_key = new MulticastReliabilityComponentKey();
    }

    public java.lang.String toString() {
        return "MulticastReliabilityProtocolComponentFactoryImpl";
    }

    /**
     * Implementation of com.gallerel.corba.IT_IOR.ComponentFactory
     * interface.
     */
    public com.gallerel.corba.IT_IOR.Component demarshal_component(final int component_tag,
                                                               final com.gallerel.corba.IT_CORBA.InStream in) {
        return read_component_data (
            new com.gallerel.corba.art.cdr.InStreamImpl (in)
        );
    }

    public com.gallerel.corba.IT_IOR.Component get_component(final int component_tag,
                                                         final byte[] component_data_octets) {
        return read_component_data (
            new com.gallerel.corba.art.cdr.InStreamImpl (m_orb, component_data_octets)
        );
    }

    private final MulticastReliabilityProtocolComponent read_component_data(
        final com.gallerel.corba.art.cdr.InStreamImpl in) {

        char[] protocol_id = new char[PROTOCOL_ID_LENGTH];
        in.read_char_array(protocol_id, 0, PROTOCOL_ID_LENGTH);
        
        // Extra bytes after the four chars are rejected with the same message and minor code that
        // the EGMIOP factory uses.
        if(!in.empty()) {
            throw new org.omg.CORBA.INV_OBJREF (
                EGMIOPComponentExceptionMessages.TRAILING_DATA_IN_COMPONENT_MSG,
                1230244992,
                CompletionStatus.COMPLETED_NO);
        }

        in.finished();
        return get_multicast_reliability_protocol_component(protocol_id);
    }

    public MulticastReliabilityProtocolComponent get_multicast_reliability_protocol_component(final char[] protocol_id) {
        MulticastReliabilityProtocolComponent result = null;

        /*
         * Re-use of m_component_key from one thread to another is safe here as
         * m_component_key is only ever used synchronously.
         */
        synchronized(m_component_table) {
            // The shared key must be set and looked up under one lock, or another thread's set
            // could change the id during this lookup.
            m_component_key.set(protocol_id);
            result = (MulticastReliabilityProtocolComponent)(m_component_table.get(m_component_key));
        }

        return result;
    }

    /**
     * Implementation of com.gallerel.common.flyweight.FlyweightFactory
     * interface.
     */
    public Object create(Object key) {
        final MulticastReliabilityComponentKey ckey = (MulticastReliabilityComponentKey)key;

        // The key's array is passed on to the new component as is.
        return new MulticastReliabilityProtocolComponentImpl(ckey.protocol_id(), m_orb);
    }


    /**
     * A reusable lookup key that holds the caller's array without copying it.
     */
    private static class MulticastReliabilityComponentKey {

        private char[]   m_protocol_id;
        private int      m_hash;

        /**
         * Needs an array of at least four chars, and each char fills one 8-bit slot: "ABCD" gives
         * 0x41424344, while a char above 255 spills into the next slot.
         */
        public void set(final char[] protocol_id) {
            m_protocol_id = protocol_id;

            m_hash = 0;
            m_hash += m_protocol_id[0];
            m_hash <<= 8;
            m_hash += m_protocol_id[1];
            m_hash <<= 8;
            m_hash += m_protocol_id[2];
            m_hash <<= 8;
            m_hash += m_protocol_id[3];
        }

        public int  hashCode() { // Implementation of java.lang.Object
            return  m_hash;
        }

        public boolean equals(final Object obj) {
            boolean result = false;
            
            // As with the egmiop key, this compares with a stored component, matching on all four
            // characters.
            if(obj instanceof MulticastReliabilityProtocolComponentImpl) {
                final MulticastReliabilityProtocolComponentImpl ref = (MulticastReliabilityProtocolComponentImpl)obj;

                result = ((m_protocol_id[0] == ref.protocol_id()[0]) &&
                          (m_protocol_id[1] == ref.protocol_id()[1]) &&
                          (m_protocol_id[2] == ref.protocol_id()[2]) &&
                          (m_protocol_id[3] == ref.protocol_id()[3]));
            }

            return  result;
        }

        public char[] protocol_id() { return m_protocol_id; }
    }
}
