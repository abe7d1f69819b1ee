/*
 * Provides v1 authentication on top of the SSOUserAuthManager singleton, which the constructor
 * initialises from the owner's properties. authenticate picks one of three manager calls by method
 * name, wraps the resulting principal in an AuthenticatedPrincipalToken with the request's
 * domain/realm filter, and either returns the raw token or marshals it through the TokenService.
 * issueExternallyAuthenticatedToken follows the same wrap-and-marshal path but always marshals.
 * logout and stop pass straight to the manager and map its AuthManagerException to exceptions
 * built by the error manager.
 */
package com.gallerel.isf.plugins.server.v1;

import com.gallerel.isf.binding.Token;
import com.gallerel.isf.binding.UnsupportedTokenType;
import com.gallerel.isf.plugins.BindingElementManagerServiceBase;
import com.gallerel.isf.plugins.server.AuthenticatedPrincipalToken;
import com.gallerel.isf.plugins.server.ISFServerImpl;
import com.gallerel.isf.service.BadParam;
import com.gallerel.isf.service.ErrorCodes;
import com.gallerel.isf.service.InitFailure;
import com.gallerel.isf.service.TokenService;
import com.gallerel.isf.service.server.AuthenticationFailedException;
import com.gallerel.isf.service.server.AuthenticationService;
import com.gallerel.isf.service.server.ExternalTokenIssuerService;
import com.gallerel.isf.service.server.IssueExternalTokenFailedException;
import com.gallerel.isf.service.server.LogoutFailedException;
import com.gallerel.isf.service.server.MarshaledToken;
import com.gallerel.isf.service.server.UnsupportedAuthnMethodsException;
import com.gallerel.isf.service.server.UnsupportedUserDataException;
import com.gallerel.isf.types.NotFound;
import com.gallerel.security.common.AuthManagerException;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.RequestData;
import com.gallerel.security.common.UserCredential;
import com.gallerel.security.service.InitializationException;
import com.gallerel.security.service.SSOUserAuthManager;

import java.util.Map;
import java.util.Properties;

public class AuthenticationServiceImpl extends BindingElementManagerServiceBase
    implements AuthenticationService, ExternalTokenIssuerService
{

    /**
     * Set from SSOUserAuthManager.instance(), so every instance of this service works on the same
     * manager object.
     */
    private SSOUserAuthManager mgr;
    /**
     * Cached Class references, null until the first use loads them through classForName.
     */
    static Class authenticationBindingElementClass;
    static Class badParamClass;
    static Class authenticationServiceImplClass;
    static Class unsupportedUserDataExceptionClass;
    static Class requestDataClass;
    static Class authenticationFailedExceptionClass;
    static Class issueExternalTokenFailedExceptionClass;
    static Class logoutFailedExceptionClass;
    static Class exceptionClass;

    /**
     * Fails with InitFailure and ERR_SERVICE_LOAD_FAILURE when the manager rejects the properties.
     */
    public AuthenticationServiceImpl(Map config_data)
    {
        super(config_data, authenticationBindingElementClass == null ? (authenticationBindingElementClass = classForName("com.gallerel.isf.binding.server.authn.AuthenticationBindingElement")) : authenticationBindingElementClass);
        mgr = null;
        Map prop_map = getOwner().getProperties();
        Properties props = new Properties();
        // The owner's property map is copied into a Properties object because the manager's init
        // takes Properties.
        props.putAll(prop_map);
        mgr = SSOUserAuthManager.instance();
        try
        {
            mgr.init(props);
        }
        catch(InitializationException ex)
        {
            throw new InitFailure(ErrorCodes.ERR_SERVICE_LOAD_FAILURE, ex.getMessage());
        }
    }

    /**
     * The map is cast to Properties, so a plain Map that is not a Properties instance causes
     * ClassCastException.
     */
    public void initialize(Map map)
        throws InitializationException
    {
        mgr.init((Properties)map);
    }

    public String getServiceType()
    {
        return AuthenticationService.SERVICE_TYPE;
    }

    public MarshaledToken authenticate(String methodUrl, Object user_data, String target_type_uri)
        throws NotFound, BadParam, UnsupportedAuthnMethodsException, UnsupportedTokenType, AuthenticationFailedException
    {
        // The null check must come first because the type check's error arguments call
        // user_data.getClass().
        if(user_data == null) {
            Object args[] = {
                "user data", "authenticate", authenticationServiceImplClass == null ? (authenticationServiceImplClass = classForName("com.gallerel.isf.plugins.server.AuthenticationServiceImpl")) : authenticationServiceImplClass
            };
            throw m_error_mgr.createException(badParamClass == null ? (badParamClass = classForName("com.gallerel.isf.service.BadParam")) : badParamClass, ErrorCodes.ERR_NULL_PARAMETER, args);
        }
        if(!(user_data instanceof RequestData)) {
            // Error arguments: the expected type name, the actual type name, then the method name.
            Object args[] = {
                (requestDataClass == null ? (requestDataClass = classForName("com.gallerel.security.common.RequestData")) : requestDataClass).getName(), user_data.getClass().getName(), "authenticate"
            };
            throw m_error_mgr.createException(unsupportedUserDataExceptionClass == null ? (unsupportedUserDataExceptionClass = classForName("com.gallerel.isf.service.server.UnsupportedUserDataException")) : unsupportedUserDataExceptionClass, ErrorCodes.ERR_UNSUPPORTED_USER_DATA, args);
        }
        RequestData requestData = null;
        UserCredential user_cred = null;
        AuthenticatedPrincipal principal;
        try {
            // For example, "it.sso" reads the credential's auth token and calls authenticateToken,
            // while "it.userpass" passes user ID and password; each branch passes the request's
            // filter.
            if(methodUrl.equals("it.userpass")) {
                requestData = (RequestData)user_data;
                user_cred = requestData.getUserCredential();
                principal = mgr.authenticate(requestData.getFilter(), user_cred.getUserID(), user_cred.getPassword());
            } else if(methodUrl.equals("it.sso")) {
                requestData = (RequestData)user_data;
                user_cred = requestData.getUserCredential();
                principal = mgr.authenticateToken(requestData.getFilter(), user_cred.getAuthToken());
            } else if(methodUrl.equals("it.tls")) {
                requestData = (RequestData)user_data;
                user_cred = requestData.getUserCredential();
                principal = mgr.authenticate(requestData.getFilter(), user_cred.getX509Certificate());
            } else {
                // The catch below takes every Exception, so this one, a NullPointerException from
                // a null methodUrl, and any manager failure all surface as
                // AuthenticationFailedException with the method name and cause as arguments.
                throw new UnsupportedAuthnMethodsException(0, "Unsupported auth method");
            }
        } catch(Exception e) {
            Object args[] = {
                methodUrl, e
            };
            throw m_error_mgr.createException(authenticationFailedExceptionClass == null ? (authenticationFailedExceptionClass = classForName("com.gallerel.isf.service.server.AuthenticationFailedException")) : authenticationFailedExceptionClass, ErrorCodes.ERR_AUTHENTICATION_FAILED, args);
        }
        AuthenticatedPrincipalToken token = new AuthenticatedPrincipalToken(principal);
        // requestData is non-null here, because every path that reaches this line went through one
        // of the three branches that assign it.
        token.setDomainRealmFilter(requestData.getFilter());
        MarshaledToken marshaled_token = null;
        // "it.raw_token" returns the token object unmarshaled; any other URI is handed to the
        // TokenService to marshal into bytes, and a null URI throws NullPointerException outside
        // the try.
        if(target_type_uri.equals("it.raw_token"))
            marshaled_token = new MarshaledToken(token);
        else
        {
            // The token service is taken from this service's owner, unlike
            // issueExternallyAuthenticatedToken, which asks the ISFServerImpl singleton.
            TokenService token_service = (TokenService)getOwner().getService(TokenService.SERVICE_TYPE);
            byte[] kernel_token = token_service.marshalToken(target_type_uri, token);
            marshaled_token = new MarshaledToken(target_type_uri, kernel_token);
        }
        return marshaled_token;
    }

    /**
     * Same null and type checks as authenticate, but the principal comes from the manager's
     * external issue call and there is no raw-token path.
     */
    public MarshaledToken issueExternallyAuthenticatedToken(Object user_data, String target_type_uri)
        throws IssueExternalTokenFailedException, UnsupportedUserDataException
    {
        if(user_data == null) {
            Object args[] = {
                "user data", "issueExternallyAuthenticatedToken", authenticationServiceImplClass == null ? (authenticationServiceImplClass = classForName("com.gallerel.isf.plugins.server.AuthenticationServiceImpl")) : authenticationServiceImplClass
            };
            throw m_error_mgr.createException(badParamClass == null ? (badParamClass = classForName("com.gallerel.isf.service.BadParam")) : badParamClass, ErrorCodes.ERR_NULL_PARAMETER, args);
        }
        if(!(user_data instanceof RequestData)) {
            Object args[] = {
                (requestDataClass == null ? (requestDataClass = classForName("com.gallerel.security.common.RequestData")) : requestDataClass).getName(), user_data.getClass().getName(), "issueExternallyAuthenticatedToken"
            };
            throw m_error_mgr.createException(unsupportedUserDataExceptionClass == null ? (unsupportedUserDataExceptionClass = classForName("com.gallerel.isf.service.server.UnsupportedUserDataException")) : unsupportedUserDataExceptionClass, ErrorCodes.ERR_UNSUPPORTED_USER_DATA, args);
        }
        RequestData requestData = (RequestData)user_data;
        UserCredential user_cred = requestData.getUserCredential();
        // Only AuthManagerException is mapped; other exceptions, such as those from marshaling,
        // propagate unchanged.
        try {
            AuthenticatedPrincipal principal = mgr.issueExternallyAuthenticatedToken(user_cred);
            AuthenticatedPrincipalToken token = new AuthenticatedPrincipalToken(principal);
            token.setDomainRealmFilter(requestData.getFilter());
            ISFServerImpl isf = ISFServerImpl.getInstance();
            TokenService token_service = (TokenService)isf.getService(TokenService.SERVICE_TYPE);
            byte[] kernel_token = token_service.marshalToken(target_type_uri, token);
            return new MarshaledToken(target_type_uri, kernel_token);
        } catch(AuthManagerException ex) {
            // Error arguments: the credential's user ID and the cause.
            Object args[] = {
                user_cred.getUserID(), ex
            };
            throw m_error_mgr.createException(issueExternalTokenFailedExceptionClass == null ? (issueExternalTokenFailedExceptionClass = classForName("com.gallerel.isf.service.server.IssueExternalTokenFailedException")) : issueExternalTokenFailedExceptionClass, 0x49540016, args);
        }
    }

    /**
     * Returns true on success; a failure surfaces only as LogoutFailedException with ERR_LOGOUT,
     * the token's UUID and the cause's message.
     */
    public boolean logout(Token token)
        throws LogoutFailedException
    {
        try {
            mgr.logout(token.getUUID());
            return true;
        } catch(AuthManagerException ex) {
            Object args[] = {
                token.getUUID(), ex.getMessage()
            };
            throw m_error_mgr.createException(logoutFailedExceptionClass == null ? (logoutFailedExceptionClass = classForName("com.gallerel.isf.service.server.LogoutFailedException")) : logoutFailedExceptionClass, ErrorCodes.ERR_LOGOUT, args);
        }
    }

    /**
     * Closes the shared manager, so other instances that use the same singleton lose it as well; a
     * close failure becomes a java.lang.Exception with ERR_SHUTDOWN.
     */
    public void stop() throws Exception {
    	try {
    		mgr.close();
    	} catch(AuthManagerException ex) {
            Object args[] = {
                "AuthenticationService", ex.getMessage()
            };
            throw m_error_mgr.createException(exceptionClass == null ? (exceptionClass = classForName("java.lang.Exception")) : exceptionClass, ErrorCodes.ERR_SHUTDOWN, args);
        }
    }
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError so that the lazy class lookups need
     * no throws clause.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
