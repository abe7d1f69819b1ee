/*
 * Factory that builds a file-backed authentication binding element, handing the whole
 * configuration map to its constructor unchanged.
 */
package com.gallerel.isf.binding.server.authn.file;

import com.gallerel.isf.binding.BindingElementFactory;
import com.gallerel.isfx.common.BindingElement;

public class FileAuthnBindingElementFactory implements BindingElementFactory
{
    public BindingElement createBindingElement(java.util.Map config_info)
         throws Exception
    {
        return new FileAuthnBindingElementImpl( config_info ); 
    }
}
