/*
 * Creates ClientCodeSetConstraintsPolicy objects from Any values and shares equal ones through a
 * FlyweightMap built with this factory. get_policy loads the extracted value into a single
 * reusable probe key and looks it up in the map under a lock. create() is the factory callback
 * that builds a fresh policy from a probe key. There is no configured default, so default_policy
 * returns null.
 */
package com.gallerel.corba.giop;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicyValue;
import com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicyValueHelper;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.SystemException;

public class ClientCodeSetConstraintsPolicyFactoryImpl extends LocalObject
    implements PolicyFactory, FlyweightFactory
{

    private FlyweightMap m_policy_table = new FlyweightMap(this);
    /**
     * One probe object is reused for every lookup. Because set() mutates it, it is only touched
     * while holding m_policy_table's lock.
     */
    private ClientCodeSetConstraintsPolicyImpl m_policy_key =
            new ClientCodeSetConstraintsPolicyImpl();

    public String toString()
    {
        return "ClientCodeSetConstraintsPolicyFactoryImpl";
    }

    //
    // From PolicyFactory
    //
    public Policy get_policy(int policy_type, Any any) throws PolicyError
    {
        if(policy_type != 1230266216)
        {
            throw new PolicyError(BAD_POLICY_TYPE.value);
        }

        ClientCodeSetConstraintsPolicyValue value = null;
        try
        {
            value = ClientCodeSetConstraintsPolicyValueHelper.extract(any);
        }
        catch(SystemException ex)
        {
            throw new PolicyError(BAD_POLICY_TYPE.value);
        }

        // Make sure and lock on the policy table before calling set() and
        // get().
        ClientCodeSetConstraintsPolicyImpl policy = null;
        // Without the lock, another thread could overwrite the probe between set() and get(), and
        // one lookup would then use the other caller's value.
        synchronized(m_policy_table)
        {
            m_policy_key.set(value);
            policy = (ClientCodeSetConstraintsPolicyImpl)m_policy_table.get(m_policy_key);
        }

        return policy;
    }

    public Policy default_policy(int policy_type, Configuration configuration, ORB orb)
    {
        // There is no default policy.
        return null;
    }

    //
    //
    // From FlyweightFactory
    //
    public Object create(Object key)
    {
        ClientCodeSetConstraintsPolicyImpl policy = null;
        // The new policy takes the probe's current value reference, not the probe itself, so later
        // set() calls on the probe leave it unchanged.
        policy = new ClientCodeSetConstraintsPolicyImpl(key);
        return policy;
    }
}
