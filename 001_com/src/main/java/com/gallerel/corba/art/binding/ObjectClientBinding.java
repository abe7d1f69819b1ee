/*
 * Client binding tied to one target profile, bound profile and IOR. While it stays valid it is
 * registered in the bindery's object binding cache under the target profile. Breaking or
 * forwarding it invalidates it, which removes the cache entry. Forwarding also records the new
 * IOR, which ProxyBinding reads through forwarded_ior when it looks for a replacement binding.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Binding.ClientRequestInterceptor;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

public class ObjectClientBinding
    extends ClientBinding
{
    protected Profile m_original_profile;       // key of this binding in the object binding cache

    protected Profile m_bound_profile;          // profile this binding is bound to

	protected IOR m_bound_ior;				    // IOR this binding is bound to
	protected IOR m_forwarded_ior;              // where this client object binding has been forwarded
    
    ObjectClientBinding(
        ClientRequestInterceptor first_interceptor,
        EffectivePolicySet incompatible_policies,
        ClientBindery client_bindery,
        int bound_profile_index,
        Profile target_profile,
        Profile bound_profile,
        IOR bound_ior)
    {
        super(
            first_interceptor,
            incompatible_policies,
            client_bindery,
            bound_profile_index);

        m_original_profile = target_profile;
        m_bound_profile = bound_profile;
        m_bound_ior = bound_ior;

        synchronized(mutex())
        {
            // A failed insert leaves the binding invalid from the start, so invalidate later skips
            // the cache removal for an entry that was never added.
            if (! m_client_bindery.object_binding_cache().insert(m_original_profile, this))
            {
                m_valid = false;
            }
        }
    }

    public String toString()
    {
        return "ObjectClientBinding";
    }

    IOR bound_ior(Profile profile)
    {
        return m_bound_ior;
    }

    Profile bound_profile(Profile profile)
    {
        return m_bound_profile;
    }

    /**
     * Returning false lets ProxyBinding.get_binding consult the endpoint binding cache when it
     * replaces this binding.
     */
    boolean ignore_endpoint_binding_cache()
    {
        return false;
    }

    void broken()
    {
        synchronized(mutex())
        {
            invalidate();
        }
    }

    ClientBinding forwarded(Profile profile,
                            IOR ior)
    {
        synchronized(mutex())
        {
            m_forwarded_ior = ior;
            invalidate();
        }

        // Built outside the lock from the IOR just stored; the caller's profile is passed as the
        // new binding's target.
        return new ForwardClientBinding(
                        m_incompatible_policies,
                        m_client_bindery,
                        profile,
                        m_forwarded_ior);
    }

    IOR forwarded_ior(Profile profile)
    {
        IOR forwarded_ior = null;

        synchronized(mutex())
        {
            forwarded_ior = m_forwarded_ior;
        }
        return forwarded_ior;
    }

    /**
     * Callers must hold mutex(), as broken and forwarded do. The m_valid check makes repeat calls
     * harmless, so the cache entry is removed at most once.
     */
    void invalidate()
    {
        if (m_valid)
        {
            m_valid = false;
            m_client_bindery.object_binding_cache().remove(m_original_profile, this);
        }
    }
}
