package com.gallerel.cfg.deploy;

/**
 * This is an abstract class that implements FeatureDelegate minimal required
 * functionality
 */

public abstract class AbstractFeatureDelegate
    implements FeatureDelegate
{
    protected Deployer deployer;
    private String id;

    // Constructor

    public AbstractFeatureDelegate(
        String id,
        Deployer deployer)
    {
        this.deployer = deployer;
        // Registers the delegate before the id field is assigned, so a registry that calls back
        // into getFeatureId during registration sees null.
        deployer.registerFeatureDelegate(id, this);
        this.id = id;
    }

    public String getFeatureId()
    {
        return id;
    }

}
