package com.gallerel.common.util;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * Collects SAX errors. Fatal errors are counted like ordinary errors, and warnings are dropped.
 */
class StackTraceErrorHandler implements ErrorHandler {
	// true if validation within the XMLReader is successful
	protected boolean valid = true;

	// progressively gather error messages in this buffer
	private StringBuffer buffer;

	// try to keep track of the number of errors
	private int numErrors = 0;

	/**
	 * Constructor. Creates the <code>StringBuffer</code> used to
	 * accumulate the error messages.
	 */
	StackTraceErrorHandler() {
		buffer = new StringBuffer();
	}

	// implementation of org.xml.sax.ErrorHandler.error()
	public void error(SAXParseException e) {
		System.out.println("line " + e.getLineNumber() + ": " + e.toString());
		this.valid = false;
		this.numErrors++;
		// A full stack trace, not just the message, is appended for every error without a
		// separator, so the buffer grows quickly.
		this.buffer.append(XmlHelperBase.getStackTraceAsString(e)); // accumulate the error message into the buffer
	}

	// implementation of org.xml.sax.ErrorHandler.fatalError()
	public void fatalError(SAXParseException e) {
		// Delegating marks the document invalid; the exception is not rethrown, so whether parsing
		// continues depends on the parser.
		error(e);
	}

	// implementation of org.xml.sax.ErrorHandler.warning(); warnings are ignored
	public void warning(SAXParseException e) {
	}

	/**
	 * Allows client to know whether validation succeeded or failed.
	 * 
	 * @return true if validation successful, else false
	 */
	boolean isValid() {
		return this.valid;
	}

	/**
	 * Determine how many errors occurred during the validation test.
	 * 
	 * @return number of errors
	 */
	int getTotalErrors() {
		return this.numErrors;
	}

	/**
	 * Get the error messages that resulted from the validation test.
	 * 
	 * @return non-null <code>String</code> containing the accumulated error messages
	 */
	String getErrorMessages() {
		return this.buffer.toString();
	}
}
