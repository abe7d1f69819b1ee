package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INTERNAL;

/**
 * One-shot binding built from a location forward. It starts invalid, and operations that make no
 * sense after a forward throw INTERNAL with COMPLETED_NO.
 */
public class ForwardClientBinding
    extends ClientBinding
{
    protected Profile m_original_profile;
    protected IOR     m_forwarded_ior;

    ForwardClientBinding( EffectivePolicySet effective_policies,
                          ClientBindery bindery,
                          Profile original_profile,
                          IOR forwarded_ior )
    {
        // No bound profile and zero for the numeric argument; the forwarded IOR is passed to the
        // base as well as kept here.
        super( null,
               effective_policies,
               bindery,
               0,
               forwarded_ior,
               false );

        m_original_profile = original_profile;

        m_forwarded_ior = forwarded_ior;

        // Set after super() so the base constructor cannot leave the binding marked valid.
        m_valid = false;
    }

    public String toString()
    {
        return "ForwardClientBinding";
    }

    //
    // Forwarded bindings do not have a bound IOR.
    //
    IOR bound_ior( Profile fwd_profile )
    {
        throw new INTERNAL( 1230242048,
                            CompletionStatus.COMPLETED_NO );
    }

    //
    // Forwarded bindings do not have a bound endpoint.
    //
    Profile bound_profile( Profile fwd_profile )
    {
        return null;
    }

    //
    // Forward bindings are valid only for the current request,
    // not all subsequent requests that use this same endpoint.
    //
    boolean ignore_endpoint_binding_cache()
    {
        return true;
    }

    //
    // Forward bindings cannot be assumed to be broken.
    //
    void broken()
    {
        throw new INTERNAL( 1230242048,
                            CompletionStatus.COMPLETED_NO );
    }

    //
    // Forward bindings should never receive additional forwards.
    //
    ClientBinding forwarded( Profile profile, IOR forwarded_ior )
    {
        throw new INTERNAL( 1230242048,
                            CompletionStatus.COMPLETED_NO );
    }

    //
    // Forward bindings should never be invalidated...
    //
    void invalidate()
    {
        //
        // Do nothing...
        //
    }

    IOR forwarded_ior( Profile profile )
    {
        // Read under the binding's mutex so the reference is seen consistently across threads; the
        // profile argument is ignored.
        IOR retn = null;

        synchronized( mutex() )
        {
            retn = m_forwarded_ior;
        }

        return retn;
    }
}
