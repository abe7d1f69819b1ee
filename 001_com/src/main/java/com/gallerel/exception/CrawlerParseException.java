/*
 * Crawler error 807, created with an empty detail string.
 */
package com.gallerel.exception;

public class CrawlerParseException extends CrawlerException
{
    public CrawlerParseException()
    {
	super(807, "");
    }
}
