/*
 * Callback interface for changes to a deployment descriptor: domain entries inserted or removed
 * singly or in bulk, modified cluster and instance attributes, changed domain defaults, named
 * domain properties with old and new values, and modified nodes.
 */
package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DomainEntry;

import java.util.Collection;

/**
 *  A listener for events resulting from modifications to the deployment descriptor.
 *
 */

public interface DescriptorEventListener {

    public void domainEntriesInserted(Collection entries);

    public void domainEntryInserted(DomainEntry entry);

    public void domainEntriesRemoved(Collection entries);
    
    public void domainEntryRemoved(DomainEntry entry);

    public void clusterAttributesModified(String clusterName);

    public void instanceAttributesModified(DomainEntry dd);
    
    public void domainDefaultsModified();

    public void domainPropertyChanged(String propertyName, String oldValue, String newValue);

    public void domainNodeModified(DeployNode node);

}
