/*
 * Error 70 with no detail; its message is looked up by code.
 */
package com.gallerel.exception;

public class TPNotFoundException extends XDIException
{
    public TPNotFoundException()
    {
	super(70);
    }
}
