/*
 * Caches certificate validators alongside a SecurityManager. One FlyweightMap is built with a
 * factory that turns a CertConstraintsPolicy into a CertValidatorImpl. The other is built with a
 * factory that turns a (system, user) validator pair into a CertValidatorChain that lists the
 * system validator before the user validator. Each lookup holds the lock of the map it uses. The
 * chain lookup reuses one mutable key object, filled in under that lock before the map is queried.
 */
package com.gallerel.corba.tls;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_TLS.CertValidator;
import com.gallerel.corba.IT_TLS_API.CertConstraintsPolicy;
import com.gallerel.corba.tls.cert.CertValidatorChain;
import com.gallerel.corba.tls.cert.CertValidatorImpl;

import org.omg.SecurityLevel2.SecurityManager;

public final class TLSPolicyUtilityState
{

    public TLSPolicyUtilityState(
        SecurityManager security_manager
    ) {
        m_security_manager = security_manager;

        m_system_cert_validator_map = new FlyweightMap
            (new FlyweightFactory()
            {
                // The key must be a CertConstraintsPolicy, or the cast throws ClassCastException.
                public Object create(Object key) {
                    CertConstraintsPolicy ccp = (CertConstraintsPolicy)key;
                    CertValidator validator = 
                        new CertValidatorImpl(ccp.cert_constraints());
                    return validator;
                }
            }
            );

        m_cert_validator_chain_map = new FlyweightMap
            (new FlyweightFactory()
            {
                public Object create(Object key) {
                    CertValidatorChainKey cvc_key = 
                        (CertValidatorChainKey)key;                        
                    // Order is fixed: system validator first, user validator second.
                    CertValidator [] chain = 
                        new CertValidator[] { 
                            cvc_key.system_validator(),
                            cvc_key.user_validator()
                        };
                    return new CertValidatorChain( chain );
                }
            }
            );

        // A single key instance is reused for every chain lookup instead of allocating one per
        // call.
        m_cert_validatort_chain_key = 
            new CertValidatorChainKey();        
    }


    public String toString() {
        return "TLSPolicyUtilityState";
    }

    final SecurityManager security_manager() {
        return m_security_manager;
    }


    CertValidator get_system_cert_validator(
        CertConstraintsPolicy ccp
    ) {
        Object system_val;

        // Synchronised so that concurrent callers share one map safely.
        synchronized(m_system_cert_validator_map) {
            system_val = m_system_cert_validator_map.get(ccp);
        }
        
        return (CertValidator)system_val;
    }


    CertValidator get_cert_validator_chain(
        CertValidator system_validator,
        CertValidator user_validator
    ) {
	Object cert_validator_chain = null;

        // Setting the shared key and querying must happen under the same lock, otherwise another
        // thread could overwrite the key between the two steps.
        synchronized(m_cert_validator_chain_map) {
	    m_cert_validatort_chain_key.set(
                system_validator, 
                user_validator
            );
            cert_validator_chain = m_cert_validator_chain_map.get(
                m_cert_validatort_chain_key
            );
        }
        
	return (CertValidator)cert_validator_chain;
    }

    //
    //
    // IMPLEMENTATION
    //

    private SecurityManager m_security_manager;
    private FlyweightMap m_system_cert_validator_map;
    private FlyweightMap m_cert_validator_chain_map;
    private CertValidatorChainKey m_cert_validatort_chain_key;

    /**
     * Mutable pair key whose hash is cached at set() time.
     */
    private static class CertValidatorChainKey {
        void set(CertValidator system_validator, 
                 CertValidator user_validator) {
            m_system_validator = system_validator;
            m_user_validator = user_validator;
            // The hash is the sum of the two validator hashes, so the pairs (a, b) and (b, a)
            // collide; for example, hashes 5 and 7 give 12 in either order. equals() still tells
            // the two apart because it compares by position. A null validator throws
            // NullPointerException here.
            m_hashcode = 
                m_system_validator.hashCode() +
                m_user_validator.hashCode();                
        }

        public int hashCode() {
            return m_hashcode;
        }

        public boolean equals(Object o) {
            // Identity is checked first; otherwise both validators must be equal position by
            // position.
            boolean is_equal = this == o;
            if (!is_equal) {
                if (o instanceof CertValidatorChainKey) {
                    CertValidatorChainKey t = (CertValidatorChainKey)o;

                    is_equal = m_system_validator.equals(
                                                       t.system_validator()
                                                       ) &&
                        m_user_validator.equals(
                                                t.user_validator()
                                                );
                }
            }

            return is_equal;
        }

        CertValidator system_validator() { 
            return m_system_validator;
        }

        CertValidator user_validator() {
            return m_user_validator;
        }

        /**
         * Zero until set() is first called.
         */
        private int m_hashcode;
        private CertValidator m_user_validator;
        private CertValidator m_system_validator;
    }
}
