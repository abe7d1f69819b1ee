/*
 * Defines default values for the platform service configuration entities in the constructor, fills
 * them from the deployment descriptor during initialise, and refreshes some of them in update when
 * a service entry is deployed into a node. initialise runs the core initialisation first, then
 * sets the link, port, replication, common service and per-service entities in a fixed order.
 * update re-sets the common entities of services that have more than one instance and sets the IOR
 * hostname from the current service entry. Shared helpers derive ORB names, instance suffixes,
 * "+host:port" addresses, port strings and corbaloc IORs from DomainEntry endpoints; a missing
 * protocol or endpoint becomes "" or "0" instead of an exception.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.EndpointNotAvailable;
import com.gallerel.cfg.dd.ProtocolNotAvailable;
import com.gallerel.cfg.dd.Services;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.core.CoreEntityAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/** Extension of core entity adapter for Platform-specific code.
 */
public class PlatformEntityAdapter extends CoreEntityAdapter {

    private static Logger logger =
        Logger.getLogger(PlatformEntityAdapter.class.getName());

    /**
     * Most defaults are empty strings. Only the event_log.filters entities get non-empty defaults,
     * which setCommonServiceEntities replaces only when a service entry has non-empty filters of
     * its own.
     */
    public PlatformEntityAdapter( Deployer deployer ) throws DeployerException {
        super( deployer );
        logger.debug("Constructing PlatformEntityAdapter");

        /* Core entities are in CoreEntityAdapter. Every platform entity
         * is given a default value here.
         */

        defineEntity( "admin.bin.dir", "" );

        defineEntity( "cfr.addr", "" );
        defineEntity( "cfr.addr_list", "" );
        defineEntity( "cfr.instance_sfx", "" );
        defineEntity( "cfr.managed", "" );
        defineEntity( "cfr.orbname", "" );
        defineEntity( "cfr.port", "" );
        defineEntity( "cfr.replica_list", "" );
        defineEntity( "cfr.tls.addr", "" );
        defineEntity( "cfr.tls.addr_list", "" );
        defineEntity( "cfr.tls.port", "" );
        defineEntity( "cfr.url", "" );
        defineEntity( "config_rep.bin.dir", "" );
        // The filter value is a comma-separated list of subsystem=levels pairs joined with "+",
        // kept as one string.
        defineEntity( "cfr.event_log.filters",
                      "IT_PSS_DB=INFO_HIGH+WARN+ERROR+FATAL,"+
                      "IT_CFR=*,"+
                      "*=WARN+ERROR+FATAL" );

        defineEntity( "export_config.orbacus", "" );

        defineEntity( "fps.instance_sfx", "" );
        defineEntity( "fps.bin.dir", "" );
        defineEntity( "fps.managed", "" );
        defineEntity( "fps.max_proxies", "" );
        defineEntity( "fps.orbname", "" );
        defineEntity( "fps.port", "" );
        defineEntity( "fps.proxy_group.subscope_count", "" );
        defineEntity( "fps.proxy_group.subscope_prefix", "" );
        defineEntity( "fps.proxy_reaper.interval", "" );
        defineEntity( "fps.event_log.filters",
                      "IT_FPS=INFO_HI+WARN+ERROR+FATAL,"+
                      "IT_JAVA_SERVER=*");

        // Stays empty unless initLinkEntities finds that the CFR must be reached through another
        // domain.
        defineEntity( "cfr.link.reference", "" );

        defineEntity( "jms.instance_sfx", "" );
        defineEntity( "jms.bin.dir", "" );
        defineEntity( "jms.direct_persistence", "");
        defineEntity( "jms.managed", "");
        defineEntity( "jms.mode", "");
        defineEntity( "jms.orbProcessName", "");
        defineEntity( "jms.orbname", "");
        defineEntity( "jms.port", "");
        defineEntity( "jms.tls.port", "");

        defineEntity( "locator.addr", "" );
        defineEntity( "locator.addr_list", "" );
        defineEntity( "locator.bin.dir", "" );
        defineEntity( "locator.instance_sfx", "" );
        defineEntity( "locator.managed", "" );
        defineEntity( "locator.orbname", "" );
        defineEntity( "locator.port", "" );
        defineEntity( "locator.replica_list", "" );
        defineEntity( "locator.tls.addr", "" );
        defineEntity( "locator.tls.addr_list", "" );
        defineEntity( "locator.tls.port", "" );
        defineEntity( "locator.url", "" );
        defineEntity( "locator.event_log.filters",
                      "IT_POA_LOCATOR=*,"+
                      "IT_LOCATOR=*,"+
                      "IT_PSS_DB=INFO_HIGH+WARN+ERROR+FATAL" );

        defineEntity( "management.instance_sfx", "" );
        defineEntity( "management.bin.dir", "" );
        defineEntity( "management.classloader.dir", "" );
        defineEntity( "management.direct_persistence", "");
        defineEntity( "management.mode", "");
        defineEntity( "management.orbProcessName", "");
        defineEntity( "management.orbname", "");
        defineEntity( "management.port", "");
        defineEntity( "management.resources.dir", "" );
        defineEntity( "management.snmpv1_port", "" );
        defineEntity( "management.snmpv2_port", "" );
        defineEntity( "management.tls.port", "");
        defineEntity( "management.tls.web_server.port", "" );
        defineEntity( "management.web_server.port", "" );
        defineEntity( "management.webapp.dir", "" );
        defineEntity( "management.event_log.filters",
                      "IT_MGMT_SVC=INFO_HI,"+
                      "IT_MGMT_SVC=INFO_HI+WARN+ERROR+FATAL");

        defineEntity( "naming.addr", "" );
        defineEntity( "naming.addr_list", "" );
        defineEntity( "naming.bin.dir", "" );
        defineEntity( "naming.direct_persistence", "");
        defineEntity( "naming.instance_sfx", "" );
        defineEntity( "naming.managed", "" );
        defineEntity( "naming.mode", "");
        defineEntity( "naming.replica_list", "" );
        defineEntity( "naming.orbProcessName", "" );
        defineEntity( "naming.orbname", "" );
        defineEntity( "naming.port", "" );
        defineEntity( "naming.tls.addr", "" );
        defineEntity( "naming.tls.addr_list", "" );
        defineEntity( "naming.tls.port", "" );
        defineEntity( "naming.url", "" );
        defineEntity( "naming.event_log.filters",
                      "IT_NAMING=WARN+ERROR+FATAL,"+
                      "IT_MGMT=ERROR+FATAL,"+
                      "IT_PSS_DB=INFO_HIGH+WARN+ERROR+FATAL" );

        defineEntity( "node_daemon.bin.dir", "" );
        defineEntity( "node_daemon.instance_sfx", "" );
        defineEntity( "node_daemon.managed", "" );
        defineEntity( "node_daemon.orbname", "" );
        defineEntity( "node_daemon.port", "" );
        defineEntity( "node_daemon.tls.port", "");
        defineEntity( "node_daemon.event_log.filters",
                      "IT_ACTIVATOR=WARN+ERROR+FATAL,"+
                      "IT_NodeDaemon=WARN+ERROR+FATAL" );

        defineEntity( "otstm.instance_sfx", "" );
        defineEntity( "otstm.bin.dir", "" );
        defineEntity( "otstm.direct_persistence", "");
        defineEntity( "otstm.initial_disk_size", "" );
        defineEntity( "otstm.managed", "" );
        defineEntity( "otstm.mode", "" );
        defineEntity( "otstm.orbProcessName", "" );
        defineEntity( "otstm.orbname", "" );
        defineEntity( "otstm.port", "" );
        defineEntity( "otstm.tls.port", "" );
        defineEntity( "otstm.event_log.filters", "IT_OTS_SRV=*" );

        defineEntity( "security.addr", "" );
        defineEntity( "security.addr_list", "" );
        defineEntity( "security.instance_sfx", "" );
        defineEntity( "security.bin.dir", "" );
        defineEntity( "security.orbname", "" );
        defineEntity( "security.port", "" );
        defineEntity( "security.replica_list", "" );
        defineEntity( "security.resources.dir", "" );
        defineEntity( "security.tls.port", "" );
        defineEntity( "security.tls.addr", "" );
        defineEntity( "security.tls.addr_list", "" );
        defineEntity( "security.tls.web_server.port", "" );
        defineEntity( "security.url", "" );
        defineEntity( "security.web_server.port", "" );
        defineEntity( "security.webapp.dir", "" );
        defineEntity( "login_server.port", "" );
        defineEntity( "login_server.tls.port", "" );
        defineEntity( "login_server.orbname", "" );
        defineEntity( "security.event_log.filters",
                      "IT_SECURITY=WARN+ERROR+FATAL,"+
                      "IT_JAVA_SERVER=*" );
    }

    /** Initialises the core entities, then the platform entities.
     */
    protected void initialise()
    {
        // The core entities are initialised before the platform ones, so platform values are
        // applied after the core initialisation has run.
        super.initialise();
        initPlatformEntities();
    }

    /* These entities are defined during initialisation.
     */
    private void initPlatformEntities()
    {
        logger.debug("initPlatformEntities");

        // The link entities and the port base come first, then the replica and address lists, then
        // the per-service values that use the common service helpers.
        initLinkEntities();
        initPortEntities();

        // initReplicationEntities already returns for an undeployed service, so this guard only
        // adds the domain-type condition for cfr; security, locator and naming get lists whenever
        // they are deployed.
        if (deployer.getDeploymentDescriptor().isCFRDomain()) {
            initReplicationEntities("cfr");
        }
        initReplicationEntities("security");
        initReplicationEntities("locator");
        initReplicationEntities("naming");

        initCommonServiceEntities();

        initManagementEntities();
        initSecurityEntities();
        initOTSEntities();
        initFPSEntities();
    }

    /** Update the entities to reflect actual service deployment into
     * a node.
     */
    public void update( DomainEntry entry )
    {
        // The core update always runs; the platform entities are touched only when the entry is a
        // service.
        super.update( entry );
        if  (!entry.isService())
        {
            return;
        }

        logger.debug ("Updating entities for service "+entry.getName());
        // updateMiscEntities reads the current service entry, and updateCommonServiceEntities
        // prefers that same entry when it picks an instance for a service.
        updateMiscEntities();
        updateCommonServiceEntities();
    }

    /* These entities are only set during initialisation. They hold the
     * reference to the CFR of the domain that we're linking to.
     */
    final protected void initLinkEntities() {
        DeploymentDescriptor dd = deployer.getDeploymentDescriptor();

        // The reference is built when this is a link domain, or when it is a CFR domain whose cfr
        // service isn't deployed on the deploy node. Otherwise cfr.link.reference keeps its empty
        // default.
        if (dd.isLinkDomain() ||
            (dd.isCFRDomain() && 
             !dd.isServiceDeployed("cfr", deployer.getDeployNode())))
        {
            // If I'm a link domain, I get my CFR from another domain.
            // If my CFR isn't deployed on my node, I really have
            // to assume I can't reach it, so I get it from another
            // domain.

            setEntity("cfr.link.reference",
                      makeCorbalocIOR(dd.getServiceEntry("cfr"), "ConfigRepository"));

        }
    }

    /* Common service entities are general entities for all core and
     * platform services.
     *
     * initCommonServiceEntities is the main driver. It's called on
     * initialisation.
     *
     * updateCommonServiceEntities is for update. It resets the entities
     * of every service that has more than one instance.
     *    
     * setCommonServiceEntities is the workhorse - it's used both for
     * initialisation and update.
     */
    final protected void initCommonServiceEntities() {
        logger.debug("initCommonServiceEntities");

        DeploymentDescriptor dd = deployer.getDeploymentDescriptor();
        // A null key array is treated as zero services, both in the log line and in the loop.
        String[] services = Services.getServiceKeys();
        logger.debug("Number of services known to this adapter: "+
                     ((services==null) ? 0 : services.length));

        if (services != null) {
            for (int i = 0; i < services.length; ++i) {
                logger.debug("service "+services[i]+" is deployed: "+
                    dd.isServiceDeployed(services[i]));
                
                // Services with no deployed instance get no common entities, so their constructor
                // defaults remain.
                if (dd.isServiceDeployed(services[i])) {
                    setCommonServiceEntities(services[i]);
                }
            }
        }
    }

    final protected void updateCommonServiceEntities() {
        logger.debug("updateCommonServiceEntities");

        DeploymentDescriptor dd = deployer.getDeploymentDescriptor();
        String[] services = Services.getServiceKeys();

        if (services != null) {
            for (int i = 0; i < services.length; ++i) {
                // Only services with more than one entry are re-set, because only for them can the
                // chosen instance change with the current service entry. Example: with two naming
                // entries, updating for the second one makes setCommonServiceEntities pick that
                // entry, so naming.orbname and naming.port follow it. With a single entry every
                // branch picks the same entry, so the values from initialisation already hold.
                if (dd.getAllServiceEntries(services[i]).size() > 1) {
                    setCommonServiceEntities(services[i]);
                }
            }
        }
    }

    /** setCommonServiceEntities is the workhorse. It sets the common
     * entities of one service from the current, the local or the
     * first deployed instance of that service.
     */
    final protected void setCommonServiceEntities( String svcKey )
    {
        logger.debug
            ("setCommonServiceEntitiessetCommonServiceEntities for: "+svcKey);
        DeploymentDescriptor dd = deployer.getDeploymentDescriptor();

        if (!dd.isServiceDeployed( svcKey )) {
            // No instance of this service is deployed in the domain, so
            // there's no entity we can sanely set.
            return;
        }

        /* Prefer the current entry if it matches the specified service key.
         */
        DomainEntry svcEntry;
        // The instance is chosen in this order: the current service entry when its name equals
        // svcKey, then the instance on the deploy node, then the service's first entry.
        if (getCurrentServiceEntry() != null && getCurrentServiceEntry().getName().equals(svcKey)) {
            svcEntry = getCurrentServiceEntry();
            logger.debug
                ("set common service entities for current service instance "+ svcEntry.getInstanceName ());
        }
        else {
            /* Otherwise use the instance deployed on this node, if
             * there is one, and the service's first entry if not.
             */
            if( dd.isServiceDeployed(svcKey, deployer.getDeployNode() )) {
                svcEntry = dd.getServiceEntry(svcKey, deployer.getDeployNode());
                    logger.debug
                    ("set common service entities for local service instance "+ svcEntry.getInstanceName ());
            }
            else {
                svcEntry = dd.getServiceEntry(svcKey);
                logger.debug
                    ("set common service entities for service instance "+ svcEntry.getInstanceName ());
            }
        }
        String ent;

        ent = svcKey + ".mode";
        // The mode entity carries the entry's start mode unchanged.
        setEntity(ent, svcEntry.getStartMode());

        ent = svcKey + ".orbProcessName";
        // The orbProcessName entity is always reset to empty here, whichever instance is chosen.
        setEntity(ent, "");

        ent = svcKey + ".direct_persistence";
        // The value is "true" only when the run mode is exactly "direct_persistent"; any other run
        // mode gives "false".
        setEntity(ent,
                  new Boolean(svcEntry.getRunMode().equals("direct_persistent")).toString());

        ent = svcKey + ".orbname";
        setEntity(ent, getOrbName(svcEntry));

        ent = svcKey + ".instance_sfx";
        setEntity(ent, getInstanceSuffix(svcEntry));

        // The cfr service's bin entity is named config_rep.bin.dir, which matches the name defined
        // in the constructor. Every other service uses svcKey.bin.dir. All of them point at the
        // product version bin directory.
        String binEntityName = "cfr".equals(svcKey) ? "config_rep" : svcKey;
        ent = binEntityName + ".bin.dir";
        setEntity(ent, deployer.getInstall().getProductVersionBinDir());

        int port;
        String protocol = "iiop"; // Always use IIOP for building corbalocs
        try
        {
            // The plain port is read from the iiop endpoint. A missing protocol and a missing
            // endpoint are handled the same way: for example, an entry with no iiop endpoint gets
            // svcKey.port = "0".
            port = svcEntry.getEndpoint( protocol );
            ent = svcKey + ".port";
            setEntity(ent, Integer.toString(port));
        }
        catch (ProtocolNotAvailable pna)
        {
            ent = svcKey + ".port";
            setEntity(ent, "0");
        }
        catch (EndpointNotAvailable ena)
        {
            ent = svcKey + ".port";
            setEntity(ent, "0");
        }

        boolean useTls = false;
        // getAddress gives "+host:port", or "" when the iiop endpoint is missing.
        String addr = getAddress(svcEntry, protocol, useTls);
        ent = svcKey + ".addr";
        setEntity(ent, addr);

        try
        {
            // The secure port is read from the same iiop protocol and also falls back to "0" when
            // it is absent.
            port = svcEntry.getSecureEndpoint( protocol );
            ent = svcKey + ".tls.port";
            setEntity(ent, Integer.toString(port));

        }
        catch (ProtocolNotAvailable pna)
        {
            ent = svcKey + ".tls.port";
            setEntity(ent, "0");
        }
        catch (EndpointNotAvailable ena)
        {
            ent = svcKey + ".tls.port";
            setEntity(ent, "0");
        }

        // On-demand servers never get a corbaloc
        if (!svcEntry.getStartMode().equals("on_demand")) {

            // Only entries whose start mode isn't "on_demand" set svcKey.url; for on_demand
            // entries the entity keeps whatever value it already holds.
            ent = svcKey + ".url";
            setEntity(ent, makeCorbalocIOR(svcEntry));
        }

        // The TLS address is looked up with the same iiop protocol, but against the secure
        // endpoint.
        useTls = true;
        // Use the same protocol as $(svcKey).port used above.
        addr = getAddress(svcEntry, protocol, useTls);
        ent = svcKey + ".tls.addr";
        setEntity(ent, addr);

        ent = svcKey + ".managed";
        // The managed flag is stored as the string "true" or "false".
        setEntity(ent, new Boolean(svcEntry.isManaged()).toString());

        // An empty filter string on the entry leaves the existing value, such as the constructor
        // default, in place.
        if (!"".equals(svcEntry.getEventLogFilters())) {
            ent = svcKey + ".event_log.filters";
            setEntity(ent,  svcEntry.getEventLogFilters());
        }
   }

    /* initReplicationEntities builds the replica and address lists of a
     * service from all of its instances.
     */
    final protected void initReplicationEntities(String service) {
        DeploymentDescriptor dd = deployer.getDeploymentDescriptor();

        // An undeployed service leaves its replica and address lists at their constructor
        // defaults.
        if (!dd.isServiceDeployed(service)) {
            return;
        }

        logger.debug("initReplicationEntities for: "+service);
        // The service's first entry starts all three lists; each entry from getAllReplicas is
        // appended after it.
        DomainEntry ref = dd.getServiceEntry(service);

        StringBuffer addr_list = new StringBuffer();
        StringBuffer tls_addr_list = new StringBuffer();
        StringBuffer replica_list = new StringBuffer();

        // Replica pairs take the form orbname=corbaloc. A pair is appended even when
        // makeCorbalocIOR returns "", which gives an item such as "B=".
        replica_list.append(getOrbName(ref));
        replica_list.append("=");
        replica_list.append(makeCorbalocIOR(ref));

        addr_list.append(getAddress(ref, "iiop", false));
        tls_addr_list.append(getAddress(ref, "iiop", true));

        // Example: two instances with ORB names A and B and iiop ports 4100 and 4101 on host h
        // give replica_list "A=<corbaloc>,B=<corbaloc>" and addr_list "+h:4100,+h:4101".
        Iterator replicas = dd.getAllReplicas(ref.getName()).iterator();
        while (replicas.hasNext()) {

            ref = (DomainEntry)replicas.next();
                
            replica_list.append(",");
            replica_list.append(getOrbName(ref));
            replica_list.append("=");
            replica_list.append(makeCorbalocIOR(ref));
 
            String tmp = getAddress(ref, "iiop", false);
            // In the loop, an instance without an address adds nothing to the address lists, so no
            // empty item is appended for it.
            if (tmp.length() > 0) {
                addr_list.append(",");
                addr_list.append(tmp);
            }

            tmp = getAddress(ref, "iiop", true);
            if (tmp.length() > 0) {
                tls_addr_list.append(",");
                tls_addr_list.append(tmp);
            }
        }

        String ent =  service+".replica_list";
        setEntity(ent, replica_list.toString());

        ent = service+".addr_list";
        setEntity(ent, addr_list.toString());

        ent = service+".tls.addr_list";
        setEntity(ent, tls_addr_list.toString());
    }

    final protected void initOTSEntities() {
        DeploymentDescriptor dd = deployer.getDeploymentDescriptor();

        if (!dd.isServiceDeployed("otstm")) {
            return;
        }

        // Both entity names get the same value; neither is set when otstm isn't deployed.
        setEntity("otstm.initial_disk_size", "2");
        setEntity("otstm.otstm_initial_disk_size", "2");

    }

    final protected void initPortEntities() {
        // The port base is set unconditionally, whatever the descriptor holds.
        setEntity("port.base", "3075");
    }


    final protected void initManagementEntities() {
        DeploymentDescriptor dd = deployer.getDeploymentDescriptor();

        if (!dd.isServiceDeployed("management")) {
            return;
        }

        // Only the service's first management entry is used for the port values.
        DomainEntry mgmt = dd.getServiceEntry("management");

        setEntity("management.resources.dir", 
                  deployer.getInstall().getConfigDomainsDomainResourcesDir(dd));
        setEntity("management.classloader.dir",
                  deployer.getInstall().getConfigDomainsDomainDir(dd));
        // getPortValue turns a missing http, snmpv1 or snmpv2 endpoint into "0" instead of
        // failing.
        setEntity("management.web_server.port", 
                  getPortValue(mgmt, "http", false));
        setEntity("management.tls.web_server.port", 
                  getPortValue(mgmt, "http", true));
        setEntity("management.snmpv2_port", 
                  getPortValue(mgmt, "snmpv2", false));
        setEntity("management.snmpv1_port", 
                  getPortValue(mgmt, "snmpv1", false));
        // manage_services is set to "false" only when management is deployed.
        setEntity("manage_services", "false");
        setEntity("management.webapp.dir",
                  deployer.getInstall().getProductVersionEtcWebAppsDir());

    }

    final protected void initSecurityEntities() {
        DeploymentDescriptor dd = deployer.getDeploymentDescriptor();
        if (!dd.isServiceDeployed("security")) {
            return;
        }
        // Only the service's first security entry is used, and its missing http endpoints become
        // "0".
        DomainEntry security = deployer.getDeploymentDescriptor().getServiceEntry("security");

        setEntity("security.resources.dir",
                  deployer.getInstall().getConfigDomainsDomainResourcesDir(dd));
        setEntity("security.web_server.port",
                  getPortValue(security, "http", false));
        setEntity("security.tls.web_server.port",
                  getPortValue(security, "http", true));
        setEntity("security.webapp.dir",
                  deployer.getInstall().getProductVersionEtcWebAppsDir());

    }

    final protected void initFPSEntities() {
        DeploymentDescriptor dd = deployer.getDeploymentDescriptor();
        if (!dd.isServiceDeployed("fps")) {
            return;
        }
        DomainEntry fps = dd.getServiceEntry("fps");

        // Ports are collected by probing protocols fps0, fps1 and so on until the first one that
        // is missing. Example: fps0=4000 and fps1=4001 with no fps2 give the list ["4000","4001"].
        // If fps0 and fps2 exist but fps1 doesn't, only fps0 is counted.
        List<String> port_list = new ArrayList<String>();
        try {
            int i=0;
            // The loop ends on ProtocolNotAvailable or EndpointNotAvailable for the next fpsN.
            for (;;) {
                String protocol = "fps"+i;
                int port = fps.getEndpoint(protocol);
                port_list.add(i, port+"");
                ++i;
            }
        } catch (ProtocolNotAvailable pna) {
            // Each proxy group has its own protocol, so we stop
            // iterating at the first one that isn't available.
        } catch (EndpointNotAvailable ena) {
            // A proxy group protocol without an endpoint also ends the scan.
        }

        setEntity("fps.proxy_group.subscope_prefix", "proxy_group");
        // With the example above, subscope_count becomes "2", and the loop defines
        // fps.proxy_group.port0="4000" and fps.proxy_group.port1="4001".
        setEntity("fps.proxy_group.subscope_count", port_list.size()+"");
        for (int i=0; i<port_list.size(); ++i) {
            // These per-group entities are defined here rather than in the constructor because
            // their count depends on the fps endpoints found.
            defineEntity("fps.proxy_group.port"+i, port_list.get(i));
        }

        // The limits are fixed strings set whenever fps is deployed.
        setEntity("fps.max_proxies", "250");
        setEntity("fps.proxy_reaper.interval", "2");
    }

    final protected void updateMiscEntities()
    {
        // Without a current service entry, host.hostname_for_iors isn't changed.
        DomainEntry ref = getCurrentServiceEntry();

        if (null != ref)
        {
            String hostname = hostnameBasedOnPolicy(ref);

            setEntity("host.hostname_for_iors", hostname);
        }
    }

    /** Following utility methods capture the forms of entities that
     * are used repeatedly.
     */
    final protected String getOrbName(DomainEntry entry) {
        // The service group name is used only when invob() is true and the service has at most one
        // entry in the domain; otherwise the entry's own ORB name is used.
        if (deployer.getProperties().invob() &&
            deployer.getDeploymentDescriptor().getAllServiceEntries(entry.getName()).size() <= 1) {

            return entry.getServiceGroupName();
        } else {
            return entry.getORBName();
        }
    }

    final protected String getInstanceSuffix(DomainEntry entry) {
        // The condition matches getOrbName, so an entry named by its service group gets no suffix.
        // Otherwise the suffix is "_" plus the instance name, so instance "inst2" gives "_inst2".
        if (deployer.getProperties().invob() && 
               deployer.getDeploymentDescriptor().getAllServiceEntries(entry.getName()).size() <= 1) {

            return "";
        } else {
            return "_"+entry.getInstanceName();
        }
    }


    /** Get correct poa name for a replica.
     * Most names are derived from the service key, e.g. IT_LocatorReplica,
     * but cfr, security and naming have names of their own.
     */
    final protected String getReplicaNamedKey(String service) {
        if("cfr".equals(service)) {
            return "IT_ConfigRepositoryReplica";
        }
        if("security".equals(service)) {
            return "IT_SecurityService";
        }
        if("naming".equals(service)) {
            return "IT_NameServiceReplica";
        }

        // The other way is just capitalising the first letter
        StringBuffer replicaName = new StringBuffer();
        replicaName.append("IT_");
        // The service key must be non-empty for substring(0,1). Example: "locator" gives
        // "IT_LocatorReplica" and "fps" gives "IT_FpsReplica".
        replicaName.append(service.substring(0,1).toUpperCase());
        replicaName.append(service.substring(1));
        replicaName.append("Replica");

        return replicaName.toString();
    }


    final protected String makeCorbalocIOR(DomainEntry entry) {
        return makeCorbalocIOR(entry, null);
    }

    // If the key isn't passed, it is generated from a 'well known' name.
    final protected String makeCorbalocIOR(DomainEntry entry, String key) {
        String replicaKey = key;
        // A null key is replaced by the replica key derived from the entry's service name.
        if (replicaKey == null) {
            replicaKey = getReplicaNamedKey(entry.getName());
        }
        CorbalocFactory factory = new CorbalocFactory();
        String corbaloc = "";
        try {
            // Secure is checked before semi-secure, so an entry that reports both gets a secure
            // corbaloc.
            if (entry.isSecure()) {
                corbaloc =
                    factory.makeSecureCorbalocIOR(entry, replicaKey, false);
            } else if (entry.isSemiSecure()) {
                corbaloc =
                    factory.makeSemiSecureCorbalocIOR(entry, replicaKey, false);
            } else {
                corbaloc =
                    factory.makeInsecureCorbalocIOR(entry, replicaKey, false);
            }
        }
        catch (ProtocolNotAvailable pna) {
            // A missing protocol or endpoint is logged at debug level only, and the method returns
            // "".
            logger.debug(pna.getMessage());
        }
        catch (EndpointNotAvailable epa) {
            logger.debug(epa.getMessage());
        }
        return corbaloc ;
    }

    /** Returns "+host:port" for the given protocol, or "" if the
     * endpoint isn't available.
     */
    final protected String getAddress(DomainEntry svcEntry,
                                String protocol, boolean tls)
    {
        int port =0;
        String addr="";

        try
        {
            if (tls)
            {
                // The TLS flag picks the secure endpoint or the plain one for the same protocol.
                port = svcEntry.getSecureEndpoint( protocol );
            }
            else
            {
                port = svcEntry.getEndpoint( protocol );
            }

            // The hostname is chosen according to the host naming policy.
            String hostname = hostnameBasedOnPolicy(svcEntry);

            // The hostname is resolved only after the port lookup succeeds. A service on host h
            // with port 4100 yields "+h:4100".
            addr = "+" +
                   hostname + ":" +
                   Integer.toString( port);
        }
        catch (ProtocolNotAvailable pna)
        {
        }
        catch (EndpointNotAvailable ena)
        {
        }

        return addr;
    }

   final protected String getPortValue(DomainEntry services,
                                       String protocol,
                                       boolean secure)
   {
       // "0" is returned whenever the protocol or endpoint is missing; the failure is only logged
       // at debug level.
       String portValue = "0";
       try {
           if (secure) {
              portValue = Integer.toString(services.getSecureEndpoint( protocol ));
           } else {
               portValue = Integer.toString(services.getEndpoint(protocol));
           }
       } catch (ProtocolNotAvailable pna) {
           logger.debug(pna.getProtocol()+" is not configured for "+
                    services.getName());
       } catch (EndpointNotAvailable epa) {
           logger.debug(epa.getMessage()+" for service "+services.getName());
       }
       return portValue;
   }
}
