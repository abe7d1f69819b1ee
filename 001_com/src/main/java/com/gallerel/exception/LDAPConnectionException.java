/*
 * Error type whose constructor passes code 60 to DMException.
 */
package com.gallerel.exception;

import com.gallerel.dm.DMException;

public class LDAPConnectionException extends DMException
{
    public LDAPConnectionException()
    {
	super(60);
    }
}
