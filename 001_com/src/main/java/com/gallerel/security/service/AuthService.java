/*
 * Servlet that answers authentication requests: each POST or GET body is parsed into an
 * IS2Request, its credential is checked through the local AuthManager, and the resulting
 * principal, or null on failure, is written back as an IS2Response. init loads the adapter
 * properties and obtains the SecurityService and AuthManager, which later requests read from the
 * fields, so init must run before any request is handled. destroy asks the same SecurityService to
 * clean up. A body that cannot be parsed is answered with a formatted error message instead of an
 * IS2Response.
 */
package com.gallerel.security.service;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.common.AuthManager;
import com.gallerel.security.common.AuthManagerException;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.IS2Request;
import com.gallerel.security.common.IS2Response;
import com.gallerel.security.common.InvalidSAMLRequestException;
import com.gallerel.security.common.SecurityService;
import com.gallerel.security.common.SecurityServiceException;
import com.gallerel.security.common.UserCredential;
import com.gallerel.security.util.SecurityResourceBundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.cert.CertificateException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

public class AuthService extends HttpServlet {

    private static final String IS2_ADAPTER = "com.gallerel.isp.adapter";
    private static final String IS2_ADAPTERS_NAME = "com.gallerel.isp.adapters";
    /**
     * Names both the servlet init parameter that gives the properties location and the fallback
     * location used when that parameter is absent.
     */
    private static final String IS2_PROPERTIES_INIT_PARAM = "is2.properties";
    private Hashtable _tAdapters = null;
    private Properties _is2Props = null;
    private AuthManager _mgr = null;
    private SecurityService _factory = null;

    // Message catalog keys
    private static final String MSG_INIT_FAILED = "initFailed";
    private static final String MSG_SHUTDOWN_FAILED = "shutdownFailed";
    private static final String MSG_AUTH_FAILED = "authFailed";
    private static final String MSG_NO_PROPERTY = "AuthSerivce.noProperty";
    private static final String MSG_ERROR_LOADING_PROPERTY = "AuthService.errorLoadingProperty";
    private static final String MSG_AUTH_SUCCESS = "authSuccess";
    private static final String MSG_SAML_ERROR = "samlError";
    private static final String MSG_GENERAL_ERROR = "generalError";
    private static final String MSG_CERT_EXCEPTION = "certException";

    private static Category LOG = Category.getInstance(AuthService.class.getName());

    public void init(ServletConfig p_config)
        throws ServletException {
        super.init(p_config);

        InputStream is = null;

        try {

            // Load the IS2 Adapter properties
            String is2Init = getInitParameter(IS2_PROPERTIES_INIT_PARAM);
            if (is2Init == null) {
                is2Init = IS2_PROPERTIES_INIT_PARAM;
            }

            // A path that exists on disk wins; otherwise the same string is looked up as a system
            // class-path resource.
            File propFile = new File(is2Init);
            if (propFile.exists()) {
                is = new FileInputStream(is2Init);
            }
            else {
                is = ClassLoader.getSystemResourceAsStream(is2Init);
                if (is == null) {
                    // This is caught just below, so a missing properties source only prints a
                    // stack trace and init goes on with _is2Props still null.
                    throw new FileNotFoundException("Could not found " + is2Init + " at specified location or in classpath");
                }
            }
            if (is != null) {
                _is2Props = new Properties();
                _is2Props.load(is);
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The stream is closed whether loading worked or not; a failure to close is only
            // printed.
            try {
                if (is != null)
                    is.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        try {

            // Get the SecurityInitializer
            _factory = SecurityService.instance();
            // If the manager is not available yet, the catch below initializes the security
            // framework with the loaded properties and asks again.
            _mgr = _factory.getLocalAuthManager();
        } catch (SecurityServiceException sex2) {
            // The security service is not initialized yet, so initialize it here.
            try {

                // Initialize security module framework
                _factory.initializeSecurity(_is2Props);

                _mgr = _factory.getLocalAuthManager();
            } catch (SecurityServiceException ssex) {
                ssex.printStackTrace();
                // The message logged is the first exception's; _mgr stays null, so later calls to
                // authenticate throw.
                Log4JUtils.error(LOG, MSG_INIT_FAILED, new Object[]{sex2.getMessage()});
            }
        }
    }

    public void destroy()
    {
        // _factory is null only when init never got a value from SecurityService.instance(), so
        // there is nothing to clean up.
        if (_factory != null) {
            try {

                // Invoke cleanup() method
                _factory.cleanupSecurity();
            }
            catch (SecurityServiceException ssex) {
                Log4JUtils.error(LOG, MSG_SHUTDOWN_FAILED, new Object[]{ssex.getMessage()});
            }
        }
    }

    public void doGet(HttpServletRequest p_request, HttpServletResponse p_response)
    throws ServletException {
        // GET and POST are handled identically, both reading the credential request from the body.
        doPost(p_request, p_response);
    }

    public void doPost(HttpServletRequest p_request, HttpServletResponse p_response)
    throws ServletException {
        IS2Request is2Req = null;
        try {
            is2Req = new IS2Request();
            // Any parse failure, checked or not, ends the request with an error message written by
            // reportBadSAMLRequest and no IS2Response.
            is2Req.parse(p_request.getInputStream());
        } catch (InvalidSAMLRequestException ex) {
            LOG.error(ex);
            reportBadSAMLRequest(p_response, ex.getMessage());
            return;
        } catch (IOException ex2) {
            LOG.error(ex2);
            reportBadSAMLRequest(p_response, ex2.getMessage());
            return;
        } catch (Exception ex3) {
            LOG.error(ex3);
            reportBadSAMLRequest(p_response, ex3.getMessage());
            return;
        }

        UserCredential uc = is2Req.getUserCredential();
        AuthenticatedPrincipal authp = null;
        String errMsg = null;

        // Authentication failures never escape: any exception is logged and turned into a null
        // principal, which is what the response then carries.
        try {
            authp = authenticate(uc);
            if (authp != null) {
                Log4JUtils.info(LOG, MSG_AUTH_SUCCESS, new Object[]{uc.getUserID()});
            }
        } catch (AuthManagerException ex4) {
            LOG.error(ex4);
            Log4JUtils.error(LOG, MSG_AUTH_FAILED, new Object[]{uc.getUserID()}, ex4);
            errMsg = ex4.getMessage();
            authp = null;
        } catch (Exception ex5) {
            // Just in case
            Log4JUtils.error(LOG, MSG_AUTH_FAILED, new Object[]{uc.getUserID()}, ex5);
            errMsg = ex5.getMessage();
            authp = null;
        }

        try {

            // Send back the authenticated principal (null if authentication failed)
            if (authp != null) {
                // The principal carries the request's ID into the response; a failed login has no
                // principal, so no ID is set.
                authp.setRequestID(is2Req.getRequestID());
            }

            IS2Response is2Resp = new IS2Response(authp);
            // Errors while writing the response are only logged; doPost does not throw for them.
            is2Resp.send(p_response);
        } catch (IOException ex6) {
            LOG.error(ex6);
        } catch (Throwable t) {
            LOG.error(t);
        }
    }

    /**
     * Picks the AuthManager call from the credential's method code: 1 is user name and password, 2
     * is an auth token, 3 is an X.509 certificate, and any other code returns null. In each branch
     * a null realm selects the overload without a realm. If init left _mgr null, the call throws a
     * NullPointerException, which doPost treats as a failed authentication.
     */
    protected AuthenticatedPrincipal authenticate(UserCredential p_uc)
    throws AuthManagerException {
        AuthenticatedPrincipal authp = null;

        // Authentication based on login and password
        if (p_uc.getAuthMethod() == 1) {
            if(LOG.isDebugEnabled())
                LOG.debug("Authenticate user using user name and password");
            if (p_uc.getRealm() == null) {
                authp = _mgr.authenticate(p_uc.getUserID(), p_uc.getPassword());
            }
            else {
                authp = _mgr.authenticate(p_uc.getRealm(), p_uc.getUserID(), p_uc.getPassword());
            }
        }

        // Authentication based on AuthN token
        else if (p_uc.getAuthMethod() == 2) {
            if(LOG.isDebugEnabled())
                LOG.debug("Authenticate user using auth token");
            // With a user ID the token is checked together with that user; without one the
            // token-only overload is used.
            if (p_uc.getUserID() != null) {

                // Do authentication by user name
                if (p_uc.getRealm() == null) {
                    authp = _mgr.authenticateToken(p_uc.getAuthToken(), p_uc.getUserID());
                }
                else {
                    authp = _mgr.authenticateToken(p_uc.getRealm(), p_uc.getAuthToken(), p_uc.getUserID());
                }
            }
            else {

                // Doing authentication only with token
                authp = _mgr.authenticateToken(p_uc.getAuthToken());
            }
        }

        // Authentication based on certificate
        else if (p_uc.getAuthMethod() == 3) {
            if(LOG.isDebugEnabled())
                LOG.debug("Authenticate user using certificate");
            try {
                if (p_uc.getRealm() == null) {
                    authp = _mgr.authenticate(p_uc.getX509Certificate());
                }
                else {
                    authp = _mgr.authenticate(p_uc.getRealm(), p_uc.getX509Certificate());
                }
            } catch (CertificateException cex) {
                // Certificate and I/O errors are logged at info level and rethrown as
                // AuthManagerException under the same message key, which doPost maps to a failed
                // authentication.
                Log4JUtils.info(LOG, MSG_CERT_EXCEPTION, cex);
                throw new AuthManagerException(this, MSG_CERT_EXCEPTION, cex);
            } catch (IOException ioex) {
                Log4JUtils.info(LOG, MSG_CERT_EXCEPTION, ioex);
                throw new AuthManagerException(this, MSG_CERT_EXCEPTION, ioex);
            }
        }

        return authp;
    }

    /**
     * Writes the formatted samlError text as the whole response body with status 200, so the error
     * is carried in the body, not in the status code.
     */
    private void reportBadSAMLRequest(HttpServletResponse p_response, String p_errMsg)
    throws ServletException {
        try {

            p_response.setStatus(HttpServletResponse.SC_OK);
            OutputStream os = p_response.getOutputStream();
            String errStr = "";

            // Format the error message
            String errMsgTemplate = SecurityResourceBundle.getResourceBundle().getString(MSG_SAML_ERROR);
            errStr = MessageFormat.format(errMsgTemplate, p_errMsg);

            // Content length is set from the UTF-8 byte count, not the character count; a message
            // with one letter such as é counts that letter as two bytes.
            byte[] errBytes = errStr.getBytes("UTF-8");
            p_response.setContentLength(errBytes.length);
            os.write(errBytes);
            os.flush();
            os.close();
        } catch (IOException ioex) {
            // If writing fails, the servlet gives up with a ServletException built from the
            // general error template.
            String template = SecurityResourceBundle.getResourceBundle().getString(MSG_GENERAL_ERROR);
            String errMsg = MessageFormat.format(template, ioex.getMessage());
            throw new ServletException(errMsg);
        }
    }
    
}
