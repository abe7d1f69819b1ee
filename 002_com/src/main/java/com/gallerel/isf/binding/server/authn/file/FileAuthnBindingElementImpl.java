/*
 * Authentication binding element backed by a FileAuthAdapter. The constructor passes the
 * configuration and this class's name to the inherited base, then installs the adapter and
 * initializes it with the nested "args" map.
 */
package com.gallerel.isf.binding.server.authn.file;

import com.gallerel.isf.binding.server.authn.AuthnBindingElementBaseImpl;
import com.gallerel.security.is2adapter.file.FileAuthAdapter;

import org.apache.log4j.Category;

public class FileAuthnBindingElementImpl extends AuthnBindingElementBaseImpl 
{
    private static Category LOG = Category.getInstance( (FileAuthnBindingElementImpl.fileAuthnBindingElementImplClass == null ? (FileAuthnBindingElementImpl.fileAuthnBindingElementImplClass = classForName("com.gallerel.isf.binding.server.authn.file.FileAuthnBindingElementImpl")) : FileAuthnBindingElementImpl.fileAuthnBindingElementImplClass).getName() );

    public FileAuthnBindingElementImpl( java.util.Map config ) 
    {
        super( config, (fileAuthnBindingElementImplClass == null ? (fileAuthnBindingElementImplClass = classForName("com.gallerel.isf.binding.server.authn.file.FileAuthnBindingElementImpl")) : fileAuthnBindingElementImplClass).getName() );
        // A missing "args" entry gives null, which is passed on to initialize; a non-Map value
        // throws ClassCastException.
        java.util.Map adapter_args = (java.util.Map) config.get("args");
        adapter = new FileAuthAdapter();
        initialize( adapter_args );
    }

    /**
     * Rethrows ClassNotFoundException as the unchecked NoClassDefFoundError, so static
     * initializers and constructors can call this without declaring it.
     */
    static  Class classForName(String x0) 
    {
        try {
            return Class.forName( x0 );
        } catch(java.lang.ClassNotFoundException x1) {
            throw new java.lang.NoClassDefFoundError( x1.getMessage() );
        }
    } 
    static Class fileAuthnBindingElementImplClass;
}
