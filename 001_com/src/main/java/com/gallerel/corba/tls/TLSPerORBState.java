/*
 * Holds the TLS plug-in's state for one ORB. The constructor first makes sure the corba_security
 * plugin is loaded. It then registers IT_TLS as resident, registers IT_TLS_ReplaceableInterface
 * (carrying the PKCS#12, PKCS#11 and X509 cert-chain principal authenticators) and
 * IT_PrincipalSponsor as non-resident, and reads whether the principal sponsor is enabled.
 * init_complete() logs in through the sponsor only when it is enabled, and shutdown_complete()
 * shuts the sponsor down. create_sso_credential() authenticates an SSO handler through the
 * SecurityManager's principal authenticator and reports only success or failure.
 */
package com.gallerel.corba.tls;

import com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandler;
import com.gallerel.corba.IT_CORBA_SSO.GSSUP_SSOAuthData;
import com.gallerel.corba.IT_CORBA_SSO.GSSUP_SSOAuthDataHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObject;
import com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.atli_protocol.EventLogger;
import com.gallerel.corba.atli_protocol.EventLoggerImpl;
import com.gallerel.corba.tls.auth.PKCS11PA;
import com.gallerel.corba.tls.auth.PKCS12PA;
import com.gallerel.corba.tls.auth.PrincipalSponsorImpl;
import com.gallerel.corba.tls.auth.X509CertChainPA;
import com.gallerel.corba.util.OrbServicesUtility;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.SecAttribute;
import org.omg.SecurityLevel2.CredentialsHolder;
import org.omg.SecurityLevel2.PrincipalAuthenticatorOperations;
import org.omg.SecurityLevel2.SecurityManagerHelper;

/**
 * A LocalObject, so instances live only inside this process with their ORB.
 */
public final class TLSPerORBState 
    extends LocalObject 
    implements PerORBState
{
    public String toString() {
        // Relies on m_orb, which only the ORB-taking constructor sets.
        return "TLSPerORBState for ORB - " + m_orb.toString();
    }

    /**
     * Order matters: the security plugin must load before any initial reference is registered, and
     * the configuration is read last.
     */
    TLSPerORBState(ORB orb) {
        m_orb = orb;

        // the principal sponsor is disabled unless configured otherwise
        m_use_principal_sponsor = false;

        // Create an EventLogger
        EventLoggerImpl tmp_event_logger = new EventLoggerImpl(m_orb, "IT_TLS");
        // Kept in a field because every authenticator and the principal sponsor below are given
        // this same logger.
        m_logger = (EventLogger) tmp_event_logger;

        // Load the corba_security plugin before registering anything
        load_corba_security_plugin();

        // Register the TLS initial references
        boolean resident = true;
        // IT_TLS is registered with resident == true.
        TLSAPIImpl it_tls_api_impl =  new TLSAPIImpl(orb); 
        OrbixWeb.ORB(orb).it_register_initial_reference(
            "IT_TLS",
            it_tls_api_impl,
            resident
        );

        // Register the ReplaceableObjects for TLS
        ReplaceableInterfaceImpl replaceable_interface_impl =
            new ReplaceableInterfaceImpl(orb);

        // Each authenticator receives this state object and the shared logger.
        PKCS12PA pkcs12 =  new PKCS12PA(this, m_logger);
        PKCS11PA pkcs11 =  new PKCS11PA(this, m_logger);
        X509CertChainPA x509_cert_chain =  new X509CertChainPA(this, m_logger);

        // Set the PKCS#12 PrincipalAuthenticator
        ReplaceableObject replaceable_object = new ReplaceableObject(
            ReplaceableObjectType.PrincipalAuthenticator,
            1,  // AuthenticationMethod = PKCS12
            pkcs12
        );
        // The integers passed alongside each authenticator are the authentication-method numbers
        // under which the ReplaceableInterface stores them.
        replaceable_interface_impl.set_replaceable_object(replaceable_object);

        // Set the PKCS#11 PrincipalAuthenticator
        replaceable_object = new ReplaceableObject(
                ReplaceableObjectType.PrincipalAuthenticator,
                7,  // AuthenticationMethod = PKCS11
                pkcs11
        );
        replaceable_interface_impl.set_replaceable_object(replaceable_object);

        // Set the X509certChain PrincipalAuthenticator
        replaceable_object = new ReplaceableObject(
                ReplaceableObjectType.PrincipalAuthenticator,
                3,  // AuthenticationMethod = X509CertChain
                x509_cert_chain
        );
        replaceable_interface_impl.set_replaceable_object(replaceable_object);

        // Register the ReplaceableInterface for TLS
        resident = !resident;
        // resident was flipped to false above, so this reference and IT_PrincipalSponsor below are
        // registered as non-resident.
        OrbixWeb.ORB(orb).it_register_initial_reference(
            "IT_TLS_ReplaceableInterface",
            replaceable_interface_impl,
            resident
        );

        // Register the PrincipalSponsor
        m_principal_sponsor = new PrincipalSponsorImpl(
             orb, m_logger
        );

        OrbixWeb.ORB(orb).it_register_initial_reference(
            "IT_PrincipalSponsor",
            m_principal_sponsor,
            resident
        );

        // Finally see if we can use the contents of the IT_Config 
        // repository to determine this ORB's state
        try {
            Configuration config = OrbServicesUtility.get_configuration(m_orb);
            BooleanHolder principal_sponsor_enabled = new BooleanHolder();
            // The flag is copied only when get_boolean returns true; otherwise the false default
            // set at the top of the constructor remains.
            if (config.get_boolean(
                    PRINCIPAL_SPONSOR_CONFIG_TAG, 
                    principal_sponsor_enabled
                )
            ) {
                m_use_principal_sponsor = principal_sponsor_enabled.value;
            }
        }
        catch (TypeMismatch tm) {
            // A TypeMismatch means the entry exists but is not boolean; it becomes an INITIALIZE
            // built from the localised BOOLEAN_VALUE_REQUIRED message.
            String tmp_reason =
                TLSExceptionMessages.getMessage(
                    "BOOLEAN_VALUE_REQUIRED",
                    new Object[] { PRINCIPAL_SPONSOR_CONFIG_TAG }
                );
            throw new INITIALIZE(
                tmp_reason,
                1230244160,
                CompletionStatus.COMPLETED_NO
            );
        } 
    }

    //
    // Inherited Interface for PerORBState
    //

    /**
     * Complete initialisation of the plug-in.
     */
    public void init_complete() {
        
        // Log in via the principal sponsor if it is enabled.
        try {
            // When the sponsor is disabled this method does nothing.
            if (m_use_principal_sponsor) {
                m_principal_sponsor.login();
            }
        } 
        catch (INITIALIZE i) {
            // from the login() call, just propagate it
            throw i;
        } 
        catch (Exception e) {
            // just in case our login() attempt failed
            String reason = e.getMessage();
            // Any other failure from login() is wrapped with minor code 1230244161, while an
            // INITIALIZE thrown by login() is rethrown unchanged so its own minor code survives.
            throw new INITIALIZE(
                reason,
                1230244161,
                CompletionStatus.COMPLETED_NO
            );
        }
    }
    
    
    public boolean in_invocation_context()
    {
        // Always false for this state.
        return false;
    }
    
    
    public void shutdown_server()
    {
    }
    
    
    public void shutdown_client()
    {
    }
    
    
    public void shutdown_complete()
    {
        // Runs whether or not the sponsor was enabled, since the constructor always creates it.
        m_principal_sponsor.shutdown();
    }
    
    public final ORB orb() {
        return m_orb;
    }

    /**
     * Returns true only when the authenticator reports SecAuthSuccess; a null handler, a null
     * authenticator or any exception, such as an unregistered SecurityManager, yields false.
     */
    public boolean create_sso_credential(CorbaSSOHandler sso_handler) {
        AuthenticationStatus status = AuthenticationStatus.SecAuthFailure;
  
	try {
	    if (sso_handler == null) {
		return false;
	    }

	    // Using SecurityLevel2 PrincipalAuthenticator to authenticate
	    PrincipalAuthenticatorOperations pa = 
		SecurityManagerHelper.narrow(
		    m_orb.resolve_initial_references("SecurityManager")
		).principal_authenticator();

	    if (pa == null) {
		return false;
	    }

	    // The handler travels to the authenticator inside a GSSUP_SSOAuthData inserted into an
	    // Any, with null as its first field.
	    Any auth_data = m_orb.create_any();
            GSSUP_SSOAuthDataHelper.insert(
                auth_data,
                new GSSUP_SSOAuthData(null, sso_handler)
		);

	    // The credentials and continuation holders are fresh and discarded afterwards, so the
	    // caller learns only the returned status.
	    status = pa.authenticate(
                100,
                "",
                "",
                auth_data,
                new SecAttribute[0],
		new CredentialsHolder(),
                new AnyHolder(),
		new AnyHolder()
            );
        
        
            // Report any failure to the caller.
            if (status != AuthenticationStatus.SecAuthSuccess) {
		return false;
	    }

	    return true;
	}
	catch (Exception e) {
	    return false;
	}
    }

    //
    //
    // IMPLEMENTATION
    //
    
    private static String PRINCIPAL_SPONSOR_CONFIG_TAG =
        "principal_sponsor:use_principal_sponsor";
    
    /**
     * Leaves every field null; only the ORB-taking constructor produces a usable instance.
     */
    private TLSPerORBState()
    {
    }

    private ORB m_orb;
    private PrincipalSponsorImpl m_principal_sponsor;
    private EventLogger m_logger;
    /**
     * Set from configuration in the constructor and read in init_complete().
     */
    private boolean m_use_principal_sponsor;

    //
    // private methods
    //

    private void load_corba_security_plugin() 
    {
        // Make sure we load the CORBA_security plugin.
        String plugin_name = "corba_security";

        Configuration config = null;
        try {
            // Without an IT_Configuration reference the plugin cannot load, so InvalidName becomes
            // INITIALIZE with minor code 1230242560.
            config = (Configuration) orb().resolve_initial_references(
                "IT_Configuration"
            );
        } 
        catch (InvalidName e) {
            String reason = e.getMessage();
            throw new INITIALIZE(
                reason,
                1230242560,
                CompletionStatus.COMPLETED_NO
            );
        }
        
        StringHolder pluginClass = new StringHolder();

        // init_plugin reports failure by returning false, and that false is turned into INITIALIZE
        // with the same minor code as a missing configuration.
        if (!OrbixWeb.ORB(orb()).init_plugin(plugin_name, config)) {
            throw new INITIALIZE(
                "Error loading CORBA security plugin",
                1230242560,
                CompletionStatus.COMPLETED_NO
            );            
        }
    }
}
