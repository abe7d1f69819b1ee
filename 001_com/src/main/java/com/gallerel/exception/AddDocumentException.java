/*
 * Crawler error 812 whose detail joins the document and the reason, e.g. "a.xml: busy".
 */
package com.gallerel.exception;

public class AddDocumentException extends CrawlerException
{
    public AddDocumentException(String doc, String reason)
    {
	super(812, doc + ": " + reason);
    }
}
