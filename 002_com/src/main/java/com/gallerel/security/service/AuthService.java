/*
 * Servlet that authenticates callers from SAML authentication requests and answers with an IS2
 * response. On init it loads a properties file, named by an init parameter, from disk or from the
 * classpath. It passes those properties to the ISF server instance and keeps the authentication
 * and token services that server returns. Each GET or POST body is parsed into an IS2Request, and
 * its credential is mapped to an ISF method name and authenticated. The resulting marshaled token
 * is unmarshaled back into an authenticated principal, and that principal or an error code is
 * written back. Requests that cannot be parsed get an error message body instead.
 */
package com.gallerel.security.service;

import com.gallerel.isf.plugins.server.AuthenticatedPrincipalToken;
import com.gallerel.isf.plugins.server.ISFServerImpl;
import com.gallerel.isf.service.TokenService;
import com.gallerel.isf.service.server.AuthenticationService;
import com.gallerel.isf.service.server.MarshaledToken;
import com.gallerel.security.common.AuthManager;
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
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.util.SecurityResourceBundle;
import com.gallerel.security.util.SecurityUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

public class AuthService extends HttpServlet
{

    private static final String IS2_ADAPTER = "com.gallerel.isp.adapter";
    // adapter string
    private static final String IS2_ADAPTERS_NAME =
        "com.gallerel.isp.adapters";
    // string indicates the adaptors specified
    private static final String IS2_PROPERTIES_INIT_PARAM = "is2.properties";
    private Hashtable _tAdapters = null;
    private Properties _is2Props = null;
    private AuthManager _mgr = null;
    private SecurityService _factory = null;
    /**
     * Message keys passed to LogUtils together with argument arrays.
     */
    private static final String MSG_INIT_FAILED = "initFailed";
    private static final String MSG_SHUTDOWN_FAILED = "shutdownFailed";
    private static final String MSG_AUTH_FAILED = "authFailed";
    private static final String MSG_NO_PROPERTY =
        "AuthSerivce.noProperty";
    private static final String MSG_ERROR_LOADING_PROPERTY =
        "AuthService.errorLoadingProperty";
    private static final String MSG_AUTH_SUCCESS = "authSuccess";

    /**
     * Resource-bundle keys. samlError formats the body sent for a request that cannot be parsed,
     * and generalError formats the text of the ServletException thrown when that body cannot be
     * written; each is given the exception message as its argument.
     */
    private static final String MSG_SAML_ERROR = "samlError";
    private static final String MSG_GENERAL_ERROR = "generalError";
    private static final String MSG_CERT_EXCEPTION = "certException"; 

    /**
     * Set in init from the ISF server and used by authenticate; while authn_service is null,
     * authenticate returns null for every request.
     */
    private AuthenticationService authn_service = null;
    private TokenService token_service = null;

    private static Category LOG =
        Category.getInstance(
        AuthService.class.getName());

    /**
     * Initializes the servlet: loads the IS2 properties and initializes
     * the ISF server with them.  Errors while loading the properties are
     * logged.
     */
    public void init(ServletConfig conf) throws ServletException
    {
        super.init(conf);

        // Declared outside the try so the finally block can close whatever stream was opened.
        InputStream is2PropertyStream = null;

        try
        {
            // locate and load the properties for the adapter
            String property_file = getInitParameter(
                IS2_PROPERTIES_INIT_PARAM);
            // Without the init parameter, the parameter name itself, is2.properties, is used as
            // the file name, relative to the working directory or the classpath.
            if (property_file == null)
                property_file = IS2_PROPERTIES_INIT_PARAM;


            File file = new File(property_file);
            // A file on disk takes precedence, and the classpath is searched only when no such
            // file exists.
            if (file.exists())
            {
                is2PropertyStream = new FileInputStream(property_file);
            }
            else
            {
                // read from the classpath
                is2PropertyStream =
                    SecurityUtil.findStreamFromClassloader(
                    AuthService.class,
                    property_file);
                // Raised as FileNotFoundException so the missing-file case is logged with the name
                // that was tried.
                if (is2PropertyStream == null)
                    throw new FileNotFoundException(
                        "Could not found " + property_file +
                        " at specified location or in classpath");
            }

            if (is2PropertyStream != null)
            {
                _is2Props = new Properties();
                _is2Props.load(is2PropertyStream);
            }

        }
        catch (FileNotFoundException ex)
        {
            // Load failures are only logged, not rethrown, so init goes on to initialize the ISF
            // server with _is2Props still null.
            LogUtils.error(LOG, ex.getMessage(), ex);
        }
        catch (Exception ex)
        {
            LogUtils.error(LOG, ex.getMessage(), ex);
        }
        finally
        {
            try
            {
                if (is2PropertyStream != null)
                {
                    // Closing in finally covers both the success path and a failure inside load.
                    is2PropertyStream.close();
                    is2PropertyStream = null;
                }
            }
            catch (IOException ex)
            {
                LogUtils.error(LOG, ex.getMessage(), ex);
            }
        }

       
            //
            // Obtain the ISF instance and initialize it
            //
            ISFServerImpl isf = ISFServerImpl.getInstance();
            // Must run before getService, which supplies the two services that authenticate relies
            // on.
            isf.initialize(_is2Props);            

            // get the authentication service and the token service
            authn_service = (AuthenticationService) isf.getService( 
                AuthenticationService.SERVICE_TYPE);
            // The token service turns the marshaled token returned by authentication back into a
            // principal.
            token_service = (TokenService) isf.getService( 
                TokenService.SERVICE_TYPE);
    }

    /**
     * Performs shutdown actions for the servlet and its components
     */
    public void destroy()
    {
        // Cleanup runs only when a security factory is set; a failure is logged with its message
        // and destruction continues.
        if (_factory != null)
        {
            try
            {
                _factory.cleanupSecurity();
            }
            catch (SecurityServiceException ex)
            {
                LogUtils.error(LOG, MSG_SHUTDOWN_FAILED,
                    new Object[]{ (Object) ex.getMessage()});
            }
        }
    }

    /**
     * Process the HTTP <code>GET</code> method
     *
     * @param request object that contains the request the client has made
     *                of the servlet
     * @param response object that contains the response the servlet sends
     *                 to the client
     * @exception ServletException if the request for the GET could not be
     *            handled
     */
    public void doGet(HttpServletRequest request,
        HttpServletResponse response) throws ServletException
    {
        // GET and POST are handled identically, so a request body is read even for GET.
        doPost(request, response);
    }

    /**
     * Process the HTTP <code>POST</code> method
     *
     * @param request object that contains the request the client has made
     *                of the servlet
     * @param response object that contains the response the servlet sends
     *                 to the client
     * @exception ServletException if the request for the POST could not be
     *            handled
     */
    public void doPost(HttpServletRequest request,
        HttpServletResponse response) throws ServletException
    {
        IS2Request req = null;
        try
        {
            // the input should be a SAML AuthenticationReqeuest
            req = new IS2Request();
            // Parsing reads the request body as a SAML authentication request. Any failure,
            // checked or not, is logged and answered by reportBadSAMLRequest, and processing
            // stops.
            req.parse(request.getInputStream());
        }
        catch (InvalidSAMLRequestException e)
        {
            LOG.error(e);           
            reportBadSAMLRequest(response, e.getMessage());            
            return;
        }
        catch (IOException e)
        {
            LOG.error(e);            
            reportBadSAMLRequest(response, e.getMessage());
            return;
        }
        catch (Exception e)
        {
            LOG.error(e);
            reportBadSAMLRequest(response, e.getMessage());
            return;
        }

        // The filter is taken from the parsed request and passed unchanged to the response.
        UserCredential cred = req.getUserCredential();
        Filter filter = req.getFilter();

        AuthenticatedPrincipal prin = null;
        String errCode = null;
        try
        {
            // A null result means authentication failed without an exception, and errCode then
            // stays null.
            prin = authenticate(cred);

            // log success
            if (prin != null)
            {
                LogUtils.info(LOG, MSG_AUTH_SUCCESS,
                    new Object[]{ (Object) cred.getUserID()});
            }

        }
        catch (AuthManagerException ex)
        {
            // Only AuthManagerException supplies an error code for the response; other exceptions
            // leave errCode null, so the response carries neither a principal nor a code.
            LOG.error(ex);
            LogUtils.error(LOG, MSG_AUTH_FAILED,
                new Object[]{ (Object) cred.getUserID()}, ex);
            String msg = ex.getMessage();
            errCode = ex.getErrorCode();
            prin = null;
        }
        catch (Exception e)
        {
            LogUtils.error(LOG, MSG_AUTH_FAILED,
                new Object[]{ (Object) cred.getUserID()}, e);
            String msg = e.getMessage();
            prin = null;
        }

        try
        {
            // IS2 Response
            if (prin != null)
            {
                // The principal carries the request's ID into the response; with no principal, no
                // ID is set.
                prin.setRequestID(req.getRequestID());
            }

            // The response is built whether or not authentication succeeded: it holds a principal
            // on success, and otherwise a null principal plus any error code.
            IS2Response resp = new IS2Response(prin, errCode, filter);
            resp.send(response);
        }
        catch (IOException ex)
        {
            // Send failures, including any Throwable, are logged and not rethrown.
            LogUtils.error(LOG, ex.getMessage(), ex);
        }
        catch (Throwable thrown)
        {
            LogUtils.error(LOG, thrown.getMessage(), thrown);
        }
    }

    /**
     * Maps the credential's numeric method to an ISF method name and asks the authentication
     * service for a token of type it.samlp_resp. It then unmarshals that token with the same type
     * to get the principal.
     */
    protected AuthenticatedPrincipal
        authenticate(UserCredential userCred)
        throws AuthManagerException
    {
        // Without an authentication service from init, every request is treated as
        // unauthenticated.
        if( authn_service != null)
        {
            // Any auth method other than 1, 2 or 3 leaves method null, and that null is passed to
            // the service as is.
            String method = null;
            // 1: user/password, 3: TLS, 2: SSO
            if (userCred.getAuthMethod() == 1)
            {
                method = "it.userpass";
            }                                
            else if (userCred.getAuthMethod() == 3)
            {            
                method = "it.tls";
            }
            else if (userCred.getAuthMethod() == 2)
            {            
                method = "it.sso";
            } 
            // RequestData carries the credential, and its first argument is left null.
            MarshaledToken marshaledToken =                 
                authn_service.authenticate( method, 
                    new RequestData( null, userCred), "it.samlp_resp"); 
            // A null token signals failed authentication and becomes a null principal, not an
            // exception.
            if( marshaledToken != null)
            {            
                
                // The cast expects an AuthenticatedPrincipalToken for it.samlp_resp. Any other
                // type throws ClassCastException, which doPost logs as a failed authentication.
                AuthenticatedPrincipalToken tok = 
                (AuthenticatedPrincipalToken)
                    token_service.unmarshalToken( "it.samlp_resp", 
                        marshaledToken.getToken());
                
                return tok.getAuthenticatedPrincipal(); 
            }
            else
            {
                LOG.debug("Authentication failed");
                return null;
            }
        }
        else
            return null;
    } 

    private void reportBadSAMLRequest(
        HttpServletResponse response,
        String exceptionMessage)
        throws ServletException
    {
        try
        {
            // The error is reported with HTTP 200 and the reason in the body, not with an HTTP
            // error status.
            response.setStatus(HttpServletResponse.SC_OK);
            OutputStream out = response.getOutputStream();
            String content = MessageFormat.format(
                SecurityResourceBundle.getResourceBundle().getString(
            MSG_SAML_ERROR), exceptionMessage);
            // The length is taken from the UTF-8 bytes, not the character count, so a non-ASCII
            // message gets a correct Content-Length.
            byte[] contentBytes = content.getBytes("UTF-8");
            // Set before the body is written, because headers set after the response is committed
            // are ignored.
            response.setContentLength(contentBytes.length);
            out.write(contentBytes);
            out.flush();
            out.close();
        }
        catch (IOException ex)
        {
            // A write failure surfaces as a ServletException with the generalError text, which
            // leaves the container to handle the response.
            String message = MessageFormat.format(
                SecurityResourceBundle.getResourceBundle().getString(
            MSG_GENERAL_ERROR), ex.getMessage());
            throw new ServletException(message);
        }
    }

}
