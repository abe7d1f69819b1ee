package com.gallerel.cfg.tools.common;

import com.gallerel.cfg.dd.ComponentEntry;
import com.gallerel.cfg.dd.ConfigurationOverride;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DeploymentDescriptorFactory;
import com.gallerel.cfg.dd.Feature;
import com.gallerel.cfg.dd.MalformedDeploymentDescriptor;
import com.gallerel.cfg.dd.PolicyOverride;
import com.gallerel.cfg.dd.ProtocolNotAvailable;
import com.gallerel.cfg.dd.Resource;
import com.gallerel.cfg.dd.ServiceEntry;
import com.gallerel.cfg.dd.ServiceNotDeployed;
import com.gallerel.mgmt.configuration.newdeploy.BaseDeployer;
import com.gallerel.mgmt.configuration.newdeploy.Deployer;
import com.gallerel.mgmt.configuration.newdeploy.DeployerException;
import com.gallerel.mgmt.configuration.newdeploy.DeployerProperties;

import java.io.File;
import java.io.FileInputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Utility class for system settings releated to the deployment descriptor. Allows the deployment
 * descriptor to be loaded into the ConfigurationSettings and then saved again to an existing
 * configuration domain. Also allows a set of ConfigurationSettings to be used to create a new
 * deployment descriptor which may then be saved to a new configuration domain.
 */
public class ServiceSettingsHelper {

    private ServicesDefaults servicesDefaults;

    private GUIDefaults guiDefaults;

    private ConfigurationSettings configSettings;

    private HashMap usedPorts;

    /**
     * Whether to check ports before adding to dd. A false value is of use when you want to write a
     * domain that is not intended for runtime now but for runtime later.
     */
    private boolean check_ports = true;

    private static DeploymentDescriptor last_loaded_dd = null;

    private static Logger logger = Logger.getLogger(ServiceSettingsHelper.class.getName());

    /**
     * Default constructor. The contructor does nothing more than ensure the existence of supporting
     * classes and the loading of any propeties lists required.
     */
    public ServiceSettingsHelper() {
        this.servicesDefaults = ServicesDefaults.getServicesDefaults();
        this.guiDefaults = GUIDefaults.getGUIDefaults();
    }

    /**
     * Creates a new deployment descriptor representing the configuration settings currently in the
     * ConfigurationSettings class. Accounts for all services, components and features provided by
     * the tool.
     * 
     * @see com.gallerel.cfg.tools.common.ConfigurationSettings
     * @return A new deployment descriptor which represents the complete domain
     * @throws ConfigurationSettingsException
     *             - Failed to retrieve values from configuration settings
     */
    public DeploymentDescriptor createDeploymentDescriptor() throws ConfigurationSettingsException {
        return createDeploymentDescriptor(true);
    }

    /**
     * Creates a new deployment descriptor representing the configuration settings currently in the
     * ConfigurationSettings class. Accounts for all services, components and features provided by
     * the tool.
     * 
     * @return A new deployment descriptor which represents the complete domain
     * @param check_ports
     *            Indicates whether attempt should be made to check if ports are free on the host
     * @exception ConfigurationSettingsException
     *                Thrown if there is a settings issue with the port, such as a clash
     * @see com.gallerel.cfg.tools.common.ConfigurationSettings
     */
    public DeploymentDescriptor createDeploymentDescriptor(boolean check_ports)
            throws ConfigurationSettingsException {
        // Stored for checkPort, which runs during setServiceEntryDetails below.
        this.check_ports = check_ports;

        configSettings = ConfigurationSettings.getConfigurationSettings();

        // Cleared on every build, so clash detection covers a single descriptor only.
        usedPorts = new HashMap();

        String domainName = configSettings.getDomainName();
        String domainType;

        // A link domain holds only a CFR entry, an optional node daemon and a "link" component,
        // and returns early without services, components or features.
        if (configSettings.isLinkDomain()) {
            domainType = "link";

            DeploymentDescriptor dd = DeploymentDescriptorFactory.createDescriptor(domainName,
                    domainType, configSettings.getLocationDomainName());
            ServiceSettings serviceSettings = configSettings.getServiceSettings(DefaultsBase
                    .getCFRId());

            if (configSettings.getAllowInsecure()) {
                serviceSettings.setAllowIIOP(true);
                serviceSettings.setPort(configSettings.getLinkDomainPort(), "IIOP");
            }

            if (configSettings.getAllowSecure()) {
                serviceSettings.setAllowTLS(true);
                serviceSettings.setSecurePort(configSettings.getLinkDomainTLSPort(), "IIOP");
            }
            serviceSettings.setHost(configSettings.getLinkDomainHost());
            serviceSettings.setIsDeployed(true);

            ServiceEntry se = createServiceEntryCatchUnreachable(dd, DefaultsBase.getCFRId(),
                    configSettings.getLinkDomainHost());

            boolean linkToCore = configSettings.getLinkToIS2Domain();
            // Link entries do not check local ports, since they point at the hosts of the linked
            // domain.
            setServiceEntryDetails(dd, se, serviceSettings, linkToCore, false, 0, 0, false);
            if (linkToCore) {
                se.setMiscData("LinkSecuritySettings", configSettings.getLinkSecuritySettings());
            }
            if (configSettings.getLinkDomainAddNodeDaemon()) {
                serviceSettings = configSettings.getServiceSettings(DefaultsBase.getNodeDaemonId());
                se = createServiceEntryCatchUnreachable(dd, DefaultsBase.getNodeDaemonId(),
                        guiDefaults.getDefaultHost());
                if (configSettings.getAllowInsecure()) {
                    serviceSettings.setAllowIIOP(true);
                    serviceSettings.setPort(configSettings.getLinkDomainNodeDaemonPort(), "IIOP");
                }

                if (configSettings.getAllowSecure()) {
                    serviceSettings.setAllowTLS(true);
                    serviceSettings.setSecurePort(configSettings
                            .getLinkDomainNodeDaemonSecurePort(), "IIOP");
                }

                // The linked node daemon does go through the port checks, since it sits on the
                // default host.
                setServiceEntryDetails(dd, se, serviceSettings, linkToCore, false, 0, 0, true);
            }
            ComponentEntry ce = dd.createComponentEntry("link");
            ce.setAuthenticated(configSettings.getLinkToIS2Domain());

            return dd;
        }

        if (configSettings.getCFRBased()) {
            domainType = "cfr";
        } else {
            domainType = "file";
        }

        ServiceSettings serviceSettings;
        ServiceEntry se;

        boolean securing = configSettings.getIS2CoreServicesEnabled();

        // Services are authenticated only when core services are enabled and the security service
        // is deployed.
        if (securing) {
            securing = configSettings.getServiceSettings(DefaultsBase.getSecurityId())
                    .getIsDeployed();
        }

        DeploymentDescriptor dd = DeploymentDescriptorFactory.createDescriptor(domainName,
                domainType, configSettings.getLocationDomainName());

        String[] serviceKeys = servicesDefaults.getServiceKeys();

        // Container services are created first, the other services afterwards.

        ServiceEntry serviceEntries[] = new ServiceEntry[serviceKeys.length];
        boolean containerAdded = false;
        // Containers are created before other services so that later entries can be placed in
        // them; silent services are skipped in both passes.
        for (int i = 0; i < serviceKeys.length; i++) {
            serviceEntries[i] = null;

            if (servicesDefaults.isServiceContainer(serviceKeys[i])
                    && !servicesDefaults.isServiceSilent(serviceKeys[i])) {
                serviceSettings = configSettings.getServiceSettings(serviceKeys[i]);

                if (serviceSettings.getIsDeployed()) {
                    DeployNode hostnode = new DeployNode(serviceSettings.getHost());
                    serviceEntries[i] = dd.createContainerServiceEntry(serviceKeys[i], hostnode);
                    setServiceEntryDetails(dd, serviceEntries[i], serviceSettings, securing, false);
                    containerAdded = true;
                }
            }
        }

        for (int i = 0; i < serviceKeys.length; i++) {
            if (!servicesDefaults.isServiceContainer(serviceKeys[i])
                    && !servicesDefaults.isServiceSilent(serviceKeys[i])) {
                serviceSettings = configSettings.getServiceSettings(serviceKeys[i]);

                if (serviceSettings.getIsDeployed()) {
                    se = createServiceEntryCatchUnreachable(dd, serviceKeys[i], serviceSettings
                            .getHost());
                    setServiceEntryDetails(dd, se, serviceSettings, securing, false);
                }
            }
        }

        // Each node daemon gets the override that getServiceEntryDetails later detects to restore
        // this setting on load.
        if (configSettings.useNodeDaemonDefaultNames()) {
            Collection nodedaemons = dd.getAllServiceEntries(DefaultsBase.getNodeDaemonId());
            Iterator iter = nodedaemons.iterator();
            while (iter.hasNext()) {
                ConfigurationOverride co = new ConfigurationOverride("plugins:node_daemon:name",
                        "string", 1);
                se = (ServiceEntry) iter.next();
                se.addConfigurationOverride(co);
            }
        }

        String[] componentKeys = servicesDefaults.getComponentKeys();
        ComponentEntry ce = null;
        String longName;

        // The components are assigned to the CFR host in a CFR based domain,
        // otherwise to the host of the defaults service

        if (configSettings.getCFRBased()) {
            longName = configSettings.getServiceSettings(DefaultsBase.getCFRId()).getHost();
        } else {
            longName = configSettings.getServiceSettings(DefaultsBase.getDefaultsId()).getHost();
        }
        DeployNode deployNode = new DeployNode(longName);

        for (int j = 0; j < componentKeys.length; j++) {
            if (configSettings.getIsComponentConfigured(componentKeys[j])) {
                ce = dd.createComponentEntry(componentKeys[j], deployNode);
            }
        }

        // Add the custom component entries to the deployment descriptor, as there is no other
        // place where these entries get created.
        String[] strArray = configSettings.getCustomComponents();
        if (strArray != null) {
            for (int j = 0; j < strArray.length; j++) {
                ce = dd.createComponentEntry(strArray[j], deployNode);
            }
        }

        if (logger.isDebugEnabled()) {
            if (configSettings.getAllDomainFeatures().size() == 0) {
                logger.debug("There are no domain features to be saved");
            }
        }

        // After adding all the components, now we fill the resources
        // which are now added to configurationsettings in case of features
        Collection coll = configSettings.getAllDomainFeatures();
        String currentFeature = "";
        Iterator it = coll.iterator();
        DeployNode dnode = null;
        for (; it.hasNext();) {
            currentFeature = (String) it.next();
            // Add the Feature to the DeploymentDescriptor's Feature List
            dd.addFeature(currentFeature);

            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuffer().append("Adding feature '").append(currentFeature)
                        .append("'").toString());
            }

            // Now, get all the properties for this feature from the configurationsettings
            Properties props = configSettings.getDomainFeatureProperties(currentFeature);

            // fill the resource details in each node for this feature
            if (props != null) {
                // Every node receives every resource of the feature, named feature.property.
                Collection nodeColl = dd.getAllNodes();
                Iterator nodes = nodeColl.iterator();
                String currentProperty = "";
                while (nodes.hasNext()) {
                    dnode = (DeployNode) nodes.next();
                    Enumeration propNames = props.propertyNames();
                    while (propNames.hasMoreElements()) {
                        currentProperty = (String) propNames.nextElement();
                        dnode.assignResource(new StringBuffer().append(currentFeature)
                                .append(".").append(currentProperty).toString(), props
                                .getProperty(currentProperty));

                        if (logger.isDebugEnabled()) {
                            logger.debug(new StringBuffer().append("  -> '").append(currentFeature)
                                    .append("' requests resource '").append(currentProperty)
                                    .append("' (").append(props.getProperty(currentProperty))
                                    .append(")").toString());
                        }
                    }
                }
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("  -> '").append(currentFeature).append(
                            "' has no resource requests").toString());
                }
            }
        }

        return dd;

    }

    private ServiceEntry createServiceEntryCatchUnreachable(DeploymentDescriptor dd, String key,
            String host) {

        DeployNode hostnode = new DeployNode(host);
        ServiceEntry se = dd.createServiceEntry(key, hostnode);
        // When an address-mode policy is set it applies to the new entry's host node.
        String policystr = ConfigurationSettings.getConfigurationSettings().getAddressModePolicy();
        if (policystr != null) {
            se.getHost().setAddressModePolicy(policystr);
        }
        return se;
    }

    private ServiceEntry createReplicaCatchUnreachable(ServiceEntry se, String host) {
        DeployNode hostnode = new DeployNode(host);
        ServiceEntry result = se.createReplica(hostnode);
        String policystr = ConfigurationSettings.getConfigurationSettings().getAddressModePolicy();
        if (policystr != null) {
            result.getHost().setAddressModePolicy(policystr);
        }
        return result;
    }

    /**
     * Sets the configurationSettings class to represent the supplied deployment descriptor.
     * 
     * @param dd
     *            the deployment descriptor currently loaded by the tool
     * @return The ConfigurationSettings class containing all services settings reflecting those
     *         within the deployment descriptor
     * @throws ConfigurationSettingsException
     *             - Failed to retrieve values from configuration settings
     * @see com.gallerel.cfg.tools.common.ConfigurationSettings
     */
    public ConfigurationSettings initialiseFromDeploymentDescriptor(DeploymentDescriptor dd)
            throws ConfigurationSettingsException {
        configSettings = ConfigurationSettings.getConfigurationSettings();
        // The singleton is reset first, so no setting from an earlier domain survives; it is
        // fetched again after the address-mode policy is taken from the first node.
        ConfigurationSettings.reset();
        if (dd.getAllNodes().size() > 0) {
            Iterator iter = dd.getAllNodes().iterator();
            if (iter.hasNext()) {
                DeployNode deployNode = (DeployNode) iter.next();
                // Only the first node's address-mode policy is used as the domain-wide default.
                configSettings.setAddressModePolicy(deployNode.getAddressModePolicy());
            }
        }
        configSettings = ConfigurationSettings.getConfigurationSettings();
        configSettings.setDomainName(dd.getDomainName());
        configSettings.setLocationDomainName(dd.getLocationDomainName());

        // The presence of a security service alone switches on both the IS2 link and the core
        // services flag; getServiceEntryDetails may later reset the core services flag from the
        // security entry.
        if (dd.isServiceDeployed("security")) {
            configSettings.setLinkToIS2Domain(true);
            configSettings.setIS2CoreServicesEnabled(true);
        } else {
            configSettings.setLinkToIS2Domain(false);
            configSettings.setIS2CoreServicesEnabled(false);
        }
        String[] serviceKeys = servicesDefaults.getServiceKeys();
        ServiceSettings serviceSettings;
        ServiceEntry serviceEntry;

        configSettings.setCFRBased("cfr".equals(dd.getDomainType()));
        configSettings.setSystemService(false);

        for (int i = 0; i < serviceKeys.length; i++) {

            if (dd.isServiceDeployed(serviceKeys[i])) {
                serviceSettings = configSettings.getServiceSettings(serviceKeys[i]);
                serviceEntry = dd.getServiceEntry(serviceKeys[i]);

                // In a CFR domain the node daemon on the CFR host is the one read back; otherwise
                // the first node daemon entry is used.
                if (serviceKeys[i].equals(DefaultsBase.getNodeDaemonId())
                        && "cfr".equals(dd.getDomainType())) {
                    try {
                        serviceEntry = dd.getServiceEntry(serviceKeys[i], dd.getServiceEntry(
                                DefaultsBase.getCFRId()).getHost());
                    } catch (ServiceNotDeployed ex) {
                        // no node daemon on the CFR host, keep the first node daemon entry
                    }
                }
                getServiceEntryDetails(serviceEntry, serviceSettings);
                if (serviceEntryIsSystemService(serviceEntry)) {
                    configSettings.setSystemService(true);
                }
            }
        }
        String[] componentKeys = servicesDefaults.getComponentKeys();

        for (int i = 0; i < componentKeys.length; i++) {
            configSettings.setIsComponentConfigured(componentKeys[i], dd
                    .isComponentDeployed(componentKeys[i]));
        }

        String featureName = "";
        Collection allFeatures = dd.getAllFeatures();
        Properties props = null;
        String currentProperty = "";
        for (Iterator it = allFeatures.iterator(); it.hasNext();) {
            Feature feature = (Feature) it.next();
            featureName = feature.getName();
            props = new Properties();
            Collection resources = feature.getResources();
            for (Iterator res = resources.iterator(); res.hasNext();) {
                Resource resource = (Resource) res.next();
                currentProperty = resource.getName();
                // Resource values are resolved on the first node only, matching
                // createDeploymentDescriptor, which assigns every feature resource to each node.
                props.setProperty(currentProperty, ((DeployNode) dd.getAllNodes().iterator()
                        .next()).resolveResource(currentProperty));
            }
            if (featureName.equals("tivoli-integration")) {
                configSettings.setGenTivoliConfig(true);
            }
            configSettings.setDomainFeature(true, featureName, props);
        }

        // populate the custom components in the ConfigurationSettings from the descriptor
        if (SystemBase.getCustomComponentsDir() != null) {

            Iterator iterator = dd.getAllCustomComponentEntries().iterator();
            ComponentEntry cmEntry;
            String mcomponent;
            List collectList = new ArrayList();

            while (iterator.hasNext()) {
                cmEntry = (ComponentEntry) iterator.next();
                mcomponent = cmEntry.getName();

                // Add only if component is CustomComponent
                if (SystemBase.isCustomComponent(mcomponent)) {
                    collectList.add(mcomponent);
                }
            }
            String[] customComponents = new String[collectList.size()];

            Iterator collectIterator = collectList.iterator();
            int counter = 0;
            while (collectIterator.hasNext()) {
                customComponents[counter++] = (String) collectIterator.next();
            }

            // set the customComponents to the configuration
            configSettings.setCustomComponents(customComponents);
        }
        return configSettings;
    }

    private int checkPort(String host, int port, String servicename) throws ConfigurationSettingsException {

        String key = new StringBuffer().append(host).append(":").append(port).toString();
        if (usedPorts.containsKey(key)) {
            // The clash check runs before the check_ports test, so duplicate host:port pairs
            // within one descriptor are rejected even when probing the host is turned off.
            String args[] = new String[] {new StringBuffer().append("").append(port).toString(), host, servicename, (String) usedPorts
                            .get(key)};
            throw new ConfigurationSettingsException(Messages.get("SSH_ERROR3_PORT", args));
        }
        // The key is stored as its own value, so the fourth message argument is the host:port key
        // rather than the name of the service that first claimed it.
        usedPorts.put(key, key);

        // With port checking off the port is still recorded in usedPorts, so later clashes are
        // still reported.
        if (!check_ports) {
            return port;
        }

        if (!portIsFree(host, port)) {
            String args[] = new String[] {new StringBuffer().append("").append(port).toString(), host, servicename};
            throw new ConfigurationSettingsException(Messages.get("SSH_ERROR3_PORT2", args));
        }

        return port;
    }

    /**
     * Probes localhost upward from first and returns the first port nothing accepts a connection
     * on, recursing once per busy port; for example, with 9000 and 9001 busy, nextFreePort(9000)
     * returns 9002.
     */
    public static int nextFreePort(int first) {
        if (portIsFree("localhost", first)) {
            return first;
        }
        return nextFreePort(first + 1);
    }

    /**
     * A port counts as free when a connection to it fails for any reason, including an unknown
     * host or a refused connection; a successful connect means something is listening there.
     */
    public static boolean portIsFree(String host, int port) {
        try {
            Socket s = new Socket(host, port);
            s.close();
        } catch (Exception e) {
            return true;
        }

        return false;
    }

    private void setServiceEntryDetails(DeploymentDescriptor dd, ServiceEntry se,
            ServiceSettings serviceSettings, boolean securing, boolean offsetEndPoints)
            throws ConfigurationSettingsException {
        setServiceEntryDetails(dd, se, serviceSettings, securing, offsetEndPoints, 0, 0, true);
    }

    private void setServiceEntryDetails(DeploymentDescriptor dd, ServiceEntry se,
            ServiceSettings serviceSettings, boolean securing, boolean offsetEndPoints, int pm,
            int pms) throws ConfigurationSettingsException {
        setServiceEntryDetails(dd, se, serviceSettings, securing, offsetEndPoints, pm, pms, true);
    }

    private void setServiceEntryDetails(DeploymentDescriptor dd, ServiceEntry se,
            ServiceSettings serviceSettings, boolean securing, boolean offsetEndPoints,
            int portmod, int secportmod, boolean checkFreePort)
            throws ConfigurationSettingsException {

        String host = se.getLongHostName();
        int port = 0;

        int secport = 0;

        boolean indirect = serviceSettings.getRunMode().equals(
                DefaultsBase.getIndirectPersistanceId());

        // Ports are only verified for direct-persistent entries on the descriptor's local node;
        // indirect entries get port 0 and remote hosts cannot be probed from here.
        boolean checkPorts = checkFreePort
                && ((!indirect) && se.getHost().equals(se.getDescriptor().getLocalNode()));

        String servicename = serviceSettings.getName();

        // First endpoints first.

        if (serviceSettings.getAllowIIOP()) {
            // Indirect-persistent services are written with IIOP port 0, so the configured port
            // and portmod are ignored for them.
            port = 0;

            if (!indirect) {
                // portmod shifts a replica's port by the difference from the main entry's ports;
                // for example, main IIOP 3075 and replica 3080 give portmod 5, so 3075 + 5 = 3080
                // is written.
                port = serviceSettings.getPort("IIOP") + portmod;
            }
            if (checkPorts) {
                port = checkPort(host, port, servicename);
            }
            se.setEndpoint("IIOP", port);
        }

        if (serviceSettings.getAllowHTTP()) {
            // HTTP endpoints take the offset but are not zeroed for indirect run mode, unlike
            // IIOP.
            port = serviceSettings.getPort("HTTP") + portmod;
            if (checkPorts) {
                port = checkPort(host, port, servicename);
            }
            se.setEndpoint("HTTP", port);
        }

        se.setStartMode(convertActivationMode(serviceSettings.getActivationMode()));
        se.setRunMode(convertRunMode(serviceSettings.getRunMode()));

        if (serviceSettings.getAllowTLS()) {
            // As with IIOP, an indirect service is written with secure port 0.
            secport = 0;

            if (!indirect) {
                secport = serviceSettings.getSecurePort("IIOP") + secportmod;
            }
            if (checkPorts) {
                secport = checkPort(host, secport, servicename);
            }
            se.setSecureEndpoint("IIOP", secport);
        }

        if (serviceSettings.getAllowHTTPS()) {
            secport = serviceSettings.getSecurePort("HTTP") + secportmod;
            if (checkPorts) {
                secport = checkPort(host, secport, servicename);
            }
            se.setSecureEndpoint("HTTP", secport);
        }

        se.setProxified(serviceSettings.getFPS());
        se.setManaged(serviceSettings.getManaged());
        se.setAuthenticated(securing);
        se.setPerformanceLogging(serviceSettings.getPerfLog().get());

        // Special setup required for FPS
        if (servicename.equals(DefaultsBase.getFPSId())) {
            setProxyGroupEndpoints(se);
        }

        // Configure any embedded services
        String embeddedList[] = servicesDefaults.getEmbeddedServices(serviceSettings.getName());
        for (int j = 0; j < embeddedList.length; j++) {
            if (serviceSettings.getAllowIIOP()) {
                port = serviceSettings.getEmbeddedPort(embeddedList[j], "iiop");
                if (port != 0) {
                    se.setEndpoint(serviceSettings.getEmbeddedEndpointId(embeddedList[j]), port);
                }
            }

            if (serviceSettings.getAllowTLS()) {
                secport = serviceSettings.getSecureEmbeddedPort(embeddedList[j], "iiop");
                if (secport != 0) {
                    se.setSecureEndpoint(serviceSettings.getEmbeddedEndpointId(embeddedList[j]),
                            secport);
                }
            }
        }

        // The policy override is only added when it differs from the domain-wide policy; the
        // comparison is by reference, so an equal but distinct string still produces an override.
        if (null != serviceSettings.getAddressModePolicy()
                && serviceSettings.getAddressModePolicy() != ConfigurationSettings
                        .getConfigurationSettings().getAddressModePolicy()) {
            PolicyOverride po = new PolicyOverride("address_mode", serviceSettings
                    .getAddressModePolicy());
            se.addPolicyOverride(po);
        }

        // Replica entries do not create further replicas
        if (offsetEndPoints) {
            return;
        }

        // Replication and duplication share one path; replication wins when both are set, since
        // the replica list is chosen from the replication details first.
        if (serviceSettings.getReplication() || serviceSettings.getDuplication()) {
            createServiceEntrysForReplicas(dd, serviceSettings, se, securing);
        }
    }

    private void createServiceEntrysForReplicas(DeploymentDescriptor dd,
            ServiceSettings serviceSettings, ServiceEntry se, boolean securing)
            throws ConfigurationSettingsException {

        ServiceEntry tmpse;

        String replicationProtocol = "HTTP";

        if (servicesDefaults.isEndpointAvailable(serviceSettings.getName(), "IIOP")) {
            replicationProtocol = "IIOP";
        }

        StringTokenizer replicaList = serviceSettings.getReplication() ? new StringTokenizer(
                serviceSettings.getReplicationDetails()) : new StringTokenizer(serviceSettings
                .getDuplicationDetails());

        // The "xx" host yields the default ports for the service, against which each replica's
        // ports are turned into offsets.
        int mainports[] = serviceSettings.getPortsForHostOrDefaults("xx", "xx");

        while (replicaList.hasMoreTokens()) {
            String host1 = replicaList.nextToken();

            String host = host1;
            int appn = 0;
            int seappn = 0;
            // A bare host token keeps offsets of 0, so the replica reuses the main entry's ports;
            // a host:ports token has its ports looked up and turned into offsets.
            if (host.indexOf(':') >= 0) {
                host = host.substring(0, host.indexOf(':'));
                int plist[] = serviceSettings.getPortsForHostOrDefaults(host, host1);
                appn = plist[0] - mainports[0];
                seappn = plist[1] - mainports[1];
            }

            if (serviceSettings.getReplication()) {
                tmpse = createReplicaCatchUnreachable(se, host);
            } else {
                tmpse = createServiceEntryCatchUnreachable(dd, serviceSettings.getName(), host);
            }
            // offsetEndPoints is true here, and checkFreePort defaults to true, so replica ports
            // on the local node are probed and checked against clashes too.
            setServiceEntryDetails(dd, tmpse, serviceSettings, securing, true, appn, seappn);
        }

    }

    private void setProxyGroupEndpoints(ServiceEntry se) {

        int[] fpsProxyGroup = configSettings.getFPSProxyGroup();

        for (int i = 0; i < fpsProxyGroup.length; i++) {
            // Writes the proxy group as endpoints fps0, fps1, ... in array order, matching the
            // sequence getProxyGroupEndpoints reads back.
            se.setEndpoint(new StringBuffer().append("fps").append(i).toString(), fpsProxyGroup[i]);
        }
    }

    private void getProxyGroupEndpoints(ServiceEntry serviceEntry)
            throws ConfigurationSettingsException {
        List endpoints = new ArrayList();

        try {
            // Endpoints are read as fps0, fps1, ... until the first missing one, so a gap in the
            // numbering drops every later endpoint.
            for (int i = 0;; i++) {
                int portNum = serviceEntry.getEndpoint(new StringBuffer().append("fps")
                        .append(i).toString());
                endpoints.add(i, new Integer(portNum));
            }
        } catch (ProtocolNotAvailable exc) {
            // we have been through all the endpoints of the service entry
        }

        int[] ep_int = new int[endpoints.size()];
        for (int i = 0; i < ep_int.length; i++) {
            ep_int[i] = ((Integer) endpoints.get(i)).intValue();
        }

        configSettings.setFPSProxyGroup(ep_int);

    }

    private void getServiceEntryDetails(ServiceEntry serviceEntry, ServiceSettings serviceSettings)
            throws ConfigurationSettingsException {

        // A service is treated as indirect on read when its run mode is direct_persistent; only
        // then are the stored IIOP and TLS ports copied back into the settings.
        boolean indirect = serviceEntry.getRunMode().equals("direct_persistent");

        // Loading fails for any deployed service that is not available in this installation.
        if (!servicesDefaults.isServiceAvailable(serviceSettings.getName())) {
            throw new ConfigurationSettingsException(Messages.get("P1_SERVICE_NOT_LICENSED",
                    guiDefaults.getServiceName(serviceSettings.getName())));
        }

        serviceSettings.setHost(serviceEntry.getLongHostName());

        // Special setup required for FPS
        if (serviceSettings.getName().equals(DefaultsBase.getFPSId())) {
            getProxyGroupEndpoints(serviceEntry);
        }

        if (servicesDefaults.isEndpointAvailable(serviceSettings.getName(), "IIOP")) {
            try {
                int port = serviceEntry.getEndpoint("IIOP");
                serviceSettings.setAllowIIOP(true);

                if (indirect) {
                    serviceSettings.setPort(port, "IIOP");
                }
            } catch (ProtocolNotAvailable exc) {
                serviceSettings.setAllowIIOP(false);
            }
        }

        if (servicesDefaults.isEndpointAvailable(serviceSettings.getName(), "HTTP")) {
            try {
                serviceSettings.setPort(serviceEntry.getEndpoint("HTTP"), "HTTP");
                serviceSettings.setAllowHTTP(true);
            } catch (ProtocolNotAvailable exc) {
                serviceSettings.setAllowHTTP(false);
            }
        }

        if (servicesDefaults.isSecureEndpointAvailable(serviceSettings.getName(), "IIOP")) {
            try {
                int port = serviceEntry.getSecureEndpoint("IIOP");
                serviceSettings.setAllowTLS(true);

                if (indirect) {
                    serviceSettings.setTLSPort(port);
                }
            } catch (ProtocolNotAvailable exc) {
                serviceSettings.setAllowTLS(false);
            }
        }

        if (servicesDefaults.isSecureEndpointAvailable(serviceSettings.getName(), "HTTP")) {
            try {
                serviceSettings.setHTTPSPort(serviceEntry.getSecureEndpoint("HTTP"));
                serviceSettings.setAllowHTTPS(true);
            } catch (ProtocolNotAvailable exc) {
                serviceSettings.setAllowHTTPS(false);
            }
        }

        serviceSettings.setFPS(serviceEntry.isProxified());
        serviceSettings.setManaged(serviceEntry.isManaged());

        if (serviceSettings.getName().equals(DefaultsBase.getSecurityId())) {
            configSettings.setIS2CoreServicesEnabled(serviceEntry.isAuthenticated());
        }

        // Read the ports of any embedded services
        String embeddedList[] = servicesDefaults.getEmbeddedServices(serviceSettings.getName());
        for (int j = 0; j < embeddedList.length; j++) {
            String id = serviceSettings.getEmbeddedEndpointId(embeddedList[j]);
            try {
                int port = serviceEntry.getEndpoint(id);
                serviceSettings.setEmbeddedPort(embeddedList[j], "iiop", port);
            } catch (ProtocolNotAvailable exc2) {
            }
            try {
                int port2 = serviceEntry.getSecureEndpoint(id);
                serviceSettings.setSecureEmbeddedPort(embeddedList[j], "iiop", port2);
            } catch (ProtocolNotAvailable exc2) {
            }
        }

        if (!serviceEntry.isContained()) {

            serviceSettings.setActivationMode(convertActivationModeBack(serviceEntry
                    .getStartMode()));

            serviceSettings.setRunMode(convertRunModeBack(serviceEntry.getRunMode()));

            Iterator ir = null;

            // Might be service replicated in which case collection of "replicas" may be needed
            if (serviceSettings.getName().equals(DefaultsBase.getNodeDaemonId())) {
                Collection all = serviceEntry.getDescriptor().getAllServiceEntries();
                Collection tmp = new ArrayList();
                Iterator iterator = all.iterator();
                while (iterator.hasNext()) {
                    ServiceEntry season = (ServiceEntry) iterator.next();
                    // Node daemons are not stored as replicas, so every other node daemon entry in
                    // the descriptor is gathered as if it were one, excluding the entry itself.
                    if (season.getName().equals(serviceEntry.getName()) && season != serviceEntry) {
                        tmp.add(season);
                    }
                }
                ir = tmp.iterator();
            } else {
                ir = serviceEntry.getReplicas().iterator();
            }

            if (ir.hasNext()) {

                if (servicesDefaults.isReplicationAvailable(serviceSettings.getName())) {
                    serviceSettings.setReplication(true);
                } else {
                    serviceSettings.setDuplication(true);
                }
                ServiceEntry tmpse;
                String replicas = "";
                while (ir.hasNext()) {
                    tmpse = (ServiceEntry) ir.next();
                    try {
                        // Each replica is written as " host:port:secureport", leaving a port empty
                        // when that protocol is off; for example, " h1:3080:3081 h2::3091" trims
                        // to "h1:3080:3081 h2::3091".
                        replicas += " " + tmpse.getLongHostName() + ':';
                        if (serviceSettings.getAllowIIOP()) {
                            replicas += tmpse.getEndpoint("IIOP");
                        }

                        // each replica is written as host:port:secureport
                        replicas += ':';
                        if (serviceSettings.getAllowTLS()) {
                            replicas += tmpse.getSecureEndpoint("IIOP");
                        }
                    } catch (ProtocolNotAvailable exc) {
                    }
                }

                if (servicesDefaults.isReplicationAvailable(serviceSettings.getName())) {
                    serviceSettings.setReplicationDetails(replicas.trim());
                } else {
                    serviceSettings.setDuplicationDetails(replicas.trim());
                }
            }
        }

        // Get policy overrides
        PolicyOverride po;
        Collection policyOverrides = serviceEntry.getPolicyOverrides();
        Iterator it = policyOverrides.iterator();
        while (it.hasNext()) {
            po = (PolicyOverride) it.next();
            if ("address_mode".equals(po.getName())) {
                serviceSettings.setAddressModePolicy(po.getValue());
            }
        }

        // Get config overrides
        ConfigurationOverride co;
        Collection configurationOverrides = serviceEntry.getConfigurationOverrides();
        Iterator it2 = configurationOverrides.iterator();
        while (it2.hasNext()) {
            co = (ConfigurationOverride) it2.next();
            // Only an override matching the name, type "string" and action 1 exactly, as written
            // by createDeploymentDescriptor, restores the default-names setting.
            if ("plugins:node_daemon:name".equals(co.getId())
                    && "string".equals(co.getType()) && 1 == co
                    .getAction()) {
                configSettings.useNodeDaemonDefaultNames(true);
            }
        }

        serviceSettings.setIsDeployed(true);
    }

    /**
     * Creates a {@link com.gallerel.mgmt.configuration.newdeploy.Deployer}
     * object which represents the tools knowledge of it's current settings or the last loaded
     * descriptor. Typically this is used to produce an object which can then be used to write a new
     * configuration domain.
     * 
     * @return the deployer and deployment descriptor associated with this tool in it's current
     *         state.
     * @throws DeployerException
     *             - Recoverable deployer failure
     * @throws ConfigurationSettingsException
     *             - Failed to retrieve values from configuration settings
     */

    public com.gallerel.mgmt.configuration.newdeploy.Deployer createDeployer()
            throws com.gallerel.mgmt.configuration.newdeploy.DeployerException,
            ConfigurationSettingsException, SecurityException {

        Deployer deployer = new Deployer();
        DeployerProperties props = deployer.getProperties();
        DeploymentDescriptor dd;
        ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();

        // Clearing the descriptor, driver and entities settings makes the deployer use the
        // descriptor set on it below instead of reading one.
        props.set("descriptor.file", null);
        props.set("driver", null);
        props.set("entities.file", null);
        props.set("compatible", "false");
        props.set("license.file", SystemBase.getLicenseFile());
        props.set("product.dir", SystemBase.getProductDir());
        props.set("data.dir", SystemBase.getDBDirectory());

        props.set("config.dir", SystemBase.getConfigDirectory());

        // Multihome set on deployer before descriptor created
        if (cs.getMultihome() != null) {
            deployer.setDeployNode(new DeployNode(cs.getMultihome()));
        }

        // External libraries set on deployer before descriptor created
        if (cs.getExternalLibrariesPolicy() != null) {
            props.set("external.libraries", cs.getExternalLibrariesPolicy());
        }

        boolean skipwrites;

        // A descriptor kept by load takes priority over the current settings; only the domain name
        // is taken from the settings afterwards.
        if (last_loaded_dd != null) {
            skipwrites = true;
            dd = last_loaded_dd;
        } else {
            skipwrites = false;
            dd = createDeploymentDescriptor();
        }
        deployer.setDeploymentDescriptor(dd);

        // Multihome now set after the dd created
        if (cs.getMultihome() == null) {
            deployer.setDeployNode(dd.getLocalNode());
        }

        // On Windows the comet and orbixremoting components are added when their config files
        // exist; with a retained descriptor this changes the loaded copy itself.
        if (SystemBase.isWindowsPlatform()) {
            addComet(dd);
        }

        if (SystemBase.isWindowsPlatform()) {
            addOrbixremoting(dd);
        }

        // A retained descriptor takes the currently configured domain name
        if (skipwrites) {
            dd.setDomainName(ConfigurationSettings.getConfigurationSettings().getDomainName());
        }

        deployer.setDeploymentDescriptor(dd);
        return deployer;
    }

    /**
     * Checks whether this domain is completely unconfigured. Returns true if the domain has no
     * components or services assigned.
     * 
     * @param deployer
     *            the deployer containing the deployment descriptor completely describing the
     *            domain.
     * @return true if the domain is totally unconfigured, false if not.
     */
    public boolean domainEmpty(Deployer deployer) {
        DeploymentDescriptor dd = deployer.getDeploymentDescriptor();

        return (dd.getAllServiceEntries().size() == 0 && dd.getAllComponentEntries().size() == 0);
    }

    /**
     * Checks whether this domain is distributed throughout a CFR and the supplied deployer has no
     * deployment on it's assigned node.
     * 
     * @param deployer
     *            the deployer containing the deployment descriptor completely describing the domain.
     * @return true if the domain is distributed through the CFR and no local service deployments
     *         are assigned, false if not.
     */
    public boolean distributedDomainNoLocalServices(Deployer deployer) {
        DeploymentDescriptor dd = deployer.getDeploymentDescriptor();

        return "cfr".equals(dd.getDomainType())
                && dd.getAllServiceEntries(deployer.getDeployNode()).size() == 0;
    }

    /**
     * Checks whether this domain is file based and the supplied deployer has no service or
     * component assignments.
     * 
     * @param deployer
     *            the deployer containing the deployment descriptor completely describing the domain.
     * @return true if the domain is file based and no local service or component deployments
     *         are assigned, false if not.
     */
    public boolean fileDomainNoLocalServices(Deployer deployer) {
        DeploymentDescriptor dd = deployer.getDeploymentDescriptor();

        return "file".equals(dd.getDomainType())
                && dd.getAllServiceEntries(deployer.getDeployNode()).size() == 0
                && dd.getAllComponentEntries(deployer.getDeployNode()).size() == 0;
    }

    /**
     * Loads the deployment descriptor in this file into the ConfigurationSettings and retains the
     * deployment descriptor in memory, allowing it to be reused in a subsequent creation of a
     * deployer later.
     * 
     * @see load(File, boolean)
     * @param file
     *            the file to load the deployment descriptor from.
     * @throws Exception
     *             Any IO or DeployAPIException that may result
     */
    public void load(File file) throws Exception {
        load(file, false, false, null);
    }

    /**
     * Loads the deployment descriptor in this file into the ConfigurationSettings. The deployment
     * descriptor is retained in memory unless discardDescriptor is true.
     * 
     * @param file
     *            the file to load the deployment descriptor from.
     * @param discardDescriptor
     *            if true, the descriptor is not retained after loading.
     * @throws Exception
     *             Any IO or DeployAPIException that may result
     */
    public void load(File file, boolean discardDescriptor) throws Exception {
        load(file, discardDescriptor, false, null);
    }

    /**
     * Loads the deployment descriptor in this file into the ConfigurationSettings. Unless
     * discardDescriptor is true, the method also retains the deployment descriptor in memory,
     * allowing it to be reused in a subsequent creation of a deployer later.
     * 
     * @param file
     *            the file to load the deployment descriptor from.
     * @param discardDescriptor
     *            if true, the descriptor is not retained after loading.
     * @param handleJSON
     *            Indicates whether the descriptor is created by a deployer in compatible mode from
     *            the file and the entities file, rather than read directly from the file.
     * @param entitiesFile
     *            The entities file passed to the deployer when handleJSON is true.
     * @throws Exception
     *             Any IO or DeployAPIException that may result
     */
    public void load(File file, boolean discardDescriptor, boolean handleJSON, File entitiesFile)
            throws Exception {

        // Cleared first, so a failed load leaves no earlier descriptor behind for createDeployer.
        last_loaded_dd = null;
        if (handleJSON) {
            BaseDeployer b = new Deployer();
            DeployerProperties props = b.getProperties();
            props.set("license.file", SystemBase.getLicenseFile());
            props.set("compatible", "true");
            props.set("product.dir", SystemBase.getProductDir());
            props.set("config.dir", SystemBase.getConfigDirectory());
            props.set("data.dir", SystemBase.getDBDirectory());

            props.set("driver", file.getPath());
            props.set("entities.file", entitiesFile.getPath());
            last_loaded_dd = b.createDeploymentDescriptor();
        } else {
            FileInputStream fis = new FileInputStream(file);
            try {
                last_loaded_dd = DeploymentDescriptorFactory.createDescriptor(fis);
            } catch (MalformedDeploymentDescriptor m) {
                fis.close();
                last_loaded_dd = DeploymentDescriptorFactory
                        .createDescriptor(new FileInputStream(file));
            }
        }
        if (last_loaded_dd == null) {
            throw new ConfigurationSettingsException(Messages.get("LOAD_ERROR"));
        }
        ConfigurationSettings.getConfigurationSettings();
        initialiseFromDeploymentDescriptor(last_loaded_dd);

        // With discardDescriptor the settings are still filled, but createDeployer will then build
        // a new descriptor from them.
        if (discardDescriptor) {
            last_loaded_dd = null;
        }
    }

    private String convertActivationMode(String labelName) {
        if (DefaultsBase.getSystemActivationId().equals(labelName)) {
            return "system_service";
        } else if (DefaultsBase.getAutomaticActivationId().equals(labelName)) {
            return "on_demand";
        } else {
            // Any other label, including null, is written as manual.
            return "manual";
        }
    }

    private String convertRunMode(String labelName) {

        if (DefaultsBase.getDirectPersistanceId().equals(labelName)) {
            return "direct_persistent";
        } else {
            return "indirect_persistent";
        }
    }

    private boolean serviceEntryIsSystemService(ServiceEntry se) {
        return "system_service".equals(se.getStartMode());
    }

    /**
     * system_service maps back to manual; the system-service flag is kept separately through
     * serviceEntryIsSystemService.
     */
    private String convertActivationModeBack(String labelName) {
        if ("on_demand".equals(labelName)) {
            return DefaultsBase.getAutomaticActivationId();
        } else {
            return DefaultsBase.getManualActivationId();
        }
    }

    private String convertRunModeBack(String labelName) {
        if ("direct_persistent".equals(labelName)) {
            return DefaultsBase.getDirectPersistanceId();
        } else {
            return DefaultsBase.getIndirectPersistanceId();
        }
    }

    private void addComet(DeploymentDescriptor dd) {
        configSettings = ConfigurationSettings.getConfigurationSettings();
        String cometFile = new StringBuffer().append(SystemBase.getEtcConfDir())
                .append(File.separator).append("comet.xml").toString();
        if ((new File(cometFile)).isFile()) {
            String longName;

            // The component goes on the same host as the other components: the local node for a
            // link domain, else the CFR host or the defaults service host.
            if (configSettings.isLinkDomain()) {
                longName = dd.getLocalNode().getLongName();
            } else if (configSettings.getCFRBased()) {
                longName = configSettings.getServiceSettings(DefaultsBase.getCFRId()).getHost();
            } else {
                longName = configSettings.getServiceSettings(DefaultsBase.getDefaultsId())
                        .getHost();
            }
            DeployNode deployNode = new DeployNode(longName);
            ComponentEntry ce = dd.createComponentEntry("comet", deployNode);
        }
    }

    private void addOrbixremoting(DeploymentDescriptor dd) {
        configSettings = ConfigurationSettings.getConfigurationSettings();
        String cometFile = new StringBuffer().append(SystemBase.getEtcConfDir())
                .append(File.separator).append("orbixremoting.xml").toString();
        if ((new File(cometFile)).isFile()) {
            String longName;

            if (configSettings.isLinkDomain()) {
                longName = dd.getLocalNode().getLongName();
            } else if (configSettings.getCFRBased()) {
                longName = configSettings.getServiceSettings(DefaultsBase.getCFRId()).getHost();
            } else {
                longName = configSettings.getServiceSettings(DefaultsBase.getDefaultsId())
                        .getHost();
            }
            DeployNode deployNode = new DeployNode(longName);
            ComponentEntry ce = dd.createComponentEntry("orbixremoting", deployNode);
        }
    }

}
