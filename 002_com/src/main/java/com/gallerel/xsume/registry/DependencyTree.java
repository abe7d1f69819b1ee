/*
 * Indexes dependency nodes by channel, component, version and package type so that a dependency
 * entry can be matched to its node; the patch level is not part of the key.
 */
package com.gallerel.xsume.registry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DependencyTree
{
    private Map packageTreeNodes = new HashMap();

    public DependencyTree() {}

    public void addNode(DependencyTreeNode n, Map msubs) throws RegistryException {
        PackageSection ps = n.getPackageSection();
        // Adding a node whose key already exists replaces the earlier node. Channel "main",
        // component "core", version "1.0" and type "bin" give the key "main/core-1.0-bin".
        packageTreeNodes.put(makeKey(ps.getPackageIdentifier(msubs).getChannel(),
                                     ps.getPackageIdentifier(msubs).getComponent(),
                                     ps.getPackageIdentifier(msubs).getVersion(),
                                     ps.getPackageIdentifier(msubs).getPackagetype()), n);
    }

    public DependencyTreeNode getNode(String channel, String name, String version, String packagetype) {
        // Returns null when no installed package matches.
        return (DependencyTreeNode)packageTreeNodes.get(makeKey(channel, name, version, packagetype));
    }
        
    public Iterator iterator() {
        return packageTreeNodes.values().iterator();
    }

    private String makeKey(String channel, String name, String version, String packagetype) {
        return channel + "/" + name + "-" + version + "-" + packagetype;
    }

    public int size() {
        return packageTreeNodes.size();
    }
}
