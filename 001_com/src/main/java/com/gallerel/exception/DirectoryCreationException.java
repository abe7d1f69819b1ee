/*
 * Error 156 with empty detail; its message is looked up by code.
 */
package com.gallerel.exception;

public class DirectoryCreationException extends XDIException
{	
    public DirectoryCreationException()
    {
	super(156);
    }
}
