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

/**
 * CORBA relative binding exclusive roundtrip timeout policy factory.
 *
 */
class RelativeBindingExclusiveRoundtripTimeoutPolicyFactoryImpl extends LocalObject
    implements PolicyFactory, FlyweightFactory
{
    private static final long CONFIG_TIME_FACTOR = 10000;

    /**
     * @return output format used by toString()
     */
    public String toString() {
        return "RelativeBindingExclusiveRoundtripTimeoutPolicyFactoryImpl";
    }

    /**
     * create(policy) via flyweight factory
     */
    public Object create(Object key_obj) {
        return new RelativeBindingExclusiveRoundtripTimeoutPolicyImpl(key_obj);
    }

    /**
     * @param policy_type type of policy required.
     * @param value specific parameters for policy.
     *
     * @return Policy Instance matching the params provided.
     *
     * @exception PolicyError
     */
    public Policy get_policy(int policy_type, Any value)
        throws PolicyError
    {
        RelativeBindingExclusiveRoundtripTimeoutPolicyImpl policy_impl = null;

        // Any other policy type is rejected with BAD_POLICY; a non-ulonglong Any yields
        // BAD_POLICY_TYPE.
        if (policy_type == 1230266207) {
            long expiry = 0;
            try {
                // The unsigned 64-bit value is held in a signed long, so values above
                // Long.MAX_VALUE become negative.
                expiry = value.extract_ulonglong();
            }
            catch (SystemException e) {
                throw new PolicyError
                    (org.omg.CORBA.BAD_POLICY_TYPE.value);
            }
            synchronized (m_policy_table) {
                m_policy_key.set(expiry);
                policy_impl = (RelativeBindingExclusiveRoundtripTimeoutPolicyImpl)m_policy_table.get(m_policy_key);
            }       
        }
        else {
            throw new PolicyError
                (org.omg.CORBA.BAD_POLICY.value);
        }
        return policy_impl;
    }

    /**
     *
     * Specify a default Policy instance.
     *
     * @param policy_type type of policy required.
     * @param configuration The Configuration instance can be used to source
     *                      policy default values.
     * @param orb           The ORB instance can be used to create any required
     *                      CORBA::Objects to return the Policy instance.
     *
     * @return Policy Instance matching the type provided.
     */
    public Policy default_policy(int policy_type,
                                 Configuration configuration,
                                 ORB orb ) {
        // m_queried_config stops repeated configuration reads when no entry exists, leaving the
        // default null.
        if (m_default_relative_binding_exc_roundtrip_timeout_policy == null && !m_queried_config) {
            m_queried_config = true;  // make sure we only do this once

            IntHolder holder = new IntHolder();

            try {
                if (configuration.get_long("policies:relative_binding_exclusive_roundtrip_timeout", holder)) {
                    // A configured value is multiplied by 10000; for example 3 becomes 30000,
                    // computed in long arithmetic.
                    long expiry = holder.value * CONFIG_TIME_FACTOR;
                    // The shared key is mutated, so set and lookup must stay together under the
                    // table lock.
                    synchronized (m_policy_table) {
                        m_policy_key.set(expiry);
                        m_default_relative_binding_exc_roundtrip_timeout_policy = (RelativeBindingExclusiveRoundtripTimeoutPolicy)m_policy_table.get(m_policy_key);
                    }
                }
            }
            catch (TypeMismatch e) { 
                // ignored; no default policy
            } catch (SystemException e) { 
                // ignored; no default policy
            }
        }
        return m_default_relative_binding_exc_roundtrip_timeout_policy;
    }

    private FlyweightMap             m_policy_table = new FlyweightMap(this);
    private RelativeBindingExclusiveRoundtripTimeoutPolicyImpl
        m_policy_key = new RelativeBindingExclusiveRoundtripTimeoutPolicyImpl();
    private RelativeBindingExclusiveRoundtripTimeoutPolicy
        m_default_relative_binding_exc_roundtrip_timeout_policy;
    private boolean m_queried_config;
}
