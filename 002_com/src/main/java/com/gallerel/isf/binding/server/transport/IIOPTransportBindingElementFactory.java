package com.gallerel.isf.binding.server.transport;

import com.gallerel.isf.binding.BindingElementFactory;
import com.gallerel.isfx.common.BindingElement;

import java.util.Map;

/**
* <code>BindingElementFactory</code> interface for creating instances
* of the IIOP <code>TransportBindingElement</code>.
*/
public class IIOPTransportBindingElementFactory
    implements BindingElementFactory {        
    /**
     * Create an binding element instance.
     *
     * @param initProps Initialization properties for the
     *        binding element.
     */
    public BindingElement createBindingElement(Map initProps)
        throws Exception {

        // Create service instance.
        IIOPTransportBindingElementImpl st =
            new IIOPTransportBindingElementImpl(initProps);

        // Each call returns a new IIOP transport element, and any initialization failure in its
        // constructor reaches the caller as an unchecked InitFailure.
        return st;
    }
}
