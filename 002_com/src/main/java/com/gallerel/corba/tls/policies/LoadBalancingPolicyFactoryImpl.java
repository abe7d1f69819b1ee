/*
 * Maps a short carried in an Any to one of two shared load-balancing policies, where 0 means
 * sequential and 1 means random. get_policy checks the fixed policy type, extracts the short,
 * rejects other values, and looks a new key up in the FlyweightMap while holding a lock on the
 * map. create copies a key into a new LoadBalancingPolicyImpl. default_policy returns null.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BAD_POLICY_VALUE;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;

public class LoadBalancingPolicyFactoryImpl
    extends org.omg.CORBA.LocalObject
    implements PolicyFactory, FlyweightFactory
{
    private FlyweightMap               m_policy_table = new FlyweightMap(this);
    private LoadBalancingPolicyImpl    m_policy_key;
    private String                     m_config_tag;

    public LoadBalancingPolicyFactoryImpl(String policy_suffix) {
        // For suffix "foo" the tag reads "policies:foo:load_balancing_mechanism".
        m_config_tag = "policies:" + policy_suffix + ":load_balancing_mechanism";
    }

    public String toString() {
        return "LoadBalancingPolicyFactoryImpl";
    }

    public Policy get_policy(int type, Any value) throws PolicyError {
        // load balancing policy type
        if(type != 1230266261)
                throw new PolicyError(org.omg.CORBA.BAD_POLICY_TYPE.value);

        Policy result = null;

        short load_balancing_policy = 0;
        try {
            load_balancing_policy = value.extract_short();
        }
        catch (BAD_OPERATION bo) {
            // An Any that does not hold a short raises BAD_OPERATION, and that is reported as a
            // bad policy type.
            throw new PolicyError(BAD_POLICY_TYPE.value);
        }

        // 0 = sequential, 1 = random
        if(load_balancing_policy != 1 &&
           load_balancing_policy != 0) {
            // Values such as 2 or -1 fail here with a bad-value error rather than a bad-type
            // error.
            throw new PolicyError(BAD_POLICY_VALUE.value);
        }
        else {            
            synchronized ( m_policy_table ) {
                // A new key is built on each call, but it is still stored in the shared field, so
                // the assignment stays inside the lock.
                m_policy_key = new LoadBalancingPolicyImpl(load_balancing_policy);
                result =  (LoadBalancingPolicyImpl)m_policy_table.get(m_policy_key);
            }
        }

        return result;
    }

    public org.omg.CORBA.Policy default_policy(int type, Configuration cfg, org.omg.CORBA.ORB orb) {
        return null;
    }

    public Object create(Object key_data) {
        return (Object)(new LoadBalancingPolicyImpl(key_data));
    }
}
