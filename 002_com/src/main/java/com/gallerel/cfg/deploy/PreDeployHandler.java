/*
 * Callback given the Deployer that returns a boolean or throws DeployerException.
 */
package com.gallerel.cfg.deploy;

public interface PreDeployHandler {

    public boolean preDeploy(Deployer deployer)
        throws DeployerException;

}
