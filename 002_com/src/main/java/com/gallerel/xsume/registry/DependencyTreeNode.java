/*
 * Wraps one installed package as a graph node with links both ways: each dependency edge is
 * recorded on the depending node and mirrored as a dependant on the target. The links are filled
 * by init once all nodes are in the tree. prepareUninstall then walks them to sort nodes into
 * those that may be removed and those still needed.
 */
package com.gallerel.xsume.registry;

import com.gallerel.xsume.channel.DefaultVariableResolver;
import com.gallerel.xsume.dom.packageinfo.Dependency;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DependencyTreeNode
{
    private PackageSection packageSection;
    
    // used to find out which package(s) depend on this
    private Set dependants;

    // used to find out which other packages this depends on
    private Set dependencies;

    DependencyTreeNode(PackageSection ps) {
        packageSection = ps;
    }

    // not all dependencies we'll need are created at the beginning,
    // so this method allows us to init
    public void init(DependencyTree tree) throws RegistryException {
        // A dependency on a package that is not in the tree gets null from getNode, and
        // addDependency ignores it.
        Iterator it = packageSection.getPackageInfo().getDependencies(new DefaultVariableResolver()).iterator();
        while (it.hasNext()) {
            Dependency depInfo = (Dependency)it.next();
            DependencyTreeNode dep = tree.getNode(depInfo.getChannel(), depInfo.getName(), depInfo.getVersion(), depInfo.getPackageType());
            addDependency(dep);
        }
    }

    public PackageSection getPackageSection() {
        return packageSection;
    }

    void addDependant(DependencyTreeNode dependant) {
        if (dependants == null) {
            dependants = new HashSet();
        }
        dependants.add(dependant);
    }
    
    private void addDependency(DependencyTreeNode dependency) {
        if (dependency == null) return;
        if (dependencies == null) {
            dependencies = new HashSet();
        }
        dependencies.add(dependency);
        dependency.addDependant(this);
    }
    
    boolean isUninstallable() {
        // The set stays null until a first dependant is linked, so a node that nothing depends on
        // counts as removable.
        return (dependants == null || dependants.isEmpty());
    }

    void prepareUninstall(DependencyTreeNode dependant, Set uninstallables, Set unremovables)
    {
        // This consumes the edge, so the walk changes the graph. For example, if A and B both
        // depend on C and the walk starts at A, C loses A, still has B, and goes into
        // unremovables.
        if (dependant != null) dependants.remove(dependant);
        
        if (isUninstallable()) {
            uninstallables.add(this);
            // Each dependency is released from this node in turn and becomes removable if this
            // node was its last dependant.
            if (dependencies != null) {
                Iterator it = dependencies.iterator();
                while (it.hasNext()) {
                    ((DependencyTreeNode)it.next()).prepareUninstall(this, uninstallables, unremovables);
                }
            }
        }
        else {
            unremovables.add(this);
        }

    }
    
    /**
     * Returns null, not an empty set, when the node has no dependencies; getDependendants does the
     * same when there are no dependants.
     */
    public Set getDependencies() {
        return dependencies;
    }

    public Set getDependendants() {
        return dependants;
    }

}
