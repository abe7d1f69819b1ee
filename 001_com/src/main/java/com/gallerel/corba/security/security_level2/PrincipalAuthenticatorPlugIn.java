/*
 * Abstract base for principal authenticators that also act as plug-ins. Constructing any subclass
 * instance registers it with the singleton plug-in manager, and name and toString both come from
 * the subclass's plugin_name. Subclasses supply authentication, method lookup by name and the
 * supported methods. Multi-step continuation is refused by default, and the ORB reference is held
 * only once set_orb is called.
 */
package com.gallerel.corba.security.security_level2;

import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public abstract class PrincipalAuthenticatorPlugIn extends LocalObject
    implements org.omg.SecurityLevel2.PrincipalAuthenticator,
			       com.gallerel.corba.IT_PlugIn.PlugIn
{

    public PrincipalAuthenticatorPlugIn ()
    {
	try
	{
	    // Registration runs in the superclass constructor, before any subclass field initialisers;
	    // AlreadyRegistered is swallowed so building a second instance does not fail.
	    PlugInManagerImpl.instance().register_plugin(this);
	}
	catch (com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered ex)
	{
	    // silently ignore
	}
    }

    public ORB get_orb ()
    {
	// Null until set_orb has been called.
	return m_orb;
    }

    public void set_orb (ORB orb)
    {
	m_orb = orb;
    }

    public String toString ()
    {
	return "PrincipalAuthenticatorPlugIn: " + name();
    }

    public final short type ()
    {
	// Final, so every subclass reports plug-in type 1.
	return 1;
    }

    public String name ()
    {
	return plugin_name();
    }

    public abstract String plugin_name ();

    public abstract int auth_method_id_from_name (String name);

    // default implementation
    public org.omg.Security.AuthenticationStatus continue_authentication(  org.omg.CORBA.Any responseData,
									   org.omg.SecurityLevel2.Credentials creds,
									   org.omg.CORBA.AnyHolder continuationData,
									   org.omg.CORBA.AnyHolder authSpecificData)
    {
	// Multi-step authentication is refused unless a subclass overrides this method.
	throw new org.omg.CORBA.NO_IMPLEMENT("Not implemented within PrincipalAuthenticatorPlugIn");
    }

    public abstract org.omg.Security.AuthenticationStatus authenticate(int method,
								       java.lang.String mechanism,
								       java.lang.String security_name,
								       org.omg.CORBA.Any auth_data,
								       org.omg.Security.SecAttribute[] privileges,
								       org.omg.SecurityLevel2.CredentialsHolder creds,
								       org.omg.CORBA.AnyHolder continuation_data,
								       org.omg.CORBA.AnyHolder auth_specific_data);

    public abstract int[] get_supported_authen_methods(java.lang.String mechanism);

    private org.omg.CORBA.ORB m_orb;

}
