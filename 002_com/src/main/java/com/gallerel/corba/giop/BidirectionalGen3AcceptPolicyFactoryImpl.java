/*
 * Builds BidirectionalGen3AcceptPolicy objects for one policy type and hands out one of two
 * shared, immutable instances instead of creating new ones: ALLOW sits at index 0 and DENY at
 * index 1. get_policy turns an Any into a 0 or 1 index through extract_bidir_policy_value and
 * returns the matching instance. default_policy reads the configuration variable on its first
 * successful call and caches the chosen instance in the third slot of the array. Later
 * default_policy calls return that cached slot without consulting the Configuration they are
 * given.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_BiDirPolicy.BidirectionalGen3AcceptPolicy;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.BiDirPolicy.BidirectionalPolicyValueHelper;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_POLICY;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BAD_POLICY_VALUE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;

/*
 * Factory for the BidirectionalGen3AcceptPolicy.
 *
 * The configuration variable policies:giop:bidirectional_gen3_accept_policy
 * ("ALLOW"|"DENY") supplies the default policy; DENY is used when it is not set.
*/

class BidirectionalGen3AcceptPolicyFactoryImpl extends LocalObject implements PolicyFactory
{
    //
    // Policies indexed by value (0 = ALLOW, 1 = DENY); the last slot caches the default
    //
    private final BidirectionalGen3AcceptPolicy m_policy_map[] = new BidirectionalGen3AcceptPolicy[]
    {
        new BidirectionalGen3AcceptPolicyImpl((short) 0),
        new BidirectionalGen3AcceptPolicyImpl((short) 1),
        null
    };

    /**
     * Read only while the default slot is still empty, so changing the configuration later has no
     * effect once a default is cached.
     */
    private static String BI_DIR_GEN3_ACCEPT_POLICY_VAR =
        "policies:giop:bidirectional_gen3_accept_policy";

    private static String ALLOW_VALUE = "ALLOW";
    private static String DENY_VALUE  = "DENY";
    /**
     * This is the slot of m_policy_map that holds the cached default. get_policy can never reach
     * it, because extracted values are limited to 0 and 1.
     */
    private static int    DEFAULT_INDEX = 2;

    public String toString()
    {
        return "BidirectionalGen3AcceptPolicyFactoryImpl"; 
    }

    //
    // From PolicyFactory
    //
    public Policy get_policy(int policy_type, Any any) throws PolicyError
    {
        Policy policy = null;
        // Only the type that BidirectionalGen3AcceptPolicyImpl.policy_type() reports is accepted.
        // Any other type is rejected with BAD_POLICY, not BAD_POLICY_TYPE.
        if(policy_type == 1230266242)
        {
            short index = extract_bidir_policy_value(any);
            // The index has already been checked to be 0 or 1, so each call with the same value
            // returns the same shared instance.
            policy = m_policy_map[index];
        }
        else
        {
            throw new PolicyError(BAD_POLICY.value);
        }
        return policy;
    }

    public Policy default_policy(int policy_type, Configuration configuration, ORB orb)
    {
        Policy policy = null;

        if(policy_type == 1230266242)
        {
            if(m_policy_map[DEFAULT_INDEX] == null)
            {
                boolean invalid = false;
                // Starts as DENY (1). It stays there when the variable is missing or when its
                // lookup throws TypeMismatch or a SystemException.
                int value = 1;
                StringHolder policy_value = new StringHolder();
                try
                {
                    boolean found = configuration.get_string(BI_DIR_GEN3_ACCEPT_POLICY_VAR, policy_value); 
                    if(found)
                    {
                        // The comparison ignores case, so 'allow' selects index 0 and 'Deny' keeps
                        // 1, while a found value such as 'maybe' sets invalid.
                        if(ALLOW_VALUE.equalsIgnoreCase(policy_value.value))
                        {
                            value = 0;
                        }
                        else if(!DENY_VALUE.equalsIgnoreCase(policy_value.value))
                        {
                            invalid = true;
                        }
                    }
                }
                catch(TypeMismatch e)
                {
                    // Defaulting to DENY_VALUE
                }
                catch(SystemException ex)
                {
                    // Defaulting to DENY_VALUE
                }

                // An unrecognised value fails with INITIALIZE before the assignment below, so the
                // default slot stays empty and the next call reads the configuration again.
                if(invalid)
                {
                    // Invalid policy value -- throw exception
                    String msg = GIOPExceptionMessages.BI_DIR_POLICY_VALUE_MSG;
                    CompletionStatus completed = CompletionStatus.COMPLETED_NO;
                    throw new INITIALIZE(msg, 1230242306, completed);
                }
                // Caches the chosen instance. For example, a configured 'allow' makes slot 2 refer
                // to the same object as slot 0.
                m_policy_map[DEFAULT_INDEX] = m_policy_map[value];
            }
            policy = m_policy_map[DEFAULT_INDEX];
        }
        else
        {
            String msg  = GIOPExceptionMessages.UNKOWN_POLICY_TYPE_MSG;
            CompletionStatus completed = CompletionStatus.COMPLETED_NO;
            // An unknown type raises BAD_PARAM here, a system exception, whereas get_policy throws
            // the checked PolicyError.
            throw new BAD_PARAM(msg, 1230242316, completed);
        }
        return policy;
    }

    /**
     * Maps the Any to an array index. A null Any or a number outside 0..1 gives BAD_POLICY_VALUE,
     * and a SystemException from the helper gives BAD_POLICY_TYPE. For example, 2 is rejected
     * instead of reaching the cache slot.
     */
    private final short extract_bidir_policy_value(Any any) throws PolicyError
    {
        short value;
        if(any == null)
        {
            throw new PolicyError(BAD_POLICY_VALUE.value);
        }

        try
        {
            value = BidirectionalPolicyValueHelper.extract(any);
        }
        catch(SystemException ex)
        {
            throw new PolicyError(BAD_POLICY_TYPE.value);
        }

        if((value < 0) || (value > 1))
        {
            throw new PolicyError(BAD_POLICY_VALUE.value);
        }

        return value;
    }

}
