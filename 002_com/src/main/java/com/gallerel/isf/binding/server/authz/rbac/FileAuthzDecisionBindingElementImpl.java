/*
 * Authorization decision element whose decisions come from a DemoFileAzAdapter, initialized from
 * the "args" entry of the configuration.
 */
package com.gallerel.isf.binding.server.authz.rbac;

import com.gallerel.isf.service.ErrorCodes;
import com.gallerel.isf.service.InitFailure;
import com.gallerel.security.is2AzAdapter.file.DemoFileAzAdapter;

import java.util.Map;
import java.util.Properties;

/**
 * Implementation of the AuthzDecisionBindingElement interface backed by the
 * DemoFileAzAdapter.
 *
 */

public class FileAuthzDecisionBindingElementImpl extends AuthzDecisionBindingElementBaseImpl {
    public FileAuthzDecisionBindingElementImpl(java.util.Map config) {
        super(config);

        Map adapter_args = (Map)config.get("args");

		adapter = new DemoFileAzAdapter();
		try {
		    // The cast sits inside the try, so an "args" value that is not a Properties is
		    // reported, like any initialization error, as an InitFailure with the load-failure
		    // code.
		    adapter.initialize((Properties)adapter_args);
		}
		catch (Exception ex) {
		    LOG.debug("Caught exception: " + ex.getMessage());
		    throw new InitFailure(ErrorCodes.ERR_BINDING_ELEMENT_LOAD_FAILURE, "Caught exception during FileAuthzDecisionBindingElementImpl initialization: " + ex.getMessage());
		}
    }
}
