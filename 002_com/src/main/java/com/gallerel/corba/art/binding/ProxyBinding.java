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
 * Each IORProxy holds linked lists of ProxyBinding objects, each wrapping
 * a ClientBinding for one of the profiles of the proxy's IOR.
 */
public class ProxyBinding {
    /**
     * Private constructor
     */

    private ProxyBinding(ClientBinding client_binding, 
                         Profile original_profile) {
        // The bound profile is resolved once at construction, so later changes in the client
        // binding are not reflected by bound_profile().
        m_client_binding = client_binding;
        m_original_profile = original_profile;
        m_bound_profile = m_client_binding.bound_profile(original_profile);
    }

    public String toString() {
        return new StringBuffer()
            .append("ProxyBinding[")
            .append("client_binding=").append(m_client_binding)
            .append("]").toString();
    }

    final Object mutex() {
        return m_client_binding.mutex();
    }

    final ClientRequestInterceptor first_interceptor() {
        return m_client_binding.first_interceptor();
    }

    /**
     * 
     * @return bound profile
     */
    public final Profile bound_profile() {
        return m_bound_profile;
    }

    final IOR bound_ior() {
        return m_client_binding.bound_ior(m_original_profile);
    }

    final int bound_profile_index() {
        return (m_client_binding.bound_profile_index());
    }

    final EffectivePolicySet incompatible_policies() {
        return m_client_binding.incompatible_policies();
    }
        
    final Profile original_profile() {
        return m_original_profile;
    }

    /**
     * List maintenance methods
     */

    final ProxyBinding next_binding() {
        return m_next_binding;
    }

    final void next_binding(ProxyBinding next) {
        m_next_binding = next;
    }

    /**
     * 
     * @return client binding
     */
    final ClientBinding client_binding() {
        return m_client_binding;
    }
    
    /**
     * Obtains a valid binding for the proxy, reusing an existing one with
     * matching policies or establishing a new one.
     * 
     * If start is true, the current request has been counted in the binding
     * on return.
     * 
     * @param proxy IORProxy.
     * @param invocation ClientInvocationImpl.
     * @param policy_list_holder Passed on to the ClientBindery when trying an IOR.
     * @param start True if the invocation is to be started on the binding.
     * @param can_rebind True if a new binding may replace an invalid one
     *        regardless of the rebind mode.
     * @return ProxyBinding
     * @throws LocationForward propagated from the ClientBindery
     */ 
    public static ProxyBinding get_binding(IORProxy proxy,
                                           ClientInvocationImpl invocation,
                                           PolicyListHolder policy_list_holder,
                                           boolean start,
                                           boolean can_rebind)
        throws LocationForward {
	
        BindingManagerImpl binding_manager = proxy.get_binding_manager();

        ClientBindery client_bindery = null;
        // look through the binding list to see if we have an acceptable binding already.
        ProxyBinding binding = null;
        IOR forwarded_ior = null;

        // With a per-request load balancing policy, bindings are matched
        // against the IOR that the previous attempt bound to.
        //
        boolean per_request_lb_policy = invocation.per_request_lb_policy();

        // Each pass either returns a usable binding, attaches a new one and retries the list scan,
        // or throws; the retry makes the list the single source of the result.
        while (true) {
            // The list scan and shutdown check run under the manager mutex so attach and
            // unbind_all cannot relink the list mid-walk.
            synchronized (binding_manager.client_binding_mutex()) {
                client_bindery = binding_manager.client_bindery();
                if (client_bindery == null) {
                    // ORB already shutdown
                    throw new BAD_INV_ORDER
                        (CoreExceptionMessages.ATTEMPT_TO_BIND_TO_SHUTDOWN_ORB_MSG,
                         1330446340,
                         CompletionStatus.COMPLETED_NO);
                }

                /**
                 * Check to see if we already have an open ClientBinding.
                 */
                if (per_request_lb_policy) {
                    binding = proxy.first_per_req_lb_binding();
                } else {
                    binding = proxy.first_binding();
                }
                // Policy sets and IORs are compared by identity, which relies on flyweight sharing
                // of equal effective policy sets. Under per-request load balancing, forwarded_ior
                // is null on the first pass, so only a binding with a null final IOR matches then.
                while (binding != null
                       && (binding.incompatible_policies() != invocation.incompatible_policies()
                           || per_request_lb_policy
                              && forwarded_ior != binding.client_binding().final_bound_ior())) {
                    binding = binding.next_binding();
                }
                // A matching but invalid binding falls through and is kept in binding, so later
                // steps can use its forward information and attach can replace it.
                if (binding != null && binding.client_binding().valid()) {
                    // use this one
                    if (start)
                        binding.client_binding().start_invocation();
                    break; // acceptable binding found
                }
                /**
                 * There are no acceptable bindings.  Look to see if the rebind
                 * mode in effect allows us to get a new one.
                 */
                if (!can_rebind && binding != null
                    && invocation.rebind_mode() != org.omg.Messaging.TRANSPARENT.value) {
                    // an earlier binding became invalid and rebinding is not allowed
                    throw new REBIND
                        (CoreExceptionMessages.REBIND_MODE_NOT_TRANSPARENT_MSG,
                         1230242048,
                         CompletionStatus.COMPLETED_NO);
                }
            }

            // Look through the binding cache in the ClientBindery to see if we have an acceptable 
            // binding there.
            //
            ProfileHolder bound_profile_holder = new ProfileHolder();

            ClientBinding client_binding = null;
            // The object and endpoint caches and the forward fallback are skipped under
            // per-request load balancing so each request binds afresh.
            if (!per_request_lb_policy) {
                client_binding = client_bindery.try_object_binding_cache(invocation.incompatible_policies(), proxy.get_ior(), bound_profile_holder);

                // The endpoint cache is bypassed when the invalid binding asks for it.
                if (client_binding == null && (binding == null || !binding.client_binding().ignore_endpoint_binding_cache())) {
                    client_binding = client_bindery.try_endpoint_binding_cache(invocation.incompatible_policies(), proxy.get_ior(), bound_profile_holder);
                }

                // As a backup, see if a LOCATION FORWARD arrived for the previous binding.
                if (client_binding == null && binding != null) {
                    IOR _forwarded_ior = binding.client_binding().forwarded_ior(binding.original_profile());
                    if (_forwarded_ior != null) {
                        client_binding = client_bindery.try_ior(invocation, policy_list_holder, binding.original_profile(), _forwarded_ior, bound_profile_holder);
                    }
                }
            }
            // If we have a forwarded IOR (per-request load balancing), try the binding cache for it;
            // otherwise try to bind to the proxy's IOR.
            if (client_binding == null) {
                if (forwarded_ior != null) {
                    client_binding = client_bindery.try_forwarded_ior_binding_cache(invocation.incompatible_policies(), forwarded_ior, bound_profile_holder);
                } else {
                    client_binding = client_bindery.try_ior(invocation, policy_list_holder, null, proxy.get_ior(), bound_profile_holder);
                }
            }

            if (client_binding != null) {
                if (per_request_lb_policy) {
                    // Cache the forwarded IOR for future invocations using this per-request load balancing proxy.
                    forwarded_ior = client_binding.final_bound_ior();
                }
                // Attach is done without the result being returned directly; continue rescans the
                // list, so a binding attached concurrently by another thread is used instead.
                attach(proxy, binding, new ProxyBinding(client_binding, bound_profile_holder.value), false, per_request_lb_policy);
                continue;
            }

            // Bindery validity is read under the mutex; when the bindery is invalid the loop keeps
            // retrying instead of throwing.
            boolean was_valid = false;
            synchronized(binding_manager.client_binding_mutex()) {
                if (client_bindery.valid()) {
                    was_valid = true;
                }
            }
            // Failure reporting prefers the exception the invocation elected, otherwise TRANSIENT
            // with its preferred minor code.
            if (was_valid && !invocation.continue_binding_iterations()) {
                SystemException elected_exception = invocation.elected_exception();
                if (elected_exception != null) {
                    throw elected_exception;
                } 
                int minor = invocation.preferred_transient_minor_code().value;
                // no elected exception, so throw TRANSIENT with the preferred minor code
                throw new TRANSIENT
                    (CoreExceptionMessages.CANT_ESTABLISH_BINDING_MSG,
                     minor,
                     CompletionStatus.COMPLETED_NO);
            }

        }
        // Reached only through the break above, once a valid binding has been found.
        invocation.binding_complete();
        return binding;
    }

    /**
     * Counts an invocation on the underlying client binding.
     */
    void start_invocation() {
        synchronized(mutex()) {
            m_client_binding.start_invocation();
        }
    }

    void end_invocation() {
        synchronized(mutex()) {
            m_client_binding.end_invocation();
        }
    }


    /**
     * Marks the underlying client binding as broken.
     */
    void broken() {
        m_client_binding.broken();
    }

    /**
     * The given ior modifies the profile being used by the binding
     */
    void forwarded(IORProxy proxy, IOR ior) {
        // A null result means no alternate binding, and the current binding stays in the list.
        ClientBinding client_binding = m_client_binding.forwarded(m_original_profile, ior);
        if (client_binding != null) {
            // cut over to a binding for an alternate profile
            attach(proxy, this, new ProxyBinding(client_binding, m_original_profile), true, false);
        }
    }

    /**
     * Both lists are emptied in separate critical sections; each node's link is cleared so
     * detached nodes hold no chain.
     */
    static void unbind_all(IORProxy proxy) {
        synchronized (proxy.get_binding_manager().client_binding_mutex()) {
            ProxyBinding binding = proxy.first_binding();
            proxy.first_binding(null);
            ProxyBinding next = null;
            while (binding != null) {
                next = binding.next_binding();
                binding.next_binding(null);
                binding = next;
            }
        }

        synchronized (proxy.get_binding_manager().client_binding_mutex()) {
            ProxyBinding binding = proxy.first_per_req_lb_binding();
            proxy.first_per_req_lb_binding(null);
            ProxyBinding next = null;
            while (binding != null) {
                next = binding.next_binding();
                binding.next_binding(null);
                binding = next;
            }
        }
    }

    /**
     * Puts new_binding at the head of the proxy's binding list, removing the
     * existing binding with matching policies if it is old_binding.
     */
    private static void attach(IORProxy proxy, ProxyBinding old_binding, ProxyBinding new_binding, boolean forwarding, boolean per_request_lb_policy) {
        // Forwarded bindings are attached even if not yet valid; other new bindings must be valid
        // or are dropped.
        synchronized(proxy.get_binding_manager().client_binding_mutex()) {
            if (!forwarding) {
                if (!new_binding.client_binding().valid())
                    return;
            }

            // only attach if the new binding's profile belongs to the proxy's IOR
            Profile [] profiles = proxy.get_ior().profiles();
            for (int i=0; i < profiles.length; i++) {
                // Profiles are compared by identity, so a binding for a profile not from the
                // proxy's current IOR is never attached.
                if (profiles[i] == new_binding.original_profile()) {
                    ProxyBinding binding = null;
                    if (per_request_lb_policy) {
                        binding = proxy.first_per_req_lb_binding();
                    } else {
                        binding = proxy.first_binding();
                    }
                    ProxyBinding prev = null;
                    while (binding != null) {
                        if (binding.incompatible_policies()  == new_binding.incompatible_policies() &&
                            (!per_request_lb_policy ||
                            binding.client_binding().final_bound_ior() == new_binding.client_binding().final_bound_ior())) {
                            break;
                        }
                        prev = binding;
                        binding = prev.next_binding();
                    }
                    if (binding != null) {
                        // A different binding with the same policies already sits in the list, so
                        // the new one is discarded and the existing one wins.
                        if (binding != old_binding) {
                            // someone else has established a new binding - we'll use that one instead.
                            return;
                        }
                        if (prev == null)  {
                            if (per_request_lb_policy) {
                                proxy.first_per_req_lb_binding(binding.next_binding());
                            } else {
                                proxy.first_binding(binding.next_binding());
                            }
                        } else {
                            prev.next_binding(binding.next_binding());
                        }
                        binding.next_binding(null);
                    }
                    // The new binding always goes to the head, so the next scan finds it first.
                    if (per_request_lb_policy) {
                        new_binding.next_binding(proxy.first_per_req_lb_binding());
                        proxy.first_per_req_lb_binding(new_binding);
                    } else {
                        new_binding.next_binding(proxy.first_binding());
                        proxy.first_binding(new_binding);
                    }
                    return;
                }
            }
        }
    }

    private ProxyBinding m_next_binding;	// next binding element on list
    private ClientBinding m_client_binding;	// reference to actual binding
    private Profile m_original_profile;		// original profile bound to
    private Profile m_bound_profile;		// as given by ClientBinding
    private static PolicyListHolder sm_policy_list_holder = new PolicyListHolder();
}
