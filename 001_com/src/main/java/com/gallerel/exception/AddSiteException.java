/*
 * Crawler error 810 with detail "site: reason", shown after the looked-up message.
 */
package com.gallerel.exception;

public class AddSiteException extends CrawlerException
{
    public AddSiteException(String site, String reason)
    {
	super(810, site + ": " + reason);
    }
}
