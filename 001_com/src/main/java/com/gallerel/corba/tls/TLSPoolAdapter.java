/*
 * Wraps a connection pool so that the connections and listeners created through its two overrides
 * carry TLS settings derived from the effective security policies. Both create methods turn a
 * policy set into TLSListenerSettings via create_tls_settings and hand the result to the wrapped
 * pool. Those settings cover association options, client-authentication mode, ciphersuites,
 * protocol version, session cache key, toolkit identities, trusted CAs and a certificate
 * validator. Listener creation first checks that ciphers, credentials and trusted CAs are
 * available, and throws NO_RESOURCES if they are not. A TLSPolicyUtilityState, passed in or built
 * from the ORB's SecurityManager, is used for both credential lookup and validator creation.
 */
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
import com.gallerel.corba.atli_protocol.ip.PoolAdapter;
import com.gallerel.corba.security.AssociationOption;
import com.gallerel.corba.security.AssociationOptions;
import com.gallerel.corba.security.UnsupportedAssociationOptionException;
import com.gallerel.corba.tls.credentials.TLSCredentialsImpl;
import com.gallerel.corba.util.OrbServicesUtility;

import java.util.Collection;
import java.util.Iterator;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.NO_RESOURCES;
import org.omg.CORBA.ORB;
import org.omg.SecurityLevel2.SecurityManagerHelper;
import org.omg.TimeBase.UtcT;

public class TLSPoolAdapter extends PoolAdapter {
    /**
     * Used only to resolve the SecurityManager initial reference when no policy utility state is
     * supplied.
     */
    private ORB			 		m_orb;
    private TLSTransport			m_tls_transport;
    /**
     * Flags read on every settings build; they can override the policy-derived options and
     * protocol version.
     */
    private TLSPoolAdapter.AdapterOptions 	m_options;
    /**
     * Fixed five-option set used instead of policy options on both client and target side when
     * enforceBasicSecurity is on.
     */
    private AssociationOptions 		m_basicSecurity_supportedAssociationOptions; 
    private AssociationOptions 		m_basicSecurity_requiredAssociationOptions;
    /**
     * When true, listener-side option lookups use the HTTPS variants of the policy utility calls.
     */
    private boolean                             m_https;
    /**
     * Supplies the security manager for credential lookup and the state passed to the certificate
     * validator factory.
     */
    private TLSPolicyUtilityState		m_policy_utility_state;
    
    public TLSPoolAdapter(ORB orb,
			  Pool pool,
			  TLSTransport tls_transport,
			  TLSPolicyUtilityState state)
    {
	// Uses default AdapterOptions, so both enforcement flags are false, and disables HTTPS.
	this(orb, pool, tls_transport, new TLSPoolAdapter.AdapterOptions() , false, state);
    }
    
    public TLSPoolAdapter(ORB orb,
			  Pool pool,
			  TLSTransport tls_transport,
			  TLSPoolAdapter.AdapterOptions options)
    {
        // A null state makes the main constructor resolve the SecurityManager from the ORB.
        this(orb, pool, tls_transport, options, false, null);
    }

    public TLSPoolAdapter(ORB orb,
                          Pool pool,
                          TLSTransport tls_transport,
                          TLSPoolAdapter.AdapterOptions options,
                          boolean https)
    {
        this(orb, pool, tls_transport, options, https, null);
    }

    public TLSPoolAdapter(ORB orb,
			  Pool pool,
			  TLSTransport tls_transport,
			  TLSPoolAdapter.AdapterOptions options,
                          boolean https,
			  TLSPolicyUtilityState state)
    {
        // The pool must be handed to the superclass first, because pool() later forwards every
        // create call to it.
        super(pool); 
	m_orb = orb; m_tls_transport = tls_transport; m_options = options; m_https = https;
		
 	m_basicSecurity_supportedAssociationOptions = new AssociationOptions();
	try {
	    // An UnsupportedAssociationOptionException from any add is swallowed, leaving the set with
	    // whatever options were added before it.
	    m_basicSecurity_supportedAssociationOptions.add(AssociationOption.CONFIDENTIALITY);
	    m_basicSecurity_supportedAssociationOptions.add(AssociationOption.INTEGRITY);
	    m_basicSecurity_supportedAssociationOptions.add(AssociationOption.DETECT_REPLAY);
	    m_basicSecurity_supportedAssociationOptions.add(AssociationOption.DETECT_MISORDERING);
	    m_basicSecurity_supportedAssociationOptions.add(AssociationOption.ESTABLISH_TRUST_IN_TARGET);
	} catch (UnsupportedAssociationOptionException e) { }
		
	// Built from the supported set, so in basic-security mode the required options start out as
	// the same five options.
	m_basicSecurity_requiredAssociationOptions = new AssociationOptions(m_basicSecurity_supportedAssociationOptions);
	if (state==null)
        {
	    // Needs a usable ORB at construction; the narrowed manager is wrapped in a new state
	    // object for later credential lookups.
	    org.omg.SecurityLevel2.SecurityManager sec_manager = 
		SecurityManagerHelper.narrow(OrbServicesUtility.resolve_initial_references(m_orb, "SecurityManager"));
	    m_policy_utility_state  = new TLSPolicyUtilityState(sec_manager);
	}
	else
	{
	    m_policy_utility_state = state;
	}
    }
    

    // override of PoolAdapter.create_connection
    public Connection create_connection (EffectivePolicySet eff_policy_set,
					 ConnectionHandler callback,
					 Address client_address,
					 Address target_address, 
					 ConnectionSettings settings,						 					 
					 ConnectionSettingsHolder connection_settings_out,
					 UtcT timeout)
	throws Failure
    {
	// Builds client-side settings (is_target false, HTTPS false) and stores them in the holder
	// before the pool call, so the holder is filled even if the pool then throws Failure.
	connection_settings_out.value	= create_tls_settings(eff_policy_set, 
							      (ListenerSettings)settings, 
							      false, false);
	
	Connection connection = pool().create_connection(callback, client_address, target_address, 
							 connection_settings_out.value, timeout);
	
	return connection;
    }

	
    // override of PoolAdapter.create_listener
    public Listener create_listener (EffectivePolicySet eff_policy_set,
				     ListenHandler callback,
				     Address target_address,
				     ListenerSettings settings,
				     ListenerSettingsHolder connection_settings_out)
	throws Failure
    {
	AssociationOptions supported_options;
        AssociationOptions required_options;
        if (m_https)
        {
	    supported_options = TLSPolicyUtility.supported_https_association_options(eff_policy_set);
	    required_options  = TLSPolicyUtility.required_https_association_options(eff_policy_set);
        }
        else
        {
	    supported_options = TLSPolicyUtility.supported_association_options(eff_policy_set,true);
	    required_options  = TLSPolicyUtility.required_association_options(eff_policy_set,true);
        }
	// Runs before any settings are built, so a missing ciphersuite, credential or trusted CA fails
	// with NO_RESOURCES and the pool never sees the listener request.
	verify_target_resources (eff_policy_set, required_options, supported_options);
	
	// Target-side build; the HTTPS flag of this adapter decides which policy lookups are used
	// inside.
	connection_settings_out.value = create_tls_settings(eff_policy_set,
							    settings,						  
							    true, m_https);
	
	Listener listener = pool().create_listener(callback, target_address,
						   connection_settings_out.value);
	
	return listener;
    }

    public void verify_client_resources(EffectivePolicySet effectivePolicySet,
					AssociationOptions supported,
					AssociationOptions required)
    {
	// Client perspective: own credentials are needed when trust in client is required, and CAs
	// when trust in target is required.
	verify_resources(effectivePolicySet, supported, required, false /*is_target*/);
    }

    public void verify_target_resources(EffectivePolicySet effectivePolicySet,
					AssociationOptions supported,
					AssociationOptions required)
    {
	// Target perspective, with the roles of the two trust options swapped relative to the client
	// check.
	verify_resources(effectivePolicySet, supported, required, true /*is_target*/);
    }

    private TLSListenerSettings create_tls_settings(EffectivePolicySet eff_policy_set, 
						    ListenerSettings settings,						 					 
						    boolean is_target, boolean is_https)
    {
	
	// Starts from the transport's defaults for the given settings; every field set below
	// overwrites a default.
	TLSListenerSettings tls_settings = m_tls_transport.default_tls_settings(settings);
	
	AssociationOptions supported_options = null;
	AssociationOptions required_options = null;
	
	boolean use_creds = false;
	boolean use_cas	  = false;
	
	if (!is_target) { // clients never request client authentication
	    tls_settings.client_auth((short) 0);
		
	    // Basic-security mode ignores the policy set entirely when choosing client options.
	    if (m_options.enforceBasicSecurity) {
		supported_options = m_basicSecurity_supportedAssociationOptions;
		required_options  = m_basicSecurity_requiredAssociationOptions; 
	    } else {
		supported_options = TLSPolicyUtility.supported_association_options (eff_policy_set, false /*is_target*/);
		required_options  = TLSPolicyUtility.required_association_options(eff_policy_set, false /*is_target*/);
	    }
		
	    // For clients, we use credentials if the client is willing to offer 
	    // credentials to the server. This option is stored in the 
	    // EstablishTrustInClient field.
		
	    use_creds = supported_options.EstablishTrustInClient();
		
	    // For clients, we use trusted cas if the client supports
	    // authenticating the target. This option is stored in the
	    // EstablishTrustInTarget field.

	    use_cas = supported_options.EstablishTrustInTarget();
		  	 				
	} else { // SERVER SIDE
	    	        
	    // if basic security is enforced, the policies are overridden
	    // with our own behaviour
		
	    if (m_options.enforceBasicSecurity) {
		// The basic-security override takes precedence over HTTPS, so an HTTPS listener with this
		// flag also uses the fixed five options.
		supported_options = m_basicSecurity_supportedAssociationOptions;
		required_options  = m_basicSecurity_requiredAssociationOptions; 
	    } else if (is_https) {
		supported_options = TLSPolicyUtility.supported_https_association_options(eff_policy_set);
		required_options  = TLSPolicyUtility.required_https_association_options(eff_policy_set);
	    } else {
		supported_options = TLSPolicyUtility.supported_association_options(eff_policy_set, true /*is_target*/);
		required_options  = TLSPolicyUtility.required_association_options(eff_policy_set, true /*is_target*/);
	    }
		
	    AssociationOptions set = supported_options;	
	    AssociationOptions req = required_options;
	    
	    // Client authentication mode:
	    //
	    // 2 : clients MUST authenticate with X.509 credentials. Used if the
	    // server requires client credentials, or if it only supports them
	    // with no protection and unauthenticated clients are not allowed.
	    //
	    // 1 : the client is authenticated if it offers credentials, but the
	    // connection is still established if it does not.
	    //
	    // 0 : no client authentication.
	    
            if (req.EstablishTrustInClient()) {
                tls_settings.client_auth((short) 2);
            } else if (set.EstablishTrustInClient()) {
                if (req.NoProtection() && !is_https) {
                    if (TLSPolicyUtility.allowUnauthenticatedClientsFromPolicySet(eff_policy_set)) {
                        tls_settings.client_auth((short) 1);
                    } else {
                        tls_settings.client_auth((short) 2);
                    }
                } else {
                    tls_settings.client_auth((short) 1);
                }
            } else {
                tls_settings.client_auth((short) 0);
            }

	    
	    // For servers, we use credentials if the server supports
	    // authenticating itself. This option is stored in the
	    // EstablishTrustInTarget field.
	    
	    use_creds = supported_options.EstablishTrustInTarget();		
	    
	    // For servers, we use trusted CAs if the server supports
	    // authenticating clients.

	    use_cas = supported_options.EstablishTrustInClient();
	}	
			
	// These options are for both sides of the connection
		    
	tls_settings.max_chain_length(TLSPolicyUtility.maxChainLengthFromPolicySet(eff_policy_set));

	// Throws NO_RESOURCES if filtering by the chosen options leaves no ciphersuite, so a bad
	// policy combination fails before the pool is called.
	tls_settings.supported_ciphersuites(
	    verify_and_get_ciphers_to_use(TLSPolicyUtility.supportedCiphersuitesFromPolicySet(eff_policy_set),
					  required_options, supported_options).ciphers());
	
	// Use SSLv2/v3 if enforced, otherwise the protocol version from the policies.
	if (m_options.enforceSSLv2v3) {
	    tls_settings.protocol_version(ProtocolVersion.SSL_V2V3);
	} else {
	    tls_settings.protocol_version(TLSPolicyUtility.protocolVersionFromPolicySet(eff_policy_set));
	}
	
	// get session caching
	tls_settings.session_cache_mode(TLSPolicyUtility.sessionCachingModeFromPolicySet(eff_policy_set));
	
	// Mode 0 means no session caching, so the key is cleared. Any other mode gets a key derived
	// from the target policy set.
	if (tls_settings.session_cache_mode() == 0)
	    tls_settings.session_cache_key(null);
	else
	{
	    int key;
	    if (is_https)
	    {
	        // The key is the decimal string of the target policy set's hash; for example, a hash
	        // of 42 becomes "42". Settings built from policy sets with equal hashes therefore get
	        // the same cache key.
	        key = TLSPolicyUtility.httpsTargetEffectivePolicySet(eff_policy_set).hashCode();
	    }
	    else
	    {
	        key = TLSPolicyUtility.tlsTargetEffectivePolicySet(eff_policy_set).hashCode();
	    }
	    tls_settings.session_cache_key(Integer.valueOf(key).toString());
	}
	
	if (use_creds) {
		
	    // get available credentials
																
	    Collection credentials = TLSPolicyUtility.x509CredentialsFromPolicySet(eff_policy_set, m_policy_utility_state.security_manager());

	    // now create the toolkit identity
	    ToolkitIdentity identities[] = new ToolkitIdentity[credentials.size()];
		    
	    // The array is sized for every credential, but only non-null toolkit identities are
	    // stored, so position counts the filled slots.
	    int position 		= 0;
	    for (Iterator it 	= credentials.iterator(); it.hasNext();) { 
		// Each element must be a TLSCredentialsImpl; any other credential type raises
		// ClassCastException here.
		TLSCredentialsImpl cred 	= (TLSCredentialsImpl)it.next();
		ToolkitIdentity temp_id 	= cred.get_tk_identity();

		if (temp_id !=null) {
		    identities[position++] = temp_id;
		} 
	    }
		
	    // Example: three credentials, one without an identity, leaves position at 2, so the array
	    // is copied into a length-2 array.
	    if (position < identities.length) {
		ToolkitIdentity trimmed[] = new ToolkitIdentity[position];
		System.arraycopy(identities, 0, trimmed, 0, position);
		identities = trimmed;
	    }
		
	    // If no credential yielded an identity, the transport's default identities are left in
	    // place.
	    if (identities!=null && identities.length != 0) 
		tls_settings.tk_identities(identities);
	}
					
	// Servers load CAs when they support trust in client, and clients when they support trust in
	// target.
	if (use_cas)
	    tls_settings.trusted_ca_list(TLSPolicyUtility.trustedCAListFromPolicySet(eff_policy_set));
		
	// The validator is always set, regardless of whether credentials or CAs were loaded.
	tls_settings.cert_validator(
	    TLSPolicyUtility.getCompleteCertValidatorFromPolicySet(eff_policy_set, m_policy_utility_state));
		
	return tls_settings;
    }

    private void verify_resources(EffectivePolicySet eff_policy_set,
				  AssociationOptions supported,
				  AssociationOptions required,
				  boolean is_target)
    {
	// the returned candidate list is not needed here, only the check
	verify_and_get_ciphers_to_use(TLSPolicyUtility.supportedCiphersuitesFromPolicySet(eff_policy_set),
				      supported, required);

	boolean has_creds = false;
	boolean has_cas = false;

	// Own credentials are checked only when the role's own trust option is required, and CAs only
	// when trust in the peer is required.
	if (is_target) {
	    has_creds = required.EstablishTrustInTarget();
	    has_cas = required.EstablishTrustInClient();
	} else {
	    has_creds = required.EstablishTrustInClient();
	    has_cas = required.EstablishTrustInTarget();
	}

	if (has_creds) {
	    Collection credentials = TLSPolicyUtility.x509CredentialsFromPolicySet(eff_policy_set, m_policy_utility_state.security_manager());
	    if (credentials == null || credentials.size() == 0) {
		String msg = TLSExceptionMessages.getMessage("NO_CREDENTIALS_AVAILABLE", new Object[] {is_target?"target":"client"});
		// COMPLETED_NO tells the caller that nothing was created before the failure.
		throw new NO_RESOURCES(msg, 1230244161, CompletionStatus.COMPLETED_NO);
	    }
	}

	if (has_cas) {
	    X509Cert[] trusted_cas = TLSPolicyUtility.trustedCAListFromPolicySet(eff_policy_set);
	    if (trusted_cas == null || trusted_cas.length == 0) {
		String why = is_target?"EstablishTrustInClient":"EstablishTrustInTarget";
		String msg = TLSExceptionMessages.getMessage("NO_TRUSTED_CA_SPECIFIED", new Object[] {is_target?"target":"client", why});
		throw new NO_RESOURCES(msg, 1230244163, CompletionStatus.COMPLETED_NO);
	    }
	}
    }
    
    private CiphersuiteList verify_and_get_ciphers_to_use(CiphersuiteList supported, 
							  AssociationOptions required, 
							  AssociationOptions supported_opts) 
    {
	// First filter: narrows the policy's ciphersuite list by the options passed as required; an
	// empty result fails immediately.
	CiphersuiteList feasible = supported.retainAll(required);	
	
	if (feasible.numCiphers() <= 0) {
	    String msg = TLSExceptionMessages.getMessage("NO_SUITABLE_CIPHERSUITES_AVAILABLE", new Object[] {supported, required});
	    throw new NO_RESOURCES (msg, 1230244160, CompletionStatus.COMPLETED_NO);	    
	}
	
	// now, we remove all ciphers which provide support for aspects not offered
	// by the supported policies.
	CiphersuiteList allowed = feasible.remove_overspecified_ciphers(supported_opts);
	if (allowed.numCiphers() <= 0) {	    	    
	    String msg = TLSExceptionMessages.getMessage("AVAILABLE_CIPHERSUITES_SUPPORT_TOO_MUCH", new Object[] {feasible, supported_opts});
	    throw new NO_RESOURCES(msg, 1230244160, CompletionStatus.COMPLETED_NO);	    
	}
	
	return allowed;
    }


    
    /**
     * Both flags default to false, so policy-driven behaviour applies unless a caller sets them
     * explicitly.
     */
    public final static class AdapterOptions
    {
	public boolean enforceSSLv2v3 		= false;
	public boolean enforceBasicSecurity 	= false;
    }
}
