/*
 * Error 153 with no detail; its message is looked up by that code.
 */
package com.gallerel.exception;

public class AddExportMappingException extends XDIException
{	
    public AddExportMappingException()
    {
	super(153);
    }
}
