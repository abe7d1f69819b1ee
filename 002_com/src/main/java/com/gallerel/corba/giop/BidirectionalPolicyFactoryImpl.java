/*
 * Serves three bidirectional policy types (export, offer and accept) from one factory. Each type
 * has its own three-slot array of shared immutable instances: ALLOW at index 0, DENY at index 1
 * and a cached default at index 2. get_policy picks the array by policy type and indexes it with
 * the 0 or 1 value from extract_bidir_policy_value. default_policy picks the array and its
 * configuration variable name together. On the first call for a type it reads the variable and
 * stores the chosen instance in slot 2, so each type caches its default separately and later calls
 * ignore the Configuration passed in.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.BiDirPolicy.BidirectionalAcceptPolicy;
import org.omg.BiDirPolicy.BidirectionalExportPolicy;
import org.omg.BiDirPolicy.BidirectionalOfferPolicy;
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
 * Factory for the BidirectionalExportPolicy, BidirectionalOfferPolicy and
 * BidirectionalAcceptPolicy.
 *
 * The defaults come from the configuration variables
 *
 * policies:giop:bidirectional_export_policy         ("ALLOW"|"DENY")
 * policies:giop:bidirectional_offer_policy          ("ALLOW"|"DENY")
 * policies:giop:bidirectional_accept_policy         ("ALLOW"|"DENY")
 *
 * DENY is used when a variable is not set.
*/
 
class BidirectionalPolicyFactoryImpl extends LocalObject
                                  implements PolicyFactory
{
    //
    // Policies indexed by value (0 = ALLOW, 1 = DENY); the last slot caches the default
    //
    private final BidirectionalExportPolicy m_export_policy_map[] = new BidirectionalExportPolicy[]
    {
        new BidirectionalExportPolicyImpl((short) 0),
        new BidirectionalExportPolicyImpl((short) 1),
        null
    };

    /**
     * Kept separate from the export and accept arrays so that each type's default slot is cached
     * on its own.
     */
    private final BidirectionalOfferPolicy m_offer_policy_map[] = new BidirectionalOfferPolicy[]
    {
        new BidirectionalOfferPolicyImpl((short) 0),
        new BidirectionalOfferPolicyImpl((short) 1),
        null
    };

    private final BidirectionalAcceptPolicy m_accept_policy_map[] = new BidirectionalAcceptPolicy[]
    {
        new BidirectionalAcceptPolicyImpl((short) 0),
        new BidirectionalAcceptPolicyImpl((short) 1),
        null
    };

    private static String BI_DIR_EXPORT_POLICY_VAR =
            "policies:giop:bidirectional_export_policy";
    private static String BI_DIR_OFFER_POLICY_VAR =
            "policies:giop:bidirectional_offer_policy";
    private static String BI_DIR_ACCEPT_POLICY_VAR =
            "policies:giop:bidirectional_accept_policy";

    private static String ALLOW_VALUE = "ALLOW";
    private static String DENY_VALUE  = "DENY";
    /**
     * This is the third slot of each array. Only default_policy reads or writes it, because
     * extracted values never exceed 1.
     */
    private static int    DEFAULT_INDEX = 2;

    public String toString()
    {
        return "BidirectionalPolicyFactoryImpl"; 
    }

    //
    // From PolicyFactory
    //
    public Policy get_policy(int policy_type, Any any) throws PolicyError
    {
        Policy policy = null;
        // Each case must match the policy_type() of the corresponding Impl class. For example, the
        // export case matches BidirectionalExportPolicyImpl.
        switch(policy_type)
        {
            case 1230266236:
            {
                short index = extract_bidir_policy_value(any);
                policy = m_export_policy_map[index];
                break;
            }
            case 1230266237:
            {
                short index = extract_bidir_policy_value(any);
                policy = m_offer_policy_map[index];
                break;
            }
            case 1230266238:
            {
                short index = extract_bidir_policy_value(any);
                policy = m_accept_policy_map[index];
                break;
            }
            default:
            {
                // An unknown type is a checked PolicyError with BAD_POLICY. default_policy answers
                // the same case with BAD_PARAM instead.
                throw new PolicyError(BAD_POLICY.value);
            }
        }
        return policy;
    }

    public Policy default_policy(int policy_type, Configuration configuration, ORB orb)
    {
        Policy map[] = null;
        String varname = null;
        // The switch only chooses the array and the variable name. The shared code below then
        // handles all three types the same way.
        switch(policy_type)
        {
            case 1230266236:
            {
                map = m_export_policy_map;
                varname = BI_DIR_EXPORT_POLICY_VAR;
                break;
            }
            case 1230266237:
            {
                map = m_offer_policy_map;
                varname = BI_DIR_OFFER_POLICY_VAR;
                break;
            }
            case 1230266238:
            {
                map = m_accept_policy_map;
                varname = BI_DIR_ACCEPT_POLICY_VAR;
                break;
            }
            default:
            {
                String msg  = GIOPExceptionMessages.UNKOWN_POLICY_TYPE_MSG;
                CompletionStatus completed = CompletionStatus.COMPLETED_NO;
                throw new BAD_PARAM(msg, 1230242316, completed);
            }
        }

        // A non-null slot means an earlier call succeeded for this type, so the configuration is
        // not read again.
        if(map[DEFAULT_INDEX] == null)
        {
            boolean invalid = false;
            // Stays DENY (1) unless the variable is found and says ALLOW. Lookup failures through
            // TypeMismatch or SystemException also keep DENY.
            int value = 1;
            StringHolder policy_value = new StringHolder();
            try
            {
                boolean found = configuration.get_string(varname, policy_value); 
                if(found)
                {
                    // The comparison ignores case: 'Allow' gives 0, 'deny' keeps 1, and any other
                    // found value, such as 'yes', marks the value invalid.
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

            // Throwing before the assignment leaves slot 2 null, so a later call retries the
            // configuration.
            if(invalid)
            {
                // Invalid policy value -- throw exception
                String msg = GIOPExceptionMessages.BI_DIR_POLICY_VALUE_MSG;
                CompletionStatus completed = CompletionStatus.COMPLETED_NO;
                throw new INITIALIZE(msg, 1230242306, completed);
            }
            // For example, if the export variable is unset, value stays 1 and
            // m_export_policy_map[2] becomes the DENY instance from index 1.
            map[DEFAULT_INDEX] = map[value];
        }
        return map[DEFAULT_INDEX];
    }

    /**
     * Returns 0 or 1 so that callers can index the arrays directly. A null Any or an out-of-range
     * value gives BAD_POLICY_VALUE, and a SystemException from the helper gives BAD_POLICY_TYPE.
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
