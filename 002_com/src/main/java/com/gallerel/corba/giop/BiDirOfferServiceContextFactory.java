/*
 * Builds and caches the service contexts that each carry one offered BiDir ID.
 * get_bidir_offer_service_context looks up a FlyweightMap with a single reusable key, holding the
 * map's lock. The map was created with this factory. Its create method encodes the ID into a
 * BiDirOfferContext and returns a new key object that holds the resulting ServiceContext. The
 * caller reads that context back through service_context().
 */
package com.gallerel.corba.giop;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.ORB;
import org.omg.GIOP.BiDirOfferContext;
import org.omg.GIOP.BiDirOfferContextHelper;
import org.omg.IOP.ServiceContext;

/**
 * The BiDir service context factory of an ORB
 */
class BiDirOfferServiceContextFactory
    implements
        FlyweightFactory {
    // Attributes.

    private ORB m_orb;

    /**
     * Reusable probe key. It is changed on every lookup, so it may only be touched while holding
     * the m_context_map lock.
     */
    private BiDirOfferServiceContextKey m_key;

    private FlyweightMap m_context_map;


    // Constructors.

    BiDirOfferServiceContextFactory(ORB orb) {
        m_orb = orb;

        m_key = new BiDirOfferServiceContextKey();

        // The map is given this object as its FlyweightFactory, which ties it to create below.
        m_context_map = new FlyweightMap(this);
    }

    // Standard Object methods.

    public String toString() {
        return "BiDirOfferServiceContextFactory";
    }

    // Local methods.

    ServiceContext get_bidir_offer_service_context(
        byte[] bidir_id
    ) {
        ServiceContext result = null;

        // Locking the map serialises use of the shared m_key as well as the map itself. Without
        // the lock, two threads setting m_key at once could look up each other's ID.
        synchronized(m_context_map)
        {
            m_key.set(bidir_id);

            // The stored entry is the key object returned by create, not m_key. The cast therefore
            // yields an object that carries a built ServiceContext.
            result = ((BiDirOfferServiceContextKey) m_context_map.get(
                m_key
            )).service_context();
        }

        return result;
    }

    // Implementation of 
    // com.gallerel.common.flyweight.FlyweightFactory:

    public Object create(Object key) {
        BiDirOfferServiceContextKey from_key =
            (BiDirOfferServiceContextKey) key;

        BiDirOfferContext bidir_context = new BiDirOfferContext();
        // The offer holds a one-element weakSeq, so each context offers exactly one ID. On the
        // receiving side, check_offer walks every element of weakSeq.
        bidir_context.weakSeq(
            new byte[][] {
                from_key.bidir_id()
            }
        );
        OutStreamImpl os = new OutStreamImpl(
            m_orb,
            true,
            28
        );
        BiDirOfferContextHelper.write(
            os,
            bidir_context
        );

        // A fresh key holds the same ID array as the probe plus the encoded context. Its context
        // id is the one check_offer looks for when reading offers.
        return new BiDirOfferServiceContextKey(
            new ServiceContext(
                1230266183,
                os.octets()
            ),
            from_key.bidir_id()
        );
    }

    // Helper class.    

    private static class BiDirOfferServiceContextKey
        extends
            BiDirIdKey
    {
        // Attributes.

        private ServiceContext m_service_context;

        // Constructors.
    
        BiDirOfferServiceContextKey(){
            super();
        }

        BiDirOfferServiceContextKey(
            ServiceContext service_context,
            byte[] bidir_id
            ) {
            m_service_context = service_context;
            m_bidir_id = bidir_id;
        }

        // Object implementation.

        public int hashCode() {
            // Hashing and equality both use the identity of the byte array. A lookup hits only
            // when the caller passes the same array object used when the entry was created; an
            // equal copy of the ID gets its own entry and its own encoded context.
            return m_bidir_id.hashCode();
        }

        public boolean equals(Object rhs) {
            boolean result = false;

            if (
                rhs instanceof BiDirOfferServiceContextKey
            ) {
                BiDirOfferServiceContextKey lhs = 
                    ((BiDirOfferServiceContextKey) rhs);
                result =
                    m_bidir_id == lhs.bidir_id();
            }

            return result;
        }

        // Local methods.

        final ServiceContext service_context() {
            return m_service_context;
        }
    }
}
