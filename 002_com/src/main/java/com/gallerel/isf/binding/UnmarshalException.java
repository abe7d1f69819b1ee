/*
 * An unmarshalling failure; the code and message pass unchanged to the ISF base exception.
 */
package com.gallerel.isf.binding;

public class UnmarshalException extends com.gallerel.isf.types.Exception
{
	public UnmarshalException( int code, String message )
	{
		super( code, message );
	}
}
