/*
 * Error 155 with no detail; its message comes from the code lookup.
 */
package com.gallerel.exception;

public class NoExportDirectoryException extends XDIException
{
    public NoExportDirectoryException()
    {	super(155);
    }
}
