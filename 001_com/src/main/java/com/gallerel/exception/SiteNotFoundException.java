/*
 * Crawler error 801. The detail reads "with name 's'" or "with id 's'" depending on byName, and is
 * empty for a null name.
 */
package com.gallerel.exception;

public class SiteNotFoundException extends CrawlerException
{
    public SiteNotFoundException(String siteName, boolean byName)
    {
	super(801, byName ?
	      (siteName == null ? "" 
	       : "with name '" + siteName + "'") :
	      (siteName == null ? "" 
	       : "with id '" + siteName + "'"));
    }
}
