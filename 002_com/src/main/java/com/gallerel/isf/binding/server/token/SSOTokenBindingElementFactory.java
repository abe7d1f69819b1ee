package com.gallerel.isf.binding.server.token;

import com.gallerel.isf.binding.BindingElementFactory;
import com.gallerel.isfx.common.BindingElement;

import java.util.Map;

/**
* <code>BindingElementFactory</code> interface for creating instances
* of the SSO <code>TokenBindingElement</code>.
*/
public class SSOTokenBindingElementFactory
    implements BindingElementFactory {        
    /**
     * Create an binding element instance.
     *
     * @param initProps Map containing binding element
     *        initialization properties
     * @return initialized instance of <code>SSOTokenBindingElementImpl</code>
     */
    public BindingElement createBindingElement(Map initProps)
        throws Exception {
        // Each call returns a new SSO token binding element configured from the given properties.
        return new SSOTokenBindingElementImpl(initProps);
    }
}
