/*
 * Callback invoked with a Component; may fail by throwing DeployerException.
 */
package com.gallerel.cfg.deploy;

public interface PostComponentDeployHandler {

    public void postComponentDeploy(Component component)
        throws DeployerException;

}
