/*
 * Integer codes one to four that distinguish kinds of authentication binding, such as file and
 * LDAP.
 */
package com.gallerel.isf.binding.server.authn;

public interface AuthnBindingTypes {
    public static final int IT_AUTHN_FILE = 1;
    public static final int IT_AUTHN_LDAP = 2;
    public static final int IT_AUTHN_KRB = 3;
    public static final int IT_AUTHN_SITEMINDER = 4;
}
