/*
 * Unchecked exception the partner states throw when an operation is refused.
 */
package com.gallerel.tp;

public class TPIllegalOperationException 
	extends RuntimeException
{
	TPIllegalOperationException(String message)
	{
		super(message);
	}

}
