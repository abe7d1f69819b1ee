/*
 * Crawler error 806; the details passed in by the caller follow the looked-up message.
 */
package com.gallerel.exception;

public class SiteResourceAdditionException extends CrawlerException
{
    public SiteResourceAdditionException(String details)
    {
	super(806, details);
    }				
}
