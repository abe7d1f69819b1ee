package com.gallerel.isf.binding.server.token;

import com.gallerel.isf.binding.BindingElementFactory;
import com.gallerel.isfx.common.BindingElement;

import java.util.Map;

/**
* <code>BindingElementFactory</code> interface for creating instances
* of the SAML <code>TokenBindingElement</code>.
*/
public class SAMLTokenBindingElementFactory
    implements BindingElementFactory {        
    /**
     * Create an binding element instance.
     *
     * @param initProps Initialization properties for the
     *        binding element.
     */
    public BindingElement createBindingElement(Map initProps)
        throws Exception {
        // Each call returns a new SAML token binding element built from the given properties, and
        // the map goes to its constructor unchanged, so a null map fails there.
        return new SAMLTokenBindingElementImpl(initProps);
    }
}
