package com.gallerel.xsume.registry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A dependency tree for package sections.
 */
public class DependencyTree {
    private Map packageTreeNodes = new HashMap();

    /**
     * Adds new node (once).
     */
    public void addNode(DependencyTreeNode node) throws RegistryException {
	PackageSection ps = node.getPackageSection();

	// A second node with the same channel, component, version and type replaces the first, so each
	// key holds one node.
	packageTreeNodes.put(makeKey(ps.getPackageIdentifier().getChannel(), 
				     ps.getPackageIdentifier().getComponent(), 
				     ps.getPackageIdentifier().getVersion(), 
				     ps.getPackageIdentifier().getPackagetype()), node);
    }

    /**
     * Gets node, null if not exists.
     */
    public DependencyTreeNode getNode(String channel, String name, String version, String packagetype) {
	return (DependencyTreeNode)packageTreeNodes.get(makeKey(channel, name, version, packagetype));
    }

    /**
     * Returns iterator for tree.
     */
    public Iterator iterator() {
	return packageTreeNodes.values().iterator();
    }

    /**
     * Creates key for a package given channel, name etc.
     */
    private String makeKey(String channel, String name, String version, String packagetype) {
        // Key format is channel/name-version-type, e.g. "main/core-1.0-runtime".
        return channel + "/" + name + "-" + version + "-" + packagetype;
    }
    
    /**
     * Returns number of nodes in this tree.
     */
    public int size() {
	return packageTreeNodes.size();
    }
}
