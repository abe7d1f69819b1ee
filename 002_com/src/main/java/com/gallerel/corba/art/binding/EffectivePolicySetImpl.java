/*
 * Wraps a FlyweightPolicySet and passes every policy query and equality check through to it. The
 * static factory builds a new instance from an opaque policy map object for flyweight sharing.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.Policy;

public class EffectivePolicySetImpl extends org.omg.CORBA.LocalObject implements EffectivePolicySet
{
    private FlyweightPolicySet m_fw_policy_set;

    private static final com.gallerel.common.flyweight.FlyweightFactory FLYWEIGHT_FACTORY =
        new com.gallerel.common.flyweight.FlyweightFactory()
        {
            public Object create( Object map )
            {
                return new EffectivePolicySetImpl( map );
            }
        };
    
    /**
     * Leaves m_fw_policy_set unset.
     */
    public EffectivePolicySetImpl()
    {}
    
    public EffectivePolicySetImpl( Object policy_set )
    {
        m_fw_policy_set = new FlyweightPolicySet( policy_set );
    }

    public String toString()
    {
        return "EffectivePolicySetImpl[" + m_fw_policy_set + "]";
    }

    /**
     * Hashing and equality both come from the wrapped set, so instances over equal sets act alike
     * as keys.
     */
    public int hashCode()
    {
        return m_fw_policy_set.hashCode();
    }

    public boolean equals( Object other_object )
    {
        // Compares the wrapped set with other_object itself, not with another wrapper's wrapped
        // set.
        return m_fw_policy_set.equals( other_object );
    }

    public Policy[] all_policies()
    {
        return m_fw_policy_set.get_policies( null );
    }

    public boolean[] client_policies_to_satisfy()
    {
        return m_fw_policy_set.client_policies_to_satisfy();
    }

    static final com.gallerel.common.flyweight.FlyweightFactory flyweight_factory()
    {
        return FLYWEIGHT_FACTORY;
    }

    public Policy get_policy( int policy_type )
    {
        return m_fw_policy_set.get_policy( policy_type );
    }

    public Policy satisfy_policy( int policy_type, BooleanSeqHolder satisfied )
    {
        return m_fw_policy_set.satisfy_policy( policy_type, satisfied );
    }
}
