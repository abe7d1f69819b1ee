package com.gallerel.corba.security.security_level2;

import com.gallerel.corba.IT_PlugIn.PlugIn;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.Security.AuthenticationStatus;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.PrincipalAuthenticator;

/** An (abstract) implementation class for the enhanced authentication
 *  support and plug-ins mechanism.
 */

public abstract class PrincipalAuthenticatorPlugIn
    extends LocalObject
    implements PrincipalAuthenticator, PlugIn
{
    /**
     * Null until set_orb is called.
     */
    private ORB m_orb = null;

    /**
     * Every subclass instance registers itself with the PlugInManagerImpl singleton. This happens
     * before the subclass constructor body has run, so state set there is not yet available. A
     * repeat registration is ignored.
     */
    public PrincipalAuthenticatorPlugIn ()
    {
        try
        {
            PlugInManagerImpl.instance ().register_plugin (this);
        }
        catch (AlreadyRegistered er)
        { /* Already registered; nothing to do */ }
    }

    public void set_orb (ORB orb)
    {
        m_orb = orb;
    }

    public ORB get_orb ()
    {
        return m_orb;
    }

    public String toString ()
    {
        return "PrincipalAuthenticatorPlugIn: " + name ();
    }

    /** Our type of plug-in for query purposes.
     */
    final public short type ()
    {
        // Fixed plug-in type used for queries. It is final so subclasses cannot change it.
        return 1;
    }


    /** The name of the plug-in component.
     */
    public String name ()
    {
        // Subclasses supply the name through plugin_name. The toString result depends on it.
        return plugin_name ();
    }

    /** The name of the plug-in component.
     */
    abstract public String plugin_name ();

    /** Return the authentication mechanism type from the name of the plugin <p>
     *
     *  Used only for PrincipalAuthenticatorPlugIn purposes. Not OMG/CORBA SAS defined.
     *
     */
    abstract public int auth_method_id_from_name (String name);

    /** The default implementation of continue_authentication (not supported)
     *
     */
    public AuthenticationStatus continue_authentication (Any response_data,
                                                         Credentials creds,
                                                         AnyHolder continuation_data,
                                                         AnyHolder auth_data)
    {
        throw new NO_IMPLEMENT ("Not implemented within PrincipalAuthenticatorPlugIn");
    }

}
