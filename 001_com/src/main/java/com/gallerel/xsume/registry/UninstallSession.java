/*
 * Collects one uninstall's results from a dependency tree. prepareUninstall() looks up the node
 * for the given package and has it fill the two shared node sets. The getters convert those sets
 * into PackageSection arrays. If no node matches the given package, getNode returns null and
 * prepareUninstall throws NullPointerException.
 */
package com.gallerel.xsume.registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class UninstallSession
{
  private DependencyTree tree;
  /**
   * Holds DependencyTreeNode objects, as the cast in toArray shows. Because it is a HashSet, each
   * node is stored once and the arrays have no defined order.
   */
  private Set uninstallables = new HashSet();
  private Set unremovables = new HashSet();

  UninstallSession(DependencyTree tree)
  {
    this.tree = tree;
  }

  public void prepareUninstall(String channel, String name, String version, String packagetype)
  {
    tree.getNode(channel, name, version, packagetype).prepareUninstall(null, uninstallables, unremovables);
  }

  public PackageSection[] getUninstallables()
  {
    return toArray(uninstallables);
  }

  public PackageSection[] getUnremovables()
  {
    return toArray(unremovables);
  }

  private PackageSection[] toArray(Set set)
  {
    List res = new ArrayList();
    for (Iterator it = set.iterator(); it.hasNext(); ) {
      DependencyTreeNode node = (DependencyTreeNode) it.next();
      res.add(node.getPackageSection());
    }
    return (PackageSection[]) res.toArray(new PackageSection[res.size()]);
  }
}
