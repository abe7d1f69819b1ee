/*
 * Holds one deploy node's default settings (standalone, domain start, managed, proxified,
 * authenticated and a base port) and pushes each change onto the service entries of the document's
 * deployment descriptor. The constructor seeds standalone and domainStart from the document's
 * domain defaults. The other flags start false and the base port starts at 0. Each setter stores
 * its flag and then rewrites entries in place, and the managed, proxified and authenticated
 * setters first add their service cluster when it is not deployed. setDomainStart reads run modes
 * that setStandalone writes, so apply calls setStandalone first.
 */
package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.Services;

import java.util.Iterator;

/**
* Encapsulate the defaults for a new configuration.
* @see CfgDocument
* @see DomainDefaults
*/
public class DomainNodeDefaults {

    /**
     * Source of the descriptor and domain defaults; each setter fetches the descriptor from it
     * again at call time.
     */
    private CfgDocument document;

    /**
     * Node whose service entries most loops read and rewrite.
     */
    private DeployNode deployNode;

    /** True if the application is to operate in standalone mode. */
    protected boolean standalone;

    /**
     * Decides in setDomainStart whether on_demand entries are promoted or indirect_persistent
     * entries are demoted to on_demand.
     */
    protected boolean domainStart;

    /**
     * These three flags start false; only their setters change them, and apply copies them onto an
     * entry.
     */
    private boolean managed;

    private boolean proxified;

    private boolean authenticated;
    
    /**
     * Package-visible and stored only; nothing in this class derives ports from it.
     */
    int basePort;
    
    public DomainNodeDefaults(CfgDocument document, DeployNode deployNode) {
        this.document = document;
        this.deployNode = deployNode;
        DomainDefaults domainDefaults = this.document.getDomainDefaults();
        standalone = domainDefaults.isStandalone();
        domainStart = domainDefaults.isDomainStart();
    }

    /**
     * Read from the descriptor for this node, not from a field, so it reflects whatever the
     * descriptor currently holds.
     */
    public boolean installSystemServices() {
        return document.getDescriptor().installSystemServices(deployNode);
    }

    /**
    * Set the start mode of every service entry that is not started on demand.
    */
    public void installSystemServices(boolean flag) {
        Iterator iterator = document.getDescriptor().getAllServiceEntries(deployNode).iterator();
        String startMode = flag ? "system_service" : "manual";
        while (iterator.hasNext()) {
            DomainEntry entry = (DomainEntry) iterator.next();
            // on_demand entries keep their mode, e.g. flag true turns manual into system_service
            // but leaves on_demand as it is.
            if (!"on_demand".equals(entry.getStartMode())) {
                entry.setStartMode(startMode);
            }                
        }
    }
    
    
    public String getAddressModePolicy() {
    	return deployNode.getAddressModePolicy();
    }
    
    public void setAddressModePolicy(String addressModePolicy) {
    	deployNode.setAddressModePolicy(addressModePolicy);
    }
    
    
    public boolean isStandalone() {
        return standalone;
    }

    public void setStandalone(boolean flag) {
        standalone = flag;
        // Standalone maps to direct_persistent; otherwise entries are moved to
        // indirect_persistent.
        String runMode = flag ? "direct_persistent" : "indirect_persistent";
        DeploymentDescriptor descriptor = document.getDescriptor();
        Iterator iterator = descriptor.getAllServiceEntries(deployNode).iterator();
        while (iterator.hasNext()) {
            DomainEntry entry = (DomainEntry) iterator.next();
            String name = entry.getName();
            // Entries already in the target mode are skipped, as are services that do not support
            // it, which keep their old run mode.
            if (!runMode.equals(entry.getRunMode()) && Services.supportsRunMode(name, runMode)) {
                entry.setRunMode(runMode);
            }
        }
    }

    public boolean isDomainStart() {
        return domainStart;
    }

    public void setDomainStart(boolean flag) {
        domainStart = flag;
        DomainEntry entry;
        for (Iterator iterator = document.getDescriptor().getAllServiceEntries(deployNode).iterator(); iterator.hasNext(); ) {
            entry = (DomainEntry)iterator.next();
            // With flag true, only on_demand entries change, to system_service or manual per
            // installSystemServices(). With flag false, every indirect_persistent entry becomes
            // on_demand whatever its start mode, and direct_persistent entries are left alone.
            if (flag && "on_demand".equals(entry.getStartMode())) {
                entry.setStartMode(installSystemServices() ? "system_service" : "manual");
            } else if (!flag && "indirect_persistent".equals(entry.getRunMode())) {
                entry.setStartMode("on_demand");
            }
            
         }
    }

    public boolean isManaged() {
        return managed;
    }

    public void setManaged(boolean flag) {
        managed = flag;
        DeploymentDescriptor descriptor = document.getDescriptor();
        // The cluster is added before the loop so the management service exists before entries are
        // flagged.
        if (!descriptor.isServiceDeployed("management")) {
            document.addServiceCluster("management");
        }
        for (Iterator iterator = descriptor.getAllServiceEntries(deployNode).iterator(); iterator.hasNext();) {
            DomainEntry entry = (DomainEntry) iterator.next();
            // Only services that Services reports as manageable get the flag.
            if (Services.isManageable(entry.getName())) {
                entry.setManaged(flag);
            }
        }
    }

    public boolean isProxified() {
        return proxified;
    }

    public void setProxified(boolean flag) {
        proxified = flag;
        DeploymentDescriptor descriptor = document.getDescriptor();
        if (!descriptor.isServiceDeployed("fps")) {
            document.addServiceCluster("fps");
        }
        // This loop takes getAllServiceEntries() with no node argument, unlike the managed setter.
        for (Iterator iterator = descriptor.getAllServiceEntries().iterator(); iterator.hasNext();) {
            DomainEntry entry = (DomainEntry) iterator.next();
            if(Services.isProxifiable(entry.getName())) {
                entry.setProxified(flag);
            }
        }
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(boolean value) {
        authenticated = value;
        DeploymentDescriptor descriptor = document.getDescriptor();
        if (!descriptor.isServiceDeployed("security")) {
        	document.addServiceCluster("security");            
        }
        for (Iterator iterator = descriptor.getAllServiceEntries().iterator(); iterator.hasNext();) {
            DomainEntry entry = (DomainEntry) iterator.next();
            // Each entry is passed true; only the field records the given value.
            entry.setAuthenticated(true);
        }
    }

	public int getBasePort() {
		return basePort;
	}

	public void setBasePort(int basePort) {
		this.basePort = basePort;
	}

    /**
    * Apply defaults to a domain entry.
    */
    public void apply(DomainEntry entry) {
        // These two calls rewrite all service entries of the node, not just the given entry. The
        // remaining three lines copy flags onto the entry alone, without adding any cluster.
        setStandalone(isStandalone());
        setDomainStart(domainStart);
        entry.setManaged(isManaged());
        entry.setProxified(isProxified());
        entry.setAuthenticated(isAuthenticated());
    }
}
