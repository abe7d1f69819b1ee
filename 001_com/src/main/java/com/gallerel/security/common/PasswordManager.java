package com.gallerel.security.common;

import com.gallerel.security.is2adapter.ldap.LdapAdapter;

import java.util.Properties;

/**
 * This is the interface that all components registering as decryption services must implement, in order to obtain
 * decrypted passwords.
 *
 */
public interface PasswordManager
{
    /*
     * Convenience strings, which make it possible to refer to certain passwords without having to load all custom plugin
     * components.
     */

    /**
     * Client certificate password
     */
    public static final String LDAP_CLIENT_CERTIFICATE_PASSWORD = LdapAdapter.LDAP_CLIENT_CERTIFICATE_PASSWORD;

    /**
     * LDAP principal password
     */
    public static final String LDAP_PRINCIPAL_USER_PASSWORD = LdapAdapter.LDAP_PRINCIPAL_USER_PASSWORD;

    /**
     * SM's agent secret password (do not localize)
     */
    public static final String SM_AGENT_SECRET = "AgentSecret";

    /**
     * Property key for client certificate password.
     */
    public static final String CLIENT_CERT_PASSWORD = "com.gallerel.security.common.clientCertPassword";

    /**
     * Initializes the password manager.
     *
     * @param props
     *            configuration properties
     *
     */
    public void initialize(Properties props);

    /**
     * This method will be passed passwords using the constants provided above.
     *
     * @param key
     *            name of requested password
     *
     * @return characters of decrypted password, or NULL if none found
     */
    public char[] getPasswordAsCharArray(String key);

    /**
     * This method will be passed passwords using the constants provided above.
     *
     * @param key
     *            name of requested password
     *
     * @return decrypted password, as string, or NULL if none found
     */
    public String getPasswordAsString(String key);
}
