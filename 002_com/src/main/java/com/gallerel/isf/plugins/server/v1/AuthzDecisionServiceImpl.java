/*
 * Answers authorization questions for the server by checking and casting generic token and data
 * arguments, then passing them to a LocalAuthorizationService. The constructor sets that service
 * up from the owner's properties, and stop closes it. renderAuthzDecision and getAuthzPolicyData
 * use the service between those two points. Bad arguments are raised through the inherited error
 * manager as typed exceptions. An AuthorizationServiceException during a decision or a policy
 * lookup is only logged, and the method reports false.
 */
package com.gallerel.isf.plugins.server.v1;

import com.gallerel.isf.binding.AuthzDecisionBindingElement;
import com.gallerel.isf.binding.Token;
import com.gallerel.isf.binding.UnsupportedAuthzData;
import com.gallerel.isf.binding.UnsupportedTokenType;
import com.gallerel.isf.binding.server.authz.rbac.AuthzData;
import com.gallerel.isf.binding.server.authz.rbac.AuthzPolicyData;
import com.gallerel.isf.plugins.BindingElementManagerServiceBase;
import com.gallerel.isf.plugins.server.AuthenticatedPrincipalToken;
import com.gallerel.isf.plugins.server.ServerAuthzDecisionServiceImpl;
import com.gallerel.isf.service.AuthzDecisionService;
import com.gallerel.isf.service.BadParam;
import com.gallerel.isf.service.ErrorCodes;
import com.gallerel.isf.service.InitFailure;
import com.gallerel.isf.service.server.AuthenticationFailedException;
import com.gallerel.isf.service.server.AuthenticationService;
import com.gallerel.isf.service.server.ServerAuthzDecisionService;
import com.gallerel.isf.service.server.ServerService;
import com.gallerel.isf.types.NotFound;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.AuthorizationServiceException;
import com.gallerel.security.common.RequestData;
import com.gallerel.security.common.UserCredential;
import com.gallerel.security.service.LocalAuthorizationService;

import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Category;

class AuthzDecisionServiceImpl extends BindingElementManagerServiceBase
    implements ServerAuthzDecisionService, ServerService
{
    /**
     * Set once in the constructor and used by both query methods and by stop.
     */
    private LocalAuthorizationService m_authz_service = null;
    /**
     * Used only to log AuthorizationServiceException messages that the query methods swallow.
     */
    private static Category LOG = Category.getInstance(AuthzDecisionServiceImpl.class.getName());

    /**
     * Construction fails with InitFailure if the authorization service cannot be initialized, so
     * no instance exists without a working m_authz_service.
     */
    AuthzDecisionServiceImpl(Map params)
    {
        super(params, AuthzDecisionBindingElement.class);

        // init takes a Properties object, so the owner's properties are copied into a new one.
        Properties props = new Properties();
        props.putAll(getOwner().getProperties());

        m_authz_service = LocalAuthorizationService.instance();
        try {
            // Any exception here is wrapped in InitFailure with ERR_SERVICE_LOAD_FAILURE, and only
            // its message is kept.
            m_authz_service.init(props, null);
        } catch (Exception ex) {
            throw new InitFailure(ErrorCodes.ERR_SERVICE_LOAD_FAILURE, ex.getMessage());
        }
    }

    public final String getServiceType()
    {
        return AuthzDecisionService.SERVICE_TYPE;
    }

    public final int getServiceDeployment()
    {
        return 1;
    }

    /**
     * Returns true only when the authorization service allows the principal to perform the action
     * in the requested realms and application. It returns false both when access is denied and
     * when the service throws.
     */
    public final boolean renderAuthzDecision(String operationName,
                                             Token token,
                                             Object authz_data)
        throws NotFound, BadParam,
               UnsupportedTokenType, UnsupportedAuthzData
    {
        String method = "renderAuthzDecision";

        // authz_data is checked before token, so if both are null the error names authz_data.
        if (authz_data == null)
            throw m_error_mgr.createException
                (BadParam.class, ErrorCodes.ERR_NULL_PARAMETER,
                 new Object[] { "authz_data", method,
                                AuthzDecisionService.class });

        if (token == null)
            throw m_error_mgr.createException
                (BadParam.class, ErrorCodes.ERR_NULL_PARAMETER,
                 new Object[] { "token", method,
                                AuthzDecisionService.class });

        if (!(authz_data instanceof AuthzData))
            throw m_error_mgr.createException
                (UnsupportedAuthzData.class, ErrorCodes.ERR_UNSUPPORTED_AUTHZ_DATA,
                 new Object[] { AuthzData.class.getName(),
                                authz_data.getClass().getName(), method });

        if (!(token instanceof AuthenticatedPrincipalToken))
            throw m_error_mgr.createException
                (UnsupportedAuthzData.class, ErrorCodes.ERR_UNSUPPORTED_AUTHZ_DATA,
                 new Object[] { AuthenticatedPrincipalToken.class.getName(),
                                token.getClass().getName(), method });

        // The token passed the type check above, so this cast cannot fail. The principal it holds
        // must still be non-null.
        AuthenticatedPrincipal pal =
            ((AuthenticatedPrincipalToken)token).getAuthenticatedPrincipal();
        if (pal == null)
            throw m_error_mgr.createException
                (BadParam.class, ErrorCodes.ERR_NULL_PARAMETER,
                 new Object[] { "AuthenticatedPrincipal", method,
                                AuthzDecisionService.class });

        // If it is a token, try to extract the principal.
        //
        try {
            // A principal that carries a token is swapped for a different one. The token is
            // wrapped in a UserCredential and authenticated through the owner's
            // AuthenticationService using the fixed "it.sso" and "it.raw_token" arguments. The
            // principal inside the resulting original token is then used for the decision.
            if (pal.getToken() != null) {
                pal = ((AuthenticatedPrincipalToken)
                       ((AuthenticationService)
                        getOwner().getService
                            (AuthenticationService.SERVICE_TYPE)).authenticate
                                ("it.sso",
                                 new RequestData
                                     (null, new UserCredential(pal.getToken())),
                                 "it.raw_token").getOriginalToken())
                        .getAuthenticatedPrincipal();
            }
        } catch (AuthenticationFailedException ex) {
            // An authentication failure is rethrown through the error manager under
            // ERR_AUTHENTICATION_FAILED, with "it.sso" and the original exception as arguments.
            throw m_error_mgr.createException
                (AuthenticationFailedException.class, ErrorCodes.ERR_AUTHENTICATION_FAILED,
                 new Object[] { "it.sso", ex });
        }

        AuthzData data = (AuthzData)authz_data;
        // Stays false if isAllowedToDoAs throws.
        boolean status = false;

        try {
            status =
                m_authz_service.isAllowedToDoAs(pal, data.getRealms(),
                                                data.getAction(), data.getApplication());
        } catch (AuthorizationServiceException ex) {
            // The exception is not rethrown, so a caller cannot tell a service error from a
            // denial.
            LOG.error("Authorization failed with exception: " + ex.getMessage());
        }

        return status;
    }

    /**
     * Fills pdata with the ACL data and its DTD for the named policy, and returns the status
     * reported by get_acl_policy_data. If that call throws, pdata is left unchanged and false is
     * returned.
     */
    public boolean getAuthzPolicyData(String operationName,
                                      String policyName,
                                      Object authz_data,
                                      Object authz_policy_data)
        throws NotFound, BadParam, UnsupportedAuthzData
    {
        String method = "getAuthzPolicyData";

        if (authz_data == null)
            throw m_error_mgr.createException
                (BadParam.class, ErrorCodes.ERR_NULL_PARAMETER,
                 new Object[] { "authz data", method,
                                ServerAuthzDecisionServiceImpl.class });

        if (authz_policy_data == null)
            throw m_error_mgr.createException
                (BadParam.class, ErrorCodes.ERR_NULL_PARAMETER,
                 new Object[] { "authz policy data", method,
                                ServerAuthzDecisionServiceImpl.class });

        if (!(authz_data instanceof AuthzData))
            throw m_error_mgr.createException
                (UnsupportedAuthzData.class, ErrorCodes.ERR_UNSUPPORTED_AUTHZ_DATA,
                 new Object[] { AuthzData.class.getName(),
                                authz_data.getClass().getName(), method });

        if (!(authz_policy_data instanceof AuthzPolicyData))
            throw m_error_mgr.createException
                (UnsupportedAuthzData.class, ErrorCodes.ERR_UNSUPPORTED_AUTHZ_DATA,
                 new Object[] { AuthzPolicyData.class.getName(),
                                authz_policy_data.getClass().getName(), method });

        AuthzData data = (AuthzData)authz_data;
        AuthzPolicyData pdata = (AuthzPolicyData)authz_policy_data;
        boolean status = false;

        try {
            StringBuffer acl_data = new StringBuffer();
            StringBuffer acl_dtd  = new StringBuffer();
            String action = null;
            // With no action set, a null action name is passed on rather than raising an error.
            if (data.getAction() != null)
                action = data.getAction().getActionName();

            // acl_data and acl_dtd are output buffers that the service fills in.
            status =
                m_authz_service.get_acl_policy_data(policyName,
                                                    data.getApplicationID(),
                                                    data.getInterfaceName(),
                                                    action, acl_data, acl_dtd);
            // The buffers are handed to pdata whenever the lookup returns normally, whatever
            // status it reported.
            if (acl_data != null) {
                pdata.setACLData(acl_data);
                pdata.setACLDTD(acl_dtd);
            }
        } catch (AuthorizationServiceException ex) {
            // Logged and swallowed in the same way as in renderAuthzDecision.
            LOG.error("Authorization failed with exception: " + ex.getMessage());
        }

        return status;
    }

    /**
     * Closes the authorization service. A close failure is turned into a plain Exception with
     * ERR_SHUTDOWN, naming "AuthorizationService" and the cause's message.
     */
    public void stop() throws Exception
    {
        try {
            m_authz_service.close();
        } catch (AuthorizationServiceException ex) {
            throw m_error_mgr.createException
                (Exception.class, ErrorCodes.ERR_SHUTDOWN,
                 new Object[] {"AuthorizationService", ex.getMessage()});
        }
    }
}
