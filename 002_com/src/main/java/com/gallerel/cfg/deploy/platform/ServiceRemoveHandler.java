/*
 * Removes a replica of the naming, locator or cfr service, but only when the deployer's remove
 * property is set. The service name selects a POA name and a config store. The store gives the
 * pss_db environment home for the component's ORB, and pss_db remove_replica runs against the
 * env.ior file there. Afterwards the domain ORB is shut down for non-file domains and the server
 * is stopped. env.ior is then deleted with retries once a second, and the handler waits five
 * seconds before returning.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.deploy.AbstractStageHandler;
import com.gallerel.cfg.deploy.Component;
import com.gallerel.cfg.deploy.ConfigData;
import com.gallerel.cfg.deploy.ConfigStore;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.Stage;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Stage which removes a service replica (naming, locator or cfr).
 * <p>
 *
 */
public class ServiceRemoveHandler
	extends AbstractStageHandler {

	static Logger logger = Logger.getLogger(ServiceRemoveHandler.class.getName());
	
	public ServiceRemoveHandler() 
	{
	}
	
	public void processStage(Component c, Stage st) throws DeployerException {
		Deployer d = c.getDeployer();
		if ( !d.getProperties().remove() )
		{
			return;
		}
  	DomainEntry domainEntry = c.getDomainEntry();

  	String poaName = null;
  	String envStoreDomain = null;
  	// naming and locator read their environment from the domain store, while cfr reads from the
  	// cfrDomain store.
  	if ( "naming".equals( domainEntry.getName() ) )
  	{
  		poaName = "it_naming_store";
  		envStoreDomain = "domain";
  	}
  	else if ( "locator".equals( domainEntry.getName() ) )
  	{
  		poaName = "it_locator";
  		envStoreDomain = "domain";
    } 
  	else if ( "cfr".equals( domainEntry.getName() ) )
  	{
  		poaName = "cfr_store";
  		envStoreDomain = "cfrDomain";
  	}
  	if ( null == poaName )
  	{
  		logger.error("cannot remove replica for " + domainEntry.getName() + " service");
  	}

  	// get env path
  	ConfigStore store = d.getConfigStore(envStoreDomain);

  	// The key joins the POA name into the pss_db path, e.g. for locator it is
  	// plugins:pss_db:envs:it_locator:db_home, read for the component's ORB.
  	ConfigData cdHome = 
  		store.getData(
  			c.getOrbName(), 
  			"plugins:pss_db:envs:" + poaName + ":db_home",
  			false);
  			
  	if ( null == cdHome )
  	{
  		logger.error("Could not obtain location of env.ior for " + domainEntry);
  		return;
  	}

		// The env.ior file sits directly in db_home, e.g. a home of /var/db gives /var/db/env.ior
		// on a system whose separator is a slash.
		String envIorPath =  cdHome.getValue() + File.separator +  "env.ior";

		// create generator of java command to execute pss_db remove_replica.

  	String args[] = new String[5];
  	// Five arguments fill the five-slot array in order: tool, subcommand, iorfile flag, its path,
  	// then the ORB name of the replica.
  	int iarg = 0;

  	args[iarg++] =  "pss_db";
  	args[iarg++] =  "remove_replica";
  	args[iarg++] =  "-iorfile";
  	args[iarg++] =  envIorPath;
  	args[iarg++] =  c.getOrbName();

  	AdminCommand removeCmd = new AdminCommand(d, args);
		// && binds tighter than ||, so the command targets the cfr- prefixed domain for cfr, or
		// for security when the deployment is not a CFR domain.
		if (  "cfr".equals( domainEntry.getName() )
  	  || "security".equals( domainEntry.getName() ) && !( d.getDeploymentDescriptor().isCFRDomain() ) )
  	{
  		removeCmd.setDomainName( "cfr-" + d.getDeploymentDescriptor().getDomainName() );
  	}
     
		// run pss_db remove_replica.

  	removeCmd.execute(0);

  	if ( !d.getDeploymentDescriptor().isFileDomain() )
  	{
  		OrbManager orbMgr = (OrbManager) d.getResourceManager("OrbManager");
  		orbMgr.shutdownDomainOrb();
  	}

  	// stop the service.
  	GenericServer gs = new GenericServer( c );
		gs.stop();

		// delete the env.ior file, retrying once a second up to maxAttempts times
		File envIor = new File(envIorPath);
		// Each pass sleeps a second before trying, so up to ten failed attempts take about ten
		// seconds; success logs attempts plus one as the seconds waited.
		int attempts = 0;
		int maxAttempts = 10;
		while ( attempts < maxAttempts )
		{
		  try {
        Thread.sleep(1000);
      } catch (InterruptedException ignoue) {}
    		
			if ( !envIor.delete() )
			{
				attempts++;
			}
			else
			{
				if ( logger.isDebugEnabled() )
				  logger.debug("Deleted replica file after " + (attempts +1) + " seconds");
				break;
			}
		}

		// A file that survives all attempts is only logged as an error; removal still completes
		// without throwing.
		if ( envIor.exists() ) 
		{
			logger.error("Could not delete file: " + envIorPath);
    }
		
		try {
      Thread.sleep(5000);
    } catch (InterruptedException ignoue) {}
  }
  
}
