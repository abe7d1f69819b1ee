/*
 * Crawler error 807, constructed with empty detail text.
 */
package com.gallerel.exception;

public class CrawlerParsingException extends CrawlerException
{
    public CrawlerParsingException()
    {
	super(807, "");
    }
}
