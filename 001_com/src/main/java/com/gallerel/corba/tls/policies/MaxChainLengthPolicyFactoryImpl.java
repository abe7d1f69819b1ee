package com.gallerel.corba.tls.policies;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.IT_TLS_API.MaxChainLengthPolicy;
import com.gallerel.corba.tls.TLSExceptionMessages;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * Hands out one shared MaxChainLengthPolicy per chain length value. Lookups go through
 * m_policy_table using the reusable m_policy_key. The table is given this factory, so create can
 * build the instances it stores.
 */
public class MaxChainLengthPolicyFactoryImpl extends LocalObject
    implements PolicyFactory, FlyweightFactory
{
    /**
     * Used when neither config tag is set. It equals MIN_CHAIN_LENGTH, so the default passes the
     * lower-bound check.
     */
    private static short DEFAULT_MAX_CHAIN_LENGTH = 2;
    private static short MIN_CHAIN_LENGTH = 2;

    /**
     * Table of existing policy objects, keyed on max_chain_length value
     */
    private FlyweightMap m_policy_table = new FlyweightMap( this );
    
    /**
     * this is the "key" held as a member of this
     * PolicyFactory and used for looking up between
     * integers and their associated policy representations.
     * In fact, the key is itself a MaxChainLengthPolicy - a throw-away one
     * which is never exposed to the application, but which serves
     * the purposes of "converter" between objects and their
     * underlying value.
     */
    
    private MaxChainLengthPolicyImpl m_policy_key = new MaxChainLengthPolicyImpl();

    /**
     * The default max chain length policy, built from the config on first use.
     */
    private MaxChainLengthPolicy m_default_policy;

    private String m_config_tag;

    private String m_old_config_tag;

    /**
     * Create a MaxChainLengthPolicyFactory whose config tags are built
     * from the given policy scope.
     */
    public MaxChainLengthPolicyFactoryImpl(String policyScope)
    {
        // The scoped tag is read first; m_old_config_tag is only consulted when the scoped one has
        // no value.
        m_config_tag = "policies:" + policyScope + ":max_chain_length_policy";
        m_old_config_tag = "policies:max_chain_length_policy";
    }

    public String toString() 
    { 
        return "MaxChainLengthPolicyFactoryImpl"; 
    } 

    /**
     * Returns the shared max_chain_length Policy Object for the passed
     * value of <code>max_chain_length</code>
     */
    public org.omg.CORBA.Policy get_policy( int policy_type, 
                                            org.omg.CORBA.Any value ) 
        throws org.omg.CORBA.PolicyError
    {
        // Only this policy type number is served. Any other is reported as BAD_POLICY_TYPE, not as
        // a bad value.
        if( policy_type != 1230266183 )
            { 
                throw new org.omg.CORBA.PolicyError( 
                    org.omg.CORBA.BAD_POLICY_TYPE.value );
            }
        
        MaxChainLengthPolicyImpl policy = null;
        
        // extract the max_chain_length value - throws an exception if there is an error
        short max_chain_length = 0;
        try
            {
                // An Any holding anything but a short makes extract_short throw BAD_OPERATION,
                // which is reported as a wrong policy type.
                max_chain_length = value.extract_short();
            }
        catch( org.omg.CORBA.BAD_OPERATION e )
            {
                throw new org.omg.CORBA.PolicyError(
                    org.omg.CORBA.BAD_POLICY_TYPE.value );
            }

        // Lengths below 2 are rejected, so 1, 0 or any negative short gives BAD_POLICY_VALUE.
        // There is no upper bound.
        if( max_chain_length < MIN_CHAIN_LENGTH )
            {
                throw new org.omg.CORBA.PolicyError( 
                    org.omg.CORBA.BAD_POLICY_VALUE.value );
            }
        
        // do table lookup and return if found
        // set the key, searching on max_chain_length
        synchronized(m_policy_table)
            {
                // m_policy_key is one shared mutable object. Setting it and looking it up must
                // happen inside the same lock, or a concurrent call could change the value between
                // the two steps.
                m_policy_key.set( max_chain_length );
                // do the policy lookup in the table
                policy = (MaxChainLengthPolicyImpl)m_policy_table.get( m_policy_key );
            }
        return policy;
        
    }
    
    /**
     * Create the (singular) default max chain length policy from the
     * configuration and store it for later use by subsequent calls.
     */
    public org.omg.CORBA.Policy default_policy( int policy_type, 
                                                Configuration config,
                                                ORB orb )
    {
        if( policy_type != 1230266183 )
            { 
                String msg = 
                    TLSExceptionMessages.getMessage(
                        "INVALID_POLICY_TYPE", 
                        new Object[] { "MaxChainLengthPolicy", 
                                       new Integer( policy_type ),
                                       "TLS_MAX_CHAIN_LENGTH_POLICY.value" } );
                throw new org.omg.CORBA.INITIALIZE( msg, 1230242058, 
                                                    org.omg.CORBA.CompletionStatus.COMPLETED_NO );
            }

        // Built once; later calls return the cached policy and ignore the config and orb passed
        // in.
        if( m_default_policy == null )
            { 
                short max_chain_length = DEFAULT_MAX_CHAIN_LENGTH;
                try 
                    {
                        IntHolder ih = new IntHolder();
                        if( config.get_long( m_config_tag, ih ) )
                            {
                                // The config integer is narrowed to short, keeping only the low 16
                                // bits. For example, 65539 becomes 3, and 40000 becomes -25536,
                                // which then fails the minimum check below.
                                max_chain_length = ( short )ih.value; 
                            }
                        else if( config.get_long( m_old_config_tag, ih ) )
                            {
                                max_chain_length = ( short )ih.value; 
                            }
                    }
                catch( TypeMismatch tm )
                    {
                        // A tag that is present but not an integer is fatal rather than falling
                        // back to the default.
                        throw new org.omg.CORBA.INITIALIZE( 
                            tm.getMessage(), 1230242058, 
                            org.omg.CORBA.CompletionStatus.COMPLETED_NO );
                    }

                // Same lower bound as get_policy, but reported as INITIALIZE because this runs
                // during policy set-up.
                if( max_chain_length < MIN_CHAIN_LENGTH )
                    {
                        String msg = TLSExceptionMessages.getMessage(
                            "INVALID_MAX_CHAIN_LENGTH_POLICY",
                            new Object[] { new Integer( max_chain_length ), m_config_tag,
                                           new Integer( MIN_CHAIN_LENGTH ), 
                                           new Integer( DEFAULT_MAX_CHAIN_LENGTH ) } );
                        throw new org.omg.CORBA.INITIALIZE( 
                            msg, 1230242058, 
                            org.omg.CORBA.CompletionStatus.COMPLETED_NO );
                    }
                                            
                // set the key, searching on max_chain_length
                synchronized(m_policy_table)
                    {
                        m_policy_key.set( max_chain_length );
                        // do the policy lookup in the table
                        m_default_policy = (MaxChainLengthPolicyImpl)m_policy_table.get( m_policy_key );
                    }
            }
        return m_default_policy;
    }

    /**
     *Create a new max-chain-length policy; the parameter
     * only points to the Policy from which the instance will take its
     * max-chain-length.
     */
    public Object create( final Object fly )
    {
        // Copies the value out of fly, so the new instance never shares state with the mutable
        // lookup key.
        MaxChainLengthPolicyImpl policy = null;
        // create a new instance using the passed in object
        policy = new MaxChainLengthPolicyImpl( fly );
        return policy;
    }

}
