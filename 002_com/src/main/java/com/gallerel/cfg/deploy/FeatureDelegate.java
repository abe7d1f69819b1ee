package com.gallerel.cfg.deploy;

import com.gallerel.cfg.dd.ResourceProvider;

/**
 * Interface which must be implemented by Feature activities
 * that can be applied by the Deployer.
 */
public interface FeatureDelegate
{
    /**
     * Apply the specified feature for the purposes of deployment.
     */
    public void applyFeature(ResourceProvider resourceProvider);
}
