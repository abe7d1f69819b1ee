/*
 * Post-deployment hook whose only work is calling commitAllStores on the deployer it receives.
 */
package com.gallerel.cfg.deploy;

public class ConfigStoreCompletionHandler implements PostDeployHandler
{
    public ConfigStoreCompletionHandler() {
    }

    public void postDeploy(Deployer deployer) throws DeployerException
    {
        deployer.commitAllStores();
    }
}
