/*
 * Raised for unsupported authorization data; the code and message go to the ISF base exception.
 */
package com.gallerel.isf.binding;

public class UnsupportedAuthzData extends com.gallerel.isf.types.Exception
{
	public UnsupportedAuthzData( int code, String message )
	{
		super( code, message );
	}
}
