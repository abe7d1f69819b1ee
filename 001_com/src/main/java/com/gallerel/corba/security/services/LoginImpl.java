/*
 * Serves the Login interface by turning a credential into a SAML authentication request, passing
 * the XML to the security Server's authenticate, and parsing the reply into a principal whose
 * token becomes the result. Token, TLS client certificate and username/password logins share this
 * path and differ only in how the request is built. Failures are logged and rethrown as
 * SecException with AUTH_FAILED. Both constructors first resolve the configuration and the event
 * log, which must succeed or construction fails with INTERNAL; the server reference is then
 * resolved from the ORB or passed in.
 */
package com.gallerel.corba.security.services;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_Security.ErrorType;
import com.gallerel.corba.IT_Security.LoginPOA;
import com.gallerel.corba.IT_Security.SecException;
import com.gallerel.corba.IT_Security.Server;
import com.gallerel.corba.IT_Security.ServerHelper;
import com.gallerel.corba.tls.cert.CertHelper;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.IS2Request;
import com.gallerel.security.common.IS2Response;
import com.gallerel.security.common.UserCredential;
import com.gallerel.security.iSAML.iSAMLRequest;

import java.io.ByteArrayInputStream;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.POA;

public class LoginImpl extends LoginPOA
{
    public POA _default_POA()
    {
        return _poa;
    }

    private POA _poa;
    private ORB _orb;
    private Configuration _config = null;
    /**
     * Set by loadServices or by the three-argument constructor; stays null if loadServices cannot
     * resolve it.
     */
    private Server _corbaIS2 = null;

    public LoginImpl(POA poa, ORB orb)
    {
	_poa = poa;
	_orb = orb;

	// Configuration and event log are resolved before loadServices so that its start or failure
	// message reaches the event log.
	loadConfig();
	loadServices();
    }

    public LoginImpl(POA poa, ORB orb ,Server sec_server)
    {
	_poa = poa;
	_orb = orb;

	loadConfig();

	// The given server is used as-is, so no IT_SecurityService lookup and no start message happen
	// here.
	_corbaIS2 = sec_server;
    }

    private static String createSAMLCertRequest(java.security.cert.X509Certificate cert)
	throws java.security.cert.CertificateEncodingException
    {
	// Each create helper builds the request through IS2Request and serialises it with toString;
	// the three differ only in the UserCredential constructor used.
	iSAMLRequest req =
	    new IS2Request().createAuthenticationRequest(new UserCredential(cert));
	String xml = req.toString();

        return xml;
    }

    private static String createSAMLTokenRequest(String token)
    {
	iSAMLRequest req =
	    new IS2Request().createAuthenticationRequest(new UserCredential(token));
	String xml = req.toString();

        return xml;
    }

    private static String createSAMLUPRequest(String username, String password)
    {
	iSAMLRequest req =
	    new IS2Request().createAuthenticationRequest(new UserCredential(username, password));
	String xml = req.toString();

        return xml;
    }

    private void loadConfig()
    {
	org.omg.CORBA.Object objAux = null;

	// first check configuration

	try {
	    // Both InvalidName and any other exception end as INTERNAL, which aborts construction.
	    objAux = _orb.resolve_initial_references(IT_CONFIG);
	    _config = ConfigurationHelper.narrow(objAux);
	}
	catch(org.omg.CORBA.ORBPackage.InvalidName in) {
	    log_message(200,
			(short) 32,
			SecurityMessages.COULD_NOT_RESOLVE_INITIAL_REFS,
			new String[] {IT_CONFIG, in.getMessage()});

	    throw new org.omg.CORBA.INTERNAL("Could not retrieve configuration" + in);
	}
	catch(Exception e) {
	    log_message(200,
			(short) 32,
			SecurityMessages.COULD_NOT_RESOLVE_INITIAL_REFS,
			new String[] {IT_CONFIG, e.getMessage()});

	    throw new org.omg.CORBA.INTERNAL("Could not retrieve configuration" + e);
	}

	// narrow yields null for a null reference, hence this separate check.
	if(_config == null)
	{
	    log_message(200,
			(short) 64,
			SecurityMessages.COULD_NOT_RESOLVE_INITIAL_REFS,
			new String[] {IT_CONFIG});

	    throw new org.omg.CORBA.INTERNAL("Could not retrieve configuration");
	}

	 try
	 {
	       objAux = _orb.resolve_initial_references(IT_EVENT_LOG);
	 }
	 catch(org.omg.CORBA.ORBPackage.InvalidName in)
	 {
		log_message(200,
			    (short) 64,
			    SecurityMessages.COULD_NOT_RESOLVE_INITIAL_REFS,
			    new String[] {IT_EVENT_LOG, in.getMessage()});

		throw new org.omg.CORBA.INTERNAL("Could not resolve the EventLog");
	 }

	    // Once this is set, later log_message calls reach the event log.
	    m_event_log = EventLogHelper.narrow(objAux);
	    if(m_event_log == null)
	    {
		log_message(200,
			    (short) 64,
			    SecurityMessages.COULD_NOT_RESOLVE_INITIAL_REFS,
			    new String[] {IT_EVENT_LOG});

		throw new org.omg.CORBA.INTERNAL("Could not resolve the EventLog");
	    }


    }

    private void loadServices()
   {
	org.omg.CORBA.Object obj = null;

	// Connect to supporting services
	       try
	       {
		   // Failure here is only logged, not thrown, so construction still succeeds with
		   // _corbaIS2 left null.
		   obj = _orb.resolve_initial_references("IT_SecurityService");
		   _corbaIS2 = ServerHelper.narrow(obj);

		   log_message(2, (short) 1, SecurityMessages.LOGIN_SERVER_START);
	       }
	       catch (Exception e1)	{
		      log_message(200, (short) 64, SecurityMessages.LOGIN_SERVER_INIT_FAIL);
	       }
    }

protected final void log_message(int id,
				short severity,
				String desc) {
	       report_message(id, severity, desc, NO_EVENT_PARAMS);
}

protected final void log_message(int id,
				short severity,
				String desc,
				String[] params) {

		// params must be non-null; each string is wrapped in its own Any from the ORB, so an empty
		// array yields an empty Any array.
		Any[] anyParams = new Any[params.length];
		for(int i=0;i<params.length;i++) {
			anyParams[i] = _orb.create_any();
			anyParams[i].insert_string(params[i]);
		}

		report_message(id, severity, desc, anyParams);
}

public String loginAuthToken(String authToken) throws com.gallerel.corba.IT_Security.SecException {
	    StringHolder sh = new StringHolder();
	    String samlCredential = createSAMLTokenRequest(authToken);

	    try {
		// authenticate fills sh with the response XML; a false result is turned into an exception
		// so it takes the same log-and-rethrow path as a parse error.
		if (!_corbaIS2.authenticate(samlCredential, sh))
		{
		    throw new Exception("Login failed with token");
		}
		else {
			AuthenticatedPrincipal ap = parseSAMLResponse(sh.value);

			if(ap != null) {
			   log_message(0,
				       (short) 1,
				       SecurityMessages.LOGIN_SERVER_TOKEN_AUTH_OK,
				       new String[]{ap.getUserID()});
			}

     		    return ap.getToken();
		}
	    }
	    catch (Exception se)
	    {
		// Any failure in the try, whether a false return, a parse error or a null server
		// reference, ends here and reaches the caller as SecException AUTH_FAILED carrying the
		// original message.
		log_message(4,
			    (short) 32,
			    SecurityMessages.LOGIN_SERVER_TOKEN_AUTH_FAILED,
			    new String[]{se.getMessage()});

		throw new SecException("Token authentication failed: " + se.getMessage(),
				   ErrorType.AUTH_FAILED);
	}
}

public String loginCertificate() throws com.gallerel.corba.IT_Security.SecException {
	        /**
         * Resolve SSL credentials
         */
        try {
            // Obtained by cast rather than narrow; an InvalidName from resolution is turned into
            // SecException by the generic handler below.
            org.omg.SecurityLevel2.Current securityCurrent =
                (org.omg.SecurityLevel2.Current) _orb.resolve_initial_references("SecurityCurrent");

            if (securityCurrent == null)  {
                throw new Exception("Could not resolve SecurityCurrent");
            }

            // These are the credentials of the incoming invocation being served, so this works
            // only when the caller connected over TLS and presented a certificate.
            org.omg.SecurityLevel2.ReceivedCredentials recCreds = securityCurrent.received_credentials();

            com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials tlsRecCreds =
                com.gallerel.corba.IT_TLS_API.TLSReceivedCredentialsHelper.narrow(recCreds);

            if (tlsRecCreds == null) {
                throw new Exception("TLS Received credential is null");
            }

            com.gallerel.corba.IT_Certificate.X509Cert cert =
                tlsRecCreds.get_x509_cert();

            if (cert == null) {
                throw new Exception("could not get x509 certificiate from " +
                                    "TLSReceivedCredentials");
            }

            // The certificate's encoded bytes are rebuilt as a Java X509Certificate so that
            // UserCredential can take it.
            java.security.cert.X509Certificate certificate =
                (java.security.cert.X509Certificate)
                CertHelper.bytearray_to_cert(cert.encoded_form());


	    StringHolder sh       = new StringHolder();
	    String samlCredential = createSAMLCertRequest(certificate);

	    if (!_corbaIS2.authenticate(samlCredential, sh)) {
		throw new Exception("Security Service certificate authentication failed");
	    }

	     AuthenticatedPrincipal ap = parseSAMLResponse(sh.value);

	      if(ap != null) {
		 log_message(0,
			     (short) 1,
			     SecurityMessages.LOGIN_SERVER_CERT_AUTH_OK,
			     new String[]{ap.getUserID()});
	      }

	     return ap.getToken();
	}

        catch(java.security.cert.CertificateEncodingException e) {

		// This handler must come before the catch of Exception, which would otherwise make it
		// unreachable; it gives encoding failures from createSAMLCertRequest their own message.
		log_message(4,
			    (short) 32,
			    SecurityMessages.LOGIN_SERVER_CERT_AUTH_FAILED,
			    new String[]{e.getMessage()});

		throw new SecException("Certificate used for authentication has invalid encoding: " + e.getMessage(),
				   ErrorType.AUTH_FAILED);
        }
	catch(Exception e) {
		log_message(4,
			    (short) 32,
			    SecurityMessages.LOGIN_SERVER_CERT_AUTH_FAILED,
			    new String[]{e.getMessage()});

		throw new SecException("Certificate authentication failed: " + e.getMessage(),
				   ErrorType.AUTH_FAILED);
	}
}

public String loginUsernamePassword(String realmName, String userName, String password) throws com.gallerel.corba.IT_Security.SecException {
	    StringHolder sh = new StringHolder();
	    // realmName is not part of the request; it appears only in the failure message.
	    String samlCredential = createSAMLUPRequest(userName, password);
	    try {
		if (!_corbaIS2.authenticate(samlCredential, sh))
		{
		    throw new Exception("Login failed with username: " + userName);
		}
		else {
			AuthenticatedPrincipal ap = parseSAMLResponse(sh.value);

			if(ap != null) {
			   log_message(0,
				       (short) 1,
				       SecurityMessages.LOGIN_SERVER_USER_AUTH_OK,
				       new String[]{ap.getUserID()});
			}

     		    return ap.getToken();
		}
	    }
	    catch (Exception se)
	    {
		log_message(4,
			    (short) 32,
			    SecurityMessages.LOGIN_SERVER_USER_AUTH_FAILED,
			    new String[]{userName, se.getMessage()});

		throw new SecException("User " + userName + "in realm " + realmName + " failed: " + se.getMessage(),
				   ErrorType.AUTH_FAILED);
	    }
}

public void logout(String authToken) throws com.gallerel.corba.IT_Security.SecException {
	// The token goes to the server unchanged; nothing is caught here, so errors propagate without
	// logging, unlike the login methods.
	_corbaIS2.logout(authToken);
}

/**
 * The response text is encoded as UTF-8 bytes before parsing.
 */
private static AuthenticatedPrincipal parseSAMLResponse(String response) throws Exception
    {
	// A null parse result becomes an exception, so a caller that gets a normal return holds a
	// non-null principal.
	IS2Response saml = new IS2Response();
	ByteArrayInputStream stream = new ByteArrayInputStream(response.getBytes("UTF-8"));
	AuthenticatedPrincipal ap = saml.parse(stream);
	if (ap == null) {
	    throw new Exception("Invalid SAML response");
	}
	return ap;
    }


protected void report_message(int id,
				     short severity,
				     String desc,
				     org.omg.CORBA.Any[] params) {

		// the event log is not yet available while the configuration is loaded
		if (m_event_log == null) {
			return;
		}
		m_event_log.report_message("IT_SECURITY",
					   id,
					   severity,
					   desc,
					   params);
 }

    /**
     * Shared empty array for messages without parameters, avoiding an allocation on each call.
     */
    private static final org.omg.CORBA.Any[] NO_EVENT_PARAMS = new org.omg.CORBA.Any[0];
    private EventLog m_event_log;

    /**
     * Names passed to resolve_initial_references in loadConfig.
     */
    private static String IT_EVENT_LOG = "IT_EventLog";
    private static String IT_CONFIG = "IT_Configuration";

}
