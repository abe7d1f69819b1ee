/*
 * Crawler error 809, created with an empty detail string.
 */
package com.gallerel.exception;

public class CrawlerAdminException extends CrawlerException
{
    public CrawlerAdminException()
    {
	super(809, "");
    }
}
