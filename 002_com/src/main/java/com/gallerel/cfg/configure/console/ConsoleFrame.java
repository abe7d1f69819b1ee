/*
 * Runs a configuration job from the console. It builds a document from one of three sources: a
 * link-domain target, a descriptor file with an optional deployed descriptor, or driver and
 * entities files passed through the deployer's builder. It then applies command-line overrides and
 * either saves the document or, after a license check, removes, reprepares, incrementally deploys
 * or fully deploys. Settings are read from the shared CfgApp application object. Errors caught in
 * run are reported through the message handler and end the process with exit status 1.
 */
package com.gallerel.cfg.configure.console;

import com.gallerel.cfg.configure.common.CfgApp;
import com.gallerel.cfg.configure.common.CfgDocument;
import com.gallerel.cfg.configure.common.CfgException;
import com.gallerel.cfg.configure.common.CfgFrame;
import com.gallerel.cfg.configure.common.CfgMessage;
import com.gallerel.cfg.configure.common.DomainLocations;
import com.gallerel.cfg.configure.common.EndpointManager;
import com.gallerel.cfg.configure.common.LicenseManager;
import com.gallerel.cfg.configure.common.MessageHandler;
import com.gallerel.cfg.configure.common.NodeManager;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DeploymentDescriptorFactory;
import com.gallerel.cfg.dd.DeploymentDescriptorImpl;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.PortOutOfRange;
import com.gallerel.cfg.dd.Services;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.DeployerProperties;
import com.gallerel.cfg.deploy.DescriptorBuilder;
import com.gallerel.cfg.deploy.orbix.OrbixDeployer;
import com.gallerel.cfg.deploy.platform.LinkSecuritySettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.log4j.Logger;

public class ConsoleFrame 
	implements CfgFrame
{
	private static Logger logger = Logger.getLogger(ConsoleFrame.class.getName());

	public ConsoleFrame()
	{
		// Installs the console handler so that run, which fetches the current handler through
		// CfgMessage.getMessageHandler, reports failures on standard output.
		CfgMessage.setHandler(new ConsoleMessageHandler());
	}

	public void run()
	{
		CfgApp.getApplication().init();

		CfgDocument document = null;
		LicenseManager licenseManager = CfgApp.getApplication().getLicenseManager();
		// Licensing is disabled while the document is opened, pre-processed and optionally saved.
		// It is re-enabled and checked only on the paths that go on to change a deployment.
		licenseManager.setEnabled(false);
		MessageHandler messageHandler = CfgMessage.getMessageHandler();
		try
		{
			document = openDocument();
			if (document != null)
				preProcessDocument(document);
		}
		catch(CfgException cx)
		{
			messageHandler.showErrorMessage(cx.getMessage());
			// Any failure while opening or pre-processing is fatal: it prints the message and
			// exits with status 1.
			System.exit(1);
		}
		catch(DeployerException dx)
		{
			messageHandler.showErrorMessage(dx.getMessage());
			System.exit(1);
		}
		// A null document means no descriptor file was configured outside link mode, so run ends
		// quietly.
		if (document == null)
			return;

		// When a save file is configured, the prepared document is written out and run returns
		// without any license check or deployment.
		String saveFile = CfgApp.getApplication().getSaveFile();
		if (saveFile != null)
		{
			try
			{
				document.save(new File(saveFile));
			}
			catch(CfgException cx)
			{
				messageHandler.showErrorMessage(cx.getMessage());
				System.exit(1);
			}
			return;
		}
		licenseManager.setEnabled(true);
		try
		{
			licenseManager.checkLicense();
		}
		catch(CfgException cx)
		{
			messageHandler.showErrorMessage(cx.getMessage());
			System.exit(1);
		}
		try
		{
			// Mode precedence: remove first, then reprepare, then incremental deployment when a
			// deployed descriptor was loaded, and otherwise a full deployment.
			if (CfgApp.getApplication().isRemoveMode())
				removeService(document);
			else if (CfgApp.getApplication().isReprepareMode())
				reprepareService(document);
			else if (document.getDeployedDescriptor() != null)
				deployIncremental(document);
			else
				deploy(document);
		}
		catch(CfgException cx)
		{
			messageHandler.showErrorMessage(cx.getMessage());
			System.exit(1);
		}
		catch(DeployerException dx)
		{
			messageHandler.showErrorMessage(dx.getMessage());
			System.exit(1);
		}
	}
			

	/**
	 * Intentionally empty: the console frame takes no action on this callback.
	 */
	public void deployed(CfgDocument document)
	{
	}

	
	/**************************************************************************************
	* private methods
	**************************************************************************************/

	private CfgDocument openDocument()
		throws CfgException, DeployerException
	{
		// Link-domain mode skips descriptor files and builds the document from host and port
		// settings instead.
		if (CfgApp.getApplication().isLinkDomain())
			return openLinkDocument();

		String descriptorFile = CfgApp.getApplication().getDescriptorFile();
		if (descriptorFile == null)
			return null;
		File file = new File(descriptorFile);
		if (!file.exists())
			throw new CfgException("FILE_NOT_FOUND", descriptorFile);

		// In compatible mode the descriptor file must still exist, but the document is built from
		// the driver and entities files.
		if (CfgApp.getApplication().isCompatible())
			return openDocument(CfgApp.getApplication().getDriverFile(), CfgApp.getApplication().getEntitiesFile());

		return openDocument(CfgApp.getApplication().getDescriptorFile());
	}

	/**
	 * Parses the descriptor through the factory. If a deployed descriptor file is configured, it
	 * is parsed the same way and attached, which makes run choose incremental deployment. An
	 * IOException becomes LOAD_DESCRIPTOR_ERROR carrying the file name.
	 */
	private CfgDocument openDocument(String descriptorFile)
		throws CfgException
	{
		InputStream input = null;
		DeploymentDescriptorImpl descriptor;
		try
		{
			input = new FileInputStream(descriptorFile);
			descriptor = DeploymentDescriptorFactory.createDescriptor(input);
		}
		catch(IOException ix)
		{
			throw new CfgException("LOAD_DESCRIPTOR_ERROR", descriptorFile);
		}
		CfgDocument document = new CfgDocument(descriptor);

		String deployedDescriptorFile = CfgApp.getApplication().getDeployedDescriptorFile();
		if (deployedDescriptorFile != null)
		{
			File file = new File(deployedDescriptorFile);
			input = null;
			if (!file.exists())
				throw new CfgException("FILE_NOT_FOUND", deployedDescriptorFile);

			DeploymentDescriptorImpl deployedDescriptor;
			try
			{
				input = new FileInputStream(deployedDescriptorFile);
				deployedDescriptor = DeploymentDescriptorFactory.createDescriptor(input);
			}
			catch(IOException ix)
			{
				throw new CfgException("LOAD_DESCRIPTOR_ERROR", deployedDescriptorFile);
			}
			document.setDeployedDescriptor(deployedDescriptor);
		}
		return document;
	}

	private CfgDocument openDocument(String driverFile, String entitiesFile)
		throws DeployerException
	{
		DeployerProperties properties = new DeployerProperties();
		CfgDocument document = new CfgDocument();
		DomainLocations locations = document.getLocations();
		// The domain name comes from the new CfgDocument's descriptor and is used to derive the
		// database and log directories below.
		String domainName = document.getDescriptor().getDomainName();
		properties.set("config.dir", locations.getConfigDir());
		properties.set("data.dir", locations.getDataDir());
		properties.set("config.bin.dir", locations.getConfigBinDir());
		properties.set("config.domains.dir", locations.getConfigDomainsDir());
		properties.set("domain.db.dir", locations.getDataDBsDir(domainName));
		properties.set("domain.log.dir", locations.getDataLogDir(domainName));
		properties.set("descriptor.file", null);
		properties.set("driver", driverFile);
		properties.set("entities.file", entitiesFile);
		properties.set("license.file", CfgApp.getApplication().getLicenseManager().getLicenseFile());
		properties.set("product.dir", CfgApp.getApplication().getInstallation().productDir());

		// The descriptor is produced by running DescriptorBuilder over an OrbixDeployer configured
		// with these properties, and it is then wrapped in a new document.
		DeploymentDescriptor descriptor = DescriptorBuilder.build(new OrbixDeployer(properties));
		InputStream input = null;
		return new CfgDocument(descriptor);
	}

	/**
	 * Several rules apply: the target host must be set and reachable, and at least one of port or
	 * secure port must be positive. A node-daemon port needs the matching target transport. For
	 * example, port 0, securePort 4000 and ndPort 5000 throws
	 * LINK_DOMAIN_ND_INCONSISTENT_TRANSPORTS, because ndPort > 0 while port <= 0.
	 */
	private CfgDocument openLinkDocument()
		throws CfgException
	{
		CfgDocument document = new CfgDocument();
		int port = CfgApp.getApplication().getPort();
		int securePort = CfgApp.getApplication().getSecurePort();
		document.getDescriptor().setLinkDomain();

		String linkTargetHost = CfgApp.getApplication().getLinkTargetHost();
		if (linkTargetHost == null)
			throw new CfgException("LINK_DOMAIN_NO_TARGET_HOST");
		DeployNode node = new DeployNode(linkTargetHost);		
		if (!node.isReachable())
			throw new CfgException("LINK_DOMAIN_TARGET_UNREACHABLE", linkTargetHost);
		NodeManager.setAddressModePolicyBasedOnHostName(node, linkTargetHost);

		// This check runs after the reachability test, so an unreachable host is reported before
		// missing ports.
		if ((port <= 0) && (securePort <= 0))
			throw new CfgException("LINK_DOMAIN_NO_TARGET_PORTS");
		if (port > 0)
			NodeManager.setEndpoint(node, "iiop", port);
		if (securePort > 0)
			NodeManager.setSecureEndpoint(node, "iiop", securePort);

		DeployNode nodeDaemonNode = null;
		int ndPort = CfgApp.getApplication().getNodeDaemonPort();
		int ndSecurePort = CfgApp.getApplication().getNodeDaemonSecurePort();
		if ((ndPort > 0) || (ndSecurePort > 0))
		{
			if ((ndPort > 0) && (port <= 0))
				throw new CfgException("LINK_DOMAIN_ND_INCONSISTENT_TRANSPORTS");
			if ((ndSecurePort > 0) && (securePort <= 0))
				throw new CfgException("LINK_DOMAIN_ND_INCONSISTENT_TRANSPORTS");

			// The node-daemon node is copied from the document's default node, and only the
			// endpoints given below are then set on it.
			nodeDaemonNode = new DeployNode(document.getNodeManager().getDefaultNode());

			if (ndPort > 0)
				NodeManager.setEndpoint(nodeDaemonNode, "iiop", ndPort);
			if (ndSecurePort > 0)
				NodeManager.setSecureEndpoint(nodeDaemonNode, "iiop", ndSecurePort);
		}
		// The validator learns which transports are enabled and receives both nodes.
		// nodeDaemonNode is null when no node-daemon port was given.
		document.getValidator().setLinkDomain(port > 0, securePort > 0, node, nodeDaemonNode);
		LinkSecuritySettings credentials = CfgApp.getApplication().getCredentials();
		// Security details are passed on only when credentials were supplied. Otherwise the
		// validator keeps whatever it already has.
		if (credentials != null)
			document.getValidator().setLinkDomainSecurityDetails(credentials);
		return document;
	}



	/**
	 * Overrides are applied in a fixed order: localise, hostname policy, corbaloc use, then port
	 * range. The hostname and corbaloc overrides change only the deploy node, and they are skipped
	 * silently if that node is not in the descriptor.
	 */
	private void preProcessDocument(CfgDocument document)
		throws CfgException
	{
		if (CfgApp.getApplication().doLocalise())
			document.localise(CfgApp.getApplication().getLocaliseHost());

		if (CfgApp.getApplication().getHostnamePolicy() != null)
		{
			DeployNode node = document.getDescriptor().getNode(CfgApp.getApplication().getOptions().getDeployNode());
			if (node != null)
				node.setAddressModePolicy(CfgApp.getApplication().getHostnamePolicy());
		}

		if (CfgApp.getApplication().corbalocs())
		{
			DeployNode node = document.getDescriptor().getNode(CfgApp.getApplication().getOptions().getDeployNode());
			if (node != null)
				node.useCorbalocs(CfgApp.getApplication().useCorbalocs());
		}

		// A range of zero or less leaves ports untouched. When applyRange runs out of ports, its
		// PortOutOfRange is reported as NO_MORE_FREE_PORTS.
		int range = CfgApp.getApplication().getRange();
		if (range > 0)
		{
			try
			{
				EndpointManager.applyRange(document, range, true);
			}
			catch(PortOutOfRange px)
			{
				throw new CfgException("NO_MORE_FREE_PORTS");
			}
		}
	}



	/**
	 * Both service and instance names must be configured. The named instance must exist in the
	 * descriptor, or INSTANCE_NOT_FOUND is thrown.
	 */
	private DomainEntry getDomainEntry(CfgDocument document)
		throws CfgException
	{
		String serviceName = CfgApp.getApplication().getServiceName();
		String instanceName = CfgApp.getApplication().getInstanceName();
		if ((serviceName == null) | (instanceName == null))
			throw new CfgException("UNIDENTIFIED_SERVICE_INSTANCE");
		DomainEntry instance = document.getDescriptor().getServiceInstance(serviceName, instanceName);
		if (instance == null)
			throw new CfgException("INSTANCE_NOT_FOUND", instanceName, serviceName);
		return instance;
	}

	/**
	 * Picks the replica that takes over as master when the current master is removed.
	 */
	private DomainEntry getAltMaster(CfgDocument document)
		throws CfgException
	{
		String serviceName = CfgApp.getApplication().getServiceName();
		// With a cluster of two or fewer, the first replica whose instance name differs from the
		// one being removed is chosen. For example, replicas a and b while removing a returns b.
		// If no such replica is found, the code falls through to the configured alternate master.
		if (document.getDescriptor().getClusterSize(serviceName) <= 2)
		{
			//
			// There are only two replicas so the other replica becomes
			// the new master automatically.
			//		
			for (DomainEntry entry : (Collection<DomainEntry>) document.getDescriptor().getAllReplicas(serviceName))
			{
				if (!entry.getInstanceName().equals(CfgApp.getApplication().getInstanceName()))
					return entry;
			}
		}
		// For larger clusters an alternate master must be named explicitly and must exist, or
		// NO_NEW_MASTER or INSTANCE_NOT_FOUND is thrown.
		String altMaster = CfgApp.getApplication().getAltMaster();
		if (altMaster == null)
			throw new CfgException("NO_NEW_MASTER");
		DomainEntry instance = document.getDescriptor().getServiceInstance(serviceName, altMaster);
		if (instance == null)
			throw new CfgException("INSTANCE_NOT_FOUND", altMaster, serviceName);
		return instance;
	}


	private void deploy(CfgDocument document)
		throws CfgException, DeployerException
	{
		// Deployment progress goes to standard output, and the document summary follows once
		// deploy returns.
		document.deploy(System.out, CfgApp.getApplication().getOptions().getDeployNode());
		System.out.println(document.getSummary());
	}


	/**
	 * Only reached when a deployed descriptor is loaded. It finds the single new entry on the
	 * deploy node, and when none is found it logs at debug level and does nothing.
	 */
	private void deployIncremental(CfgDocument document)
		throws CfgException, DeployerException
	{
		DeployNode deployNode = CfgApp.getApplication().getOptions().getDeployNode();
		DomainEntry added = getAddedDomainEntry(document, deployNode);
		if (added == null)
		{
			logger.debug("Could not find incremental domain entry - nothing to do");
			return;
		}

		document.deployIncremental(deployNode, System.out);
		// The added-entry message is printed only after deployIncremental returns without
		// throwing.
		logDomainEntryAdded(added);
	}


	private void reprepareService(CfgDocument document)
		throws CfgException, DeployerException
	{
		DomainEntry entry = getDomainEntry(document);
		// The confirmation message carries the service name (entry.getName()), not the instance
		// name.
		document.reprepare(entry, System.out);
		CfgMessage message;
		message = new CfgMessage("SERVICE_REPREPARED", entry.getName());
		System.out.println(message.toString());
	}

	/**
	 * Only replicable services can be removed, and never their last instance. If the target is
	 * master, the master flag moves to the alternate before removal.
	 */
	private void removeService(CfgDocument document)
		throws CfgException, DeployerException
	{
		DomainEntry entry = getDomainEntry(document);
		if (!Services.isReplicable(entry.getName()))
			throw new CfgException("SERVICE_REMOVAL_NOT_SUPPORTED");
		if (entry.getDescriptor().getClusterSize(entry.getName()) == 1)
			throw new CfgException("REMOVE_ONLY_INSTANCE_NOT_SUPPORTED");
		if (entry.isMaster())
		{
			DomainEntry alt = getAltMaster(document);
			alt.setMaster(true);
			entry.setMaster(false);
		}
		// The domain descriptor location is set to the configured descriptor file before
		// document.remove runs.
		document.getLocations().setDomainDescriptor(CfgApp.getApplication().getDescriptorFile());
		document.remove(entry, System.out);
		logDomainEntryRemoved(entry);
	}



	/**
	 * Collects the entries on the deploy node that have no matching service and instance in the
	 * deployed descriptor. For example, if the new descriptor has naming/a and naming/b and the
	 * deployed one has naming/a, the result is naming/b. Two or more missing entries throw
	 * MULTIPLE_INCREMENTS_NOT_SUPPORTED, and none returns null.
	 */
	private DomainEntry getAddedDomainEntry(CfgDocument document, DeployNode deployNode)
		throws CfgException
	{
		DeploymentDescriptor descriptor = document.getDescriptor();
		DeploymentDescriptor deployedDescriptor = document.getDeployedDescriptor();
		Collection<DomainEntry> all = (Collection<DomainEntry>) descriptor.getAllServiceEntries(deployNode);
		ArrayList<DomainEntry> entries = new ArrayList<DomainEntry>();
		for (DomainEntry e : all)
		{
			if (deployedDescriptor.getServiceInstance(e.getName(), e.getInstanceName()) == null)
				entries.add(e);
		}
		if (entries.size() > 1)
			throw new CfgException("MULTIPLE_INCREMENTS_NOT_SUPPORTED");
		else if (entries.size() > 0)
			return entries.iterator().next();
		return null;
	}
		
	private void logDomainEntryAdded(DomainEntry entry)
	{
		CfgMessage m = null;
		// A replicable service whose cluster size is above one gets a replica message. The four
		// named services have dedicated message keys, and other services fall back to a generic
		// key with their display name.
		if (Services.isReplicable(entry.getName()) && (entry.getDescriptor().getClusterSize(entry.getName()) > 1))
		{
			if ("cfr".equals(entry.getName()))
				m = new CfgMessage("CFR_REPLICA_ADDED");
			else if ("security".equals(entry.getName()))
				m = new CfgMessage("SECURITY_REPLICA_ADDED");
			else if ("locator".equals(entry.getName()))
				m = new CfgMessage("LOCATOR_REPLICA_ADDED");
			else if ("naming".equals(entry.getName()))
				m = new CfgMessage("NAMING_REPLICA_ADDED");
			else
				m = new CfgMessage("REPLICA_ADDED", Services.getServiceName(entry.getName()));
		}
		else
			m = new CfgMessage("SERVICE_ADDED", Services.getServiceName(entry.getName()));
		if (m != null)
			System.out.println(m.toString());
	}

	private void logDomainEntryRemoved(DomainEntry entry)
	{
		CfgMessage m = null;
		// The cluster size is read after document.remove has run. The instance name is included so
		// the removed replica can be identified.
		if (Services.isReplicable(entry.getName()) && (entry.getDescriptor().getClusterSize(entry.getName()) > 1))
		{
			if ("cfr".equals(entry.getName()))
				m = new CfgMessage("CFR_REPLICA_REMOVED", entry.getInstanceName());
			else if ("locator".equals(entry.getName()))
				m = new CfgMessage("LOCATOR_REPLICA_REMOVED", entry.getInstanceName());
			else if ("naming".equals(entry.getName()))
				m = new CfgMessage("NAMING_REPLICA_REMOVED", entry.getInstanceName());
			else if ("security".equals(entry.getName()))
				m = new CfgMessage("SECURITY_REPLICA_REMOVED", entry.getInstanceName());
			else
				m = new CfgMessage("REPLICA_REMOVED", Services.getServiceName(entry.getName()), entry.getInstanceName());
		}
		// m stays null, so nothing is printed, when the service is not replicable or its cluster
		// size is one or less.
		if (m != null)
			System.out.println(m.toString());
	}
}
