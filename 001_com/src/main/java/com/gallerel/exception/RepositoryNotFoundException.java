/*
 * Error 1 with empty detail; its message is found from that code.
 */
package com.gallerel.exception;

public class RepositoryNotFoundException extends XDIException
{
    public RepositoryNotFoundException()
    {
	super(1);
    }
}
