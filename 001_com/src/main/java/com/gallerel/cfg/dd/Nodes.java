/*
 * Keeps deploy nodes in a list without duplicates, judged by equals, plus the set of DNS domains
 * of the stored nodes, and filters the nodes by domain.
 */
package com.gallerel.cfg.dd;

import java.util.ArrayList;
import java.util.Iterator;

class Nodes {
    private java.util.ArrayList nodes = new java.util.ArrayList();
    private java.util.HashSet dns_domains = new java.util.HashSet();
    
    /**
     * Linear scan that returns the stored node equal to the argument, or null if there is none.
     */
    DeployNode getNode(DeployNode node) {
        Iterator it = nodes.iterator();
        DeployNode n;
        while(it.hasNext()) {
            if (null != (n = (DeployNode)it.next()) &&
                n.equals(node))
                return n;
        }
        return null;
    }
    
    void add_node(DeployNode node) {
        // The domain is recorded only when the node is new, so a duplicate node changes nothing.
        if (null == getNode(node)) {
            nodes.add(node);
            dns_domains.add(node.getDNSDomain());
        }
    }
    
    java.util.Collection get_all_nodes(String dns_domain) {
        ArrayList result = new ArrayList();
        // A null domain yields an empty list rather than the nodes whose domain is null.
        if (null != dns_domain) {
            java.util.Iterator nodes_it = nodes.iterator();
            while (nodes_it.hasNext()) {
                DeployNode deployNode = (DeployNode) nodes_it.next();
                if (dns_domain.equals(deployNode.getDNSDomain()))
                    result.add(deployNode);
            }
        }
        return result;
    }
    
    /**
     * Returns the internal list itself, so callers see later additions.
     */
    java.util.Collection get_all_nodes() {
        return nodes;
    }
    
    java.util.Collection get_all_dns_domains() {
        return dns_domains;
    }
}
