package com.gallerel.webservices.soap.client.chain;

import com.gallerel.webservices.handlers.MessageContext;
import com.gallerel.webservices.handlers.message.MessageHandler;
import com.gallerel.webservices.handlers.message.MessageHandlerException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.soap.SOAPMessage;

/**
 * The handlers a client proxy runs on each request it sends (output) and on each response it
 * receives (input), in the order they were added.
 */
public class ClientChain {

    private final List _output = new ArrayList();
    private final List _input = new ArrayList();

    public void addInputMessageHandler(MessageHandler handler) {
        _input.add(handler);
    }

    public SOAPMessage processOutput(SOAPMessage message, MessageContext context)
        throws MessageHandlerException {
        return run(_output, message, context);
    }

    public SOAPMessage processInput(SOAPMessage message, MessageContext context)
        throws MessageHandlerException {
        return run(_input, message, context);
    }

    /**
     * Each handler gets the message the previous one returned, so it may replace it. An exception
     * stops the chain and skips the remaining handlers. With no handlers the message comes back as
     * given.
     */
    private static SOAPMessage run(List handlers, SOAPMessage message, MessageContext context)
        throws MessageHandlerException {
        for (Iterator it = handlers.iterator(); it.hasNext(); ) {
            message = ((MessageHandler) it.next()).processMessage(message, context);
        }
        return message;
    }
}
