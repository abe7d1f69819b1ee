/*
 * A binding failure whose numeric code and message go straight to the ISF base exception.
 */
package com.gallerel.isf.binding;

public class BindFailure extends com.gallerel.isf.types.Exception
{
	public BindFailure( int code, String message )
	{
		super( code, message );
	}
}
