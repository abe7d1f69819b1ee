/*
 * Turns a CertValidator carried in an Any into a shared policy object for one protocol-specific
 * policy type fixed at construction. get_policy checks the type, extracts the validator, loads it
 * into a single reusable key object while holding a lock on the FlyweightMap, and looks that key
 * up in the map. create builds a fresh CertValidatorPolicyImpl by copying the fields of a key
 * object it is given. No default policy is offered.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.IT_TLS.CertValidator;
import com.gallerel.corba.IT_TLS.CertValidatorHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BAD_POLICY_VALUE;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;

public class CertValidatorPolicyFactoryImpl
    extends org.omg.CORBA.LocalObject
    implements PolicyFactory, FlyweightFactory
{
    private FlyweightMap                m_policy_table;
    /**
     * Scratch key reused on every lookup, so concurrent get_policy calls share it; it is only
     * written inside the synchronized block on m_policy_table.
     */
    private CertValidatorPolicyImpl     m_policy_key;
    private int                         m_protocol_specific_policy_type;

    public CertValidatorPolicyFactoryImpl(int protocol_specific_policy_type) {
        m_protocol_specific_policy_type = protocol_specific_policy_type;
        m_policy_table = new FlyweightMap(this);
        m_policy_key = new CertValidatorPolicyImpl(m_protocol_specific_policy_type);
    }

    public String toString() {
        return "CertValidatorPolicyFactoryImpl";
    }

    public Policy get_policy(int type, Any value) throws PolicyError {
        // A mismatched type is rejected before the Any is read.
        if(type != m_protocol_specific_policy_type)
            throw new PolicyError(BAD_POLICY_TYPE.value);

        Policy result = null;

        try {

            CertValidator cv_item = CertValidatorHelper.extract(value);
            if(cv_item == null)
                throw new PolicyError(BAD_POLICY_VALUE.value);
            else {
                // The lock covers both setting the shared key and the lookup, so another thread
                // cannot overwrite the key between the two steps.
                synchronized ( m_policy_table ) {
                    m_policy_key.set(cv_item, m_protocol_specific_policy_type);
                    result = (CertValidatorPolicyImpl)m_policy_table.get(m_policy_key);
                }
            }
        }
        catch(BAD_TYPECODE ex) {
            // An Any holding some other type raises BAD_TYPECODE during extract, and that is
            // reported as a bad policy type, not a bad value.
            throw new PolicyError(BAD_POLICY_TYPE.value);
        }

        return result;
    }

    public org.omg.CORBA.Policy default_policy(int type, Configuration cfg, org.omg.CORBA.ORB orb) {
        // No configured default exists for this policy, so callers get null.
        return null;
    }

    public Object create(Object key_data) {
        Object result = null;
        // The key is copied through the CertValidatorPolicyImpl copy constructor, which takes its
        // validator and policy type.
        return (Object)(new CertValidatorPolicyImpl(key_data));
    }
}
