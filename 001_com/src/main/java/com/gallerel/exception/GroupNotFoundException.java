/*
 * Error 40 with empty detail; its message is looked up by code.
 */
package com.gallerel.exception;

public class GroupNotFoundException extends XDIException
{
    public GroupNotFoundException()
    {
	super(40);
    }
}
