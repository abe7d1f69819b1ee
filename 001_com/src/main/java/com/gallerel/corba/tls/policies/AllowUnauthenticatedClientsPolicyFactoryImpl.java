/*
 * Builds the policy that says whether unauthenticated clients are accepted, for the single policy
 * type code it handles. get_policy reads the flag from a CORBA Any, while default_policy reads it
 * from configuration once per factory and caches the result. Both return one of the two shared
 * instances from AllowUnauthenticatedClientsPolicyImpl.getInstance, so policies with the same flag
 * are the same object.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.IT_TLS_API.AllowUnauthenticatedClientsPolicy;
import com.gallerel.corba.tls.TLSExceptionMessages;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;

/**
 * Creates AllowUnauthenticatedClientsPolicy instances.
 * 
 *  
 */
 
public class AllowUnauthenticatedClientsPolicyFactoryImpl extends LocalObject implements PolicyFactory {
    /**
     * Value used when neither configuration key is present.
     */
    private static boolean ALLOW_UNAUTHENTICATED_CLIENTS_DEFAULT = false;

    /**
     * Set on the first default_policy call that finishes and returned unchanged afterward, so
     * later configuration passed to default_policy is not read again.
     */
    private AllowUnauthenticatedClientsPolicy m_default_policy;
    
    private String m_config_tag;
    private String m_old_config_tag;

    public AllowUnauthenticatedClientsPolicyFactoryImpl(String orb_id) {
        // For an ORB id of orb1 this gives policies:orb1:allow_unauthenticated_clients_policy; the
        // ORB-independent key below is only read when this one is absent.
        m_config_tag = "policies:" + orb_id + ":allow_unauthenticated_clients_policy";
        m_old_config_tag = "policies:allow_unauthenticated_clients_policy";
    }

    public String toString() {
        return "AllowUnauthenticatedClientsPolicyFactoryImpl";
    }
 
    public Policy get_policy(int type, Any val) throws PolicyError {
        if (type != 1230266187) {
            throw new PolicyError(org.omg.CORBA.BAD_POLICY_TYPE.value);
        }

        boolean allow = ALLOW_UNAUTHENTICATED_CLIENTS_DEFAULT;

        try {
           // An Any that does not hold a boolean raises BAD_OPERATION, which is reported as a bad
           // policy type rather than a bad value.
           allow = val.extract_boolean();
        } catch (BAD_OPERATION e) {
           throw new PolicyError(org.omg.CORBA.BAD_POLICY_TYPE.value);
        }

        return AllowUnauthenticatedClientsPolicyImpl.getInstance(allow);
    }

    public Policy default_policy(int type, Configuration configuration, ORB orb) {
        if (type == 1230266187) {
            if (m_default_policy == null) {
                boolean allow = ALLOW_UNAUTHENTICATED_CLIENTS_DEFAULT;
                BooleanHolder bh = new BooleanHolder();
                // If neither key is found, allow keeps the false default.
                try {
                    // <orb_id> specific setting takes precedence (=> tried first!)
                    if (configuration.get_boolean(m_config_tag, bh)) {
                        allow = bh.value;
                    }
                    // Check for config variable (without <orb_id>)
                    // (maintained for backwards compatibility)
                    else if (configuration.get_boolean(m_old_config_tag, bh)) {
                        allow = bh.value;
                    }
                } catch (TypeMismatch tm) {
                    // A key that is present but holds a non-boolean value stops ORB initialisation
                    // instead of falling back to the default.
                    throw new INITIALIZE(tm.getMessage(),
                                                       1230242058,
                                                       CompletionStatus.COMPLETED_NO);
                }
                m_default_policy = AllowUnauthenticatedClientsPolicyImpl.getInstance(allow);
            }
            return m_default_policy;
        } else {
            // The message is looked up by key and filled with the policy name, the rejected type
            // and the name of the expected constant.
            String message =
                    TLSExceptionMessages.getMessage("INVALID_POLICY_TYPE",
                                                    new Object[] {
                                                        "AllowUnauthenticatedClientsPolicy",
                                                        new Integer(type),
                                                        "TLS_ALLOW_UNAUTHENTICATED_CLIENTS_POLICY.value" });
            throw new INITIALIZE(message, 1230242058,
                                               CompletionStatus.COMPLETED_NO);
        }
    }
}
