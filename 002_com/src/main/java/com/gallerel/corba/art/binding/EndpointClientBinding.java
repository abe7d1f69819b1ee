/*
 * Binds a client to one profile endpoint and registers that binding in a ClientBindery cache. With
 * per-request load balancing it uses the forwarded IOR cache keyed by the final bound IOR;
 * otherwise it uses the endpoint cache keyed by the original profile endpoint. A failed insert
 * leaves the binding invalid. IORs and profiles for a given object are built by joining the
 * profile's object id head or tail with the bound endpoints. forwarded() either invalidates this
 * binding and records the forward endpoint, or returns a new ForwardClientBinding. invalidate
 * removes the binding from the same cache it was inserted into.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Binding.ClientRequestInterceptor;
import com.gallerel.corba.IT_IOR.EndpointProfile;
import com.gallerel.corba.IT_IOR.EndpointProfileHelper;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.ProfileEndpoint;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.OctetSeqHolder;

public class EndpointClientBinding extends ClientBinding
{
    protected ProfileEndpoint m_original_profile_endpoint;

    protected ProfileEndpoint m_bound_profile_endpoint;

    protected IOREndpoint m_bound_ior_endpoint;

    protected IOREndpoint m_forwarded_ior_endpoint;

    /**
     * Output holders for ior.find_endpoint; they are shared between calls and so are only used
     * while holding mutex().
     */
    protected IOREndpointHolder m_ior_endpoint_holder;

    protected org.omg.CORBA.OctetSeqHolder m_octet_seq_holder;

    EndpointClientBinding(ClientRequestInterceptor incompatible_policies,
                          EffectivePolicySet client_side_policies,
                          ClientBindery client_bindery,
                          int interception_flags,
                          ProfileEndpoint original_profile_endpoint,
                          ProfileEndpoint bound_profile_endpoint,
                          IOREndpoint bound_ior_endpoint,
                          IOR final_bound_ior,
                          boolean per_req_lb)
    {
        super (incompatible_policies,
               client_side_policies,
               client_bindery,
               interception_flags,
               final_bound_ior,
               per_req_lb);

        m_original_profile_endpoint = original_profile_endpoint;
        m_bound_profile_endpoint = bound_profile_endpoint;
        m_bound_ior_endpoint = bound_ior_endpoint;
        m_ior_endpoint_holder = new IOREndpointHolder();
        m_octet_seq_holder = new OctetSeqHolder();

        // The cache picked here must match the one invalidate removes from, since both branch on
        // m_per_req_lb.
        if (m_per_req_lb)
        {
            synchronized (mutex())
            {
                boolean insert_ok = m_client_bindery.forwarded_ior_binding_cache().insert (m_final_bound_ior,
                                                                                           this);
                // A rejected insert makes the binding invalid from the start.
                if (!insert_ok) 
                    m_valid = false;
            }
        }
        else
        {
            synchronized (mutex())
            {
                boolean insert_ok = m_client_bindery.endpoint_binding_cache()
                    .insert (m_original_profile_endpoint, this);
                if (!insert_ok) 
                    m_valid = false;
            }
        }
    }
    
    public String toString()
    {
        return "EndpointClientBinding";
    }

    /**
     * Only the object id tail is used, together with an empty string, to build the IOR from the
     * bound endpoint.
     */
    IOR bound_ior(Profile p)
    {
        EndpointProfile ep = null;
        try
        {
            ep = EndpointProfileHelper.narrow (p);
        }
        catch (org.omg.CORBA.BAD_PARAM bp)
        {}

        byte[] unused1 = ep.object_id_head();
        byte[] tail = ep.object_id_tail();

        return m_bound_ior_endpoint.get_ior(tail, "");
    }

    /**
     * The head and tail of the requested profile's object id are joined with the bound profile
     * endpoint.
     */
    Profile bound_profile(Profile p)
    {
        EndpointProfile ep = null;
        try
        {
            ep = EndpointProfileHelper.narrow (p);
        }
        catch (org.omg.CORBA.BAD_PARAM bp)
        {}

        byte[] head = ep.object_id_head();
        byte[] tail = ep.object_id_tail();

        return m_bound_profile_endpoint.get_profile(head, tail);
    }

    /**
     * Returning false means the endpoint binding cache is consulted for this binding.
     */
    boolean ignore_endpoint_binding_cache()
    {
        // ie, don't!

        return false;
    }

    void broken()
    {
        synchronized (mutex())
        {
            invalidate();
        }
    }

    ClientBinding forwarded(Profile p, IOR ior)
    {
        boolean forwarded_to_same_endpoint = false;

        synchronized (mutex())
        {
            // Proceeds only when the forward IOR has an endpoint, whose IOREndpoint and object id
            // land in the shared holders.
            if (ior.find_endpoint (m_ior_endpoint_holder, m_octet_seq_holder))
            {
                byte[] endpoint_id_ior = m_ior_endpoint_holder.value.endpoint_id();

                EndpointProfile ep = null;
                try
                {
                    ep = EndpointProfileHelper.narrow(p);
                }
                    catch (org.omg.CORBA.BAD_PARAM bp)
                {}

                byte[] endpoint_id_profile = ep.endpoint_id();
                byte[] head = ep.object_id_head();
                byte[] tail = ep.object_id_tail();

                // A match needs three things: an empty object id head, the same endpoint id in the
                // profile and the IOR, and equal object id tails. For example, head {} with
                // endpoint ids {1,2} and {1,2} and tails {7} and {7} counts as the same endpoint.
                if ((head == null || head.length == 0L) &&
                        ClientBindery.compare_octet_seq(endpoint_id_profile, endpoint_id_ior) &&
                        ClientBindery.compare_octet_seq(tail, m_octet_seq_holder.value))
                {
                    forwarded_to_same_endpoint = true;

                    // Recorded for forwarded_ior, and the binding is then invalidated so it leaves
                    // its cache.
                    m_forwarded_ior_endpoint = m_ior_endpoint_holder.value;
                    invalidate();
                }
            }
        }

        ForwardClientBinding forwarded_binding = null;

        // When the forward points back to the same endpoint the result is null; otherwise a new
        // ForwardClientBinding is returned.
        if (!forwarded_to_same_endpoint)
            forwarded_binding = new ForwardClientBinding(
                    m_incompatible_policies, m_client_bindery, p, ior);

        return forwarded_binding;
    }

    IOR forwarded_ior(Profile p)
    {
        IOR ior = null;

        synchronized (mutex())
        {
            // Stays null until forwarded() has seen a forward to the same endpoint.
            if (m_forwarded_ior_endpoint != null)
            {
                EndpointProfile ep = null;
                try
                {
                    ep = EndpointProfileHelper.narrow (p);
                }
                    catch (org.omg.CORBA.BAD_PARAM bp)
                {}

                @SuppressWarnings("unused") byte[] unused = ep.object_id_head();
                byte[] tail = ep.object_id_tail();

                // Like bound_ior, but uses the endpoint recorded by forwarded().
                ior = m_forwarded_ior_endpoint.get_ior(tail, "");
            }
        }

        return ior;
    }
    
    /**
     * Callers here hold mutex() first. The m_valid check means repeated calls remove the cache
     * entry only once.
     */
    void invalidate()
    {
        if (m_valid)
        {
            m_valid = false;

            if (m_per_req_lb)
            {
                // Removes using the same key and binding object that the constructor inserted.
                m_client_bindery.forwarded_ior_binding_cache().remove(m_final_bound_ior, this);
            }
            else
            {
                m_client_bindery.endpoint_binding_cache().remove (m_original_profile_endpoint, this);
            }
        }
    }

}
