package com.gallerel.corba.art.binding;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.RelativeConnectionCreationTimeoutPolicy;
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

/*
 * This class provides the implementation of the PolicyFactory for 
 * RelativeConnectionCreationTimeoutPolicy
 */
class RelativeConnectionCreationTimeoutPolicyFactoryImpl extends LocalObject
    implements PolicyFactory, FlyweightFactory
{
    public String toString()
    { return "RelativeConnectionCreationTimeoutPolicyFactoryImpl"; }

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
        if (type == 1230266210)
        {
            // A value that is not an unsigned long long is reported as a bad policy value rather
            // than a system exception.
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

                // On a miss the map calls create with the key, so the stored instance is a fresh
                // copy and not the reusable key.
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
        // Computed lazily on first call; the field is read and written outside any lock, so two
        // racing callers may both compute it, each getting an interned instance of the same value.
        if (m_default_policy == null)
        {
            long relative_expiry = DEFAULT_EXPIRY;

            IntHolder i = new IntHolder();

            // look up timeout config variables
            try
            {
                // The configured value is scaled by CONFIG_TIME_FACTOR, so a setting of 5000 gives
                // 5000 * 10000 = 50,000,000. A missing, mistyped or unreadable entry leaves
                // DEFAULT_EXPIRY in place.
                if (configuration.get_long(
                    "policies:relative_connection_creation_timeout", i))
                    relative_expiry = (long)i.value * CONFIG_TIME_FACTOR;
            }
            catch (TypeMismatch tm)
            {
            }
            catch (SystemException sex)
            {
            }

            // -- synchronize on the Flyweight Interning Map --
            //
            synchronized (m_policy_table)
            {
                // Try to find an existing policy with the same relative
                // expiry
                //
                m_policy_key.set(relative_expiry);

                m_default_policy = (RelativeConnectionCreationTimeoutPolicy)
                    m_policy_table.get(m_policy_key);
            }
        }

        return m_default_policy;
    }

    // ------------------------------------------------------------------
    // interface FlyweightFactory
    // ------------------------------------------------------------------
    public Object create(Object relative_connection_creation_timeout_policy)
    { 
        return new RelativeConnectionCreationTimeoutPolicyImpl(
            relative_connection_creation_timeout_policy);
    }

    /**
     * The key is created empty and only ever set inside the map lock.
     */
    RelativeConnectionCreationTimeoutPolicyFactoryImpl()
    { 
        m_policy_table = new FlyweightMap(this);
        m_policy_key = new RelativeConnectionCreationTimeoutPolicyImpl();
    }

    //
    // Instance data.
    //
    private static final long DEFAULT_EXPIRY = 80000000;

    /**
     * Multiplier from the configured unit to the unit of relative_expiry.
     */
    private static final long CONFIG_TIME_FACTOR = 10000;

    private FlyweightMap m_policy_table;

    // A reference to our default policy.
    //
    private RelativeConnectionCreationTimeoutPolicy m_default_policy;

    // A reference to a single policy instance used as a key when
    // looking in the flyweight map for instances of this type of policy.
    //
    private RelativeConnectionCreationTimeoutPolicyImpl m_policy_key;
}
