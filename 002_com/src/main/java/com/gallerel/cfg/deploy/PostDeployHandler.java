/*
 * Callback invoked with the Deployer; may fail by throwing DeployerException.
 */
package com.gallerel.cfg.deploy;

public interface PostDeployHandler {

    public void postDeploy(Deployer deployer)
        throws DeployerException;

}
