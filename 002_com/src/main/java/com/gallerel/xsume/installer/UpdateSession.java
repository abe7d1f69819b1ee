package com.gallerel.xsume.installer;

import com.gallerel.xsume.api.InstallationException;
import com.gallerel.xsume.api.InstalledPackage;
import com.gallerel.xsume.channel.Channel;
import com.gallerel.xsume.channel.ChannelException;
import com.gallerel.xsume.channel.ChannelFactory;
import com.gallerel.xsume.channel.Package;
import com.gallerel.xsume.dom.archiveinfo.ArchiveInfo;
import com.gallerel.xsume.dom.packageinfo.PackageInfo;
import com.gallerel.xsume.progress.Progress;
import com.gallerel.xsume.registry.ArchiveSection;
import com.gallerel.xsume.registry.PackageSection;
import com.gallerel.xsume.registry.Registry;
import com.gallerel.xsume.registry.RegistryException;
import com.gallerel.xsume.registry.dependencytree.DependencyTree;
import com.gallerel.xsume.registry.dependencytree.DependencyTreeFactory;
import com.gallerel.xsume.registry.dependencytree.DependencyTreeNode;
import com.gallerel.xsume.registry.dependencytree.PackageInfoLoader;
import com.gallerel.xutil.parser.VariableResolver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Represents an update session.
 */
public class UpdateSession {

    private static Logger log = Logger.getLogger(UpdateSession.class);
    
    /** The factory for channels to install from or for patches. */
    protected ChannelFactory channelFactory;

    /** The registry to update. */
    protected Registry registry;

    /** The dependency tree for the components. */
    protected DependencyTree tree;

    /** An object for fetching package info on the fly. */
    protected PackageInfoLoader packageInfoLoader;

    /** The resolver used for session-specific variables. */
    protected VariableResolver sessionResolver;

    /** The collection of files to delete. */
    protected FileCollection filesToDelete;

    /** The archive infos to write back after the files are deleted. */
    protected List xiaToWrite;

    /** 
     * The map of substitutions for all of the components when applying to 
     * other (possibly user-supplied) substitutions.
     */
    protected Map mutableSubs;
    
    /**
     * Create a session which will use to install from the 
     * given channel, to the given regsity.
     *
     * @param cf the channel factory to get patches from
     * @param reg the registry to update
     * @param res the external variable context to resolve
     */
    public UpdateSession(ChannelFactory cf, Registry reg, VariableResolver res, Map subs) 
        throws RegistryException {
        
        channelFactory = cf;
        registry = reg;
        sessionResolver = res;
        mutableSubs = subs;
        
        // reset() reads registry and channelFactory, so those fields must be assigned first; a
        // null registry fails here in the constructor.
        reset();
    }

    /** 
     * Purge all saved state.
     */
    protected void reset() {
        
        // Clearing the cached component metadata makes the next getComponentMetadata() call reread
        // the registry, so later sessions see what the last file actions wrote.
        registry.resetComponentMetadata();
        packageInfoLoader = new ChannelFactoryPackageInfoLoader(channelFactory);
        // Nulling the tree and the delete collection forces both to be rebuilt lazily from the
        // fresh metadata on next use.
        tree = null;
        filesToDelete = null;
        xiaToWrite = new ArrayList();
    }
    
    /**
     * Get the package dependency tree.
     *
     * @return the tree
     */
    public DependencyTree getTree()  throws RegistryException {
        
        // The tree is built once per session and cached; patchPackage and uninstallPackage mutate
        // this same instance, so it must not be rebuilt between marking and the file actions.
        if (tree == null) {
            // Calculate now
            tree = new DependencyTreeFactory(registry, 
                                             sessionResolver).createDependencyTree(mutableSubs);
        }

        return tree;
    }

    /**
     * Return the package sections of the nodes to uninstall.
     */
    public Collection getPackageSectionsToUninstall() throws RegistryException {
        // A set, so a package section reached through several nodes is returned once.
        Set res = new HashSet();
        Iterator it = getTree().getNodesToUninstall().iterator();
        while (it.hasNext()) {
            DependencyTreeNode node = (DependencyTreeNode)it.next();
            res.add(node.getPackageSection());
        }
        return res;
    }

    /**
     * Getter for the files to delete.  This will only be useful after
     * dependency processing is complete.
     */
    public FileCollection getFilesToDelete() throws RegistryException {
        
        // Computed once and cached; calling it before patching or uninstall marking is finished
        // freezes an incomplete list until reset().
        if (filesToDelete == null) {
            filesToDelete = new FileCollection(registry.getInstallDir());

            // add the nodes to uninstall
            Iterator it = getTree().getNodesToUninstall().iterator();
            while (it.hasNext()) {
                DependencyTreeNode node = (DependencyTreeNode)it.next();
                PackageSection installedPackage = node.getPackageSection();
                String[] platformIds = installedPackage.getInstalledPlatformIds();

                for (int i = 0; i < platformIds.length; i++) {
                    String platformId = platformIds[i];
                    ArchiveInfo ai = installedPackage.getArchiveSection(platformId).getArchiveInfo();
                        
                    //
                    // Special cases for applying the package substitutions
                    // (usually these will be ones provided at the command line)
                    // to the archive substitutions.
                    // 
                    ai.getFiles(mutableSubs);
                    // When the archive holds only the current substitution set, its files are also
                    // added with no substitutions applied, so unsubstituted paths are deleted as
                    // well.
                    if (ai.getSubstitutions().size() == 1 && ai.hasSubstitution(mutableSubs)) {
                        filesToDelete.add(ai, null);
                    }
                    
                    filesToDelete.add(ai, mutableSubs);

                    // The archive info is rewritten only if other substitution sets remain; an
                    // archive with none left is not queued, because its files are going entirely.
                    if (ai.hasSubstitution(mutableSubs)) {
                        ai.removeSubstitution(mutableSubs);
                        if (!ai.getSubstitutions().isEmpty()) {
                            // Queued here but written only after deletion in
                            // doUninstallFileActions, so the info on disk never names files
                            // already removed.
                            xiaToWrite.add(ai);
                        }
                    }
                }
            }
        }

        return filesToDelete;
    }

    /**
     * Return the list of packages which will be installed. 
     */
    public Collection getPackagesToInstall() 
        throws RegistryException, ChannelException {
        
        Set packagesToInstall = new HashSet();
        Iterator it = getTree().getNodesToInstall().iterator();
        while (it.hasNext()) {
            DependencyTreeNode node = (DependencyTreeNode)it.next();
            PackageInfo info = node.getPackageSection().getPackageInfo();
            // Each node is resolved against its own channel by name, version and type; a channel
            // name with no registered channel would fail here on the null result.
            packagesToInstall.add(channelFactory.getChannel(info.getChannel()).getPackage(info.getName(), info.getVersion(), info.getPackageType()));
        }
        return packagesToInstall;
    }

    /**
     * Update all the patchlevels on the nodes in the tree. 
     * @exception RegistryException If there are any problems talking 
     *    to the database.
     * @exception ChannelException if there are problems talking to 
     *    the chhannels.
     */
    public void patchAll() 
        throws RegistryException, ChannelException {
        
        prepareUpdate();
    }
    
    /**
     * Patch every installed package; patchAll() delegates here.
     */
    public void prepareUpdate() 
        throws RegistryException, ChannelException {
    
        PackageSection[] installedPackages = registry.getComponentMetadata().getAllPackages();
        for (int i = 0; i < installedPackages.length; i++) {
            patchPackage(installedPackages[i]);
        }
    }

    /**
     * Update a package to the latest patchlevel.
     */
    public void patchPackage(PackageSection installedPackage)
        throws RegistryException, ChannelException {
        
        log.debug("Patching package " + installedPackage);

        String[] platformIds = installedPackage.getInstalledPlatformIds();
        // The patchlevel is read from the first installed platform only, so all platforms are
        // assumed to share it; a package with no installed platform throws here.
        ArchiveSection installedArchive = installedPackage.getArchiveSection(platformIds[0]);
        int installedPatchlevel = installedArchive.getPatchlevel(mutableSubs);
        Channel channel = channelFactory.getChannel(installedPackage.getPackageIdentifier(mutableSubs).getChannel());
        if (channel == null) {
            // no channel for this package, so nothing to patch from
            return;
        } else {
            try {
                Package latestPackage = channel.getPackage(installedPackage.getPackageIdentifier(mutableSubs).getComponent(),
                                                           installedPackage.getPackageIdentifier(mutableSubs).getVersion(),
                                                           installedPackage.getPackageIdentifier(mutableSubs).getPackagetype());
                // A patchlevel of -1 means none was recorded, so any channel patchlevel of 0 or
                // more counts as newer.
                if (installedPatchlevel < latestPackage.getPatchlevel()) {
                    // No patchlevel recorded; make sure the channel can
                    // supply the latest package info
                    if (installedPatchlevel == -1) {
                        try {
                            // Fetched only as a probe; if it fails, the package is left untouched
                            // rather than marked with dependencies that cannot be loaded.
                            latestPackage.getPackageInfo();
                        } catch (ChannelException ex) {
                            // drop out quietly if the package info can't be fetched
                            return;
                        }
                    }
    
                    // Update the packageinfo                 
                    getTree().getNode(installedPackage)
                        .clearAllDependencies();
                    // Dependencies are cleared first so the old patchlevel's requirements do not
                    // linger alongside the new ones.
                    getTree().getNode(installedPackage)
                        .addDependencies(latestPackage.getPackageInfo().getDependencies(sessionResolver), 
                                         packageInfoLoader);
                    // Marking out of date is what puts the node into the install and uninstall
                    // sets read later by the file actions.
                    getTree().getNode(installedPackage)
                        .markOutOfDate();
                }
    
            } catch (IllegalArgumentException e) {
                // A package the tree does not know is logged and skipped so one bad entry does not
                // stop prepareUpdate from patching the rest.
                log.warn("Problem updating package", e);
            }
        }
    }
    
    /**
     * Get the install directory that we're supposed to use.
     * This is a useful method to differentiate when we're
     * installing into a staging dir vs. installing into a
     * running xSumE instance.
     */
    public File getInstallDirectory() {
        
        return registry.getInstallDir();
    }
    
    /**
     * Perform the file ops without external progress objects or rollback.
     */
    public void doFileActions() 
        throws RegistryException, ChannelException {

        doFileActions(null, null, false);
    }
    
    /**
     * Perform the file ops for this phase.
     */
    public void doFileActions(Progress installProgress, 
                              Progress uninstallProgress, boolean allowsRollback) 
        throws RegistryException, ChannelException {

        log.debug("Performing file actions into " + getInstallDirectory() + 
                 ", rollback " + (allowsRollback ? "enabled" : "disabled"));
        
        // we must have at least one progress object, so make one 
        // if null.
        Progress updateProgress = new Progress();
        // Phases are always created so the uninstall and install steps have a target even when the
        // caller passes no progress objects.
        Progress uninstallPhaseProgress = new Progress();
        Progress installPhaseProgress = new Progress();

        // uninstall gets 50%, install gets 50%
        updateProgress.addPhase(uninstallPhaseProgress, 0, 50);
        updateProgress.addPhase(installPhaseProgress, 50, 100);

        // attach the phases to whichever progress objects were supplied
        if (installProgress != null && uninstallProgress == null) {
            log.debug("installProgress!=null && uninstallProgress==null");
            // Only one caller progress is given, so it receives the combined 0-50 uninstall and
            // 50-100 install weighting.
            installProgress.addPhase(updateProgress, 0, 100);
        } else if (installProgress != null && uninstallProgress != null) {
            log.debug("installProgress!=null && uninstallProgress!=null");
            // With both given, each caller progress tracks its own phase across its full 0-100
            // range.
            installProgress.addPhase(installPhaseProgress, 0, 100);
            uninstallProgress.addPhase(uninstallPhaseProgress, 0, 100);
        } else if (installProgress == null && uninstallProgress != null) {
            log.debug("installProgress==null && uninstallProgress!=null");
            uninstallProgress.addPhase(updateProgress, 0, 100);
        }
        
        log.debug("uninstallPhaseProgress = " + uninstallPhaseProgress);
        // Uninstall runs before install, so the delete list and rollback snapshot come from the
        // tree before new packages change it.
        doUninstallFileActions(uninstallPhaseProgress, allowsRollback);
        log.debug("(after) uninstallPhaseProgress = " + uninstallPhaseProgress);
        uninstallPhaseProgress.setValue(uninstallPhaseProgress.getMaximum());
        
        log.debug("installPhaseProgress = " + installPhaseProgress);
        doInstallFileActions(installPhaseProgress);
        log.debug("(after) installPhaseProgress = " + installPhaseProgress);
        installPhaseProgress.setValue(installPhaseProgress.getMaximum());
        
        // Reset comes after both phases, because they read the cached tree, delete list and
        // xiaToWrite.
        reset();

        updateProgress.setValue(updateProgress.getMaximum());
   }
    
    /**
     * Do a file uninstall for this phase.
     */
    protected void doUninstallFileActions(Progress progress, boolean allowsRollback) 
        throws RegistryException {
    
        try {
            // Various phases for rollback are broken out into different progress objects
            // as they get different weights depending on allowsRollback.            
            Progress totalProgress = new Progress();
            progress.addPhase(totalProgress, 0, 100);
            Progress removePhaseProgress = new Progress();
            Progress savePhaseProgress = new Progress();
            Progress deletePhaseProgress = new Progress();
            if (allowsRollback) {
                // in rollback mode, the remove and save phases are short
                // 5% remove, 85% save, 10% delete
                totalProgress.addPhase(removePhaseProgress, 0, 5);
                totalProgress.addPhase(savePhaseProgress, 5, 90);
                totalProgress.addPhase(deletePhaseProgress, 90, 100);
            } else {
                // in non-rollback mode, the save phase is skipped            
                // 20% remove, 80% delete
                totalProgress.addPhase(removePhaseProgress, 0, 20);
                totalProgress.addPhase(deletePhaseProgress, 20, 100);
            }
            
            // clear out any existing rollback information
            RollbackHelper.removeRollbackInformation(removePhaseProgress, getInstallDirectory());
            // save the current state
            if (allowsRollback) {
                RollbackHelper.saveRollbackInformation(savePhaseProgress, getPackagesToInstall(),
                            getFilesToDelete(), getInstallDirectory());
            }
            try {
                // Both deletion and the rollback save use the same cached delete collection, so
                // the snapshot covers exactly the files removed.
                FileUninstaller.deleteFiles(deletePhaseProgress, getFilesToDelete());
            } finally {
                // write back the archive infos even if the deletion failed
                Iterator it = xiaToWrite.iterator();
                while (it.hasNext()) {
                    ArchiveInfo ai = (ArchiveInfo)it.next();
                    try {
                        ai.write();
                    } catch (IOException ex) {
                        // A failed write is only logged, so one unwritable archive info does not
                        // hide a deletion error or block the others.
                        log.warn(ex);
                    }
                }
            }
            totalProgress.setValue(totalProgress.getMaximum());
        } catch (Exception ex) {
            throw new RegistryException("Failed to uninstall files", ex);
        }
    }

    /**
     * Do a file install for this phase.
     */
    protected void doInstallFileActions(Progress progress) 
        throws RegistryException {

        try {
            Collection pkgs = getPackagesToInstall();

            if (progress != null) {
                int totalSize = 0;
                Iterator it = pkgs.iterator();
                while (it.hasNext()) {
                    Package pkg = (Package)it.next();
                    // Sizes are summed as ints; the cast truncates each long and the total can
                    // overflow above about 2 GB.
                    totalSize += (int)pkg.getSize();
                }
                progress.setMaximum(totalSize);
            }

            new PackageInstaller(registry, mutableSubs).install(pkgs, 
                                                    progress);

            // make sure we're at the end.
            if (progress != null) {
                progress.setValue(progress.getMaximum());
            }
        } catch (Exception ex) {
            throw new RegistryException("Failed to install packages", ex);
        }
    }
    
    /**
     * Scan the registry for the first package whose identifier equals that
     * of packageToUninstall and mark it for removal.
     * @param packageToUninstall The InstalledPackage object that we're looking for
     */
    public void uninstall(InstalledPackage packageToUninstall) throws RegistryException, ChannelException, InstallationException {
        PackageSection[] installedPackages = registry.getComponentMetadata().getAllPackages();
        for (int i = 0; i < installedPackages.length; i++) {
            if (installedPackages[i].getPackageIdentifier(mutableSubs).equals(packageToUninstall.getPackageIdentifier())) {
                uninstallPackage(installedPackages[i]);
                // Only the first registry entry with a matching identifier is marked; a missing
                // match does nothing.
                break;
            }
        }
    }
    
    /**
     * Helper method for uninstalling a package
     * @param installedPackage the packageSection of the package we want to uninstall
     */
    private void uninstallPackage(PackageSection installedPackage)
        throws RegistryException { 
        log.debug("Uninstalling package " + installedPackage);

        try {
            // Only the dependencies for the current substitution set are cleared, leaving those
            // from other substitutions in place.
            getTree().getNode(installedPackage).clearDependencies(mutableSubs);
            getTree().getNode(installedPackage).markOutOfDate();
        } catch (IllegalArgumentException e) {
            log.warn("Problem uninstalling package " + 
                     installedPackage.getPackageIdentifier(mutableSubs),
                     e);
        }
    }
    
}
