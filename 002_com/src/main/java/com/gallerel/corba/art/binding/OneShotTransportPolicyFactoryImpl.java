package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;

//
// Factory for OneShotTransportPolicyImpl objects. Handles both default 
// and created policies.
//
class OneShotTransportPolicyFactoryImpl 
    extends org.omg.CORBA.LocalObject
    implements PolicyFactory
{
    /**
     * One shared policy instance, since this policy carries no value.
     */
    private final OneShotTransportPolicyImpl m_policy = new OneShotTransportPolicyImpl();
    
    public String toString() 
    {
        return "OneShotTransportPolicyFactoryImpl";
    }

    //---------------------------------------------------------------------
    // Public interface required by PolicyFactory:
    //---------------------------------------------------------------------
    
    public Policy get_policy(int type, Any val) throws PolicyError
    {
        // Only the one-shot type is handled; val is never read.
        if (type != 1230266245)
        {
            //
            // Throw an exception - not a type supported by this object.
            //
            throw new PolicyError((short)0);
        }
        
        return m_policy;
    }
    
    public Policy default_policy(int type, Configuration config, ORB orb)
    {
        // No default: the policy applies only when set on purpose.
        return null;
    }
}
