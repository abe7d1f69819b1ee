/*
 * Crawler error 802. The detail is empty for a null name. Otherwise it is " 's1'" when byName is
 * set and "with id 's1'" when it is not, shown after the message.
 */
package com.gallerel.exception;

public class NoSiteParamException extends CrawlerException
{
    public NoSiteParamException(String siteName, boolean byName)
    {
	super(802, byName ?
	      (siteName == null ? "" 
	       : " '" + siteName + "'") :
	      (siteName == null ? "" 
	       : "with id '" + siteName + "'"));
    }

    public String getMessage()
    {
	return getLocalizedMessage();
    }
}
