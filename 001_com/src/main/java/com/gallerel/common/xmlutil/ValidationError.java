/*
 * Pairs an error message with the object it concerns, such as a DOM node or document, or null when
 * none is known.
 */
package com.gallerel.common.xmlutil;

public class ValidationError
{
    protected Object fObject;
    protected String fErrorMessage;

    public ValidationError( Object object, String errorMessage )
    {
        fObject = object;
        fErrorMessage = errorMessage;
    }

    public void setObject( Object object )
    {
        fObject = object;
    }

    public Object getObject()
    {
        return fObject;
    }

    public void setErrorMessage( String errorMessage )
    {
        fErrorMessage = errorMessage;
    }

    public String getErrorMessage()
    {
        return fErrorMessage;
    }

    public String toString()
    {
        // A null message prints as an empty string.
        return( fErrorMessage!=null ? fErrorMessage : "" );
    }
}
