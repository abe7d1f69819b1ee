/*
 * Error type that passes code 42 to the DMException constructor.
 */
package com.gallerel.exception;

import com.gallerel.dm.DMException;

public class GroupAlreadyExistException extends DMException
{	
    public GroupAlreadyExistException()
    {
	super(42);
    }
}
