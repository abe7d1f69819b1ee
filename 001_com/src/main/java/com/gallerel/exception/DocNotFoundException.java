/*
 * Error 20 with no detail; its message comes from the error-code lookup.
 */
package com.gallerel.exception;

public class DocNotFoundException extends XDIException
{
    public DocNotFoundException()
    {
	super(20);
    }
}
