/*
 * Builds the server request interceptor for one set of effective policies. get_interceptor checks
 * the servlet context policy and returns the dispatcher interceptor unchanged when there are no
 * policies or no login config. Otherwise it resolves the SecurityService from the ORB and fetches
 * the constraint path map registered for the context root in the per-ORB
 * SecurityConstraintsManager. createLoginControlInterceptor then picks a form or basic login
 * interceptor from the auth type, and the two create methods validate the realm and, for form
 * login, the page paths. Bad configuration fails with INV_POLICY; a missing service or map fails
 * with INTERNAL.
 */
package com.gallerel.servlet.security;

import com.gallerel.common.map.PathMap;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.security.SecurityService;
import com.gallerel.servlet.IT_ServletPolicy.AuthType;
import com.gallerel.servlet.IT_ServletPolicy.FormLoginConfig;
import com.gallerel.servlet.IT_ServletPolicy.LoginConfigPolicy;
import com.gallerel.servlet.IT_ServletPolicy.ServletContextPolicy;
import com.gallerel.servlet.msgs.ServletMessages;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.INV_POLICY;
import org.omg.CORBA.LocalObject;

/**
 * A web security interceptor factory
 */
public class WebSecurityServerRequestInterceptorFactory extends LocalObject
    implements ServerRequestInterceptorFactory {

    /**
     * Supplies the ORB used to resolve the SecurityService and the manager that holds the
     * constraint maps.
     */
    protected WebSecurityPerORBState m_perOrbState;


    /**
     * @param perOrbState
     */
    public WebSecurityServerRequestInterceptorFactory(WebSecurityPerORBState perOrbState) {
        m_perOrbState = perOrbState;
    }

    public String toString() {
        return "[WebSecurityServerRequestInterceptorFactory]";
    }

    /**
     * Return the name of this interceptor.
     */
    public String name() {
        return WebSecurityPlugIn.PLUGIN_NAME;
    }

    /**
     * Turn a policy set into an interceptor
     */
    public ServerRequestInterceptor get_interceptor(EffectivePolicySet effective,
                                                    ServerRequestInterceptor servantDispatcherInterceptor) {
        // Checked first because every path either returns this interceptor or passes it on.
        if (servantDispatcherInterceptor == null) throw new BAD_PARAM();
        // if no policies return the interceptor specified.
        if (effective == null) {
            // With no policies at all, no security layer is added to the chain.
            return servantDispatcherInterceptor;
        }

        //
        //  if the servlet context policy is set but the servlet_context_root
        //  is not specified (null) throw INV_POLICY.
        //
        ServletContextPolicy servletContextPolicy = (ServletContextPolicy) effective.get_policy(1230266221);
        // Stays null when there is no servlet context policy; the null is still used as the map
        // key below.
        String contextRoot = null;
        if (servletContextPolicy != null) {

            contextRoot = servletContextPolicy.servlet_context_root();

            if (contextRoot == null) {
                // A context policy without a root is a configuration error.
                throw new INV_POLICY(ServletMessages.INVALID_CONTEXT_NAME.getLocalMessage());
            }
        }

        //
        //  if the login config policy is not set (null) or the authType
        //  is not specified (null).
        //  then return the servant dispatcher.
        //
        LoginConfigPolicy loginConfig =
            (LoginConfigPolicy) effective.get_policy(1230266226);

        // Without a login config or auth type no login interceptor is built, even if constraints
        // are registered for this root.
        if (loginConfig == null || loginConfig.auth_type() == null) {
            return servantDispatcherInterceptor;
        }


        SecurityService securityService = null;

        try {
            // Any failure here is printed and replaced by an INTERNAL with no message; the
            // original exception is not attached.
            securityService = (SecurityService) m_perOrbState.getORB().resolve_initial_references("SecurityService");
        } catch (Exception e) {
            e.printStackTrace();
            throw new INTERNAL();
        }

        PathMap constraintMapper = m_perOrbState.getSecurityConstraintsManager().getConstraintMapper(contextRoot);
        // A root whose constraints were never registered, or were unregistered, cannot be secured,
        // so creation fails rather than passing requests through.
        if (constraintMapper == null) {
            throw new INTERNAL(ServletMessages.NO_SECURITY_CONSTRAINT_MAPPER.getLocalMessage(new Object[] {contextRoot}));
        }

        return createLoginControlInterceptor(securityService,
                                             constraintMapper,
                                             loginConfig,
                                             servantDispatcherInterceptor,
                                             contextRoot);

    }


    /**
     *  Creates the login interceptor for the configured auth type. If there is
     *  no login config the given interceptor is returned; an unsupported auth
     *  type throws INV_POLICY.
     */
    protected ServerRequestInterceptor createLoginControlInterceptor(SecurityService securityService,
                                                                      PathMap securityConstraintPathMap,
                                                                      LoginConfigPolicy loginConfig,
                                                                      ServerRequestInterceptor servantDispatcherInterceptor,
                                                                      String contextRoot) {
        // Repeats the check made in get_interceptor, so a direct call with no login config also
        // returns the given interceptor unchanged.
        if (loginConfig == null || loginConfig.auth_type() == null) {
            return servantDispatcherInterceptor;
        } else if (AuthType.FORM.value() == loginConfig.auth_type().value()) {
            return createFormBasedLoginInterceptor(securityService, securityConstraintPathMap, loginConfig, servantDispatcherInterceptor, contextRoot);
        } else if (AuthType.BASIC.value() == loginConfig.auth_type().value()) {
            return createBasicLoginInterceptor(securityService, securityConstraintPathMap, loginConfig, servantDispatcherInterceptor, contextRoot);
        } else {
           // Any auth type other than FORM or BASIC is rejected, and the message names the context
           // root.
           throw new INV_POLICY(ServletMessages.UNSUPPORTED_LOGIN_TYPE.getLocalMessage(new Object[] {contextRoot}));
        }
    }


    /**
     *  Creates and returns a interceptor to deal with form based login. If the configuration
     *  looks invalid then a CORBA::INV_POLICY exception will be thrown
     */
    protected ServerRequestInterceptor createFormBasedLoginInterceptor(
                                              SecurityService securityService,
                                              PathMap securityConstraintPathMap,
                                              LoginConfigPolicy loginConfig,
                                              ServerRequestInterceptor servantDispatcherInterceptor,
                                              String contextRoot) {
        String realm = loginConfig.realm_name();
        // An empty realm is treated like a missing one; the realm is later passed as both realm
        // arguments to isCallerInRole.
        if (realm == null || realm.equals("")) {
           throw new INV_POLICY(ServletMessages.INVALID_REALM.getLocalMessage(new Object[] {contextRoot}));
        }

        // The checks run in order and the first failure is thrown; for example, a login page of
        // "login.jsp" fails the slash test even if the error page is also missing.
        FormLoginConfig flc = loginConfig.form_login_config();

        if (flc == null) {
            throw new INV_POLICY(ServletMessages.MISSING_FROM_LOGIN_CONFIG.getLocalMessage(new Object[] {contextRoot}));
        }

        if (flc.login_page == null) {
            throw new INV_POLICY(ServletMessages.MISSING_FROM_LOGIN_LOGIN_PAGE.getLocalMessage(new Object[] {contextRoot}));
        }

        // Both pages must be paths starting with "/", such as "/login.jsp".
        if (!flc.login_page.startsWith("/")) {
            throw new INV_POLICY(ServletMessages.LOGIN_PAGE_SHOULD_BEGIN_WITH_SLASH.getLocalMessage(new Object[] {contextRoot}));
        }

        if (flc.error_page == null) {
           throw new INV_POLICY(ServletMessages.MISSING_FROM_LOGIN_ERROR_PAGE.getLocalMessage(new Object[] {contextRoot}));
        }

        if (!flc.error_page.startsWith("/")) {
            throw new INV_POLICY(ServletMessages.ERROR_PAGE_SHOULD_BEGIN_WITH_SLASH.getLocalMessage(new Object[] {contextRoot}));
        }

        // Passes on the validated realm and both page paths along with the dispatcher interceptor.
        return new FormLoginServerRequestInterceptor(m_perOrbState,
                                                     securityService,
                                                     securityConstraintPathMap,
                                                     servantDispatcherInterceptor,
                                                     realm,
                                                     flc.login_page,
                                                     flc.error_page);
    }


    /**
     * Create and return the basic login interceptor
     */
    protected ServerRequestInterceptor createBasicLoginInterceptor(
                                              SecurityService securityService,
                                              PathMap securityConstraintPathMap,
                                              LoginConfigPolicy loginConfig,
                                              ServerRequestInterceptor servantDispatcherInterceptor,
                                              String contextRoot) {
        // Basic login needs only a non-empty realm; there are no pages to check.
        String realm = loginConfig.realm_name();
        if (realm == null || realm.equals("")) {
            throw new INV_POLICY(ServletMessages.INVALID_REALM.getLocalMessage(new Object[] {contextRoot}));
        }

        return new BasicAuthenticationLoginServerRequestInterceptor(m_perOrbState,
                                                                    securityService,
                                                                    securityConstraintPathMap,
                                                                    servantDispatcherInterceptor,
                                                                    realm);
    }

    public WebSecurityPerORBState per_orb_state() {
        return m_perOrbState;
    }

}
