/*
 * Hands out shared AllowUnauthenticatedClientsPolicy instances for one protocol-specific policy
 * type. Both get_policy and default_policy check the type, settle on a boolean, load it into a
 * single reusable key under a lock, and fetch the matching instance from a FlyweightMap. That map
 * was built with this factory, and its create method makes a stored policy from a key. get_policy
 * reads the boolean from an Any. default_policy reads it once from configuration, trying a
 * context-specific tag before a global one, and caches the result.
 */
package com.gallerel.corba.tls.policies;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.IT_TLS_API.AllowUnauthenticatedClientsPolicy;
import com.gallerel.corba.tls.TLSExceptionMessages;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;

/**
 * Policy factory for AllowUnauthenticatedClientsPolicy.
 */
public class AllowUnauthenticatedClientsPolicyFactoryImpl extends LocalObject
                                          implements PolicyFactory,
                                                     FlyweightFactory
{

    /**
     * The fallback used by default_policy when neither configuration tag is present.
     */
    private static boolean ALLOW_UNAUTHENTICATED_CLIENTS_DEFAULT = false;

    private FlyweightMap m_policy_table;
    private AllowUnauthenticatedClientsPolicyImpl m_policy_key;
    private AllowUnauthenticatedClientsPolicy m_default_policy;
    private String m_config_tag;
    private String m_old_config_tag;
    private int    m_protocol_specific_policy_type;

    public AllowUnauthenticatedClientsPolicyFactoryImpl(String configuration_context,
                                                        int    protocol_specific_policy_type)
    {
        m_protocol_specific_policy_type = protocol_specific_policy_type;
        m_policy_table = new FlyweightMap(this);
        m_policy_key = new AllowUnauthenticatedClientsPolicyImpl(protocol_specific_policy_type);

        // Allow 'allow_unauthenticated_clients' to be set per configuration context.
        m_config_tag = "policies:" + configuration_context + 
                       ":allow_unauthenticated_clients_policy";
        // But also maintain old config support.
        m_old_config_tag = "policies:allow_unauthenticated_clients_policy";
    }

    public String toString()
    {
        return "AllowUnauthenticatedClientsPolicyFactoryImpl";
    }

    /**
     * Create a policy with the given value.
     *
     * @param type      the policy type in the Any value
     * @exception PolicyError if the type is not handled by ours.
     */
    public Policy get_policy(int     type,
                             Any     value) throws PolicyError
    {
        // Requests for any other policy type are rejected with BAD_POLICY_TYPE.
        if (type != m_protocol_specific_policy_type)
            throw new PolicyError(BAD_POLICY_TYPE.value);

        AllowUnauthenticatedClientsPolicy tmp = null;
        // This initial value never survives, because the next step either replaces it or throws.
        boolean unauth_client_value = ALLOW_UNAUTHENTICATED_CLIENTS_DEFAULT;

        try
        {
            // An Any that does not hold a boolean raises BAD_OPERATION, which is reported as
            // BAD_POLICY_TYPE.
            unauth_client_value = value.extract_boolean();
        } catch (BAD_OPERATION bx) {
            throw new PolicyError(BAD_POLICY_TYPE.value);
        }

        // m_policy_key is one shared mutable object, so the set and the lookup must happen
        // together under the map's lock; otherwise another caller could change the key between the
        // two steps.
        synchronized (m_policy_table)
        {
            m_policy_key.set(unauth_client_value,
                             m_protocol_specific_policy_type);

            tmp = (AllowUnauthenticatedClientsPolicyImpl) m_policy_table.get(m_policy_key);
        }

        return tmp;
    }

    /**
     * Create a policy with the default value for this locality.
     *
     * @param type      the policy type
     * @param domain    an IT_Config Configuration
     * @param orb       the ORB
     *
     */
    public Policy default_policy(int type,
                                 Configuration domain,
                                 ORB orb)
    {
        if (type != m_protocol_specific_policy_type)
        {
            String msg = TLSExceptionMessages.getMessage("INVALID_POLICY_TYPE", new Object[]
                                             {"AllowUnauthenticatedClientsPolicy",
                                                new Integer(type),
                                                "TLS_ALLOW_UNAUTHENTICATED_CLIENTS_POLICY.value"});
            throw new INITIALIZE(msg,
                                 1230242058,
                                 CompletionStatus.COMPLETED_NO);
        }

        // The default is worked out only on the first call and cached, so later calls ignore the
        // Configuration they are given.
        if (m_default_policy == null)
        {
            boolean unauth_client_value = ALLOW_UNAUTHENTICATED_CLIENTS_DEFAULT;

            try
            {
                BooleanHolder bh = new BooleanHolder();
                // With context "iiop_tls" the lookup order is
                // "policies:iiop_tls:allow_unauthenticated_clients_policy", then
                // "policies:allow_unauthenticated_clients_policy", and false if neither is set.
                if ( domain.get_boolean(m_config_tag, bh) )
                {
                    unauth_client_value = bh.value;
                }
                else if ( domain.get_boolean(m_old_config_tag, bh) )
                {
                    unauth_client_value = bh.value;
                }
            } catch (TypeMismatch exception) {
                // A configured value that is not a boolean makes initialisation fail.
                throw new INITIALIZE(exception.getMessage(),
                                     1230242058,
                                     CompletionStatus.COMPLETED_NO);
            }

            synchronized (m_policy_table)
            {
                m_policy_key.set(unauth_client_value, m_protocol_specific_policy_type);

                m_default_policy = (AllowUnauthenticatedClientsPolicyImpl) m_policy_table.get(m_policy_key);
            }
        }

        return m_default_policy;
    }

    /** FlyweightFactory method creates implementation of FlyweightKey. **/
    public Object create(Object key)
    {
        // Builds the instance that the map stores, copying the values out of the key so the stored
        // policy does not share the mutable lookup key.
        return new AllowUnauthenticatedClientsPolicyImpl(key);
    }

}
