/*
 * Base for crawler errors, with default code 800. getMessage returns the text for the code, then a
 * space, then the detail.
 */
package com.gallerel.exception;

public class CrawlerException extends XDIException
{
    public CrawlerException()
    {
	super(800);
    }

    public CrawlerException(int errcode, String msg)
    {
	super(errcode, msg);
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
