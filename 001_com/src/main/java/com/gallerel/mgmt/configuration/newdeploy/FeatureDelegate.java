package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.ResourceProvider;

import java.util.Map;

/**
 * Interface to allow a class to be plugged into the deployer
 * configuration processing mechanism that allows a scope to specify a
 * domain feature.
 */
public interface FeatureDelegate {

    /**
     * Method to allow users to configure the deployer.
     * This is invoked by the deployer prior to configuring a
     * scopes DOM Nodes into the domain configuration file for
     * the scope that specifies this optional, plug in.
     * @param deploy_dd The deployment description of the domain.
     * @param environment The deployer properties associated with
     *                    this domain.
     * @param params - the parameters to control this feature
     *                 as specified in the deployment description
     * @param resources - A wrapper for accessing cfg_extn resources
     *                    necessary to this plug point
     * @param log - the log to report to
     */
    void apply_feature(
        DeploymentDescriptor deploy_dd,
        DeployerProperties   environment,
        Map                  params,
        ResourceProvider     resources,
        Log                  log
    );
}
