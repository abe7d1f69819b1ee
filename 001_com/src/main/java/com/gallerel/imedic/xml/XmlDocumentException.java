/*
 * Checked exception for XML document failures, carrying a message and, when one exists, the
 * underlying cause.
 */
package com.gallerel.imedic.xml;

import com.gallerel.imedic.exception.MedicException;

public class XmlDocumentException extends MedicException
{
    
    public XmlDocumentException (String message)
    {
        super (message);
    }
    
    public XmlDocumentException (String message, Throwable rootCause)
    {
        super (message, rootCause);
    }
    
    
} // end of class: XmlDocumentException
