/*
 * A base for server authentication binding elements that delegate to an IS2Adapter. The
 * constructor checks the adapter license named by the subclass. initialize, authenticate,
 * getAuthzData and close all call through the protected adapter field, which starts null, so a
 * subclass must assign it before any of them runs. authenticate maps a method name and RequestData
 * credential to an AuthenticatedPrincipalToken, and getAuthzData asks the adapter to add
 * authorization data to a principal. Failures become exceptions built by the optional error
 * manager; without one, some failure paths only log or return null.
 */
package com.gallerel.isf.binding.server.authn;

import com.gallerel.isf.binding.Token;
import com.gallerel.isf.plugins.ErrorManager;
import com.gallerel.isf.plugins.server.AuthenticatedPrincipalToken;
import com.gallerel.isf.service.BadParam;
import com.gallerel.isf.service.ErrorCodes;
import com.gallerel.isf.service.InitFailure;
import com.gallerel.isf.service.server.AuthenticationFailedException;
import com.gallerel.isf.service.server.NoLicenseException;
import com.gallerel.isf.service.server.UnsupportedAuthnMethodsException;
import com.gallerel.isf.service.server.UnsupportedUserDataException;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.InvalidLicenseException;
import com.gallerel.security.common.RequestData;
import com.gallerel.security.common.UserCredential;
import com.gallerel.security.is2adapter.IS2Adapter;
import com.gallerel.security.is2adapter.IS2AdapterException;
import com.gallerel.security.util.LicenseUtil;

import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 *
 * Abstract base class of authn binding elements
 *
 */
public abstract class AuthnBindingElementBaseImpl
	implements AuthenticationBindingElement {

    //
    // Adapter to external authentication authority
    //
    protected IS2Adapter adapter = null;

    //
    // log4j instance
    //
    private static Category LOG  = Category.getInstance(AuthnBindingElementBaseImpl.class.getName());

    /**
     * Optional; when it is null, every throw below that goes through it is skipped.
     */
    protected ErrorManager m_error_mgr = null;

    protected AuthnBindingElementBaseImpl( final Map initMap,
					   final String adapterLicenseType ) {

        m_error_mgr = (ErrorManager)initMap.get( "error_manager" );
	if( null == m_error_mgr ) LOG.info( "No error manager was specified for AuthnBindingElementImpl" );

	try {
	    // The args map must be present, since get is called on it without a null check. Its
	    // license file name is optional, and the default LicenseUtil is used when it is absent.
	    Map args = (Map)initMap.get( "args" );			    	    
	    String licFileName = (String)args.get( "is2.license.filename" );
	    LicenseUtil util = null;
	    if( null != licFileName ) {
		util = new LicenseUtil( licFileName );
	    } else util = new LicenseUtil();
	    if( null != util
		&& false == util.checkAuthnAdapterLicense( adapterLicenseType ) ) {
		// Without an error manager, a failed license check is ignored and construction completes.
		if( null != m_error_mgr )
		    throw m_error_mgr.createException( NoLicenseException.class,
						       1230241817,
						       new Object[] { adapterLicenseType, new Error( "License check returned false" ) } );
	    }
	} catch( InvalidLicenseException ile ) {
	    if( null != m_error_mgr )
		throw m_error_mgr.createException( NoLicenseException.class,
						   1230241817,
						   new Object[] { adapterLicenseType, ile } );
	}
    }

    public String getBindingElementType( ) 
    {
	// Appends the hash code, so a hash of 12345 yields IT_AUTHN12345.
	StringBuffer buff = new StringBuffer( "IT_AUTHN" );
	buff.append( hashCode() );
	return buff.toString();
    }

    public void initialize( final Map properties ) {
	// A null map is logged and skipped, which leaves the adapter uninitialized.
	if( null == properties ) {
	    LOG.error( "Configuration properties is null" );
	    return;
	}
	try {
	    // The map must actually be a Properties instance, or the cast throws ClassCastException;
	    // adapter errors become an InitFailure carrying the adapter's message.
	    adapter.initialize( (Properties)properties );
	} catch( IS2AdapterException iae ) {
	    throw new InitFailure( ErrorCodes.ERR_BINDING_ELEMENT_LOAD_FAILURE, iae.getMessage() );
	}
    }

    public Token authenticate( final String authenticationMethod, 
			       final Object authData ) 
	throws UnsupportedAuthnMethodsException,
	       UnsupportedUserDataException,
	       AuthenticationFailedException 
    {
	// Null data returns null before the method name is read; a null method name would throw
	// NullPointerException at the first equals.
	if( null == authData ) {
	    LOG.error( "User data received is null" );
	    return null;
	}

	AuthenticatedPrincipal principal = null;
	try {
	    if( authenticationMethod.equals( "it.userpass" ) ) {
		RequestData rd = (RequestData)authData;
		UserCredential uc = rd.getUserCredential();
		principal = adapter.authenticate( uc.getUserID(),
						  uc.getPassword() );
	    } else if( authenticationMethod.equals( "it.tls" ) ) {
		RequestData rd = (RequestData)authData;
		UserCredential uc = rd.getUserCredential();
		principal = adapter.authenticate( uc.getX509Certificate() );		
	    } else {
		// Unknown method names return null rather than an exception.
		return null;
	    }
	} catch ( Exception e ) {
	    // Any failure in the try block is logged here, including a ClassCastException when
	    // authData is not RequestData. Without an error manager, principal stays null and the
	    // check below throws a plain AuthenticationFailedException.
	    LOG.error( "Authentication failed because of exception: " + e.getMessage() );
	    if( null != m_error_mgr )
		throw m_error_mgr.createException( AuthenticationFailedException.class,
						   ErrorCodes.ERR_AUTHENTICATION_FAILED,
						   new Object[] { e } );		
	}
		
	if( null == principal ) {
	    if( null != m_error_mgr )
		throw m_error_mgr.createException( AuthenticationFailedException.class,
						   ErrorCodes.ERR_AUTHENTICATION_FAILED,
						   new Object[] { new Error( "AuthenticatedPrincipal is null" ) } );		
	    else throw new AuthenticationFailedException( ErrorCodes.ERR_AUTHENTICATION_FAILED, "authentication failed" );
	}

	return new AuthenticatedPrincipalToken(principal);
    }

    public Token getAuthzData( final Object authData ) 
	throws UnsupportedUserDataException 
    {
	// instanceof is false for null, so null and every object that is not a principal return null
	// here.
	if( !( authData instanceof AuthenticatedPrincipal )  ) 
	    return null;

	if( null == authData ) {
	    LOG.error( "User data object received in getAuthzData is null" );
	    if( null != m_error_mgr )
		throw m_error_mgr.createException( BadParam.class,
						   ErrorCodes.ERR_NULL_PARAMETER,
						   new Object [] { "user data", "getAuthzData", AuthnBindingElementBaseImpl.class } );		
	    return null;
	}

	if( authData instanceof AuthenticatedPrincipal ) {
	    AuthenticatedPrincipal principal = (AuthenticatedPrincipal)authData;

	    try {
		// The adapter returns the principal with authorization data added, and it is wrapped in a
		// fresh token.
		principal = adapter.getAuthorizationInfo( principal );
		return new AuthenticatedPrincipalToken(principal);
	    } catch( IS2AdapterException iae ) {
		LOG.error( "Authorization data could not be retrieved: " + iae.getMessage() );
		// Without an error manager, an adapter failure only logs and returns null.
		if( null != m_error_mgr )
		    throw m_error_mgr.createException( AuthenticationFailedException.class,
						       ErrorCodes.ERR_UNABLE_RETRIEVE_AUTHZ_DATA,
						       new Object [] { principal.getUserID() } );		
		return null;
	    }
	}
	
	LOG.error( "User data object received in getAuthzData has wrong object type" );
	if( null != m_error_mgr )
	    throw m_error_mgr.createException( UnsupportedUserDataException.class,
					       ErrorCodes.ERR_UNSUPPORTED_USER_DATA,
					       new Object[] { AuthenticatedPrincipal.class.getName(), authData.getClass().getName(), "getAuthzData" } );
	return null;
    }
    
    /**
     * Does nothing with any data, so it never throws.
     */
    public void logout( final Object authData ) throws UnsupportedUserDataException
    {}

    public void close() throws Exception {
	adapter.close();
    }

}
