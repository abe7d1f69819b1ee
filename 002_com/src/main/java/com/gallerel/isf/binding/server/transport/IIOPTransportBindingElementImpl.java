package com.gallerel.isf.binding.server.transport;

import com.gallerel.isf.service.ErrorCodes;
import com.gallerel.isf.service.InitFailure;
import com.gallerel.security.common.transport.TransportInitException;
import com.gallerel.security.transport.iiop.IIOPHandler;

import java.util.Map;
import java.util.Properties;

/**
* <code>IIOPTransportBindingElement</code> implementation
*/
public class IIOPTransportBindingElementImpl
    extends TransportBindingElementBaseImpl {
    /**
     * Constructor.
     *
     * @param initProps Properties to configure the binding element.
     */
    public IIOPTransportBindingElementImpl(Map initProps) {
        // The base constructor runs first, so the error manager is set before the handler is
        // created.
        super(initProps);

        // Get the properties passed to the binding element
        Map cfg = (Map)initProps.get("args");

        // Create an IIOP Transport Handler
        handler = new IIOPHandler();

        // The "args" entry must be a java.util.Properties, or this cast throws ClassCastException.
        // Only TransportInitException is converted to InitFailure here.
        try {

            // Initialize the handler
            handler.initialize((Properties)cfg);
        }
        catch (TransportInitException ex) {
            throw new InitFailure(ErrorCodes.ERR_BINDING_ELEMENT_LOAD_FAILURE,
              "Caught exception during " +
              "IIOPTransportBindingElementImpl initialization: " +
              ex.getMessage());
        }
    }
      
    /**
     * Get the binding element type.
     *
     * @return Binding element type.
     */
    public String getBindingElementType() {
        // This type string is how callers pick out this element, so changing it breaks lookups by
        // type.
        return TransportBindingElementTypes.IT_IIOP;
    }   
}
