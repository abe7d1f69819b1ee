/*
 * Keeps a domain's deployment hosts as a list that starts with one default DeployNode, plus an
 * optional collection of replica hosts whose presence turns replication on. Hosts are deduplicated
 * with DeployNode.equals, and lookups return the stored instance.
 */
package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.dd.DeployNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class DomainHosts {
    private Collection nodes = new ArrayList();
    private DeployNode defaultNode = new DeployNode();
    private Collection replicaHosts;
    
    public DomainHosts() {
	// add the default node
	nodes.add(defaultNode);
	replicaHosts = null;
    }
    
    public void setDefaultNode(DeployNode defaultNode) {
	this.defaultNode = defaultNode;
    }

    public DeployNode getDefaultNode() {
	return defaultNode;
    }

    public boolean getReplicationEnabled() {
	// Any non-null collection counts as enabled, even an empty one; passing null to
	// setReplicaHosts turns replication off.
	return replicaHosts != null;
    }

    public Collection getReplicaHosts() {
	return replicaHosts;
    }

    public void setReplicaHosts(Collection replicaHosts) {
	this.replicaHosts = replicaHosts;
    }
    
    /**
     * @return The node if the host is already known (DeployNode.equals()) otherwise null.
     */
    public DeployNode containsNode(DeployNode node) {
	Iterator it = nodes.iterator();
	while (it.hasNext()) {
	    
	    DeployNode n = (DeployNode) it.next();
	    // Calls equals on the argument, so a null node throws; the match returned is the stored
	    // instance, not the argument.
	    if (node.equals(n))
		return n;
	}
	return null;
    } 
    
    /**
     * Add only if the host is not already present (DeployNode.equals())
     */
    public void addNode(DeployNode node) {
	Iterator it = nodes.iterator();
	while (it.hasNext()) {
	    
	    DeployNode n = (DeployNode) it.next();
	    if (node.equals(n))
		return;
	}
	nodes.add(node);
    }    

    public void removeNode(DeployNode node) {
	nodes.remove(node);
    }

    public Collection getNodes() {
	return nodes;
    }
}
