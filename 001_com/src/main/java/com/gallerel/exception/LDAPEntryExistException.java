/*
 * Error type built with code 91 through DMException's constructor.
 */
package com.gallerel.exception;

import com.gallerel.dm.DMException;

public class LDAPEntryExistException extends DMException
{
    public LDAPEntryExistException()
    {
	super(91);
    }
}
