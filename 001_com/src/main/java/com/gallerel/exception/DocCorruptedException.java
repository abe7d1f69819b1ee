/*
 * Error 22 with empty detail; its message is fetched by code.
 */
package com.gallerel.exception;

public class DocCorruptedException extends XDIException
{
    public DocCorruptedException()
    {
	super(22);
    }
}
