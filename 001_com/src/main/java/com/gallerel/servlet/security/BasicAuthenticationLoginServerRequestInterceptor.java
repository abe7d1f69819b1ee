package com.gallerel.servlet.security;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.map.PathMap;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.security.SecurityService;
import com.gallerel.security.auth.AuthenticatedParameter;
import com.gallerel.security.auth.LoginParameterUserIdPassword;
import com.gallerel.security.jaas.SubjectUtil;
import com.gallerel.security.simplepropagation.Credentials;
import com.gallerel.security.simplepropagation.SecurityContext;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.msgs.ServletMessages;
import com.sun.mail.util.BASE64DecoderStream;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.security.GeneralSecurityException;
import java.security.InvalidParameterException;
import java.security.Principal;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.INTERNAL;

/**
 * Login interceptor that stores authentication data into the thread_context using Basic HTTP Authentication.
 * If no authentication is provided, it asks the browser to login. At the login window the user
 * provides his username and password which this interceptor uses to authenticate.
 * 
 * NOTE:
 *    The password information is based64Encoded.
 * 
 */
public class BasicAuthenticationLoginServerRequestInterceptor extends LoginServerRequestInterceptor {
    private static final String BASIC = "BASIC";

    /**
     * Constructor.
     * 
     * @param perOrb
     *            a WebSecurityPerORBState Object.
     * @param securityService
     *            a Instance of the Security Service.
     * @param interceptorPath
     *            a PathMap.
     * @param nextInterceptor
     *            a ServerRequestInterceptor.
     * @param realm
     *            the authentication realm.
     */
    public BasicAuthenticationLoginServerRequestInterceptor(WebSecurityPerORBState perOrb,
                                                            SecurityService securityService,
                                                            PathMap interceptorPath,
                                                            ServerRequestInterceptor nextInterceptor,
                                                            String realm) {
        super(perOrb, interceptorPath, nextInterceptor, securityService, realm);
    }

    /**
     * Authentication method.
     * This method applies the Basic Authentication for the user/client. If there is no Basic Authorization
     * header the method forces a login.
     * 
     * @param request
     *            an URLBindingRequest.
     * @param callback
     *            a ServerRequestCallback.
     * @throws RequestCompletedException
     *             a RequestCompletedException.
     */
    protected void authenticate(URLBindingRequest request, ServerRequestCallback callback) throws RequestBlockedException,
        RequestCompletedException {
        final HttpServletRequest httpRequest = request.getServletRequest();

        try {
            //
            // check if the client sent authorization
            // We will try to determine what authentication the client is sending.
            // The algorithm is:
            //      1) Obtains all the Authorization information
            //      2) Check if the Authentication method is BASIC.
            //          2.1 At this point if there is authentication we parse the
            //              userid and password and try to do the authentication.
            //          2.2 if there is no authentication we need to force the client
            //              to do the login.
            //
            final Enumeration _e = httpRequest.getHeaders("Authorization");
            while (_e.hasMoreElements()) {
                final StringTokenizer _stok = new StringTokenizer((String) _e.nextElement());

                //
                // Basic Authentication
                final String _authMethod = _stok.nextToken();

                // Only the first Authorization header with the Basic scheme is used; headers with
                // other schemes are skipped.
                if (_authMethod != null && _authMethod.equalsIgnoreCase(BASIC)) {
                    // stores the user authentication information
                    final String _userPass = new BufferedReader(new InputStreamReader(new BASE64DecoderStream(new ByteArrayInputStream(_stok.nextToken()
                        .getBytes())))).readLine();
                    final StringTokenizer _userPasstok = new StringTokenizer(_userPass.trim(), ":");
                    String _user = null;
                    String _pass = null;
                    
                    // The user is taken only when ':' is not the first character, so ":secret"
                    // leaves the user null and gives "secret" as the first token, which becomes
                    // the password.
                    if (_userPass.trim().indexOf(":") > 0)
                        _user = _userPasstok.nextToken();
                    
                    // If there is no ':' at all, the whole text is read as the password with a
                    // null user.
                    if (_userPasstok.hasMoreTokens()) {
                        _pass = _userPasstok.nextToken("");
                        if (_pass.startsWith(":"))
                            _pass = _pass.substring(1);
                    }
                    
                    // The credentials are attached to the request's thread context through the
                    // SecurityContext constructor; returning here lets the request proceed.
                    new SecurityContext(request.thread_context(), authenticate(_user, _pass));

                    return;
                }
            }
        } catch (GeneralSecurityException ex) {
            ((HttpServletResponse) request.getServletResponse()).setStatus(HTTP_FORBIDDEN);
            // Authentication failures answer 403 and block the request, rather than asking the
            // client to log in again.
            throw new RequestBlockedException(ServletMessages.EXCEPTION_ON_AUTHENTICATE.getLocalMessage(new Object[] {ex}),
                                              ex);
        } catch (InvalidParameterException ex) {
            ((HttpServletResponse) request.getServletResponse()).setStatus(HTTP_FORBIDDEN);
            throw new RequestBlockedException(ServletMessages.EXCEPTION_ON_AUTHENTICATE.getLocalMessage(new Object[] {ex}),
                                              ex);
        } catch (Exception ex) {
            // Any other failure, for example a Basic header with no credentials token, is turned
            // into a CORBA INTERNAL error.
            ex.printStackTrace();
            throw new INTERNAL(ex.toString());
        }
        // at this point either the client is not doing any authentication or the
        // authentication method is NOT BASIC. We need to force the BASIC
        // authentication method.
        forceLogin(request, callback);
    }

    /**
     * Forces the Basic Authentication.
     * 
     * @param request
     *            an URLBindingRequest.
     * @param callback
     *            a ServerRequestCallback.
     * @throws RequestCompletedException
     *             a RequestCompletedException.
     */
    protected void forceLogin(URLBindingRequest request, ServerRequestCallback callback) throws RequestCompletedException {
        // responses the client with the Basic Authentication method.
        final HttpServletResponse response = request.getServletResponse();
        // The 401 response with the challenge makes the browser prompt for credentials and retry.
        response.setHeader("WWW-Authenticate", "Basic realm=" + getRealm());
        response.setStatus(HTTP_UNAUTHORIZED);
        // Throwing marks the request as answered, so it is not passed further down the chain.
        throw new RequestCompletedException();
    }

    /**
     * Does the authentication.
     * 
     * @param userid
     *            a String of the userid.
     * @param password
     *            a String of the password.
     * @return a Credentials Object.
     * @throws java.security.GeneralSecurityException
     *             a GeneralSecurityException.
     * @throws com.gallerel.common.i18n.ProductException
     *             a ProductException.
     */
    protected Credentials authenticate(String userid, String password) throws GeneralSecurityException, ProductException {
        final AuthenticatedParameter authenticateParam;
        final LoginParameterUserIdPassword password_parameter = new LoginParameterUserIdPassword(userid, password);
        // The realm is passed as both the first and second argument to authenticate.
        authenticateParam = getSecurityService().authenticate(getRealm(), getRealm(), password_parameter);

        final Subject subject = new Subject();
        authenticateParam.configureSubject(subject);

        final Principal currentPrincipal = SubjectUtil.getCurrentPrincipal(subject);

        // The credentials are built for the principal that SubjectUtil finds in the freshly
        // configured subject.
        return getSecurityService().getCredentials(getRealm(), m_perOrbState.getORB(), currentPrincipal);
    }

    private static final int HTTP_FORBIDDEN = HttpServletResponse.SC_FORBIDDEN;
    private static final int HTTP_UNAUTHORIZED = HttpServletResponse.SC_UNAUTHORIZED;
}
