/*
 * Declares password lookup by alias, set up once from Properties and returning each password as a
 * char array or a String. The constants name lookup keys, and the two LDAP ones are taken from
 * LdapAdapter.
 */
package com.gallerel.security.common;

import com.gallerel.security.is2adapter.ldap.LdapAdapter;

import java.util.Properties;

public interface PasswordManager{
    public static final String LDAP_CLIENT_CERTIFICATE_PASSWORD = LdapAdapter.LDAP_CLIENT_CERTIFICATE_PASSWORD;
    public static final String LDAP_PRINCIPAL_USER_PASSWORD = LdapAdapter.LDAP_PRINCIPAL_USER_PASSWORD;
    public static final String SM_AGENT_SECRET = "AgentSecret";
    public static final String CLIENT_CERT_PASSWORD = "com.gallerel.security.common.clientCertPassword";
    public static final String KEYSTORE_PASSWORD = "com.gallerel.security.common.keyStorePassword";

    void initialize(Properties props);
    public char[] getPasswordAsCharArray(String alias);
    public String getPasswordAsString(String alias);
}
