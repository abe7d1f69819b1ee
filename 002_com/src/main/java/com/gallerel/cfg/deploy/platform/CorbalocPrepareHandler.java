/*
 * Prepares corbaloc-based IORs as a variant of the service prepare handler. performChecks turns
 * away entries that needsToPrepare reports true for and requires an ORB name. prepare then builds
 * the corbalocs and adds the prepared IORs to the stores.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.deploy.Component;
import com.gallerel.cfg.deploy.DeployerException;

import org.apache.log4j.Logger;

public class CorbalocPrepareHandler extends ServicePrepareHandler
{
    static Logger logger = Logger.getLogger(CorbalocPrepareHandler.class.getName());

    boolean performChecks(Component component) throws DeployerException
    {
        // This handler applies only when needsToPrepare returns false for the entry.
        if (needsToPrepare(component.getDomainEntry()))
        {
		    logger.debug("Not using CorbalocPrepareHandler.");
            return false;
        }
        String orbName = component.getOrbName();
        if (orbName == null)
        {
            String serviceName = component.getName();
            logger.debug(component.getName() + " is missing ORB name");
            throw new PlatformDeployerException ( PlatformDeployerException.NO_ORB_NAME, serviceName);
        }    
        return true;
    }

    void prepare(Component component) throws DeployerException
    {
        //create corbalocs
        CorbalocFactory corbalocFactory = new CorbalocFactory();
        corbalocFactory.createCorbalocs(component);
    
        //add the prepared IORs to the stores
        addPreparedIorsToStores(component);    
    }

}
