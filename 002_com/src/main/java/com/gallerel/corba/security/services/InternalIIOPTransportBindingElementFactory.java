package com.gallerel.corba.security.services;

import com.gallerel.isf.binding.BindingElementFactory;
import com.gallerel.isfx.common.BindingElement;

import java.util.Map;

/**
 * Interface to create the internal IIOP TLS transport binding element.
 */
public class InternalIIOPTransportBindingElementFactory implements BindingElementFactory
{

    /**
     * Creates a BindingElement corresponding to the given
     * encoded properties which came from an ISF configuration.
     * @param encodedBeanConfig Encoded binding element configuration
     * @return The corresponding BindingElement.
     */
    public BindingElement createBindingElement(Map encodedBeanConfig) throws Exception
    {
        // create transport binding element
        return new InternalIIOPTransportBindingElementImpl(encodedBeanConfig);
    }

}
