/*
 * Client-side factory that lets outgoing invocations reuse a connection the peer has offered for
 * bidirectional GIOP. offered is called for each BiDir ID read from a peer's offer context. It
 * records in m_offer_map the in interceptor and outward chain that received the ID, and in
 * m_reverse_map the keys owned by each outward chain. stateful_validate_policies matches a BiDir
 * component in a target profile against those offers and hands back the matching chain as the
 * cookie. stateful_get_interceptor checks that the cookie is still the live entry before building
 * a GIOP client interceptor over it. unregister_interceptor and shutdown withdraw offers, and all
 * map access is guarded by mutex().
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_BiDir_GIOP_Component.BiDirGIOPComponent;
import com.gallerel.corba.IT_BiDir_GIOP_Component.BiDirGIOPComponentHelper;
import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactoryPackage.CookieHolder;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.StandardProfile;
import com.gallerel.corba.IT_IOR.StandardProfileHelper;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.omg.BiDirPolicy.BidirectionalAcceptPolicy;
import org.omg.BiDirPolicy.BidirectionalAcceptPolicyHelper;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.IntHolder;
import org.omg.TimeBase.UtcT;

public class BiDirStatefulClientInterceptorFactoryImpl
    extends
        BiDirStatefulClientInterceptorFactoryImplBase
    implements
        GIOPInterceptorManager
{
    private static final String BI_DIR_GIOP_INTERCEPTOR_NAME = "BiDir_GIOP";

    // Attributes.

    private Map m_offer_map;
    /**
     * Maps each outward interceptor to the list of BiDirIdKeys it offered, so
     * unregister_interceptor can drop them all without scanning m_offer_map.
     */
    private Map m_reverse_map;
    /**
     * Shared lookup key, reset before every get and used only under mutex().
     */
    private BiDirIdKey m_key;

    /**
     * The no-arguments constructor.
     */
    public BiDirStatefulClientInterceptorFactoryImpl(){
        super();
    }

    public BiDirStatefulClientInterceptorFactoryImpl(
        GIOPClientInterceptorFactoryImpl giop_client_interceptor_factory)
    {
        super(giop_client_interceptor_factory);
        m_key = new BiDirIdKey();
        m_offer_map = new HashMap();
        m_reverse_map = new HashMap();
    }

    // Object methods.

    public String toString() {
        return "BiDirStatefulClientInterceptorFactoryImpl";
    }

    public String name() {
        return BI_DIR_GIOP_INTERCEPTOR_NAME;
    }

    // Implementation of
    // com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactory:

    public boolean stateful_validate_policies(
        Profile iiop_profile,
        IOR ior,
        EffectivePolicySet policies,
        BooleanSeqHolder successful_to_remote_policies,
        CookieHolder cookie,
        AnyHolder any
    ) {
        boolean result = false;

        // Offers are used only when the BidirectionalAcceptPolicy is present and has value 0. A
        // missing policy or any other value leaves the result false.
        BidirectionalAcceptPolicy accepting_policy =
            BidirectionalAcceptPolicyHelper.narrow(
                policies.get_policy(1230266238)
            );
        if (
            accepting_policy == null ||

            accepting_policy.value() != 0
        ) {
            // Accepting not allowed by policy.
        } else {
            StandardProfile standard_profile = null;
            // narrow throws BAD_PARAM for a profile that is not a StandardProfile. That exception
            // is caught, leaving standard_profile null so the profile is skipped.
            try {
                standard_profile =
                    StandardProfileHelper.narrow(iiop_profile);
            } catch (BAD_PARAM e) {
                // Not a standard profile.
            }
            if (standard_profile != null) {
                Component[] components =
                    standard_profile.components();
                // Every component is checked. If several BiDir components match compatible offers,
                // the cookie ends up holding the chain of the last one, and the result stays true.
                for (
                    int i = 0;
                    i < components.length;
                    ++i
                ) {
                    if (components[i].tag() ==
                        1230266181) {
                        BiDirGIOPComponent bidir_component =
                            BiDirGIOPComponentHelper.narrow(components[i]);

                        BiDirInterceptorChain interceptor_chain = null;

                        // The lock covers setting the shared m_key and the lookup. The
                        // compatibility check below runs outside it.
                        synchronized(mutex()) {
                            m_key.set(bidir_component.id());
                            interceptor_chain = (BiDirInterceptorChain) m_offer_map.get(m_key);
                        }

                        if (
                            interceptor_chain != null
                        ) {
                            if (
                                policy_compatible_interceptor_chain(
                                    iiop_profile,
                                    policies,
                                    successful_to_remote_policies,
                                    interceptor_chain.giop_in_interceptor(),
                                    interceptor_chain.next_out_interceptor()
                                )
                            ) {
                                // The chain is passed back as the cookie, so
                                // stateful_get_interceptor works on the same offer that was
                                // validated.
                                cookie.value = interceptor_chain;
                                result = true;
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    public ClientInterceptor stateful_get_interceptor(
        Profile iiop_profile,
        IOR ior,
        int iiop_version,
        boolean supports_fragments,
        EffectivePolicySet policies,
        UtcT deadline,
        ClientInterceptor next_interceptor,
        Object cookie,
        IntHolder successful_to_remote_policies,
        AnyHolder any
    ) throws LocationForward {
        ClientInterceptor result = null;

        // A null cookie, or one of another type, yields a null interceptor.
        if (
            cookie == null ||
            !(cookie instanceof BiDirInterceptorChain)
        ) {
            // Not a BiDir interceptor chain cookie.
        } else {
            BiDirInterceptorChain interceptor_chain =
                (BiDirInterceptorChain) cookie;

            BiDirInterceptorChain live_interceptor_chain = null;

            synchronized(mutex()) {
                // After shutdown no interceptor is built. The early return releases the lock and
                // gives null.
                if (m_shutdown) {
                    return result;
                }
                m_key.set(interceptor_chain.bidir_id());
                live_interceptor_chain = (BiDirInterceptorChain) m_offer_map.get(m_key);
            }

            // This is an identity comparison. The entry may have been removed by
            // unregister_interceptor, shutdown or a conflicting offer, or replaced by offered with
            // a new chain, between validation and now. In any of these cases the stale cookie is
            // refused and null is returned.
            if (interceptor_chain != live_interceptor_chain) {
                // The offer has since been removed or replaced.
                return result;
            }

            // The new interceptor comes from the GIOP factory, built over the in interceptor and
            // outward chain recorded with the offer.
            result =
                m_giop_client_interceptor_factory.get_client_interceptor(
                    iiop_profile,
                    ior,
                    iiop_version,
                    policies,
                    deadline,
                    interceptor_chain.giop_in_interceptor(),
                    interceptor_chain.next_out_interceptor()
                );
            // The in interceptor is told through spliced that this factory has built an
            // interceptor over its chain.
            interceptor_chain.giop_in_interceptor().spliced(this);
        }

        return result;
    }

    public void unregister_interceptor(
        OutMessageInterceptor next_interceptor
        ) {
        // The GIOP factory is told first. The BiDir entries for the chain are then dropped under
        // mutex().
        m_giop_client_interceptor_factory.unregister_interceptor(
            next_interceptor
        );


        synchronized (mutex()) {
            List interceptors = (List) m_reverse_map.get(next_interceptor);

            if (interceptors != null) {
                // Every key this chain offered is removed from m_offer_map. Later
                // stateful_get_interceptor calls holding one of its chains as cookie then return
                // null.
                m_reverse_map.remove(next_interceptor);
                ListIterator list_it = interceptors.listIterator();
                while (
                    list_it.hasNext()
                ) {
                    BiDirIdKey key =
                        (BiDirIdKey) list_it.next();
                    m_offer_map.remove(key);
                }
            }
        }
    }

    public void shutdown() {
        synchronized(mutex()) {
            // m_shutdown is set under the same lock used by offered and stateful_get_interceptor,
            // so once this returns, neither records nor uses an offer.
            m_shutdown = true;
            m_offer_map.clear();
            m_reverse_map.clear();
        }
    }

    // Local methods.

    protected void offered(
        byte[] bidir_id,
        GIOPInMessageInterceptorImpl giop_in_interceptor,
        OutMessageInterceptor next_out_interceptor
    ) {
        // A new key is built here because the shared m_key must not be stored in the maps.
        BiDirIdKey key = new BiDirIdKey(bidir_id);

        BiDirInterceptorChain interceptor_chain =
            new BiDirInterceptorChain(
                bidir_id,
                giop_in_interceptor,
                next_out_interceptor
            );

        synchronized(mutex()) {
            if (m_shutdown) {
                return;
            }
            BiDirInterceptorChain old_value =
                (BiDirInterceptorChain) m_offer_map.put(key, interceptor_chain);
            // First offer of this ID: append its key to the list of its outward chain, creating
            // the list on first use.
            if (old_value == null) {
                List interceptors =
                    (List) m_reverse_map.get(next_out_interceptor);
                if (interceptors == null) {
                    interceptors = new LinkedList();
                    m_reverse_map.put(next_out_interceptor, interceptors);
                }
                interceptors.add(key);
            } else if (old_value.next_out_interceptor() != next_out_interceptor){
                m_offer_map.remove(key);
                List interceptors =
                    (List) m_reverse_map.get(old_value.next_out_interceptor());
                if (interceptors != null) {
                    // When the list holds only this key, the whole list entry is dropped rather
                    // than leaving an empty list behind.
                    if (interceptors.size() > 1) {
                        interceptors.remove(key);
                    } else {
                        m_reverse_map.remove(old_value.next_out_interceptor());
                    }
                }
            }
        }
    }

    /**
     * Counts the offered IDs currently recorded. interceptor_chain_count counts the outward chains
     * that have entries in m_reverse_map.
     */
    protected int offer_count() {
        int result = 0;

        synchronized(mutex()) {
            result = m_offer_map.size();
        }

        return result;
    }

    protected int interceptor_chain_count() {
        int result = 0;

        synchronized(mutex()) {
            result = m_reverse_map.size();
        }

        return result;
    }

    // Helper class.    

    private static class BiDirInterceptorChain {
        // Attributes.

        private byte[] m_bidir_id;
        /**
         * Receiving-side interceptor of the connection that carried the offer. Its offer manager
         * supplies the compatibility cache used by policy_compatible_interceptor_chain.
         */
        private GIOPInMessageInterceptorImpl m_giop_in_interceptor;
        private OutMessageInterceptor m_next_out_interceptor;

        // Constructors.
    
        BiDirInterceptorChain(
            byte[] bidir_id,
            GIOPInMessageInterceptorImpl giop_in_interceptor,
            OutMessageInterceptor next_out_interceptor
        ) {
            m_bidir_id = bidir_id;
            m_giop_in_interceptor = giop_in_interceptor;
            m_next_out_interceptor = next_out_interceptor;
        }

        // Local methods.

        private final byte[] bidir_id() {
            return m_bidir_id;
        }

        private final GIOPInMessageInterceptorImpl giop_in_interceptor() {
            return m_giop_in_interceptor;
        }

        private final OutMessageInterceptor next_out_interceptor() {
            return m_next_out_interceptor;
        }
    }
}
