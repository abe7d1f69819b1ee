/*
 * Error type whose only constructor passes code 50 to DMException.
 */
package com.gallerel.exception;

import com.gallerel.dm.DMException;

public class AccessDeniedException extends DMException
{	
    public AccessDeniedException()
    {
	super(50);
    }
}
