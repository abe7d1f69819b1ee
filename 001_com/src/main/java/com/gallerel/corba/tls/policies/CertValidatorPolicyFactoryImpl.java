/*
 * Wraps a caller-supplied CertValidator object in a policy for the single type code it accepts,
 * reusing policies through a flyweight table built with this factory as its creator. There is no
 * default: default_policy returns null whatever the type or configuration.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.IT_TLS.CertValidator;
import com.gallerel.corba.IT_TLS.CertValidatorHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;

/**
 * Creates CertValidatorPolicy instances.
 * 
 *  
 */

public class CertValidatorPolicyFactoryImpl extends LocalObject
        implements PolicyFactory, FlyweightFactory {

    private FlyweightMap m_policy_table = new FlyweightMap(this);

    public String toString() {
        return "CertValidatorPolicyFactoryImpl";
    }
    /**
     * Scratch key reused by every get_policy call; it is only written while the table's lock is
     * held.
     */
    private CertValidatorPolicyImpl m_policy_key;

    public Policy get_policy(final int type, final Any val) throws PolicyError {
        if (type != 1230266182) {
            throw new PolicyError(org.omg.CORBA.BAD_POLICY_TYPE.value);
        }
        CertValidatorPolicyImpl policy = null;

        try {
            CertValidator alv = CertValidatorHelper.extract(val);
            // A null validator is refused as a bad value before any policy is built, so the
            // policy's hash and equals can call the validator.
            if (alv == null) {
                throw new PolicyError(org.omg.CORBA.BAD_POLICY_VALUE.value);
            } else {
                synchronized (this.m_policy_table) {
                    m_policy_key = new CertValidatorPolicyImpl(alv);
                    policy = (CertValidatorPolicyImpl) this.m_policy_table
                            .get(m_policy_key);
                }
            }

        } catch (final BAD_TYPECODE se) {
            throw new PolicyError(org.omg.CORBA.BAD_POLICY_TYPE.value);
        }

        return policy;
    }

    public Policy default_policy(final int arg, final Configuration arg1,
            final ORB arg2) {
        return null;
    }

    /**
     * Flyweight callback. The key must be a CertValidatorPolicyImpl, and its validator reference
     * is carried over.
     */
    public Object create(final Object key) {
        CertValidatorPolicyImpl ret = null;
        ret = new CertValidatorPolicyImpl(key);
        return ret;
    }
}
