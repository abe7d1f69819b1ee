package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Binding.ClientRequestInterceptor;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.ProfileHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.CoreExceptionMessages;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.PolicyListHolder;
import org.omg.CORBA.REBIND;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;

/**
 * Class ProxyBinding
 *
 * The ProxyBinding is a convenience class for a specific ClientBinding
 * selected for use in invoking on a specific IORProxy.  The invariant
 * information is cached here to avoid querying a bunch of places.
 */
public class ProxyBinding {

    /** Next ProxyBinding in the linked list of bindings for
      * an IORProxy instance. 
     */
    private ProxyBinding m_next_binding;

    /** Cache reference to the associated ClientBinding
     */
    private ClientBinding m_client_binding;

    /** Profile of the proxy's IOR for which the client binding
     *  was selected.
     */
    private Profile m_original_profile;

    /** Profile the client binding reports as bound for
     *  m_original_profile.
     */
    private Profile m_bound_profile;

    /**
     * Shared by all instances and threads.
     */
    private static PolicyListHolder sm_policy_list_holder = new PolicyListHolder();

    /**
     * The bound profile is asked for once here and cached for the life of this proxy binding.
     */
    private ProxyBinding(ClientBinding client_binding, Profile target_profile)
    {
        m_client_binding = client_binding;
        m_original_profile = target_profile;
        m_bound_profile = m_client_binding.bound_profile(target_profile);
    }

    public String toString()
    {
        StringBuffer result = new StringBuffer("ProxyBinding[client_binding=");
        result.append(m_client_binding);
        result.append("]");
        return result.toString();
    }

    final Object mutex()
    {
        return m_client_binding.mutex();
    }

    final ClientRequestInterceptor first_interceptor()
    {
        return m_client_binding.first_interceptor();
    }

    public final Profile bound_profile()
    {
        return m_bound_profile;
    }

    final IOR bound_ior()
    {
        return m_client_binding.bound_ior(m_original_profile);
    }

    final int bound_profile_index()
    {
        return m_client_binding.bound_profile_index();
    }

    final EffectivePolicySet incompatible_policies()
    {
        return m_client_binding.incompatible_policies();
    }

    final Profile original_profile()
    {
        return m_original_profile;
    }

    final ProxyBinding next_binding()
    {
        return m_next_binding;
    }

    final void next_binding(ProxyBinding next_binding)
    {
        m_next_binding = next_binding;
    }

    final ClientBinding client_binding()
    {
        return m_client_binding;
    }

    /**
     * Find a valid binding of proxy for the incompatible policies of
     * the invocation, creating and attaching new client bindings until
     * one is valid or binding fails.
     * Always closed with a call to binding_complete as last element.
     */
    public static ProxyBinding get_binding(
        IORProxy proxy,
        ClientInvocationImpl invocation,
        PolicyListHolder effective_policies,
        boolean start_invocation,
        boolean ignore_rebind_mode)
        throws LocationForward
    {
        BindingManagerImpl binding_manager = proxy.get_binding_manager();
        ProxyBinding proxy_binding;

        // Each pass either returns a valid existing binding, attaches a new one and loops to
        // recheck it, or throws. A newly attached binding is only used after the next pass finds
        // it valid.
        while (true)
        {
            ClientBindery client_bindery;
            ProxyBinding previous_proxy_binding;

            synchronized (binding_manager.client_binding_mutex())
            {
                client_bindery = binding_manager.client_bindery();
                if (client_bindery == null) {
                    invocation.binding_complete();
                    throw new BAD_INV_ORDER(CoreExceptionMessages.ATTEMPT_TO_BIND_TO_SHUTDOWN_ORB_MSG,
                                            1330446340,
                                            CompletionStatus.COMPLETED_NO);
                }

                // try finding an existing usable binding

                for (
                    previous_proxy_binding = proxy.first_binding();
                    previous_proxy_binding != null;
                    previous_proxy_binding = previous_proxy_binding.next_binding())
                {
                    // Policy sets are compared by reference, so only the identical
                    // EffectivePolicySet object matches.
                    if (previous_proxy_binding.incompatible_policies() == invocation.incompatible_policies())
                    {
                        break;
                    }
                }
                if (previous_proxy_binding != null)
                {
                    ClientBinding cb = previous_proxy_binding.client_binding();
                    if (cb.valid())
                    {
                        // The invocation is started while the bindery mutex is still held, so the
                        // binding cannot be swapped out between the validity check and the start.
                        if (start_invocation)
                        {
                            cb.start_invocation();
                        }
                        proxy_binding = previous_proxy_binding;
                        break;
                    }
                }

                // an invalid existing binding may only be replaced
                // when the rebind mode is transparent
                if (!ignore_rebind_mode &&
                    previous_proxy_binding != null &&
                    invocation.rebind_mode() != 0)
                {
                    invocation.binding_complete();
                    throw new REBIND(CoreExceptionMessages.REBIND_MODE_NOT_TRANSPARENT_MSG, 
                                     1230242048,
                                     CompletionStatus.COMPLETED_NO);
                }
            }

            ProfileHolder profile_binder = new ProfileHolder();

            ClientBinding new_client_binding = null;
            {
                // Sources are tried in order: object cache, endpoint cache, a recorded forward
                // IOR, then the proxy's own IOR. These calls run outside the bindery mutex.
                new_client_binding = client_bindery.try_object_binding_cache(
                                                invocation.incompatible_policies(),
                                                proxy.get_ior(),
                                                profile_binder);

                // The endpoint cache is skipped when the previous binding asks for that.
                if (new_client_binding == null &&
                    (previous_proxy_binding == null ||
                     ! previous_proxy_binding.client_binding().ignore_endpoint_binding_cache()))
                {
                    new_client_binding = client_bindery.try_endpoint_binding_cache(
                                                    invocation.incompatible_policies(),
                                                    proxy.get_ior(),
                                                    profile_binder);
                }
                 
                if (new_client_binding == null &&
                    previous_proxy_binding != null)
                {
                    // see if we stored an IOR forwarding location.
                    IOR forwarded_ior = 
                        previous_proxy_binding.client_binding().forwarded_ior(
                            previous_proxy_binding.original_profile());

                    if (forwarded_ior != null)
                    {
                        new_client_binding = client_bindery.try_ior(
                                                invocation,
                                                effective_policies,
                                                previous_proxy_binding.original_profile(),
                                                forwarded_ior,
                                                profile_binder);
                    }
                } 
        
                if (new_client_binding == null)
                {
                    new_client_binding = client_bindery.try_ior(
                                        invocation, 
                                        effective_policies,
                                        null,
                                        proxy.get_ior(),
                                        profile_binder);
                }
            }

            if (new_client_binding != null)
            {
                ProxyBinding new_proxy_binding = 
                    new ProxyBinding(
                        new_client_binding,
                        profile_binder.value);

                // Passing the previous binding makes attach give up if another thread replaced it
                // in the meantime; the loop then looks again.
                attach(proxy, previous_proxy_binding, new_proxy_binding, false);
                continue;
            }

            boolean bindery_valid = false;
            synchronized(binding_manager.client_binding_mutex())
            {
                if (client_bindery.valid())
                {
                    bindery_valid = true;
                }
            }
            // While the bindery is valid and the invocation allows more iterations, the loop keeps
            // going; otherwise the exception elected by the invocation takes precedence over a
            // generic TRANSIENT.
            if (bindery_valid && !invocation.continue_binding_iterations())
            {
                SystemException sys_exception = invocation.elected_exception();
                if (sys_exception == null) {
                    sys_exception = new TRANSIENT(CoreExceptionMessages.CANT_ESTABLISH_BINDING_MSG,
                                    invocation.preferred_transient_minor_code().value,
                                    CompletionStatus.COMPLETED_NO);
                }
                invocation.binding_complete();
                throw sys_exception;
            }
        }

        invocation.binding_complete();
        return proxy_binding;
    }

    /** Signal the start of a ClientInvocation
     */

    void start_invocation()
    {
        synchronized(mutex())
        {
            m_client_binding.start_invocation();
        }
    }

    /** Signal the end of a ClientInvocation
     */

    void end_invocation()
    {
        synchronized(mutex())
        {
            m_client_binding.end_invocation();
        }
    }

    void broken()
    {
        m_client_binding.broken();
    }

    /**
     * Notify the client binding that location forwarding has occurred
     * and attach the resulting binding, if any, in place of this one.
     */ 

    void forwarded(IORProxy proxy, IOR ior)
    {
        // always_attach is true here, so the forward binding is linked even if it is already
        // invalid, replacing this one.
        ClientBinding new_client_binding = m_client_binding.forwarded(m_original_profile, ior);
        if (new_client_binding != null) {
            attach(
                    proxy, 
                    this, 
                    new ProxyBinding(
                        new_client_binding, 
                        m_original_profile),
                    true);
        }
    }

    /**
     * Unlink all proxy bindings of the proxy.
     */ 

    static void unbind_all(IORProxy proxy)
    {
        // Clears every next link as well as the head, so detached bindings no longer reference
        // each other.
        synchronized(proxy.get_binding_manager().client_binding_mutex())
        {
            ProxyBinding current_binding = proxy.first_binding();
            proxy.first_binding(null);
            ProxyBinding next_binding = null;
            while (current_binding != null)
            {
                next_binding = current_binding.next_binding();
                current_binding.next_binding(null);
                current_binding = next_binding;
            }
        }
    }

    /**
     * Attach the new proxy binding at the head of the proxy's list of
     * proxy bindings, removing the existing binding for the same
     * incompatible policies.
     * <p>
     * Nothing is attached if the new client binding is invalid (unless
     * always_attach is set), if its original profile is not a profile
     * of the proxy's IOR, or if the existing binding for the same
     * incompatible policies is not expected_previous_proxy_binding.
     */
    private static void attach(
        IORProxy proxy, 
        ProxyBinding expected_previous_proxy_binding, 
        ProxyBinding new_proxy_binding,
        boolean always_attach)
    {
        synchronized(proxy.get_binding_manager().client_binding_mutex())
        {
            if (!always_attach && ! new_proxy_binding.client_binding().valid())
            {
                // cannot attach client binding as it has failed already
                return;
            }

            // check position
            Profile[] profiles = proxy.get_ior().profiles();

            int profile_index = -1;
            for (int i=0; i<profiles.length; ++i)
            {
                // Profiles are matched by identity, so an equal but distinct Profile object is
                // rejected.
                if (profiles[i] == new_proxy_binding.original_profile())
                {
                    profile_index = i;
                    break;
                }
            }

            if (profile_index == -1) {
                // profile is not part of the proxy's IOR
                return;
            }

            // find the entry for the same incompatible policies, if any

            ProxyBinding previous_proxy_binding = null;
            ProxyBinding current_proxy_binding = null;

            current_proxy_binding = proxy.first_binding();
            while (current_proxy_binding != null) {
                if (current_proxy_binding.incompatible_policies() == new_proxy_binding.incompatible_policies()) break;
                previous_proxy_binding = current_proxy_binding;
                current_proxy_binding = current_proxy_binding.next_binding();
            }

            if (current_proxy_binding != null)
            {
                // discard the new proxy as the existing one is not the expected one
                if (current_proxy_binding != expected_previous_proxy_binding)
                    return;
                
                // remove the previous proxy from the set of bindings
                if (previous_proxy_binding == null) {
                    proxy.first_binding(current_proxy_binding.next_binding());
                } else {
                    previous_proxy_binding.next_binding(current_proxy_binding.next_binding());
                }
                current_proxy_binding.next_binding(null);
            }

            // insert the new proxy binding at the head of the list
            new_proxy_binding.next_binding(proxy.first_binding());
            // At most one binding per incompatible policy set is kept, and the newest is at the
            // head.
            proxy.first_binding(new_proxy_binding);
        }
    }
}
