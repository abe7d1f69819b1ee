package com.gallerel.servlet.policies;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BAD_POLICY_VALUE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;

//============================================
// PolicyFactory interface implementation
//============================================
/**
 * This class is responsible for creating SessionTimeout policies.
 * It is called as a result of a call to function create_policy, 
 * a member method of the ORB.
 */

public class SessionTimeoutPolicyFactory extends LocalObject implements PolicyFactory
{
    public String toString()
    {
        return "SessionTimeoutPolicyFactory";
    }
    
    /**
     * Creates SessionTimeoutPolicy object
     */
    public Policy get_policy(int type, org.omg.CORBA.Any value)
        throws PolicyError
    {
        // Only type 1230266225 is accepted; it matches SessionTimeoutPolicyImpl.policy_type.
        if (type != 1230266225) 
        {
            throw new PolicyError(BAD_POLICY_TYPE.value);      
        }
        try 
        {
            // The Any must hold an IDL long, which maps to a Java int. No range check is made, so
            // zero and negative timeouts are accepted.
            int timeout = value.extract_long();
            return new SessionTimeoutPolicyImpl(timeout);
        }
        catch(org.omg.CORBA.SystemException sysex) 
        {
            // This covers an Any holding any other type, including a short or a long long.
            throw new PolicyError(BAD_POLICY_VALUE.value);
        }
    }
    
    /**
     * Returns a default policy with a timeout of 30 for the
     * session timeout policy type, otherwise null.
     */
    public Policy default_policy (int type, Configuration config, ORB orb)
    {
        // Unlike the other factories, this one checks the type, so any other type gets null.
        if (type == 1230266225) 
        {
            return new SessionTimeoutPolicyImpl(30);
        }
        else
        {
             return null;
        }
    }
}
