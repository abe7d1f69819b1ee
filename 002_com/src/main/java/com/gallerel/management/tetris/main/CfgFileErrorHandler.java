/*
 * Handles SAX parser reports: recoverable errors are rethrown so parsing stops and the caller gets
 * the exception, while warnings are printed to standard output and parsing continues.
 */
package com.gallerel.management.tetris.main;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class CfgFileErrorHandler implements ErrorHandler
{
	/**
	 * Package-private, so only classes in this package can create the handler.
	 */
	CfgFileErrorHandler()
	{
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ErrorHandler#error(org.xml.sax.SAXParseException)
	 */
	public void error(SAXParseException exception) throws SAXParseException
	{
		throw exception;
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ErrorHandler#fatalError(org.xml.sax.SAXParseException)
	 */
	public void fatalError(SAXParseException exception) throws SAXException
	{
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.ErrorHandler#warning(org.xml.sax.SAXParseException)
	 */
	public void warning(SAXParseException exception) throws SAXParseException
	{
		// A warning does not stop the parse; the line number and system id point to where it
		// arose.
		System.out.println("** Warning" 
				+ ", line " + exception.getLineNumber()
				+ ", uri " + exception.getSystemId());
		System.out.println("   " + exception.getMessage());
	}

};
