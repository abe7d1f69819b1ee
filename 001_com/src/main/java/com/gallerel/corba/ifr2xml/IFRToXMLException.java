package com.gallerel.corba.ifr2xml;

/**
 * Exception class representing an exception in the process of converting
 * between IFR and XML representations.
 */
public class IFRToXMLException extends Exception
{
    /**
     * Constructor.
     */
    public IFRToXMLException(String msg)
    {
        // Raised for unsupported kinds and for asking the id of a primitive type.
        super(msg);
    }
    
    public IFRToXMLException() {
        super();
    }
}
