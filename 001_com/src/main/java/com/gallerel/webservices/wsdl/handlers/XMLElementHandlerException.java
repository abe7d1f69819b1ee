/*
 * Handler error whose message is prefixed with the reporting handler's class name, or
 * "<unknown-handler>" when none is given; getMessage returns that prefixed text.
 */
package com.gallerel.webservices.wsdl.handlers;

public class XMLElementHandlerException extends Exception
{
    String _more_info;

    public XMLElementHandlerException( XMLElementHandler handler, String message)
    {
        if ( handler == null)
            _more_info = new String( "<unknown-handler> : ")
                + message;
        else
            _more_info = new String( handler.getClass().getName())
                + " : "
                + message;
    }

    public String getMessage()
    {
        return _more_info;
    }
}
