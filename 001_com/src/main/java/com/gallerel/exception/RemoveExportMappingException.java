/*
 * Error 151 with empty detail; its message is looked up by code.
 */
package com.gallerel.exception;

public class RemoveExportMappingException extends XDIException
{	
    public RemoveExportMappingException()
    {
	super(151);
    }
}
