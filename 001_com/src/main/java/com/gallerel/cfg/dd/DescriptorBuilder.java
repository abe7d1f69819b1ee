/*
 * Parses an XML deployment descriptor from an input stream with JDOM and turns it into a filled
 * DeploymentDescriptorImpl. build() drives everything. It parses the document, creates the basic
 * descriptor from the root's configuration block, then reads domain features and node sets, and
 * finally reads per-profile services and components. The steps share builder state: the namespace
 * and version read from the root element, and a table from each node's profile name to its
 * DeployNode, which the profile passes read. Every failure surfaces from build() as a
 * MalformedDeploymentDescriptor, and the stream is closed when build() ends, so a builder serves a
 * single build.
 */
package com.gallerel.cfg.dd;

import java.io.InputStream;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.xml.sax.SAXParseException;

class DescriptorBuilder {

    /**
     * Maps the "profile" attribute of each node element to the DeployNode built for it.
     * deserialize_domain_nodes fills it and the profile and replica steps read it, so nodes must
     * be read before profiles.
     */
    private Hashtable node_table;
    private DeploymentDescriptorImpl dd;
    /**
     * Namespace with prefix "dd" and the root element's namespace URI; every child lookup passes
     * it, so it is null until create_basic_descriptor has run.
     */
    private Namespace ns;
    /**
     * Built from the root namespace URI; its major and minor numbers decide whether the appserver
     * rule applies, and its namespace URI is put into the error exceptions.
     */
    private VersionInfo version_info;
    private InputStream stream;
    private static final Logger logger = Logger.getLogger(DescriptorBuilder.class
            .getName());
    /**
     * Set to false on both parse branches and copied onto the descriptor at the end of build().
     */
    private boolean validated;

    DescriptorBuilder(InputStream stream) {
        this.stream = stream;
        node_table = new Hashtable();
    }

    /**
     * Returns the filled descriptor or throws MalformedDeploymentDescriptor; it does not return
     * null.
     */
    DeploymentDescriptorImpl build() {
        dd = null;

        try {
            StringBuffer sourceLocationBuffer = new StringBuffer();

            // The supported namespace/schema pairs only feed the log message below; both branches
            // create a non-validating SAXBuilder.
            Collection c = DeploymentDescriptorFactory.get_version()
                    .getSupportedNamespaceSchemaPairs();

            // Create the format "namespaceURI schemaLocationURI"
            SAXBuilder b;
            if (c.size() != 0) {
                Iterator i = c.iterator();
                b = new SAXBuilder(false);
                // Joins the entries with single spaces and no trailing space, e.g. entries "A" and
                // "B" give "A B".
                while (i.hasNext()) {
                    sourceLocationBuffer.append((String) i.next());
                    if (i.hasNext()) {
                        sourceLocationBuffer.append(" ");
                    }
                }

                logger.warn("Xerces schema properties:\n "
                        + sourceLocationBuffer.toString());
                validated = false;
            } else {
                logger
                        .debug("No schemas available for this run : no validation will be attempted");
                b = new SAXBuilder(false);
                validated = false;
            }

            // keep external entities out of the parsed descriptor
            b.setFeature("http://xml.org/sax/features/external-general-entities", false);
            b.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            // Parse errors arrive here wrapped in a JDOMException and are unwrapped by the catch
            // block.
            Document d = b.build(stream);
            Element e = d.getRootElement();

            // Order matters: create_basic_descriptor sets ns and version_info, which all later
            // steps use, and deserialize_nodes fills node_table before deserialize_profiles reads
            // it.
            dd = create_basic_descriptor(e);
            deserialize_domain_level_features(e);
            deserialize_nodes(e);
            deserialize_profiles(e);
            dd.set_validated(validated);
            return dd;
        } catch (Throwable throwable) {
            String errorPosition = null;
            // handle JDOM error cases:
            if (throwable instanceof JDOMException) {
                // JDOM wraps the SAX error; taking its cause lets the SAXParseException check
                // below find the error position.
                Throwable t = ((JDOMException) throwable).getCause();

                if (t != null) {
                    throwable = t;
                }
            }
            if (throwable instanceof SAXParseException) {
                StringBuffer ep = new StringBuffer();

                SAXParseException spe = (SAXParseException) throwable;

                ep.append("line=").append(spe.getLineNumber());
                ep.append(", column=").append(spe.getColumnNumber());

                errorPosition = ep.toString();
            }

            if (logger.isDebugEnabled()) {
                logger.debug("throwable is '" + throwable.getClass().getName() + "'");
                throwable.printStackTrace();
            }

            if (errorPosition != null) {
                throw new MalformedDeploymentDescriptor(errorPosition,
                        throwable);
            } else {
                throw new MalformedDeploymentDescriptor(throwable);
            }
        } finally {
            try {
                // Closing in finally releases the stream on success and on failure; close errors
                // are ignored so they cannot replace the result or the original exception.
                stream.close();
            } catch (Exception th) {
                //do nothing
            }
        }
    }

    public boolean isValidated() {
        return validated;
    }

    /**
     * Each feature child adds its id attribute; a feature without an id passes null to addFeature.
     */
    private void deserialize_domain_level_features(Element e) {
        List children = e.getChildren("feature", ns);
        Iterator it = children.iterator();
        while (it.hasNext()) {
            Element feature = (Element) it.next();
            dd.addFeature(feature.getAttributeValue("id"));
        }
    }

    /**
     * Three passes over the same profile list: plain services, then replicas, then components. A
     * replica looks up its master service, which may be listed in any profile, so the first pass
     * has to finish over all profiles before the second starts.
     */
    private void deserialize_profiles(Element e) {
        List children = e.getChildren("profile", ns);
        DeployNode node;

        Iterator it = children.iterator();
        while (it.hasNext()) {
            Element profile = (Element) it.next();
            // A profile with no id, or with an id that matches no node's profile attribute, stops
            // the build with MissingAttribute.
            node = (DeployNode) node_table.get(profile.getAttributeValue("id"));
            if (node == null) {
                throw new MissingAttribute("profile", "id", version_info
                        .getNamespaceURI());
            }
            deserialize_services(node, profile, false);
        }

        it = children.iterator();

        while (it.hasNext()) {
            Element profile = (Element) it.next();
            node = (DeployNode) node_table.get(profile.getAttributeValue("id"));
            if (node == null) {
                throw new MissingAttribute("profile", "id", version_info
                        .getNamespaceURI());
            }
            deserialize_services(node, profile, true);
        }

        it = children.iterator();
        while (it.hasNext()) {
            Element profile = (Element) it.next();
            node = (DeployNode) node_table.get(profile.getAttributeValue("id"));
            if (node == null) {
                throw new MissingAttribute("profile", "id", version_info
                        .getNamespaceURI());
            }
            deserialize_components(node, profile);
        }
    }

    /**
     * With replicas false only services without a master attribute are created; with true only
     * those with one. The appserver check runs in each call before that split.
     */
    private void deserialize_services(DeployNode node, Element p,
            boolean replicas) {
        List children = p.getChildren("service", ns);
        // The node is added to the descriptor's node set whenever the profile has at least one
        // service, and this happens in each pass.
        if (children.size() > 0) {
            dd.getNodes().add_node(node);
        }

        try {
            Iterator it = children.iterator();
            while (it.hasNext()) {
                Element service = (Element) it.next();
                // Applies only when the minor version is above 0 and the major is at least 1: 1.1
                // and 2.3 qualify, 1.0 and 2.0 do not.
                if ((version_info.minor() > 0)
                        && (version_info.major() >= 1)
                        && service.getAttributeValue("name").equals("appserver")) {
                    // the J2EE situation is the following :
                    // - if there exist a 'webservctr', load this one and ignore the appserver
                    //   entry
                    // - otherwise, fail when the appserver is the only service.

                    // removes the entry from the vector: this entry is ignored
                    String warn = "WARNING : The appserver service entry will be ignored";
                    if (has_contained_services(service)) {
                        // Only the first nested service named webservctr is kept, and it is
                        // created as an ordinary single service on this node.
                        Element ws_container = has_contained_WSContainer(service);
                        if (ws_container == null) {
                            // An appserver with contained services but no webservctr fails only
                            // when it is the only service of the profile. It is then reported
                            // through the catch below.
                            if (children.size() == 1) {
                                throw new J2EENotSupported();
                            }
                        } else {
                            deserialize_single_service(node, ws_container);
                            warn += "\nWARNING : The web services container will be retained";
                        }
                    }
                    // The warning is printed for each appserver entry that does not end the build.
                    System.err.println(warn);
                    // Removed through the iterator so the services after the appserver entry are
                    // still handled in this pass.
                    it.remove();

                    continue;
                }
                String master = service.getAttributeValue("master");
                if (replicas) {
                    if (master != null) {
                        deserialize_replica_service(node, service);
                    }
                } else {
                    if (master == null) {
                        deserialize_single_service(node, service);
                    }
                }
            }
        } catch (J2EENotSupported ex) {
            System.err.println("Error : " + ex);
            // J2EENotSupported is passed on to build()'s error handling.
            throw new MalformedDeploymentDescriptor(ex);
        }
    }

    /**
     * Boolean parsing gives true only for the text "true" in any case: "TRUE" gives true, "yes"
     * gives false, and an absent or empty attribute gives false.
     */
    private boolean service_is_container(Element service) {
        boolean isContainer = false;

        String container = service.getAttributeValue("container");
        if ((container != null) && !("".equals(container))) {
            isContainer = new Boolean(container).booleanValue();
        }

        return isContainer;
    }

    /**
     * True when the element has at least one direct "service" child in the descriptor namespace.
     */
    private boolean has_contained_services(Element service) {
        List children = service.getChildren("service", ns);
        if (children.size() != 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first direct service child named webservctr, or null; the loop stops at the
     * first match.
     */
    private Element has_contained_WSContainer(Element container) {
        Element result = null;
        List children = container.getChildren("service", ns);
        Iterator it = children.iterator();
        boolean isWSContainer = false;

        while (!isWSContainer && it.hasNext()) {
            Element service = (Element) it.next();
            isWSContainer = (service.getAttributeValue("name")
                    .equals("webservctr"));
            if (isWSContainer) {
                result = service;
            }
        }

        return result;
    }

    /**
     * The container flag picks between createContainerServiceEntry and createServiceEntry; content
     * is filled first, and nested services are read only for containers.
     */
    private void deserialize_single_service(DeployNode node, Element service) {
        ServiceEntry se = null;

        if (!service_is_container(service)) {
            se = dd
                    .createServiceEntry(service.getAttributeValue("name"), node);
        } else {
            se = dd.createContainerServiceEntry(service
                    .getAttributeValue("name"), node);
        }

        String instanceName = service.getAttributeValue("instance_name");

        // instance_name is optional; the cast requires the created entry to be a DomainEntryImpl.
        if (instanceName != null) {
            ((DomainEntryImpl) se).setInstanceName(instanceName);
        }

        deserialize_service_content(se, service);

        if (service_is_container(service)) {
            deserialize_contained_services(se, service);
        }
    }

    /**
     * The activation and run children are required and throw MissingEntry when absent. The four
     * run flags are true only for "true" in any case, so absent attributes give false, while an
     * absent mode attribute passes null.
     */
    public void deserialize_service_content(ServiceEntry se, Element service) {
        Element activ = fetch_child_entry(service, "activation");
        se.setStartMode(activ.getAttributeValue("mode"));
        Element run = fetch_child_entry(service, "run");
        se.setRunMode(run.getAttributeValue("mode"));
        se.setProxified(new Boolean(run.getAttributeValue("proxified"))
                .booleanValue());
        se.setManaged(new Boolean(run.getAttributeValue("managed"))
                .booleanValue());
        se.setAuthenticated(new Boolean(run.getAttributeValue("authenticated"))
                .booleanValue());
        se.setPerformanceLogging(new Boolean(run.getAttributeValue("perflog"))
                .booleanValue());
        deserialize_endpoints(service, se);
        deserialize_policy_overrides(se, service);
        deserialize_configuration_overrides(se, service);
    }

    /**
     * Each nested service gets a contained entry filled by deserialize_service_content, which does
     * not descend into further nested services.
     */
    private void deserialize_contained_services(ServiceEntry se, Element service) {
        List children = service.getChildren("service", ns);
        Iterator it = children.iterator();

        while (it.hasNext()) {
            Element child = (Element) it.next();
            ServiceEntry cse = se.createContainedService(child
                    .getAttributeValue("name"));
            deserialize_service_content(cse, child);
        }
    }

    /**
     * Looks up the master first as a service instance named by the master attribute. If that
     * fails, the master attribute is treated as a profile name: its node comes from node_table and
     * the service is looked up on it. When neither lookup finds an entry the build fails with
     * MissingEntry.
     */
    private void deserialize_replica_service(DeployNode node, Element service) {
        ServiceEntry se = null;

        String name = service.getAttributeValue("name");
        String master = service.getAttributeValue("master");

        se = dd.getServiceInstance(name, master);

        if (se == null) {
            DeployNode master_node = (DeployNode) node_table.get(master);
            se = dd.getServiceEntry(name, master_node);
        }

        if (se == null) {
            throw new MissingEntry("profile", version_info.getNamespaceURI());
        }

        // The replica is created from the master entry for this node, then receives its own
        // instance name and content.
        ServiceEntry replica_service = se.createReplica(node);
        String instanceName = service.getAttributeValue("instance_name");

        if (instanceName != null) {
            ((DomainEntryImpl) replica_service).setInstanceName(instanceName);
        }

        deserialize_service_content(replica_service, service);
    }

    /**
     * Runs in the third pass. Components get endpoints and policy and configuration overrides but
     * no activation or run settings.
     */
    private void deserialize_components(DeployNode node, Element p) {
        List children = p.getChildren("component", ns);

        if (children.size() > 0) {
            dd.getNodes().add_node(node);
        }
        Iterator it = children.iterator();

        while (it.hasNext()) {
            Element component = (Element) it.next();
            ComponentEntry ce = dd.createComponentEntry(component
                    .getAttributeValue("name"), node);
            deserialize_endpoints(component, ce);
            deserialize_policy_overrides(ce, component);
            deserialize_configuration_overrides(ce, component);
        }

    }

    /**
     * Name and value are taken as written; a missing attribute passes null to PolicyOverride.
     */
    private void deserialize_policy_overrides(DDEntry de, Element parent) {
        Iterator policies;

        for (policies = parent.getChildren("policy", ns).iterator(); policies
                .hasNext();) {
            Element policy = (Element) policies.next();
            String name = policy.getAttributeValue("name");
            String value = policy.getAttributeValue("value");
            PolicyOverride po = new PolicyOverride(name, value);
            de.addPolicyOverride(po);
        }
    }

    /**
     * The action defaults to "set". Without a type the value is kept as a one-element list. With
     * type "list" or "classpath" it is split on commas and trimmed, so "a.jar, b.jar ,c.jar" gives
     * [a.jar, b.jar, c.jar], and StringTokenizer skips empty pieces such as the one in ",,". Any
     * other type keeps the value whole.
     */
    private void deserialize_configuration_overrides(DDEntry de, Element parent) {
        Iterator configurations;

        for (configurations = parent.getChildren("configuration", ns)
                .iterator(); configurations.hasNext();) {
            Element configuration = (Element) configurations.next();
            String name = configuration.getAttributeValue("name");
            String value = configuration.getAttributeValue("value");
            String action = configuration.getAttributeValue("action");
            String type = configuration.getAttributeValue("type");
            LinkedList list = null;
            ConfigurationOverride co = null;

            list = new LinkedList();

            if (action == null) {
                action = "set";
            }

            if (type == null) {
                list.add(value);

                co = new ConfigurationOverride(name, list, ConfigurationOverride
                                .stringToAction(action));
            } else {
                if ("list".equals(type) || "classpath".equals(type)) {
                    StringTokenizer st = new StringTokenizer(value, ",");
                    while (st.hasMoreTokens()) {
                        list.add(st.nextToken().trim());
                    }
                } else {
                    list.add(value);
                }

                co = new ConfigurationOverride(name, list, type,
                        ConfigurationOverride.stringToAction(action));
            }

            de.addConfigurationOverride(co);
        }
    }

    /**
     * Each nodes element can carry a dns attribute; when it is absent, its nodes get the empty
     * string as DNS domain.
     */
    private void deserialize_nodes(Element e) throws Exception {
        List<Element> nodeset = e.getChildren("nodes", ns);
        String dns = null;
        Iterator it = nodeset.iterator();

        while (it.hasNext()) {
            Element nodes = (Element) it.next();
            dns = nodes.getAttributeValue("dns");
            if (dns == null) {
                dns = "";
            }
            deserialize_domain_nodes(nodes, dns);
        }
    }

    /**
     * A nodes element without any node child fails with MissingEntry.
     */
    private void deserialize_domain_nodes(Element nodes, String dns)
            throws Exception {
        Element node_struct = null;
        List children = nodes.getChildren("node", ns);
        DeployNode node = null;

        if (children.isEmpty()) {
            throw new MissingEntry("node", version_info.getNamespaceURI());
        }

        Iterator it = children.iterator();

        while (it.hasNext()) {
            node_struct = (Element) it.next();

            String name = node_struct.getAttributeValue("name");
            String ip = node_struct.getAttributeValue("ip");

            node = new DeployNode(name, dns, node_struct
                    .getAttributeValue("ip"));

            // The node is checked before its resources and policies are read.
            node.validate();

            deserialize_node_content(node_struct, node);

            // reconcile the ip address if the node refer ourselve
            DeployNode ln = dd.getLocalNode();

            // When the parsed node equals the local node and has the same name, the local node
            // takes this node's host settings. This is skipped when the parsed domain is
            // "unreachable" or already matches the local one.
            if (node.equals(ln) && node.getName().equals(ln.getName())) {
                if (!node.getDNSDomain().equals("unreachable")
                        && !node.getDNSDomain().equals(ln.getDNSDomain())) {
                    dd.getLocalNode().setHost(node.getName(),
                            node.getDNSDomain(), node.getIPAddress());
                }
            }

            // A later node with the same profile replaces the earlier one; Hashtable rejects null
            // keys, so a node without a profile attribute ends the build with an exception that
            // build() wraps.
            node_table.put(node_struct.getAttributeValue("profile"), node);
        }
    }

    private void deserialize_node_resources(Element node_elem,
            DeployNode localNode) {
        // Each resource child assigns its name and value attributes to the node, in document
        // order.
        for (Element resource : (List<Element>) node_elem.getChildren("resource", ns)) {
            localNode.assignResource(resource.getAttributeValue("name"),
                    resource.getAttributeValue("value"));
            
            if (logger.isDebugEnabled()) {
                logger.debug("Assigning resource '" + resource.getAttributeValue("name") + "' the value '"
                        + resource.getAttributeValue("value") + "' one node '" + localNode.toString() + "-{" 
                        + localNode + "}'");
            }
        }
    }

    /**
     * Resources are read first, then every policy inside every policies element. Name and value
     * are required, and only address_mode, listen_on_all_network_interfaces and hostname_for_orbs
     * are accepted. Any other name throws UnknownPolicy, and an address_mode value that DeployNode
     * rejects throws IllegalPolicyValue.
     */
    private void deserialize_node_content(Element node_elem, DeployNode localNode) {
        deserialize_node_resources(node_elem, localNode);

        Iterator policies_set;
        for (policies_set = node_elem.getChildren("policies", ns).iterator(); policies_set
                .hasNext();) {
            Element policies = (Element) policies_set.next();
            for (Iterator pol_it = policies.getChildren("policy", ns)
                    .iterator(); pol_it.hasNext();) {
                Element policy = (Element) pol_it.next();
                String name = policy.getAttributeValue("name");
                if (name == null) {
                    throw new MissingAttribute("policy", "name",
                            version_info.getNamespaceURI());
                }
                String value = policy.getAttributeValue("value");
                if (value == null) {
                    throw new MissingAttribute("policy", "value",
                            version_info.getNamespaceURI());
                }

                if ("address_mode".equals(name)) {
                    if (DeployNode.addressModePolicyValid(value)) {
                        localNode.setAddressModePolicy(value);
                    } else {
                        throw new IllegalPolicyValue(name, value);
                    }
                } else if ("listen_on_all_network_interfaces".equals(name)) {
                    boolean enabled = true;

                    // Only "true" in any case enables listening; every other value, such as "yes",
                    // disables it.
                    if (value.equalsIgnoreCase("true")) {
                        enabled = true;
                    } else {
                        enabled = false;
                    }

                    localNode.listenOnAllNetworkInterfaces(enabled);
                } else if ("hostname_for_orbs".equals(name)) {
                    localNode.setHostnameForOrbs(value);
                } else {
                    throw new UnknownPolicy(name);
                }
            }
        }
    }

    /**
     * secure is true only for "true" in any case. A port is used only when it is present and the
     * entry is a ServiceEntry; it is parsed as an int, and a non-numeric port throws
     * NumberFormatException, which build() wraps. Components, and endpoints without a port, record
     * only the protocol.
     */
    private void deserialize_endpoints(Element parent, DDEntry de) {
        Iterator endpoints;

        for (endpoints = parent.getChildren("endpoint", ns).iterator(); endpoints
                .hasNext();) {
            Element endpoint = (Element) endpoints.next();
            String protocol = endpoint.getAttributeValue("protocol");
            boolean secure = "true".equalsIgnoreCase(endpoint.getAttributeValue("secure"));
            String portStr = endpoint.getAttributeValue("port");

            if (portStr != null && de instanceof ServiceEntry) {
                int port = Integer.parseInt(portStr);
                ServiceEntry se = (ServiceEntry) de;
                if (secure) {
                    se.setSecureEndpoint(protocol, port);
                } else {
                    se.setEndpoint(protocol, port);
                }
            } else {
                if (secure) {
                    de.setSecureEndpoint(protocol);
                } else {
                    de.setEndpoint(protocol);
                }
            }
        }
    }
    
    /**
     * The root must be named "descriptor", otherwise IllegalTag is thrown. version_info and ns are
     * set before any child lookup, because fetch_child_entry depends on them.
     */
    private DeploymentDescriptorImpl create_basic_descriptor(Element e) {
        if (!e.getName().equals("descriptor")) {
            throw new IllegalTag(e.getName(), "descriptor");
        } else {
            version_info = new VersionInfo(e.getNamespaceURI());
            ns = Namespace
                    .getNamespace("dd", version_info.getNamespaceURI());

            // configuration, domain and source are required and must have non-blank text.
            Element config = fetch_child_entry(e, "configuration");
            String domain = fetch_child_entry_text(config, "domain");
            String src = fetch_child_entry_text(config, "source");

            String location_domain = null;

            try {
                location_domain = fetch_child_entry_text(config, "location_domain");
            } catch (MissingEntry ex) {
                // Only a missing location_domain falls back to the domain plus ".location", e.g.
                // domain "prod" gives "prod.location". An empty location_domain throws
                // MissingEntryContent, which this catch does not handle.
                location_domain = domain + ".location";
            }

            return new DeploymentDescriptorImpl(domain, src, location_domain,
                    version_info);
        }
    }

    /**
     * Looks only at direct children in the descriptor namespace; an absent child throws
     * MissingEntry with the path as the entry name.
     */
    private Element fetch_child_entry(Element e, String path) {
        Element res = e.getChild(path, ns);
        if (res == null) {
            throw new MissingEntry(path, version_info.getNamespaceURI());
        }
        return res;
    }

    /**
     * getTextNormalize trims the text and collapses inner whitespace, so "  my   domain " gives
     * "my domain". Blank text throws MissingEntryContent naming the parent element.
     */
    private String fetch_child_entry_text(Element e, String path) {
        String s = fetch_child_entry(e, path).getTextNormalize();

        if ("".equals(s)) {
            throw new MissingEntryContent(e.getName(), version_info
                    .getNamespaceURI());
        }
        return s;
    }
}
