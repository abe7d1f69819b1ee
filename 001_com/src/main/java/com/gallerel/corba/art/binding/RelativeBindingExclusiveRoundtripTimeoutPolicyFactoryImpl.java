/*
 * Builds RelativeBindingExclusiveRoundtripTimeoutPolicy objects and shares one instance per expiry
 * value through a FlyweightMap that uses this factory. get_policy decodes the expiry from an Any.
 * default_policy reads it once from configuration and scales it. Both look up the map with a
 * single reusable key object while holding the map's lock.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.RelativeBindingExclusiveRoundtripTimeoutPolicy;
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

class RelativeBindingExclusiveRoundtripTimeoutPolicyFactoryImpl
    extends LocalObject
    implements PolicyFactory,
               FlyweightFactory
{
    /**
     * Multiplier applied to the configured value: a configured 5 yields an expiry of 50000.
     */
    private static final long CONFIG_TIME_FACTOR = 10000L;

    private FlyweightMap m_policy_table =
        new FlyweightMap(this);
    /**
     * Reusable lookup key that set changes before each lookup, so it is only touched while
     * m_policy_table is locked.
     */
    private RelativeBindingExclusiveRoundtripTimeoutPolicyImpl
        m_policy_key = new RelativeBindingExclusiveRoundtripTimeoutPolicyImpl();
    private RelativeBindingExclusiveRoundtripTimeoutPolicy
        m_default_relative_binding_exc_roundtrip_timeout_policy;
    /**
     * Set on the first default_policy call, so configuration is read at most once, even when that
     * read fails or finds nothing.
     */
    private boolean m_queried_config;

    public String toString()
    {
        return "RelativeBindingExclusiveRoundtripTimeoutPolicyFactoryImpl";
    }

    public Policy get_policy(int policy_type, Any data)
        throws PolicyError
    {
        long expiry = 0;
        if( policy_type == 1230266207 )
        {
            try
            {
                // A mismatched Any raises SystemException here, which is reported as
                // BAD_POLICY_TYPE; any other policy type gets BAD_POLICY.
                expiry = data.extract_ulonglong();
            }
            catch( SystemException ex )
            {
                throw new PolicyError(org.omg.CORBA.BAD_POLICY_TYPE.value);
            }
            synchronized(m_policy_table)
            {
                m_policy_key.set(expiry);
                return (RelativeBindingExclusiveRoundtripTimeoutPolicyImpl)
                    m_policy_table.get(m_policy_key);
            }
        } else
            throw new PolicyError(org.omg.CORBA.BAD_POLICY.value);
    }

    public Policy default_policy(int type,
                                 Configuration configuration,
                                 ORB default_orb)
    {
        if(!(m_default_relative_binding_exc_roundtrip_timeout_policy != null) && !m_queried_config)
        {
            m_queried_config = true;
            IntHolder val = new IntHolder();
            try
            {
                // If the key is absent, or on TypeMismatch or SystemException, the default stays
                // null and every later call returns null.
                if(configuration.get_long("policies:relative_binding_exclusive__roundtrip_timeout", val))
                {
                    // Widening before the multiply avoids int overflow: 300000 times 10000 is
                    // 3000000000, past the int range.
                    long expiry = (long)val.value * CONFIG_TIME_FACTOR;
                    synchronized(m_policy_table)
                    {
                        m_policy_key.set(expiry);
                        m_default_relative_binding_exc_roundtrip_timeout_policy = (RelativeBindingExclusiveRoundtripTimeoutPolicy)m_policy_table.get(m_policy_key);
                    }
                }
            }
            catch(TypeMismatch ex)
            {
            }
            catch(SystemException ex)
            {
            }
        }
        return m_default_relative_binding_exc_roundtrip_timeout_policy;
    }

    public Object create(Object moniker)
    {
        // Copies the expiry out of the moniker into a fresh instance, so the result does not share
        // the mutable m_policy_key.
        return new RelativeBindingExclusiveRoundtripTimeoutPolicyImpl(moniker);
    }

}
