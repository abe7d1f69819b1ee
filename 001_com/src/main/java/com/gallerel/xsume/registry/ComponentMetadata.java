/*
 * Indexes a registry directory whose entries are channels, keeping one ChannelSection per name and
 * creating sections on demand for names not yet seen. Installed packages from every known channel
 * are gathered once and cached. They then feed dependency trees: getDependencyTree builds and
 * keeps a single tree, while createUninstallSession scans into a new tree on each call, so each
 * session works on its own node links.
 */
package com.gallerel.xsume.registry;

import com.gallerel.xsume.dom.packageinfo.PackageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Component metadata repository.
 */
public class ComponentMetadata {
    private Registry		registry;
    private File		dir;
    private Map			channelSections = new HashMap();
    private PackageSection[]	allPackages; 
    private DependencyTree	dependencyTree;

    public ComponentMetadata(Registry registry, File dir) {
	this.registry = registry;
	this.dir = dir;

	// Each entry of an existing directory becomes a channel keyed by its file name; a missing
	// directory leaves the map empty.
	if (dir.exists()) {
	    File[] dirs = dir.listFiles();
            for (int i=0; i<dirs.length; i++)
		channelSections.put(dirs[i].getName(), new ChannelSection(dirs[i]));
	}
    }

    /**
     * Returns true if specified component is available.
     */
    public boolean isUpToDate(String channel, String component, String version, 
			      int patchlevel, String packagetype, String platformId) 
    {
	return getChannelSection(channel)
		    .isUpToDate(component, version, patchlevel, packagetype, platformId);
    }

    /**
     * Returns channel section for specified name.
     */
    public ChannelSection getChannelSection(String name) {
	// An unknown name is added to the map with a section for a directory that may not exist, whose
	// package list is then empty.
	if (!channelSections.containsKey(name))
	    channelSections.put(name, new ChannelSection(new File(dir, name)));
	return (ChannelSection)channelSections.get(name);
    }

    /**
     * Returns all channel sections.
     */
    public ChannelSection[] getChannelSections() {
	return (ChannelSection[])channelSections.values().
		 toArray(new ChannelSection[channelSections.size()]);
    }

    /**
     * Returns the dependency tree for this context.
     */
    public DependencyTree getDependencyTree() throws RegistryException {
	if (dependencyTree == null) {
	    dependencyTree = new DependencyTree();

	    scanDependencies(dependencyTree);
	}
	return dependencyTree;
    }

    /**
     * Creates a new uninstall session for this context.
     */
    public UninstallSession createUninstallSession() throws RegistryException {
	DependencyTree treeCopy = new DependencyTree();
	
	// The fresh tree reuses the cached package sections but gets new nodes, so prepareUninstall
	// removing dependants does not touch the cached tree.
	scanDependencies(treeCopy);

	return new UninstallSession(treeCopy);
    }
    
    /**
     * Scans dependency tree.
     */
    private void scanDependencies(DependencyTree tree) throws RegistryException {
	// Every node must be added before any init runs, because init finds dependencies by key and a
	// node not yet added would be skipped as missing.
	PackageSection[] packages = getAllPackages();
	
	// create nodes
	for (int i=0; i<packages.length; i++)
	    tree.addNode(new DependencyTreeNode(packages[i]));
	    
	// glue nodes together 
	for (Iterator it=tree.iterator(); it.hasNext(); ) {
	    DependencyTreeNode node = (DependencyTreeNode)it.next();

	    node.init(tree);
	}
    }
    
    /**
     * Returns all (installed) packages.
     */
    public PackageSection[] getAllPackages() throws RegistryException {
	// Cached on first call, so channels created later through getChannelSection are not included.
	if (allPackages == null) {
	    List res = new ArrayList();
	    
	    ChannelSection[] channels = getChannelSections();
	    for (int c=0; c<channels.length; c++) {
		PackageSection[] packages = channels[c].getPackageSections();
		for (int p=0; p<packages.length; p++)
		    res.add(packages[p]);
	    }
	    
	    allPackages = (PackageSection[])res.toArray(new PackageSection[res.size()]);
	}
	return allPackages;
    }

    /**
     * Creates a transient package section for specified package info.
     */
    public TransientPackageSection createTransientPackageSection(PackageInfo info) {
	// The directory name matches ChannelSection.getPackageSection, e.g. name "core", version
	// "1.0", type "jar" gives "core-1.0-jar".
	ChannelSection cs = getChannelSection(info.getChannel());
	return new TransientPackageSection(cs, 
					   new File(cs.getDirectory(), 
						    ChannelSection.getPackageSectionName(
								info.getName(), 
								info.getVersion(), 
								info.getPackageType())),
					   info);
    }
}
