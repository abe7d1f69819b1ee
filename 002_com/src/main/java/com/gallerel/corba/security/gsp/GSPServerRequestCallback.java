/*
 * Wraps the server request callback handed down by GSPServerInterceptor and adds authentication
 * and authorization at the moment the request's inputs are read. read_inputs first lets the
 * wrapped callback read the inputs, then resolves a principal from received CSIv2 credentials,
 * with a TLS certificate or unauthenticated-user fallback, maps the request to actions through the
 * configured mappers and asks the authorization object for a decision on each action. Any refusal
 * is thrown as NO_PERMISSION from read_inputs, while write_outputs and complete only delegate.
 * Logging, the ORB, the credentials cache and configuration all come from the shared per-ORB
 * state.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Security.ClientAccessDecision;
import com.gallerel.corba.IT_Security.Server;
import com.gallerel.corba.IT_SecurityXtras.Action;
import com.gallerel.corba.IT_SecurityXtras.Parameter;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequestData;
import com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials;
import com.gallerel.corba.IT_TLS_API_INT.IONACurrent;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.art.cdr.OutStreamImpl;
import com.gallerel.corba.atli2.tls.CertHelper;
import com.gallerel.corba.security.authorization.SecAuthenticatedPrincipalImpl;
import com.gallerel.corba.security.security_level2.CurrentImpl;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.DomainRealmPair;
import com.gallerel.security.common.Filter;
import com.gallerel.security.common.IS2Request;
import com.gallerel.security.common.Realm;
import com.gallerel.security.common.RequestData;
import com.gallerel.security.common.Role;
import com.gallerel.security.common.UserCredential;
import com.gallerel.security.iSAML.iSAMLRequest;

import java.security.cert.X509Certificate;

import org.omg.CORBA.StringHolder;
import org.omg.IOP.ServiceContext;

public class GSPServerRequestCallback
    extends org.omg.CORBA.LocalObject 
    implements ServerRequestCallback {

    private ServerRequestCallback           callback;
    private ServerRequestData               data;
    private GSPPerORBState                  orbState;
    /**
     * Left null when authorization is disabled at construction; request_is_authorized is only
     * reached after read_inputs has confirmed that authorization is enabled.
     */
    private ClientAccessDecision            is2Authorization;

    private Server                          m_security_service;

    /**
     * Role added to every principal, and also the argument used to build the principal for a
     * caller with no authentication.
     */
    private  static final String UNAUTHENTICATED_USER_ROLE = "UnauthenticatedUserRole";
  
    public GSPServerRequestCallback(
			ServerRequestCallback serverRequestCallback,
			 ServerRequestData    data,
			 GSPPerORBState    orbState) {
	this.callback = serverRequestCallback;
	this.data=data;
	this.orbState = orbState;

	m_security_service = orbState.get_security_service();
	if (!orbState.enable_authorization()) {
	    return;
	}

	// The authorization object is obtained for each callback, and only when authorization is on.
	is2Authorization =
	    orbState.initIS2AuthorizationImpl();
    }

  /**
   * If application is using RMI over IIOP, then we must
   * reduce the interface name. For example:
   * "RMI:com.gallerel.demo.RMI_IIOP.Grid_SampleApp:000000000000000000";
   * 
   * is known to be the same interface as:
   *
   * "RMI:com.gallerel.demo.RMI_IIOP.Grid_SampleApp:0";
   *
   * therefore we strip off the hash after ":" after "RMI:".
   */
    private String reducedInterfaceName(String targetInterface) {
	// Trace: for "RMI:a.B:00" the last colon is at 7, so the hash branch keeps the text between
	// the prefix and the first colon after it, "a.B"; for "RMI:a.B" the last colon is the prefix's
	// own at 3, 3 + 1 equals 4, and everything after the prefix is kept. Names without the prefix
	// come back unchanged.
	String result = targetInterface;
	if (targetInterface.startsWith("RMI:")) {
	    
	    //search for ":" after "RMI:"
	    // watch out for RMI:anything or RMI:anythings:hash

	    if("RMI:".length() == targetInterface.lastIndexOf(":") + 1) {
		// We only have RMI:<something> and no hash
		result = targetInterface.substring("RMI:".length());
	    }
	    else {
		// index of next ":" after RMI: prefix
		int colonIndex = targetInterface.indexOf(":", "RMI:".length());
		// Only the first colon after the prefix counts, so "RMI:a:b:c" reduces to "a".
		result = targetInterface.substring("RMI:".length(),
					       colonIndex);
	    }
	}

	return result;
    }

    private AuthenticatedPrincipal get_is2_authenticated_tls_creds(ThreadContext requesterContext) 
  {
    // Authenticates the TLS peer by its X.509 certificate: received credentials are cast to TLS
    // credentials, the certificate's subject DN becomes the log argument and cache key, and an
    // authentication request built from the certificate goes to the security service. Returns null
    // when there are no credentials, no certificate, a refused authentication or any exception, a
    // failed cast included, which is logged.
    AuthenticatedPrincipal results = null;

    try 
    {

      org.omg.SecurityLevel2.ReceivedCredentials r_creds = null;
      
      CurrentImpl cur = 
	  (CurrentImpl)orbState.orb().resolve_initial_references("SecurityCurrent");
 
      r_creds =  cur.received_credentials(requesterContext);
      
      if (r_creds == null) 
      {
        return null;
      }

      TLSReceivedCredentials r_creds2 = (TLSReceivedCredentials)r_creds;
      
      // get the X509Cert
      X509Cert cert = r_creds2.get_x509_cert();
      
      if (cert == null) 
      {
        return null;
      }
      
      //get the certificate
      X509Certificate a_cert = (X509Certificate)CertHelper.bytearray_to_cert(cert.encoded_form());
      
      String subjectDN = (a_cert.getSubjectDN()).toString();
      GSPCredentials gspCreds = 
	  (GSPCredentials)
	  (orbState.getIS2Cache().find(subjectDN,""));

      IS2Request request = new IS2Request();
      
      UserCredential credential = 
	  new UserCredential(a_cert);
      
      iSAMLRequest request2 = null;
      orbState.getRealmName();
      // the authentication request is sent without a realm filter
      String realmName = null;
      if (realmName != null) 
      {
        Filter filter = new Filter();
        filter.addPair(new DomainRealmPair(null, realmName));
        
        RequestData reqData = new RequestData(filter, credential);
        
        request2 = request.createAuthenticationRequest(reqData);
      } 
      else 
      {
        request2 = request.createAuthenticationRequest(credential);
      }
      
      // On success the holder's value is what the new GSPCredentials is built from.
      StringHolder sh = new StringHolder("dummy");
      
      boolean rc = orbState.get_security_service().authenticate(request2.toString(), 
								sh);

      if (rc) 
      {    
        String[] args=new String[1];
        args[0] = subjectDN;
        orbState.log_message(203, 
                             (short) 1, 
                             GSPEventMessages.AUTHENTICATION_SUCCESSFUL,
                             args);
	orbState.log_message(203,
			     (short) 1,
			     GSPEventMessages.ADDING_USER_TO_CACHE,
			     args);
	  gspCreds = new GSPCredentials(sh.value,
                                   true);
	  // Stored under the subject DN with an empty realm, the same key used for the cache lookup
	  // above.
	  orbState.getIS2Cache().insert(
                                          subjectDN,
                                          "", // realm
                                          gspCreds);
	  results = gspCreds.get_authentication_principal();
	  
      }
      else 
      {
        String[] args=new String[1];
        args[0] = subjectDN;
        // log a failed authentication
        orbState.log_message( 100, 
                              (short) 1,
                              GSPEventMessages.AUTHENTICATION_FAILURE,
                              args);
      }
    } 
    catch (Exception ex) 
    {
      String[] args=new String[1];
      args[0] = ex.toString();
      orbState.log_message(100,
			   (short) 32,
			   GSPEventMessages.TLS_EXCEPTION_WHILE_AUTHENTICATING,
			   args);
    }
    
    return results;
  }

  // get AuthenticatedPrincipal from the received CSIv2 credentials or, failing that, the TLS certificate.
  private AuthenticatedPrincipal getAuthenticatedPrincipal(ThreadContext target_ctx) {
    org.omg.SecurityLevel2.ReceivedCredentials creds = null;
    AuthenticatedPrincipal                     ap    = null;
    IONACurrent                                curr  = 
	orbState.get_csi_current();

    // A BAD_OPERATION from the current is handled the same as having received no credentials.
    try {
	creds = 
	    ((CurrentImpl)curr).received_credentials(target_ctx);
    } catch (org.omg.CORBA.BAD_OPERATION ex) {
	creds = null;
    }

    // If CSIv2 specific credentials
    if (creds instanceof com.gallerel.corba.IT_TLS_API_INT.IONAReceivedCSICredentials) {
	    com.gallerel.corba.IT_TLS_API_INT.IONAReceivedCSICredentials iona_creds =
		com.gallerel.corba.IT_TLS_API_INT.IONAReceivedCSICredentialsHelper.narrow(creds);
	    
	    GSPCredentials gsp_creds = 
		(GSPCredentials)iona_creds.security_service_credential_info();

	    if (gsp_creds != null) {
		ap = gsp_creds.get_authentication_principal();
	    }
    }
    else {
	// Anything other than CSIv2 credentials, null included, yields null, which read_inputs turns
	// into an authentication failure.
	return null; // not CSIv2 credentials
    }

    // The certificate fallback runs only when CSIv2 credentials arrived without a principal and
    // certificate authentication is enabled.
    if ((ap == null) && 
	(orbState.security_service_cert_authentication_enabled()))
    {
	ap = get_is2_authenticated_tls_creds(target_ctx);
    }

    // With still no principal, one is built for an unauthenticated caller in the configured realm
    // or the default realm literal, with the literal text "null" as token rather than a null
    // reference.
    if (ap == null) 
    {
	orbState.log_message(210, 
			     (short) 1, 
			     GSPEventMessages.UNAUTHENTICATED_USER_REQUESTING);

	ap = new AuthenticatedPrincipal(UNAUTHENTICATED_USER_ROLE);
      
	String realmName = orbState.getRealmName();
	if (realmName == null)
	    realmName = "IONAGlobalRealm";
	  
	ap.addRealm(new Realm(realmName, 
			      ""));
      
	ap.setToken("null");
    }

    // every principal also gets the unauthenticated user role
    try 
    {
      // Uses the same realm default as above; if adding the role throws, the request is refused
      // with NO_PERMISSION after an authorization-failure log.
      String realmName = orbState.getRealmName();
      if ( realmName == null) {
	      realmName = "IONAGlobalRealm";
      }
      ap.addRole(realmName, 
		 new Role(UNAUTHENTICATED_USER_ROLE, 
			  null)); 
    } 
    catch (Exception ex) 
    {
	org.omg.CORBA.NO_PERMISSION ex2;
	
	orbState.log_message(101, 
			     (short) 1, 
			     GSPEventMessages.AUTHORIZATION_FAILURE,
			     new String[] {
				 orbState.getPrintableUserName
				     (ap.getUserID(),""),
				 ex.getMessage()
			     });
      	
	ex2 = new org.omg.CORBA.NO_PERMISSION(
					      GSPExceptionMessages.getMessage("AUTHORIZATION_FAILED",
									       new Object[]{}),
					      1230242242,
					      org.omg.CORBA.CompletionStatus.COMPLETED_NO);
	
	throw ex2;
    }
    return ap;
  }
    
  public void read_inputs(TargetContext targetContext) {
    // The wrapped callback reads the inputs first; every check below runs after that and signals
    // refusal by throwing NO_PERMISSION.
    callback.read_inputs(targetContext);
    
    if ( ! orbState.enable_authorization() ) {
      return;
    }
    //no authorization on the following operations:
    String operation = data.operation();
    // These four built-in object operations skip authorization entirely.
    if (operation.equals("_is_a") ||
	operation.equals("_interface") ||
	operation.equals("_non_existent") ||
	operation.equals("_get_domain_managers")) {
	
      return;
    }

    // if a local call, honour the enable_local_calls property
    if ((GSPServerInterceptor.is_collocated_call(data)) &&
	(! orbState.areCollocatedCallsAuthorized()))
    {
	return;
    }

    // Collocated calls reach this point only when collocated-call authorization is enabled.
    AuthenticatedPrincipal principal = 
	getAuthenticatedPrincipal(data.thread_context());
      
    // if there is no AuthenticatedPrincipal, then the authentication failed.
    if (principal == null) {
	orbState.log_message(100,
			     (short) 1,
			     GSPEventMessages.AUTHENTICATION_FAILURE);
	throw new org.omg.CORBA.NO_PERMISSION(
					      GSPExceptionMessages.getMessage(	"AUTHENTICATION_FAILURE",
										new Object[]{""} ),
					      1230242241,
					      org.omg.CORBA.CompletionStatus.COMPLETED_NO);
    }
    orbState.log_message(203,
			 (short) 1,
			 GSPEventMessages.AUTHENTICATION_SUCCESSFUL_USER_NOT_SPECIFIED);
    
    String targetInterface = "dunno";
    String objectId = "dunno";
    

    // Without a target context both values stay at the marker "dunno", and the interface check
    // below refuses that marker.
    if (targetContext != null) {
	targetInterface = reducedInterfaceName(targetContext.target_most_derived_interface());
	objectId = new String(targetContext.object_id());
    }
    // Mapping runs before that check, so mappers can receive the marker as the interface name.
    Action actionArray[] = 
	searchForActions(orbState.requestToActionMappers(),
			 targetInterface,
			 data);

    if (orbState.enable_authorization()) {

	if (targetInterface.equals("dunno")) {
	    orbState.log_message(12, 
				 (short) 32, 
				 GSPEventMessages.TARGET_INTERFACE_UNKNOWN);
	    
	    throw new org.omg.CORBA.NO_PERMISSION(
						  GSPExceptionMessages.getMessage(
										  "TARGET_INTERFACE_UNKNOWN",
										  new Object[]{""}),
						  1230242250,
						  org.omg.CORBA.CompletionStatus.COMPLETED_NO);
	} else {

	    // Every mapped action must be allowed: each is checked with its own parameters and the
	    // first refusal throws. An empty array from a mapper is handled like no mapping, one check
	    // with null parameters.
	    if (actionArray != null && actionArray.length > 0) {
		for (int ii=0;
		     ii<actionArray.length;
		     ii++) {

		    Parameter params[] = actionArray[ii].op_parameters;
		    
		    if (!request_is_authorized(	principal,
							targetInterface,
							data,
							params)) {
			throw new org.omg.CORBA.NO_PERMISSION(
							      GSPExceptionMessages.getMessage("AUTHORIZATION_FAILED",
											       new Object[]{}),
							      1230242242,
							      org.omg.CORBA.CompletionStatus.COMPLETED_NO);
		    }
		}
	    }
	    else {
		if (!request_is_authorized(	principal,
						    targetInterface,
						    data,
						    null)) 
		{
		    throw new org.omg.CORBA.NO_PERMISSION(
							  GSPExceptionMessages.getMessage("AUTHORIZATION_FAILED",
									
											   new Object[]{}),
							  1230242242,
							  org.omg.CORBA.CompletionStatus.COMPLETED_NO);
		}
	    }
	}
    }
  }

  private Action[] searchForActions(com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper[]
				      requestToActionMappers,
				    String targetInterface,
				    ServerRequestData data) {

    // Mappers are tried in order and the first one returning a non-null array wins, even if that
    // array is empty; a mapper that throws is logged and the next one is tried. With no mappers,
    // or none answering, null is returned.
    Action actionArray[] = null;
    
    if ((requestToActionMappers != null) && (requestToActionMappers.length != 0)) {
    
	for (int ii=0;
	     ii<requestToActionMappers.length;
	     ii++) {
	    // stream based requests are mapped from a copy of the request stream
	    ServerStreamRequestData SRD2 = null;
	    
	    // Stream-based request data goes to create_actions_from_stream as a buffer-preserving
	    // clone, while other request data hands its NVList arguments to create_actions.
	    if (data instanceof ServerStreamRequestData) {
		com.gallerel.corba.art.cdr.InStreamImpl istrm2 = null;
		SRD2 = (ServerStreamRequestData)data;
		istrm2 =(com.gallerel.corba.art.cdr.InStreamImpl)SRD2.request_stream();
		
		try {
		    actionArray = requestToActionMappers[ii].
			create_actions_from_stream(targetInterface,
						   data.operation(), 
						   (com.gallerel.corba.art.cdr.InStreamImpl)istrm2.cloneWithPreservedBuffer());
		} catch (Exception ex3) {
		    orbState.log_message(13, 
					 (short) 32, 
					 GSPEventMessages.REQUEST_TO_ACTION_MAPPER_EXCEPTION,
					 new String[] {
					     ex3.toString()
					 }
					 );
		}
	    } else {
		org.omg.CORBA.NVList args = data.arguments();
		try {
		    actionArray = requestToActionMappers[ii].
			create_actions(targetInterface,
				       data.operation(), 
				       args);
		} catch (Exception ex3) {
		    orbState.log_message(13, 
					 (short) 32, 
					 GSPEventMessages.REQUEST_TO_ACTION_MAPPER_EXCEPTION,						
					 new String[] {
					     ex3.toString()
					 }
					 );
		}
	    }
	    if (actionArray != null) {
		// get out at the earliest opportunity.
		break;
	    }
	}
    }
    return actionArray;
  }
  
  public void write_outputs(TargetContext targetContext) {
    callback.write_outputs(targetContext);
  }
  
  public void complete() {
    callback.complete();
  }
  
  
  private boolean request_is_authorized (	AuthenticatedPrincipal ap,
						String targetInterface,
						ServerRequestData data,
						Parameter params[]) {
    
    // Starts as a denial, so any exception from the decision call other than NO_IMPLEMENT is
    // logged and ends in refusal; NO_IMPLEMENT is rethrown to the caller.
    boolean retVal = false;
    
    // get the orb name for the interceptor
    String orb_name =
      ((ORBImpl)orbState.orb()).it_orb_name();

    // The action combines the reduced interface name, the operation and the mapper's parameters,
    // null when none were mapped.
    Action action = new Action(targetInterface,
			       data.operation(),
			       params);

    try 
    {
      // The realm passed is the configured one or the default literal, the same default used when
      // building an unauthenticated principal.
      retVal = 
	is2Authorization.decision_allowed(
	 new SecAuthenticatedPrincipalImpl(orbState.orb(),ap),
         (null == orbState.getRealmName()) ? "IONAGlobalRealm" : orbState.getRealmName(),
					  orb_name,
					  action);
    } catch (org.omg.CORBA.NO_IMPLEMENT ex) 
    {
      throw ex;
    }  catch (Exception ex) 
    {
      String     args[]=new String[1];
      args[0] = ex.toString();
      orbState.log_message(100,
			   (short) 32,
			   GSPEventMessages.TLS_EXCEPTION_WHILE_AUTHENTICATING,
			   args);
    }
    
    // Parameters are joined for the log line as comma-separated name=value pairs; parameters a=1
    // and b=2 give "a=1,b=2", and null parameters give an empty string.
    String allArgs = "";
    
    if (params != null) 
    {
      for (int ii=0;ii<params.length;ii++) 
      {
        allArgs += params[ii].name + "=" + params[ii].value;
        if (ii < params.length - 1) 
        {
          allArgs += ",";
        }
      }
    }
	
    if (retVal) 
    {
      orbState.log_message(211, 
                           (short) 1, 
                           GSPEventMessages.AUTHORIZATION_SUCCESS_FULL_DETAILS,
                           new String[] {
			     orbState.getPrintableUserName(ap.getUserID(),""),
                             data.operation(),
                             allArgs,
                             targetInterface,
                             ((ORBImpl)orbState.orb()).it_orb_name()});
    }
    else 
    {
      orbState.log_message(101, 
                           (short) 1, 
                           GSPEventMessages.AUTHORIZATION_FAILURE_FULL_DETAILS,
                           new String[] {
			     orbState.getPrintableUserName(ap.getUserID(),""),
                             data.operation(),
                             allArgs,
                             targetInterface,
                             ((ORBImpl)orbState.orb()).it_orb_name()});
    }
    
    return retVal;
  }

  private ServerRequestData write_token_to_reply(String token, ServerRequestData data) {

	OutStreamImpl os = new OutStreamImpl(orbState.orb(),true);
	os.write_string(token);
	
	// Existing reply contexts are kept and a new one is appended with the same context id that
	// GSPServerInterceptor looks for among request contexts; with two existing contexts the new
	// array has three and the token sits at index 2, with none it is the only entry.
	ServiceContext [] src = data.reply_contexts();
	ServiceContext [] dest = null;
	
	int prev_size = 0;
	if( null == src ) {
	    dest = new ServiceContext[1];
	} else {
	    prev_size = src.length;
	    dest = new ServiceContext [ 1 + prev_size ];
	    System.arraycopy( src, 0, dest, 0, prev_size );
	}
	
	dest[prev_size] = new ServiceContext ( 1230266181,
					       os.octets());
	data.reply_contexts(dest);
	// The same data object is returned after its reply contexts are replaced.
	return data;
  }
  private void throwException(String info) {
	    
    // Logs the info text and throws NO_PERMISSION carrying it as the message argument, so this
    // method never returns normally.
    String args[] = {info};
    
    orbState.log_message(2,
			 (short) 32,
			 GSPEventMessages.EXCEPTION_THROWN,
			 args);
    
    throw new org.omg.CORBA.NO_PERMISSION(
					  GSPExceptionMessages.getMessage(	"GENERIC_EXCEPTION",
										new Object[] {info}),
					  1230242251,
					  org.omg.CORBA.CompletionStatus.COMPLETED_NO);
    
  }
}
