package com.gallerel.corba.security.services;

import com.gallerel.isf.binding.server.transport.TransportBindingElementBaseImpl;
import com.gallerel.isf.service.InitFailure;
import com.gallerel.security.common.transport.TransportInitException;

import java.util.Map;
import java.util.Properties;

import org.omg.CORBA.ORB;

/**
 * Implementation of the internal IIOP TLS transport binding element. Uses the
 * IIOPTransportHandler.
 */
public class InternalIIOPTransportBindingElementImpl extends
        TransportBindingElementBaseImpl
{

    /**
     * Construct a new <code>InternalIIOPTransportBindingElement</code> instance. See JavaDoc for
     * TransportBindingElementBaseImpl for parameter documentation.
     *
     * @param params Map of required and other parameters.
     */
    public InternalIIOPTransportBindingElementImpl(final Map params)
    {
        super(params);

        // The "args" entry must be a Properties instance also holding the ORB under "ORB";
        // otherwise the casts below throw ClassCastException.
        Map args = (Map)params.get("args");

        ORB orb = (ORB)args.get("ORB");
        try
        {
            // create IIOP transport handler
            handler = new IIOPTransportHandler((Properties)args, orb);
        }
        catch (TransportInitException ex)
        {
            // Handler setup failures are rethrown as InitFailure so construction of the binding
            // element fails instead of leaving it without a handler.
            throw new InitFailure(1230241804,
                    "Caught exception during InternalIIOPTransportBindingElementImpl initialization: " +
                    ex.getMessage());
        }

    }

    /**
     * Returns a string representation of the type of the server transport binding. (IT_IIOP_INTERNAL)
     *
     * @return The string IT_IIOP_INTERNAL.
     */
    public String getBindingElementType()
    {
        // Type string identifying this binding element; it must match the type name used in the
        // ISF configuration.
        return "IT_IIOP_INTERNAL";
    }

}
