/*
 * Starts a built-in service's server during the run stage and records it as running. processStage
 * skips contained entries and throws when the executable file is missing; otherwise it runs the
 * server only when needsToRun says so. run commits all stores, starts the GenericServer and adds
 * the component to the ServiceManager, which ServicePrepareHandler.populateImr queries. needsToRun
 * never starts anything on incremental or reprepare deployments. Otherwise cfr runs when master,
 * and locator runs when master and some non-node_daemon entry is still undeployed. Any other
 * service runs when an undeployed entry that needs preparing depends on it.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.deploy.AbstractStageHandler;
import com.gallerel.cfg.deploy.Component;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.Stage;

import java.io.File;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Stage which runs a built-in service.
 */
public class ServiceRunHandler extends AbstractStageHandler {

	static Logger logger = Logger.getLogger(ServiceRunHandler.class.getName());

	public void processStage(Component c, Stage st) throws DeployerException {

		if (c.getDomainEntry().isContained()) {
			logger.debug(c.getName() + " is embedded - no need to run");
			return;
		}
		
		File executable = new File(c.getExecutablePath());
		if (!executable.exists()) {
			logger.debug("installation is missing executable : " + executable.getPath());
			throw new PlatformDeployerException(PlatformDeployerException.NO_EXECUTABLE,
					c.getExecutablePath());
		}

		if (needsToRun(c)) {
			run(c);
		} else {
			logger.debug("no need to run: " + c.getOrbName());
		}
	} 

	protected void run(Component c) throws DeployerException {
		logger.debug("Persisting stores before running service " + c.getId());
		// Stores are committed so the started server reads the configuration written by earlier
		// stages.
		c.getDeployer().commitAllStores();

		GenericServer gs = new GenericServer(c);
		gs.run();

		ServiceManager sm = (ServiceManager) c.getDeployer().getResourceManager("ServiceManager");
		// Recording the service lets later stages test whether it is running.
		sm.addRunningService(c);
	}

	/**
	 * Determines whether a service needs to be started at install time or not.
	 */
	protected boolean needsToRun(Component c) {
		DomainEntry de = c.getDomainEntry();
		Deployer d = c.getDeployer();

		if (d.isIncremental()) {
			// if we're running incrementally, there is no need to rerun.
			return(false);
		}

		if (d.getProperties().reprepare()) {
			return(false);
	  }
		
		if ( "cfr".equals(de.getName())) {
			return de.isMaster();
		} 
		else if ("locator".equals(de.getName())) {
			if ( !de.isMaster() )
			{
				return false;
			}

			// the locator runs unless only node daemons remain undeployed
			List l = c.getDeployer().getUndeployedDomainEntries();
			// Returns true at the first undeployed entry not named node_daemon, e.g. undeployed
			// [node_daemon, naming] gives true, while [node_daemon] or an empty list gives false.
			for (int i = 0; i < l.size(); i++) {
				if (!"node_daemon".equals(((DomainEntry) l.get(i))
						.getName())) {
					return (true);
				}
			}

			return (false);
     } 
		 else
     {
			return requiredToPrepareSuccessor(c);
    }
  }

	/**
	 * Whether an undeployed service that needs preparing depends on this one.
	 */
	private boolean requiredToPrepareSuccessor(Component c) {
		// Only undeployed entries that ServicePrepareHandler.needsToPrepare would prepare are
		// considered, and one dependent entry is enough to run this service.
		List l = c.getDeployer().getUndeployedDomainEntries();
		for (int i = 0; i < l.size(); i++) {
			DomainEntry de = (DomainEntry) l.get(i);
			if (ServicePrepareHandler.needsToPrepare(de) && requiredToPrepareSuccessor(de, c)) {
				return (true);
			}
		}

		return (false);
	}

	private boolean requiredToPrepareSuccessor(DomainEntry de, Component c) {
		// Despite its name, successor is this component's own entry, and de is the undeployed
		// entry being prepared. security serves authenticated entries and fps serves proxified
		// ones. locator and node_daemon serve indirect_persistent entries, naming serves another
		// naming entry, and cfr depends only on whether this cfr entry is managed. Any other name
		// gives false.
		DomainEntry successor = c.getDomainEntry();
		if ("security".equals(successor.getName())) {
			return (de.isAuthenticated());
		} 
		else if ("cfr".equals(successor.getName())) {
			return successor.isManaged();
		}
		else if ("fps".equals(successor.getName())) {
			return (de.isProxified());
		}
		else 
		if ("locator".equals(successor.getName())) {
			return ("indirect_persistent".equals(de.getRunMode()));
		}
		else 
		if ("node_daemon".equals(successor.getName())) {
			return ("indirect_persistent".equals(de.getRunMode()));
		} else if ("naming".equals(successor.getName())) {
			return ("naming".equals(de.getName()));
		}

		return (false);
	}
}
