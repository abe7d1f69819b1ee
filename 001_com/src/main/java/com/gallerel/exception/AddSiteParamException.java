/*
 * Crawler error 811 whose detail is built as "param: reason".
 */
package com.gallerel.exception;

public class AddSiteParamException extends CrawlerException
{
    public AddSiteParamException(String param, String reason)
    {
	super(811, param + ": " + reason);
    }
}
