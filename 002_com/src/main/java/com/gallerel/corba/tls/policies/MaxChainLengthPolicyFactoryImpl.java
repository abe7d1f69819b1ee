/*
 * Produces shared max-chain-length policies for one protocol-specific policy type, either from a
 * short passed in an Any or from configuration. get_policy and default_policy both reject lengths
 * under the minimum of 2. Both load the length into a single reusable key while holding a lock on
 * the FlyweightMap and look it up there. create copies a key into a new MaxChainLengthPolicyImpl.
 * default_policy reads configuration once and keeps the result for later calls; it reports a bad
 * type, bad configuration or a too-short length as INITIALIZE.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.IT_TLS_API.MaxChainLengthPolicy;
import com.gallerel.corba.tls.TLSExceptionMessages;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BAD_POLICY_VALUE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;

public class MaxChainLengthPolicyFactoryImpl
    extends LocalObject
    implements PolicyFactory, FlyweightFactory
{
    /**
     * Used when neither configuration tag yields a value; it equals the minimum, so the default
     * always passes the range check.
     */
    static private short DEFAULT_MAX_CHAIN_LENGTH = 2;
    static private short MIN_CHAIN_LENGTH = 2;

    private int                         m_protocol_specific_policy_type;
    private FlyweightMap                m_policy_table;
    /**
     * Reusable lookup key shared by both policy methods; it is written only inside the lock on
     * m_policy_table.
     */
    private MaxChainLengthPolicyImpl    m_policy_key;
    /**
     * Cached after the first successful default_policy call; later calls return it without reading
     * cfg again.
     */
    private MaxChainLengthPolicy        m_default_policy;
    private String                      m_config_tag;
    private String                      m_old_config_tag;

    public MaxChainLengthPolicyFactoryImpl(String policy_suffix, int protocol_specific_policy_type) {
        m_protocol_specific_policy_type = protocol_specific_policy_type;
        m_policy_table = new FlyweightMap(this);
        m_policy_key = new MaxChainLengthPolicyImpl(m_protocol_specific_policy_type);
        // For suffix "foo" this is "policies:foo:max_chain_length_policy"; the suffix-free tag
        // below is tried only when get_long finds nothing under this one.
        m_config_tag =
            "policies:" + policy_suffix + ":max_chain_length_policy";
        m_old_config_tag =
            "policies:max_chain_length_policy";
    }

    public String toString() {
        return "MaxChainLengthPolicyFactoryImpl";
    }

    public Policy get_policy(int type, Any value) throws PolicyError {
        if(type != m_protocol_specific_policy_type)
                throw new PolicyError(BAD_POLICY_TYPE.value);

        Policy result = null;

        short max_chain_length = 0;
        try {
            max_chain_length = value.extract_short();
        }
        catch (BAD_OPERATION bo) {
            // An Any that does not hold a short is reported as a bad policy type.
            throw new PolicyError(BAD_POLICY_TYPE.value);
        }

        // Example: 1 is rejected as a bad value, while 2 and above are accepted; there is no upper
        // bound.
        if(max_chain_length < MIN_CHAIN_LENGTH) {
            throw new PolicyError(BAD_POLICY_VALUE.value);
        }
        else {
            synchronized ( m_policy_table ) {
                m_policy_key.set(max_chain_length, m_protocol_specific_policy_type);
                result = (MaxChainLengthPolicyImpl)m_policy_table.get(m_policy_key);
            }
        }

        return result;
    }

    public org.omg.CORBA.Policy default_policy(int type, Configuration cfg, org.omg.CORBA.ORB orb) {
        // 1230242058 is the minor code used for all INITIALIZE errors below
        if(type != m_protocol_specific_policy_type) {
            // Unlike get_policy, a type mismatch here throws INITIALIZE instead of PolicyError,
            // with a message naming the policy and the rejected type.
            String msg =
                TLSExceptionMessages.getMessage("INVALID_POLICY_TYPE",
                                                new Object[] {
                                                    "MaxChainLengthPolicy",
                                                    new Integer(type),
                                                    "TLS_MAX_CHAIN_LENGTH_POLICY.value"
                                                });
            throw new org.omg.CORBA.INITIALIZE(msg,
                                               1230242058,
                                               CompletionStatus.COMPLETED_NO);
        }
        
        // Configuration is consulted only while no default has been cached.
        if(m_default_policy == null) {
            short max_chain_length = DEFAULT_MAX_CHAIN_LENGTH;
            org.omg.CORBA.IntHolder result = new org.omg.CORBA.IntHolder();
            try {
                // get_long returns true and fills result when the tag holds a value; the suffixed
                // tag takes precedence over the old one.
                if (cfg.get_long(m_config_tag, result)) {
                    // The int is narrowed to short by the cast, which keeps only the low 16 bits:
                    // 65538 becomes 2.
                    max_chain_length = (short)result.value;
                } else if (cfg.get_long(m_old_config_tag, result)) {
                    max_chain_length = (short)result.value;
                }
            } catch(com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch tm) {
                // A tag holding a non-integer value surfaces as TypeMismatch, which is turned into
                // INITIALIZE carrying its message.
                throw new INITIALIZE(tm.getMessage(), 1230242058, CompletionStatus.COMPLETED_NO);
            }

            
            // A configured value under the minimum, such as 1, fails here instead of falling back
            // to the default; the message lists the value, the tag and both limits.
            if(max_chain_length < MIN_CHAIN_LENGTH) {
                String msg =
                    TLSExceptionMessages.getMessage("INVALID_MAX_CHAIN_LENGTH_POLICY",
                                                    new Object[] {
                                                        new Integer(max_chain_length),
                                                        m_config_tag,
                                                        new Integer(MIN_CHAIN_LENGTH),
                                                        new Integer(DEFAULT_MAX_CHAIN_LENGTH)
                                                    });
                throw new org.omg.CORBA.INITIALIZE(msg,
                                                   1230242058,
                                                   CompletionStatus.COMPLETED_NO);
            } else {
                // Uses the same shared-key lookup as get_policy, under the same lock.
                synchronized ( m_policy_table ) {
                    m_policy_key.set(max_chain_length, m_protocol_specific_policy_type);
                    m_default_policy = (MaxChainLengthPolicyImpl)m_policy_table.get(m_policy_key);
                }
            } 
        }
        
        return m_default_policy;
    }

    public Object create(Object key_data) {
        // Delegates to the copy constructor, which reads the length and the type from the key.
        return (Object)(new MaxChainLengthPolicyImpl(key_data));
    }
}
