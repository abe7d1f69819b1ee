/*
 * Error 157 with no detail; its message text comes from the code lookup.
 */
package com.gallerel.exception;

public class CreateExportFileException extends XDIException
{	
    public CreateExportFileException()
    {
	super(157);
    }
}
