/*
 * Builds establish-trust policies from Anys that hold an EstablishTrust value. get_policy checks
 * the policy type code, extracts the two trust flags and maps them to one of four shared policy
 * instances, so equal requests get the same object back. default_policy returns the
 * m_default_value field, which is null as initialized here.
 */
package com.gallerel.corba.security.security_level2;

import com.gallerel.corba.IT_Config.Configuration;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.Security.EstablishTrust;
import org.omg.Security.EstablishTrustHelper;
import org.omg.SecurityLevel2.EstablishTrustPolicy;

public class EstablishTrustPolicyFactoryImpl extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_Policy.PolicyFactory {

    public String toString() {
        return "EstablishTrustPolicyFactoryImpl";
    }

    public org.omg.CORBA.Policy get_policy(
        int policy_type,
        org.omg.CORBA.Any in_any
    ) throws org.omg.CORBA.PolicyError
    {
        // 39 is the establish trust policy type
        if(policy_type != 39) {
            throw new org.omg.CORBA.PolicyError(org.omg.CORBA.BAD_POLICY_TYPE.value);
        }
        EstablishTrust trust = null;
        try {
            trust = EstablishTrustHelper.extract(in_any);
        } catch (BAD_TYPECODE e)
        {
            throw new org.omg.CORBA.PolicyError(org.omg.CORBA.BAD_POLICY_TYPE.value);
        }
        return from_boolean_values(trust.trust_in_client, trust.trust_in_target);
    }

    public org.omg.CORBA.Policy default_policy(
        int policy_type,
        Configuration config,
        org.omg.CORBA.ORB orb)
    {
        return m_default_value;
    }

    /**
     * The index works out to (client ? 2 : 0) + (target ? 1 : 0). For example, client true and
     * target false selects entry 2. Each of the four entries has a distinct hash code, from 1 to
     * 4.
     */
    private org.omg.SecurityLevel2.EstablishTrustPolicy from_boolean_values(
            boolean trust_in_client,
            boolean trust_in_target)
    {
        if (trust_in_client == false && trust_in_target == false) {
            return ESTABLISH_TRUST_POLICIES[0];
        } else if (trust_in_client == false && trust_in_target == true) {
            return ESTABLISH_TRUST_POLICIES[1];
        } else if (trust_in_client == true && trust_in_target == false) {
            return ESTABLISH_TRUST_POLICIES[2];
        } else {
            return ESTABLISH_TRUST_POLICIES[3];
        }
    }

    private EstablishTrustPolicy m_default_value = null;
    
    private static String ET_IN_CLIENT_CONFIG_TAG =
        "policies:establish_trust_policy:in_client";
    private static String ET_IN_TARGET_CONFIG_TAG =
        "policies:establish_trust_policy:in_target";
    
    private static final EstablishTrustPolicyImpl ESTABLISH_TRUST_POLICIES[] = {
        new EstablishTrustPolicyImpl(false, false, 1),
        new EstablishTrustPolicyImpl(false, true, 2),
        new EstablishTrustPolicyImpl(true, false, 3),
        new EstablishTrustPolicyImpl(true, true, 4)
    };
    
    private final static int DEFAULT_ET_POLICY_INDEX = 1; 
}
