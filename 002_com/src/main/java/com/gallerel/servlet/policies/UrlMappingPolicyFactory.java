package com.gallerel.servlet.policies;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BAD_POLICY_VALUE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;

//================================================
// PolicyFactory interface implementation
//================================================
/*
 * This class is responsible for creating UrlMapping policies.
 * It is called as a result of a call to function create_policy, 
 * a member method of the ORB.
 */

public class UrlMappingPolicyFactory extends LocalObject implements PolicyFactory
{
    /**
     * Factory constructor
     */
    
    UrlMappingPolicyFactory()
    {
    }

    public String toString()
    {
        return "UrlMappingPolicyFactory";
    }
    
    /**
     * Creates UrlMappingPolicy object
     */
    
    public Policy get_policy(int type, org.omg.CORBA.Any value)
        throws PolicyError
    {
        // Only type 1230266224 is accepted; it matches UrlMappingPolicyImpl.policy_type.
        if (type != 1230266224) 
        {
            throw new PolicyError(BAD_POLICY_TYPE.value);      
        }
        try 
        {
            // The pattern must be an IDL string. It is not validated, so an empty pattern is
            // accepted.
            return new UrlMappingPolicyImpl(value.extract_string());
        }
        catch(org.omg.CORBA.SystemException sysex) 
        {
            throw new PolicyError(BAD_POLICY_VALUE.value);
        }
    }
    
    /** 
     * There is no default URL mapping, so returns null.
     */
    
    public Policy default_policy (int type, Configuration config, ORB orb)
    {
        return null;
    }
}
