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
import com.gallerel.servlet.RequestDispatcherImpl;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.msgs.ServletMessages;
import com.gallerel.servlet.session.ExtendedHttpSession;
import com.gallerel.servlet.session.HttpSessionContext;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Principal;

import javax.security.auth.Subject;
import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.omg.CORBA.INTERNAL;

/**
 * Handles the situation where the target URI requires login using
 * a form-based approach.
 */
public class FormLoginServerRequestInterceptor
    extends LoginServerRequestInterceptor
{
    public static final String AUTHENTICATED_CREDENTIALS
        = "com.gallerel.attributes.credentials";
    public static final String PASSWORD = "j_password";
    public static final String PENDING_REQUEST_URL =
        "com.gallerel.attributes.pending-request-url";
    /**
     * These are the form field and action names of standard servlet form login.
     */
    public static final String SECURITY_CHECK = "j_security_check";
    public static final String USERNAME = "j_username";

    /**
     * Request attributes, so they last for a single request only, including pages forwarded to
     * within it.
     */
    private static final String LOGIN_IN_PROGRESS = "login-in-progress";
    private static final String LOGIN_ERROR = "login-error";

    /**
     * Creates a new FormLoginServerRequestInterceptor instance
     */
    public FormLoginServerRequestInterceptor(
        WebSecurityPerORBState perOrbState,
        SecurityService ss,
        PathMap map,
        ServerRequestInterceptor _chain, 
        String authenticationRealm,
        String loginPage,
        String errorPage)
    {
        super(perOrbState, map, _chain, ss, authenticationRealm);

        m_loginPage = loginPage;
        m_errorPage = errorPage;
    }

    public void invoke(URLBindingRequest request, ServerRequestCallback callback)
    {
        // Always true for the declared parameter type.
        if (request instanceof URLBindingRequest)
        {
            URLBindingRequest hsReq = request;
            String resource = getResource(hsReq);

            SecurityConstraint sc =
                (SecurityConstraint) getConstraintMapper().search(resource);

            // if a constraint is defined on the resource and this is the login page
            // then proceed without security checks
            if (sc != null && resource.equals(m_loginPage))
            {
                // Only allow 'special operations'
                if (!specialOperation(hsReq))
                {
                    // The login page is served without authentication so that unauthenticated
                    // users can reach it; security check requests still go through super.invoke.
                    next_interceptor().invoke(request, callback);

                    return;
                }
            }

            super.invoke(request, callback);
        }
    }

    /**
     * Authenticates the request using the credentials stored in the session
     * or, for a security check request, the posted username and password.
     * @param callback
     */
    protected void authenticate(URLBindingRequest request,
                                ServerRequestCallback callback)
        throws RequestBlockedException, RequestCompletedException
    {
        // If a session already exists and contains credentials
        HttpSessionContext sc = HttpSessionContext.currentContext(
            request.thread_context());
        RequestDispatcherImpl requestDispatcher;

        // When a login error was already recorded in this request, session credentials are skipped
        // so the request falls through to forceLogin.
        if ((sc != null)
            && (request.getServletRequest().getAttribute(LOGIN_ERROR)
                == null))
        {
            HttpSession s = sc.getSession();

            // A new session cannot hold credentials yet, so it goes straight to forceLogin.
            if ((s != null) && !s.isNew())
            {
                // the session does exist
                if (s.getAttribute(AUTHENTICATED_CREDENTIALS) != null)
                {
                    // credentials exist in the session
                    Credentials credentials =
                        (Credentials) s.getAttribute(AUTHENTICATED_CREDENTIALS);

                    // put the credentials in the current security context
                    new SecurityContext(request.thread_context(), 
                        credentials);
                    return;
                }
                else
                {
                    // As there is no credentials in the session then check to see if the
                    // current request is the security check post request by identifying
                    // the
                    // presence of the security check url (in the current request url)
                    if (request.URL().indexOf(SECURITY_CHECK) >= 0)
                    {
                        // if the security check url details were posted in this request
                        String username = request.getServletRequest().getParameter(
                            USERNAME);
                        // Missing form fields give null values, which are passed to authenticate
                        // as they are.
                        String password = request.getServletRequest().getParameter(
                            PASSWORD);

                        try
                        {
                            Credentials credentials;

                            try
                            {
                                // Any exception from authentication counts as a failed login.
                                credentials = authenticate(username, password);
                            }
                            catch (Exception e)
                            {
                                // set the login-error attribute which is used in
                                // other methods to identify that the
                                // login process failed.
                                request.getServletRequest().setAttribute(LOGIN_ERROR,
                                                                         LOGIN_ERROR);

                                // Send him to the error page.
                                requestDispatcher =
                                    (RequestDispatcherImpl) request.getServletRequest().getRequestDispatcher(m_errorPage);

                                // With no dispatcher for the error page nothing is forwarded, but
                                // the request is still blocked.
                                if (requestDispatcher != null)
                                {
                                    requestDispatcher.forward(request.getServletRequest(),
                                                              request.getServletResponse(),
                                                              request);
                                }

                                // an error occurred so we block the request chain
                                throw new RequestBlockedException(ServletMessages.EXCEPTION_ON_AUTHENTICATE.getLocalMessage
                                                                  (new Object[] { e }),
                                                                  e);
                            }
                            finally
                            {
                                // The login attempt is over, so clear the login state.
                                request.getServletRequest().removeAttribute(LOGIN_IN_PROGRESS);
                                // Both attributes are removed whether the login succeeded or
                                // failed, after the error page forward has already run.
                                request.getServletRequest().removeAttribute(LOGIN_ERROR);
                            }

                            // Replace the pre-login session with a new one holding the same
                            // attributes, so a session id set before the login is not
                            // authenticated.
                            HttpSession oldSession = s;
                            s = HttpSessionContext.newSession(request.thread_context());
                            for (java.util.Enumeration names = oldSession.getAttributeNames(); names.hasMoreElements();)
                            {
                                String name = (String) names.nextElement();
                                s.setAttribute(name, oldSession.getAttribute(name));
                            }
                            oldSession.invalidate();

                            // If this is the new login and no exception has happened,
                            // store the new received credential object in the session
                            s.setAttribute(AUTHENTICATED_CREDENTIALS, credentials);

                            // and forward to the pending request. Using "sendRedirect"
                            // as this seems to be a common practice.
                            String pendingUrl =
                                (String) s.getAttribute(PENDING_REQUEST_URL);

                            if (pendingUrl == null)
                            {
                                pendingUrl = request.getServletRequest().getContextPath() + "/";
                            }

                            // Credentials are stored before the redirect so the redirected request
                            // finds them in the session.
                            request.getServletResponse().sendRedirect(pendingUrl);

                            // Don't process the request further
                            throw new RequestCompletedException();
                        }
                        catch (IOException e)
                        {
                            // IO failures from forwarding to the error page or from the redirect
                            // become INTERNAL.
                            throw new INTERNAL(e.toString());
                        }
                    }
                    // Otherwise would force log in.
                }
                
            }
        }

        // Reached when there is no session context, the session is new, or the request carries no
        // usable credentials and is not a security check.
        forceLogin(request, callback);
    }

    /**
     * Returns the session of the request, creating one when there is none.
     *
     * @return the session or null when there is no session context.
     */
    protected HttpSession getSession(URLBindingRequest request)
    {
        // Null is returned when there is no session context; a session is created only when the
        // context exists.
        HttpSessionContext sc = HttpSessionContext.currentContext(
            request.thread_context());
        ExtendedHttpSession s = null;

        if (sc != null)
        {
            s = sc.getSession();

            if (s == null)
            {
                s = HttpSessionContext.newSession(request.thread_context());
            }
        }
        return s;
    }

    /**
     * Forwards the request to the login page, remembering the pending
     * request URL in the session.
     * @param callback
     */
    protected void forceLogin(URLBindingRequest request,
                              ServerRequestCallback callback)
        throws RequestBlockedException, RequestCompletedException
    {
        // Only the first forced login stores the pending URL, so later attempts do not replace the
        // page the user first asked for.
        HttpSession s = getSession(request);
        // keep the pending request path when this is the first attempt.
        // if there is no login in progress and no login error

        if ((request.getServletRequest().getAttribute(LOGIN_IN_PROGRESS) == null)
            && (request.getServletRequest().getAttribute(LOGIN_ERROR) == null))
        {
            // if the pending url is not already setup
            if ((s != null) && (s.getAttribute(PENDING_REQUEST_URL) == null))
            {
                // store pending request details in session
                s.setAttribute(PENDING_REQUEST_URL, request.URL());
            }

            // mark the login as in progress; the attribute is removed once
            // the login attempt has been processed.
            request.getServletRequest().setAttribute(LOGIN_IN_PROGRESS,
                                                     LOGIN_IN_PROGRESS);

            // actually forward to the login page
            RequestDispatcher requestDispatcher =
                request.getServletRequest().getRequestDispatcher(m_loginPage);

            if (requestDispatcher != null)
            {
                try
                {
                    requestDispatcher.forward(request.getServletRequest(),
                                              request.getServletResponse());

                    // Don't process the request further, no more forward or include!!!
                    throw new RequestCompletedException();
                }
                catch (RequestCompletedException e)
                {
                    // Rethrown as it is so the completion signal is not turned into a blocked
                    // request by the catch below.
                    throw e;
                }
                catch (Exception e)
                {
                    // an error occurred so we block the request chain

                    throw new RequestBlockedException(ServletMessages.EXCEPTION_ON_FORWARD_TO_LOGIN_PAGE.getLocalMessage
                                                      (new Object[] { e }),
                                                      e);
                }
            }
            else
            {
                // as we couldn't find the 'to' dispatcher then block the request chain
                throw new RequestBlockedException(ServletMessages.DISPATCHER_FOR_LOGIN_PAGE_NOT_FOUND.getLocalMessage
                                                  (new Object[] { m_loginPage }));
            }
        }
        else
        {
            // during the login process, make sure that the 200 http status
            // code is returned
            request.getServletResponse().setStatus(HttpServletResponse.SC_OK);            
        }
    }

    /**
     * @return true when the request is a special operation (i.e. does not need
     * to be authenticated again).
     */
    protected boolean specialOperation(URLBindingRequest hsReq)
    {
        // A URL containing j_security_check anywhere counts as a special operation.
        if (hsReq.URL().indexOf(SECURITY_CHECK) != -1)
        {
            return true;
        }

        return super.specialOperation(hsReq);
    }

    /**
     * Authenticates a user given by the credentials
     */
    protected Credentials authenticate(String username, String password)
        throws GeneralSecurityException, ProductException
    {
        // Both checked exceptions are rethrown unchanged; runtime exceptions also propagate to the
        // caller.
        try
        {
            AuthenticatedParameter ap = getSecurityService().authenticate(
                getRealm(), getRealm(),
                new LoginParameterUserIdPassword(username, password));

            Subject subject = new Subject();
            ap.configureSubject(subject);

            Principal p = SubjectUtil.getCurrentPrincipal(subject);

            return getSecurityService().getCredentials(getRealm(),
                                                       m_perOrbState.getORB(),
                                                       p);
        }
        catch (GeneralSecurityException e1)
        {
            throw e1;
        }
        catch (ProductException e2)
        {
            throw e2;
        }
    }

    /**
     * Check that only authenticated users access resources.
     */
    protected void authorize(URLBindingRequest request,
                             ServerRequestCallback callback, SecurityConstraint sc)
        throws RequestBlockedException
    {
        // The authorization of the parent class is skipped while a login
        // is in progress or has failed.
        if ((request.getServletRequest().getAttribute(LOGIN_IN_PROGRESS) == null)
            && (request.getServletRequest().getAttribute(LOGIN_ERROR) == null))
        {
            // Skipped while a login is in progress or has failed, so the login and error pages
            // forwarded to within this request are not rejected.
            super.authorize(request, callback, sc);
        }
    }

    protected String m_loginPage;
    protected String m_errorPage;
}
