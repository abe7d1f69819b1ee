/*
 * Error 150 with no detail; its message is looked up from the code.
 */
package com.gallerel.exception;

public class InvalidExportMappingException extends XDIException
{	
    public InvalidExportMappingException()
    {
	super(150);
    }
}
