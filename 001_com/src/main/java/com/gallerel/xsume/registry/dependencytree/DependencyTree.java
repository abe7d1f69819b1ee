/*
 * Indexes every package node by a string key built from channel, name, version and package type,
 * and shares the registry and variable resolver with the nodes. Nodes are added through addNode
 * and found again with the same key through either getNode. getNodesToInstall() and
 * getNodesToUninstall() filter a copy of all nodes by each node's transient, redundant and
 * up-to-date flags. The package-private constructor means instances come from
 * DependencyTreeFactory.
 */
package com.gallerel.xsume.registry.dependencytree;

import com.gallerel.xsume.registry.PackageSection;
import com.gallerel.xsume.registry.Registry;
import com.gallerel.xsume.registry.RegistryException;
import com.gallerel.xutil.parser.VariableResolver;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 *  The class that represents the dependency tree. Use the {@link DependencyTreeFactory}
 *  to construct this object.
 */
public class DependencyTree
{
  private static Logger log = Logger.getLogger(DependencyTree.class);
  /**
   * Adding a second node with the same key replaces the first.
   */
  Map nodes = new HashMap();
  Registry registry;
  VariableResolver resolver;

  /*package*/ DependencyTree(Registry registry, VariableResolver resolver)
  {
    this.registry = registry;
    this.resolver = resolver;
  }

  public Registry getRegistry()
  {
    return registry;
  }

  public VariableResolver getVariableResolver()
  {
    return resolver;
  }

  public Collection getNodes()
  {
    // The view is live: it reflects nodes added later but cannot be modified through it.
    return Collections.unmodifiableCollection(nodes.values());
  }

  /**
   *  All nodes that need uninstalling: installed packages that are
   *  redundant or out of date.
   */
  public Collection getNodesToUninstall()
  {
    // Filtering a copy lets it.remove() drop entries without touching the node map.
    Collection res = new HashSet(nodes.values());
    for (Iterator it = res.iterator(); it.hasNext(); ) {
      DependencyTreeNode node = (DependencyTreeNode) it.next();
      log.debug("getNodesToUninstall() checking node " + node);
      // Keeps only installed (non-transient) nodes that are redundant or out of date. For example,
      // an installed, up-to-date node that is still referenced is dropped, and so is any transient
      // node.
      if (!(
        !node.isNewPackage() &&
        (node.isRedundant() || !node.isUpToDate())
      )) {
        log.debug(
          "Node " + node + " not to be uninstalled, !isRedundant()=" +  !node.isRedundant() +
          ", isNewPackage()=" + node.isNewPackage() + ", isUpToDate()=" + node.isUpToDate()
        );
        it.remove();
      }
    }
    return Collections.unmodifiableCollection(res);
  }

  /**
   *  All nodes that need installing: non-redundant packages that are
   *  new or out of date.
   */
  public Collection getNodesToInstall()
  {
    Collection res = new HashSet(nodes.values());
    for (Iterator it = res.iterator(); it.hasNext(); ) {
      DependencyTreeNode node = (DependencyTreeNode) it.next();
      log.debug("getNodesToInstall() checking node " + node);
      // Keeps only non-redundant nodes that are transient or out of date. An installed,
      // out-of-date, non-redundant node passes here and also in getNodesToUninstall(), so it is
      // both removed and reinstalled.
      if (!(
        !node.isRedundant() &&
        (node.isNewPackage() || !node.isUpToDate())
      )) {
        log.debug(
          "Node " + node + " is to be removed, isRedundant()=" + node.isRedundant() +
          ", !isNewPackage()=" + !node.isNewPackage() + ", isUpToDate()=" + node.isUpToDate()
        );
        it.remove();
      }
    }
    return Collections.unmodifiableCollection(res);
  }

  public void addNode(DependencyTreeNode node) throws RegistryException
  {
    // The key comes from the section's PackageIdentifier, which can throw RegistryException.
    nodes.put(makeKey(node.getPackageSection()), node);
  }

  public DependencyTreeNode getNode(String channel, String name, String version, String packagetype)
  {
    // Returns null when no node has that key. DependencyTreeNode.addDependencies relies on that
    // null to detect packages missing from the tree.
    return (DependencyTreeNode)nodes.get(makeKey(channel, name, version, packagetype));
  }

  public DependencyTreeNode getNode(PackageSection ps)  throws RegistryException
  {
    return getNode(
      ps.getPackageIdentifier().getChannel(), 
      ps.getPackageIdentifier().getComponent(),
      ps.getPackageIdentifier().getVersion(), 
      ps.getPackageIdentifier().getPackagetype()
    );
  }

  private String makeKey(PackageSection ps)  throws RegistryException
  {
    return makeKey(
      ps.getPackageIdentifier().getChannel(), 
      ps.getPackageIdentifier().getComponent(),
      ps.getPackageIdentifier().getVersion(), 
      ps.getPackageIdentifier().getPackagetype()
    );
  }

  private String makeKey(String channel, String name, String version, String packagetype)
  {
    // Example: "main", "core", "1.0", "jar" gives "main/core-1.0-jar".
    return channel + "/" + name + "-" + version + "-" + packagetype;
  }
}
