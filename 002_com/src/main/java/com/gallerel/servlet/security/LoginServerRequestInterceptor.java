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

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;

/**
 * Base for login interceptors in the request chain. It authenticates and authorizes URL binding
 * requests, then hands them to the next interceptor. Subclasses supply authenticate, and may
 * override specialOperation.
 */
abstract public class LoginServerRequestInterceptor extends LocalObject implements ServerRequestInterceptor {

    /**
     * A constraint whose only role is this name is authenticated but never checked against a role.
     */
    public static final String NO_AUTHORISATION_ROLE_NAME = "IPAS-NO_AUTHORISATION-ROLE-NAME";

    protected final SecurityService m_securityService;
    protected final ServerRequestInterceptor m_nextInterceptor;
    protected final WebSecurityPerORBState m_perOrbState;
    protected final PathMap m_constraintMapper;
    protected final String m_realm;

    public LoginServerRequestInterceptor(WebSecurityPerORBState perOrbState,
                                         PathMap constraintMapper,
                                         ServerRequestInterceptor nextInterceptor,
                                         SecurityService securityService,
                                         String realm) {
        m_nextInterceptor = nextInterceptor;
        m_perOrbState = perOrbState;
        m_realm = realm;
        m_securityService = securityService;
        m_constraintMapper = constraintMapper;

    }

    /**
     * Authenticates the caller of the request.
     */
    abstract protected void authenticate(URLBindingRequest servletRequestData, ServerRequestCallback callback)
        throws RequestBlockedException, RequestCompletedException;


    public String name() {
        return "it_web_securityLoginServerRequestInterceptor";
    }



    protected PathMap getConstraintMapper() {
        return m_constraintMapper;
    }

    /**
     * If this returns true the interceptor will only call
     * authenticate, rather than check for constraints. It is
     * assumed the server login code will perform authentication
     * and populate the SecurityContext in authenticate.
     */
    protected boolean specialOperation(URLBindingRequest servletContextData) {
        return false;
    }


    /**
     * This method gets the path information from the
     * HTTPRequest, the path infomation is composed of 2 parts
     * the ServletPath and the PathInfo. The PathInfo will
     * only exist if a wildcard mapping exists in the web.xml for
     * the specific servlet that was used to call the request.
     * @param servletContextData
     */
    protected String getResource(URLBindingRequest servletContextData) {
        String part1 = servletContextData.getServletRequest().getServletPath();
        String part2 = servletContextData.getServletRequest().getPathInfo();

        // A null servlet path or path info counts as empty. For example, "/app" with "/x/y" gives
        // "/app/x/y", and "/app" with null gives "/app".
        return (new StringBuffer().append(part1 != null? part1 : "")
                                  .append(part2 != null ? part2 : ""))
                                  .toString();
    }



    /**
     * (non-Javadoc)
     * @see com.gallerel.corba.IT_Binding.ServerRequestInterceptor#invoke(com.gallerel.corba.IT_Binding.ServerRequestData, com.gallerel.corba.IT_Binding.ServerRequestCallback)
     */
    public void invoke(ServerRequestData data, ServerRequestCallback callback) {
        if (data instanceof URLBindingRequest) {
            URLBindingRequest servletRequestData = (URLBindingRequest) data;
            String resource = getResource(servletRequestData);
            // Looked up before the try block, so an exception from search escapes invoke and the
            // finally block's write_outputs and complete are not run.
            SecurityConstraint constraint = (SecurityConstraint) getConstraintMapper().search(resource);


            try {
                //
                //  This method defines two kinds of login interception.
                //
                //  Special operations are always passed to authenticate, without
                //  checking any constraints.
                if (specialOperation(servletRequestData)) {
                    // Special operations skip the constraint lookup result entirely, and they are
                    // not forwarded to the next interceptor here.
                    authenticate(servletRequestData, callback);

                //
                //      Login control for normal operations is based on the URLPatternMatches
                //      if this returns null no constraints so do nothing, if constraint is
                //      not null then there is a constraint for this resource.
                //      The constraint will only be applied if it has an auth constraint.
                //
                } else if (constraint != null) {
                    // When authentication or authorization throws, the wrapping and forwarding
                    // below are skipped and the request is not dispatched.
                    if (constraint.hasAuthConstraint()) {
                        authenticate(servletRequestData, callback);
                        authorize(servletRequestData, callback, constraint);
                    }

                    //
                    //  Wrap the Servlet data in another object, the second part of the
                    //  request chain is to go and complete the operation.
                    //  WrapedServletRequestData.
                    //
                    WrappedServletRequestData wsrd = new WrappedServletRequestData(
                                                              servletRequestData,
                                                              callback,
                                                              servletRequestData.getServletRequest(),
                                                              servletRequestData.getServletResponse());
                    // Only constrained requests are wrapped; the wrapper acts both as the request
                    // data and as the callback for the rest of the chain.
                    next_interceptor().invoke(wsrd, wsrd);

                //
                //  This operation is not constrained by security.
                //
                } else {
                    next_interceptor().invoke(data, callback);
                }

            } catch (RequestBlockedException e) {
                // A blocked request is reported but not rethrown; the finally block still
                // completes the callback.
                m_perOrbState.report_message(205, (short) 1, e.toString(), e.getRootCause() != null ? e.getRootCause() : e);
            } catch (RequestCompletedException e) {
                // the request has been completed, probably a login page has been served.  There
                // are no errors or anything so just let through.
            } catch (Exception e) {
                m_perOrbState.report_message(205, (short) 1, e.toString(), e);
            }
            finally {
                // Runs on every path, including blocked and completed ones, so the callback is
                // always finished exactly here for URL binding requests.
                callback.write_outputs(null);
                callback.complete();
            }
        } else {
            // This interceptor only accepts URL binding requests; any other data type is rejected.
            throw new BAD_PARAM();
        }
    }


    /**
     * (non-Javadoc)
     * @see com.gallerel.corba.IT_Binding.ServerRequestInterceptor#locate(com.gallerel.corba.IT_Binding.ServerLocateRequestData, com.gallerel.corba.IT_Binding.ServerRequestCallback)
     */
    public void locate(ServerLocateRequestData locateData, ServerRequestCallback callback) {
        m_nextInterceptor.locate(locateData, callback);
    }


    /**
     * (non-Javadoc)
     * @see com.gallerel.corba.IT_Binding.ServerRequestInterceptor#next_interceptor()
     */
    public ServerRequestInterceptor next_interceptor() {
        return m_nextInterceptor;
    }



    protected String getRealm() {
        return m_realm;
    }



    protected SecurityService getSecurityService() {
        return m_securityService;
    }



    /**
     * This method checks that the caller on the current thread is in one
     * of the roles of the security constraint.
     * @param servletContextData
     * @throws RequestBlockedException
     */
    protected void authorize(URLBindingRequest servletContextData,
                             ServerRequestCallback callback,
                             SecurityConstraint securityConstraint)
        throws RequestBlockedException {

        SecurityContext resourceContext = null;
        try {
            resourceContext =  SecurityContext.currentContext(servletContextData.thread_context());
            Principal p = resourceContext.getCredentials().getPrincipal();

            //
            //  A security constraint will always have non empty set of role
            //  names. If only one role name exists and it is a no auth constraint
            //  then we can stop. I assume that the SecurityConstraint parser will
            //  ensure that no other roles farious names are added.
            //
            Set auth_constraint_roles = securityConstraint.getAuthConstraintRoleNames();
            // A single-role set holding the no-authorisation name ends the check, so the caller
            // only needs to be authenticated.
            if (auth_constraint_roles.size() ==1 ) {
                Iterator iter = auth_constraint_roles.iterator();
                String role = (String) iter.next();
                if (role.equals(LoginServerRequestInterceptor.NO_AUTHORISATION_ROLE_NAME)) {
                    return;
                }
            }


            // The caller passes on the first role it holds after role mapping. An empty role set
            // matches nothing and ends in 403.
            Iterator authConstraintRolesIter = auth_constraint_roles.iterator();
            while (authConstraintRolesIter.hasNext()) {
                String roleNameToCheck = (String) authConstraintRolesIter.next();

                //
                //  This is not very efficient.
                //
                if (getSecurityService().isCallerInRole(getRealm(),
                                                        getRealm(),
                                                        p, RoleMappingCurrent.mapRole(servletContextData.thread_context(),roleNameToCheck))) {
                    return;
                }
            }

            //
            //  If the principal was not in any of the required roles the
            //  request is forbidden.
            //
            servletContextData.getServletResponse().setStatus(403);
            throw new RequestBlockedException(ServletMessages.CALLER_NOT_IN_ROLES.getLocalMessage(new Object[] {p}));

        } catch (GeneralSecurityException e) {
            servletContextData.getServletResponse().setStatus(403);
            throw new RequestBlockedException(ServletMessages.EXCEPTION_ON_AUTHORISE.getLocalMessage(new Object[] {e}), e);

        } catch (ProductException e) {
            servletContextData.getServletResponse().setStatus(403);
            throw new RequestBlockedException(ServletMessages.EXCEPTION_ON_AUTHORISE.getLocalMessage(new Object[] {e}), e);

        }
    }

}
