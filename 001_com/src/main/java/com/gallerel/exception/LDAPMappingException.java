/*
 * Error type built with code 90 through DMException's constructor.
 */
package com.gallerel.exception;

import com.gallerel.dm.DMException;

public class LDAPMappingException extends DMException
{
    public LDAPMappingException()
    {
	super(90);
    }
}
