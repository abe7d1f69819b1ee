/*
 * Error type that hands code 43 to DMException's constructor.
 */
package com.gallerel.exception;

import com.gallerel.dm.DMException;

public class GroupDependencyException extends DMException
{
    public GroupDependencyException()
    {
	super(43);
    }
}
