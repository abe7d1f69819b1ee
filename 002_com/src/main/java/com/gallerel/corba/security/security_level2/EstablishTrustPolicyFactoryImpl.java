package com.gallerel.corba.security.security_level2;

import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.SecurityLevel2.EstablishTrustPolicy;

/**
 * Implements a Policy factory for EstablishTrustPolicy.
 * The constructor takes in the protocol specific policy type that the
 * policy will handle.
 * This factory also constructs, and manages, the actual policy implementation
 * objects.
 */
public class EstablishTrustPolicyFactoryImpl extends org.omg.CORBA.LocalObject
    implements PolicyFactory
{
    // constructs an EstablishTrustPolicyFactoryImpl with a given policy type
    // id to register itself with.
    public EstablishTrustPolicyFactoryImpl(int protocol_specific_policy_type)
    {
        // This must be set before the canned policies are built, because each one takes the type.
        m_protocol_specific_policy_type = protocol_specific_policy_type;
        
        // create canned values based upon the protocol specific policy type
        intialize_canned_policies();
    }
    
    // initializes the constants for boolean flag based instances, and valid 
    // constructor arguments for the policy
    private void intialize_canned_policies()
    {
        // One shared instance per flag pair; the 1 to 4 values become their hash codes. For
        // example, (true, false) hashes to 3.
        m_canned_policies =
            new EstablishTrustPolicyImpl[] {
                new EstablishTrustPolicyImpl(false, false, 1, m_protocol_specific_policy_type),
                new EstablishTrustPolicyImpl(false, true, 2, m_protocol_specific_policy_type),
                new EstablishTrustPolicyImpl(true, false, 3, m_protocol_specific_policy_type),
                new EstablishTrustPolicyImpl(true, true, 4, m_protocol_specific_policy_type)
            };
    }
    
    public String toString()
    {
        return "EstablishTrustPolicyFactoryImpl";
    }
    
    public org.omg.CORBA.Policy get_policy(int policy_type,
                                           org.omg.CORBA.Any policy_value)
        throws org.omg.CORBA.PolicyError
    {
        // Code 2 is given both for a wrong policy type and for a value of the wrong type.
        if (policy_type != m_protocol_specific_policy_type)
        {
            throw new org.omg.CORBA.PolicyError((short)2);
        }
        
        // This value will be either null, or the found instance of the requested
        // policy value to be returned.
        org.omg.CORBA.Policy found_instance = null;
        
        try
        {
            // Only a BAD_TYPECODE from extraction becomes a PolicyError; other exceptions pass
            // through.
            org.omg.Security.EstablishTrust est_value =
                org.omg.Security.EstablishTrustHelper.extract(policy_value);
            
            // All four flag pairs are canned, so a match is always found.
            found_instance =
                from_boolean_values(est_value.trust_in_client,
                                    est_value.trust_in_target);
        }
        catch (org.omg.CORBA.BAD_TYPECODE e)
        {
            // the any must contain an EstablishTrust value
            throw new org.omg.CORBA.PolicyError((short)2);
        }
        
        return found_instance;
    }
    
    // Returns the default value, which is never set by this factory.
    public org.omg.CORBA.Policy default_policy(int policy_type,
                                              com.gallerel.corba.IT_Config.Configuration config,
                                              org.omg.CORBA.ORB orb)
    {
        // Always null, because nothing in this class assigns it.
        return m_default_value;
    }
    
    // Looks up the canned policy matching the given flags.
    private EstablishTrustPolicy from_boolean_values(boolean trust_in_client,
                                                     boolean trust_in_target)
    {
        EstablishTrustPolicy requested_policy = null;
        for (int i = 0; i < m_canned_policies.length; i++)
        {
            if (trust_in_client == m_canned_policies[i].trust().trust_in_client &&
                trust_in_target == m_canned_policies[i].trust().trust_in_target)
            {
                requested_policy = m_canned_policies[i];
                break;
            }
        }
        
        return requested_policy;
    }
    
    // protocol specific (registry specific) policy factory details
    private int m_protocol_specific_policy_type;
    
    private EstablishTrustPolicyImpl[] m_canned_policies = null;
    
    private static final int DEFAULT_ET_POLICY_INDEX = 1;
    
    // the default value returned by default_policy
    private EstablishTrustPolicy m_default_value = null;
    
    // configuration tags, not used by this implementation
    private static String ET_IN_TARGET_CONFIG_TAG = "policies:establish_trust_policy:in_target";
    private static String ET_IN_CLIENT_CONFIG_TAG = "policies:establish_trust_policy:in_client";
    
}
