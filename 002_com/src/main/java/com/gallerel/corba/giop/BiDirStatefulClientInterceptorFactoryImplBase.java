/*
 * Shared base for stateful BiDir client interceptor factories. The stateless validate_policies and
 * get_interceptor both throw BAD_INV_ORDER. The binding must therefore use the stateful variants,
 * passing the cookie from stateful_validate_policies into stateful_get_interceptor.
 * policy_compatible_interceptor_chain gives subclasses a cached check of whether an offered chain
 * can carry invocations with a given policy set. mutex() is the lock subclasses use for their own
 * state.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactoryPackage.CookieHolder;
import com.gallerel.corba.IT_GIOP_Binding.BiDirOutMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.BiDirOutMessageInterceptorHelper;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import java.util.Map;

import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.TimeBase.UtcT;

public abstract class BiDirStatefulClientInterceptorFactoryImplBase
    extends
        LocalObject
    implements
        StatefulClientInterceptorFactory
{
    // Attributes.

    protected GIOPClientInterceptorFactoryImpl m_giop_client_interceptor_factory;

    /**
     * Set by the subclass in shutdown and read under mutex(), so an offer is never recorded or
     * used after shutdown.
     */
    protected boolean m_shutdown;

    // Constructors.

    public BiDirStatefulClientInterceptorFactoryImplBase() {}

    public BiDirStatefulClientInterceptorFactoryImplBase(
        GIOPClientInterceptorFactoryImpl giop_client_interceptor_factory
    ) {
        m_giop_client_interceptor_factory = giop_client_interceptor_factory;
    }

    // Object implementation.

    public String toString() {
        return "BiDirStatefulClientInterceptorFactoryImplBase";
    }

    // The lock guarding the subclass state.
    final Object mutex() {
        // Returning this means subclass blocks that synchronize on mutex() also exclude any
        // synchronized methods of the same instance.
        return this;
    }

    // Implement abstract methods.

    public abstract String name();

    // Implementation of
    // com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactory:

    public boolean validate_policies(
        Profile iiop_profile,
        IOR ior,
        EffectivePolicySet policies,
        BooleanSeqHolder successful_to_remote_policies,
        AnyHolder any
    ) {
        // A stateful factory has no stateless path. COMPLETED_NO reports that nothing was done.
        throw new BAD_INV_ORDER(
            GIOPExceptionMessages.STATELESS_CALL_ON_STATEFUL_FACTORY_MSG,
            1230242309,
            CompletionStatus.COMPLETED_NO
        );
    }

    public abstract boolean stateful_validate_policies(
        Profile iiop_profile,
        IOR ior,
        EffectivePolicySet policies,
        BooleanSeqHolder successful_to_remote_policies,
        CookieHolder cookie,
        AnyHolder any
    );

    public ClientInterceptor get_interceptor(
        Profile iiop_profile,
        IOR ior,
        int iiop_version,
        boolean supports_fragments,
        EffectivePolicySet policies,
        UtcT deadline,
        ClientInterceptor next_interceptor,
        IntHolder successful_to_remote_policies,
        AnyHolder any
    ) throws LocationForward {
        throw new BAD_INV_ORDER(
            GIOPExceptionMessages.STATELESS_CALL_ON_STATEFUL_FACTORY_MSG,
            1230242309,
            CompletionStatus.COMPLETED_NO
        );
    }

    public abstract ClientInterceptor stateful_get_interceptor(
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
    ) throws LocationForward;

    /**
     * Nothing is released or recorded when binding fails with a cookie from this factory.
     */
    public void stateful_cannot_bind(Object cookie) {
        // Do nothing.
    }

    // Local methods.

    protected boolean policy_compatible_interceptor_chain(
        Profile iiop_profile,
        EffectivePolicySet policies,
        BooleanSeqHolder successful_to_remote_policies,
        GIOPInMessageInterceptorImpl giop_in_interceptor,
        OutMessageInterceptor next_out_interceptor
    ) {

        // See if compatible with the local BiDir GIOP established
        // invocation policies.
        
        Map compatibility_map =
            giop_in_interceptor.bidir_offer_manager().invocation_policies_compatibility_map();
        
        // Stays null when validate_session reports value 2. A null result counts as incompatible
        // and is not cached.
        Boolean compatible = null;

        boolean check_interceptor_chain = false;

        // The cache belongs to the receiving connection's offer manager. It is locked only around
        // each lookup and store, not during validation.
        synchronized(compatibility_map) {
            compatible = (Boolean) compatibility_map.get(policies);
            if (compatible == null) {
                check_interceptor_chain = true;
            }
        }

        if (check_interceptor_chain) {
            // validate_session has three outcomes here. 0 accepts the session and goes on to walk
            // the outward chain, 1 rejects it outright, and 2 leaves the answer undecided.
            switch (
                giop_in_interceptor.validate_session(
                    iiop_profile,
                    policies
                ).value()
            ) {
                case 0:
                    compatible = Boolean.TRUE;
                    check_interceptor_chain = true;
                    break;
                case 1:
                    compatible = Boolean.FALSE;
                    check_interceptor_chain = false;
                    break;
                // Undecided: compatible stays null, so the method returns false and nothing is
                // cached. The next call with this policy set validates again.
                case 2:
                    check_interceptor_chain = false;
                    break;
            }

            if (check_interceptor_chain) {
                // Verify the compatibility of the local
                // invocation policies with the BiDir GIOP
                // interceptors on the outward chain.

                ClientInterceptor interceptor = next_out_interceptor;
                // Any BiDirOutMessageInterceptor on the chain can veto, and other interceptors are
                // passed over. successful_to_remote_policies is handed to each validator reached
                // before the first veto.
                while (interceptor != null) {
                    if (
                       (interceptor instanceof BiDirOutMessageInterceptor) &&

                       !BiDirOutMessageInterceptorHelper.narrow(
                           interceptor
                       ).validate_client_policies(
                           policies,
                           successful_to_remote_policies
                       )
                    ) {
                        compatible = Boolean.FALSE;
                        break;
                    }
                    interceptor = interceptor.next_interceptor();
                }
            }

            // Validation ran without the lock, so another thread may have stored a result in the
            // meantime. The first stored value is kept.
            synchronized(compatibility_map) {
                // The policy set is the key for both lookup and store;
                // a null result is never cached.
                if (!compatibility_map.containsKey(policies) &&
                        compatible != null) {
                    compatibility_map.put(policies, compatible);
                }
            }
        }

        // A cached or computed FALSE and an undecided null both give false.
        return (compatible!=null && compatible.booleanValue());
    }
}
