package com.gallerel.corba.security.security_level2;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.Credentials;
import org.omg.SecurityLevel2.CredentialsHolder;
import org.omg.SecurityLevel2.PrincipalAuthenticator;

/**
 * PrincipalAuthenticatorImpl is the class providing the implementation
 * of the PrincipalAuthenticator interface
 */

public final class PrincipalAuthenticatorImpl
    extends LocalObject
    implements PrincipalAuthenticator
{
    // The ORB used to resolve the replaceable interface and the Security Manager.
    private ORB m_orb = null;

    /**
     * Constructor
     *
     * Instantiate a new PrincipalAuthenticatorImpl object
     *
     * @param orb The default ORB for this PrincipalAuthenticator
     */
    public PrincipalAuthenticatorImpl (ORB orb)
    {
        // This ORB resolves both the replaceable interface and the Security Manager on each call.
        m_orb = orb;
    }

    public String toString ()
    {
        return "PrincipalAuthenticator for ORB [" + m_orb + "]" ;
    }

    /**
     *
     * Obtain a sequence of supported authentication methods
     *
     */
    @Override
    public synchronized int[] get_supported_authen_methods (String mech_type)
    {
        // Synchronized on this instance, so calls into this authenticator run one at a time.
        int[] auth_methods = null;

        // Obtain the replaceable interface object in order to resolve this call.
        com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableInterface replaceable_interface = null;
        try
        {
            replaceable_interface =
            (com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableInterface)
                                            m_orb.resolve_initial_references (
                                            "IT_TLS_ReplaceableInterface");
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName in)
        {
            // A missing initial reference becomes INITIALIZE with COMPLETED_NO. No authenticator
            // has been called yet at this point.
            throw new INITIALIZE (in.getMessage (), 1230242560, CompletionStatus.COMPLETED_NO);
        }

        // Determine if objects have been registered to handle this call, if so obtain them.
        com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObject[] replaceables =
        replaceable_interface.get_replaceable_objects(
                                com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType.PrincipalAuthenticator);
        // No registered authenticator yields a zero-length array, never null.
        if (replaceables != null && replaceables.length != 0)
        {
            // Collect the methods supported by every registered authenticator.
            java.util.ArrayList of_acc = new java.util.ArrayList();
            // Results are concatenated in the order returned, and duplicates are kept. For
            // example, [1,2] and [2] give [1,2,2].
            for (int i = 0; i < replaceables.length; ++i)
            {
                // Resolve the replaceable object, if specified, and use this for
                // method invocation.
                int[] o =
                ((org.omg.SecurityLevel2.PrincipalAuthenticator)
                                replaceables[i].replaceable_object).get_supported_authen_methods(mech_type);
                // Each registered object must be a PrincipalAuthenticator and must return a
                // non-null array.
                for (int j = 0; j < o.length; ++j)
                {
                    of_acc.add(new Integer (o[j]));
                }
            }
            auth_methods = new int[of_acc.size()];
            for (int i = 0; i < of_acc.size(); ++i)
                auth_methods[i] = ((Integer)of_acc.get(i)).intValue();
        }
        else
        {
            auth_methods = new int[] {};
        }

        return auth_methods;
    }

    /**
     *
     * Authenticate a principal
     *
     */
    @Override
    public synchronized AuthenticationStatus authenticate (int authen_method_id,
                                                     String mech_type,
                                                     String security_name,
                                                     Any client_privacy_passphrase,
                                                     SecAttribute[] privileges,
                                                     CredentialsHolder creds,
                                                     AnyHolder continuation_data,
                                                     AnyHolder auth_data)
    {
        // Starts as failure, so this is the result when no handler is registered for the method
        // id.
        AuthenticationStatus status = AuthenticationStatus.SecAuthFailure;

        // Obtain the replaceable interface object in order to resolve this call.
        com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableInterface replaceable_interface = null;
        try
        {
            replaceable_interface =
            (com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableInterface)
                                            m_orb.resolve_initial_references (
                                            "IT_TLS_ReplaceableInterface");
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName in)
        {
            throw new INITIALIZE (in.getMessage (), 1230242560, CompletionStatus.COMPLETED_NO);
        }

        // Determine if an object has been registered to handle this call, if so obtain it.
        com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObject replaceable =
        replaceable_interface.get_replaceable_object(
                            com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType.PrincipalAuthenticator,
                            authen_method_id);
        // The handler is chosen by authen_method_id. Without one, SecAuthFailure is returned and
        // nothing is thrown.
        if (replaceable != null)
        {
            // Resolve the replaceable object, if specified, and use this for
            // method invocation.
            status =
            ((org.omg.SecurityLevel2.PrincipalAuthenticator)
                            replaceable.replaceable_object).authenticate(authen_method_id,
                                                                         mech_type,
                                                                         security_name,
                                                                         client_privacy_passphrase,
                                                                         privileges,
                                                                         creds,
                                                                         continuation_data,
                                                                         auth_data);
        }
        else
        {
            String unsupported_auth_method_message =
            "Unsupported authentication method id, of value " + authen_method_id + " requested";
        }

        // Credentials are registered only on success, using the value the handler stored in the
        // holder.
        if (status == AuthenticationStatus.SecAuthSuccess)
            register_own_credentials (creds.value);

        // Certificate warnings run after every attempt, whether it succeeded or not. Any exception
        // from them is swallowed, so the returned status never changes.
        try
        {
            com.gallerel.corba.atli2.tls.TLSUtilCertValidator cert_utils =
                                    new com.gallerel.corba.atli2.tls.TLSUtilCertValidator (m_orb);
            // Warn if a certificate is about to expire.
            cert_utils.warn_on_cert_expiration ();

            // Warn about mismatches between the own credentials certificate and
            // the configured certificate constraints.
            cert_utils.warn_on_matching_own_credentials_cert_constraints ();
        }
        catch (Exception e)
        { /* Just in case */ }
        return status;
    }

    /**
     *
     * Continue authentication of a principal
     *
     */
    @Override
    public synchronized AuthenticationStatus continue_authentication (Any response_data,
                                                                      Credentials creds,
                                                                      AnyHolder continuation_data,
                                                                      AnyHolder auth_data)
    {
        // Continued (multi-step) authentication is not supported. Every call throws NO_IMPLEMENT.
        throw new NO_IMPLEMENT();
    }

    /**
     * Register own credentials
     *
     * The specified credentials is registered as a set of own credentials in
     * the Security Manager.
     *
     */
    private void register_own_credentials (Credentials creds)
    {
        // Requires the SecurityManager reference to be a SecurityManagerImpl. If the reference is
        // not found, the credentials are silently left unregistered.
        try
        {
            SecurityManagerImpl sec_manager_impl =
                (SecurityManagerImpl)
                    m_orb.resolve_initial_references ("SecurityManager");
            sec_manager_impl.add_to_own_credentials (creds);
        }
        catch (InvalidName in)
        {
            // No Security Manager available; the credentials are not registered.
        }
    }
}
