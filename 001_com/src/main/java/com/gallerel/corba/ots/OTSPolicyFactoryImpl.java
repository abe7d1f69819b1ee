package com.gallerel.corba.ots;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.StringHolder;
import org.omg.CosTransactions.InvocationPolicy;
import org.omg.CosTransactions.InvocationPolicyValueHelper;
import org.omg.CosTransactions.NonTxTargetPolicy;
import org.omg.CosTransactions.NonTxTargetPolicyValueHelper;
import org.omg.CosTransactions.OTSPolicy;
import org.omg.CosTransactions.OTSPolicyValueHelper;
import org.omg.CosTransactions.TransactionPolicy;
import org.omg.CosTransactions.TransactionPolicyValueHelper;

/**
 * Policy factory for the OTS service's transaction, OTS, invocation and non-tx target policies.
 *
 */



public class OTSPolicyFactoryImpl
    extends    LocalObject
    implements PolicyFactory, FlyweightFactory

{

    //
    // Private Data for this OTSPolicyFactoryImpl
    //

    private FlyweightMap m_ots_policy_table;
    /**
     * One flyweight map per policy type, so equal keys yield the same shared policy instance
     * within this factory.
     */
    private FlyweightMap m_inv_policy_table;
    private FlyweightMap m_nontx_policy_table;
    private FlyweightMap m_tran_policy_table;


    
    //
    // Public Instance Methods
    //

    //
    // Constructors
    //
    
    /**
     * Constructor
     * The OTSPolicyFactoryImpl is a flyweight factory for the 
     * OTSPolicyImpl, OTSInvocationPolicyImpl, OTSNonTxTargetPolicyImpl  
     * and OTSTransactionPolicyImpl objects. Any new instance will need to
     * install its own flyweight managers as instance data so that policy sharing can be
     * achieved in its own context.
     */
    
    public OTSPolicyFactoryImpl()
    
    {
        m_ots_policy_table    = new FlyweightMap(this);
        m_inv_policy_table    = new FlyweightMap(this);
        m_nontx_policy_table  = new FlyweightMap(this);
        m_tran_policy_table   = new FlyweightMap(this);
    }


           

    /**
     * Implement FlyweightFactory interface. This is a factory method.
     * @param key a reference to a OTSPolicyKey.
     * create a new OTS-specific policy object as specified by the supplied key, and return it
     * @return an object of the appropriate type to correspond to the policy requested in the key.
     */

    public Object create(Object key)
    
    {
        // Callback from FlyweightMap; the key must be an OTSPolicyKey, otherwise the cast throws
        // ClassCastException.
        Policy result = null;
        
        OTSPolicyKey ots_key = (OTSPolicyKey) key;
        
        if ( ots_key.policy_type() == 56 )
            result = new OTSPolicyImpl(ots_key.policy_value());
        
        else if ( ots_key.policy_type() == 55 )
            result = new OTSInvocationPolicyImpl(ots_key.policy_value());
        
        else if ( ots_key.policy_type() == 57 )
            result = new OTSNonTxTargetPolicyImpl(ots_key.policy_value());
        
        else if ( ots_key.policy_type() == 46 )
            result = new OTSTransactionPolicyImpl(ots_key.policy_value());
        
        else // Really shouldn't happen, but just in case ...
            throw new BAD_PARAM(1230244097, CompletionStatus.COMPLETED_YES);
        
        return result;
    }


    /**
     * &iSPIImplement;
     * Implement PolicyFactory method
     */
    
    public Policy default_policy(int type, Configuration config, ORB orb)

    {
        // Returns null when no default exists for the type or when the configured value is not
        // recognised.
        Policy result = null;
        
        switch ( type )
        {
            // Only "requires" and "allows" are recognised, case-insensitively; any other string
            // keeps the value 1, which means no default.
            case 46:
            {
                // Establish the transaction default policy from the configuration.
                // The initial value 1 marks that no default policy is configured.
                //
                short policy_value = 1;
                
                try
                {
                    StringHolder strh = new StringHolder();
                    String var_name = new String("plugins:ots:default_transaction_policy");

                    // A missing setting returns false and leaves no default.
                    if ( config.get_string(var_name, strh) )
                    {
                        if ( strh.value.toLowerCase().equals("requires") )
                            policy_value = 2;
                        
                        else if ( strh.value.toLowerCase().equals("allows") )
                            policy_value = 0;
                    }
                }
                catch ( TypeMismatch ex )
                {
                    /* Not a string setting, will fall through to no default */
                }
                
                // If a supported default value exists, use the corresponding flyweight 
                //
                if ( policy_value != 1 )
                {
                    OTSPolicyKey key = new OTSPolicyKey(46, policy_value);
                    
                    // Flyweight map access is synchronised on the map itself; every lookup must
                    // lock the same object.
                    synchronized ( m_tran_policy_table )

                    {
                        result = (TransactionPolicy) m_tran_policy_table.get(key);
                    }
                }
                break;
            }
            
            // Sentinel 0 means no default; "requires", "forbids" and "adapts" give 1, 2 and 3.
            case 56:
            {
                // Establish the ots default policy from the configuration.
                // The initial value 0 marks that no default policy is configured.
                //
                short policy_value = 0;
                
                try
                {
                    StringHolder strh = new StringHolder();
                    String var_name = new String("plugins:ots:default_ots_policy");
                    

                    
                    if ( config.get_string(var_name, strh) )
                    {
                        if ( strh.value.toLowerCase().equals("requires") )
                            policy_value = 1;
                        
                        else if ( strh.value.toLowerCase().equals("forbids") )
                            policy_value = 2;
                        
                        else if ( strh.value.toLowerCase().equals("adapts") )
                            policy_value = 3;
                    }
                }
                catch ( TypeMismatch ex )
                {
                    /* Not a string setting, will fall through to no default */
                }
                
                // If a supported default value exists, use the corresponding flyweight 
                //
                if ( policy_value != 0 )
                {
                    OTSPolicyKey key = new OTSPolicyKey(56, policy_value);
                    
                    synchronized ( m_ots_policy_table )
                    {
                        result = (OTSPolicy) m_ots_policy_table.get(key);
                    }
                }
                break;
            }
            
            // Recognised types without defaults return null instead of throwing.
            case 55:
            case 57:
                // No default for invocation and non-tx target policies
                break;
            
            // Any other type is an error, unlike the null returned for the recognised types above.
            default:
                // Unrecognised, or unsupported policy type
                throw new BAD_PARAM(1230244097, CompletionStatus.COMPLETED_YES);
        }
        
        return result;
    }



    /**
     * &iSPIImplement;
     * implementation of PolicyFactory::get_policy. This is the main entry point for getting a flyweight object suitable
     * for binding. 
     * @param type The type to be created.
     * @param value An Any holding a short value which governs the policy to be implemented
     * @return a type-specific policy object 
     */


    public Policy get_policy(int type, Any value)
        throws PolicyError

    {
        Policy result = null;

        try
        {
            // Values outside each type's accepted range throw PolicyError, so the flyweight map
            // only ever holds keys within these ranges.
            switch ( type )
            {
                case 46:
                {
                    short val = TransactionPolicyValueHelper.extract(value);
                    
                    // Transaction policy values 0 to 8 are accepted; others give reason code 3,
                    // unlike code 0 used for other types.
                    switch ( val )
                    {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        {
                            OTSPolicyKey key = new OTSPolicyKey(46, val);
                            
                            synchronized ( m_tran_policy_table )
                            {
                                result = (TransactionPolicy) m_tran_policy_table.get(key);
                            }
                            break;
                        }

                        default:
                        {
                            throw new PolicyError((short) 3);
                        }
                    }
                    
                    break;
                }
                
                case 55:
                {
                    short val = InvocationPolicyValueHelper.extract(value);
                    
                    switch ( val )
                    {
                        case 0:
                        case 1:
                        case 2:
                        {
                            OTSPolicyKey key = new OTSPolicyKey(55, val);
                            
                            synchronized ( m_inv_policy_table )
                            {
                                result = (InvocationPolicy) m_inv_policy_table.get(key);
                            }
                            break;
                        }

                        default:
                        {
                            throw new PolicyError((short) 0);
                        }
                    }
                    
                    break;
                }
                
                case 56:
                {
                    short val = OTSPolicyValueHelper.extract(value);
                    
                    // OTS policy accepts 1 to 5; zero is rejected.
                    switch ( val )
                    {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        {
                            OTSPolicyKey key = new OTSPolicyKey(56, val);
                            
                            synchronized ( m_ots_policy_table )
                            {
                            result = (OTSPolicy) m_ots_policy_table.get(key);
                            }
                            break;
                        }

                        default:
                        {
                            throw new PolicyError((short) 0);
                        }
                    }
                    break;
                }
                
                case 57:


                {
                    short val = NonTxTargetPolicyValueHelper.extract(value);
                    
                    switch ( val )
                    {
                        case 0:
                        case 1:
                        {
                            OTSPolicyKey key = new OTSPolicyKey(57, val);
                            
                            synchronized ( m_nontx_policy_table )
                            {
                                result = (NonTxTargetPolicy) m_nontx_policy_table.get(key);
                            }

                            break;
                        }

                        default:
                        {
                            throw new PolicyError((short) 0);
                        }
                    }
                    break;
                }

                default:
                {
                    throw new PolicyError((short) 0);
                }
            }
        }
        catch ( BAD_TYPECODE ex )
        {
            // The value could not be extracted with the expected type
            throw new PolicyError((short) 2);
        }
        return result;
    }


        
    /**
     * Report the object name.
     * @return the name as a String
     */

    public String toString()

    {
        return "[OTSPolicyFactoryImpl]";
    }



}
