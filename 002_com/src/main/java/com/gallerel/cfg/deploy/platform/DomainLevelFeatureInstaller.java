/*
 * After deployment, walks every feature listed in the deployment descriptor and applies each one
 * that has a feature delegate to the deploy node. A feature without a delegate is not fatal: it
 * writes a warning to the deployer's log and the loop moves on. Debug logging mirrors both
 * outcomes.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.Feature;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.FeatureDelegate;
import com.gallerel.cfg.deploy.PostDeployHandler;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Installs domain level features that have been requested in the
 * deployment descriptor.
 * 
 */
public class DomainLevelFeatureInstaller implements PostDeployHandler
{
    private static Logger logger = 
        Logger.getLogger(DomainLevelFeatureInstaller.class.getName());


    /**
     * Applies each requested domain feature through its feature delegate.
     */
    public void postDeploy(Deployer deployer) throws DeployerException
    {
        DeploymentDescriptor dd = 
            deployer.getDeploymentDescriptor();

        if (logger.isDebugEnabled())
        {
            logger.debug("Number of domain features: " + dd.getAllFeatures().size());
        }

        for (Iterator iter = dd.getAllFeatures().iterator(); iter.hasNext();)
        {
            Feature entry = (Feature)iter.next();
            // Delegates are looked up by feature name, and a null result marks the feature as
            // unsupported by this deployer.
            FeatureDelegate delegate = deployer.getFeatureDelegate(entry.getName());

            if (delegate != null)
            { 
                if (logger.isDebugEnabled())
                {
                    logger.debug("Applying domain feature '" + entry.getName() + "'");
                }

                deployer.getLog().log("Applying domain feature '" + entry.getName() + "'");
                // An exception from a delegate ends the loop, so the features after it are not
                // applied.
                delegate.applyFeature(deployer.getDeployNode());
            }
            else
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("Domain feature '" + entry.getName() 
                                    + "' is not supported by this deployer.");
                }

                deployer.getLog().log(
                    "WARNING: request for unsupported '" + entry.getName() + "' domain feature");

            }
        }
    }
}
