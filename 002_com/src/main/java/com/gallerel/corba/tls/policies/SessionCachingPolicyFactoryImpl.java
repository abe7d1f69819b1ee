package com.gallerel.corba.tls.policies;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.IT_TLS_API.SessionCachingPolicy;
import com.gallerel.corba.tls.TLSExceptionMessages;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_POLICY_TYPE;
import org.omg.CORBA.BAD_POLICY_VALUE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.StringHolder;

/**
 * Policy factory for one SessionCachingPolicy type. One shared instance is kept per cache mode
 * through a FlyweightMap.
 */
public class SessionCachingPolicyFactoryImpl 
    extends LocalObject implements PolicyFactory, FlyweightFactory
{
    // FlyweightMap of policy objects
    private FlyweightMap m_policy_table;
    
    // policy used as key in table
    private SessionCachingPolicyImpl m_policy_key;

    // default policy
    private SessionCachingPolicy m_default_policy;
    
    // config tag for cache mode
    private String m_config_tag;

    // old config tag for cache mode
    private String m_old_config_tag;

    // policy type for TLS
    private int m_protocol_specific_policy_type;

    private SessionCachingPolicyInfoStore m_session_caching_info_store = null;
    
    /**
     * Primary constructor.
     */
    public SessionCachingPolicyFactoryImpl(String plugin, int policyType) 
    {
        m_protocol_specific_policy_type = policyType;

        // Holds the named modes accepted as configuration values.
        m_session_caching_info_store = new SessionCachingPolicyInfoStore(m_protocol_specific_policy_type);
        
        m_policy_table = new FlyweightMap(this);
        
        m_policy_key = new SessionCachingPolicyImpl(m_protocol_specific_policy_type);

        m_config_tag = new StringBuffer()
                .append("policies:")
                .append(plugin)
                .append(":session_caching_policy")
                .toString();
        
        // retained for backwards compatibility
        m_old_config_tag = "policies:session_caching_policy";        
    }

    /**
     * Constructor taking a cache mode, which is not used.
     */
    public SessionCachingPolicyFactoryImpl(String plugin, short cacheMode, int policyType) 
    {
        // cacheMode is ignored; the default mode comes from configuration in default_policy.
        this(plugin, policyType);
    }

    private class SessionCachingPolicyInfoStore
    {

        private SessionCachingPolicyImpl[] m_canned_policies;

        public SessionCachingPolicyInfoStore(int policyType)
        {
            // The configuration names map to modes 0, 1, 2 and 4; no name maps to 3.
            m_canned_policies = new SessionCachingPolicyImpl[]
            {
                new SessionCachingPolicyImpl((short) 0,
                                             "CACHE_NONE", policyType),
                new SessionCachingPolicyImpl((short) 1,
                                             "CACHE_SERVER", policyType),
                new SessionCachingPolicyImpl((short) 2,
                                             "CACHE_CLIENT", policyType),
                new SessionCachingPolicyImpl((short) 4,
                                             "CACHE_SERVER_AND_CLIENT", policyType)
            };
        }

        public SessionCachingPolicyImpl get_policy_by_config_name(String config_name)
        {
            for (int i = 0; i < m_canned_policies.length; i++)
            {
                // An exact, case-sensitive match. The caller has already trimmed the value.
                if (m_canned_policies[i].config_name().equals(config_name))
                    return m_canned_policies[i];
            }
            return null;
        }
    }
    
    public String toString()
    {
        return "SessionCachingPolicyFactoryImpl";
    }
    
    // PolicyFactory interface
    /**
     * Create a new SessionCachingPolicy instance or return any existing one.
     *
     * @param policy_type The SessionCachingPolicy const for policy type
     * @param cache_mode The mode of session caching. This is passed in an any that
     *                   encapsulates a short.
     *
     * @return A new SessionCachingPolicyImpl instance for the type specified 
     */
    public Policy get_policy(int policy_type, Any cache_mode)
        throws PolicyError
    {
        if (policy_type != m_protocol_specific_policy_type)
        {
            // unsupported policy type
            throw new PolicyError(BAD_POLICY_TYPE.value); 
        }
        SessionCachingPolicyImpl new_policy = null;
        short mode_value = 0;
               
        try 
        {
            // extract_short throws BAD_OPERATION when the Any holds another type, and that is
            // reported as a bad policy type.
            mode_value = cache_mode.extract_short();
        } 
        catch (BAD_OPERATION typecode)
        {
            // cache mode contained is not of type short
            throw new PolicyError(BAD_POLICY_TYPE.value); 
        }

        //validate mode value
        if ((mode_value < 0) ||
            (mode_value > 4))
        {
            // invalid mode value
            throw new PolicyError(BAD_POLICY_VALUE.value); 
        }
        
        // The shared key is changed and looked up under one lock, so concurrent callers cannot see
        // each other's mode.
        synchronized (m_policy_table)
        {
            m_policy_key.set(mode_value, m_protocol_specific_policy_type);
            new_policy = (SessionCachingPolicyImpl) m_policy_table.get(m_policy_key);
        }

        return new_policy;
    }

    /**
     * Create a new default SessionCachingPolicy instance. The default
     * session caching policy is derived from the following:
     * <ul>
     *   <li>The cache mode value contained in the configuration value 
     *       'policies:&lt;plugin&gt;:session_caching_policy' or, failing that,
     *       'policies:session_caching_policy' if specified.</li>
     *   <li>DEFAULT_CACHE_MODE if none of the above is available
     *       (normally setting a default of 'none').</li>
     * </ul>
     *
     * @param policy_type The SessionCachingPolicy const
     * @param config The configuration to configure the factory from
     *
     * @return A new SessionCachingPolicy instance 
     */
    public Policy default_policy(int policy_type,
                                 Configuration config,
                                 ORB orb)
    {
        validate_policy_type(policy_type);
        // Cached after the first call, so configuration is read only once per factory.
        if (m_default_policy != null)
            return m_default_policy;

        short mode_value = SessionCachingPolicyImpl.DEFAULT_CACHE_MODE;
        SessionCachingPolicyImpl clean_policy = null;

        // Null when neither tag is set, which leaves DEFAULT_CACHE_MODE (0).
        String mode_config_value = get_cache_mode_config_value(config);

        if (mode_config_value != null)
        {
            clean_policy =
                m_session_caching_info_store.get_policy_by_config_name(mode_config_value);

            // An unrecognised name is fatal rather than falling back. The message names the
            // plugin-specific tag even when the value came from the old tag.
            if (clean_policy == null)
                throw new INITIALIZE(
                    TLSExceptionMessages.getMessage(
                        "INVALID_SESSION_CACHE_POLICY",
                        new Object[] { mode_config_value, m_config_tag }),
                     1230242058,
                     CompletionStatus.COMPLETED_NO);
        }

        if (clean_policy != null)
            mode_value = clean_policy.cache_mode();
        
        synchronized (m_policy_table)
        {
            m_policy_key.set(mode_value, m_protocol_specific_policy_type);
            m_default_policy = (SessionCachingPolicyImpl) m_policy_table.get(m_policy_key);
        }

        return m_default_policy;
    }

    private String get_cache_mode_config_value(Configuration config)
    {
        StringHolder config_str = new StringHolder("");
        String default_str = null;
        
        try {
            // The plugin-specific tag wins. The old tag is read only when the first is absent, so
            // a found-but-null value under the new tag yields null.
            boolean found = config.get_string(m_config_tag, config_str);
            if (found) 
            {
                if (config_str.value != null)
                    default_str = config_str.value.trim();
            }
            else
            {
                found = config.get_string(m_old_config_tag, config_str);
                if (found && config_str.value != null)
                    default_str = config_str.value.trim();
            }
        } 
        catch (TypeMismatch tmme)
        {
            // A value of the wrong type under either tag stops initialisation; it does not fall
            // back to the default.
            throw new INITIALIZE("Invalid type specified for " + m_config_tag + ".", 
                                 1230242058,
                                 CompletionStatus.COMPLETED_NO);
        }
        
        return default_str;
    }
    
    private void validate_policy_type(int policy_type)
    {
        if (policy_type != m_protocol_specific_policy_type)
            throw new INITIALIZE(
                TLSExceptionMessages.getMessage(
                    "INVALID_POLICY_TYPE",
                    new Object[] {
                        "SessionCachingPolicy", 
                        new Integer(policy_type), 
                        "TLS_SESSION_CACHING_POLICY.value" 
                    }),
                     1230242058,
                     CompletionStatus.COMPLETED_NO);
    }
    
    // FlyweightFactory interface
    /**
     * @see com.gallerel.common.flyweight.FlyweightFactory#create(Object)
     */
    public Object create(Object init_state) 
    {
        // Copies only the mode and policy type from the key passed in by the FlyweightMap.
        return new SessionCachingPolicyImpl(init_state);
    }
}
