/*
 * A marshalling failure; the code and message pass unchanged to the ISF base exception.
 */
package com.gallerel.isf.binding;

public class MarshalException extends com.gallerel.isf.types.Exception
{
	public MarshalException( int code, String message )
	{
		super( code, message );
	}
}
