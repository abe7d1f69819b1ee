/*
 * Server-side request interceptor that sits in a binding chain and decides, for each incoming
 * request, how it is passed on. Collocated calls get the caller's security-current state copied
 * onto the servant's thread context. Remote calls first pass an identity-assertion check against
 * the request's service contexts, which may end the request by streaming a NO_PERMISSION exception
 * and completing the callback. On both paths the original callback is wrapped in a
 * GSPServerRequestCallback, which performs authorization when inputs are read, and the request is
 * handed to the next interceptor. The per-ORB state supplies the ORB, logging, the security
 * current and configuration flags.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_Security.Server;
import com.gallerel.corba.IT_TLS_API_INT.IONACurrent;
import com.gallerel.corba.art.cdr.InStreamImpl;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;
import com.gallerel.corba.security.AssociationOptions;
import com.gallerel.corba.security.csi.SecCurrentImpl;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.DomainRealmPair;
import com.gallerel.security.common.Filter;
import com.gallerel.security.common.IS2Response;

import java.util.Hashtable;
import java.util.LinkedList;

import org.omg.CORBA.Any;
import org.omg.CORBA.SystemException;
import org.omg.IOP.ServiceContext;

public class GSPServerInterceptor
		extends org.omg.CORBA.LocalObject 
		implements ServerRequestInterceptor
{


  private   Hashtable                  credCache = new Hashtable();
  private   GSPPerORBState                      m_orb_state;
  private   ServerRequestInterceptor           m_next_interceptor;
  private   static final String                GSP_INTERCEPTOR_NAME = "GSP";
  private   static final String                SSO_USERNAME_STRING = "_SSO_TOKEN_";
  /**
   * Fetched once from the per-ORB state in the constructor and kept for the interceptor's
   * lifetime.
   */
  private   Server                             m_security_service;
  private   LinkedList        authenticatedPrincipalList = null;

  /**
   * A constructor that accepts the next interceptor in the chain
   */
  public GSPServerInterceptor(ServerRequestInterceptor nextInterceptor,
			      GSPPerORBState          orbState)
			      throws org.omg.CORBA.SystemException 
  {
    // The per-ORB state must already hold its security service when an interceptor is built,
    // because it is read only here.
    m_next_interceptor = nextInterceptor;
    m_orb_state = orbState;
    m_security_service = m_orb_state.get_security_service();
  }

  /*
   * returns the interceptor's name
   */
  public String name() throws org.omg.CORBA.SystemException {
    return GSP_INTERCEPTOR_NAME;
  }

  /*
   * returns the next interceptor in the chain
   */
  public ServerRequestInterceptor next_interceptor() 
      throws org.omg.CORBA.SystemException
  {
    return m_next_interceptor;
  }

  /**
   * A request counts as collocated when its thread context names a collocated caller; any
   * exception while asking, such as the NullPointerException from a null thread context, is
   * treated as a remote call.
   */
  protected static boolean is_collocated_call(ServerRequestData data)
  {
    boolean is_collocated;

    try
    {
      is_collocated = 
	(data.thread_context().colocated_caller() != null);
    } 
    catch (Exception ex)
    {
      is_collocated = false;
    }

    return is_collocated;
  }

  /**
   * the interceptor's hook to perform a certain action.
   */
  public void invoke(ServerRequestData data, 
		     ServerRequestCallback callback) 
		     throws org.omg.CORBA.SystemException 
  {
    // The branches differ only in setup: the collocated path copies thread state, while the remote
    // path may reject the request before the chain continues.
    if (is_collocated_call(data)) {
	ThreadContext client_ctx = data.thread_context();
	ThreadContext server_ctx = client_ctx.colocated_caller();
	    
	// copy client state info to server state info
	//
	IONACurrent current = m_orb_state.get_csi_current();
	// Only the SecCurrentImpl implementation can copy state between the two thread contexts; with
	// any other current the copy is skipped.
	if (current instanceof SecCurrentImpl) {
	    ((SecCurrentImpl)current).copy_to_new_thread(
		client_ctx,
		server_ctx);
	}
	    
	// Wrapping the callback is what defers authorization to read_inputs, after the next
	// interceptors have run their part of the request.
	GSPServerRequestCallback gsp_callback = 
	    new GSPServerRequestCallback(callback,
					  data,
					  m_orb_state);
	    
	m_next_interceptor.invoke(data, gsp_callback);
    } 
    else {
	// A false result means streamException has already set the exception and completed the
	// callback, so the chain must not continue for this request.
	if (! dealWithAssertedIdentity(data,callback)) {
	    return;//exception already raised
	}
	GSPServerRequestCallback gsp_callback = 
	    new GSPServerRequestCallback(callback,
					  data,
					  m_orb_state);
	
	m_next_interceptor.invoke(data, gsp_callback);
    }
  }

  /**
   * Reads the attribute service policy from the request's effective policies and decodes its
   * support flags through AssociationOptions; a missing policy list or a missing policy both count
   * as no identity assertion support.
   */
  private boolean does_support_identity_assertion(ServerRequestData data) {
    org.omg.CORBA.Policy  a_policy;
    com.gallerel.corba.IT_CSI.AttributeServicePolicy cast_a_policy;

    EffectivePolicySet  policy_list = data.policies();

    a_policy =null; 

    if (policy_list==null)
        return false;

    // numeric representation of the IONA security policy type
    a_policy = policy_list.get_policy(1230266191);

    if(a_policy==null) return false;

    cast_a_policy = (com.gallerel.corba.IT_CSI.AttributeServicePolicy)a_policy;

    AssociationOptions options = new AssociationOptions(cast_a_policy.support());

    return options.IdentityAssertion();
  }

  /**
   * Returns true to let the request continue and false only after it has been answered with an
   * exception. Without identity assertion support, or when contexts exist but none carries the
   * asserted-identity id, the request continues; a null context array is rejected with
   * NO_PERMISSION.
   */
  private boolean dealWithAssertedIdentity(ServerRequestData rData,
					   ServerRequestCallback callback) {
    byte [] context_data;

    if (!does_support_identity_assertion(rData)) {
      return true;
    }

    ServiceContext [] contexts = rData.request_contexts();
    
    if( null != contexts ) {
      for (int i=0; i < contexts.length; i++) {
        ServiceContext context = contexts[i];
        
        // The context body is CDR data decoded with the ORB's input stream; the strings are
        // consumed in order and their values are not kept by this method.
        if ( context.context_id == 1230266181 ) {
          context_data = context.context_data;
          
          InStreamImpl is = new InStreamImpl(m_orb_state.orb(),
                                             context_data);
          
          // read user name, domain name and mechanism id, in that order
          is.read_string();
          is.read_string();
          is.read_string();
          // A fourth string is read only when accept_asserted_authorization_info is enabled.
          if (m_orb_state.accept_asserted_authorization_info()) 
          {
            is.read_string();
          }
          
          return true;
        }
      }
    }
    else {
      // make sure we raise a meaningful error.
      m_orb_state.log_message(
         10, 
         (short) 32,
         GSPEventMessages.NO_VALID_SERVICE_CONTEXT);
      
      streamException(new org.omg.CORBA.NO_PERMISSION(GSPExceptionMessages.getMessage(
        "NO_VALID_SERVICE_CONTEXT",
        new Object[]{}),
        1230242249,
        org.omg.CORBA.CompletionStatus.COMPLETED_NO),
        rData, callback);
      return false;
    }
    return true;
  }

  
  /**
   * Resolves the CSIv2 authentication object as an initial reference and passes it the fixed SSO
   * marker string, the token and an empty domain. Failing to resolve or cast the object returns
   * false without logging; a rejected token or any later exception is logged and also yields
   * false.
   */
  private boolean authenticateToken(String token, ServerRequestData data, boolean isFirstCall) {
    GSPCSIV2AuthenticationService             service;
    org.omg.CORBA.IntHolder code = new org.omg.CORBA.IntHolder ();
    String                domain = "";
    String                realm = "";

    try
    {
      // Create byte stream of SSO_USERNAME_STRING ensuring UTF8 is used. 
      realm = new String(SSO_USERNAME_STRING.getBytes(),"UTF8");
      
      org.omg.CORBA.Object authenticationObject = null;
      
      try {
        authenticationObject = m_orb_state.orb().resolve_initial_references("IT_CSIAuthenticationObject");
	 	
        service = (GSPCSIV2AuthenticationService)authenticationObject;
      } catch (Exception e) {
	      return false;
      }

      if (service == null) {
        return false;
      }

      boolean passwordResult = service.authenticate(realm, token, domain, code);

      if(! passwordResult){
        // log an authentication failure
        m_orb_state.log_message(
                                100, 
                                (short) 1,
                                GSPEventMessages.AUTHENTICATION_FAILURE,
                                new String[] {realm});
        return false;
      }
     
    } catch (Exception ex) {
      String[] args = new String[3];
      args[0] = "Exception";
      args[1] = realm;
      args[2] = ex.toString();

      m_orb_state.log_message(
                              2,
                              (short) 32,
                              GSPEventMessages.AUTHENTICATION_FAILURE_EXCEPTION_CAUGHT,
                              args);
      return false;
    }
    // log a successful authentication
    m_orb_state.log_message(
                            203, 
                            (short) 1, 
                            GSPEventMessages.AUTHENTICATION_SUCCESSFUL,
                            new String[] {realm});
    return true;
  }
  
  /**
   * the interceptor's hook to perform a certain action.
   */
  public void locate(ServerLocateRequestData data, 
		     ServerRequestCallback callback) 
		     throws org.omg.CORBA.SystemException {

    // Locate requests are forwarded with the original callback, so neither the identity check nor
    // the GSP callback wrapping applies to them.
    m_next_interceptor.locate(data, callback);
  }

  /**
   * Answers the request with a NO_PERMISSION whose message is the given method name and completes
   * the callback, exactly as streamException does.
   */
  public void raise_access_exception(String methodName, 
			      ServerRequestData data, 
			      ServerRequestCallback callback) {
    
    streamException( 
      new org.omg.CORBA.NO_PERMISSION(
        methodName
      ), 
      data, 
      callback);
  }

  // insert a system exception to the created Any
  // set this with set_exception on data, and callback with write_outputs
  private void streamException( SystemException exception, ServerRequestData data, 
      ServerRequestCallback callback) {
        
    // The exception travels as an Any holding a streamable wrapper; once write_outputs and
    // complete have run the callback is finished, so callers must return without passing the
    // request on.
    SystemExceptionStreamable ast = new SystemExceptionStreamable(exception);
    Any any = m_orb_state.orb().create_any();
    any.insert_Streamable(ast);
        
    data.set_exception(any, true);
    callback.write_outputs(null);
    
    callback.complete();
        
  }
    
    
  /**
   * Builds a filter with a single pair that carries only the realm value, the domain left null.
   */
  private Filter createFilter(String value) {
    Filter filter  = new Filter();
    filter.addPair(new DomainRealmPair(null, value));
    return filter;
  }
    // from an authentication response, create the token.
    protected static String extract_token(String authResponse) {
	// Parses the response text as UTF-8 and returns the parsed principal's token, or null when
	// parsing yields no principal.
	AuthenticatedPrincipal _AuthenticatedPrincipalPrinciple;
	_AuthenticatedPrincipalPrinciple = new IS2Response().parse(new java.io.ByteArrayInputStream(authResponse.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
	if (null == _AuthenticatedPrincipalPrinciple ) {
	    return null;
	}

	return _AuthenticatedPrincipalPrinciple.getToken();
    }


  /**
   * Same parse as extract_token, but returns the whole principal and logs INVALID_PRINCIPAL before
   * returning null.
   */
  private AuthenticatedPrincipal extract_authentication_principal(String authnResponse) {
    AuthenticatedPrincipal _AuthenticatedPrincipalPrinciple;
    IS2Response resp;

    resp = new IS2Response();
    _AuthenticatedPrincipalPrinciple =  resp.parse(new java.io.ByteArrayInputStream(authnResponse.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    if (null == _AuthenticatedPrincipalPrinciple) {
	m_orb_state.log_message(
				11,
				(short) 32,
				GSPEventMessages.INVALID_PRINCIPAL);
	return null;
    }
    return _AuthenticatedPrincipalPrinciple;
  }
}
