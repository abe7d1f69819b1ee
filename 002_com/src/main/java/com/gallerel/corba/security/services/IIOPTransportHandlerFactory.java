package com.gallerel.corba.security.services;

import com.gallerel.security.common.TransportHandlerFactory;
import com.gallerel.security.common.transport.TransportHandler;
import com.gallerel.security.common.transport.TransportInitException;

import java.util.HashMap;
import java.util.Properties;

import org.omg.CORBA.ORB;

/**
 * Creates IIOP transport handlers, one per security instance URL.
 */
public class IIOPTransportHandlerFactory implements TransportHandlerFactory {

    private ORB orb;
    /**
     * Handlers cached by security instance URL; a missing URL property gives a null key, so all
     * such requests share one handler.
     */
    private HashMap map = null;

    public IIOPTransportHandlerFactory(ORB orb) {
        this.orb = orb;
        map = new HashMap();
    }

    /**
     * Returns the string for the transport type supported by this factory
     * @returns {String} the transport type supported by this factory
     */
    public String getTransportType() {
        return "IIOP/TLS";
    }

    /**
     * Returns the TransportHandler for the given properties
     * @param props {Properties} the properties
     * @returns {TransportHandler} the transport handler
     */
    public TransportHandler create(Properties props) throws TransportInitException {

        String id = props.getProperty("com.gallerel.security.common.securityInstanceURL");

        // A repeat call with the same URL returns the cached handler and ignores the other
        // properties passed in.
        TransportHandler thandler = (TransportHandler)map.get(id);
        if (null != thandler) {
            return thandler;
        }

        // The handler is cached only after construction succeeds, so a TransportInitException
        // leaves no entry and a later call retries.
        IIOPTransportHandler handler = new IIOPTransportHandler(props, orb);
        map.put(id, handler);
        return handler;
    }

}
