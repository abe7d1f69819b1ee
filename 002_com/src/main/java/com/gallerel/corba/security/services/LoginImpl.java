/*
 * Serves the CORBA login interface by turning each login (username and password, client
 * certificate, or token) into an authentication request string built by IS2Request. It sends that
 * request to the security service and returns the token from the parsed response. Every
 * constructor first runs loadConfig to resolve configuration and the event log. The service is
 * then found by loadServices, passed in as a remote Server, or passed in along with a local
 * ServerImpl. The m_corbaIS2isLocal flag chooses, on each call, between the in-process ServerImpl
 * and the remote Server reference. Login failures are logged and rethrown as SecException with the
 * AUTH_FAILED error type.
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
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.IS2Request;
import com.gallerel.security.common.IS2Response;
import com.gallerel.security.common.UserCredential;

import java.security.cert.X509Certificate;

import org.omg.CORBA.Any;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.POA;

public class LoginImpl
    extends LoginPOA
{
  private POA                   _poa;
  private org.omg.CORBA.ORB     _orb;

  private Configuration         _config;
  /**
   * Remote reference to the security service, used for every call while m_corbaIS2isLocal is
   * false.
   */
  private Server _corbaIS2;
  /**
   * Chooses the in-process path; it is set by the third constructor, or by loadServices when a
   * local reference resolves.
   */
  private boolean m_corbaIS2isLocal = false;
  /**
   * In-process service, called directly with the local flag as an extra argument.
   */
  private ServerImpl m_corbaIS2Impl;
  // empty event log parameter list
  private static final Any[] NO_EVENT_PARAMS = new Any[0];

  /**
   * Stays null until loadConfig resolves it, and report_message drops every message while it is
   * null.
   */
  private EventLog m_event_log; // this is the IT_EventLog
  private static String IT_EVENT_LOG = "IT_EventLog";
  private static String IT_CONFIG    = "IT_Configuration";

  /**
   * Constructor.
   */
  public LoginImpl(POA poa, org.omg.CORBA.ORB orb)
  {
    _poa = poa;
    _orb = orb;
    // loadConfig must run first because it resolves the event log that later logging depends on;
    // loadServices then looks the service up through the ORB.
    loadConfig();
    loadServices();
  }

  /**
   * Constructor.  Assumes remote connection to Security Service.
   */
  public LoginImpl(POA poa, org.omg.CORBA.ORB orb, Server corbaIS2)
  {
    _poa = poa;
    _orb = orb;
    loadConfig();
    // No lookup is done here: the given remote Server is used and the local path stays off.
    _corbaIS2 = corbaIS2;
  }

  /**
   * Constructor.  Links directly to local Security Service.
   */
  public LoginImpl(POA poa, org.omg.CORBA.ORB orb, Server corbaIS2,
      ServerImpl corbaIS2Impl)
  {
    _poa = poa;
    _orb = orb;
    loadConfig();
    _corbaIS2 = corbaIS2;
    m_corbaIS2isLocal = true;    // skip the IIOP overhead and load this instance
    m_corbaIS2Impl = corbaIS2Impl;
  }

  /**
   * Loads the Security Service into the caller context.
   */
  private void loadServices()
  {

    // first search for CORBA based Security Service
    org.omg.CORBA.Object obj = null;
    // A failure to resolve or narrow the remote service is logged but not rethrown, so _corbaIS2
    // can stay null when only the local service is present.
    try {
      obj   = _orb.resolve_initial_references("IT_SecurityService");
      _corbaIS2 = com.gallerel.corba.IT_Security
          .ServerHelper.narrow(obj);
      log_message(2, (short)1,
                  SecurityMessages.LOGIN_SERVER_START);
    }
    catch (Exception ex) {
      log_message(200, (short)64,
                  SecurityMessages.LOGIN_SERVER_INIT_FAIL);
    }

    // next try to find the local version of the Security Service
    try {
      // Errors from this lookup are ignored; the local path is entered only when a non-null
      // reference comes back.
      obj = _orb.resolve_initial_references("IT_SecurityServiceLocal");
      if (obj != null) {
        m_corbaIS2isLocal = true;
        m_corbaIS2Impl = (ServerImpl)obj;
      }
    }
    catch (Exception ex) {}
  }

  /**
   * Logs in a user with username and password.
   */
  public String loginUsernamePassword(String realm, String username,
                                      String password)
      throws com.gallerel.corba.IT_Security.SecException
  {
    // authenticate fills the holder, and its value is parsed only after authenticate returns true.
    StringHolder response = new StringHolder();
    String request = createSAMLUPRequest(username, password);
    
    try {

      boolean ok;
      // authenticate with security service
      if (m_corbaIS2isLocal) {
        // On this branch the flag passed as the third argument is always true.
        ok = m_corbaIS2Impl.authenticate(request, response, m_corbaIS2isLocal);
      }
      else {
        ok = _corbaIS2.authenticate(request, response);
      }

      // A false result becomes an exception, so it goes through the same logging and SecException
      // path as transport and parse errors.
      if (!ok) {
          throw new Exception(SecurityMessages.getMessage("LOGIN_FAILED_WITH_USERNAME",
                                  new String[] {
                                  username}));
      }

      // parseSAMLResponse throws instead of returning null, so principal is non-null from here on
      // and its token is returned directly.
      AuthenticatedPrincipal principal = parseSAMLResponse(response.value);
      if (principal != null) {
        log_message(6, (short)1,
                    SecurityMessages.LOGIN_SERVER_USER_AUTH_OK,
                    new String[] {
                    principal.getUserID()});
      }
      return principal.getToken();

    }
    catch (Exception ex) {
      log_message(4, (short)32,
                  SecurityMessages.LOGIN_SERVER_USER_AUTH_FAILED,
                  new String[] {
                  username,
                  ex.getMessage()});
      // The realm appears only in this error message; it is never sent to the security service.
      throw new SecException(SecurityMessages.getMessage(
          "LOGIN_FAILED_WITH_USERNAME_IN_REALM", new String[] {
                                 username,
                                 realm, ex.getMessage()}),
                             ErrorType.AUTH_FAILED);
    }
  }

  /**
   * Returns the default POA.
   */
  public POA _default_POA()
  {
    // Servant activation uses this POA instead of the root POA.
    return _poa;
  }

  /**
   * Logs in a client from its client certificate.
   */
  public String loginCertificate()
      throws com.gallerel.corba.IT_Security.SecException
  {
    // The certificate comes from the TLS connection of the current request: SecurityCurrent, then
    // its received credentials narrowed to TLS credentials, then the X.509 certificate. A null at
    // any step raises its own message.
    try {
      // get client credentials from certificate
      org.omg.SecurityLevel2.Current current = (org.omg.SecurityLevel2
                                                .Current)_orb.
          resolve_initial_references("SecurityCurrent");

      if (current == null) {
        throw new Exception(SecurityMessages.getMessage(
            "COULD_NOT_RESOLVE_SECURITY_CURRENT",
            new String[] {}));
      }

      com.gallerel.corba.IT_TLS_API.TLSReceivedCredentials credentials =
          com.gallerel.corba.IT_TLS_API.TLSReceivedCredentialsHelper.narrow(
              current.received_credentials());

      if (credentials == null) {
        throw new Exception(SecurityMessages.getMessage(
            "NULL_TLS_REC_CREDS", new String[] {}));
      }

      com.gallerel.corba.IT_Certificate.X509Cert x509cert =
          credentials.get_x509_cert();

      if (x509cert == null) {
        throw new Exception(SecurityMessages.getMessage(
            "NO_X509_CERT_IN_REC_CREDS", new String[] {}));
      }

      // convert x509cert (byte array) to X509Certificate
      X509Certificate cert = (X509Certificate)com.gallerel.corba.tls.cert
          .CertHelper.bytearray_to_cert(x509cert.encoded_form());

      // authenticate from client certificate

      StringHolder response = new StringHolder();
      // createSAMLCertRequest can throw CertificateEncodingException, which the first catch below
      // maps to the INVALID_CERT_ENCODING message.
      String request = createSAMLCertRequest(cert);

      boolean ok;
      // authenticate with security service
      if (m_corbaIS2isLocal) {
        ok = m_corbaIS2Impl.authenticate(request, response, m_corbaIS2isLocal);
      }
      else {
        ok = _corbaIS2.authenticate(request, response);
      }

      if (!ok) {
        throw new Exception(SecurityMessages.getMessage(
            "SECURITY_SERVICE_CERT_AUTHENTICATION_FAILURE",
            new String[] {}));
      }

      AuthenticatedPrincipal principal = parseSAMLResponse(response.value);
      if (principal != null) {
        log_message(6, (short)1,
                    SecurityMessages.LOGIN_SERVER_CERT_AUTH_OK,
                    new String[] {
                    principal.getUserID()});
      }
      return principal.getToken();

    }
    catch (java.security.cert.CertificateEncodingException ex) {
      // The encoding failure is caught first so that it gets its own message key; both catches log
      // the same template and raise AUTH_FAILED.
      log_message(4, (short)32,
                  SecurityMessages.LOGIN_SERVER_CERT_AUTH_FAILED,
                  new String[] {
                        ex.getMessage()});
      throw new com.gallerel.corba.IT_Security.SecException(
          SecurityMessages.getMessage("INVALID_CERT_ENCODING",
                          new String[] {
                          ex.getMessage()}),
          com.gallerel.corba.IT_Security.ErrorType.AUTH_FAILED);
    }
    catch (Exception ex) {
      log_message(4, (short)32,
                  SecurityMessages.LOGIN_SERVER_CERT_AUTH_FAILED,
                  new String[] {
                        ex.getMessage()});
      throw new com.gallerel.corba.IT_Security.SecException(
          SecurityMessages.getMessage("LOGIN_SERVER_CERT_AUTH_FAILED",
                          new String[] {
                          ex.getMessage()}),
              com.gallerel.corba.IT_Security.ErrorType.AUTH_FAILED);
    }
  }

  /**
   * Logs in a user with an authorization token.
   */
  public String loginAuthToken(String authToken)
      throws com.gallerel.corba.IT_Security.SecException
  {
    StringHolder response = new StringHolder();
    String request = createSAMLTokenRequest(authToken);

    try {

      boolean ok;
      // authenticate with security service
      if (m_corbaIS2isLocal) {
        ok = m_corbaIS2Impl.authenticate(request, response, m_corbaIS2isLocal);
      }
      else {
        ok = _corbaIS2.authenticate(request, response);
      }

      if (!ok) {
          throw new Exception(SecurityMessages.getMessage(
              "LOGIN_SERVER_TOKEN_AUTH_FAILED", new String[] {}));
      }

      AuthenticatedPrincipal principal = parseSAMLResponse(response.value);
      if (principal != null) {
        log_message(6, (short)1,
                    SecurityMessages.LOGIN_SERVER_TOKEN_AUTH_OK,
                    new String[] {
                    principal.getUserID()});
      }
      return  principal.getToken();
    }
    catch (Exception ex) {
      // No username is known for a token login, so the log entry and the exception carry only the
      // cause message.
      log_message(4, (short)32,
                  SecurityMessages.LOGIN_SERVER_TOKEN_AUTH_FAILED,
                  new String[] {
                  ex.getMessage()});
      throw new SecException(SecurityMessages.getMessage(
          "LOGIN_SERVER_TOKEN_AUTH_FAILED", new String[] {ex.getMessage()}),
                             ErrorType.AUTH_FAILED);
    }
  }

  /**
   * Logs out a user with an authentication token.
   */
  public void logout(String authToken)
      throws com.gallerel.corba.IT_Security.SecException
  {
    // Logout has no catch, so any SecException or CORBA exception from the service reaches the
    // caller without being logged.
    if (m_corbaIS2isLocal) {
      m_corbaIS2Impl.logout(authToken, m_corbaIS2isLocal);
    }
    else {
      _corbaIS2.logout(authToken);
    }
  }

  /**
   * Loads configuration from the IONA configuration repository.
   */
  private void loadConfig()
  {

    org.omg.CORBA.Object obj = null;

    try {
      // Both a missing name and any other failure abort construction with INTERNAL. Because the
      // event log is not resolved yet, the log_message calls in this method are dropped, and only
      // the exception reports the problem.
      _config = ConfigurationHelper.narrow(_orb.resolve_initial_references(IT_CONFIG));
    }
    catch (org.omg.CORBA.ORBPackage.InvalidName ex) {
      log_message(200, (short)32,
                  SecurityMessages.COULD_NOT_RESOLVE_INITIAL_REFS,
                  new String[] {
                        IT_CONFIG,
                        ex.getMessage()});
      throw (new org.omg.CORBA.INTERNAL(SecurityMessages.getMessage(
          "COULD_NOT_RESOLVE_INITIAL_REFS", new String[] {
                        IT_CONFIG,
                        ex.getMessage()})));
    }
    catch (Exception ex) {
      log_message(200, (short)32,
                  SecurityMessages.COULD_NOT_RESOLVE_INITIAL_REFS,
                  new String[] {
                        IT_CONFIG,
                        ex.getMessage()});
      throw (new org.omg.CORBA.INTERNAL(SecurityMessages.getMessage(
          "COULD_NOT_RESOLVE_INITIAL_REFS", new String[] {
                        IT_CONFIG,
                        ex.getMessage()})));
    }
    // A null narrow result is treated like a failed lookup.
    if (_config == null) {
         log_message(200, (short)64,
                     SecurityMessages.COULD_NOT_RESOLVE_INITIAL_REFS,
                     new String[] {
                     IT_CONFIG});
         throw (new org.omg.CORBA.INTERNAL(SecurityMessages.getMessage(
             "COULD_NOT_RESOLVE_INITIAL_REFS",
             new String[] {
                           IT_CONFIG})));
     }

    try {
      // Only InvalidName is caught for the event log lookup; other exceptions propagate unchanged.
      obj = _orb.resolve_initial_references(IT_EVENT_LOG);
    }
    catch (org.omg.CORBA.ORBPackage.InvalidName ex) {
      log_message(200, (short)64,
                  SecurityMessages.COULD_NOT_RESOLVE_INITIAL_REFS,
                  new String[] {
                        IT_EVENT_LOG,
                        ex.getMessage()});
      throw (new org.omg.CORBA.INTERNAL(SecurityMessages.getMessage(
          "COULD_NOT_RESOLVE_INITIAL_REFS", new String[] {
                        IT_EVENT_LOG,
                        ex.getMessage()})));
    }
    m_event_log = EventLogHelper.narrow(obj);
    // A null event log also aborts construction, so once loadConfig returns, report_message always
    // has a log to write to.
    if (m_event_log == null) {
        log_message(200, (short)64,
                    SecurityMessages.COULD_NOT_RESOLVE_INITIAL_REFS,
                    new String[] {
                    IT_EVENT_LOG});
        throw (new org.omg.CORBA.INTERNAL(SecurityMessages.getMessage(
            "COULD_NOT_RESOLVE_INITIAL_REFS", new String[] {
                          IT_EVENT_LOG})));
    }
  }

  /**
   * Creates a SAML authentication request from a username and password. Used
   * for direct invocation on the security service.
   */
  private static String createSAMLUPRequest(String username, String password)
  {
    // Each request builder starts from a fresh IS2Request and returns the request as a string for
    // authenticate.
    IS2Request request = new IS2Request();
    return request.createAuthenticationRequest(new UserCredential(username, password)).toString();
  }

  /**
   * Creates a SAML authentication request from a token. Used for direct
   * invocation on the security service.
   */
  private static String createSAMLTokenRequest(String token)
  {
    IS2Request request = new IS2Request();
    return request.createAuthenticationRequest(new UserCredential(token)).toString();
  }

  /**
   * Creates a SAML authentication request from a certificate. Used for direct
   * invocation on the security service.
   */
  private static String createSAMLCertRequest(X509Certificate cert)
      throws java.security.cert.CertificateEncodingException
  {
    IS2Request request = new IS2Request();
    return request.createAuthenticationRequest(new UserCredential(cert)).toString();
  }

  /**
   * Parses a SAML authentication response. Throws an exception if no
   * principal could be obtained from the response.
   */
  private static AuthenticatedPrincipal parseSAMLResponse(String response)
      throws Exception
  {
    // Response is read through a byte stream of the string encoded as UTF-8.
    java.io.InputStream is = new java.io.ByteArrayInputStream(response.getBytes("UTF-8"));
    // The response string is read as UTF-8 bytes; a parse that yields no principal becomes
    // INVALID_SAML_RESPONSE, so callers never receive null.
    IS2Response samlresp = new IS2Response();
    AuthenticatedPrincipal principal = samlresp.parse(is);
    if (null == principal) {
      throw new Exception(SecurityMessages.getMessage(
          "INVALID_SAML_RESPONSE", new String[] {}));
    }
    return principal;
  }
  
  /**
   * Logs a message without parameters.
   */
  final protected void log_message(int message_id,
			   short level,
			   String template_id)
  {
    // Reuses the shared empty array, so messages without parameters allocate nothing.
    report_message(message_id, level, template_id, NO_EVENT_PARAMS);
  }
  
  
  /**
   * Used to build an array of Any from an array of Strings
   */
  final protected void log_message(int message_id, short level,
                                   String template_id, String [] param_values)
  {
     // Each string becomes its own ORB-created Any, in the same order as the input; param_values
     // must not be null.
     org.omg.CORBA.Any[] params = new Any[param_values.length];
     for (int i=0; i<param_values.length; i++)
     {
        params[i] = _orb.create_any();
        params[i].insert_string(param_values[i]);
     }

     report_message(message_id, level, template_id, params);
  }
  
  
  /**
   * Reports a message to the event log, if one has been resolved.
   */
  protected void report_message(int message_id, short level,
      String template_id, Any [] params)
  {
    // Messages always go to the IT_SECURITY subsystem, and they are silently dropped while no log
    // has been resolved.
    if (m_event_log != null) {
      m_event_log.report_message("IT_SECURITY", message_id, level,
                                         template_id, params);
    }
  }

}
