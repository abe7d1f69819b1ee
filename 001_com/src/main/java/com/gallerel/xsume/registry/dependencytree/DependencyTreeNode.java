package com.gallerel.xsume.registry.dependencytree;

import com.gallerel.xsume.api.PackageIdentifier;
import com.gallerel.xsume.dom.packageinfo.Dependency;
import com.gallerel.xsume.dom.packageinfo.PackageInfo;
import com.gallerel.xsume.registry.PackageSection;
import com.gallerel.xsume.registry.RegistryException;
import com.gallerel.xsume.registry.TransientPackageSection;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Two-way links: adding a dependency also records this node as that node's dependant.
 */
public class DependencyTreeNode
{
  private PackageSection packageSection;
  private DependencyTree tree;
  private static Logger log = Logger.getLogger(DependencyTreeNode.class);
  private Set dependants = new HashSet(); // nodes that depend on this one
  private Set dependencies = new HashSet(); // nodes this one depends on
  // Set once this node has lost all its dependants; see isRedundant().
  private boolean markedForDeletion;
  // An out-of-date entry for the PackageSection
  private boolean outOfDate;

  public DependencyTreeNode(DependencyTree tree, PackageSection packageSection)
  {
    this.tree = tree;
    this.packageSection = packageSection;
  }

  /** Called by DependencyTreeFactory once all nodes are added, to add all dependency links */
  /*package*/ void init() throws RegistryException
  {
    // Passing a null loader means unknown dependencies are never created as transient nodes.
    addDependencies(packageSection.getPackageInfo().getDependencies(tree.getVariableResolver()), null);
  }

  private void addDependency(DependencyTreeNode dependency)
  {
    if (log.isDebugEnabled()) {
      log.debug("Adding dependency " + dependency + " to " + this);
    }
    // Happens when addDependencies found no node and had no loader.
    if (dependency == null) {
      log.info("Cannot add null dependency to " + this);
    } else {
      dependencies.add(dependency);
      dependency.addDependant(this);
    }
  }

  /*package*/ void addDependant(DependencyTreeNode dependant)
  {
    if (log.isDebugEnabled()) {
      log.debug("Adding dependant " + dependant + " to " + this);
    }
    // Read before adding, since the new dependant makes the node non-redundant.
    boolean wasRedundant = isRedundant();
    dependants.add(dependant);
    
    // (Re-) Mark all new transitive dependencies as NOT to be uninstalled.
    if (wasRedundant) {
      try {
        addDependencies(packageSection.getPackageInfo().getDependencies(tree.getVariableResolver()), null);
      } catch (RegistryException e) {
        log.error(
          "Problem re-initializing dependencies for " + this, 
          e
        );
      }
    }
  }

  private void removeDependant(DependencyTreeNode dependant)
  {
    if (log.isDebugEnabled()) {
      log.debug("Removing dependant " + dependant + " from " + this);
    }
    if (dependants.contains(dependant)) {
      dependants.remove(dependant);
    } else {
      // Guards the two-way link invariant; removal of a non-linked node signals broken
      // bookkeeping.
      throw new IllegalStateException(
        "removeDependant on " + this + " called with an argument of a node (" +
        dependant + ") which isn't a dependant"
      );
    }
  }

  public Collection getDependencies()
  {
    return dependencies;
  }


  public Collection getDependants()
  {
    return dependants;
  }

  /**
   * Recursively releases dependencies that end up with no dependants, marking each for deletion.
   */
  public void clearDependencies()
  {
    if (log.isDebugEnabled()) {
      log.debug("Clearing dependencies (" + dependencies.size() + ") from " + this);
    }
    // Do NOT clear dependencies that aren't up to date
    if (isUpToDate()) {
      // Loop through the dependencies of this node, clearing the outgoing one-way
      // mappings.
      for (Iterator it = dependencies.iterator(); it.hasNext(); ) {
        DependencyTreeNode dep = (DependencyTreeNode) it.next();
        dep.removeDependant(this);
        // Removes through the iterator; removing from the set directly would break iteration.
        it.remove();
        // And mark unreferenced dependencies as targets for deletion
        if (dep.getDependants().size() == 0) {
          dep.markForDeletion();

          // recursively delete un-referenced dependencies...
          dep.clearDependencies();

        } else if (dep.getDependants().size() < 0) {
          throw new IllegalStateException(
            this + " has a negative number of dependants"
          );
        }
      }
    }
  }

  private void markForDeletion()
  {
    this.markedForDeletion = true;
  }

  public void markOutOfDate()
  {
    this.outOfDate = true;
  }

  public boolean isUpToDate()
  {
    return !outOfDate;
  }

  public boolean isRedundant()
  {
    // Both conditions are needed: a node marked earlier is not redundant once a dependant is
    // re-added.
    return (
      markedForDeletion && 
      getDependants().size() == 0
    );
  }

  /**
   * Determines whether the PackageSection under this node is
   * a transient package or an installed package
   */
  public boolean isNewPackage()
  {
    return getPackageSection() instanceof TransientPackageSection;
  }

  public String getName() throws RegistryException
  {
    return getPackageIdentifier().getComponent();
  }

  public PackageIdentifier getPackageIdentifier() throws RegistryException
  {
    return getPackageSection().getPackageIdentifier();
  }

  public PackageSection getPackageSection()
  {
    return packageSection;
  }

  /**
   * With a loader, missing dependencies are loaded as transient nodes and their own dependencies
   * added recursively; without one they are skipped.
   */
  public void addDependencies(Collection dependencies, PackageInfoLoader pil) throws RegistryException
  {
    if (log.isDebugEnabled()) {
      log.debug("Adding dependencies to " + this);
    }
    for (Iterator it = dependencies.iterator(); it.hasNext(); ) {
      Dependency depInfo = (Dependency) it.next();
      DependencyTreeNode dep = tree.getNode(depInfo.getChannel(), depInfo.getName(), depInfo.getVersion(), depInfo.getPackageType());
      if (dep == null) {
        // The dependency isn't in the tree yet; load it as a transient package
        // when a loader is available.
        if (pil != null) {
          log.debug("pil is " + pil);
          log.debug("depInfo is " + depInfo);
          PackageInfo pinfo = pil.getPackageInfo(depInfo.getChannel(), depInfo.getName(), depInfo.getVersion(), depInfo.getPackageType());
          PackageSection ps = tree.getRegistry().getComponentMetadata().createTransientPackageSection(pinfo);
          dep = new DependencyTreeNode(tree, ps);
          log.debug("Adding a new node, " + dep + ", to the tree");
          tree.addNode(dep);
          // Node is added to the tree before recursing, so a cycle finds it instead of loading
          // again.
          dep.addDependencies(pinfo.getDependencies(tree.getVariableResolver()), pil);
        } else {
          // this might or might not be some kind of error...
          log.warn("Could not find node in dependency tree: " + depInfo);
        }
      }
      addDependency(dep);
    }
  }

  public String toString()
  {
    return "{DependencyTreeNode:" + packageSection.toString() + "}";
  }
}
