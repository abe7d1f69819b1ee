package com.gallerel.isf.binding.server.authz.rbac;

import com.gallerel.isf.binding.BindingElementFactory;
import com.gallerel.isfx.common.BindingElement;

/**
 * Factory used to create an instance of a file based authorization binding element.
 * The configuration property map is passed to the binding element during creation.
 * 
 * 
 */

public class FileAuthzDecisionBindingElementFactory implements BindingElementFactory
{
	public FileAuthzDecisionBindingElementFactory()
	{
	}

	/**
	 * The whole config map is handed to the element, which passes its "args" entry to the file
	 * adapter.
	 */
	public BindingElement createBindingElement(java.util.Map config_info)
	     throws Exception
	{
		return new FileAuthzDecisionBindingElementImpl( config_info );
	}
}
