/*
 * Builds and caches the default secure invocation policies for the client and target directions
 * from configuration. For each direction, default_policy reads the supports and requires lists,
 * first under a namespaced key and then under an older global key. It ORs the option names into
 * bit sets, fills empty sets from each other or from fixed defaults, and enforces two consistency
 * rules. The resulting values are written into a shared lookup key under a lock, resolved through
 * a flyweight table whose misses come back to create, and remembered per direction for later
 * calls.
 */
package com.gallerel.corba.security.security_admin;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.security.AssociationOption;
import com.gallerel.corba.security.AssociationOptions;
import com.gallerel.corba.security.CORBASecurityExceptionMessages;
import com.gallerel.corba.security.UnsupportedAssociationOptionException;

import org.omg.CORBA.ORB;

public class SecureInvocationPolicyFactoryImpl extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_Policy.PolicyFactory, FlyweightFactory {



    /**
     * Namespace-free fallback keys, consulted only when the namespaced key set up in the
     * constructor yields no list.
     */
    private static String CLIENT_SUPPORTS_CONFIG_TAG =
        "policies:client_secure_invocation_policy:supports";

    private static String CLIENT_REQUIRES_CONFIG_TAG =
        "policies:client_secure_invocation_policy:requires";

    private static String TARGET_SUPPORTS_CONFIG_TAG =
        "policies:target_secure_invocation_policy:supports";

    private static String TARGET_REQUIRES_CONFIG_TAG =
        "policies:target_secure_invocation_policy:requires";

    /**
     * Defaults apply only when configuration leaves a set empty; DEFAULT_CLIENT_REQUIRES is the
     * very same object as DEFAULT_CLIENT_SUPPORTS, so only the target-side requires default
     * differs from its supports default.
     */
    private static AssociationOptions DEFAULT_CLIENT_SUPPORTS =
        new AssociationOptions((short)62);

    private static AssociationOptions DEFAULT_CLIENT_REQUIRES =
        DEFAULT_CLIENT_SUPPORTS;

    private static AssociationOptions DEFAULT_TARGET_SUPPORTS =
        new AssociationOptions((short)62);

    private static AssociationOptions DEFAULT_TARGET_REQUIRES =
        new AssociationOptions((short)30);



    /**
     * Flyweight table built with this factory, so a lookup that misses is served through create;
     * its monitor also guards m_policy_key and the cached defaults written below.
     */
    private FlyweightMap m_policy_table = new FlyweightMap(this);

    /**
     * One reusable lookup key, overwritten on each computation of a default; it is only touched
     * inside the synchronized block, so concurrent callers cannot mix their values.
     */
    private SecureInvocationPolicyImpl m_policy_key =
        new SecureInvocationPolicyImpl();


    /**
     * Null until default_policy first succeeds for that direction, after which the same instance
     * is returned without reading configuration again.
     */
    private SecureInvocationPolicyImpl m_default_client_invocation_policy;
    private SecureInvocationPolicyImpl m_default_target_invocation_policy;

    private String m_client_support_config_tag;
    private String m_old_client_support_config_tag;

    private String m_client_requires_config_tag;
    private String m_old_client_requires_config_tag;

    private String m_server_support_config_tag;
    private String m_old_server_support_config_tag;

    private String m_server_requires_config_tag;
    private String m_old_server_requires_config_tag;


    /**
     * Each of the four settings gets a namespaced key plus the older global key; for example
     * namespace "abc" gives "policies:abc:client_secure_invocation_policy:supports", falling back
     * to "policies:client_secure_invocation_policy:supports".
     */
    public SecureInvocationPolicyFactoryImpl(String namespace) {
        // Namespace-specific config tags.
        m_client_support_config_tag = "policies:" + namespace +
                                        ":client_secure_invocation_policy:supports";
        m_old_client_support_config_tag = CLIENT_SUPPORTS_CONFIG_TAG;


        m_client_requires_config_tag = "policies:" + namespace +
                                        ":client_secure_invocation_policy:requires";
        m_old_client_requires_config_tag = CLIENT_REQUIRES_CONFIG_TAG;


        m_server_support_config_tag = "policies:" + namespace +
                                        ":target_secure_invocation_policy:supports";
        m_old_server_support_config_tag = TARGET_SUPPORTS_CONFIG_TAG;


        m_server_requires_config_tag = "policies:" + namespace +
                                        ":target_secure_invocation_policy:requires";
        m_old_server_requires_config_tag = TARGET_REQUIRES_CONFIG_TAG;
    }

    public String toString() {
        return "SecureInvocationPolicyFactoryImpl";
    }

    /**
     * Always throws BAD_OPERATION whatever the type or value, so instances can only come from
     * default_policy.
     */
    public org.omg.CORBA.Policy get_policy(int policy_type,
				    org.omg.CORBA.Any val)
        throws org.omg.CORBA.PolicyError
    {
        // The policy is read only, so if we are here we need to
        // raise an exception.

        String message = CORBASecurityExceptionMessages.getMessage("ADMIN_POLICY_CANNOT_BE_MODIFIED",
                                                                   new Object[]{"SecureInvocationPolicy"});
    	throw new org.omg.CORBA.BAD_OPERATION(message, 1230244160, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
    }

    /**
     * Returns the configured default for the client or target secure invocation type; every
     * configuration or consistency error surfaces as INITIALIZE with COMPLETED_NO.
     */
    public org.omg.CORBA.Policy default_policy(int policy_type,
					Configuration config,
					ORB orb)
    {
        // Any type other than the two secure invocation types is rejected before configuration is
        // touched.
        if ( ! verify_policy_type(policy_type)) {
            String message = CORBASecurityExceptionMessages.getMessage("INVALID_POLICY_TYPE",
                                                                       new Object[]{"SecureInvocationPolicy",
                                                                                    new Integer(policy_type),
                                                                                    "org.omg.Security.SecClientSecureInvocation.value" +
                                                                                    " or org.omg.Security.SecTargetSecureInvocation.value"});

            throw new org.omg.CORBA.INITIALIZE (message,
                                                1230242058,
                                                org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        // Have the default been computed?
        if (policy_type == org.omg.Security.SecClientSecureInvocation.value) {
            // A cached default is returned as is, so configuration changes made after the first
            // call have no effect on it.
            if (m_default_client_invocation_policy != null)
                return m_default_client_invocation_policy;
        } else if (policy_type == org.omg.Security.SecTargetSecureInvocation.value) {
            if (m_default_target_invocation_policy != null)
                return m_default_target_invocation_policy;
        }

        // Starts at value 0, so supports only counts as explicit below if a configured list added
        // bits.
        AssociationOptions supports_options = new AssociationOptions();


        // Set up OPTIONS on first call.
        String client_options_tag = null;
        String client_requires_tag = null;
        String old_options_tag = null;
        String old_requires_tag = null;
        AssociationOptions default_client_supports;
        AssociationOptions default_client_requires;
        AssociationOptions always_client_requires;

        // Picks keys and defaults by direction; the else branch is always the target type, because
        // verify_policy_type has already rejected every other value.
        if (policy_type == org.omg.Security.SecClientSecureInvocation.value) {
            client_options_tag = m_client_support_config_tag;
            client_requires_tag = m_client_requires_config_tag;
            old_options_tag = m_old_client_support_config_tag;
            old_requires_tag = m_old_client_requires_config_tag;

            always_client_requires = com.gallerel.corba.security.AssociationOptions.clientRequires();
            default_client_supports = DEFAULT_CLIENT_SUPPORTS;
            default_client_requires = DEFAULT_CLIENT_REQUIRES;

        }
        else {
            client_options_tag = m_server_support_config_tag;
            client_requires_tag = m_server_requires_config_tag;
            old_options_tag = m_old_server_support_config_tag;
            old_requires_tag = m_old_server_requires_config_tag;

            always_client_requires = com.gallerel.corba.security.AssociationOptions.targetRequires();
            default_client_supports = DEFAULT_TARGET_SUPPORTS;
            default_client_requires = DEFAULT_TARGET_REQUIRES;
        }

        // Requires starts from the direction's always-required set, so configured requires options
        // are added on top of it rather than replacing it.
        AssociationOptions requires_options = always_client_requires;

        // Tracks the key being parsed so the UnsupportedAssociationOptionException message can
        // name it.
        String config_tag = null;

        try {

            config_tag = client_options_tag;
            ConfigListHolder holder = new ConfigListHolder();
            // The namespaced key wins; the old key is read only when get_list reports no value for
            // the namespaced one.
            if (config.get_list(client_options_tag, holder)) {
                supports_options.addAll(association_options_from_configlist_holder(holder,
                                                                                   client_options_tag));
            }
            else { // Try the old config tag.
                if (config.get_list(old_options_tag, holder)) {
                    supports_options.addAll(association_options_from_configlist_holder(holder,
                                                                                       old_options_tag));
                }
            }

            config_tag = client_requires_tag;
            holder = new ConfigListHolder();
            if (config.get_list(client_requires_tag, holder)) {
                requires_options.addAll(association_options_from_configlist_holder(holder,
                                                                                   client_requires_tag));
            }
            else { // Try the old config tag.
                if (config.get_list(old_requires_tag, holder)) {
                    requires_options.addAll(
                        association_options_from_configlist_holder(holder,
                                                                   old_requires_tag));
                }
            }

            // Both tests look at combined values, so explicit_requires is also true whenever the
            // always-required base set is nonzero, even with nothing configured.
            boolean explicit_supports = (supports_options.value() > 0);
            boolean explicit_requires = (requires_options.value() > 0);

            // Without configured supports, fall back to the requires
            // options, or to the defaults if those are empty too.
            if (! explicit_supports) {
                // Example: supports unset, requires configured with some bits, so supports takes
                // exactly those bits and the subset check below passes; with both unset, supports
                // takes the direction's default.
                if(explicit_requires) {
                    supports_options.addAll(requires_options);
                } else {
                    supports_options.addAll(default_client_supports);
                }
            }

            if(! explicit_requires) {
                requires_options.addAll(default_client_requires);
            }


        } catch (com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch ex) {
            // TypeMismatch from get_list is rethrown as INITIALIZE carrying the original message.
            throw new org.omg.CORBA.INITIALIZE(ex.getMessage(),
                                               1230242058,
                                               org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        catch (UnsupportedAssociationOptionException ex) {
            // The message quotes the rejected option and the key that held it, as recorded in
            // config_tag.
            String str_msg = "\"" + ex.unsupportedOption() + "\" " +
            "is not valid for " + config_tag;
            throw new org.omg.CORBA.INITIALIZE(str_msg,
                                               1230242057,
                                               org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        // Make sure that the _requires_ options are a subset
        // of the _supports_ options.
        if (! supports_options.containsAll(requires_options)) {

            // Requires must be a subset of supports; for example requires {A, B} against supports
            // {A} fails here, and the message lists both keys and both sets.
            String message =
                CORBASecurityExceptionMessages.getMessage("REQUIRED_OPTIONS_NOT_IN_SUPPORTS",
                                                          new Object[]{
                                                              client_requires_tag, client_options_tag,
                                                              requires_options, supports_options});
            throw new org.omg.CORBA.INITIALIZE(message,
                                               1230242058,
                                               org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        //the configurations aren't right either.
        if(supports_options.NoProtection() && !requires_options.NoProtection()) {
            // Rejected when NoProtection() is true for the supports set but false for the requires
            // set.
            String message =
                CORBASecurityExceptionMessages.getMessage("CANNOT_SUPPORT_NOPROTECTION",
                                                          new Object[] {
                                                              client_options_tag, client_requires_tag, requires_options});
            throw new org.omg.CORBA.INITIALIZE(message,
                                               1230242058,
                                               org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        SecureInvocationPolicyImpl policy = null;
        // The lock spans writing the key, the table lookup and the caching of the result, so the
        // shared key is never read half-written.
        synchronized (m_policy_table) {
            // Cache the default invocation policy.

            try {
                // Any BAD_PARAM from filling the key is rethrown as INITIALIZE, keeping its minor
                // code and completion status.
                m_policy_key.set(policy_type,
                             supports_options.value(),
                             requires_options.value() );
            } catch (org.omg.CORBA.BAD_PARAM ex) {
                throw new org.omg.CORBA.INITIALIZE(ex.getMessage(), ex.minor, ex.completed);
            }

            // Equal type, supports and requires values resolve to the same table entry, so
            // directions or namespaces with identical settings can share one instance.
            policy = (SecureInvocationPolicyImpl)
                            m_policy_table.get(m_policy_key);

            if (policy_type == org.omg.Security.SecClientSecureInvocation.value) {
                m_default_client_invocation_policy = policy;
            } else {
                m_default_target_invocation_policy = policy;
            }
         }

         return policy;
    }



    /**
     * Called with the lookup key; the new policy copies the key's three values, so later rewrites
     * of m_policy_key leave stored policies unchanged.
     */
    public Object create(Object key) {
        return new SecureInvocationPolicyImpl(key);
    }


    /**
     * ORs the bits of each named option into one set; a null list gives an empty set, and any
     * unrecognised name throws INITIALIZE naming the value and the key. Example: options worth 2
     * and 4 give 6.
     */
    private AssociationOptions
    association_options_from_configlist_holder(ConfigListHolder holder,
                                               String configVar)
    {
        short options = (short)0;

        if (holder.value != null) {

            AssociationOption option = null;

            for (int i=0;  i<holder.value.length;  ++i) {
                option = AssociationOption.getInstance(holder.value[i]);

                if (option == null) {
                    throw new org.omg.CORBA.INITIALIZE(
                        CORBASecurityExceptionMessages.getMessage("UNRECOGNISED_ASSOCIATION_OPTION",
                                                                  new Object[]{ holder.value[i],
                                                                                configVar}),
                        1230242057,
                        org.omg.CORBA.CompletionStatus.COMPLETED_NO);
                }

                options |= option.value();
            }
        }

        return new AssociationOptions(options);
    }

    /**
     * Protected, so a subclass can change which policy types default_policy accepts.
     */
    protected boolean verify_policy_type(int policy_type) {
        return (policy_type == org.omg.Security.SecClientSecureInvocation.value)
                || (policy_type == org.omg.Security.SecTargetSecureInvocation.value);
    }
}
