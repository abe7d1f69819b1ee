/*
 * CORBA servant for the security server. It authenticates XML requests through the iSF
 * authentication service, logs out tokens, hands out the admin object and named service objects,
 * and forwards authorization and replication calls to helper servants. The constructor fixes an
 * order: it reads the log filter and configuration, lets getServices initialize the iSF server and
 * cache its authentication and authorization services, and resolves SecurityCurrent. Only then
 * does it build the chain checker and the three helper servants and register them by name in a
 * ServiceManagerImpl. Most remote operations first ask ServerChainCheckerImpl whether the caller's
 * certificate chain is acceptable and throw NO_PERMISSION if not; authenticate and logout have
 * overloads with a flag that skips this check.
 */
package com.gallerel.corba.security.services;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_ISF.BasicException;
import com.gallerel.corba.IT_ISF.ServiceObject;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Security.Admin;
import com.gallerel.corba.IT_Security.ErrorType;
import com.gallerel.corba.IT_Security.SecAuthorizationException;
import com.gallerel.corba.IT_Security.SecException;
import com.gallerel.corba.IT_Security.SecReplicationException;
import com.gallerel.corba.IT_Security.Server_MixingPOA;
import com.gallerel.corba.IT_SecurityXtras.Action;
import com.gallerel.isf.plugins.server.ISFServerImpl;
import com.gallerel.isf.plugins.server.InternalToken;
import com.gallerel.isf.service.AuthzDecisionService;
import com.gallerel.isf.service.server.AuthenticationFailedException;
import com.gallerel.isf.service.server.AuthenticationService;
import com.gallerel.isf.service.server.ExternalTokenIssuerService;
import com.gallerel.isf.service.server.LogoutFailedException;
import com.gallerel.isf.service.server.MarshaledToken;
import com.gallerel.isf.service.server.ServerAuthzDecisionService;
import com.gallerel.security.common.AuthManagerException;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.Filter;
import com.gallerel.security.common.IS2Request;
import com.gallerel.security.common.IS2Response;
import com.gallerel.security.common.InvalidSAMLRequestException;
import com.gallerel.security.common.RequestData;
import com.gallerel.security.common.SecurityService;
import com.gallerel.security.common.SecurityServiceException;
import com.gallerel.security.common.UserCredential;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.POA;
import org.omg.SecurityLevel2.Current;

public class ServerImpl extends Server_MixingPOA {
    // Keep a reference to POA, so we can return it in _default_POA()
    private POA m_poa;

    // Member configuration data members
    private Map m_props;
    /**
     * Set by load_config: false when security:is2:remote.server yields a host, true otherwise.
     */
    private boolean m_in_process = true;
    /**
     * Set by load_config from policies:security:isf_token_based_authorization; an absent value or
     * "true" in any letter case gives true, and any other value gives false.
     */
    private boolean m_using_isf_tokens = true;

    // Handy ORB reference
    private ORB m_orb;

    private Configuration m_config;

    // This is the client ORB to be use for replication
    private ORB m_repl_client_orb;

    // This is the admin object - returned from a call get_admin()
    private Admin m_admin;

    // The ReplicatedServerImpl
    private ReplicatedServerImpl m_replicated_server_impl;

    // The ServerAccessDecisionImpl
    // implements decision_allowed and get_acl_policy_data
    private ServerAccessDecisionImpl m_server_access_decision_impl;

    // Authenticate external tokens that were authenticated
    // by a different security server
    private ExternalTokenIssuerServiceImpl m_external_token_issuer_service_impl;

    // ServiceObject manager
    private ServiceManagerImpl m_service_manager_impl;

    // For performing logging
    private EventLog m_log;
    /**
     * Read once in the constructor; log_message drops any event whose type shares no bit with this
     * mask.
     */
    private volatile short m_subsystem_filter = 0;

    private Current m_sec_current;
    // Handy references to the iSF services
    private AuthenticationService m_authn_service;
    private ServerAuthzDecisionService m_authz_service;
    /**
     * Also given to ServerAccessDecisionImpl, so both use the same validator and the same
     * insecure-mode decision.
     */
    private ServerChainCheckerImpl m_server_chain_checker;

    private static final Any[] NO_EVENT_PARAMS = new Any[0];
    private static final String IS2_PROPERTIES_INIT_PARAM = "is2.properties";

    // We need the client ORB for replication
    public
    ServerImpl( POA poa, HashMap log_params, POA replicationParent,
                ORB orb, ORB repl_client_orb, Admin admin, EventLog log )
    {
	m_poa = poa;
	m_orb = orb;
	m_log = log;
	// m_log has to be assigned first, because both this call and every log_message depend on it.
	m_subsystem_filter = m_log.get_filter("IT_SECURITY");
	m_repl_client_orb = repl_client_orb;
	m_admin = admin;
	// load_config must come before getServices: it fills m_config through getConfiguration, and
	// getServices reads m_config directly.
	load_config();
	// Uses m_repl_client_orb, assigned above, for the IIOP transport handler factory, and sets
	// m_authn_service and m_authz_service, which the helper servants below receive.
	getServices();

        try {
            m_sec_current = (Current)m_orb.resolve_initial_references("SecurityCurrent");
        }
        catch (Exception ex) {
            // A missing SecurityCurrent raises INTERNAL here, while the chain checker built next
            // resolves it again and would raise INITIALIZE.
            throw new INTERNAL("Security Server not started : SecurityCurrent could not be resolved");
        }

        m_server_chain_checker = new ServerChainCheckerImpl( m_orb );

	m_server_access_decision_impl =
	    new ServerAccessDecisionImpl( m_orb, m_authn_service, m_authz_service, m_log, m_sec_current, m_server_chain_checker );

	m_replicated_server_impl =
	    new ReplicatedServerImpl( m_orb, m_log );

	// The cast requires the iSF authentication service to also implement
	// ExternalTokenIssuerService; otherwise construction fails with ClassCastException.
	m_external_token_issuer_service_impl =
	    new ExternalTokenIssuerServiceImpl( m_orb, (ExternalTokenIssuerService)m_authn_service, m_log );

	// Names under which ServiceManagerImpl receives the three helper servants.
	HashMap services = new HashMap();
	services.put("ISF_ServerAccessDecision-1.0",
		     m_server_access_decision_impl);
	services.put("ISF_ReplicatedServer-1.0",
		     m_replicated_server_impl);
	services.put("ISFExternalTokenIssuer",
		     m_external_token_issuer_service_impl);

	m_service_manager_impl = new ServiceManagerImpl( services, log_params);
    }

    public
    void load_config() {
	// Called outside the try, so a failed configuration lookup propagates as INTERNAL, whereas
	// errors while reading the two keys below are swallowed and leave whatever values are already
	// set.
	Configuration config = getConfiguration();
	try {
	    StringHolder holder = new StringHolder();
	    config.get_string("policies:security:isf_token_based_authorization",
			      holder);
	    String tmp = holder.value;
	    if( tmp == null ) {
		m_using_isf_tokens = true;
	    } else {
		// Example: "TRUE" gives true, while "yes" or "false" gives false.
		if( tmp.equalsIgnoreCase("true") )
		    m_using_isf_tokens = true;
		else
		    m_using_isf_tokens = false;
	    }
	    holder = new StringHolder();
	    config.get_string("security:is2:remote.server", holder);
	    String host = null;
	    if (holder != null) {
		host = holder.value;
	    }
	    if (host != null) {
		m_in_process = false;
	    }
	    else
		m_in_process = true;
	}
	catch (Exception ex) {
	}

    }

    public boolean authenticate( String xml_request, StringHolder xml_credential ) throws SecException {
        return authenticate(xml_request, xml_credential, false);
    }

    public boolean authenticate( String xml_request, StringHolder xml_credential, boolean skipPeerCheck )
            throws SecException {

        // The peer check runs before the null test, so a rejected caller gets NO_PERMISSION even
        // for a null request.
        if (!skipPeerCheck && !m_server_chain_checker.checkPeerCertCredentials( m_sec_current )) {
            throw new org.omg.CORBA.NO_PERMISSION();
        }

	if( xml_request == null ) {
            log_message( 202,
                         (short) 32,
                         SecurityMessages.AUTHENTICATION_FAILED,
                         new String[] { "xml_request is null" } );
	    return false;
	}

        boolean authenticated = false;
	try {
	    //    use authn service to authenticate
	    authenticated = handleAuthenticateRequest( xml_request, xml_credential);
	}
	catch( AuthManagerException ame ) {
	    // Maps iSF failures to SecException: a SAML request problem becomes INVALID_SAML, and the
	    // other two become OTHER.
	    throw new SecException( ame.getMessage(), ErrorType.OTHER );
	}
	catch( InvalidSAMLRequestException isre ) {
	    throw new SecException( isre.getMessage(), ErrorType.INVALID_SAML);
	}
	catch( AuthenticationFailedException afe ) {
	    throw new SecException( afe.getMessage(), ErrorType.OTHER);
	}
	// If Java Null was set, change to Corba Nil
	if( xml_credential.value == null ) {
            // One way to get here: with no cached authentication service,
            // handleAuthenticateRequest returns false without touching the holder, so a holder
            // passed in with a null value reaches this branch. The result is forced to false even
            // if iSF reported success.
            log_message( 202,
                         (short) 32,
                         SecurityMessages.AUTHENTICATION_FAILED,
                         new String[] { "Null xml_credential returned from iSF" } );
	    xml_credential.value = "";
            authenticated = false;
	}
        return authenticated;
    }

    public void logout( String xml_credential ) throws SecException {
        logout( xml_credential, false );
    }

    public void logout( String xml_credential, boolean skipPeerCheck ) throws SecException {
        // Same peer gate as authenticate; the credential string is wrapped as an InternalToken,
        // and only LogoutFailedException is mapped to SecException.
        if (!skipPeerCheck && !m_server_chain_checker.checkPeerCertCredentials( m_sec_current )) {
            throw new org.omg.CORBA.NO_PERMISSION();
        }

	try {
	    m_authn_service.logout( new InternalToken(xml_credential) );
	}
	catch( LogoutFailedException lae ) {
	    throw new SecException( lae.getMessage(),  ErrorType.OTHER );
	}
    }

    // AuthzRequest passed in as string parm
    public boolean authorize( String xml_request, String xml_credential ) throws SecException {

	// Authorization is not offered through this operation; callers get NO_IMPLEMENT.
	throw new NO_IMPLEMENT();
    }

    public POA _default_POA()
    {
	return m_poa;
    }

    // Get the properties from a file.
    private Map
	getPropsFromFile() {
	FileInputStream is = null;
	String propsFile;
	// The property name doubles as the default, so propsFile is never null and falls back to
	// is2.properties, resolved against the working directory.
	propsFile = System.getProperty(IS2_PROPERTIES_INIT_PARAM,IS2_PROPERTIES_INIT_PARAM);
	if( propsFile == null ) return (Properties)null;
	try {
	    is = new FileInputStream( propsFile );
	    Properties props = new Properties();
	    props.load( is );
	    Map m = new HashMap();
	    // Copies the entries into a plain HashMap, so getServices can add non-string values such
	    // as the LocalLogStreamConfig.
	    m.putAll( props );
	    return m;
	}
	catch( IOException ioe ) {
	    // On a read failure the stack trace goes to stderr and null is returned instead of a map.
	    ioe.printStackTrace();
	}
	return (Properties)null;
    }


    private String getSSOToken(com.gallerel.security.common.UserCredential c) {
	String ssoToken = null;
	// Only the literal user ID _SSO_TOKEN_ marks an SSO credential, and its password field then
	// carries the token.
	if ( "_SSO_TOKEN_".equals(c.getUserID()) )
	    ssoToken = c.getPassword();
	return ssoToken;
    }

    protected String handleAuthorizeRequest(String strAuthnResponse) {
	// Returns an empty string without reading strAuthnResponse.
	String strResponse = "";
	return strResponse;
    }

    protected String createAuthenticationResponse( com.gallerel.security.common.AuthenticatedPrincipal subj, Filter filter ) {
	String strResponse = null;
	IS2Response response = null;

	// The one-argument IS2Response constructor is used when no filter was supplied.
	if ( filter == null )
	    response = new IS2Response( subj );
	else
	    response = new IS2Response( subj, null, filter );

	strResponse = response.getString();

	return strResponse;
    }

    public Admin get_admin() {
        // There is no skip flag here: get_admin, get_service_object and replicate always run the
        // peer check.
        if (!m_server_chain_checker.checkPeerCertCredentials( m_sec_current )) {
            throw new org.omg.CORBA.NO_PERMISSION();
        }
        return m_admin;
    }

    public ServiceObject get_service_object( String service_object_name )
    throws com.gallerel.corba.IT_ISF.BasicException {
        if (!m_server_chain_checker.checkPeerCertCredentials( m_sec_current )) {
            throw new org.omg.CORBA.NO_PERMISSION();
        }
        return m_service_manager_impl.get_service_object( service_object_name );
    }

    protected final void log_message( int msg_id, short event_type, String fmt_str )
    {
        if ((m_subsystem_filter & event_type) == 0)
        {
            return;
        }
        m_log.report_message("IT_SECURITY",
                             msg_id,
                             event_type,
                             fmt_str,
                             NO_EVENT_PARAMS);
    }

    protected final void log_message( int msg_id, short event_type, String fmt_str, String[] params )
    {
        // Checking the mask first avoids creating Any values for events that would be suppressed
        // anyway.
        if ((m_subsystem_filter & event_type) == 0)
        {
            return;
        }
        Any[] event_params = new Any[params.length];
        for (int i = 0; i < params.length; i++) {

            event_params[i] = m_orb.create_any();
            event_params[i].insert_string(params[i]);
        }

        m_log.report_message("IT_SECURITY",
                             msg_id,
                             event_type,
                             fmt_str,
                             event_params);
    }

    // Methods for ServerAccessDecisionImpl

    public boolean decision_allowed(String subject, String resource, String operation,
				    Action action ) {
	// Forwarded to ServerAccessDecisionImpl without a peer check at this level.
	return m_server_access_decision_impl.decision_allowed( subject, resource,
							       operation, action );
    }

    public boolean get_acl_policy_data( String subject, String resource, String operation, String acl_type_filter,
					StringHolder acl_types, StringHolder acl_data ) throws SecAuthorizationException {
	return m_server_access_decision_impl.get_acl_policy_data( subject, resource, operation, acl_type_filter,
								  acl_types, acl_data );
    }

    // Methods for ReplicatedServerImpl

    public void replicate( String repl_data ) throws SecReplicationException {
        if (!m_server_chain_checker.checkPeerCertCredentials( m_sec_current )) {
            throw new org.omg.CORBA.NO_PERMISSION();
        }
  	m_replicated_server_impl.replicate( repl_data );
    }

    public void bulk_replicate( byte[] repl_snapshot ) throws SecReplicationException {
	// Bulk snapshots are refused with NO_IMPLEMENT; only replicate passes data to
	// ReplicatedServerImpl.
	throw new NO_IMPLEMENT();
    }

    // =========================
    // Protected Methods
    // =========================
    protected void
	getServices() {
	// Process-wide iSF server; initialize must run before getService can return the services cast
	// below.
	ISFServerImpl server = ISFServerImpl.getInstance();
	m_props = getPropsFromFile();
	BooleanHolder bh = new BooleanHolder();
	boolean mapLog4j = false;
	try {
	    // Any failure while reading the flag leaves mapLog4j false, so iSF keeps its own logging
	    // setup.
	    if (m_config.get_boolean("plugins:security:log4j_to_local_log_stream", bh))
		mapLog4j = bh.value;
	} catch (Exception ex) {}
	if (mapLog4j) {
            LocalLogStreamConfig localLogStreamConfig = null;
            try {
                // If the local log stream cannot be configured, INITIALIZE is ignored and no
                // native-log entries are added to the properties.
                localLogStreamConfig = new LocalLogStreamConfig(m_config, m_log);
            }
            catch (INITIALIZE ex) {
                // do nothing
            }
            if (localLogStreamConfig != null) {
                m_props.put("isf.server.logging.native_log_config",
			    localLogStreamConfig);
                m_props.put("isf.server.logging.use_native_log", "true");
            }
        }
        server.initialize(m_props);

        // Each service is cast to its server-side interface; an implementation that lacks that
        // interface fails here with ClassCastException.
        m_authn_service = (AuthenticationService)server.getService(
                                                   AuthenticationService.SERVICE_TYPE);
        m_authz_service = (ServerAuthzDecisionService)server.getService(
                                                   AuthzDecisionService.SERVICE_TYPE);

	SecurityService secService = null;
        try {
            // If the SecurityService singleton cannot be obtained, the replication transport
            // factory is still built but never installed.
            secService = SecurityService.instance();
        } catch(SecurityServiceException se) {
            // do nothing.
        }
	IIOPTransportHandlerFactory handler_fac = new IIOPTransportHandlerFactory(m_repl_client_orb);
        if (secService != null) {
              secService.setTransportHandlerFactory( handler_fac );
        }
    }

    protected
	boolean handleAuthenticateRequest( String strRequest,
					   StringHolder strResponse )
        throws AuthManagerException, InvalidSAMLRequestException {
        // Without an authentication service nothing is parsed, and the method returns false with
        // strResponse unchanged.
        if( m_authn_service != null ) {
            IS2Request req = new IS2Request();
	    // getBytes uses the platform default charset, as does the String built from the returned
	    // token.
	    req.parse( new ByteArrayInputStream( strRequest.getBytes() ));
	    UserCredential subject_pw =  req.getUserCredential();
	    Filter filter = req.getFilter();
	    MarshaledToken response = null;

	    // Pick the realm from the authentication method
	    String ssoToken = getSSOToken(subject_pw);
	    int method_type = subject_pw.getAuthMethod();
	    // Realm choice: method 1 gives it.sso when an SSO token is present and it.userpass
	    // otherwise, 2 gives it.sso, 3 gives it.tls, and any other value keeps it.userpass.
	    String realm = "it.userpass";

	    if( method_type == 1 ) {
                if (ssoToken != null)
                    realm = "it.sso";
                else    
		    realm = "it.userpass";
	    }
            else if (method_type == 2)
                realm = "it.sso";
	    else if ( method_type == 3 )
		realm = "it.tls";


	    RequestData request = null;
	    // Example: user ID _SSO_TOKEN_ with password abc and method 1 yields realm it.sso and a
	    // credential rebuilt from abc alone, so the original user ID is not passed on.
	    if(  ssoToken != null ) {
		subject_pw = new UserCredential( ssoToken );
		request = new RequestData( filter, subject_pw );
	    }
	    else {
		request = new RequestData( filter, subject_pw );
	    }

	    try {
		// A null MarshaledToken yields false; a thrown AuthenticationFailedException goes straight
		// back to authenticate, which maps it to SecException.
		response = m_authn_service.authenticate( realm, request, "it.samlp_resp" );
		if( response != null ) {
                    strResponse.value = new String(response.getToken());
                    return true;
                }
                else {
                    return false;
                }
	    }
	    catch( AuthenticationFailedException e ) {
		throw e;
	    }
	}
	return false;
    }

    public String service_id() {
        // Fixed identifier, the same for every instance.
        return "ServerImpl";
    }

    // Obtains a reference to the configuration if not already
    // obtained.
    private synchronized Configuration
	getConfiguration()
	{
	    // Synchronized, so concurrent first calls resolve and cache m_config only once; unlike the
	    // chain checker's version, failures here raise INTERNAL.
	    if (m_config != null)
	    {
		return m_config;
	    }
	    org.omg.CORBA.Object obj = null;
	    try
	    {
		obj = m_orb.resolve_initial_references("IT_Configuration");
		m_config = com.gallerel.corba.IT_Config.ConfigurationHelper.narrow(obj);
	    }
	    catch (InvalidName e)
	    {
		throw new INTERNAL("Could not retrieve configuration" + e);
	    }
	    catch (Exception ex)
	    {
		throw new INTERNAL("Could not retrieve configuration" + ex);
	    }

	    if (m_config == null)
		throw new INTERNAL("Could not retrieve configuration");

	    return m_config;
	}


}
