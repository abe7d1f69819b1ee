package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_CORBA.OneShotTransportPolicy;
import com.gallerel.corba.IT_Policy.ClientPolicyBase;

import org.omg.CORBA.Policy;

//
// Policy implementation to set one-shot semantics for binder transport
// connections.
//

class OneShotTransportPolicyImpl extends org.omg.CORBA.LocalObject 
    implements OneShotTransportPolicy, ClientPolicyBase
{
    
    public String toString()
    {
        return "OneShotTransportPolicyImpl";
    }
    
    //
    // Public interface required by the ClientPolicyBase interface:
    //

    //
    // Tell policy framework that this policy is client binding compatible
    //
    public boolean client_binding_compatible() 
    {
        return true;
    }

    //
    // Tell policy framework that this policy does not need to participate in 
    // client binding
    //
    public boolean requires_client_binding_support()
    {
        return false;
    }

    //
    // public PolicyBase method. This policy is transport compatible.
    //    
    public boolean transport_compatible()
    {
        return true;
    }

    //
    // Public interface required by the Policy interface:
    //
    public int policy_type() 
    {
        // Must match the type checked by OneShotTransportPolicyFactoryImpl.get_policy.
        return 1230266245;
    }
    
    /**
     * The object has no state, so sharing one reference is enough.
     */
    public Policy copy() 
    {
        return this;
    }
    
    public void destroy() 
    { 
        // no-op
    } 
    
}
