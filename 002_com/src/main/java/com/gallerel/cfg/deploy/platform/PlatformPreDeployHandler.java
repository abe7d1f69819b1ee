/*
 * Prepares the install before deployment. The platform library path is set from the install on
 * every call, and an incremental deploy stops there. Otherwise, when invob is set, the old domain
 * data log and DB directories are removed, and then the domain data directory is created.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.FileSystemHelper;
import com.gallerel.cfg.deploy.PreDeployHandler;

import org.apache.log4j.Logger;

public final class PlatformPreDeployHandler implements PreDeployHandler {
	private static Logger logger = 
		Logger.getLogger(PlatformPreDeployHandler.class.getName ());

	public boolean preDeploy (Deployer d) throws DeployerException {
		d.getPlatform ().setLibraryPath (d.getInstall ());

		if (d.isIncremental ())
			return true;

		if (d.getProperties ().invob ()) {
			try {
				FileSystemHelper.removeDir (d.getInstall ().getDomainDataLogDir (d.getDeploymentDescriptor ()));
				FileSystemHelper.removeDir (d.getInstall ().getDomainDataDBDir (d.getDeploymentDescriptor ()));
			}
			catch (DeployerException e) {
				// A failed removal is only logged, so directory creation still runs.
				logger.warn (e.getMessage ());
			}
		}
		     
		d.getInstall ().createDomainDataDir (d.getDeploymentDescriptor ());

		return true;
	}
}
