/*
 * Installs or removes a component's Windows service during a deployment stage, depending on the
 * stage action: ntInstall or ntUninstall, with any other action ignored. Each path does nothing
 * unless the platform is Windows, the deployment descriptor asks for system services and the
 * component does not start on demand.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.deploy.AbstractStageHandler;
import com.gallerel.cfg.deploy.Component;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.LocalPlatformData;
import com.gallerel.cfg.deploy.Stage;

import org.apache.log4j.Logger;

/**
 * ServiceInstallHandler is used to install/uninstall windows services.
 *
 */

public class ServiceInstallHandler extends AbstractStageHandler {

	static Logger logger = Logger.getLogger(ServiceInstallHandler.class.getName());
	
	public ServiceInstallHandler() {
		super();
	}

	/**
	 * install/uninstall NT services
	 *
	 * @param component com.gallerel.cfg.deploy.Component
	 * @param stage com.gallerel.cfg.deploy.Stage
	 * @throws com.gallerel.cfg.deploy.DeployerException
	 */
	public void processStage(Component component, Stage stage) throws DeployerException {

		String action = stage.getType().getAction();

		if ("ntInstall".equals(action)) 
			installWindowsService(component);
		else if ("ntUninstall".equals(action))
			uninstallWindowsService(component);
	}

	private void installWindowsService(Component component) throws DeployerException { 
     
		// Install is also skipped when the deployer properties request a reprepare.
		if (LocalPlatformData.isWindows()
		   			&& !component.getDeployer().getProperties().reprepare() 
		   			&& component.getDeployer().getDeploymentDescriptor().installSystemServices()
		   			&& !component.startsOnDemand() ) {						
			GenericServer service = new GenericServer(component);
			
			// Install makes two calls on the same GenericServer, first with both flags false and
			// then with both flags true.
			service.installWindowsService(false,false);
			service.installWindowsService(true,true);
		}
	}

	private void uninstallWindowsService (Component component) throws DeployerException { 
     
		// Uninstall runs only when the component's mode is exactly "undeploy", and it makes a
		// single call with the flags false and true.
		if (LocalPlatformData.isWindows()  && component.getMode().equals ("undeploy")
	   			&& component.getDeployer().getDeploymentDescriptor().installSystemServices()
	   			&& !component.startsOnDemand() ) {
			GenericServer service = new GenericServer(component);
			service.installWindowsService(false,true);
		}
	}


}
