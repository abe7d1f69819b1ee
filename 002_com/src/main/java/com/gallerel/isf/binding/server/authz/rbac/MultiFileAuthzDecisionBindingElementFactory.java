package com.gallerel.isf.binding.server.authz.rbac;

import com.gallerel.isf.binding.BindingElementFactory;
import com.gallerel.isfx.common.BindingElement;

/**
 * Factory used to create an instance of a multiplexed file based authorization binding element.
 * The configuration property map is passed to the binding element during creation.
 * 
 */

public class MultiFileAuthzDecisionBindingElementFactory implements BindingElementFactory {
    public MultiFileAuthzDecisionBindingElementFactory() {
    }

    /**
     * The whole config map is handed to the element, which passes its "args" entry to the
     * multi-file adapter.
     */
    public BindingElement createBindingElement(java.util.Map config_info)
	    throws Exception {
	return new MultiFileAuthzDecisionBindingElementImpl(config_info);
    }
}
