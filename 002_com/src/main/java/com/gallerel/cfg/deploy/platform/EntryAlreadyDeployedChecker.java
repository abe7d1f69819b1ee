package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.dd.Components;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.deploy.Component;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.PreComponentDeployHandler;

import org.apache.log4j.Logger;

/**
 * if a deployed service is specified, this object determines if the service has already been
 * deployed, or if we need to re-prepare a single service or instance. Known components
 * other than init and init_svcs are not deployed again.
 */
public class EntryAlreadyDeployedChecker implements PreComponentDeployHandler
{
    private static Logger logger = 
        Logger.getLogger(EntryAlreadyDeployedChecker.class.getName());

    public boolean preComponentDeploy(Component component)
        throws DeployerException
    {
        boolean doDeploy = true;

        DomainEntry entry = component.getDomainEntry();
        Deployer deployer = component.getDeployer();

        // not an incremental deployment, deploy component.
        if (!deployer.isIncremental())
        {
            // Full deployments deploy everything; the checks below apply only to incremental runs.
            return doDeploy;
        }

        // there is a deployed descriptor, but it does not have
        // any service entries
        if (deployer.getDeployedDescriptor() != null
            && deployer.getDeployedDescriptor().getAllServiceEntries().size() == 0)
        {
            return doDeploy;
        }

        // ok, this is an incremental deploy and we need to see if this component is already deployed or not.
        ServiceManager serviceManager = (ServiceManager)
                component.getDeployer().getResourceManager(
                                    "ServiceManager");

        // always deploy the init and init_svcs components.
        if (entry.isComponent())
        {
            // Components that are neither known nor internal are always deployed.
            if (!Components.isKnownComponent(entry.getName()) 
                && !Components.isInternalComponent(entry.getName()))
            {
                logger.debug("deploying unknown component " + entry.getName());
                return doDeploy;
            }

            if ("init".equals(entry.getName())
                || "init_svcs".equals(entry.getName()))
            {
                logger.debug("deploying component " + entry.getName());
                return doDeploy;
            }

            if ("admin".equals(entry.getName()))
            {
                // An already deployed admin component is still registered with the service manager
                // before being skipped.
                serviceManager.setAdminService(component);
            }

            logger.debug("not deploying component " + entry.getName() + " - already deployed.");
            return !doDeploy;
        }

        // With reprepare, only the service and instance named in the options are deployed;
        // everything else is skipped without registering.
        if (deployer.getProperties().reprepare())
        {
            // if the service is the tagged in the command options, deploy it, otherwise don't
            return entry.getName().equals(deployer.getProperties().service())
                && entry.getInstanceName().equals(deployer.getProperties().instance());
        }

        if (deployer.getProperties().remove())
        {
            // if the service is the tagged in the command options, remove it, otherwise don't
            if (entry.getName().equals(deployer.getProperties().service())
                && entry.getInstanceName().equals(deployer.getProperties().instance()))
            {
                // The matching instance is deployed in undeploy mode; all others are kept by
                // registering them with the service manager.
                component.setMode("undeploy");
                return doDeploy;
            }
            else
            {
                serviceManager.addService(component);
                return !doDeploy;
            }
        }

        // if the service is already deployed, add it to the service manager
        // and skip it; otherwise deploy it.
        if (entry.isService())
        {
            // Assumes a deployed descriptor exists here; a null one throws.
            DomainEntry deployedEntry 
                = deployer.getDeployedDescriptor().getServiceInstance(entry.getName(), entry.getInstanceName()); 

            if (deployedEntry != null)
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("Skipping service " + entry.getName() +"  it is already deployed.");
                }
                serviceManager.addService(component);
                return !doDeploy;
            } 
        }

        return doDeploy;
    }
}
