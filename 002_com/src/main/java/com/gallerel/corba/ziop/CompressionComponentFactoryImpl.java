/*
 * Hands out one shared CompressionComponent per compressor id for an ORB, and turns IOR component
 * data back into those components. Lookups go through a FlyweightMap built with this object as its
 * FlyweightFactory, whose create method builds a CompressionComponentImpl from a key's compressor
 * id. Both demarshal paths read the id from a stream, log it, then run the same lookup. A single
 * mutable key object is shared by all lookups, so it is only touched while the map's lock is held.
 */
package com.gallerel.corba.ziop;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_ZIOP.CompressionComponent;
import com.gallerel.corba.IT_ZIOP.CompressionComponentFactory;
import com.gallerel.corba.art.cdr.InStreamImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * CompressionComponentFactory values factory/flyweight implementation.
 * These factories are instantiated on a per-ORB basis.
 */
public class CompressionComponentFactoryImpl
  extends LocalObject
  implements CompressionComponentFactory, FlyweightFactory
{

    /**
     * Constructor.
     *
     * @param state ZIOP per-ORB state
     * @param orb   ORB object.
     */
    public CompressionComponentFactoryImpl(ZIOPPerORBState state, ORB orb)
    {
        m_per_orb_state = state;
        m_orb           = orb;
        // Reused for every lookup instead of allocating a key per call; it must only be set and
        // read inside the synchronized block on m_component_table.
        m_key           = new CompressionComponentKey();
        m_component_table = new FlyweightMap(this);
    }

    /**
     * To-string method.
     */
    public String toString() {
        return "CompressionComponentFactoryImpl";
    }

    public CompressionComponent
    get_compression_component(int compressor_id)
    {
        CompressionComponent ior = null;

        // Setting the shared key and using it in get must happen under one lock, or a concurrent
        // call could change the id between the two steps.
        synchronized (m_component_table) {
            m_key.set(compressor_id);

            ior = (CompressionComponent)m_component_table.get(m_key);
        }
        return ior;
    }

    public Component
    demarshal_component(int component_id, InStream istr)
    {
        // component_id is not consulted; the stream content alone decides which component is
        // returned.
        return read_component_data(new InStreamImpl(istr));
    }

    public Component
    get_component(int component_id, byte[] data)
    {
        // Same lookup as demarshal_component, but the stream is built over the raw octets with
        // this ORB.
        return read_component_data(new InStreamImpl(m_orb, data));
    }

    //-------------------------------------------------------------------
    // FlyweightFactory methods
    //-------------------------------------------------------------------
    public Object
    create(Object key)
    {
        CompressionComponentKey k = (CompressionComponentKey)key;
        // The new component gets this factory's ORB and per-ORB state, so every component from one
        // factory shares them.
        return new CompressionComponentImpl(k.compressor_id(),
                                            m_orb,
                                            m_per_orb_state);
    }

    //-------------------------------------------------------------------
    // Private implementation
    //-------------------------------------------------------------------
    /**
     * Data members.
     */
    private ORB m_orb;
    private ZIOPPerORBState m_per_orb_state;
    private CompressionComponentKey m_key;
    private FlyweightMap m_component_table;

    /**
     * Method to read in the ZIOP component data.
     */
    private final CompressionComponent
    read_component_data(InStreamImpl in)
    {
        // The component body is a single CDR long; data carrying id 5 yields the component looked
        // up with key 5.
        int compressor_id = in.read_long();
        in.finished();

        m_per_orb_state.log_message(210,
                                    (short) 1,
                                    ZIOPEventMessages.IOR_DEMARSHAL_COMPRESSOR_ID_MSG,
                                    compressor_id);

        CompressionComponent ior = get_compression_component(compressor_id);
        return ior;
    }

    /**
     * This is the key used for the flyweight implementation.
     */
    private static class CompressionComponentKey
    {
        private int m_compressor_id;
        private int m_hash;

        public
        void set(int compressor_id)
        {
            m_compressor_id = compressor_id;
            // The hash is the id itself, e.g. id 7 hashes to 7.
            m_hash      = compressor_id;
        }

        public
        int 
        hashCode()
        {
            return m_hash;
        }

        public
        boolean
        equals(Object rhs)
        {
            // Matches only a CompressionComponentImpl whose compressor_id equals this key's id;
            // null or any other type gives false.
            if (rhs instanceof CompressionComponentImpl) {
                CompressionComponentImpl target = (CompressionComponentImpl)rhs;
                //
                // Return true only if all the details match
                //
                if (m_compressor_id == target.compressor_id()) {
                    return true;
                }
            }
            return false;
        }

        final int compressor_id()
        {
            return m_compressor_id;
        }
    }
}
