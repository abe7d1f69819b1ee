/*
 * Hands out WellKnownAddressingPolicyImpl instances keyed by a configuration-scope string through
 * a FlyweightMap that is given this factory for its create method. get_policy takes the scope from
 * an Any string, passes it through a StringFactory and looks it up with one reusable key under a
 * lock. default_policy builds a fresh policy on each call.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.common.flyweight.StringFactory;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_POLICY;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.SystemException;

class WellKnownAddressingPolicyFactoryImpl extends LocalObject
    implements PolicyFactory, FlyweightFactory
{
    private FlyweightMap           m_policy_table;
    private WellKnownAddressingPolicyImpl m_policy_key;
    private StringFactory          m_config_scope_factory;

    WellKnownAddressingPolicyFactoryImpl()
    {
        m_policy_table = new FlyweightMap(this);
        m_policy_key = new WellKnownAddressingPolicyImpl();
        m_config_scope_factory = new StringFactory();
    }

    public String toString()
    {
        return "WellKnownAddressingPolicyFactoryImpl";
    }

    //
    // PolicyFactory methods.
    //

    public Policy get_policy(int type, Any value) throws PolicyError
    {
        Policy result = null;
        String other = null;

        // Matches WellKnownAddressingPolicyImpl.policy_type.
        if (type == 1230266178)
        {
            String scope;
            String config_scope;

            try {
                // A SystemException from extract_string, for example for an Any holding a long,
                // becomes BAD_POLICY_TYPE.
                scope = value.extract_string();
            }
            catch (SystemException sysex)
            {
                throw new PolicyError(BAD_POLICY_TYPE.value);
            }
            
            synchronized(m_config_scope_factory)
            {
                // The policy compares scopes by reference, so the scope goes through this factory
                // before it becomes a key.
                config_scope = m_config_scope_factory.get(scope);
            }

            // The key must not change between set and get, so both steps happen under the table
            // lock.
            synchronized(m_policy_table)
            {
                m_policy_key.set(config_scope);
                result = (WellKnownAddressingPolicyImpl)m_policy_table.get(m_policy_key);
            }
        }
        else
        {
            throw new PolicyError(BAD_POLICY.value);
        }

        return result;
    }

    public Policy default_policy(int policy_type,
                                 Configuration configuration,
                                 ORB orb)
    {
        // Not cached and not taken from the table; the configuration and orb are not consulted.
        return new WellKnownAddressingPolicyImpl("policies:well_known_addressing_policy");
    }

    //
    // FlyweightFactory methods
    //
    public Object create(Object key_data)
    {
        Object result = null;

        result = new WellKnownAddressingPolicyImpl(key_data);

        return result;
    }
}
