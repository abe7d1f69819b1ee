package com.gallerel.corba.trading.console.util;

/**
    A property value typed by the user does not fit the property's type.
 */
public class ParseException extends Exception
{
    /**
     * The message is the text shown to the user, taken from AppStandards.
     */
    public ParseException(String message)
    {
        super(message);
    }
}
