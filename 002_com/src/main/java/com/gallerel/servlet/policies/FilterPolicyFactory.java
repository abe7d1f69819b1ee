package com.gallerel.servlet.policies;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.servlet.IT_ServletPolicy.FilterPolicyHelper;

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
 * This class is responsible for creating Filter policies.
 * It is called as a result of a call to function create_policy, 
 * a member method of the ORB.
 */

public class FilterPolicyFactory extends LocalObject implements PolicyFactory
{
    public String toString()
    {
        return "FilterPolicyFactory";
    }
    
    /**
     * Creates FilterPolicy object
     */
    public Policy get_policy(int type, org.omg.CORBA.Any value)
        throws PolicyError
    {
        // Only type 1230266222 is accepted; it matches FilterPolicyImpl.policy_type.
        if (type != 1230266222) 
        {
            throw new PolicyError(BAD_POLICY_TYPE.value);      
        }
        try 
        {
            // The value must hold a FilterPolicy. A wrong type or an empty Any raises a
            // SystemException, which is mapped to BAD_POLICY_VALUE.
            return FilterPolicyHelper.extract(value);
        }
        catch(org.omg.CORBA.SystemException sysex) 
        {
            throw new PolicyError(BAD_POLICY_VALUE.value);
        }
    }
    
    /**
     * There is no default value for this policy, so returns null.
     */
    public Policy default_policy (int type, Configuration config, ORB orb)
    {
        return null;
    }
}
