/*
 * Models one package section as a node in a dependency graph, linked both ways to the nodes it
 * depends on and the nodes that depend on it, with flags for being marked for deletion or out of
 * date. A node is built from a tree and a section, and init then resolves the package's declared
 * dependencies through the tree's lookup. addDependency always records the back link through
 * addDependant, so the two link sets stay mirrored. clearDependencies walks everything reachable
 * through dependencies, gathers mutable packages when substitutions are given, and decides which
 * nodes to unlink and mark. clearAllDependencies removes links recursively and marks dependencies
 * left without dependants.
 */
package com.gallerel.xsume.registry.dependencytree;

import com.gallerel.xsume.api.PackageIdentifier;
import com.gallerel.xsume.dom.archiveinfo.ArchiveInfo;
import com.gallerel.xsume.dom.packageinfo.Dependency;
import com.gallerel.xsume.dom.packageinfo.PackageInfo;
import com.gallerel.xsume.registry.PackageSection;
import com.gallerel.xsume.registry.RegistryException;
import com.gallerel.xsume.registry.TransientPackageSection;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;

public class DependencyTreeNode implements Comparable
{
    private PackageSection packageSection;

    /**
     * Nodes whose dependencies set holds this node; addDependency and removeDependant keep it in
     * step, and the class defines no equals or hashCode, so both link sets compare nodes by
     * identity.
     */
    private Set dependants = new HashSet();
    private Set dependencies = new HashSet();
    /**
     * Only ever set to true within this class; nothing here clears it.
     */
    private boolean markedForDeletion;
    private boolean outOfDate;

    private DependencyTree tree;

    private static Logger log = Logger.getLogger(DependencyTreeNode.class);

    // ------------------------------------------------------------------
    //
    // Constructors...
    //
    // ------------------------------------------------------------------

    public DependencyTreeNode(DependencyTree dependencyTree, 
                              PackageSection section)
    {
        tree = dependencyTree;
        packageSection = section;
    }
    
    /**
     * Call after construction so the section and tree are in place; a null loader means
     * dependencies missing from the tree are only logged and skipped, never created.
     */
    void init() throws RegistryException
    {
        addDependencies(packageSection.getPackageInfo().getDependencies(tree.getVariableResolver()), 
                        null);
    }

    // ------------------------------------------------------------------
    //
    // Public methods...
    //
    // ------------------------------------------------------------------

    /**
     * Implementation of the Comparable interface.
     */

    public int compareTo(Object other)
    {
        // Ordering by toString text is what lets the TreeSets in clearDependencies hold nodes; two
        // nodes with equal text compare as equal, and a TreeSet keeps only one of them.
        return toString().compareTo(((DependencyTreeNode)other).toString());
    }

    /**
     * A null dependency is logged and ignored; otherwise the link is recorded on both sides so the
     * dependency also lists this node as a dependant.
     */
    private void addDependency(DependencyTreeNode dependency)
    {
       if (log.isDebugEnabled())
       {
           log.debug("Adding dependency " + dependency + " to " + this);
       }

        if (dependency == null)
        {
           log.info("Cannot add null dependency to " + this);
        }
        else
        {
            dependencies.add(dependency);
            dependency.addDependant(this);
        }
    }

    void addDependant(DependencyTreeNode dependant)
    {
        if (log.isDebugEnabled())
        {
            log.debug("Adding dependant " + dependant + " to " + this);
        }
       
        // Read before the add, because once a dependant is added isRedundant is always false.
        boolean wasRedundant = isRedundant();

        dependants.add(dependant);

        // A node that was previously considered 'redundant' means
        // that it's dependencies weren't initialized correctly (since
        // it's hard to do that until it's attached to the tree).
        // Thus we need to re-init any dependencies if for some reason 
        // the node had no dependents and a dependent was added (ie. it 
        // becomes 'non-redundant')
        
        if (wasRedundant)
        {
            try
            {
                // Errors here are logged rather than thrown, so adding the dependant still
                // succeeds if re-resolving fails.
                addDependencies(packageSection.getPackageInfo().
                                getDependencies(tree.getVariableResolver()),
                                null);
            }

            catch (RegistryException e)
            {
                log.error("Problem re-initializing dependencies for " + this,
                          e);
            }
        }
    }

    /**
     * Throws IllegalStateException when the node is not a dependant, which surfaces links that
     * were never made or were already removed.
     */
    private void removeDependant(DependencyTreeNode dependant)
    {
       if (log.isDebugEnabled())
       {
           log.debug("Removing dependant " + dependant + " from " + this);
       }

        if (dependants.contains(dependant))
        {
            dependants.remove(dependant);
        }
        else
        {
            throw new IllegalStateException("removeDependant on " + this + " called with an argument of a node (" + dependant + ") which isn't a dependant");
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
     * Checks only this node's direct dependencies and dependants, not their neighbours; the
     * visited set makes a repeated call for the same node return true at once.
     */
    private boolean areAllDependentsInSet(Set nodes, Set visited)
    {
        if(visited.contains(this))
        {
            return true;
        }
        
        visited.add(this);

        Iterator it = dependencies.iterator();
        while(it.hasNext())
        {
            DependencyTreeNode dep = (DependencyTreeNode)it.next();
            if(nodes.contains(dep) == false)
            {
                return false;
            }
        }

        Iterator dependantIt = dependants.iterator();
        while(dependantIt.hasNext())
        {
            DependencyTreeNode dep = (DependencyTreeNode)dependantIt.next();
            if(nodes.contains(dep) == false)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * The caller passes a copy, so removing already-marked nodes here leaves its own set intact.
     */
    private void checkCirculareDeps(Set nodes)
    {
        Iterator it = nodes.iterator();

        while(it.hasNext())
        {
            DependencyTreeNode node = (DependencyTreeNode)it.next();
            if(node.isMarkedForDeletion())
            {
                it.remove();
            }
        }
        Set newNodes = new HashSet();
        it = nodes.iterator();
        while(it.hasNext())
        {
            DependencyTreeNode node = (DependencyTreeNode)it.next();
            Set visited = new HashSet();
            if(node.areAllDependentsInSet(nodes, visited) == true)
            {
                newNodes.add(node);
            }
        }
        // If every remaining node links only to nodes inside the set, the set is a closed group
        // and all of it is unlinked and marked; for example A and B depending only on each other
        // give 2 == 2. An empty set also gives 0 == 0, but then there is nothing to unlink.
        if(newNodes.size() == nodes.size())
        {
            it = nodes.iterator();
            while(it.hasNext())
            {
                DependencyTreeNode node = (DependencyTreeNode)it.next();
                node.clearAllDependencies();
                node.markForDeletion();
            } 
        }
    }
    
    public void clearDependencies(Map mutableSubs)
    {
        try
        {
            // TreeSets order nodes by compareTo, that is by toString text.
            Set allNodes = new TreeSet();
            Set mutableNodes = new TreeSet();
            System.out.println("Clearing: " + this.toString());
            // Fills allNodes with this node and everything reachable through dependencies;
            // mutableNodes stays empty unless substitutions are given.
            getMutableNodes(mutableSubs, allNodes, mutableNodes);
            System.out.println("   Total: " + allNodes.size());
            System.out.println("   Num mutable: " + mutableNodes.size());
            
            if(mutableNodes.size() == 0)
            {
                // No mutable packages: unlink this node first, then look for closed groups, with
                // this node still unmarked and so still part of that check.
                clearAllDependencies();
                checkCirculareDeps(new HashSet(allNodes));
                markForDeletion();
            }
            else
            {
                boolean hasMultiPackage = false;
                Iterator it = mutableNodes.iterator();

                while(it.hasNext())
                {
                    DependencyTreeNode node = (DependencyTreeNode) it.next();
                    String[] platforms = node.getPackageSection().getInstalledPlatformIds();
                    // The loop runs per platform on the same node. The node is removed once,
                    // after the loop, only if no platform's archive takes a substitution.
                    boolean matched = false;
                    // Example: with platforms p1 and p2 where only p2's archive takes a
                    // substitution, matched becomes true and the node stays; if neither does, it
                    // is dropped from mutableNodes.
                    for(int x = 0; x < platforms.length; x++)
                    {
                        ArchiveInfo info = node.getPackageSection().getArchiveSection(platforms[x]).getArchiveInfo();

                        if(info.hasSubstitution(mutableSubs))
                        {
                            matched = true;
                            node.markForDeletion();

                            if(info.getSubstitutions().size() > 1)
                            {
                                // An archive with more than one substitution marks the whole run
                                // as multi-package, which switches to the wider deletion below.
                                hasMultiPackage = true;
                            }
                        }
                    } 
                    if(matched == false)
                    {
                        //If the archive is not a member of the mutableSubs map we must 
                        //remove it from the mutableNodes list 
                        it.remove();
                    }
                }
                
                //If none of the MutableNode's are multipackage we can proceed as normal, else we need to mark them all, and the downstream, for deletion
                if(hasMultiPackage == false)
                {
                    // Here this node is marked before the closed-group check, so that check drops
                    // it from the set it examines.
                    clearAllDependencies();
                    markForDeletion();   
                    checkCirculareDeps(new HashSet(allNodes));
                }
                else
                {
                    System.out.println("   Has Multi Package");
                    // Every remaining mutable node is marked, flagged out of date and taken out of
                    // allNodes; only nodes with some single-substitution archive are also
                    // unlinked.
                    it = mutableNodes.iterator();
                    while(it.hasNext())
                    {
                        DependencyTreeNode node = (DependencyTreeNode) it.next();
                        node.markForDeletion();
                        node.markOutOfDate();
                        allNodes.remove(node);
                        String[] platforms = node.getPackageSection().getInstalledPlatformIds();
                        for(int x = 0; x < platforms.length; x++)
                        {
                            ArchiveInfo info = node.getPackageSection().getArchiveSection(platforms[x]).getArchiveInfo();
                            if(info.getSubstitutions().size() == 1)
                            {
                                node.clearAllDependencies();
                                node.markForDeletion();
                                node.markOutOfDate();
                            }
                        }
                    }
                    
                    //Any node that has no dependants must be marked for deletion
                    boolean changed = true;
                    // Repeats full passes because unlinking one node can leave its dependencies
                    // without dependants, which the next pass then catches; the loop ends when a
                    // pass removes nothing.
                    while(changed)
                    {
                        changed= false;
                        it = allNodes.iterator();
                        while(it.hasNext())
                        {
                            DependencyTreeNode node = (DependencyTreeNode)it.next();
                            if(node.getDependants().size() == 0)
                            {
                                node.clearAllDependencies();
                                node.markForDeletion();
                                node.markOutOfDate();
                                it.remove();
                                changed = true;
                            }
                        }
                    }
                }
            }
        }
        catch(RegistryException ex)
        {
            // The RegistryException is turned into an unchecked IllegalStateException carrying
            // only its message.
            ex.printStackTrace();
            throw new IllegalStateException(ex.getMessage());
        }
    }

    /**
     * Depth-first over dependencies, with visited doubling as the caller's set of all reachable
     * nodes, so shared or cyclic dependencies are visited once.
     */
    private void getMutableNodes(Map mutableSubs, Set visited, Set mutableNodes)
        throws RegistryException
    {
        if(visited.contains(this))
        {
            return;
        }
        visited.add(this);

        Iterator it = dependencies.iterator();
        while(it.hasNext())
        {
            DependencyTreeNode dep = (DependencyTreeNode)it.next();
            dep.getMutableNodes(mutableSubs, visited, mutableNodes);
        }

        //Mutable packages are only collected when substitutions are given
        if(mutableSubs != null && mutableSubs.isEmpty() == false)
        {
            // Tested after the dependencies are walked, so the visit order is dependencies before
            // this node.
            if(packageSection.getPackageInfo().isMutable() == true)
            {
                mutableNodes.add(this);
            }
        }
    }

    
    /**
     * Clears all the dependencies of this node.  A dependency
     * is removed from the dependants of a given dependency.  If
     * a dependency has no dependants, it is marked for deletion.
     * THIS METHOD IS RECURSIVE
     */

    public void clearAllDependencies()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Clearing dependencies (" + dependencies.size() + ") from " + this) ;
        }
		//need to catch here (rather than in removeDependant) to get actual node & info that causes problem.
        String channel = "";
        String name = "";
        String packagetype = "";
        
        try
        {
            PackageInfo mpi = getPackageSection().getPackageInfo();
            channel = mpi.getChannel();
            name = mpi.getName();
            packagetype = mpi.getPackageType();
            Iterator it = dependencies.iterator();
            // If recursion through a cycle changes this node's dependencies while this iterator is
            // open, the next step throws ConcurrentModificationException, which is caught below
            // and ends the loop with the remaining links left in place.
            while(it.hasNext()) {
                DependencyTreeNode dep = (DependencyTreeNode)it.next();
				// Removing the back link first means a later size check on the dependency sees
				// this node already gone.
				dep.removeDependant(this);				
				it.remove();
				if (dep.getDependants().size() == 0)
				{
					// This dependency should no longer be present in the tree.
					dep.markForDeletion();
					// Recursion spreads the clearing down to dependencies that lose their last
					// dependant.
					dep.clearAllDependencies();
				}
				else if (dep.getDependants().size() < 0) {
					throw new IllegalStateException(this + " has a negative number of dependants");
				}
            }
        }
		catch (ConcurrentModificationException cme)
		{
			log.error("clearAllDependencies - possible circular dependency involving " + channel + " - " + name + " - " + packagetype );
		}
        catch (RegistryException re)
		{
			log.error("clearAllDependencies error getting package info" );
		}
    }

    private void markForDeletion()
    {
        markedForDeletion = true;
    }

    public boolean isMarkedForDeletion()
    {
        return markedForDeletion;
    }

    public void markOutOfDate()
    {
        outOfDate = true;
    }
    
    public boolean isUpToDate()
    {
        return !outOfDate;
    }

    public boolean isRedundant()
    {
        // Redundant needs both conditions: marked for deletion and no dependants left.
        return markedForDeletion && getDependants().size() == 0;
    }
    
    public boolean isNewPackage()
    {
    	// Transient sections are those addDependencies creates through a loader for packages not
    	// yet in the tree.
    	return getPackageSection() instanceof TransientPackageSection;
    }

    public String getName() throws RegistryException
    {
        return getPackageIdentifier().getComponent();
    }

    public PackageIdentifier getPackageIdentifier() throws RegistryException
    {
        // The identifier is built with the tree's current mutable substitutions, so it can change
        // when those substitutions change.
        return getPackageSection().getPackageIdentifier(tree.getMutableSubs());
    }

    public PackageSection getPackageSection()
    {
        return packageSection;
    }

    /**
     * For each declared dependency the node is looked up by channel, name, version and type; a
     * missing one is created only when a loader is given, otherwise null reaches addDependency,
     * which logs and skips it.
     */
    public void addDependencies(Collection deps, PackageInfoLoader pil)
        throws RegistryException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Adding dependencies to " + this);
        }

        Iterator it = deps.iterator();

        while (it.hasNext()) {
            Dependency depInfo = (Dependency)it.next();
            DependencyTreeNode dep;
            
            dep = tree.getNode(depInfo.getChannel(), 
                               depInfo.getName(),
                               depInfo.getVersion(),
                               depInfo.getPackageType());

            if (dep == null) {
                // With a PackageInfoLoader, a missing dependency is
                // loaded and added to the tree as a new node.  Without
                // one, the dependency cannot be resolved and is only
                // logged.

                if (pil != null) {
                    log.debug("pil is " + pil);
                    log.debug("depInfo is " + depInfo);
                    PackageInfo pinfo = pil.getPackageInfo(depInfo.getChannel(), 
                                                           depInfo.getName(),
                                                           depInfo.getVersion(),
                                                           depInfo.getPackageType());
                    
                    PackageSection ps = tree.getRegistry().getComponentMetadata().createTransientPackageSection(pinfo);

                    // The new node does not go through init; its dependencies come from the
                    // recursive call below, using the same loader.
                    dep = new DependencyTreeNode(tree, ps);
                    log.debug("Adding a new node, " + dep + ", to the tree");
                    // The node is added to the tree before its own dependencies are resolved, and
                    // it is linked to this node only after that recursion returns.
                    tree.addNode(dep);
                    dep.addDependencies(pinfo.getDependencies(tree.getVariableResolver()), 
                                        pil);
                }
                else {
                    log.warn("Could not find node in dependency tree: " + depInfo);
                }
            }
            
            addDependency(dep);
        }
    }

    public String toString()
    {
        // This text also sets the node order used by compareTo.
        return "{DependencyTreeNode:" + packageSection.toString() + "}";
    }
}
