package com.gallerel.isf.binding;

import com.gallerel.isfx.common.BindingElement;

/**
 * defines an interface that any sub class needs to implement in order to
 * provide access to the Token objects.
 *
 */
public interface TokenBindingElement extends BindingElement
{	
	/**
	 * This method unmarshalls the given byte array to an object of
	 * the Token type
	 *
	 * @param token byte array to unmarshall to an authz token object
	 *
	 * @exception UnmarshalException, if the token data cannot be unmarshalled
	 */
	public Token unmarshalToken( byte[] token ) throws UnmarshalException;
	
	
	/**
	 * This method marshalls the given authz token object to a byte array
	 *
	 * @param token authz token object to marshall
	 *
	 * @exception MarshalException, if the authz token object cannot be marshalled
	 */
	public byte[] marshalToken( Token token ) throws MarshalException;
}
