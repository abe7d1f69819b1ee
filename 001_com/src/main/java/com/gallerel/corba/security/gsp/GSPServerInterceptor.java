package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_Security.SecException;
import com.gallerel.corba.IT_Security.Server;
import com.gallerel.corba.art.cdr.InStreamImpl;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;
import com.gallerel.security.AssertionProvider.SsoTokenAuth;
import com.gallerel.security.AssertionProvider.iSPSecurityAssertionProvider;
import com.gallerel.security.UserPrincipal;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.IS2Response;
import com.gallerel.security.simplepropagation.Credentials;
import com.gallerel.security.simplepropagation.SecurityContext;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;

/****************************************************************************
 *
 * <b>Purpose:</b>
 * <p>
 * The Generic Security Plugin (GSP protocol) stubs inserts service contexts into request to the ORB.
 * These contexts contain portably encoded information conaining username, password, and possibly sso
 * token from the earlier Assertion Provider stubs. The ORB will then call the GSPServerInterceptor
 * and allow the stubs to perform the user authentication from the
 * encoded data above. We must store username and xml credentials ( a SAML document after
 * authenitcation ) in the security context of the thread so GSP client stubs can retrieve them.
 *
 * ****************************************************************************/

public class GSPServerInterceptor extends org.omg.CORBA.LocalObject implements ServerRequestInterceptor {

  private Hashtable credCache = new Hashtable();

  private GSPPerORBState m_orb_state;
  private ServerRequestInterceptor m_next_interceptor;
  private static final String GSP_INTERCEPTOR_NAME = "GSP";
  private Server m_security_service;
  private java.util.LinkedList authenticatedPrincipalList = null;


  public GSPServerInterceptor(ServerRequestInterceptor next_interceptor,GSPPerORBState orb_state) throws SystemException {
	m_next_interceptor = next_interceptor;
	m_orb_state = orb_state;
	m_security_service = m_orb_state.get_security_service();
	}


  // Perform authentication from the username and password embedded within the GSP protocol request
  // sent to us from the GSP client.  We call the normal IT_Security authenticate() function and pass
  // in an authentication SAML document ie the same as the normal way of authenticating except we
  // create the authentication SAML document from the user/password embedded inside the GSP request
  // as apposed to the SAML document passed in from the JAAS client.

  private String authenticateForGSPProtocol(String username, String password,String token)
  {
        //create conf cred to pass to authenticate, include in Xml doc:
        StringHolder xml_credential = new StringHolder("dummy");
        String authSAML;
        if (token == null || token.length() == 0)
                authSAML = create_SAML_doc(username,password);
        else
                authSAML = create_SAML_doc_from_token(username,token);

        try {
                // we create a SAML doc here basically a NamePassword obj and pass it in just as
                // if we were authenticating with JAAS calls, as apposed to GSP protocol
                if (m_security_service.authenticate(authSAML, xml_credential)) {
                        m_orb_state.log_message(
                        		0,
                        		(short) 1,
                        		"User " + username + " was authenticated successfully");
                        return xml_credential.value;
                }
                else {
                        m_orb_state.log_message(
                        		0,
                        		(short) 1,
                        		"User " + username + " was NOT authenticated successfully");
                        return null;
                }
        }
        catch (SecException se) {
                m_orb_state.log_message(
                		0,
                		(short) 32,
                		"SecException thrown while authenticatin gsp protocol request, = " + se);
        }
        catch (SystemException sx) {
                m_orb_state.log_message(
                		0,
                		(short) 32,
                		"SystemException thrown while authenticatin gsp protocol request, = " + sx);
        }
        catch (Exception ex) {
                m_orb_state.log_message(
                		0,
                		(short) 32,
                		"Exception thrown while authenticatin gsp protocol request, = " + ex);
        }
                m_orb_state.log_message(
                		0,
                		(short) 1,
                		"User " + username + " was NOT authenticated successfully");
        return null;
  }


  protected static String create_SAML_doc(String username, String password) {

        GSPNamePasswordAuth auth_obj = new GSPNamePasswordAuth(username,password);

        iSPSecurityAssertionProvider isp_obj = new iSPSecurityAssertionProvider();
        String SAML = isp_obj.createAuthenticationRequest(auth_obj);

        return SAML;
  }



  private String create_SAML_doc_from_token(String userid, String token) {
        SsoTokenAuth token_auth = new SsoTokenAuth();
        token_auth.setPrincipalId(userid);
        token_auth.setTokenInfo(token);

        iSPSecurityAssertionProvider provider = new iSPSecurityAssertionProvider();
        String SAML = provider.createAuthenticationRequest(token_auth);
        return SAML;
  }



  // Look for GSP protocol service context info in the request.
  private boolean dealWithAssertedIdentity(ServerRequestData data,ServerRequestCallback callback)
  {
	// only perform the protocol of authentication if a previous authentication was not already done (by
	// callbackhandler via IS2)
	if(SecurityContext.currentContext( data.thread_context() ) != null) {
		Credentials creds = SecurityContext.currentContext( data.thread_context() ).getCredentials();
		if (creds instanceof GSPCredentials) {
			GSPCredentials gspCreds = (GSPCredentials)creds;
			if (!gspCreds.supportIdentityAssertion())  //only return if flag is false, ie authentication already done
			        // as opposed to cached cred retrieve (in which case we need to do the protocol)
			        return true;
		}
	}

	String username = null;
	String password = null;
	String token = null;
	String target_credConf = null;
	org.omg.IOP.ServiceContext[] service_context = data.request_contexts();

	//go through service contexts vector and look for gsp protocol info of interest -- should look like this: username, password, sso tokeninfo, saml response
	if (null == service_context) {
		m_orb_state.log_message(
					0,
					(short) 32,
					"No ServiceContexts found in Request.");
                streamException(new NO_PERMISSION("No ServiceContexts found in Request"),data,callback);
		return false;
   	    }
		int size = service_context.length;
		for (int i = 0; i < size; i++) {
			org.omg.IOP.ServiceContext context = service_context[i];
			// service context carrying the GSP security credentials
			if (context.context_id == 1230266181) {
				byte [] octets = context.context_data;
				InStreamImpl encaps = new InStreamImpl(m_orb_state.orb(), octets);
				username = encaps.read_string();
				password = encaps.read_string();
				token    = encaps.read_string();
				target_credConf = encaps.read_string();
				target_credConf = authenticateForGSPProtocol(username,password,token);
				if(target_credConf == null)
				{
					m_orb_state.log_message(
							0,
							(short) 32,
							"Authentication failed for user: " + username);
				    streamException(new NO_PERMISSION("Authentication failed for user: " + username),data,callback);
					return false;
				}
				m_orb_state.log_message(
						0,
						(short) 1,
						"Request received for user " + username);
                setSecurityContext(data.thread_context(),username,token,target_credConf);
				return true;
				}
			}

	 	// if we get to here, then we didn't have any values of interest in our gsp proto service context, so return
	 	return true;

  	}



 private AuthenticatedPrincipal extract_authentication_principal(String SAML_response) {
        IS2Response isp_obj = new IS2Response();
        ByteArrayInputStream input = new ByteArrayInputStream(SAML_response.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        AuthenticatedPrincipal ap = isp_obj.parse(input);
        if(ap == null) {
            m_orb_state.log_message(
            		0,
            		(short) 32,
					"Could not extract authenticated principal from saml response.");
            return null;
        }

        return ap;
  }



  protected static String extract_token(String SAML_response) {
        IS2Response isp_obj = new IS2Response();
        ByteArrayInputStream input = new ByteArrayInputStream(SAML_response.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        AuthenticatedPrincipal ap = isp_obj.parse(input);
        if(ap == null) {
            return null;
        }

        String token = ap.getToken();
        return token;
  }



  public void invoke(ServerRequestData data,ServerRequestCallback callback) throws SystemException {

	boolean is_collocated = is_collocated_call(data);
	if (is_collocated) {
		// copy the security assertion from the client SECURITY CONTEXT to the server security context
		ThreadContext tc = data.thread_context();
		SecurityContext sc = SecurityContext.currentContext(tc.colocated_caller());

        if (sc != null) {
			SecurityContext servSc = new SecurityContext(tc,sc.getCredentials());
	  		GSPServerRequestCallback gspCallback = new GSPServerRequestCallback(callback,data,m_orb_state);
	  		m_next_interceptor.invoke(data,gspCallback);
		} else {
      		// no SecurityContext found for thread
      		m_next_interceptor.invoke(data,callback);
		}

    } else {
       		if ( !dealWithAssertedIdentity(data,callback) ) {
		    	return;
                }

	        // remote call
	  	GSPServerRequestCallback gspCallback = new GSPServerRequestCallback(callback,data,m_orb_state);
	  	m_next_interceptor.invoke(data,gspCallback);
       }
  }



  protected static boolean is_collocated_call(ServerRequestData request) {
	boolean is_collocated = false;
	try {
	   	ThreadContext cntx = request.thread_context();
        	ThreadContext coloc_context = cntx.colocated_caller();
        	if ( coloc_context != null )
		  is_collocated = true;
	} catch (Exception e) {
		is_collocated = false;
	}

        return is_collocated;

  }



  public void locate(ServerLocateRequestData data,ServerRequestCallback callback) throws SystemException {
	 m_next_interceptor.locate(data,callback);
  }


  public String name() throws SystemException {
	 return GSP_INTERCEPTOR_NAME;
  }


  public ServerRequestInterceptor next_interceptor() throws SystemException {
	  return m_next_interceptor;
  }


  // And this function is in the event the request should be denied
  public void raise_access_exception(String reason,ServerRequestData request_data,ServerRequestCallback request_callback) {
	streamException(new NO_PERMISSION(reason),request_data,request_callback);
  }



  private void setSecurityContext(ThreadContext threadContext,
                                  String userName,
                                  String token,
                                  String xml_credentials) {
	UserPrincipal userPrincipal = new UserPrincipal(userName,token,xml_credentials);
	SecurityContext secContext = new SecurityContext(threadContext,new GSPCredentials(userName,"",token,xml_credentials, true));
  }



  private void streamException(SystemException se, ServerRequestData request_data, ServerRequestCallback request_callback) {
    SystemExceptionStreamable ses = new SystemExceptionStreamable(se);
    Any any = m_orb_state.orb().create_any();
    any.insert_Streamable(ses);
    request_data.set_exception(any,true);
    request_callback.write_outputs(null);
    request_callback.complete();
  }



} //end GSPServerInterceptor class
