package com.gallerel.exception;

/** Error while parsing a document */
public class DocumentParsingException extends XDIException
{
    public DocumentParsingException()
    {
	// Error code 887, which looks up the message text.
	super(887);
    }
}
