/*
 * Turns an Any holding a sequence of GIOP versions into a ClientVersionConstraintsPolicy, using a
 * FlyweightMap so that equal version lists can share an instance. The single probe key is reset
 * with the extracted array and looked up while holding the table's lock. create() builds the
 * stored policy from that probe. No default policy exists, so default_policy returns null.
 */
package com.gallerel.corba.giop;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_GIOP.VersionSeqHelper;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.SystemException;
import org.omg.GIOP.Version;

public class ClientVersionConstraintsPolicyFactoryImpl extends LocalObject
    implements PolicyFactory, FlyweightFactory
{
    private FlyweightMap m_policy_table = new FlyweightMap(this);
    private ClientVersionConstraintsPolicyImpl m_policy_key = new ClientVersionConstraintsPolicyImpl();

    public String toString()
    {
        return "ClientVersionConstraintsPolicyFactoryImpl";
    }

    //
    // From PolicyFactory
    //
    public Policy get_policy(int policy_type, Any any) throws PolicyError
    {
        // A wrong policy type and an Any that the helper cannot extract both produce PolicyError
        // with BAD_POLICY_TYPE.
        if(policy_type != 1230266215)
        {
            throw new PolicyError(BAD_POLICY_TYPE.value);
        }

        Version[] value = null;
        try
        {
            value = VersionSeqHelper.extract(any);
        }
        catch(SystemException ex)
        {
            throw new PolicyError(BAD_POLICY_TYPE.value);
        }

        // Make sure and lock on the policy table before calling set() and
        // get().
        ClientVersionConstraintsPolicyImpl policy = null;
        // The lock covers both the probe update and the lookup, because m_policy_key is one object
        // shared by all callers.
        synchronized(m_policy_table)
        {
            m_policy_key.set(value);
            policy = (ClientVersionConstraintsPolicyImpl)m_policy_table.get(m_policy_key);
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
        ClientVersionConstraintsPolicyImpl policy = null;
        // The new policy holds the probe's array reference, so the probe can be reset afterwards
        // without altering this entry.
        policy = new ClientVersionConstraintsPolicyImpl(key);
        return policy;
    }
}
