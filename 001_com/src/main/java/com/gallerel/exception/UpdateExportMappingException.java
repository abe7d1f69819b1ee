/*
 * Error 152 with no detail; its message is fetched by that code.
 */
package com.gallerel.exception;

public class UpdateExportMappingException extends XDIException
{	
    public UpdateExportMappingException()
    {
	super(152);
    }
}
