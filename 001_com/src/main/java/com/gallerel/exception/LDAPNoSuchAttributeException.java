/*
 * Error type that gives code 92 to DMException's constructor.
 */
package com.gallerel.exception;

import com.gallerel.dm.DMException;

public class LDAPNoSuchAttributeException extends DMException
{
    public LDAPNoSuchAttributeException()
    {
	super(92);
    }
}
