/*
 * Exposes the process factory and feature-delegate registration, both implemented by BaseDeployer.
 */
package com.gallerel.mgmt.configuration.newdeploy;

public interface BaseDeployerControl {
    public ProcessFactory get_process_factory ();
    public FeatureDelegate register_feature_delegate (String feature, FeatureDelegate fd);
}
