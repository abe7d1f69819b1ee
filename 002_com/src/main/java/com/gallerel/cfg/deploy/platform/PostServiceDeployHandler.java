/*
 * Registers deployed components with the deployer's ServiceManager resource. The component named
 * admin becomes the admin service. Any other component is added only if it has an executable path
 * and its mode is deploy.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.deploy.Component;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.PostComponentDeployHandler;

public class PostServiceDeployHandler implements PostComponentDeployHandler {
	public void postComponentDeploy (Component comp) throws DeployerException {
		ServiceManager serviceManager = (ServiceManager) comp.getDeployer ().getResourceManager ("ServiceManager");
		if ("admin".equals (comp.getName ())) {
			serviceManager.setAdminService (comp);
		}
		else if ((comp.getExecutablePath () != null) &&
		    comp.getMode ().equals ("deploy")) {
			serviceManager.addService (comp);
		}
	}
}
