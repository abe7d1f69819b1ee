/*
 * Error type that passes code 30 to the DMException constructor.
 */
package com.gallerel.exception;

import com.gallerel.dm.DMException;

public class UserNotFoundException extends DMException
{
    public UserNotFoundException()
    {
	super(30);
    }
}
