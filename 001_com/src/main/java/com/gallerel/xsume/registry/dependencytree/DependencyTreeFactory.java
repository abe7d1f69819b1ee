/*
 * Builds a DependencyTree from every package in the registry's component metadata. It works in two
 * phases: first it adds one node per package, then it calls init() on each node to link
 * dependencies. Linking therefore happens only after every installed package can be found by key.
 */
package com.gallerel.xsume.registry.dependencytree;

import com.gallerel.xsume.registry.PackageSection;
import com.gallerel.xsume.registry.Registry;
import com.gallerel.xsume.registry.RegistryException;
import com.gallerel.xutil.parser.VariableResolver;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 *  Construct a Dependency tree based on the packages in a registry.
 */
public class DependencyTreeFactory
{
  private static Logger log = Logger.getLogger(DependencyTreeFactory.class);
  private Registry registry;
  private VariableResolver resolver;

  public DependencyTreeFactory(Registry registry, VariableResolver resolver)
  {
    this.registry = registry;
    this.resolver = resolver;
  }

  public DependencyTree createDependencyTree() throws RegistryException
  {
    log.debug("Creating dependency tree for " + registry);
    DependencyTree tree = new DependencyTree(registry, resolver);
    // Each element becomes a node keyed by its package identifier.
    PackageSection[] packages = registry.getComponentMetadata().getAllPackages();
    for (int i = 0; i < packages.length; i++) {
      tree.addNode(new DependencyTreeNode(tree, packages[i]));
    }
    // This loop must come after the one above. If a node were linked while nodes were still being
    // added, any dependency not yet added would not be found: the node would log a warning and
    // skip it.
    for (Iterator it = tree.getNodes().iterator(); it.hasNext(); ) {
      DependencyTreeNode node = (DependencyTreeNode) it.next();
      node.init();
    }
    return tree;
  }
}
