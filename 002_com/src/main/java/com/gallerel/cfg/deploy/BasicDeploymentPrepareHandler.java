package com.gallerel.cfg.deploy;

import java.io.File;

/**
 *  This class performs the deployment prepare work.
 *
 */
public final class BasicDeploymentPrepareHandler
    implements PreDeployHandler
{
    // public interface

    public boolean preDeploy(Deployer deployer)
	throws DeployerException
    {
	// On Windows a system root directory is required unless invob is set, in which case deployment
	// goes on without one.
	if (LocalPlatformData.isWindows()) {
	    if (deployer.getInstall().getSystemRootDir() == null) {
		if (deployer.getProperties().invob()) {
		    // OK, let's hope for the best here...
		} else {
		    throw new DeployerException(DeployerException.NO_SYSROOT);
		}
	    }
	}
	// Incremental runs skip creating the config directory and writing the entity files.
	if (deployer.isIncremental()) {
	    // Can't do anything if we are incremental.
	    return true;
	}
	// Entity files are written only when persistence is on, and only after the config directory
	// has been created to hold them.
	if (deployer.getProperties().persist()) {
	    deployer.getInstall().createConfigDir(deployer.getDeploymentDescriptor());
 	    File entitiesFile = null;
 	    entitiesFile =
 		deployer.getInstall().getDomainEntitiesFile(deployer.getDeploymentDescriptor());
 	    deployer.getEntityAdapter().serialise(entitiesFile.getPath());
 	    entitiesFile =
 		deployer.getInstall().getDomainDynamicEntitiesFile(deployer.getDeploymentDescriptor());
 	    deployer.getDynamicEntityAdapter().serialise(entitiesFile.getPath());
	}
	return true;
    }
}
