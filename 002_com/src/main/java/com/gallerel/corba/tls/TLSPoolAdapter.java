package com.gallerel.corba.tls;

import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.ConnectionSettings;
import com.gallerel.corba.IT_ATLI2.ConnectionSettingsHolder;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.ListenHandler;
import com.gallerel.corba.IT_ATLI2.Listener;
import com.gallerel.corba.IT_ATLI2.ListenerSettings;
import com.gallerel.corba.IT_ATLI2.ListenerSettingsHolder;
import com.gallerel.corba.IT_ATLI2.Pool;
import com.gallerel.corba.IT_ATLI2_TLS.TLSListenerSettings;
import com.gallerel.corba.IT_ATLI2_TLS.TLSTransport;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_TLS.ProtocolVersion;
import com.gallerel.corba.IT_TLS_API_INT.TLSIntListenerSettings;
import com.gallerel.corba.IT_TLS_API_INT.TLSIntListenerSettingsHelper;
import com.gallerel.corba.atli_protocol.ip.PoolAdapter;
import com.gallerel.corba.security.AssociationOption;
import com.gallerel.corba.security.AssociationOptions;
import com.gallerel.corba.security.UnsupportedAssociationOptionException;
import com.gallerel.corba.tls.credentials.TLSCredentialsImpl;

import java.util.Collection;
import java.util.Iterator;

import org.omg.CORBA.NO_RESOURCES;
import org.omg.CORBA.ORB;
import org.omg.TimeBase.UtcT;

/** An adapted Pool from the ATLI2 layer
*/

public class TLSPoolAdapter extends PoolAdapter {

    public final static class AdapterOptions {	
	public boolean enforceSSLv2v3 = false;
	public boolean enforceBasicSecurity = false;	
    }


    
    private TLSTransport m_tls_transport;
    private AdapterOptions m_options;
    private AssociationOptions m_basicSecurity_supportedAssociationOptions;
    private AssociationOptions m_basicSecurity_requiredAssociationOptions;
    private TLSPolicyUtility m_tls_policy_utility;
    private TLSProtocolSecurityPolicyCheckerImpl m_ProtocolPolicyChecker;
    private ORB m_orb;

    public TLSPoolAdapter(ORB orb, 
			  Pool pool, 
			  TLSTransport tls_transport,
			  TLSPolicyUtility  tls_policy_utility)
    {
	this(orb, pool,tls_transport, new AdapterOptions(), 
	     tls_policy_utility);
    }
    
    public TLSPoolAdapter(ORB orb, 
			  Pool pool, 
			  TLSTransport tls_transport,
			  AdapterOptions options,
			  TLSPolicyUtility      tls_policy_utility)
    {
	super( pool );

        m_ProtocolPolicyChecker =
            new TLSProtocolSecurityPolicyCheckerImpl(tls_policy_utility);

	m_orb = orb;
	m_tls_transport = tls_transport;
	m_options = options;
	m_tls_policy_utility = tls_policy_utility;
	
	// Compute basic security options. 
	m_basicSecurity_supportedAssociationOptions = new AssociationOptions();
        
	// These five options are all fixed and known, so the exception is never expected here.
	try {
	    m_basicSecurity_supportedAssociationOptions.add(
							    AssociationOption.CONFIDENTIALITY);
	    m_basicSecurity_supportedAssociationOptions.add(
							    AssociationOption.INTEGRITY);
	    m_basicSecurity_supportedAssociationOptions.add(
							    AssociationOption.DETECT_REPLAY);
	    m_basicSecurity_supportedAssociationOptions.add(
							    AssociationOption.DETECT_MISORDERING);
	    m_basicSecurity_supportedAssociationOptions.add(
							    AssociationOption.ESTABLISH_TRUST_IN_TARGET);
	}
	catch ( UnsupportedAssociationOptionException ex ) {}

	// Basic security requires exactly what it supports, so a copy of the supported set is used.
	m_basicSecurity_requiredAssociationOptions = 
	    new AssociationOptions(m_basicSecurity_supportedAssociationOptions);
    }


    public Connection 
	create_connection( EffectivePolicySet eps,
			   ConnectionHandler handler,
			   Address                transport,
			   Address                protocol,
			   ConnectionSettings     settings,
			   ConnectionSettingsHolder   connection_settings_holder,
			   UtcT            timeout)
	throws Failure
    {
	// Create TLSListener settings for the connection.
	//
	connection_settings_holder.value = 
	    create_tls_settings(eps, 
				(ListenerSettings)settings, false);
	
	Connection localConnection = 
	    pool().create_connection(handler, transport, protocol,
				     connection_settings_holder.value,
				     timeout);
	
        return localConnection;
    }

    
    public Listener 
	create_listener(EffectivePolicySet eps, 
			ListenHandler handler,
			Address                 address,
			ListenerSettings        settings,
			ListenerSettingsHolder      settings_holder)
	throws Failure
    {
	AssociationOptions TargetSupports = null;
	AssociationOptions TargetRequires = null;

	//
	// Ensure that the settings can be fulfilled by the security runtime.
	//
	TargetSupports = 
	    m_tls_policy_utility.supported_association_options(eps, 
							       true);
	TargetRequires = 
	    m_tls_policy_utility.required_association_options(eps, 
							      true);
	
	// Listener creation fails with NO_RESOURCES here, before any settings are built, when the
	// target policy cannot be met.
	verify_target_resources(eps, TargetRequires, TargetSupports);

	boolean target = true; 
	settings_holder.value = create_tls_settings(eps, 
						    settings,
						    target);
        return pool().create_listener(handler,
				      address,
				      settings_holder.value);
    }

    
    // Raises NO_RESOURCES if insufficient resources are
    // available to fulfill client_only endpoint requirements
    //
    public void verify_client_resources(EffectivePolicySet        eps,
				 AssociationOptions TargetRequires,
				 AssociationOptions TargetSupports)
    {
	boolean targetside = false;
	verify_resources(eps, TargetRequires, TargetSupports, targetside);

    }

    // Raises NO_RESOURCES if insufficient resources are
    // available to fulfill target endpoint requirements
    //
    public void verify_target_resources(EffectivePolicySet        eps, 
				 AssociationOptions TargetRequires,
				 AssociationOptions TargetSupports)
	
    {
	boolean targetside = true;
	verify_resources(eps, TargetRequires, TargetSupports, targetside);
    }


    // Create TLSListener settings for the endpoint.
    //
    private TLSListenerSettings create_tls_settings(EffectivePolicySet eps, 
						    ListenerSettings listener_settings,
						    boolean targetside) 
    {
	// Create TLSListener settings for the endpoint.
        //
        TLSListenerSettings settings = 
            m_tls_transport.default_tls_settings(listener_settings);

	AssociationOptions eps_supports = null;
	AssociationOptions eps_requires = null;
	AssociationOptions local_supports = null;
	AssociationOptions local_requires = null;
	
	// Whether to supply our own identities, and whether to supply trusted CAs.
	boolean doadd = false;
	boolean doaddTrustedCAs = false;

	// Client side: our own identities are sent only when trust in the client is supported, and
	// trusted CAs are loaded only when trust in the target is supported; the target branch below
	// swaps the two.
	if (!targetside)  {
	    // No client authentication is requested on the client side.
	    settings.client_auth((short)0);
	    if (m_options.enforceBasicSecurity) {
		local_supports = m_basicSecurity_supportedAssociationOptions;
		local_requires = m_basicSecurity_requiredAssociationOptions;
	    }
	    else {
		local_supports = 
		    m_tls_policy_utility.supported_association_options(eps, 
								       false);
		local_requires = 
		    m_tls_policy_utility.required_association_options(eps, 
								      false);
	    }
	    doadd = local_supports.EstablishTrustInClient();
	    doaddTrustedCAs = local_supports.EstablishTrustInTarget();
	}
	else {
	    if (m_options.enforceBasicSecurity) {
		local_supports = m_basicSecurity_supportedAssociationOptions;
		local_requires = m_basicSecurity_requiredAssociationOptions;
	    }
	    else {
		local_supports = 
		    m_tls_policy_utility.supported_association_options(eps, 
								       true);
		local_requires = 
		    m_tls_policy_utility.required_association_options(eps, 
								      true);
	    }	    
	    eps_supports = local_supports;
	    eps_requires = local_requires;
	    // If trust in the client is required, client authentication is mandatory.
	    //
	    if (eps_requires.EstablishTrustInClient()) {
		// client_auth takes 0 for none, 1 for optional and 2 for mandatory, as the comments on
		// each branch show.
		settings.client_auth((short)2);
	    }

	    // If trust in the client is supported, client authentication may be run.
	    //
	    else if (eps_supports.EstablishTrustInClient()) {
		// If no protection is required, the policy controls whether
		// unauthenticated clients may access the endpoint.
		//
		if (eps_requires.NoProtection()) {

		    boolean allow_anon_clients_to_access;
		    
		    allow_anon_clients_to_access =
			m_tls_policy_utility.allowUnauthenticatedClientsFromPolicySet(eps);

		    if (allow_anon_clients_to_access) {

			settings.client_auth((short)1);
		    }
		    else {
			settings.client_auth((short)2);
		    }
		}
		else {
		    // Client authentication is optional.
		    settings.client_auth((short)1);
		}		    
	    }
	    else {
		// No client authentication.
		settings.client_auth((short)0);
	    }

	    doadd = eps_supports.EstablishTrustInTarget();
	    doaddTrustedCAs = eps_supports.EstablishTrustInClient();

	}

        // The chain length and ciphersuites are taken from the policy set on both sides, even when
        // basic security replaces the association options.
        short preferred_max_chain_length =
            m_tls_policy_utility.maxChainLengthFromPolicySet(eps);

	settings.max_chain_length(preferred_max_chain_length);

	//
	// Filter the policy ciphersuites against the required and supported options.
	// 
        CiphersuiteList ciphersuites_from_policy_set =
            m_tls_policy_utility.supportedCiphersuitesFromPolicySet(eps);
        
	// This throws NO_RESOURCES when no ciphersuite fits, so a connection or listener is never
	// given an empty cipher list.
	CiphersuiteList filtered_from_required_and_supported = 
	    verify_and_get_ciphers_to_use(ciphersuites_from_policy_set,
					  local_requires, local_supports);
	//
	// Set the ciphersuites.
	// 
	//
	settings.supported_ciphersuites( filtered_from_required_and_supported.ciphers());

	// enforceSSLv2v3 overrides the policy's protocol version entirely.
	if (m_options.enforceSSLv2v3) {
	    settings.protocol_version(ProtocolVersion.TLSV1_AND_SSLV3_ACCEPT_V2_HELLOS);
	}
	else {
	    // Set the supported protocol versions according to policy.
	    settings.protocol_version(m_tls_policy_utility.protocolVersionFromPolicySet(eps));
	}

	
        short csmode = m_tls_policy_utility.sessionCachingModeFromPolicySet(eps);
	settings.session_cache_mode(csmode);

	// If sessions caching is turned on, we need to fill in the info that the TK requires.
	if (settings.session_cache_mode() == 0 /* disabled */) {
            settings.session_cache_key(null);
	}
	else {
            // The session key is the hashcode of the target effective policy set.
            //
            int hashCode = m_tls_policy_utility.TargetEffectivePolicySet(eps).hashCode();
	    // Create a session cache key.
	    settings.session_cache_key(new Integer(hashCode).toString());
    	}

        boolean use_ext_cert_store =
            m_tls_policy_utility.useExternalCertStoreFromPolicySet(eps);

	// Tell toolkit whether it should use external certificate store.
        //
	settings.use_external_cert_store(use_ext_cert_store);


        // With an external certificate store, neither identities nor trusted CAs are set here.
        if (!use_ext_cert_store) {
            if (doadd) {

                Collection certs_list =
                    m_tls_policy_utility.x509CredentialsFromPolicySet(eps);

                
                // The array is sized before null identities are skipped, so it is cut to pos
                // before it is passed on.
                ToolkitIdentity ti_array[] = 
                    new ToolkitIdentity[certs_list.size()];
                int pos = 0;
                Iterator itarator = certs_list.iterator();
                while (itarator.hasNext()) {
                    
                    TLSCredentialsImpl cert = 
                        (TLSCredentialsImpl)itarator.next();
                    
                    ToolkitIdentity ti = cert.get_tk_identity();
                    if (ti!=null) {
                        ti_array[pos++] = ti;
                    }
                }
                if (pos < ti_array.length) {
                    ToolkitIdentity trimmed[] = new ToolkitIdentity[pos];
                    System.arraycopy(ti_array, 0, trimmed, 0, pos);
                    ti_array = trimmed;
                }
                if (ti_array != null && ti_array.length > 0) {
                    settings.tk_identities(ti_array);
                }
	    }
	    
	    // Supply list of trusted CAs.
            //
	    if (doaddTrustedCAs) {
                X509Cert[] aList = 
                    m_tls_policy_utility.trustedCAListFromPolicySet(eps);
                settings.trusted_ca_list(aList);
	    }
	}

	// Set the certificate validator.
	//
	settings.cert_validator(m_tls_policy_utility.getCompleteCertValidatorFromPolicySet(eps));

	// Tell the TLS_API_INT module what policy set we are in.
	TLSIntListenerSettings settings2 = 
	    TLSIntListenerSettingsHelper.narrow(settings);
	settings2.policy_set( eps );
		
	settings2.SecurityPolicyChecker(m_ProtocolPolicyChecker);

        return settings;
    
    }

    // Verifies the following:
    //
    //   1. Ensures necessary credentials are valid against supported/required policies of current
    //      endpoint.
    //   2. Ensures client_only role has one or more trusted CAs to validate incoming endorsing
    //      credentials.
    // Raises: NO_RESOURCES if an endpoint cannot be established
    //
    private void verify_resources(EffectivePolicySet             eps,
				  AssociationOptions TargetRequires,
				  AssociationOptions TargetSupports,
				  boolean targetside)
    {
	// If we are using external certificate store, then we are not
        // going to use anything else, so we return.
        //
        if (TLSPolicyUtility.useExternalCertStoreFromPolicySet(eps)) {
	    return;
        }

	// Ensure that the target ciphersuite_policy allows
	// one or more cipher suites, given the required and supported options
	//
        verify_and_get_ciphers_to_use(
            m_tls_policy_utility.supportedCiphersuitesFromPolicySet(eps),
            TargetRequires,
            TargetSupports);

	// Credentials are needed when this side supports being trusted,
	// trusted CAs when it supports trusting the peer.

	boolean DbOn = true;
	boolean DbOff = false;
	boolean doServer = false;
	boolean doClient = false;
	boolean doCredentials = false;
	boolean doTrustedCAs = false;	

	if (targetside) {
	    // Server.
	    doServer = DbOn;
	}
	else {
	    doClient = DbOn;
	}

	// As in create_tls_settings, a target needs credentials for trust in the target and CAs for
	// trust in the client; a client needs the reverse.
	if (doServer) {
	    doCredentials = TargetSupports.EstablishTrustInTarget();
	    doTrustedCAs  = TargetSupports.EstablishTrustInClient();
	}
	else {
	    doCredentials = TargetSupports.EstablishTrustInClient();
	    doTrustedCAs  = TargetSupports.EstablishTrustInTarget();
	}

	if (doCredentials) {

            Collection certs = 
                m_tls_policy_utility.x509CredentialsFromPolicySet(eps);
            // Null and an empty collection are treated alike: no credentials means the endpoint
            // cannot be set up.
            if (certs==null ||  certs.size() == 0)
            {
                String msg = TLSExceptionMessages.getMessage(
					"NO_CREDENTIALS_AVAILABLE", 
					new Object[]{
					    (doServer ? "target" : "client")});
        
                throw new NO_RESOURCES(msg, 1230244161,
                    org.omg.CORBA.CompletionStatus.COMPLETED_NO);
            }

	}

	// Verify that trusted CAs are available.

	if (doTrustedCAs) {
            X509Cert certAr[] = 
                m_tls_policy_utility.trustedCAListFromPolicySet(eps);
            if (certAr == null ||  certAr.length == 0)
            {
                String requiredOption = (targetside)?
                    "EstablishTrustInClient" : "EstablishTrustInTarget";
                String msg = TLSExceptionMessages.getMessage(
                    "NO_TRUSTED_CA_SPECIFIED", new Object[]{
                        (targetside ? "target" : "client"), 
                        requiredOption});
                
		throw new NO_RESOURCES(msg, 1230244163,
		    org.omg.CORBA.CompletionStatus.COMPLETED_NO);
            }
	}
    }

    
    // Returns filtered CiphersuiteList not including unsupported ciphersuites.
    // Raises NO_RESOURCES if the required,supported options cannot be fulfilled
    // by any of the given ciphersuites.

    private CiphersuiteList 
	verify_and_get_ciphers_to_use(CiphersuiteList ciphersuite_policy_list,
				      AssociationOptions requires,
				      AssociationOptions supports)
	
	throws 
	org.omg.CORBA.NO_RESOURCES 
    {

        // retainAll keeps only the ciphersuites that can meet every required option; if none is
        // left, no endpoint can honour the policy, so NO_RESOURCES is raised before any settings
        // reach the pool.
        CiphersuiteList c_to_use =
	    ciphersuite_policy_list.retainAll(requires);
        if (c_to_use.numCiphers() <= 0) {
            String msg = TLSExceptionMessages.getMessage(
                   "NO_SUITABLE_CIPHERSUITES_AVAILABLE",
	           new Object[]{ciphersuite_policy_list,
			        requires});
        
            throw new NO_RESOURCES(msg, 1230244160,
	        org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        CiphersuiteList c_retained = c_to_use;
        // Second pass drops suites that offer more than the supported options allow; c_retained
        // keeps the first-pass list so the error message can show what was rejected.
        c_to_use = c_to_use.remove_overspecified_ciphers(supports);

	if (c_to_use.numCiphers() <= 0) {
            String msg = TLSExceptionMessages.getMessage(
	            "AVAILABLE_CIPHERSUITES_SUPPORT_TOO_MUCH",
		    new Object[]{c_retained, supports} );
        
            // Both failures carry the same minor code, so only the message key tells them apart.
            throw new NO_RESOURCES(msg, 1230244160,
            org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

	return c_to_use;
    }
    
}
