/*
 * Holds the registry's view of one metadata directory, with one ChannelSection per entry found at
 * construction and more created on demand by name. It gathers every installed package across the
 * channels and links them into a DependencyTree in two passes: first all nodes are added, then
 * each node resolves its dependencies against the full tree. The package list and the tree are
 * cached after first use, while each uninstall session gets a freshly built tree.
 */
package com.gallerel.xsume.registry;

import com.gallerel.xsume.dom.packageinfo.PackageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ComponentMetadata
{
    private Registry registry;
    
    private File dir;
    
    private Map channelSections = new TreeMap();

    private PackageSection[] allPackages;

    private DependencyTree dependencyTree;
    
    public ComponentMetadata(Registry r, File d) {
        registry = r;
        dir = d;
        // A missing directory leaves the map empty; channels can still be created later through
        // getChannelSection.
        if (dir.exists()) {
            File dirs[] = dir.listFiles();
            for (int i = 0; i < dirs.length; i++) {
                channelSections.put(dirs[i].getName(), new ChannelSection(dirs[i]));
            }
        }
    }
    
    public boolean isUpToDate(String channel, String component, String version, int patchlevel, String packagetype, String platformId, Map msubs) {
        return getChannelSection(channel).isUpToDate(component, version, patchlevel, packagetype, platformId, msubs);
    }
    
    public ChannelSection getChannelSection(String name) {
        // The channel is created and cached even if its directory does not exist, so later lookups
        // by the same name return the same object.
        if (!channelSections.containsKey(name)) {
            channelSections.put(name, new ChannelSection(new File(dir, name)));
        }
        return (ChannelSection)channelSections.get(name);
    }
    
    public ChannelSection[] getChannelSections() {
        return (ChannelSection[])channelSections.values().toArray(new ChannelSection[channelSections.size()]);
    }

    public DependencyTree getDependencyTree(Map msubs) throws RegistryException {
        // Only the substitution map of the first call is used; later calls return the cached tree
        // whatever msubs they pass.
        if (dependencyTree == null) {
            dependencyTree = new DependencyTree();
            scanDependencies(dependencyTree, msubs);
        }
        return dependencyTree;
    }

    public UninstallSession createUninstallSession(Map msubs) throws RegistryException {
        // Built separately from the cached tree, so whatever the session does to its nodes leaves
        // the tree from getDependencyTree unchanged.
        DependencyTree treeCopy = new DependencyTree();
        scanDependencies(treeCopy, msubs);
        return new UninstallSession(treeCopy);
    }

    private void scanDependencies(DependencyTree tree, Map msubs) throws RegistryException {
        PackageSection[] packages = getAllPackages();
        for (int i = 0; i < packages.length; i++) {
            tree.addNode(new DependencyTreeNode(packages[i]), msubs);
        }
        Iterator it = tree.iterator();
        while (it.hasNext()) {
            // second pass: all nodes exist now, so each one can be
            // linked to the nodes it depends on
            DependencyTreeNode node = (DependencyTreeNode)it.next();
            node.init(tree);
        }
    }


    /**
     * Collects the packages of all channel sections in this registry.
     * @return an array of PackageSections found in this registry
     */
    public PackageSection[] getAllPackages() throws RegistryException
    {
        // Cached on first use: channels are visited in name order, each contributing its packages
        // in directory name order, and channels created afterwards through getChannelSection are
        // not added.
        if (allPackages == null) {
            List res = new ArrayList();
            ChannelSection[] channels = getChannelSections();
            for (int c = 0; c < channels.length; c++) {
                PackageSection[] packages = channels[c].getPackageSections();
                for (int p = 0; p < packages.length; p++) res.add(packages[p]);
            }
            allPackages = (PackageSection[])res.toArray(new PackageSection[res.size()]);
        }
        return allPackages;
    } // end getAllPackages()


    public TransientPackageSection createTransientPackageSection(PackageInfo info) {
        ChannelSection cs = getChannelSection(info.getChannel());
        // The section lives at channelDir/name-version-packagetype, the same path
        // getPackageSection would use for an installed package.
        return new TransientPackageSection(cs, new File(cs.getDirectory(), ChannelSection.getPackageSectionName(info.getName(), info.getVersion(), info.getPackageType())), info);
    }

}
