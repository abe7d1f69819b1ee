package com.gallerel.corba.art.binding;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.SystemException;
import org.omg.Messaging.RELATIVE_REQ_TIMEOUT_POLICY_TYPE;
import org.omg.Messaging.RelativeRequestTimeoutPolicy;

class RelativeRequestTimeoutPolicyFactoryImpl extends LocalObject
    implements PolicyFactory, FlyweightFactory
{
    public String toString()
    { return "RelativeRequestTimeoutPolicyFactoryImpl"; }

    // ------------------------------------------------------------------
    // interface PolicyFactory
    // ------------------------------------------------------------------
    public Policy get_policy(int type, Any value) 
	throws PolicyError
    {
        Object result = null;
        long relative_expiry = 0;

	// Verify that the policy is the correct type and can be
	// instantiated.
        //
        if (type == RELATIVE_REQ_TIMEOUT_POLICY_TYPE.value)
        {
            // A value of the wrong type becomes a bad policy value error.
            try
            { relative_expiry = value.extract_ulonglong(); }
            catch (SystemException ex)
            { throw new PolicyError((short) 2); }

            // -- synchronize on the Flyweight Interning Map --
            //
            synchronized (m_policy_table)
            {
                // Try to find an existing policy with the same relative
                // expiry
                //
                m_policy_key.set(relative_expiry);

                // On a miss the map creates and interns a copy built from the key.
                result = m_policy_table.get(m_policy_key);
            }
        }
        else
            throw new PolicyError((short) 0);

	return (Policy)result;
    }

    public Policy default_policy(int type,
                                 Configuration configuration,
                                 ORB orb)
    {
        if (m_default_relative_request_timeout_policy == null)
        {
            // Configuration is read at most once; with no entry, or on a lookup error, the default
            // stays null and later calls return null without querying again.
            if (!m_queried_config)
            {
                m_queried_config = true;

                long relative_expiry = 0;
                IntHolder i = new IntHolder();

                // look up timeout config variables
                try
                {
                    if (configuration.get_long(
                        "policies:relative_request_timeout",
                        i))
                    {
                        // Scaled by CONFIG_TIME_FACTOR: a setting of 30 gives 30 * 10000 =
                        // 300,000.
                        relative_expiry = (long)i.value * CONFIG_TIME_FACTOR;

                        // -- synchronize on the Flyweight Interning Map --
                        //
                        synchronized (m_policy_table)
                        {
                            // Try to find an existing policy with the same 
                            // expiry
                            //
                            m_policy_key.set(relative_expiry);

                            m_default_relative_request_timeout_policy =
                                (RelativeRequestTimeoutPolicy)
                                m_policy_table.get(m_policy_key);
                        }
                    }
                }
                catch (TypeMismatch tm)
                {
                }
                catch (SystemException sex)
                { 
                }
            }
        }

        return m_default_relative_request_timeout_policy;
    }

    // ------------------------------------------------------------------
    // interface FlyweightFactory
    // ------------------------------------------------------------------
    public Object create(Object relative_request_timeout_policy)
    { 
        return new RelativeRequestTimeoutPolicyImpl(
            relative_request_timeout_policy);
    }

    /**
     * The key is created empty and only ever set inside the map lock.
     */
    RelativeRequestTimeoutPolicyFactoryImpl()
    { 
        m_policy_table = new FlyweightMap(this);
        m_policy_key = new RelativeRequestTimeoutPolicyImpl();
    }

    //
    // Instance data.
    //
    private static final long CONFIG_TIME_FACTOR = 10000;

    private FlyweightMap m_policy_table;

    // A reference to our default policy.
    //
    private RelativeRequestTimeoutPolicy m_default_relative_request_timeout_policy;

    // A reference to a single policy instance used as a key when
    // looking in the flyweight map for instances of this type of policy.
    //
    private RelativeRequestTimeoutPolicyImpl m_policy_key;

    /**
     * Set before the lookup, so a failing configuration is not retried.
     */
    private boolean m_queried_config;
}
