package com.gallerel.corba.art.binding;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.InvocationRetryPolicy;
import com.gallerel.corba.IT_CORBA.InvocationRetryPolicyValue;
import com.gallerel.corba.IT_CORBA.InvocationRetryPolicyValueHelper;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.DoubleHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.SystemException;

//
// Factory for InvocationRetryPolicy objects. Handles both default 
// and created policies.
//
class InvocationRetryPolicyFactoryImpl extends org.omg.CORBA.LocalObject
    implements PolicyFactory, FlyweightFactory {
    /**
     * Values are interned through this map, so equal retry settings share one policy object;
     * create() builds each new entry.
     */
    private FlyweightMap m_policy_table = new FlyweightMap(this);
    /**
     * One reusable lookup key, refilled before every lookup; it must only be touched while holding
     * the m_policy_table lock.
     */
    private InvocationRetryPolicyImpl m_policy_key = new InvocationRetryPolicyImpl();
    private InvocationRetryPolicy     m_default_invocation_retry_policy;

    // Scale factor applied to the configured initial retry delay
    private static final long CONFIG_TIME_FACTOR = 10000L;

    //
    // Public interface:
    //

    // Override toString to identify this factory for debugging output:
    //
    public String toString() 
    {
        return "InvocationRetryPolicyFactoryImpl";
    }

    //
    // Public interface inherited from PolicyFactory:
    //
    public Policy get_policy(int type, Any val) throws PolicyError {
        Policy policy = null;

        // Only the retry policy type is handled; any other type is rejected with PolicyError code
        // 0.
        if (type != 1230266209) {
            //
            // Throw an exception - not a type supported by this object.
            //
            throw new PolicyError((short)0);
        }

        InvocationRetryPolicyValue value;
        
        try {
            // An Any that does not hold a retry value raises a SystemException, which is reported
            // as PolicyError code 2.
            value = InvocationRetryPolicyValueHelper.extract(val);
        }
        catch(SystemException e) {
            //
            // Throw exception - val not of correct type
            //
            throw new PolicyError((short)2);
        }

        //
        // Finally, create the policy, or get it from the
        // policy table, if it's already created.
        //
        synchronized (m_policy_table) {
            // Setting the shared key and looking it up must happen under one lock, or another
            // thread could change the key between the two steps.
            m_policy_key.set(value);
            policy = (InvocationRetryPolicy)m_policy_table.get(m_policy_key);
        }
        
        return policy;
    }
    
    public Policy default_policy(int type, 
                                 com.gallerel.corba.IT_Config.Configuration config,
                                 ORB orb) {
        //
        // We assume that we're only getting called for one type
        //
        if (m_default_invocation_retry_policy == null) {
            //
            // Default 
            //
            InvocationRetryPolicyValue value = 
                new InvocationRetryPolicyValue((short)5, (short)5, (short)20, 
                                               1000000L, (float)2.0);

            //
            // Get effect of any configuration overrides
            //

            try {
                IntHolder    longHolder   = new IntHolder();
                DoubleHolder doubleHolder = new DoubleHolder();
                
                if (config.get_long(
                    "policies:invocation_retry:max_retries",
                    longHolder)) 
                {
                    // The configured int is narrowed to short, so values above 32767 wrap around.
                    value.max_retries = (short)longHolder.value;
                }
                if (config.get_long(
                    "policies:invocation_retry:max_rebinds",
                    longHolder)) 
                {
                    value.max_rebinds = (short)longHolder.value;
                }
                if (config.get_long(
                    "policies:invocation_retry:max_forwards",
                    longHolder)) 
                {
                    value.max_forwards = (short)longHolder.value;
                }
                if (config.get_long(
                    "policies:invocation_retry:initial_retry_delay",
                    longHolder)) 
                {
                    // The configured delay is scaled, so a setting of 100 becomes 1000000, the
                    // same as the built-in default.
                    value.initial_retry_delay = longHolder.value * CONFIG_TIME_FACTOR;
                }
                if (config.get_double(
            "policies:invocation_retry:backoff_ratio",
            doubleHolder))
                {
                    value.backoff_ratio = (float)doubleHolder.value;
                }
            }
            catch(com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch mm) {
                //
                // Bad config - ignore. Fall back to our defaults.
                //
            }
            catch(SystemException e) {
                //
                // Bad config - ignore. Fall back to our defaults.
                //
            }

            //
            // Get object from flyweight map
            //

            synchronized (m_policy_table) {
                m_policy_key.set(value);
                m_default_invocation_retry_policy = (InvocationRetryPolicy)m_policy_table.get(m_policy_key);
            }
        }
        return m_default_invocation_retry_policy;
    }
        
    //
    // Construct a new InvocationRetryPolicyImpl object for use
    // in the flyweight pattern.
    //
    public Object create(Object orig) {
        Object own = null;
        
        own = new InvocationRetryPolicyImpl(orig);
        
        return own;
    }
    
}
