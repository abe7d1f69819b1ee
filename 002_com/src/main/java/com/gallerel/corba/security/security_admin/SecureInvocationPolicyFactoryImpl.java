/*
 * Builds secure invocation policy objects from configuration and hands out one shared instance for
 * each distinct setting. default_policy first checks the type against the supported list and
 * returns a cached per-direction policy if one exists. Otherwise it reads the supports and
 * requires lists, trying a key scoped by config_name and then a global key, and fills empty sets
 * from defaults. It then validates the two sets and, under a lock, loads them into the one
 * reusable key object before looking it up in a FlyweightMap. The map is given this factory, whose
 * create builds a separate policy copied from the key. get_policy always throws, so configuration
 * through default_policy is the only way to obtain a policy here.
 */
package com.gallerel.corba.security.security_admin;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.security.AssociationOption;
import com.gallerel.corba.security.AssociationOptions;
import com.gallerel.corba.security.CORBASecurityExceptionMessages;
import com.gallerel.corba.security.UnsupportedAssociationOptionException;
import com.gallerel.corba.tls.TLSPolicyUtility;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;

public class SecureInvocationPolicyFactoryImpl
        extends org.omg.CORBA.LocalObject
        implements PolicyFactory, FlyweightFactory
{
    /**
     * Global keys that omit the configuration name; default_policy reads them only when the
     * matching scoped key built in the constructor is absent.
     */
    private static String CLIENT_SUPPORTS_CONFIG_TAG
        = "policies:client_secure_invocation_policy:supports";
    private static String CLIENT_REQUIRES_CONFIG_TAG
        = "policies:client_secure_invocation_policy:requires";
    private static String TARGET_SUPPORTS_CONFIG_TAG
        = "policies:target_secure_invocation_policy:supports";
    private static String TARGET_REQUIRES_CONFIG_TAG
        = "policies:target_secure_invocation_policy:requires";

    /**
     * Fallback option sets that default_policy uses when configuration leaves a set empty; the
     * client requires default is the same object as the client supports default.
     */
    private static AssociationOptions
        DEFAULT_CLIENT_SUPPORTS = new AssociationOptions((short)0x3E);
    private static AssociationOptions
        DEFAULT_CLIENT_REQUIRES = DEFAULT_CLIENT_SUPPORTS;
    private static AssociationOptions
        DEFAULT_TARGET_SUPPORTS = new AssociationOptions((short)0x3E);
    private static AssociationOptions
        DEFAULT_TARGET_REQUIRES = new AssociationOptions((short)0x1E);

    /**
     * Table of shared policies, used by all callers; it is also the monitor that guards
     * m_policy_key and the two default caches while they are written.
     */
    private FlyweightMap m_policy_table;
    /**
     * A single mutable key, reset with set for every lookup instead of allocating a new key each
     * call.
     */
    private SecureInvocationPolicyImpl m_policy_key;
    /**
     * Per-direction caches, filled by the first default_policy call that completes for that
     * direction; later calls return them without rereading configuration.
     */
    private SecureInvocationPolicyImpl m_default_client_invocation_policy;
    private SecureInvocationPolicyImpl m_default_target_invocation_policy;
    /**
     * Policy type numbers that default_policy accepts, checked by verify_policy_type.
     */
    private int[] m_supported_policy_types;
    private TLSPolicyUtility m_tls_policy_utility;

    private String m_client_support_config_tag;
    private String m_old_client_support_config_tag;
    private String m_client_requires_config_tag;
    private String m_old_client_requires_config_tag;
    private String m_server_support_config_tag;
    private String m_old_server_support_config_tag;
    private String m_server_requires_config_tag;
    private String m_old_server_requires_config_tag;

    public
    SecureInvocationPolicyFactoryImpl(String config_name,
                                      int[] supported_policy_types,
                                      TLSPolicyUtility tls_policy_utility)
    {
        m_supported_policy_types = supported_policy_types;
        m_tls_policy_utility = tls_policy_utility;
        // Passing this makes this object's create the factory for table entries.
        m_policy_table = new FlyweightMap(this);
        // The key starts with zero options; real values are written just before each lookup.
        m_policy_key = new SecureInvocationPolicyImpl(m_tls_policy_utility);

        // Scoped key, e.g. config_name "orb1" gives
        // "policies:orb1:client_secure_invocation_policy:supports"; each scoped key is paired with
        // the static global key in the matching m_old_ field.
        m_client_support_config_tag =
            new StringBuffer().append("policies:")
                              .append(config_name)
                              .append(":client_secure_invocation_policy:")
                              .append("supports")
                              .toString();

        m_old_client_support_config_tag =
            CLIENT_SUPPORTS_CONFIG_TAG;

        m_client_requires_config_tag =
            new StringBuffer().append("policies:")
                              .append(config_name)
                              .append(":client_secure_invocation_policy:")
                              .append("requires")
                              .toString();

        m_old_client_requires_config_tag =
            CLIENT_REQUIRES_CONFIG_TAG;

        m_server_support_config_tag =
            new StringBuffer().append("policies:")
                              .append(config_name)
                              .append(":target_secure_invocation_policy:")
                              .append("supports")
                              .toString();

        m_old_server_support_config_tag =
            TARGET_SUPPORTS_CONFIG_TAG;

        m_server_requires_config_tag =
            new StringBuffer().append("policies:")
                              .append(config_name)
                              .append(":target_secure_invocation_policy:")
                              .append("requires")
                              .toString();

        m_old_server_requires_config_tag =
            TARGET_REQUIRES_CONFIG_TAG;
    }

    public String toString()
    {
        return "SecureInvocationPolicyFactoryImpl";
    }

    public Policy
    get_policy(int type, Any av)
        throws PolicyError
    {
        String msg;
        // The type and av arguments are ignored; every call fails with BAD_OPERATION.
        msg = CORBASecurityExceptionMessages.getMessage ("ADMIN_POLICY_CANNOT_BE_MODIFIED",
                                                    new Object [] {"SecureInvocationPolicy"});
        throw new org.omg.CORBA.BAD_OPERATION(msg,
                                              0x49540940,
                                              org.omg.CORBA.CompletionStatus.COMPLETED_NO);
    }

    public Policy
    default_policy(int type, Configuration config, ORB orb)
    {
        String msg;

        // An unsupported type is rejected before any cache or configuration access.
        if (!verify_policy_type(type))
        {
            msg = CORBASecurityExceptionMessages.getMessage("INVALID_POLICY_TYPE",
                                                    new Object [] {"SecureInvocationPolicy",
                                                                   new Integer(type),
                                                                   "org.omg.Security.SecClientSecureInvocation.value or " +
                                                                   "org.omg.Security.SecTargetSecureInvocation.value protocol variants"});

            throw new org.omg.CORBA.INITIALIZE(msg,
                                               0x4954010A,
                                               org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        //
        // Return the cached default policy object if there is one.
        //
        if (type == m_tls_policy_utility.mapAbstractPolicy(org.omg.Security.SecClientSecureInvocation.value) &&
            m_default_client_invocation_policy != null)
            return m_default_client_invocation_policy;

        // Any supported type other than the mapped client type uses the target cache and, below,
        // the target keys and defaults.
        if (type == m_tls_policy_utility.mapAbstractPolicy(org.omg.Security.SecTargetSecureInvocation.value) &&
            m_default_target_invocation_policy != null)
            return m_default_target_invocation_policy;

        SecureInvocationPolicyImpl secureInvocation_policy = null;
        String config_key = null;
        // supports starts empty, while requires starts from AssociationOptions.clientRequires() or
        // targetRequires(), so configured values are added to whatever those return.
        AssociationOptions
            supports = new AssociationOptions (),
            requires = null,
            sp_defaults   = null,
            rq_defaults   = null,
            safe_supports = null;
        String  cfg_s_tag    = null,
                cfg_r_tag    = null,
                cfg_s_tag_old = null,
                cfg_r_tag_old = null;

        if (type == m_tls_policy_utility.mapAbstractPolicy(org.omg.Security.SecClientSecureInvocation.value))
        {
            cfg_s_tag     = m_client_support_config_tag;
            cfg_r_tag     = m_client_requires_config_tag;
            cfg_s_tag_old = m_old_client_support_config_tag;
            cfg_r_tag_old = m_old_client_requires_config_tag;

            requires      = AssociationOptions.clientRequires();
            sp_defaults   = DEFAULT_CLIENT_SUPPORTS;
            rq_defaults   = DEFAULT_CLIENT_REQUIRES;
        }
        else
        {
            cfg_s_tag     = m_server_support_config_tag;
            cfg_r_tag     = m_server_requires_config_tag;
            cfg_s_tag_old = m_old_server_support_config_tag;
            cfg_r_tag_old = m_old_server_requires_config_tag;

            requires      = AssociationOptions.targetRequires();
            sp_defaults   = DEFAULT_TARGET_SUPPORTS;
            rq_defaults   = DEFAULT_TARGET_REQUIRES;
        }

        try
        {
            //-- Unpack the "supports' config list --//
            ConfigListHolder cfgh = null;

            // config_key records the key being read so the UnsupportedAssociationOptionException
            // handler can name it; it holds the scoped key even when the global key supplied the
            // list.
            config_key = cfg_s_tag;
            cfgh = new ConfigListHolder();

            // When get_list returns false the global key is tried; a list under the scoped key
            // hides the global one entirely.
            if (config.get_list(cfg_s_tag, cfgh))
            {
                supports.addAll(
                    association_options_from_configlist_holder(cfgh, cfg_s_tag));
            }
            else
            {
                // try the old config, if new config is not available.
                if (config.get_list(cfg_s_tag_old, cfgh))
                {
                    supports.addAll(
                        association_options_from_configlist_holder(cfgh, cfg_s_tag_old));
                }
            }

            //-- Unpack the "requires' config list --//
            config_key = cfg_r_tag;
            // A fresh holder keeps the supports list from being reused as requires when neither
            // requires key is present.
            cfgh = new ConfigListHolder();

            if (config.get_list(cfg_r_tag, cfgh))
            {
                requires.addAll(
                    association_options_from_configlist_holder(cfgh, cfg_r_tag));
            }
            else
            {
                // try the old config, if new config is not available.
                if (config.get_list(cfg_r_tag_old, cfgh))
                {
                    requires.addAll(
                        association_options_from_configlist_holder(cfgh, cfg_r_tag_old));
                }
            }

            //
            // If the supports options is 0 then attempt to use defaults.
            //
            boolean supports_set
                = supports.value() > 0;
            // A value of zero counts as not configured; requires_set also reflects whatever
            // clientRequires() or targetRequires() already contributed.
            boolean requires_set
                = requires.value() > 0;

            // With only requires configured, supports copies it so the containment check below
            // passes; with neither configured, supports takes the default for the direction.
            if (!supports_set)
            {
                if (requires_set)
                    supports.addAll(requires);
                else
                    supports.addAll(sp_defaults);
            }

            // Defaults are added to requires only when its value is still zero after
            // configuration.
            if (!requires_set)
            {
                requires.addAll(rq_defaults);
            }
        }
        catch(TypeMismatch tm)
        {
            // TypeMismatch from get_list becomes INITIALIZE with the same message.
            throw new org.omg.CORBA.INITIALIZE(tm.getMessage(), 0x4954010A,
                                               org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        catch(UnsupportedAssociationOptionException uaoe)
        {
            // E.g. an unsupported option "Foo" read for the scoped key gives the message "\"Foo\"
            // is not valid for policies:orb1:client_secure_invocation_policy:supports".
            msg =  new StringBuffer().append('\"').append(uaoe.unsupportedOption()).append("\" ")
                .append("is not valid for ")
                .append(config_key)
                .toString();

            throw new org.omg.CORBA.INITIALIZE(msg,
                                               0x49540109,
                                               org.omg.CORBA.CompletionStatus.COMPLETED_NO );
        }

        //
        // Validate options
        if (!supports.containsAll(requires))
        {
            // Every required option must also be supported; otherwise initialization fails with a
            // message naming both keys and both sets.
            msg = CORBASecurityExceptionMessages.getMessage("REQUIRED_OPTIONS_NOT_IN_SUPPORTS",
                                                        new Object [] { cfg_r_tag,
                                                                        cfg_s_tag,
                                                                        requires,
                                                                        supports });

            throw new org.omg.CORBA.INITIALIZE(msg,
                                               0x4954010A,
                                               org.omg.CORBA.CompletionStatus.COMPLETED_NO);

        }

        // Second consistency rule: when NoProtection() holds for supports it must also hold for
        // requires.
        if (supports.NoProtection() && !requires.NoProtection())
        {
            msg = CORBASecurityExceptionMessages.getMessage("CANNOT_SUPPORT_NOPROTECTION",
                                                    new Object [] { cfg_s_tag,
                                                                    cfg_r_tag,
                                                                    requires });

            throw new org.omg.CORBA.INITIALIZE(
                msg,
                0x4954010A,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO);

        }

        //
        // Only one thread at a time may locate or create a policy object
        // through the shared policy key.
        //
        org.omg.CORBA.Object proxy = null;

        // Setting the shared key and looking it up must happen under the same lock, or another
        // thread could rewrite m_policy_key between the two steps; the default caches are written
        // inside it too.
        synchronized (m_policy_table)
        {
            try
            {
                // Any BAD_PARAM from set is rethrown as INITIALIZE, keeping its message, minor
                // code and completion status.
                m_policy_key.set (type,
                                  supports.value(),
                                  requires.value());
            }
            catch(org.omg.CORBA.BAD_PARAM bp)
            {
                throw new org.omg.CORBA.INITIALIZE(bp.getMessage(), bp.minor, bp.completed);
            }

            // SecureInvocationPolicyImpl defines equals and hashCode over type, supports and
            // requires, so calls with the same settings get the same stored policy.
            secureInvocation_policy = (SecureInvocationPolicyImpl) m_policy_table.get(m_policy_key);

            // cache the default policy in the factory so that we don't have to create a new one each time.
            if (type == m_tls_policy_utility.mapAbstractPolicy(org.omg.Security.SecClientSecureInvocation.value))
                m_default_client_invocation_policy = secureInvocation_policy;
            else
                m_default_target_invocation_policy = secureInvocation_policy;
        }

        return secureInvocation_policy;
    }

    public Object create(Object key)
    {
        // key must implement SecureInvocationPolicy, since the constructor casts it; the new
        // object copies the key's values, so the stored entry is never the reused key itself.
        return new SecureInvocationPolicyImpl (key, m_tls_policy_utility);
    }

    private AssociationOptions
    association_options_from_configlist_holder(ConfigListHolder holder,
                                               String tag)
    {
        // Each named option's value is ORed into one short, e.g. names whose values are 2 and 4
        // give 6; a null list yields 0, which default_policy treats as unset.
        short options = 0;

        if ( holder.value != null )
        {
            Object av = null;

            for (int i=0; i<holder.value.length; ++i)
            {
                AssociationOption ao =
                    AssociationOption.getInstance(holder.value[i]);

                // An unknown option name fails initialization, naming both the string and the key
                // it came from.
                if (ao == null)
                {
                    String msg;
                    msg = CORBASecurityExceptionMessages.getMessage("UNRECOGNISED_ASSOCIATION_OPTION",
                                                        new Object[]{holder.value[i], tag });

                    throw new org.omg.CORBA.INITIALIZE(
                        msg,
                        0x49540109,
                        org.omg.CORBA.CompletionStatus.COMPLETED_NO);
                }

                // Repeated names are harmless because ORing the same bits again changes nothing.
                options |= ao.value();
            }
        }

        return new AssociationOptions(options);
    }


    protected boolean
    verify_policy_type(int tp)
    {
        // Linear scan; an empty array rejects every type.
        for (int i=0; i < m_supported_policy_types.length; ++i)
        {
            if (tp == m_supported_policy_types[i])
                return true;
        }

        return false;
    }

}
