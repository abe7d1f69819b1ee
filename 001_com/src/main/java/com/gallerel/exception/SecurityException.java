/*
 * Base for security errors, with default code 900. Its message is the looked-up text, then a
 * space, then the detail. Inside this package the name hides java.lang.SecurityException.
 */
package com.gallerel.exception;

public class SecurityException extends XDIException
{
    public SecurityException()
    {
	super(900);
    }

    public SecurityException(String details)
    {
	super(900, details);
    }

    public SecurityException(int code, String details)
    {
	super(code, details);
    }

    public SecurityException(int code)
    {
	super(code);
    }

    public String getLocalizedMessage()
    {
	String msg = super.getLocalizedMessage();
	return msg + " " + getDetailedMessage();
    }

    public String getMessage()
    {
	return getLocalizedMessage();
    }
}
