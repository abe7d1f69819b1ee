package com.gallerel.xsume.registry;

import com.gallerel.xsume.channel.DefaultVariableResolver;
import com.gallerel.xsume.dom.packageinfo.Dependency;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A node in a dependency tree.
 */
public class DependencyTreeNode {
    private PackageSection packageSection;
    private Set dependants, dependencies;

    DependencyTreeNode(PackageSection packageSection) {
	this.packageSection = packageSection;
    }

    /**
     * Links this node to the nodes of its dependencies in the given tree.
     */
    public void init(DependencyTree tree) throws RegistryException {  
	for (Iterator it=packageSection.getPackageInfo()
					   .getDependencies(new DefaultVariableResolver())
					       .iterator(); it.hasNext(); ) {   
	    Dependency depInfo = (Dependency)it.next();

	    // Returns null when the dependency is not installed in this tree; addDependency then skips
	    // it.
	    DependencyTreeNode dep = tree.getNode(depInfo.getChannel(), 
						      depInfo.getName(),
						      depInfo.getVersion(),
						      depInfo.getPackageType());
	    addDependency(dep);
	}
    }

    /**
     * Returns underlying package section.
     */
    public PackageSection getPackageSection() {
	return packageSection;
    }

    /**
     * Adds dependent.
     */
    void addDependant(DependencyTreeNode dependant) {
	if (dependants == null)
	    dependants = new HashSet();
	dependants.add(dependant);
    }

    /**
     * Add dependency.
     */
    private void addDependency(DependencyTreeNode dependency) {
	if (dependency == null) { // missing dependencies are ignored
	    return;
	}
	if (dependencies == null)
	    dependencies = new HashSet();
	dependencies.add(dependency);
	// Links are kept in both directions so uninstall can walk dependencies and check remaining
	// dependants.
	dependency.addDependant(this);
    }

    /**
     * Returns true if the node is uninstallable, ie. no dependants.
     */
    boolean isUninstallable() {
	return dependants == null || dependants.isEmpty();
    }

    /**
     * Recursively remove dependants and record unremovable modules.
     */
    void prepareUninstall(DependencyTreeNode dependant, Set uninstallables, Set unremovables) {    
	// Removing the caller first means a dependency becomes uninstallable once its last dependant
	// is being removed.
	if (dependant != null) 
	    dependants.remove(dependant);	
	// A node still needed by another package is recorded as unremovable, and its own dependencies
	// are not visited.
	if (isUninstallable()) {
	    uninstallables.add(this);
	    if (dependencies != null) {
		for (Iterator it=dependencies.iterator(); it.hasNext(); )
		    ((DependencyTreeNode)it.next()).prepareUninstall(this, uninstallables, unremovables);
	    }
	} else
	    unremovables.add(this);
    }

    public Set getDependencies() {
	return dependencies;
    }

    public Set getDependendants() {
	return dependants;
    }
}
