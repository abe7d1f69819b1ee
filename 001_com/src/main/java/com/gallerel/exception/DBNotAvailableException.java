/*
 * Unchecked error 110; its message is read from XDIRuntimeException's own code table.
 */
package com.gallerel.exception;

public class DBNotAvailableException extends XDIRuntimeException
{	
    public DBNotAvailableException()
    {
	super(110);
    }
}
