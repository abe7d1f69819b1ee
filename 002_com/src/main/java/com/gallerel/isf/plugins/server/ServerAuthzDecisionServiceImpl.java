/*
 * Makes server-side authorization decisions on top of the shared AuthzDecisionServiceImpl.
 * renderAuthzDecision expects an AuthenticatedPrincipalToken; when its principal carries an SSO
 * token, it authenticates that token again through the owner's AuthenticationService and uses the
 * principal that comes back. It then wraps the principal in a new token and delegates to the
 * binding element named by bindingId. getAuthzPolicyData checks both data arguments for null and
 * for type, looks up the binding element, and asks it for policy data only when it is an
 * ACLPolicyDataProviderBindingElement.
 */
package com.gallerel.isf.plugins.server;

import com.gallerel.isf.binding.AuthzDecisionBindingElement;
import com.gallerel.isf.binding.Token;
import com.gallerel.isf.binding.UnsupportedAuthzData;
import com.gallerel.isf.binding.UnsupportedTokenType;
import com.gallerel.isf.binding.server.authz.rbac.ACLPolicyDataProviderBindingElement;
import com.gallerel.isf.binding.server.authz.rbac.AuthzData;
import com.gallerel.isf.binding.server.authz.rbac.AuthzPolicyData;
import com.gallerel.isf.plugins.AuthzDecisionServiceImpl;
import com.gallerel.isf.service.AuthzDecisionService;
import com.gallerel.isf.service.BadParam;
import com.gallerel.isf.service.ErrorCodes;
import com.gallerel.isf.service.provider.Service;
import com.gallerel.isf.service.server.AuthenticationFailedException;
import com.gallerel.isf.service.server.AuthenticationService;
import com.gallerel.isf.service.server.ServerAuthzDecisionService;
import com.gallerel.isf.types.NotFound;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.RequestData;
import com.gallerel.security.common.UserCredential;

import java.util.Map;

import org.apache.log4j.Category;

/**
 * Server specific implementation of AuthzDecisionService. It has a
 * different implementation of renderAuthzDecision, and also provides an
 * implementation for retriving authorization policy data.
 * 
 */
public class ServerAuthzDecisionServiceImpl
    extends AuthzDecisionServiceImpl
    implements ServerAuthzDecisionService, Service
{

    /**
     * The logger is registered under AuthenticationServiceImpl's name, so this class's messages
     * appear under that category.
     */
    private static Category LOG = Category.getInstance(AuthenticationServiceImpl.class.getName());

    public ServerAuthzDecisionServiceImpl(Map props)
    {
        super( props );
    }

    public int getServiceDeployment()
    {
        return 1;
    }

    public boolean renderAuthzDecision(
        String bindingId, 
        Token token, 
        java.lang.Object authorizationData)
        throws NotFound, BadParam, UnsupportedTokenType, UnsupportedAuthzData
   {
        if ( token == null ) {
            throw m_error_mgr.createException(
                BadParam.class,
                ErrorCodes.ERR_NULL_PARAMETER,
                new Object[]{ "token", "renderAuthzDecision", AuthzDecisionService.class } );
        }

		// A Token of any other implementation fails here with ClassCastException, because only the
		// null check comes before the cast.
		AuthenticatedPrincipal ap = ((AuthenticatedPrincipalToken)token).getAuthenticatedPrincipal();

		String sso_token;
		// A principal without an SSO token string is used as it is; with one, it is replaced by
		// the principal returned from authenticating that string.
		if (null != (sso_token = ap.getToken() ) ) {
			AuthenticatedPrincipalToken auth_prin_token=null;
			AuthenticationService as; 
			RequestData requestData;			
			try {
				as = (AuthenticationService)getOwner().getService( 
					AuthenticationService.SERVICE_TYPE );

				// The SSO string is sent as a UserCredential with a null first RequestData
				// argument and the "it.sso" and "it.raw_token" arguments; getOriginalToken must
				// return an AuthenticatedPrincipalToken or the cast fails.
				requestData = new RequestData( null, new UserCredential( sso_token ) );
				auth_prin_token = (AuthenticatedPrincipalToken) as.authenticate( 
					"it.sso", requestData, "it.raw_token" ).getOriginalToken();
			} catch ( AuthenticationFailedException e ) {
				// An authentication failure is rethrown as a new AuthenticationFailedException
				// that names it.sso and carries the original exception.
				throw m_error_mgr.createException(
                	AuthenticationFailedException.class,
					ErrorCodes.ERR_AUTHENTICATION_FAILED,
					new Object[]{ "it.sso", e } );
			}
			ap = auth_prin_token.getAuthenticatedPrincipal();
		}
        // A new wrapper is built even when ap is unchanged, so the token passed on has a fresh
        // creation time and no domain-realm filter from the caller's token.
        token = new AuthenticatedPrincipalToken(ap);

		// The decision itself comes from the binding element registered for bindingId.
		return getAuthzDecisionBindingElement( bindingId ).renderAuthzDecision(token, authorizationData);
	}


    /**
     * Retrieves authorization policy data from the binding element, if it
     * provides ACL policy data.
     */
    public boolean getAuthzPolicyData(String bindingId, String service_id, java.lang.Object authorizationData, Object policyData )
    throws NotFound, BadParam, UnsupportedAuthzData
    {
        // Both data arguments are checked for null before any type check, so a null gives BadParam
        // rather than UnsupportedAuthzData.
        if (authorizationData == null)
        {
            throw m_error_mgr.createException(
                BadParam.class,
                ErrorCodes.ERR_NULL_PARAMETER,
                new Object[]{ "authz data", "getAuthzPolicyData", ServerAuthzDecisionServiceImpl.class } );
        }
        
		if (policyData == null)
		{
			throw m_error_mgr.createException(
				BadParam.class,
				ErrorCodes.ERR_NULL_PARAMETER,
				new Object[]{ "authz policy data", "getAuthzPolicyData", ServerAuthzDecisionServiceImpl.class } );
		}
		// authorizationData must be an AuthzData and policyData an AuthzPolicyData; each mismatch
		// reports the expected and the actual class names.
		if (!(authorizationData instanceof AuthzData))
		{
			throw m_error_mgr.createException(
				UnsupportedAuthzData.class,
				ErrorCodes.ERR_UNSUPPORTED_AUTHZ_DATA,
				new Object[] 
				{
					AuthzData.class.getName(), 
					authorizationData.getClass().getName(),
					"getAuthzPolicyData"
				}
			);
		}
		else if (!(policyData instanceof AuthzPolicyData)) {
			throw m_error_mgr.createException(
				UnsupportedAuthzData.class,
				ErrorCodes.ERR_UNSUPPORTED_AUTHZ_DATA,
				new Object[] 
				{
					AuthzPolicyData.class.getName(), 
					policyData.getClass().getName(),
					"getAuthzPolicyData"
				}
			);
		}

		AuthzDecisionBindingElement element = getAuthzDecisionBindingElement( bindingId );
		if (element == null)
		{
			throw m_error_mgr.createException(NotFound.class,ErrorCodes.ERR_NO_SUCH_BINDING_ELEMENT,new Object[]{"getAuthzPolicyData"});
		}

		boolean status=false;
    	// An element without ACL policy support is not an error: the call logs at info level and
    	// returns false without passing policyData anywhere.
    	if (element instanceof ACLPolicyDataProviderBindingElement) {
			ACLPolicyDataProviderBindingElement ele = null;
			ele = (ACLPolicyDataProviderBindingElement)element;
			// policyData is handed over as given, and the element's return value becomes this
			// method's result.
			status = ele.getAuthzPolicyData(service_id,authorizationData,policyData);
    	} else {
        	LOG.info("Binding element does not implement ACLPolicyDataProviderBindingElement interface");
    	}

    	return status;
    }
}
