package com.gallerel.security.password;

import com.gallerel.security.common.PasswordManager;

import java.util.Properties;

/**
 * The password manager used when no other is configured: passwords are read
 * from the security service's own properties, under the alias itself or, for
 * the authentication adapter's passwords, under
 * "com.gallerel.isp.adapter.<adapter>.param.<alias>".
 */
public class DefaultPasswordManager implements PasswordManager {

    private Properties props = new Properties();

    public void initialize(Properties props) {
        // A null props keeps the empty default, so every lookup then returns null.
        if (props != null) {
            this.props = props;
        }
    }

    public char[] getPasswordAsCharArray(String alias) {
        String password = getPasswordAsString(alias);
        // Returns null when neither property is set.
        return password == null ? null : password.toCharArray();
    }

    public String getPasswordAsString(String alias) {
        String password = props.getProperty(alias);
        String adapters = props.getProperty("com.gallerel.isp.adapters");
        // The alias's own property wins; the adapter form is tried only when it is missing.
        if (password == null && adapters != null) {
            // The whole adapters value is used as one name. For example, "ldap" and alias "pw"
            // give "com.gallerel.isp.adapter.ldap.param.pw".
            password = props.getProperty("com.gallerel.isp.adapter." + adapters + ".param." + alias);
        }
        return password;
    }
}
