/*
 * Crawler error 808, created with an empty detail string.
 */
package com.gallerel.exception;

public class PrintResultsException extends CrawlerException
{
    public PrintResultsException()
    {
	super(808, "");
    }
}
