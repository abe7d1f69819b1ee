/*
 * Crawler error 803 for a document. The detail is "with name 'd'" or "with id 'd'" depending on
 * the flag, or empty when the name is null.
 */
package com.gallerel.exception;

public class SiteDocumentNotFoundException extends CrawlerException
{
    public SiteDocumentNotFoundException(String docName, boolean byName)
    {
	super(803, byName ?
	      (docName == null ? "" 
	       : "with name '" + docName + "'") :
	      (docName == null ? "" 
	       : "with id '" + docName + "'"));
    }

    public String getMessage()
    {
	return getLocalizedMessage();
    }
}
