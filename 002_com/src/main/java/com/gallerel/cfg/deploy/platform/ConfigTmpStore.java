package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.deploy.AbstractConfigStoreImpl;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;

/**
 * Platform deployer implementation of the ConfigStore interface.  
 */
public class ConfigTmpStore extends AbstractConfigStoreImpl
{
    public ConfigTmpStore(Deployer deployer) throws DeployerException
    {
        super(deployer);
    }
    
    /**
     * Commit is deliberately empty, so nothing held in this store is persisted.
     */
    public void commit() throws DeployerException
    {
        // NO-OP. This store's config docs are not written.
    }
};
