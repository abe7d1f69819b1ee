/*
 * Turns an Any carrying a config scope string into a shared AlternateAddressingPolicyImpl.
 * get_policy first passes the string through a StringFactory to get a canonical instance. It then
 * loads that string into one reusable probe policy and looks the probe up in a FlyweightMap built
 * around this factory. create supplies a new policy from the probe. The probe is shared mutable
 * state, so setting it and doing the lookup both happen under the table's lock.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;

/**
 *  AlternateAddressingPolicyFactoryImpl is a flyweight factory for
 *  sharing policy instances in the form of
 *  AlternateAddressingPolicyImpl instances.
 */

class AlternateAddressingPolicyFactoryImpl 
    extends org.omg.CORBA.LocalObject
    implements PolicyFactory, com.gallerel.common.flyweight.FlyweightFactory 
{
    private com.gallerel.common.flyweight.FlyweightMap m_policy_table;
    /**
     * Reusable lookup key whose scope is overwritten on every get_policy call, so it must only be
     * touched while holding m_policy_table.
     */
    private AlternateAddressingPolicyImpl m_policy_key;
    private com.gallerel.common.flyweight.StringFactory m_config_scope_factory;

    AlternateAddressingPolicyFactoryImpl()  
    { 
        m_policy_table = new com.gallerel.common.flyweight.FlyweightMap(this);
        m_policy_key = new AlternateAddressingPolicyImpl();
        m_config_scope_factory = new com.gallerel.common.flyweight.StringFactory();
    }

    public String toString() { return "AlternateAddressingPolicyFactoryImpl"; }

    //
    // PolicyFactory implementation
    //

    public org.omg.CORBA.Policy get_policy(
        int p_policy_type,
        org.omg.CORBA.Any p_value)
        throws org.omg.CORBA.PolicyError
    {
        AlternateAddressingPolicyImpl result = null;
        String sut = null;
        
        // Only the type that AlternateAddressingPolicyImpl.policy_type() reports is served; any
        // other type falls to the BAD_POLICY branch.
        if (p_policy_type == 1230266205) {
            String config_scope;

            try {
                // An Any that does not hold a string raises a SystemException here, which reaches
                // the caller as BAD_POLICY_TYPE instead.
                config_scope = p_value.extract_string();
            } catch (org.omg.CORBA.SystemException se) {
                throw new org.omg.CORBA.PolicyError(org.omg.CORBA.BAD_POLICY_TYPE.value); 
            }
            
            // Share one string instance per config scope
            synchronized (m_config_scope_factory) {
                sut = m_config_scope_factory.get(config_scope);
            }
            
            synchronized (m_policy_table) {
                // The canonical string goes into the key, not the extracted one, because policy
                // equality compares scope references rather than text.
                m_policy_key.set(sut);
                result = (AlternateAddressingPolicyImpl)m_policy_table.get(m_policy_key);
            }
        } else {
            // Unknown policy types are rejected with BAD_POLICY
            throw (new org.omg.CORBA.PolicyError(org.omg.CORBA.BAD_POLICY.value));
        }

        return result;
    }



    public org.omg.CORBA.Policy default_policy(
        int policy_type,
        Configuration c,
        org.omg.CORBA.ORB orb)
	{
        // AlternateAddressingPolicy has no intrinsic default.
        return null;
    }


    //
    // FlyweightFactory implementation
    //

    public Object create(Object p_key) {
        // The Object overload is chosen, copying the scope out of the probe so the new instance
        // does not change when the probe is reset by the next lookup.
        return new AlternateAddressingPolicyImpl(p_key); 
    }
}
