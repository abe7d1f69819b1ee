/*
 * Error 23; getMessage returns the text stored under the key "23".
 */
package com.gallerel.exception;

public class DocCheckedOutException extends XDIException
{
    public DocCheckedOutException()
    {
	super(23);
    }
}
