package com.gallerel.webservices.handlers.message;

import com.gallerel.webservices.handlers.HandlerContext;
import com.gallerel.webservices.handlers.MessageContext;

import javax.xml.soap.SOAPMessage;

/**
 * A step of a handler chain: it sees each SOAP message passing that way and returns the message
 * to pass on (the same or another), or throws to stop it.
 */
public interface MessageHandler {

    /**
     * context is null for a handler made by hand, so init must accept null.
     */
    void init(HandlerContext context);

    SOAPMessage processMessage(SOAPMessage message, MessageContext context)
        throws MessageHandlerException;
}
