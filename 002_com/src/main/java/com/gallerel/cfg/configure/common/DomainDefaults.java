package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.Services;

import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Maintains DomainDefaults OrbixWeb configuration data.
 */
public class DomainDefaults {
    private DeploymentDescriptor m_descriptor;
    private NodeManager m_nodeManager;

    /*  Begin configuration properties of this domain
    */
    /** Defines if the domain service processes will be installed as services of the host OS */
    protected boolean   systemServices;
    /** Defines if the domain is integrated with Tivoli/EMS management software */
    protected boolean	emsIntegrated;
    /** Defines if EJBs in this domain are instrumented for monitoring the connection pools */
    protected boolean	instrumented;
    /** Defines the Uplink directory for this domain */
    protected String	uplinkDir;
    /**
     * Standalone servers
     */
    protected boolean	standalone;
    /**
     * Domain start mode
     */
    protected boolean	domainStart;
    /**
     * Managed configuration mode
     */
    protected boolean	managed;
    /** List of addresses ALL services should listen on */
    protected String    listenAddressList;
    /** Services are logged to IT_PerformanceAuditLog */
    protected boolean	perfLogged;
    /** Services are proxified using IIOP Tunnels */
    protected boolean	proxified;
    /** Services start modes link files to $IT_PRODUCT_DIR/runtime/shared/ad_plugins */
    protected boolean	fileLinkType;
    /** Domain services configuration enables dynamic logging */
    protected boolean	dynLogged;
    /** Domain services authenticate their clients against iSF */
    protected boolean	authenticated;


    public DomainDefaults(CfgDocument doc) {
		this( doc.getDescriptor());
    }

    public DomainDefaults (DeploymentDescriptor descriptor) {
		DomainEntry domEntry;
		Collection domainEntries;

		m_descriptor = descriptor;
		m_nodeManager = new NodeManager( descriptor);

		// Assume 'systemServices' true if *all* nodes have full access rights
		Iterator nodes = descriptor.getAllNodes().iterator();
		// The loop seeds the flag with whether any node exists, so a descriptor with no nodes
		// leaves systemServices false; one refusing node ends the scan.
		for (systemServices = nodes.hasNext(); nodes.hasNext() ;)
			if (!descriptor.installSystemServices( (DeployNode) nodes.next())) {
				systemServices = false;	// no need to test the rest
				break;
			}
		// Even when every node allows system services, the current user must have root access or
		// the flag is cleared.
		if (systemServices && !CfgAppUser.hasRootAccess())
			 systemServices = false;

		// emsIntegrated is true if this features is enabled
		emsIntegrated = descriptor.getFeature( "tivoli-integration") != null;

		// instrumented is false (we don't know yet)
		instrumented = false;

		// uplinkDir is not set yet (we don't know yet)
		uplinkDir = "";


		domainEntries = descriptor.getAllServiceEntries();

		// standalone is true if there are service entries and none of them runs indirect persistent
		Iterator entries = domainEntries.iterator();
		// An empty entry list leaves standalone false; a single entry that supports and uses
		// indirect_persistent also makes it false.
		for (standalone = entries.hasNext(); entries.hasNext() ;)
		{
			domEntry = (DomainEntry) entries.next();
			// Both tests are needed: an entry whose run mode reads indirect_persistent but whose
			// service does not support that mode still counts as standalone.
			if (Services.supportsRunMode( domEntry.getName(), "indirect_persistent") &&
				"indirect_persistent".equals( domEntry.getRunMode())) {
				standalone = false;
				break; // not a standalone domain
			}
		}

		// domainStart is true if there are service entries and none of them is started on demand
		entries = domainEntries.iterator();
		// With no entries domainStart stays false; one on_demand entry is enough to clear it.
		for (domainStart = entries.hasNext(); entries.hasNext() ;)
			if ("on_demand".equals( ((DomainEntry) entries.next()).getStartMode())) {
				domainStart = false;
				break; // can't start domain in any case
			}

		// managed requires the management service to be deployed
		managed = descriptor.isServiceDeployed( "management");
		
		// managed is true if *all* service entries are in the right mode
		for (Iterator i= domainEntries.iterator(); i.hasNext() ;)
			if (!((DomainEntry) i.next()).isManaged()) {
				managed = false;
				break; // no need for more!
			}

		// the listen addresses come from the command line
		listenAddressList = CfgApp.getApplication().getListenAddressList();
		if ( null != listenAddressList ) {
			listenAddressList = CfgApp.getApplication().getListenAddressList();
		}

		// perfLogged is true if *all* service entries have perf. logging enabled
		perfLogged = domainEntries.size() > 0;
		for (Iterator i= domainEntries.iterator(); i.hasNext() ;)
			if (!((DomainEntry) i.next()).hasPerformanceLogging()) {
				perfLogged = false;
				break; // no need for more!
		}

		// proxified requires the fps service to be deployed
		proxified = descriptor.isServiceDeployed( "fps");
		
		// proxified is true if *all* service entries are proxified
		for (Iterator i= domainEntries.iterator(); i.hasNext() ;)
			if (!((DomainEntry) i.next()).isProxified()) {
				proxified = false;
				break; // no need for more!
			}

		// fileLinkType is true if *all* service entries are linked to product plugins
		fileLinkType = domainEntries.size() > 0;
		for (Iterator i= domainEntries.iterator(); i.hasNext() ;)
			if (!((DomainEntry) i.next()).isFileLinkType()) {
				fileLinkType = false;
				break; // no need for more!
		}

		// authenticated requires the security service to be deployed
		authenticated = descriptor.isServiceDeployed( "security");
		
		// authenticated is true if *all* service entries are authenticated
		for (Iterator i= domainEntries.iterator(); i.hasNext() ;)
			if (!((DomainEntry) i.next()).isAuthenticated()) {
				authenticated = false;
				break; // no need for more!
			}
    }

    public NodeManager getNodeManager() {
		return m_nodeManager;
    }  
	
    public boolean installSystemServices () {
		return systemServices;
    }

    /**
     * Changing the flag rewrites the start mode of every entry except on_demand ones, e.g. true
     * turns manual entries into system_service; setting the current value skips this.
     */
    public void installSystemServices (boolean set) {
		if (systemServices == set)
			return;	// no need to do anything

		systemServices = set;
		Iterator i = m_descriptor.getAllServiceEntries().iterator();

		// also reflect in all service entries (with possible exceptions)
		String startMode = systemServices ? "system_service" : "manual";
		DomainEntry domEntry;

		while (i.hasNext())
		{
			// on_demand entries keep their start mode in both directions, which also keeps
			// domainStart's on_demand check meaningful.
			if (! "on_demand".equals( (domEntry = (DomainEntry)i.next()).getStartMode() ))
				domEntry.setStartMode(startMode);
		}
    }

    public boolean isEmsIntegrated () {
		return emsIntegrated;
    }

    /**
     * Keeps the tivoli-integration feature in the descriptor in step with the flag, adding or
     * removing it only when its presence differs.
     */
    public void setEmsIntegrated (boolean set) {
		if (emsIntegrated == set)
			return; // no need to do anything

		emsIntegrated = set;
		String featureName = "tivoli-integration";

		if (emsIntegrated) {
			// add the 'tivoli-integration' feature if not there yet already
			if ( null == m_descriptor.getFeature(featureName) )
				m_descriptor.addFeature( featureName );
		} else {
			// remove the 'tivoli-integration' feature if there
			if ( null != m_descriptor.getFeature(featureName) )
				m_descriptor.removeFeature( featureName );
		}
    }

    public boolean isInstrumented () {
		return instrumented;
    }

    public void setInstrumented (boolean set) {
	instrumented = set;
    }

    public String getUplinkDir () {
		return uplinkDir;
    }

    public void setUplinkDir (String set) {
	uplinkDir = set;
    }

    public boolean isStandalone () {
		return standalone;
    }

    public void setStandalone (boolean set) {
	standalone = set;
    }

    public boolean isDomainStart () {
		return domainStart;
    }

    public void setDomainStart (boolean set) {
	domainStart = set;
    }

    public boolean isManaged () {
		return managed;
    }

    public void setManaged (boolean set) {
	managed = set;
    }

    // -----------------------------------------------------------------------

	/**
	 * Returns the list of addresses given on the command line, or null
	 * if none was given.
	 */
    public String getListenAddressList () {
		return listenAddressList;
    }

    public boolean isPerfLogged () {
		return perfLogged;
    }

    public void setPerfLogged (boolean set) {
		perfLogged = set;
    }    

    public boolean isProxified () {
		return proxified;
    }

    public void setProxified (boolean set) {
		proxified = set;
    }

    public boolean isDynamicLogged () {
		logger.debug("ENTER: isDynamicLogged");
		return dynLogged;
    }

    public void setDynamicLogged (boolean set) {
		logger.debug("ENTER: setDynamicLogged");
		dynLogged = set;
    }

    public boolean isFileLinkType () {
		return fileLinkType;
    }

    public void setFileLinkType (boolean set) {
		fileLinkType = set;
    }

    public boolean isAuthenticated () {
		return authenticated;
    }

    public void setAuthenticated (boolean set) {
		authenticated = set;
    }

    /**
     * A null name passes; otherwise names starting with cfr- are rejected, since that prefix is
     * used for the cfr- configuration file, as are names holding any whitespace.
     */
    public void validateDomainName(String name) throws CfgException {
	if (name != null) {
	    if (name.startsWith("cfr-"))
		throw new CfgException("INVALID_DOMAIN_NAME_CFR");

	    for (int i = 0; i < name.length(); i++) {
		if (Character.isWhitespace(name.charAt(i)))
		    throw new CfgException("INVALID_DOMAIN_NAME_SPACES");
	    }
	}
    }

    private static Logger logger = Logger.getLogger(DomainDefaults.class.getName());

} // end of DomainDefaults class
