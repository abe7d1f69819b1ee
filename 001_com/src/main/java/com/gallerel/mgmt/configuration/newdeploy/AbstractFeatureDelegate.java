package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.ResourceProvider;

import java.util.Map;

/**
 * All
 * {@link com.gallerel.mgmt.configuration.newdeploy.FeatureDelegate}
 * implementations should extend this utility abstract class.
 *
 * <p>On construction, the subclass registers itself (via its id) with the BaseDeployer.
 *
 * <p>The subclass must override
 * {@link FeatureDelegate#apply_feature} to apply its feature to a
 * {@link com.gallerel.cfg.dd.DeploymentDescriptor}.
 *
 */
public abstract class AbstractFeatureDelegate implements FeatureDelegate {

    /**
     * Set before registration, so registration runs only after this field is assigned.
     */
    protected BaseDeployer deployer;
    private   String id;
    
    /**
     * Constructs a new delegate and registers it with the deployer. See 
     * {@link BaseDeployer#register_feature_delegate} for details on the
     * registration process.
     * @param feature See {@link FeatureDelegate#getFeatureId}.
     * @param deployer the {@link BaseDeployer} instance that consults
     * this delegate's {@link #apply_feature} method.
     */
    public AbstractFeatureDelegate(String feature, BaseDeployer deployer) {
        // If deployer is null, the next line throws NullPointerException and no delegate is
        // registered.
        this.deployer = deployer;
        // Registration happens while the subclass constructor is still running, so subclass fields
        // are not yet set when the deployer first holds this object. A later delegate with the
        // same feature id replaces this one in the deployer.
        this.deployer.register_feature_delegate(feature, this);
        // Assigned after registration, so during the register call getFeatureId() still returns
        // null.
        this.id = feature;
    }

    /**
     * Returns the feature identifier this delegate was registered under.
     *
     * @see FeatureDelegate#getFeatureId
     */
    public String getFeatureId() {
        return id;
    }

    public abstract void apply_feature (DeploymentDescriptor dd, 
                                        DeployerProperties properties, 
                                        Map installData, 
                                        ResourceProvider node, 
                                        Log log);
}
