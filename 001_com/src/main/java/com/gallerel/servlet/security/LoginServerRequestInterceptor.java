/*
 * Base interceptor for URL requests in an interceptor chain: invoke works out the resource path,
 * looks up its security constraint, runs the subclass's authenticate and then authorize where
 * needed, and hands the request to the next interceptor. Blocked or already-answered requests are
 * not chained; they end with null outputs and a completed callback. Subclasses supply authenticate
 * and may override specialOperation to flag login requests. authorize reads the principal from the
 * SecurityContext on the request's thread context, so authenticate must run first and leave
 * credentials there.
 */
package com.gallerel.servlet.security;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.map.PathMap;
import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.security.SecurityService;
import com.gallerel.security.simplepropagation.SecurityContext;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.binding.WrappedServletRequestData;
import com.gallerel.servlet.msgs.ServletMessages;
import com.gallerel.servlet.rolemapping.RoleMappingCurrent;

import java.security.GeneralSecurityException;
import java.security.Principal;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;

/**
 * LoginServerRequestInterceptor - The Base class for authentication mechanisms.
 */
public abstract class LoginServerRequestInterceptor
  extends LocalObject
  implements ServerRequestInterceptor
{

    /**
     * Marker role: a constraint whose role set holds only this name lets any authenticated caller
     * through without role checks.
     */
    public static final String NO_AUTHORISATION_ROLE_NAME =
    "IPAS-NO_AUTHORISATION-ROLE-NAME";

    /**
     * Every field is set once by the constructor and shared by all requests passing through this
     * interceptor.
     */
    protected final SecurityService m_securityService;
    protected final ServerRequestInterceptor m_nextInterceptor;
    protected final WebSecurityPerORBState m_perOrbState;
    protected final String m_realm;
    /**
     * Maps resource paths to SecurityConstraint objects through search, which yields null for an
     * unmapped path.
     */
    protected final PathMap m_constraintMapper;

    public LoginServerRequestInterceptor(
        WebSecurityPerORBState perOrbState,
        PathMap constraints,
        ServerRequestInterceptor nextInterceptor,
        SecurityService securityService,
        String realm )
    {
        m_nextInterceptor = nextInterceptor;
        m_perOrbState = perOrbState;
        m_realm = realm;
        m_securityService = securityService;
        m_constraintMapper = constraints;
    }

    /**
     * Returning normally lets the request go on. Throwing RequestBlockedException denies it, and
     * invoke reports it. Throwing RequestCompletedException means the response is already written,
     * and invoke completes the request without reporting.
     */
    protected abstract void authenticate( URLBindingRequest request,
                                          ServerRequestCallback callback )
        throws RequestBlockedException, RequestCompletedException;

    public String name()
    {
        return "it_web_securityLoginServerRequestInterceptor";
    }

    protected PathMap getConstraintMapper()
    {
        return m_constraintMapper;
    }

    /**
     * Defaults to no special operations, so only constrained URLs trigger authentication.
     */
    protected boolean specialOperation( URLBindingRequest data )
    {
        return false;
    }

    /**
     * Joins the servlet path and path info, treating null parts as empty: "/app" and "/x" give
     * "/app/x", and both null give "".
     */
    protected String getResource( URLBindingRequest request )
    {
        String servletPath , pathInfo;
        servletPath = ((HttpServletRequest)request.getServletRequest()).getServletPath();
        pathInfo = ((HttpServletRequest)request.getServletRequest()).getPathInfo();
        StringBuffer buff = new StringBuffer();
        buff.append( servletPath != null ? servletPath : "" );
        buff.append( pathInfo != null ? pathInfo : "" );
        return buff.toString();
    }

    /**
     * Rejects non-URL data. For URL data, every path except chaining onward ends by writing null
     * outputs and completing the callback here.
     */
    public void invoke( ServerRequestData data,
                        ServerRequestCallback callback )
    {
        // If authentication is successful, then we continue down the
        // chain.

        if (data instanceof URLBindingRequest)
        {
            URLBindingRequest request = (URLBindingRequest)data;

            String resource = getResource( request );
            // Looked up before the branch, so both the constrained and unconstrained paths use the
            // same result.
            SecurityConstraint constraint =
                (SecurityConstraint)getConstraintMapper().search( resource );

            try
            {
                try
                {
                    // Checked before the constraint. Even when authenticate returns normally, this
                    // branch does not chain onward: control drops to the null-output completion
                    // below.
                    if (specialOperation( request ))
                    {
                        // A login operation was found - authenticate
                        // prior to giving the operation a chance to perform.
                        authenticate( request, callback );
                    }
                    else if (constraint != null)
                    {
                        // A constraint exists for this URL , do the checks.

                        if (constraint.hasAuthConstraint())
                        {
                            // Authentication must precede authorization, since authorize reads the
                            // principal from the security context that authentication sets up.
                            authenticate( request, callback );
                            authorize( request, callback, constraint );
                        }

                        // At this point, either the request has already been
                        // serviced, or it's an access for an unsecured
                        // resource. Chain onwards, then return.

                        WrappedServletRequestData wrappedRequestData =
                            new WrappedServletRequestData( request,
                                                           callback,
                                                           request.getServletRequest(),
                                                           request.getServletResponse() );
                        // The wrapper serves as both request data and callback for the next
                        // interceptor, carrying the servlet request and response along.
                        next_interceptor().invoke( wrappedRequestData,
                                                   wrappedRequestData );
                        return;
                    }
                    else
                    {
                        // Chain to the next handler
                        next_interceptor().invoke( data, callback );
                        // Then return
                        return;
                    }
                }
                catch (RequestBlockedException x)
                {
                    // Logs the root cause when the exception carries one, otherwise the exception
                    // itself, and then falls through to completion.
                    m_perOrbState.report_message(
                        205,
                        (short) 1,
                        x.toString(),
                        (x.getRootCause() != null) ? x.getRootCause() : x
                                                );

                    // Fall through to "write_outputs()" & "complete()" ...
                }
                catch (RequestCompletedException x)
                {
                    // Fall through to "write_outputs()" & "complete()" ...
                }
                catch (Exception x)
                {
                    // Any other failure, such as a runtime error from a subclass, is logged and
                    // the request is completed rather than chained.
                    m_perOrbState.report_message(
                        205,
                        (short) 1,
                        x.toString(),
                        x
                                                );

                    // Fall through to "write_outputs()" & "complete()" ...
                }

                // Complete the request with no outputs.
                callback.write_outputs( null );
                // The blocked, completed and failed cases all reach this point, so the client gets
                // whatever response the authentication code already wrote.
                callback.complete();
            }
            catch (Throwable ex)
            {
                // Anything thrown above, including by the first write_outputs or complete, is
                // swallowed here and completion is attempted again.
                callback.write_outputs( null );
                callback.complete();
            }
        }
        else
        {
            // Non-URL request data cannot be checked against URL constraints, so it is refused.
            throw new BAD_PARAM();
        }
    }

    public void locate( ServerLocateRequestData data,
                        ServerRequestCallback callback )
    {
        // Locate requests carry no URL to check, so they go straight to the next interceptor.
        m_nextInterceptor.locate( data, callback );
    }


    public ServerRequestInterceptor next_interceptor()
    {
        return m_nextInterceptor;
    }


    protected String getRealm()
    {
        return m_realm;
    }

    protected SecurityService getSecurityService()
    {
        return m_securityService;
    }


    /**
     * Returns normally when the caller holds at least one of the constraint's roles, or when the
     * marker role disables authorization. Otherwise it sets 403 on the response and throws
     * RequestBlockedException.
     */
    protected void authorize( URLBindingRequest request,
                              ServerRequestCallback callback,
                              SecurityConstraint constraint )
        throws RequestBlockedException
    {
        Principal principal = null;
        try
        {
            // Takes the caller's principal from the credentials in the SecurityContext bound to
            // this request's thread context.
            principal =
                (SecurityContext.currentContext( request.thread_context() )).getCredentials().getPrincipal();

            // An empty role set is not the marker case: size 0 is not 1, the loop runs zero times,
            // and the caller is refused with 403.
            Set authConstraints = constraint.getAuthConstraintRoleNames();

            // DO THE AUTHCONSTRAINT TEST
            // If the authConstraint consists of the single role
            // NO_AUTHORISATION_ROLE_NAME then no authorization is
            // required and access is permitted.

            if (authConstraints.size() != 1 ||
                !(((String)authConstraints.iterator().next()).
                    equals(NO_AUTHORISATION_ROLE_NAME)))
            {
                Iterator roleNameListIterator = authConstraints.iterator();

                String currentRole;

                while (roleNameListIterator.hasNext())
                {
                    currentRole = (String)roleNameListIterator.next();

                    // Each declared role is first mapped through RoleMappingCurrent for this
                    // thread context, and the first role the caller holds ends the check
                    // successfully.
                    if (getSecurityService().isCallerInRole( getRealm(),
                                                             getRealm(),
                                                             principal,
                                                             RoleMappingCurrent.mapRole( request.thread_context(), currentRole )))
                    {
                        return;
                    }
                }

                ((HttpServletResponse)request.getServletResponse()).setStatus( HttpServletResponse.SC_FORBIDDEN );
                // The 403 status is set before the throw, so it stays on the response when invoke
                // completes the request with no outputs.
                throw new RequestBlockedException(
                    ServletMessages.CALLER_NOT_IN_ROLES.
                        getLocalMessage( new Object[] { principal } )
                                                 );
            }
        }
        catch (GeneralSecurityException x)
        {
            ((HttpServletResponse)request.getServletResponse()).setStatus( HttpServletResponse.SC_FORBIDDEN );
            // Failures raised by the security service during the role checks are also answered
            // with 403 and turned into a blocked request.
            throw new RequestBlockedException(
                    ServletMessages.EXCEPTION_ON_AUTHORISE.getLocalMessage( new Object[] { x } ),
                    x
                                             );
        }
        catch (ProductException x)
        {
            ((HttpServletResponse)request.getServletResponse()).setStatus( HttpServletResponse.SC_FORBIDDEN );
            throw new RequestBlockedException(
                ServletMessages.EXCEPTION_ON_AUTHORISE.getLocalMessage( new Object[] { x } ),
                    x
                                             );
        }
    }
}
