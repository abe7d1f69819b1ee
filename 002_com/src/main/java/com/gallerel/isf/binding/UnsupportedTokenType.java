/*
 * Raised for unsupported token types; the code and message go to the ISF base exception.
 */
package com.gallerel.isf.binding;

public class UnsupportedTokenType extends com.gallerel.isf.types.Exception
{
	public UnsupportedTokenType( int code, String message )
	{
		super( code, message );
	}
}
