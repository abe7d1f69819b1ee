/*
 * Builds an indented plain-text summary of a configuration document's domain settings in the
 * constructor, and getText returns it. The constructor writes the domain name, then picks one of
 * four domain summaries by domain kind. Each summary writes the storage locations and then
 * per-service blocks through addServiceSummary, which adds start mode, management, protocol ports
 * and replicas. Every line goes through append, which prefixes the current indentation level.
 * Callers raise and lower the shared indentation counter around nested lines, so each increment is
 * paired with a decrement.
 */
package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.EndpointNotAvailable;
import com.gallerel.cfg.dd.ProtocolNotAvailable;
import com.gallerel.cfg.dd.Services;

import java.util.Collection;
import java.util.Iterator;

/**
 * Generates a textual representation of the choices made by the user.
 *
 */

public class ConfirmChoices {

    /**
     * Holds the whole summary, which is filled entirely during construction.
     */
    private StringBuffer buffer;

    private CfgDocument document;
    
    private boolean local;
    
    /**
     * Nesting depth used by append, with one indent string per level; the summary methods change
     * it in pairs so it is back at zero when they finish.
     */
    private int indentation = 0;

    private String indent = "    ";
    
    /**
     * Platform line separator, appended after every line.
     */
    private String nl;

    /**
     * Message shown in place of a port number when a protocol is enabled but has no endpoint; see
     * addProtocolSummary.
     */
    private String protocolEnabled;

    /**
     * When local is true and the descriptor has more than one node, only the current deploy node's
     * services are summarised; local also gives replicas their own heading and makes node daemon
     * lookups use the current node.
     */
    public ConfirmChoices(CfgDocument document, boolean local) {

        this.document = document;
        this.local = local;
        buffer = new StringBuffer();
        nl = System.getProperty("line.separator");
        protocolEnabled = new CfgMessage("CONFIRM_CHOICES_PORT_ENABLED").toString();

        DeploymentDescriptor dd = document.getDescriptor();
        buffer.append(new CfgMessage("CONFIRM_CHOICES_DOMAIN_NAME", document.getDescriptor()
                .getDomainName()).toString()); 
        buffer.append(nl);
        // A link domain is tested before a file domain, and the partial summary applies only to a
        // local run over a multi-node descriptor; a single-node or non-local descriptor gets the
        // full summary.
        if (dd.isLinkDomain()) {
            addLinkDomainSummary();
        } else if (dd.isFileDomain()) {
            addFileDomainSummary();
        } else if (local && dd.getAllNodes().size() > 1) {
            addPartialCfrDomainSummary();
        } else {
            addCfrDomainSummary();
        }
    }

    public String getText() {
        return buffer.toString();
    }

    /**
     * Summarises a link domain: its storage locations, then the host of the cfr service entry it
     * links to with that entry's plain and TLS IIOP ports, then the node daemon if it is deployed.
     */
    private void addLinkDomainSummary() {

        indentation++;
        append(new CfgMessage("CONFIRM_CHOICES_LINK_DOMAIN"));

        addStorageLocationSummary();

        indentation--;

        // Assumes the descriptor has a cfr service entry, whose host and IIOP ports describe the
        // link target.
        DomainEntry dd = document.getDescriptor().getServiceEntry("cfr");
        append(new CfgMessage("CONFIRM_CHOICES_LINK_TARGET", dd.getHost().getLongName()));

        indentation++;

        addProtocolSummary(dd, false, "iiop", "CONFIRM_CHOICES_IIOP_PORT");
        addProtocolSummary(dd, true, "iiop", "CONFIRM_CHOICES_TLS_PORT");
        indentation--;

        addServiceSummary("node_daemon", true);
        
    }

    private void addFileDomainSummary() {

        indentation++;
        append(new CfgMessage("CONFIRM_CHOICES_FILE_DOMAIN"));

        Collection allNodes = document.getDescriptor().getAllNodes();
        // Only the first node of the collection is reported as the host; an empty collection
        // leaves out the host line.
        if (allNodes.size() > 0) {
            append(new CfgMessage("CONFIRM_CHOICES_HOST", ((DeployNode)allNodes.iterator().next()).getLongName()));
        }

        addStorageLocationSummary();
        
        indentation--;

        // addServiceSummary skips services that are not deployed, so the loop can pass every known
        // service key without checking.
        String[] services = Services.getServiceKeys();
        for (int i = 0; i < services.length; i++) {
	    addServiceSummary(services[i], true);
        }
    }

    private void addCfrDomainSummary() {

        indentation++;
        append(new CfgMessage("CONFIRM_CHOICES_CFR_DOMAIN"));

        addStorageLocationSummary();

        indentation--;

        String[] services = Services.getServiceKeys();
        for (int i = 0; i < services.length; i++) {
	    addServiceSummary(services[i], true);
        }
    }

    /**
     * Summarises only the services on the node this run deploys to, under the location domain
     * name.
     */
    private void addPartialCfrDomainSummary() {

        indentation++;
        DeployNode deployNode = CfgApp.getApplication().getOptions().getDeployNode();
        // Prefers the descriptor's own node that matches the option node and falls back to the
        // option node when there is none; the chosen node is used for both the heading and the
        // service lookup.
        DeployNode node = document.getDescriptor().getNode(deployNode);
        if (node != null) {
            deployNode = node;
        }
        append(new CfgMessage("CONFIRM_CHOICES_PARTIAL_CFR_DOMAIN", document.getDescriptor().getLocationDomainName(), deployNode.getLongName()));

        addStorageLocationSummary();

        indentation--;

        Collection services = document.getDescriptor().getAllServiceEntries(deployNode);
        for (Iterator iter = services.iterator(); iter.hasNext(); ) {
            DomainEntry entry = (DomainEntry)iter.next();
            addServiceSummary(entry, true);
        }
    }    

    /**
     * Writes the configuration and data directories. When all four locations equal their defaults,
     * only the two parent directories are shown; otherwise the four specific directories are
     * listed.
     */
    private void addStorageLocationSummary() {
        
        // Data directories are left out only for a link domain without a deployed node daemon.
        boolean needDBs = !(document.getDescriptor().isLinkDomain()
                && !document.getDescriptor().isServiceDeployed("node_daemon"));
        DomainLocations locations = document.getLocations();
        String domainName = document.getDescriptor().getDomainName();

        if (locations.getConfigDomainsDir().equals(locations.getDefaultConfigDomainsDir()) &&
            locations.getConfigBinDir().equals(locations.getDefaultConfigBinDir()) &&
            locations.getDataDBsDir(domainName).equals(locations.getDefaultDataDBsDir(domainName)) &&
            locations.getDataLogDir(domainName).equals(locations.getDefaultDataLogDir(domainName))) {
            append(new CfgMessage("CONFIRM_CHOICES_CONFIG_DIR", locations.getConfigDir()));
            if (needDBs) {
                append(new CfgMessage("CONFIRM_CHOICES_DATA_DIR", locations.getDataDir()));
            }
        } else {        
            append(new CfgMessage("CONFIRM_CHOICES_CONFIG_DOMAINS_DIR", locations.getConfigDomainsDir()));
            append(new CfgMessage("CONFIRM_CHOICES_CONFIG_BIN_DIR", locations.getConfigBinDir()));
            if (needDBs) {
                append(new CfgMessage("CONFIRM_CHOICES_DATA_DBS_DIR", locations.getDataDBsDir(domainName)));
                append(new CfgMessage("CONFIRM_CHOICES_DATA_LOG_DIR", locations.getDataLogDir(domainName)));
            }
        }
    }

    /**
     * Writes a service block by key. Services that are not deployed are skipped, and the node
     * daemon goes to its own method because it can have one entry per node.
     */
    private void addServiceSummary(String serviceName, boolean heading) {
        
        if (!document.getDescriptor().isServiceDeployed(serviceName)) {
            return;
        }
        
        if ("node_daemon".equals(serviceName)) {
            addNodeDaemonSummary(heading);
            return;
        }
        
        addServiceSummary(document.getDescriptor().getServiceEntry(serviceName), heading);
    }

    /**
     * In a local run with a node daemon on the current node, only that entry is shown. Otherwise
     * one heading is written, and each node daemon entry follows it without its own heading.
     */
    private void addNodeDaemonSummary(boolean heading) {

        DeployNode deployNode = CfgApp.getApplication().getOptions().getDeployNode();
        if (local && document.getDescriptor().isServiceDeployed("node_daemon", deployNode)) {
            addServiceSummary(document.getDescriptor().getServiceEntry("node_daemon", deployNode), heading);
            return;
        }
        
        if (heading) {
            append(new CfgMessage("CONFIRM_CHOICES_SERVICE", Services.getServiceName("node_daemon")));
        }

        Collection allNodeDaemons = document.getDescriptor().getAllServiceEntries("node_daemon");
        for (Iterator iter = allNodeDaemons.iterator(); iter.hasNext(); ) {
            DomainEntry entry = (DomainEntry)iter.next();
            addServiceSummary(entry, false);
        }
    }
    
    /**
     * Writes the heading unless it is suppressed. One indented level then holds the host (CFR
     * domains only), activation mode, management flag and the four protocol ports, followed by
     * each replica's host with its ports nested one level deeper.
     */
    private void addServiceSummary(DomainEntry dd, boolean heading) {
    
        if (heading) {
            if (local && dd.isReplica()) {
                append(new CfgMessage("CONFIRM_CHOICES_REPLICA", Services.getServiceName(dd.getName())));
            } else {
                append(new CfgMessage("CONFIRM_CHOICES_SERVICE", Services.getServiceName(dd.getName())));
            }
        }

        indentation++;

        DeploymentDescriptor dDescriptor = document.getDescriptor();
        if (dDescriptor.isCFRDomain()) { // always mention the host of each service
            append(new CfgMessage("CONFIRM_CHOICES_HOST", dd.getHost().getLongName()));
        }

        // on_demand maps to automatic activation and system_service to system activation; any
        // other value, including null, maps to manual.
        if ("on_demand".equals(dd.getStartMode())) {
            append(new CfgMessage("CONFIRM_CHOICES_AUTOMATIC_ACTIVATION"));
        } else if ("system_service".equals(dd.getStartMode())) {
            append(new CfgMessage("CONFIRM_CHOICES_SYSTEM_ACTIVATION"));
        } else {
            append(new CfgMessage("CONFIRM_CHOICES_MANUAL_ACTIVATION"));
        }

        if (dd.isManaged()) {
            append(new CfgMessage("CONFIRM_CHOICES_MANAGEMENT_ENABLED"));
        }

        addProtocolSummary(dd, false, "iiop", "CONFIRM_CHOICES_IIOP_PORT");
        addProtocolSummary(dd, true, "iiop", "CONFIRM_CHOICES_TLS_PORT");
        addProtocolSummary(dd, false, "http", "CONFIRM_CHOICES_HTTP_PORT");
        addProtocolSummary(dd, true, "http", "CONFIRM_CHOICES_HTTPS_PORT");

        Collection replicas = dDescriptor.getAllReplicas(dd.getName());
        for (Iterator j = replicas.iterator(); j.hasNext();) {
            DomainEntry replicaDD = (DomainEntry) j.next();
            append(new CfgMessage("CONFIRM_CHOICES_REP_HOST", replicaDD.getHost().getLongName()));
            indentation++;
            addProtocolSummary(replicaDD, false, "iiop", "CONFIRM_CHOICES_IIOP_PORT");
            addProtocolSummary(replicaDD, true, "iiop", "CONFIRM_CHOICES_TLS_PORT");
            addProtocolSummary(replicaDD, false, "http", "CONFIRM_CHOICES_HTTP_PORT");
            addProtocolSummary(replicaDD, true, "http", "CONFIRM_CHOICES_HTTPS_PORT");
            indentation--;
        }

        indentation--;
    }

    /**
     * Writes one port line for the given protocol and security flag. If the protocol is not
     * available, nothing is written; if the protocol exists but has no endpoint, the line shows
     * the enabled text instead. For example, IIOP port 3075 gives the CONFIRM_CHOICES_IIOP_PORT
     * message filled with "3075".
     */
    private void addProtocolSummary(DomainEntry dd, boolean secure, String protocol, String messagePrefix) {

        try {
            int port = secure ? dd.getSecureEndpoint(protocol) : dd.getEndpoint(protocol);
            append(new CfgMessage(messagePrefix, new Integer(port).toString()));
        } catch (ProtocolNotAvailable x){
            // don't add anything
        } catch (EndpointNotAvailable x){
            append(new CfgMessage(messagePrefix, protocolEnabled));
        }
    }

    /**
     * Writes the indent string once per depth level, then the message text and a line separator;
     * at depth 2 a line starts with eight spaces.
     */
    private void append(CfgMessage msg) {

        for (int i=0; i<indentation; i++) {
            buffer.append(indent);
        }
        buffer.append(msg.toString());
        buffer.append(nl);
    }

}
