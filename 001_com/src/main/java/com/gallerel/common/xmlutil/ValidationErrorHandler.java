/*
 * Collects each SAX problem into a Vector as a ValidationError with no object and a message of
 * line number plus exception text. The Vector may be shared with the caller.
 */
package com.gallerel.common.xmlutil;

import java.util.Vector;

import org.xml.sax.SAXParseException;

public class ValidationErrorHandler implements BooleanErrorHandler
{
    protected Vector fErrors;
    protected boolean valid;

    public boolean isValid()
    {
        return valid;
    }
    
    public ValidationErrorHandler()
    {
	fErrors = new Vector();
        valid = true;
    }
    
    public ValidationErrorHandler(Vector errors)
    {
        fErrors = errors;
        valid = true;
    }
    
    public void error( SAXParseException ex )
    {
        valid = false;
        fErrors.addElement(new ValidationError(null, ex.getLineNumber() + ": " + ex.toString()));
    }

    public void fatalError( SAXParseException ex )
    {
        error(ex); //same difference for now
    }
    
    public void warning ( SAXParseException ex )
    {
        // Warnings also clear the valid flag, so any report at all fails validation.
        error(ex);  //same difference
    }
}
