package com.gallerel.servlet.adapter;

import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicy;
import com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyValue;
import com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicy;
import com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;

/**
 * The policy factory for the adapter.
 *
 */

public class ServletAdapterPolicyFactoryImpl
    extends LocalObject
    implements PolicyFactory
{
    /** Creates a policy from the supplied type and "Any" argument */
    public Policy get_policy( int type, org.omg.CORBA.Any argument)
        throws org.omg.CORBA.PolicyError

    {
        // Stays null for unknown policy types, so callers must handle a null result.
        Policy policy = null;
        
        switch ( type )
        {
        case 1230266240: // SERVLET_RETENTION_POLICY_ID
            
            {
                com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue val = null;
                try
                {
                    val = com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValueHelper.extract(argument);
                    
                    // Values outside RETAIN to NON_RETAIN are rejected before they can index the
                    // table.
                    if (val.value() < com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue.RETAIN.value() ||
                        val.value() > com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue.NON_RETAIN.value()
                        )
                        throw new PolicyError( (short) 3 ); // BAD_POLICY_VALUE
                    
                    // The enum value is used directly as an index, so the table order must match
                    // the enum order.
                    policy = SERVLET_RETENTION_POLICIES[val.value()];
                    
                }
                catch (BAD_TYPECODE e)
                {
                    // An Any holding a different type fails extraction with BAD_TYPECODE, reported
                    // as a bad policy type.
                    throw new PolicyError( (short) 2 ); // BAD_POLICY_TYPE
                }
            }
            break;
            
        case 1230266241: // REQUEST_PROCESSING_POLICY_ID
            {
                com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyValue val = null;
                try
                {
                    val = com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyValueHelper.extract(argument);
                    
                    // Values outside USE_ACTIVE_OBJECT_MAP_ONLY to USE_SERVLET_MANAGER are
                    // rejected before indexing.
                    if (val.value() < com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyValue.USE_ACTIVE_OBJECT_MAP_ONLY.value() ||
                        val.value() > com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyValue.USE_SERVLET_MANAGER.value()
                        )
                        throw new PolicyError( (short) 3 ); // BAD_POLICY_VALUE
                    
                    // The enum value is the index into REQUEST_PROCESSING_POLICIES, so the array
                    // order must follow the enum.
                    policy = REQUEST_PROCESSING_POLICIES[val.value()];
                }
                catch (BAD_TYPECODE e)
                {
                    throw new PolicyError( (short) 2 ); // BAD_POLICY_TYPE
                }
            }
            break;
            
        default:
            break;
        }
            
        return policy;
    }

    public Policy default_policy(int type, com.gallerel.corba.IT_Config.Configuration config, org.omg.CORBA.ORB orb)
    {
        return get_default_policy(type);
    }

    /**
     * Return a policy corresponding to the ServletRetentionPolicy in sr.
     * @param sr  The ServletRetentionPolicy we are of interest to us.
     * @return The policy instance that corresponds to sr.
     */
    public static ServletRetentionPolicy get_servlet_retention_policy(ServletRetentionPolicyValue sr)
    { 
        // Returns a shared instance, not a new policy object.
        return SERVLET_RETENTION_POLICIES[sr.value()];
    }
    /**
     * Returns a policy corresponding to the RequestProcessingPolicy argument, rp.
     * @param rp  The request processing policy we are interested in.
     * @return The policy instance that corresponds to rp.
     */
    public static RequestProcessingPolicy get_request_processing_policy(RequestProcessingPolicyValue rp)
    {
        // Returns a shared instance indexed by the enum value.
        return REQUEST_PROCESSING_POLICIES[rp.value()];
    }
   /**
     * Return the default policy corresponding to the argument, type. type
     * constrains which table to search for a policy.
     */
    public static Policy get_default_policy(int type)
    {
        // Stays null for unknown types.
        Policy policy = null;

        switch(type)
        {
            case 1230266240: // SERVLET_RETENTION_POLICY_ID
                policy =  SERVLET_RETENTION_POLICIES[ServletAdapterPolicyFactoryImpl.DEFAULT_SERVLET_RETENTION_POLICY_INDEX];
            break;
            case 1230266241: // REQUEST_PROCESSING_POLICY_ID
                policy = REQUEST_PROCESSING_POLICIES[ServletAdapterPolicyFactoryImpl.DEFAULT_REQUEST_PROCESSING_POLICY_INDEX];
            break;
            default:
              break;
        }
        return policy;
    }
    /** Supported ServletRetentionPolicy values */
    private static final ServletRetentionPolicy [] SERVLET_RETENTION_POLICIES =
    {
        new ServletRetentionPolicyImpl( ServletRetentionPolicyValue.RETAIN ),
        new ServletRetentionPolicyImpl( ServletRetentionPolicyValue.NON_RETAIN )
    };
    
    /** Supported RequestProcessingPolicy values */
    private static final RequestProcessingPolicy [] REQUEST_PROCESSING_POLICIES =
    {
        new RequestProcessingPolicyImpl( RequestProcessingPolicyValue.USE_ACTIVE_OBJECT_MAP_ONLY ),
        new RequestProcessingPolicyImpl( RequestProcessingPolicyValue.USE_DEFAULT_SERVLET),
        new RequestProcessingPolicyImpl( RequestProcessingPolicyValue.USE_SERVLET_MANAGER )
    };
    /** Our default policies. Note they need to be in sync with the real ServletAdapter */
    private static final int DEFAULT_SERVLET_RETENTION_POLICY_INDEX = ServletRetentionPolicyValue._NON_RETAIN;
    /**
     * The defaults are NON_RETAIN and USE_SERVLET_MANAGER; these are the same values the root
     * adapter is given.
     */
    private static final int DEFAULT_REQUEST_PROCESSING_POLICY_INDEX = RequestProcessingPolicyValue._USE_SERVLET_MANAGER;
}
