/*
 * Callback given a Component that returns a boolean or throws DeployerException.
 */
package com.gallerel.cfg.deploy;

public interface PreComponentDeployHandler {

    public boolean preComponentDeploy(Component component)
        throws DeployerException;

}
