/*
 * Collects SAX parse problems so the caller can query them after a parse. error and fatalError
 * record the exception the same way, and warnings are dropped. Each recorded problem clears the
 * validity flag, raises the count, appends a line, column and system-id message to a text buffer,
 * and adds the exception to a list, so the text and array views stay in step.
 */
package com.gallerel.webservices.wsdl.util;

import java.util.ArrayList;

import org.apache.log4j.Category;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

class StackTraceErrorHandler implements ErrorHandler {
    private static Category LOG = Category.getInstance(StackTraceErrorHandler.class.getName());

    protected boolean valid = true;
    private StringBuffer buffer;
    private int numErrors = 0;
    private ArrayList errors = null;

    /**
     * Creates an error handler that can gather parsing 
     * erros.
     */
    StackTraceErrorHandler() {
        buffer = new StringBuffer();
		errors = new ArrayList ();
    }   
    
    public void error(SAXParseException ex) {
        String msg = "\n" + "line " + ex.getLineNumber() + 
                         " column " + ex.getColumnNumber() + 
                         " sid=" + ex.getSystemId() + 
                         ": " + ex.toString();
        if (LOG.isDebugEnabled()) {
            LOG.debug(msg);
        }
        // Nothing in this class sets the flag back to true, so one handler describes one parse.
        valid = false;
        ++numErrors;
        buffer.append(msg);
		errors.add (ex);
    }
    
    public void fatalError(SAXParseException ex) {
        error(ex);
    }
    
    public void warning(SAXParseException ex) {
        // warnings are ignored
    }
    
    boolean isValid () {
        return valid;
    }
    
    int getTotalErrors () {
        return numErrors;
    }
    
    String getErrorMessages () {
        return buffer.toString();
    }

	public SAXParseException[] getErrorMessageArray () {
		if (errors == null) {
			return null;
		}
		else {
			// The sized array holds the exceptions in the order they were reported.
			return ((SAXParseException[]) errors.toArray(new SAXParseException[errors.size()]));
		}
	}
}
