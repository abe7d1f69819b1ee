/*
 * Crawler error 805, created with an empty detail string.
 */
package com.gallerel.exception;

public class InvalidCrawlerLoginException extends CrawlerException
{
    public InvalidCrawlerLoginException()
    {
	super(805, "");
    }
}
