/*
 * A contract for server-side authentication binding elements. authenticate turns a method name and
 * credential data into a Token, getAuthzData produces an authorization Token from the data it is
 * given, and logout takes caller data of unspecified type.
 */
package com.gallerel.isf.binding.server.authn;

import com.gallerel.isf.binding.Token;
import com.gallerel.isf.service.server.AuthenticationFailedException;
import com.gallerel.isf.service.server.UnsupportedAuthnMethodsException;
import com.gallerel.isf.service.server.UnsupportedUserDataException;
import com.gallerel.isfx.common.BindingElement;

/**
 * define an interface that sub classes need to implement 
 *
 */
public interface AuthenticationBindingElement extends BindingElement 
{
	/**
	 * AuthnBindingElementBaseImpl returns null for unknown method names instead of throwing.
	 */
	public Token authenticate( String authenticationMethod, 
				   Object authData )
				   throws UnsupportedAuthnMethodsException,
					  UnsupportedUserDataException,
					  AuthenticationFailedException;

	public Token getAuthzData( Object o ) throws UnsupportedUserDataException;

	public void logout( Object o ) throws UnsupportedUserDataException;
}
