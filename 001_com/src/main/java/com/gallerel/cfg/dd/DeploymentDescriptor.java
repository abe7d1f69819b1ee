/*
 * Declares what a deployment descriptor offers: it creates, finds, lists and removes service and
 * component entries, keeps the domain name, type and location domain, tracks nodes and features,
 * reports version info and writes itself to a stream. Most queries come in pairs, one without a
 * node and an overload taking a DeployNode. DeployNode equality compares IPs, treating loopback
 * and the local host address alike, and lets empty or prefix domains match.
 */
package com.gallerel.cfg.dd;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;

public interface DeploymentDescriptor
{

	ServiceEntry createServiceEntry(String instance_name);

	ServiceEntry createServiceEntry(String instance_name, DeployNode node);

	ServiceEntry createContainerServiceEntry(String name);

	ServiceEntry createContainerServiceEntry(String name, DeployNode node);


	Collection getAllServiceEntries();

	Collection getAllServiceEntries(String service_name);

	Collection getAllServiceEntries(DeployNode node);

	Collection getAllServiceEntries(String service_name, DeployNode node);


	ServiceEntry getServiceEntry(String instance_name);

	ServiceEntry getServiceEntry(String instance_name, DeployNode node);

	/**
	 * Unlike the other node-scoped lookups, this one takes the node as a name string instead of a
	 * DeployNode.
	 */
	ServiceEntry getServiceInstance(String instance_name, String node_name);


	boolean isServiceDeployed(String instance_name);

	boolean isServiceDeployed(String instance_name, DeployNode node);


	void removeServiceEntry(ServiceEntry service);

	ComponentEntry createComponentEntry(String jndi_name);

	ComponentEntry createComponentEntry(String jndi_name, DeployNode node);

	ComponentEntry getComponentEntry(String jndi_name);

	ComponentEntry getComponentEntry(String jndi_name, DeployNode node);

	/**
	 * Interface methods are public with or without the modifier, so these four declarations mean
	 * the same as the others.
	 */
	public Collection getAllComponentEntries();

	public Collection getAllCustomComponentEntries();

	public Collection getAllComponentEntries(DeployNode node);

	public Collection getAllCustomComponentEntries(DeployNode node);

	boolean isComponentDeployed(String jndi_name);

	boolean isComponentDeployed(String jndi_name, DeployNode node);

	void removeComponentEntry(ComponentEntry component);


	String getDomainName();

	void setDomainName(String name);

	void setDomainType(String type);

	String getDomainType();

	String getLocationDomainName();

	void setLocationDomainName(String domain);

	/**
	 * Declared to throw IOException, so failures on the supplied stream reach the caller.
	 */
	void save(OutputStream os) throws IOException;


	DeployNode getLocalNode();

	DeployNode getNode(DeployNode node);

	DeployNode addNode(DeployNode node);

	Collection getAllNodes();


	boolean isSecureDomain();

	boolean isInsecureDomain();

	boolean isSemiSecureDomain();

    /**
     * Each of the has* queries below has an overload that takes a DeployNode.
     */
    boolean hasAuthenticatedServices();

    boolean hasAuthenticatedServices(DeployNode node);

    boolean hasIndirectPersistentServices();

    boolean hasIndirectPersistentServices(DeployNode node);

    boolean hasOnDemandServices();

    boolean hasOnDemandServices(DeployNode node);

    boolean hasProxifiedServices();

    boolean hasProxifiedServices(DeployNode node);


	Feature addFeature(String feature);

	Feature getFeature(String feature);

	Collection getAllFeatures();


	VersionInfo getVersionInfo();

}
