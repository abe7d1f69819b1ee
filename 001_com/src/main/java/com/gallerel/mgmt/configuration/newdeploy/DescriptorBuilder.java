/*
 * Builds a DeploymentDescriptor from the parsed driver XML file and from entity values looked up
 * by name through DriverEntityAdapter. The static build creates an instance, whose constructor
 * parses the driver file, then runs buildDescriptor. That method reads the domain name, picks the
 * descriptor form, resolves the deploy node and then adds entries. The node field set by
 * setDeployNodePolicies is passed to every entry made in addServices, so node resolution has to
 * run first. addServices makes two passes over the component elements: the first creates entries,
 * and the second fills in modes, endpoints and the managed flag for each deployed service.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DeploymentDescriptorFactory;
import com.gallerel.cfg.dd.DomainEntryFactory;
import com.gallerel.cfg.dd.ProtocolNotAvailable;
import com.gallerel.cfg.dd.ServiceEntry;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DescriptorBuilder {
	BaseDeployer deployer;
	Document document;
	DriverEntityAdapter adapter;
	/**
	 * Set by setDeployNodePolicies and stays null until then; every service and component entry is
	 * created on this node.
	 */
	DeployNode node;

	public static DeploymentDescriptor build (BaseDeployer deployer) throws DeployerException {
		return new DescriptorBuilder(deployer).buildDescriptor();
	}

	DescriptorBuilder (BaseDeployer deployer) throws DeployerException {
		this.deployer = deployer;
		adapter = new DriverEntityAdapter(deployer);
		// The driver file is parsed here, so a parse failure comes out of build before any
		// descriptor exists.
		document = deployer.getParser().parseXml(deployer.getProperties().driverFilename());
	}

	DeploymentDescriptor buildDescriptor () throws DeployerException {
		String envName = "config.domain.name";
    String domainName = adapter.get(envName);
    // The domain name is required: without it ENTITY_NOT_DEFINED is thrown, naming the entities
    // file.
    if (domainName == null) {
      throw new CoreDeployerException(CoreDeployerException.ENTITY_NOT_DEFINED, envName, deployer.getProperties().entitiesFilename());
    }

    String locationDomainName = adapter.get("location_domain_name");
		DeploymentDescriptor ddesc = null;
    // The location domain is optional, and without it the factory's two-argument form is used.
    if (locationDomainName == null) {
    	ddesc = DeploymentDescriptorFactory.createDescriptor(domainName, "file");
    }
    else {
    	ddesc = DeploymentDescriptorFactory.createDescriptor(domainName, "file", locationDomainName);
    }
   	// Node policies come first because addServices reads the node field.
   	setDeployNodePolicies (ddesc);
   	addServices(ddesc);
   	return ddesc;
	}
	

	void addServices (DeploymentDescriptor ddesc) throws DeployerException {
		// Each component's text has its last four characters removed to get the name, so a text of
		// 11 characters keeps its first 7; texts shorter than 5 characters are skipped.
		NodeList components = document.getElementsByTagName("component");
    for (int i = 0; i < components.getLength(); ++i) {
    	Element e = (Element)components.item(i);
    	String name = Parser.getNodeText(e);
      if (name == null) continue;
      if (name.length() < 5) continue;
      name = name.substring(0, name.length()-4);
      // These names never get an entry.
      if ("init".equals(name) || "init_svcs".equals(name) || "file_core".equals(name) 
      		|| "file_svcs".equals(name) || "comet".equals(name) || "admin".equals(name)
      		|| "tool_corba".equals(name)) continue;
      // Link and appserver components stop the conversion with not-implemented codes.
      if ("link".equals(name)) throw new CoreDeployerException(CoreDeployerException.DRIVER_CONVERSION_LINK_NOT_IMPL);
      // config_rep is stored under the short name "cfr" and also marks the domain type as "cfr".
      if ("config_rep".equals(name)) {		// cfr
      	ddesc.setDomainType("cfr");
      	ddesc.createServiceEntry("cfr", node);		// change name to short version
      	continue;
      }
      if ("demos".equals(name)) {
      	ddesc.createComponentEntry(name, node);
      	continue;
      }
      if ("appserver".equals(name)) {
      	throw new CoreDeployerException(CoreDeployerException.DRIVER_CONVERSION_APPSERVER_NOT_IMPL);
      }
      // The factory decides whether any other name becomes a service entry or a component entry.
      if (DomainEntryFactory.isASPEntry(name)) {
      	ddesc.createServiceEntry(name, node);
      }
      else {
      	ddesc.createComponentEntry(name, node);
      } 
    }
    // The second pass derives names the same way and maps config_rep to cfr, so only names that
    // became service entries get details.
    for (int i = 0; i < components.getLength(); ++i) {
      Element e = (Element)components.item(i);
    	String name = Parser.getNodeText(e);
      if (name == null) continue;
      if (name.length() < 5) continue;
      name = name.substring(0, name.length()-4);
      String shortName = name;
      if ("config_rep".equals(name)) {
      	shortName = "cfr";
      }
      if (ddesc.isServiceDeployed(shortName)) {
      	setServiceDetails(ddesc, e, ddesc.getServiceEntry(shortName));
      }
      else if ("init".equals(name) || "init_svcs".equals(name) || "file_core".equals(name) 
      			|| "file_svcs".equals(name) || "comet".equals(name) || "admin".equals(name)
					  || "tool_corba".equals(name)) { 		
      } 
    }
	}

	private static String getServiceName (ServiceEntry entry) {
		String name = entry.getName();
		if ("cfr".equals(name)) name = "config_rep"; 
		return name;
	}

	
	
	/**
	 * Steps run in order because later ones read earlier results: the start mode may be raised to
	 * system_service, and the direct_persistent run mode triggers the port check.
	 */
	void setServiceDetails (DeploymentDescriptor ddesc, Element e, ServiceEntry srvEntry) throws DeployerException {
		String envName;
		String envValue;
		String name = srvEntry.getName();
			// <name>.direct_persistence
		if ("locator".equals(name) || "node_daemon".equals(name) || "management".equals(name) || "cfr".equals(name)) {
			srvEntry.setRunMode("direct_persistent");
		}
		else {
			envName = name + ".direct_persistence";
			envValue = adapter.get(envName);
			if ("true".equals(envValue) || "yes".equals(envValue)) {
				srvEntry.setRunMode("direct_persistent");
			}
		}
		// <name>.mode="manual|boot"
		if ("locator".equals(name) || "node_daemon".equals(name) || "management".equals(name) || "cfr".equals(name)) {
			srvEntry.setStartMode("manual");
		}
		else {
			envName = name + ".mode";
			envValue = adapter.get(envName);
			if ("manual".equals(envValue) || "boot".equals(envValue)) {
				srvEntry.setStartMode("manual");
			}
		}
		// config.daemon.install
		envValue = adapter.get("config.daemon.install");
		// Only a manual start mode is raised to system_service, and only when
		// config.daemon.install is "true" in any case.
		if ("manual".equals(srvEntry.getStartMode())) {
			if (envValue != null && envValue.equalsIgnoreCase("true")) {
				srvEntry.setStartMode("system_service");
			}
		}
		// A missing security attribute or iiopOnly gives a plain iiop endpoint, iiopTls gives both
		// endpoints and tlsOnly gives only the secure one; any other value sets none.
		if (e.hasAttribute("security") && ! "iiopOnly".equals(e.getAttribute("security"))) {
			if ("iiopTls".equals(e.getAttribute("security"))) {
				setEndpoint(srvEntry);
				setSecureEndpoint(srvEntry);
			}
			else if ("tlsOnly".equals(e.getAttribute("security"))) {
				setSecureEndpoint(srvEntry);
			}
		}
		else {
			setEndpoint(srvEntry);
		}
		// A direct persistent service needs a nonzero iiop port, and a missing protocol counts as
		// 0. Only management falls back to 53085 and 53086, depending on domain security; any
		// other service throws PORT_ENTITIES.
		if ("direct_persistent".equals(srvEntry.getRunMode())) {
			int port = 0;
			int tlsport = 0;
			try {
				port = srvEntry.getEndpoint("iiop");
			}
			catch (ProtocolNotAvailable exc) {
			}
			try {
				tlsport = srvEntry.getSecureEndpoint("iiop");
			}
			catch (ProtocolNotAvailable exc) {
			}
			if (port==0 && tlsport==0) {
				if (!"management".equals(name)) {
					throw new CoreDeployerException(CoreDeployerException.PORT_ENTITIES, srvEntry.getName(), deployer.getProperties().entitiesFilename());
				}
				if (! ddesc.isSecureDomain()) {
					srvEntry.setEndpoint("iiop", 53085);
				}
				if (! ddesc.isInsecureDomain()) {
					srvEntry.setSecureEndpoint("iiop", 53086);
				}
			}
		}
		envName = name + ".managed";
		envValue = adapter.get(envName);
		// manage_services
		String envValue1 = adapter.get("manage_services");
		// The entry is managed when either <name>.managed or manage_services is true, and only if
		// a management service is deployed.
		if (((envValue != null && envValue.equalsIgnoreCase("true"))
			|| (envValue1 != null && envValue1.equalsIgnoreCase("true")))
			&& ddesc.isServiceDeployed("management")) {
			srvEntry.setManaged(true);
		}
		// The replica check runs after the earlier settings have already been applied to the
		// entry.
		if ("replica".equals(e.getAttribute("role"))) {
			throw new CoreDeployerException(CoreDeployerException.DRIVER_CONVERSION_REPLICA_NOT_IMPL);
		}
		// Management also gets http endpoints, 53185 plain and 53186 secure, unless the domain
		// rules one out.
		if ("management".equals(name)) {
			if (! ddesc.isSecureDomain()) {
				srvEntry.setEndpoint("http", 53185);
			}
			if (! ddesc.isInsecureDomain()) {
				srvEntry.setSecureEndpoint("http", 53186);
			}
		}
	}

	/**
	 * Reads <name>.port, so locator.port "3075" gives iiop 3075; a missing entity gives port 0,
	 * and a non-numeric value throws ENTITY_ILLEGAL_VALUE.
	 */
	void setEndpoint (ServiceEntry ent) throws DeployerException {
		String name = ent.getName();
		String envName = name + ".port";
		String envValue = adapter.get(envName);
		int port = 0;
		if (envValue != null) {
			try {
				port = Integer.parseInt(envValue);
			} catch (NumberFormatException exc) {
				throw new CoreDeployerException(CoreDeployerException.ENTITY_ILLEGAL_VALUE, envName, envValue);
			}
		}
		ent.setEndpoint("iiop", port);
	}

	/**
	 * Reads <name>.tls.port; a missing value also throws ENTITY_ILLEGAL_VALUE because parseInt
	 * rejects null, and port 0 is refused only for the on_demand run mode.
	 */
	void setSecureEndpoint (ServiceEntry ent) throws DeployerException {
		String name = ent.getName();
		String envName = name + ".tls.port";
		String envValue = adapter.get(envName);
		int port = 0;
		try {
			port = Integer.parseInt(envValue);
		} catch (NumberFormatException exc) {
			throw new CoreDeployerException(CoreDeployerException.ENTITY_ILLEGAL_VALUE, envName, envValue);
		}
		if ("on_demand".equals(ent.getRunMode())) {
			if (port == 0) {
				throw new CoreDeployerException(CoreDeployerException.ENTITY_ILLEGAL_VALUE, envName, envValue);
			}
		}
		ent.setSecureEndpoint("iiop", port);
	}

	void setDeployNodePolicies (DeploymentDescriptor ddesc) throws DeployerException {
		// Without host.hostname_for_iors the local node is used with no address policy, and the
		// orb hostname step is skipped.
		String envValue = adapter.get("host.hostname_for_iors");
		if (envValue == null) {
			node = ddesc.getLocalNode();
			return;
		}
		// The value is lower-cased before comparison, so "LocalHost" is treated as localhost.
		envValue = envValue.toLowerCase();
		if ("localhost".equals (envValue) || DeployNode.LOCALHOST_IP_ADDRESS.equals (envValue)) {
			node = ddesc.getLocalNode();
		}
		else {
			node = new DeployNode (envValue);
		}
		// An unreachable host throws UNKNOWN_HOST. Otherwise the policy is localhost,
		// localhost_ip, ip (value equals the node's IP) or long (value equals a long name that
		// differs from the short name); any other match sets no policy.
		if (!node.isReachable()) {
			throw new CoreDeployerException(CoreDeployerException.DRIVER_CONVERSION_UNKNOWN_HOST, envValue);
		}
		else {
			if ("localhost".equals(envValue)) {
				node.setAddressModePolicy ("localhost");
			}
			else if (DeployNode.LOCALHOST_IP_ADDRESS.equals (envValue)) {
				node.setAddressModePolicy ("localhost_ip");
			}
			else if (envValue.equals(node.getIPAddress())) {
				node.setAddressModePolicy ("ip");
			}
			else if (envValue.equals(node.getLongName())) {
				if (! node.getLongName().equals(node.getName())) {
					node.setAddressModePolicy ("long");
				}
			}
		}
		String orbEnvValue = getHostnameForOrbs();
		// The orb hostname is recorded only when it differs from the node name.
		if (null != orbEnvValue && ! orbEnvValue.equals(node.getName())) {
			node.setHostnameForOrbs(orbEnvValue);
		}
	}
	
	/**
	 * Checks cfr, locator, node_daemon and naming in that order. The first <svc>.orbname value
	 * that starts with its service prefix (config_rep for cfr) and has at least two more
	 * characters returns the text after the prefix and one separator, so prefix + ".hostA" gives
	 * "hostA"; otherwise null.
	 */
	String getHostnameForOrbs () {
		String envValue;
		String prefix1;
		String patt1;
		String envSuffix = ".orbname";
		String[] pattlist = { "cfr", "locator", "node_daemon", "naming" };
		for (int i=0; i<pattlist.length; ++i) {
			patt1 = pattlist[i] + envSuffix;
			envValue = adapter.get(patt1);
			if (envValue != null) {
				prefix1 = "cfr".equals(pattlist[i]) ? "iona_services.config_rep" : "iona_services." + pattlist[i];
				if (envValue.startsWith(prefix1) && envValue.length() > prefix1.length()+1) {
					return envValue.substring(prefix1.length()+1);
				}
			}
		}
		return null;
	}
}
