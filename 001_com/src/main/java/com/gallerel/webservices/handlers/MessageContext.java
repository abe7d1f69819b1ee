package com.gallerel.webservices.handlers;

/**
 * What a service sees of the message being processed: the ORB of the container that received it
 * and the attributes the transport put on it (the servlet request under "HTTPREQUEST").
 */
public interface MessageContext {

    /**
     * The ORB of the receiving container, for resolving its initial references such as
     * security_service.
     */
    org.omg.CORBA.ORB getLocalORB();

    Object getAttribute(String name);

    void setAttribute(String name, Object value);
}
