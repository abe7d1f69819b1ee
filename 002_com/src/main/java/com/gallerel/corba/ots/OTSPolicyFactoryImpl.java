/*
 * Turns requested or configured OTS, invocation, non-transactional-target and transaction policy
 * values into shared policy objects. get_policy checks a value taken from an Any, and
 * default_policy reads a string from the configuration. Both then build an OTSPolicyKey from the
 * policy type and value and look it up in one of four FlyweightMap tables, synchronizing on that
 * table while they do. Each map was built with this object as its factory, so create is the place
 * where a key becomes a policy object of the matching implementation class.
 */
package com.gallerel.corba.ots;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.StringHolder;
import org.omg.CosTransactions.InvocationPolicy;
import org.omg.CosTransactions.NonTxTargetPolicy;
import org.omg.CosTransactions.OTSPolicy;
import org.omg.CosTransactions.TransactionPolicy;

/*
 * Policy factory for the OTS policies, caching policy objects as flyweights.
 */
public class OTSPolicyFactoryImpl extends LocalObject implements PolicyFactory, FlyweightFactory
{
    /*
     * Constructor
     */
    public OTSPolicyFactoryImpl()
    {
    }

    public String toString()
    {
        return "[OTSPolicyFactoryImpl]";
    }

    /*
     * IT_POLICY::PolicyFactory operations
     */
    public Policy get_policy(int policy_type, Any val)
        throws PolicyError
    {
        Policy policy = null;

        // Every unknown policy type and every out-of-range value ends in a PolicyError. A
        // BAD_TYPECODE raised while extracting the value from the Any is reported instead as
        // PolicyError with code 2.
        try {
            switch(policy_type) {
            case 56: // OTSPolicy
                // The OTSPolicy value must be 1 to 5. For example, 0 or 6 throws PolicyError code
                // 0 before any key is built or any table is touched.
                short ots_value = org.omg.CosTransactions.OTSPolicyValueHelper.extract(val);
                switch(ots_value) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        break;
                    default:
                        throw new PolicyError((short)0);
                }
                // The key pairs the policy type with the value, so the same request always
                // produces an equal key. For example, (56, 3) hashes to 563.
                OTSPolicyKey ots_key = new OTSPolicyKey(56, ots_value);

                // Each table is locked on its own object, so a lookup in one table never waits on
                // a lookup in another.
                synchronized(m_ots_policy_table) {
                    policy = (OTSPolicy)m_ots_policy_table.get(ots_key);
                }
                break;

            case 55: // InvocationPolicy
                // The invocation policy accepts only the values 0 to 2.
                short inv_value = org.omg.CosTransactions.InvocationPolicyValueHelper.extract(val);
                switch(inv_value) {
                    case 0:
                    case 1:
                    case 2:
                        break;
                    default:
                        throw new PolicyError((short)0);
                }
                OTSPolicyKey inv_key = new com.gallerel.corba.ots.OTSPolicyKey(55, inv_value);

                synchronized(m_inv_policy_table) {
                    policy = (InvocationPolicy)m_inv_policy_table.get(inv_key);
                }
                break;

            case 57: // NonTxTargetPolicy
                // The non-transactional-target policy accepts only 0 and 1.
                short nontx_value = org.omg.CosTransactions.NonTxTargetPolicyValueHelper.extract(val);
                switch(nontx_value) {
                    case 0:
                    case 1:
                        break;
                    default:
                        throw new PolicyError((short)0);
                }
                OTSPolicyKey nontx_key = new com.gallerel.corba.ots.OTSPolicyKey(57, nontx_value);

                synchronized(m_nontx_policy_table) {
                    policy = (NonTxTargetPolicy)m_nontx_policy_table.get(nontx_key);
                }
                break;

            case 46: // TransactionPolicy
                // Values 0 to 8 pass. Any other value fails with code 3, unlike the other three
                // branches, which use code 0.
                short tx_value = org.omg.CosTransactions.TransactionPolicyValueHelper.extract(val);
                switch(tx_value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        break;
                    default:
                        throw new PolicyError((short)3);
                }
                OTSPolicyKey tx_key = new com.gallerel.corba.ots.OTSPolicyKey(46, tx_value);

                synchronized(m_tran_policy_table) {
                    policy = (TransactionPolicy)m_tran_policy_table.get(tx_key);
                }
                break;
    
            default:
                throw new PolicyError((short)0);
            }
        } catch (org.omg.CORBA.BAD_TYPECODE e) {
            throw new PolicyError((short)2);
        }

        return policy;
    }

    public Policy default_policy(int policy_type, Configuration config, ORB orb)
    {
        // Stays null when no default applies: for types 55 and 57, or when the configuration entry
        // is missing, is not a string, or holds an unknown word.
        Policy policy = null;

        switch(policy_type) {
        case 56: {
            int val = 0;
            try {
                StringHolder tmp = new StringHolder();
                // Matching is case-insensitive. "requires" maps to 1, "forbids" to 2 and "adapts"
                // to 3, so for example "Adapts" gives the policy cached under (56, 3). Any other
                // text leaves 0.
                boolean res =  config.get_string("plugins:ots:default_ots_policy", tmp);
                if (res) {
                    if (tmp.value.toLowerCase().equals("requires"))
                        val = 1;
                    else if (tmp.value.toLowerCase().equals("forbids"))
                        val = 2;
                    else if (tmp.value.toLowerCase().equals("adapts"))
                        val = 3;
                }
            } catch (TypeMismatch tm) {}
            if (val != 0) {
                OTSPolicyKey key = new com.gallerel.corba.ots.OTSPolicyKey(56, (short)val);

                synchronized(m_ots_policy_table) {
                    policy = (OTSPolicy)m_ots_policy_table.get(key);
                }
            }
            break;
        }
        case 46: {
            // Starts at 1, the no-default marker. "requires" changes it to 2 and "allows" to 0, so
            // "ALLOWS" yields the cached policy for (46, 0).
            int val = 1;
            try {
                StringHolder tmp = new StringHolder();
                boolean res =  config.get_string("plugins:ots:default_transaction_policy", tmp);
                if (res) {
                    if (tmp.value.toLowerCase().equals("requires"))
                        val = 2;
                    else if (tmp.value.toLowerCase().equals("allows"))
                        val = 0;
                }
            } catch (TypeMismatch tm) {}
            // a value of 1 means no default transaction policy
            if (val != 1) {
                OTSPolicyKey key = new com.gallerel.corba.ots.OTSPolicyKey(46, (short)val);

                synchronized(m_tran_policy_table) {
                    policy = (TransactionPolicy)m_tran_policy_table.get(key);
                }
            }
            break;
        }
        case 55:
            /* fall through */
        case 57:
            // no default values for these policies
            break;
        default:
            // An unrecognised policy type is raised as an error here instead of returning null.
            throw new BAD_PARAM(1230244097, CompletionStatus.COMPLETED_YES);
        }
        return policy;
    }

    /*
     * FlyweightFactory methods
     */
    public Object create(Object key_as_object)
    {
        Object result = null;
        // The cast expects an OTSPolicyKey. Any other key type raises ClassCastException.
        OTSPolicyKey ots_key = (OTSPolicyKey)key_as_object;
        LocalObject ret = null;
        // The key's type chooses the implementation class and its value becomes the policy value.
        // The value is not checked here, because get_policy and default_policy only build keys
        // from values they have already accepted.
        if (ots_key.policy_type() == 56) {
            ret = new OTSPolicyImpl(ots_key.policy_value());
        } else if (ots_key.policy_type() == 55) {
            ret = new OTSInvocationPolicyImpl(ots_key.policy_value());
        } else if (ots_key.policy_type() == 57) {
            ret = new OTSNonTxTargetPolicyImpl(ots_key.policy_value());
        } else if (ots_key.policy_type() == 46) {
            ret = new OTSTransactionPolicyImpl(ots_key.policy_value());
        } else {
            throw new BAD_PARAM(1230244097, CompletionStatus.COMPLETED_YES);
        }
        return ret;
    }

    /**
     * There is one table per policy type, all sharing this factory. Each key is only ever looked
     * up in the table for its own type.
     */
    private FlyweightMap m_ots_policy_table = new FlyweightMap(this);
    private FlyweightMap m_inv_policy_table = new FlyweightMap(this);
    private FlyweightMap m_nontx_policy_table = new FlyweightMap(this);
    private FlyweightMap m_tran_policy_table = new FlyweightMap(this);
}
