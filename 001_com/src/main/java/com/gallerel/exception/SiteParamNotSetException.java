/*
 * Crawler error 804, carrying an empty detail string.
 */
package com.gallerel.exception;

public class SiteParamNotSetException extends CrawlerException
{
    public SiteParamNotSetException()
    {
	super(804, "");
    }				
}
