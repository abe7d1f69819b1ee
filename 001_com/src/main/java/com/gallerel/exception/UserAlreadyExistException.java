/*
 * Error type that passes code 31 to DMException's constructor.
 */
package com.gallerel.exception;

import com.gallerel.dm.DMException;

public class UserAlreadyExistException extends DMException
{
    public UserAlreadyExistException()
    {
	super(31);
    }
}
