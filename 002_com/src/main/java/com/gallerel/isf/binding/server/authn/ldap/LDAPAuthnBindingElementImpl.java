/*
 * Authentication binding element backed by an LdapAdapter, built like the file variant: base setup
 * with this class's name, then the adapter, then initialization with the "args" map.
 */
package com.gallerel.isf.binding.server.authn.ldap;

import com.gallerel.isf.binding.server.authn.AuthnBindingElementBaseImpl;
import com.gallerel.security.is2adapter.ldap.LdapAdapter;

public class LDAPAuthnBindingElementImpl extends AuthnBindingElementBaseImpl 
{
    public LDAPAuthnBindingElementImpl( java.util.Map config ) 
    {
        // The class is looked up by name on first construction and cached in the static field, so
        // later instances skip the lookup.
        super( config, (ldapAuthnBindingElementImplClass == null ? (ldapAuthnBindingElementImplClass = classForName("com.gallerel.isf.binding.server.authn.ldap.LDAPAuthnBindingElementImpl")) : ldapAuthnBindingElementImplClass).getName() );
        
        java.util.Map adapter_args = (java.util.Map) config.get("args");
        
        adapter = new LdapAdapter();
        initialize( adapter_args );
    }
   
    static  Class classForName(String x0) 
    {
        try {
            return Class.forName( x0 );
        } catch(java.lang.ClassNotFoundException x1) {
            throw new java.lang.NoClassDefFoundError( x1.getMessage() );
        }
    } 
    static Class ldapAuthnBindingElementImplClass;
}
