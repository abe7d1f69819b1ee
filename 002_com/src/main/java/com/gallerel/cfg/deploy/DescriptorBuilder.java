/*
 * Builds a DeploymentDescriptor for one domain from a driver XML file and its entities file. The
 * domain-name entity is required first. Then the deploy node and its address policy are chosen,
 * and the component elements are walked twice: once to create an entry for each, and once to fill
 * in run mode, start mode, ports and management flags on each deployed entry. Every setting is
 * read by name through DriverEntityAdapter, one entity per call. The node field is shared state,
 * so setDeployNodePolicies must run before addServices, which creates every entry on that node.
 */
package com.gallerel.cfg.deploy;

import com.gallerel.cfg.dd.Components;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DeploymentDescriptorFactory;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.ProtocolNotAvailable;
import com.gallerel.cfg.dd.Services;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DescriptorBuilder
{

    /**
     * The logger is named after this class; the class object is resolved once through loadClass
     * and cached in descriptorBuilderClass.
     */
    private static Logger logger = Logger
            .getLogger((DescriptorBuilder.descriptorBuilderClass == null ? (DescriptorBuilder.descriptorBuilderClass = loadClass("com.gallerel.cfg.deploy.DescriptorBuilder"))
                            : DescriptorBuilder.descriptorBuilderClass)
                    .getName());

    /**
     * Supplies the parser and the driver and entities filenames, which are also quoted in error
     * messages.
     */
    Deployer deployer;

    /**
     * Parsed driver document whose component elements addServices walks; its entity references are
     * resolved against the entities file.
     */
    Document document;

    /**
     * Resolves one entity value by name per call and returns null when the entity is not defined.
     */
    DriverEntityAdapter adapter;

    /**
     * Null until setDeployNodePolicies runs; addServices passes it to every entry it creates.
     */
    DeployNode node; // the node on which the domain is deployed

    /**
     * The driver file is parsed here once, so an unreadable file fails with DeployerException
     * before any descriptor exists.
     */
    public DescriptorBuilder(Deployer deployer) throws DeployerException
    {
        this.deployer = deployer;

        adapter = new DriverEntityAdapter(deployer.getParser(), deployer
                .getProperties().entitiesFilename());
        document = deployer.getParser().parseXml(
                deployer.getProperties().driverFilename(),
                deployer.getProperties().entitiesFilename());
    }

    /**
     * Uses a fresh builder on each call, so node and document state never carry over from one
     * build to the next.
     */
    public static DeploymentDescriptor build(Deployer deployer)
            throws DeployerException
    {
        DescriptorBuilder builder = new DescriptorBuilder(deployer);
        return builder.buildDescriptor();
    }

    public DeploymentDescriptor buildDescriptor() throws DeployerException
    {
        // Parses again, replacing the document read by the constructor, so each build works on the
        // files as they are at that moment.
        document = deployer.getParser().parseXml(
                deployer.getProperties().driverFilename(),
                deployer.getProperties().entitiesFilename());

        logger.debug("building descriptor");

        String domainKey = "config.domain.name";

        String domainNameValue = adapter.get(domainKey);
        // The domain name is the only required entity; without it no descriptor is created, and
        // the error names both the key and the entities file.
        if (domainNameValue == null)
        {
            throw new DeployerException(
                    DeployerException.ENTITY_NOT_DEFINED, domainKey,
                    deployer.getProperties().entitiesFilename());
        }

        String locationKey = "location_domain_name";
        String locationValue = adapter.get(locationKey);

        DeploymentDescriptor descriptor = DeploymentDescriptorFactory
                .createDescriptor(domainNameValue);

        // This entity is optional; when it is undefined, setLocationDomainName is not called at
        // all.
        if (locationValue != null)
        {
            descriptor.setLocationDomainName(locationValue);
        }

        // Must come before addServices, because node has to be set before entries are created on
        // it.
        setDeployNodePolicies(descriptor);
        addServices(descriptor);

        return descriptor;
    }

    /**
     * All entries are created in a first pass and only then detailed in a second pass, because
     * setServiceDetails checks whether management is deployed, and that answer must not depend on
     * where management appears in the file.
     */
    void addServices(DeploymentDescriptor descriptor) throws DeployerException
    {
        NodeList nl = document.getElementsByTagName("component");

        for (int i = 0; i < nl.getLength(); i++)
        {
            Element element = (Element) nl.item(i);
            String componentName = Parser.getElementValue(element);

            // Values shorter than 5 characters are ignored, and the last four characters are cut
            // off, so a 10-character value keeps its first 6.
            if (componentName == null || componentName.length() < 5)
            {
                continue;
            }

            String name = componentName.substring(0,
                    componentName.length() - 4);

            // These seven names get no entry in either pass.
            if ("init".equals(name) || "init_svcs".equals(name)
                    || "file_core".equals(name) || "file_svcs".equals(name)
                    || "comet".equals(name) || "admin".equals(name) || "tool_corba".equals(name))
            {
                logger.debug("Skipping component " + name + " - will be deployed implicitly");
                continue;
            }
            else if ("link".equals(name))
            {
                // A link or appserver value aborts the whole build with a not-implemented error,
                // and entries already created are discarded along with the descriptor.
                throw new DeployerException(DeployerException.DRIVER_CONVERSION_LINK_NOT_IMPL);
            }
            else if ("config_rep".equals(name))
            {
                // config_rep marks the domain as a CFR domain and is registered under the name
                // cfr; the second pass renames it the same way so it can find that entry.
                descriptor.setCFRDomain();
                name = "cfr";
                logger.debug("Create entry for service " + name);
                descriptor.createServiceEntry(name, node);
            }
            else if ("appserver".equals(name))
            {
                logger.debug("driver");
                throw new DeployerException(DeployerException.DRIVER_CONVERSION_APPSERVER_NOT_IMPL);
            }
            else if (Services.isKnownService(name))
            {
                logger.debug("Create entry for service " + name);
                descriptor.createServiceEntry(name, node);
            }
            else if (Components.isKnownComponent(name))
            {
                logger.debug("Create entry for component " + name);
                descriptor.createComponentEntry(name, node);
            }
            else
            {
                logger.debug("Create entry for custom component " + name);
                descriptor.createComponentEntry(name, node);
            }
        }

        // set the details for each component
        for (int i = 0; i < nl.getLength(); i++)
        {
            // Repeats the first pass's name derivation and must stay in step with it; otherwise
            // details would be looked up under a name that has no entry.
            Element element = (Element) nl.item(i);
            String componentName = Parser.getElementValue(element);
            logger.debug("processing driver node: " + componentName);

            if (componentName == null || componentName.length() < 5)
            {
                continue;
            }

            String name = componentName.substring(0,
                    componentName.length() - 4);

            if ("config_rep".equals(name))
            {
                name = "cfr";
            }

            // Only names the descriptor reports as deployed services get details; the seven
            // implicit names are passed over silently, and anything else only logs a warning.
            if (descriptor.isServiceDeployed(name))
            {
                setServiceDetails(descriptor, element, descriptor
                        .getServiceEntry(name));
            }
            else if ("init".equals(name) || "init_svcs".equals(name)
                    || "file_core".equals(name) || "file_svcs".equals(name)
                    || "comet".equals(name) || "admin".equals(name) || "tool_corba".equals(name))
            {
                // Skipping - these are deployed implicitly
            }
            else
            {
                logger.debug("WARNING: service or component " + name
                        + " is not deployed");
            }
        }
    }

    /**
     * Fills in one entry in a fixed order: run mode, start mode, endpoints, port check, managed
     * flag, replica check, then management's HTTP endpoints. Later steps read what earlier ones
     * set, so the port check depends on the run mode chosen first.
     */
    void setServiceDetails(DeploymentDescriptor descriptor, Element element,
            DomainEntry entry) throws DeployerException
    {
        String name = entry.getName();

        logger.debug("Setting service details for " + entry.getName());
        // configure run mode
        if ("locator".equals(name) || "node_daemon".equals(name)
                || "management".equals(name) || "cfr".equals(name))
        {
            // locator, node_daemon, management and cfr are always direct persistent; any other
            // entry becomes so only when <name>.direct_persistence is exactly "true" or "yes", and
            // otherwise keeps its existing run mode.
            entry.setRunMode("direct_persistent");
        }
        else
        {
            String directPersistentEntityName = name + ".direct_persistence";
            String directPersistentEntityValue = adapter
                    .get(directPersistentEntityName);

            if ("true".equals(directPersistentEntityValue)
                    || "yes".equals(directPersistentEntityValue))
            {
                entry.setRunMode("direct_persistent");
            }
        }
        logger.debug("service is direct persistent: "
                + "direct_persistent"
                        .equals(entry.getRunMode()));

        // configure start mode
        if ("locator".equals(name) || "node_daemon".equals(name)
                || "management".equals(name) || "cfr".equals(name))
        {
            // The same four services always start manually; any other entry becomes manual when
            // <name>.mode is "manual" or "boot", and other values leave its start mode unchanged.
            entry.setStartMode("manual");
        }
        else
        {
            String startModeEntityName = name + ".mode";
            String startModeEntityValue = adapter.get(startModeEntityName);

            if ("manual".equals(startModeEntityValue)
                    || "boot".equals(startModeEntityValue))
            {
                // boot is treated as manual
                entry.setStartMode("manual");
            }
        }
        // Runs after start mode is settled, so it also covers the four fixed services: any manual
        // entry becomes system_service when config.daemon.install equals "true" in any letter
        // case, for example "TRUE".
        String daemonInstall = adapter.get("config.daemon.install");
        if ("manual".equals(entry.getStartMode())
                && daemonInstall != null
                && daemonInstall.equalsIgnoreCase("true"))
        {
            entry.setStartMode("system_service");
        }
        logger.debug("service start mode: " + entry.getStartMode());

        // configure ports
        if (!element.hasAttribute("security")
                || "iiopOnly".equals(element.getAttribute("security")))
        {
            // With no security attribute or iiopOnly, only a plain endpoint is set; iiopTls sets
            // both and tlsOnly only the secure one; any other attribute value sets no endpoint.
            setEndpoint(entry);
        }
        else if ("iiopTls".equals(element.getAttribute("security")))
        {
            setEndpoint(entry);
            setSecureEndpoint(entry);
        }
        else if ("tlsOnly".equals(element.getAttribute("security")))
        {
            setSecureEndpoint(entry);
        }

        if ("direct_persistent".equals(entry
                .getRunMode()))
        {
            // A direct persistent entry needs at least one non-zero IIOP port, and a protocol that
            // was never set counts as 0. For example, iiopOnly with no <name>.port gives plain
            // port 0 and no secure endpoint.
            logger.debug("Checking for non-zero ports");
            int nonSecurePort = 0;
            int securePort = 0;
            try
            {
                nonSecurePort = entry.getEndpoint("iiop");
            }
            catch (ProtocolNotAvailable e)
            {
            }
            try
            {
                securePort = entry.getSecureEndpoint("iiop");
            }
            catch (ProtocolNotAvailable e)
            {
            }

            if (nonSecurePort == 0 && securePort == 0)
            {
                // Only management falls back to fixed ports: the plain one unless the domain is
                // secure, the secure one unless it is insecure. Any other entry fails with
                // PORT_ENTITIES.
                if ("management".equals(name))
                {
                    if (!descriptor.isSecureDomain())
                    {
                        entry.setEndpoint("iiop", 53085);
                    }

                    if (!descriptor.isInsecureDomain())
                    {
                        entry.setSecureEndpoint("iiop", 53086);
                    }
                }
                else
                {
                    throw new DeployerException(
                            DeployerException.PORT_ENTITIES,
                            entry.getName(), deployer.getProperties()
                                    .entitiesFilename());
                }
            }
        }

        // configure management
        String managedEntityName = name + ".managed";
        // The entry is managed when either its own <name>.managed or the global manage_services is
        // "true" in any letter case, and only if this descriptor has a management service entry.
        String managedEntityValue = adapter.get(managedEntityName);
        String manageServicesEntity = adapter.get("manage_services");

        // manage all if manage_services is true
        if (((managedEntityValue != null && managedEntityValue
                .equalsIgnoreCase("true")) || (manageServicesEntity != null && manageServicesEntity
                .equalsIgnoreCase("true")))
                && descriptor.isServiceDeployed("management"))
        {
            entry.setManaged(true);
        }

        // configure replicas
        if ("replica".equals(element.getAttribute("role")))
        {
            // The replica check comes after the settings above are already applied to the entry,
            // but the exception still ends the whole build.
            throw new DeployerException(DeployerException.DRIVER_CONVERSION_REPLICA_NOT_IMPL);
        }

        // configure management service
        if ("management".equals(name))
        {
            // configure http endpoints
            if (!descriptor.isSecureDomain())
            {
                // Management's HTTP endpoints follow the same secure and insecure domain rule as
                // its fallback IIOP ports.
                entry.setEndpoint("http", 53185);
            }

            if (!descriptor.isInsecureDomain())
            {
                entry.setSecureEndpoint("http", 53186);
            }
        }
    }

    /**
     * Reads <name>.port; an undefined entity gives port 0 rather than an error, while a
     * non-numeric value such as "12a" throws ENTITY_ILLEGAL_VALUE with the key and the value.
     */
    void setEndpoint(DomainEntry entry) throws DeployerException
    {
        String deploymentKey = entry.getName() + ".port";
        int port = 0;
        String portValue = adapter.get(deploymentKey);
        if (portValue != null)
        {
            try
            {
                port = Integer.parseInt(portValue);
            }
            catch (NumberFormatException e)
            {
                throw new DeployerException(
                        DeployerException.ENTITY_ILLEGAL_VALUE, deploymentKey,
                        portValue);
            }
        }
        logger.debug("Using endpoint iiop:" + port);
        entry.setEndpoint("iiop", port);
    }

    /**
     * A missing secure port is an error: an undefined <name>.tls.port comes back as null, and
     * Integer.parseInt(null) throws NumberFormatException, which is reported as
     * ENTITY_ILLEGAL_VALUE.
     */
    void setSecureEndpoint(DomainEntry entry) throws DeployerException
    {
        String deploymentKey = entry.getName() + ".tls.port";
        String portValue = adapter.get(deploymentKey);
        int port = 0;
        try
        {
            port = Integer.parseInt(portValue);
        }
        catch (NumberFormatException e)
        {
            throw new DeployerException(
                    DeployerException.ENTITY_ILLEGAL_VALUE, deploymentKey,
                    portValue);
        }

        // Port 0 is accepted unless the entry's run mode at this point is on_demand.
        if ("on_demand".equals(entry.getRunMode())
                && port == 0)
        {
            throw new DeployerException(
                    DeployerException.ENTITY_ILLEGAL_VALUE, deploymentKey,
                    portValue);
        }

        logger.debug("Using secure endpoint iiop:" + port);
        entry.setSecureEndpoint("iiop", port);
    }

    /**
     * Chooses the deploy node and its IOR address policy from host.hostname_for_iors. When that
     * entity is undefined, a default node is used and no reachability check, address policy or orb
     * hostname is applied.
     */
    void setDeployNodePolicies(DeploymentDescriptor descriptor)
            throws DeployerException
    {
        String hostnameEntityKey = "host.hostname_for_iors";
        String hostname = adapter.get(hostnameEntityKey);
        if (hostname == null)
        {
            logger.debug("No value for entity " + hostnameEntityKey
                    + ", using default hostname policy (short)");
            node = new DeployNode();
        }
        else
        {
            // The hostname is lower-cased before comparing, so "LocalHost" matches "localhost" and
            // selects the localhost policy.
            hostname = hostname.toLowerCase();
            if ("localhost".equals(hostname)
                    || "127.0.0.1".equals(hostname))
            {
                // Both loopback spellings use the default node, but the policy chosen below still
                // tells them apart.
                node = new DeployNode();
            }
            else
            {
                node = new DeployNode(hostname);
            }

            // Every configured hostname is checked, loopback ones included, and an unreachable
            // host aborts the build with the hostname in the error.
            if (!node.isReachable())
            {
                throw new DeployerException(
                        DeployerException.DRIVER_CONVERSION_UNKNOWN_HOST,
                        hostname);
            }

            if ("localhost".equals(hostname))
            {
                logger.debug("Using address mode policy localhost");
                node
                        .setAddressModePolicy("localhost");
            }
            else if ("127.0.0.1".equals(hostname))
            {
                logger.debug("Using address mode policy localhost_ip");
                node
                        .setAddressModePolicy("localhost_ip");
            }
            else if (hostname.equals(node.getIPAddress()))
            {
                // ip is chosen when the hostname equals the node's IP address. long is chosen only
                // when it equals the long name and that long name differs from the short name, so
                // a host whose two names match stays on the default policy.
                logger.debug("Using address mode policy ip");
                node
                        .setAddressModePolicy("ip");
            }
            else if (hostname.equals(node.getLongName()) && !node.getLongName().equals(node.getName())) {
                logger.debug("Using address mode policy long");
                node.setAddressModePolicy("long");
            } else {
                logger.debug("Using default address mode policy (short)");
            }

            // An orb hostname is set only when the orb names carry a hostname that differs from
            // the node's name.
            String hostnameForOrbs = getHostnameForOrbs();
            if (null != hostnameForOrbs && !hostnameForOrbs.equals(node.getName())) {
                logger.debug("Using non-default hostname for orbs: " + hostnameForOrbs);
                node.setHostnameForOrbs(hostnameForOrbs);
            }
        }
    }

    /**
     * Checks cfr, locator, node_daemon and naming in that order. It returns the hostname from the
     * first <service>.orbname that starts with that service's fixed prefix (config_rep is used for
     * cfr) and is long enough, and returns null when none qualifies.
     */
    String getHostnameForOrbs() {
        final String[] services =
                {
                        "cfr", "locator", "node_daemon", "naming"
                };
        for (int i = 0; i < services.length; i++) {
            String service = services[i];
            String entityName = service + ".orbname";
            String orbName = adapter.get(entityName);

            if (null != orbName) {
                String context = "cfr".equals(service) ? "config_rep" : service;
                String prefix = "iona_services." + context;

                // At least one character must follow the prefix plus one separator character. For
                // naming the prefix is 20 characters, so a 26-character orb name yields its last 5
                // characters, while a 21-character one is skipped.
                if ((orbName.startsWith(prefix))
                        && ((orbName.length() > (prefix.length() + 1)))) {
                    String hostname = orbName.substring(prefix.length() + 1);
                    logger.debug("found hostname used in orbnames: " + hostname);
                    return hostname;
                }
            }
        }
        logger.debug("Could not determine hostname from orbnames");

        return null;
    }

    /**
     * Filled by the logger initializer the first time this class is loaded.
     */
    static Class descriptorBuilderClass;

    /**
     * A missing class is rethrown as NoClassDefFoundError, an Error that DeployerException
     * handlers do not catch.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
