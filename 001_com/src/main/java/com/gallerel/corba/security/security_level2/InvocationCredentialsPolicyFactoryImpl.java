/*
 * Produces invocation-credentials policies as flyweights. get_policy extracts a credentials list
 * from an Any, loads it into a reusable key object and asks the FlyweightMap for the matching
 * policy. The map is given this factory as its creator, with create building a policy from a key.
 * default_policy returns null.
 */
package com.gallerel.corba.security.security_level2;

import com.gallerel.corba.IT_Config.Configuration;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.CredentialsListHelper;
import org.omg.SecurityLevel2.InvocationCredentialsPolicy;

public class InvocationCredentialsPolicyFactoryImpl
    extends org.omg.CORBA.LocalObject
    implements
    com.gallerel.corba.IT_Policy.PolicyFactory,
    com.gallerel.common.flyweight.FlyweightFactory
{

    public InvocationCredentialsPolicyFactoryImpl() {
        m_policy_table = new com.gallerel.common.flyweight.FlyweightMap(this);
        // A single mutable probe, reused for every lookup instead of allocating a key per call.
        m_policy_key = new InvocationCredentialsPolicyImpl();
    }

    public String toString() {
        return "InvocationCredentialsPolicyFactoryImpl";
    }

    public org.omg.CORBA.Policy get_policy(
        int policy_type,
        org.omg.CORBA.Any in_any
    ) throws org.omg.CORBA.PolicyError {
        // 13 is the invocation credentials policy type
        if(policy_type != 13) {
            throw new org.omg.CORBA.PolicyError(
                            org.omg.CORBA.BAD_POLICY_TYPE.value);
        }

        Credentials[] creds = null;
        try {
            creds = CredentialsListHelper.extract(in_any);
        } catch (BAD_TYPECODE e)
        {
            throw new org.omg.CORBA.PolicyError(org.omg.CORBA.BAD_POLICY_TYPE.value);
        }

        // Extraction can succeed and still give null, which is reported as BAD_POLICY_VALUE rather
        // than a bad type.
        if(creds == null) {
            throw new org.omg.CORBA.PolicyError(org.omg.CORBA.BAD_POLICY_VALUE.value);
        }

        InvocationCredentialsPolicy policy = null;
        // The shared probe is changed and then used as the lookup key. Holding the map's lock
        // across both steps stops another caller from overwriting the probe between set and get.
        synchronized (m_policy_table) {
            m_policy_key.set(creds);
            policy = (InvocationCredentialsPolicy)m_policy_table.get(m_policy_key);
        }
        return policy;
    }

    public org.omg.CORBA.Policy default_policy(
        int policy_type,
        Configuration config,
        org.omg.CORBA.ORB orb)
    {
        return null;
    }

    /**
     * The new policy takes the probe's current array reference. A later set on the probe assigns a
     * different array, so the stored policy keeps its own credentials.
     */
    public Object create(Object key) {
        return new InvocationCredentialsPolicyImpl(key);
    }

    private com.gallerel.common.flyweight.FlyweightMap m_policy_table;
    private InvocationCredentialsPolicyImpl m_policy_key;
}
