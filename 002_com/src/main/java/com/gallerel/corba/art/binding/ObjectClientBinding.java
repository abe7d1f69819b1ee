/*
 * Client binding for an object reference that puts itself into one of two bindery caches as soon
 * as it is built and takes itself out of that same cache when invalidated. With per-request load
 * balancing off, the cache entry is keyed by the original profile; with it on, it is keyed by the
 * final bound IOR. Breaking or forwarding the binding invalidates it under the binding's mutex,
 * and forwarding also hands back a ForwardClientBinding for the new IOR.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Binding.ClientRequestInterceptor;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

public class ObjectClientBinding extends ClientBinding 
{
    protected Profile m_original_profile;
    protected Profile m_bound_profile;
    protected IOR     m_bound_ior;
    protected IOR     m_forwarded_ior;
    
    //
    // Public interface:
    //

    // Override toString to identify this object for debugging output:
    public String toString() 
    {
        return "ObjectClientBinding";
    }
    
    ObjectClientBinding(
        ClientRequestInterceptor  client_request_interceptor,
        EffectivePolicySet        incompatible_policies,
        ClientBindery             client_bindery,
        int                       timeout,
        Profile                   original_profile,
        Profile                   bound_profile,
	      IOR                       bound_ior,
        boolean                   per_request_lb
    )
    {
        super(client_request_interceptor, 
              incompatible_policies, 
              client_bindery, 
              timeout,
              bound_ior,
              per_request_lb);

        m_original_profile = original_profile;
        m_bound_profile    = bound_profile;
	      m_bound_ior        = bound_ior;
        
        // m_per_req_lb is ClientBinding's field, which super() has set from the constructor
        // argument.
        if (!m_per_req_lb) {
            addToClientCache();
        } else {
            addToIORCache();
        }
    }

    private void addToClientCache()
    {
        synchronized (mutex())
        {
            // When insert returns false the binding stays outside the cache, and clearing m_valid
            // then keeps invalidate from trying to remove it.
            if (!m_client_bindery.object_binding_cache().insert(
                 m_original_profile, 
                 this))
            {
                // tag this binding as no longer valid.
                m_valid = false;
            }
        }
    }

    private void addToIORCache()
    {
        synchronized (mutex())
        {
            // Add per request LB binding 
            if (!m_client_bindery.forwarded_ior_binding_cache().insert(
                  m_final_bound_ior,
                  this)
            )
            {
                // tag this binding as no longer valid.
                m_valid = false;
            }
        }
    }

    /**
     * The target profile is ignored, so every call returns the IOR fixed at construction.
     */
    IOR bound_ior(Profile target)
    {
        return m_bound_ior;
    }
    
    Profile bound_profile(Profile target)
    {
        return m_bound_profile;
    }

    boolean  ignore_endpoint_binding_cache()
    {
        return false;
    }

    void broken()
    {
        synchronized (mutex())
        {
            invalidate();
        }
    }

    ClientBinding forwarded(
        Profile target,
	      IOR new_forward
    )
    {
        synchronized (mutex())
        {
            // The new IOR is stored before invalidating, so forwarded_ior still reports it after
            // this binding has left its cache.
            m_forwarded_ior = new_forward;
            invalidate();
        }
        
        return new ForwardClientBinding(
		       m_incompatible_policies,
		       m_client_bindery,
		       target,
		       new_forward);
    }

    IOR forwarded_ior(Profile target)
    {
        synchronized (mutex())
        {
            return m_forwarded_ior;
        }
    }

    /**
     * Both broken and forwarded call this while holding mutex(). The m_valid check makes repeated
     * calls harmless, so only the first call removes the cache entry.
     */
    void invalidate()
    {
        //
        // Remove from cache only if it's there; it may not be if the cache insert failed
        //
        if (m_valid)
        {
            m_valid = false;
            if (!m_per_req_lb) {
                m_client_bindery.object_binding_cache().remove(
                         m_original_profile, this);
            } else { // Remove from IORCache
                m_client_bindery.forwarded_ior_binding_cache().remove(m_final_bound_ior, this);
            }
        }
    }
}
