/*
 * Base for one bound client path: it holds the head interceptor of the chain, the policy set the
 * binding was made under, the bindery that made it and the index of the IOR profile it bound to.
 * Subclasses supply the profile- and forward-dependent answers. Validity and invocation counting
 * both defer to the owning ClientBindery, and the next_binding_in_cache link lets
 * ClientBindingCache chain bindings that share one key.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Binding.ClientRequestInterceptor;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

public abstract class ClientBinding
{
    public String
    toString()
    {
        return "ClientBinding[first_interceptor=" + m_first_interceptor + "]";
    }


    final Object
    mutex()
    {
        return m_client_bindery.mutex();
    }


    final BindingManagerImpl
    binding_manager()
    {
        return m_client_bindery.binding_manager();
    }


    final IOR
    final_bound_ior()
    {
        return m_final_bound_ior;
    }


    /**
     * Both this binding's flag and the bindery's flag must be set.
     */
    final
    boolean valid()
    {
        return m_valid && m_client_bindery.valid();
    }


    final ClientRequestInterceptor
    first_interceptor()
    {
        return m_first_interceptor;
    }


    final EffectivePolicySet
    incompatible_policies()
    {
        return m_incompatible_policies;
    }


    /**
     * Index into the bound IOR's profile list; try_forwarded_ior_binding_cache uses it to recover
     * the bound profile on a cache hit.
     */
    final int
    bound_profile_index()
    {
        return m_bound_profile_index;
    }


    final ClientBinding
    next_binding_in_cache()
    {
        return m_next_binding_in_cache;
    }


    /**
     * Link used by ClientBindingCache to chain bindings that share one key; a null link marks the
     * chain tail.
     */
    final void
    next_binding_in_cache(ClientBinding next)
    {
        m_next_binding_in_cache = next;
    }


    ClientBinding(
        ClientRequestInterceptor first_interceptor,
        EffectivePolicySet incompatible_policies,
        ClientBindery client_bindery,
        int bound_profile_index,
        IOR final_bound_ior,
        boolean per_request_lb_policy
    )
    {
        m_first_interceptor = first_interceptor;
        m_incompatible_policies = incompatible_policies;
        m_client_bindery = client_bindery;
        m_bound_profile_index = bound_profile_index;
        m_valid = true;
        m_final_bound_ior = final_bound_ior;
        m_per_req_lb = per_request_lb_policy;
    }


    abstract IOR
    bound_ior(
        Profile origin_profile
    );


    abstract Profile
    bound_profile(
        Profile origin_profile
    );


    abstract boolean
    ignore_endpoint_binding_cache();


    abstract void
    broken();


    abstract ClientBinding
    forwarded(
        Profile bound_profile,
        IOR forwarded_ior
    );


    abstract IOR
    forwarded_ior(
        Profile bound_profile
    );


    abstract void
    invalidate();


    final void
    next_bindng_in_cache(ClientBinding binding)
    {
        m_next_binding_in_cache = binding;
    }


    /**
     * The default passes the origin profile's policies through unchanged.
     */
    EffectivePolicySet
    resolved_policies(EffectivePolicySet origin_profile_policies)
    {
        return origin_profile_policies;
    }


    /**
     * Keeps per-binding counts and passes the event to the bindery, which passes it on to the
     * binding manager; end_invocation lowers only the active count.
     */
    void
    start_invocation()
    {
        m_active_invocations++;
        m_total_invocations++;
        m_client_bindery.start_invocation();
    }


    void
    end_invocation()
    {
        m_active_invocations--;
        m_client_bindery.end_invocation();
    }


    protected ClientRequestInterceptor m_first_interceptor;

    protected EffectivePolicySet m_incompatible_policies;

    protected ClientBindery m_client_bindery;

    protected ClientBinding m_next_binding_in_cache;

    protected int m_bound_profile_index;

    protected int m_active_invocations;
    protected int m_total_invocations;

    protected boolean m_valid;

    protected IOR m_final_bound_ior;

    protected boolean m_per_req_lb;
}

// ClientBinding
