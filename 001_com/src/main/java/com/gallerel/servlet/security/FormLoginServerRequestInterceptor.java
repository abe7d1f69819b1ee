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
 * FormLoginServerRequestInterceptor - The J2EE form login authentication
 * mechanism.
 */
public class FormLoginServerRequestInterceptor
    extends LoginServerRequestInterceptor
{

    /**
     * Form-login names from the servlet specification. authenticate reads the two parameters only
     * when the request URL contains SECURITY_CHECK.
     */
    public final static String USERNAME = "j_username";
    public final static String PASSWORD = "j_password";
    public final static String SECURITY_CHECK = "j_security_check";

    /**
     * Used by authenticate to store the credentials in the HttpSession
     * once authentication has successfully taken place.
     */
    public final static String AUTHENTICATED_CREDENTIALS =
        "com.gallerel.attributes.credentials";

    /**
     * Used by authenticate to store the actual original request
     * in the HttpSession just before FormAuthentication results in a
     * forward being made to the login page.
     */
    public final static String PENDING_REQUEST_URL =
        "com.gallerel.attributes.pending-request-url";

    /**
     * These are request attributes, not session attributes. They mark a request that is the
     * forward to the login or error page. Only their presence is tested, never their value. While
     * either is set, authorize and forceLogin skip their usual work, so the forward does not
     * trigger another login.
     */
    private final static String LOGIN_IN_PROGRESS = "login-in-progress";
    private final static String LOGIN_ERROR = "login-error";
                                                                                                                            
    /**
     * These are compared with getResource, so they must be in servlet-path plus path-info form,
     * for example "/login.jsp".
     */
    protected String m_loginPage;
    protected String m_errorPage;
                                                                                                                            
    public FormLoginServerRequestInterceptor(
        WebSecurityPerORBState perOrbState,
        SecurityService securityService,
        PathMap constraints,
        ServerRequestInterceptor nextInterceptor,
        String realm,
        String loginPage,
        String errorPage )
    {
        super( perOrbState, constraints, nextInterceptor,
               securityService, realm );
                                                                                                                            
        m_loginPage = loginPage;
        m_errorPage = errorPage;
    }

    /**
     * A constrained login page is passed straight on without authentication, because serving it
     * through super.invoke would call forceLogin again. A post to j_security_check is a special
     * operation, so it still takes the super.invoke path.
     */
    public void invoke( URLBindingRequest request,
                        ServerRequestCallback callback )
    {
        if (request instanceof URLBindingRequest)
        {
            String resource = getResource( request );
            SecurityConstraint constraint =
                 (SecurityConstraint)getConstraintMapper().search( resource );

            if (constraint != null &&
                resource.equals( m_loginPage ) &&
                !specialOperation( request )   )
            {
                // If the constraint exists and matches the login page
                // and this isn't a special operation, then invoke
                // the next interceptor.
                next_interceptor().invoke( request, callback );
            }
            else
            {
                super.invoke( request, callback );
            }
        }
    }

    /**
     * This returns normally only when the session already holds credentials. A completed redirect
     * or login-page forward throws RequestCompletedException. A failed login throws
     * RequestBlockedException after the error page has been forwarded.
     */
    protected void authenticate( URLBindingRequest request,
                                 ServerRequestCallback callback )
        throws RequestBlockedException, RequestCompletedException
    {
        // get the context and if there isn't one then there's no session available to
        // store the credentials in
        // get the session and if it's not available or new (ie. it doesn't exist)
        // send a login challenge and wait for element to send the user name and
        // password

        HttpSessionContext context = HttpSessionContext.currentContext( request.thread_context() );

        // If authentication has just failed, then login-error will be set to
        // login-error. This tells the security interceptor to carry
        // on through and display the error page rather than force a recursive call to
        // the login page.

        boolean loginError = (request.getServletRequest().getAttribute( LOGIN_ERROR ) != null);
        // A request flagged with LOGIN_ERROR goes straight to forceLogin. That call only sets
        // status 200, so the error-page forward can render.
        if (context != null &&
            !loginError)
        {
            ExtendedHttpSession session = (ExtendedHttpSession)context.getSession();

            // A new session has not yet been joined by the client, so it cannot hold credentials
            // or a pending URL from an earlier request.
            if (session != null &&
                !session.isNew())
            {
                // Fetch the credentials from the session if possible.

                Credentials credentials =
                    (Credentials)session.getAttribute( AUTHENTICATED_CREDENTIALS );

                // Check for credentials

                if (credentials != null)
                {
                    // The user has already signed in. So just create
                    // a SecurityContext to cache the credentials.

                    SecurityContext securityContext =
                        new SecurityContext( request.thread_context(), credentials );

                    // Allow the invocation to proceed.

                    return;
                }
                else
                {
                    // This is a substring test anywhere in the URL, so "/app/x/j_security_check"
                    // also counts as a login submission.
                    if (request.URL().indexOf( SECURITY_CHECK ) >= 0)
                    {
                        try
                        {
                            // Get the username and password from the request parameters.

                            String username = (String)request.getServletRequest().getParameter( USERNAME );
                            String password = (String)request.getServletRequest().getParameter( PASSWORD );

                            // Authenticate the username and password.

                            try
                            {
                                // An exception of any type thrown here is treated as a failed
                                // login.
                                credentials = authenticate( username, password );
                            }
                            catch (Exception ex)
                            {
                                // Invalid login, so forward to form-error-page.
                                // Also, set an attribute so that the incoming request will
                                // get through the filter (ie. so that the page will display).
                                // The value placed in the attribute is of absolutely no
                                // consequence.

                                request.getServletRequest().setAttribute( LOGIN_ERROR, LOGIN_ERROR );
                                // The error page is forwarded before the exception is thrown.
                                // invoke then completes the callback with no outputs, and the
                                // error page is what the client sees.
                                RequestDispatcherImpl dispatcher = (RequestDispatcherImpl) request.getServletRequest().getRequestDispatcher( m_errorPage );
                                if (dispatcher != null)
                                {
                                    dispatcher.forward( request.getServletRequest(), request.getServletResponse(), request );
                                }

                                // RequestBlockedException indicates that the request
                                // should not be propagated from here.
                                throw new RequestBlockedException(
                                        ServletMessages.EXCEPTION_ON_AUTHENTICATE.getLocalMessage( new Object[] { ex }),
                                        ex
                                                                 );
                            }
                            finally
                            {
                                // This runs on both success and failure. It clears the flag set in
                                // the catch above only after the error-page forward has finished.
                                request.getServletRequest().removeAttribute( LOGIN_IN_PROGRESS );
                                request.getServletRequest().removeAttribute( LOGIN_ERROR );
                            }

                            // Read in the pending request URL.

                            String originalRequest = (String)session.getAttribute( PENDING_REQUEST_URL );

                            // With no stored URL, for example a form posted without first touching
                            // a protected page, this falls back to the context root: "/shop"
                            // becomes "/shop/".
                            if (originalRequest == null)
                            {
                                originalRequest = request.getServletRequest().getContextPath() + "/";
                            }

                            // Replace the pre-login session with a new one holding the same
                            // attributes.

                            ExtendedHttpSession oldSession = session;
                            // The session id the client held before login is not the one that ends
                            // up carrying the credentials. Attributes must be copied before
                            // invalidate, because an invalidated session's attributes can no
                            // longer be read.
                            session = (ExtendedHttpSession)HttpSessionContext.newSession( request.thread_context() );
                            for (java.util.Enumeration names = oldSession.getAttributeNames(); names.hasMoreElements(); )
                            {
                                String name = (String)names.nextElement();
                                session.setAttribute( name, oldSession.getAttribute( name ) );
                            }
                            oldSession.invalidate();

                            // Store the credentials in the session.

                            session.setAttribute( AUTHENTICATED_CREDENTIALS, credentials );

                            // Redirect back to the pending request.

                            ((HttpServletResponse)request.getServletResponse()).sendRedirect( originalRequest );

                            // The redirect makes the browser issue a new request,
                            // so this request ends here.

                            throw new RequestCompletedException();
                        }
                        catch (IOException ex)
                        {
                            // IOException from the forward or sendRedirect becomes the runtime
                            // CORBA INTERNAL. invoke's catch of Exception reports it and completes
                            // the callback.
                            throw new INTERNAL( ex.toString() );
                        }
                    }
                }
            }
        }

        // When things get here, the session is either missing or new, so we're going
        // to have to force the login page to appear. A new session isn't likely to
        // have any useful attributes in it, so this will do.

        forceLogin( request, callback );
    }

    /**
     * Returns null only when there is no HttpSessionContext. Otherwise it creates a session if
     * none exists, so forceLogin has somewhere to keep the pending URL.
     */
    protected HttpSession getSession( URLBindingRequest data )
    {
        HttpSessionContext context = HttpSessionContext.currentContext( data.thread_context() );

        // get the context and if there isn't one then there's no session available;
        // if the context has no session yet, create one

        ExtendedHttpSession session = null;

        if (context != null)
        {
            session = (ExtendedHttpSession)context.getSession();

            if (session == null)
            {
                session = (ExtendedHttpSession)HttpSessionContext.newSession( data.thread_context() );
            }
        }

        return session;
    }

    /**
     * On the first pass this stores the target URL, sets LOGIN_IN_PROGRESS, forwards to the login
     * page and ends with RequestCompletedException. When that forward comes back through the chain
     * with the flag set, it only sets status 200 and returns, so the login page renders.
     */
    protected void forceLogin( URLBindingRequest request,
                               ServerRequestCallback callback )
        throws RequestBlockedException, RequestCompletedException
    {
        HttpSession session = getSession( request );

        // If the login page has just been produced, then login-in-progress will be set
        // to login-in-progress. This tells the security interceptor to carry
        // on through and display the login page rather than force a recursive call to
        // the login page.
                                                                                                                            
        if (request.getServletRequest().getAttribute( LOGIN_IN_PROGRESS ) == null &&
            request.getServletRequest().getAttribute( LOGIN_ERROR ) == null       )
        {
            // Store the pending request URL into the session.
            // Make sure it hasn't already been set, as it's possible to
            // refresh the login page, which would then cause this to happen.
            if (session != null && session.getAttribute( PENDING_REQUEST_URL ) == null)
            {
                // Only the first protected URL is kept, so reloading the login page does not
                // replace the target with the login page's own URL.
                session.setAttribute( PENDING_REQUEST_URL, request.URL() );
            }

            // Dispatch to the login page.

            // Indicate to the security interceptor that the fact that
            // forward is going to be called as a result of this is okay.

            request.getServletRequest().setAttribute( LOGIN_IN_PROGRESS, LOGIN_IN_PROGRESS );

            RequestDispatcher dispatcher =
                (RequestDispatcher)request.getServletRequest().
                  getRequestDispatcher( m_loginPage );

            if (dispatcher != null)
            {
                try
                {
                    dispatcher.forward( request.getServletRequest(), request.getServletResponse() );
                    // The login page has been sent; the request ends here.
                    throw new RequestCompletedException();
                }
                catch (RequestCompletedException x)
                {
                    // This is rethrown so the general catch below does not turn normal completion
                    // into RequestBlockedException.
                    throw x;
                }
                catch (Exception x)
                {
                    throw new RequestBlockedException(
                        ServletMessages.EXCEPTION_ON_FORWARD_TO_LOGIN_PAGE.
                            getLocalMessage( new Object[] { x } ),
                        x
                                                     );
                }
            }

            // Reached only when no dispatcher is found for m_loginPage.
            throw new RequestBlockedException(
                ServletMessages.DISPATCHER_FOR_LOGIN_PAGE_NOT_FOUND.
                    getLocalMessage( new Object[] { m_loginPage } )
                                             );
        }
        else
        {
            // Set status 200 to send back to client indicating that a forward
            // is being made to the login page.
            ((HttpServletResponse)request.getServletResponse()).setStatus( 200 );
        }
    }

    /**
     * A post to j_security_check is routed to authenticate even when no constraint maps that URL.
     */
    protected boolean specialOperation( URLBindingRequest request )
    {
        // Check if it's a form-based input.

        if (request.URL().indexOf( SECURITY_CHECK ) != -1)
        {
            return true;
        }

        return super.specialOperation( request );
    }

    /**
     * The realm is passed both as realm and as the second argument. The authenticated subject
     * gives the principal, whose credentials are fetched for this ORB. Checked exceptions pass
     * through unchanged.
     */
    protected Credentials authenticate( String username,
                                        String password )
        throws GeneralSecurityException, ProductException
    {
        try
        {
            AuthenticatedParameter authenticatedParameter =
                getSecurityService().authenticate( getRealm(),
                                                   getRealm(),
                                                   new LoginParameterUserIdPassword( username, password ) );
            Subject subject = new Subject();
            authenticatedParameter.configureSubject( subject );
            Principal principal = SubjectUtil.getCurrentPrincipal( subject );
            Credentials credentials =
                getSecurityService().getCredentials( getRealm(), m_perOrbState.getORB(), principal );
            return credentials;
        }
        catch (GeneralSecurityException x)
        {
            throw x;
        }
        catch (ProductException x)
        {
            throw x;
        }
    }


    protected void authorize( URLBindingRequest request,
                              ServerRequestCallback callback,
                              SecurityConstraint constraint )
        throws RequestBlockedException
    {
        // If a forward to the login page is in progress, don't allow ourselves
        // to carry out authorization on it.
        boolean loginInProgress = (request.getServletRequest().getAttribute( LOGIN_IN_PROGRESS ) != null) ||
                                  (request.getServletRequest().getAttribute( LOGIN_ERROR ) != null);
        // The unauthenticated caller must be able to see the login and error pages, so role checks
        // are skipped during those forwards.
        if (!loginInProgress)
        {
            super.authorize(request, callback, constraint);
        }
    }
}
