/*
 * Adds a package fetched from a channel to the session's dependency tree, together with its
 * dependencies. It then patches each registered package that the new one reaches through its
 * dependencies. The tree, resolver and package info loader are inherited from UpdateSession.
 * doFileActions runs doInstallFileActions into the install directory and only afterwards resets
 * the session.
 */
package com.gallerel.xsume.installer;

import com.gallerel.xsume.channel.ChannelException;
import com.gallerel.xsume.channel.ChannelFactory;
import com.gallerel.xsume.channel.Package;
import com.gallerel.xsume.dom.packageinfo.Dependency;
import com.gallerel.xsume.dom.packageinfo.PackageInfo;
import com.gallerel.xsume.progress.Progress;
import com.gallerel.xsume.registry.PackageSection;
import com.gallerel.xsume.registry.Registry;
import com.gallerel.xsume.registry.RegistryException;
import com.gallerel.xsume.registry.TransientPackageSection;
import com.gallerel.xsume.registry.dependencytree.DependencyTreeNode;
import com.gallerel.xutil.parser.VariableResolver;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Manages a dependency tree
 */
public class InstallSession extends UpdateSession {

    private static Logger log = Logger.getLogger(InstallSession.class);

    /** set of package sections already visited during tree scan */
    private Set scannedPackageSections = new HashSet();


    public InstallSession(ChannelFactory channelFactory, Registry registry, VariableResolver resolver, Map subs) throws RegistryException {
        super(channelFactory, registry, resolver, subs);
    }


    /**
     * Installs (with all dependencies) a package, fetched from a channel
     */
    public void install(Package pkg) throws RegistryException, ChannelException {
        log.debug("Installing package " + pkg);


        PackageInfo pinfo = null;
        try {
            // Any failure reading the package info, checked or unchecked, is reported as a
            // RegistryException that names the package.
            pinfo = pkg.getPackageInfo();
        } catch (Exception ex) {
            throw new RegistryException("Unable to get package info for new package to install: " +  pkg, ex);
        }

        DependencyTreeNode existing = getTree().getNode(pkg.getChannel().getName(), pkg.getName(), pkg.getVersion(), pkg.getPackagetype());
        // A node with the same channel, name, version and type blocks the install. The only
        // exception is a mutable package whose existing node has patch level -1.
        if (existing != null) {
            if (!pinfo.isMutable()) {
                throw new RegistryException("Package " + pkg + " is already installed");
            } else {
                if (existing.getPackageIdentifier().getPatchlevel() != -1) {
                    throw new RegistryException("Package " + pkg + " is already installed");
                }
            }
        }

        // The new package gets a transient section, which patchPackageTree later skips. As a
        // result, only sections that are not transient are patched.
        PackageSection newPackageSection = getTree().getRegistry().getComponentMetadata()
            .createTransientPackageSection(pinfo);
        DependencyTreeNode newNode = new DependencyTreeNode(tree, newPackageSection);

        getTree().addNode(newNode);
        
        log.debug("Adding dependencies of package to be installed to tree, using resolver " + sessionResolver);

        // Dependencies are resolved with the session resolver, the same one patchPackageTree uses
        // to walk them.
        newNode.addDependencies(pinfo.getDependencies(sessionResolver), packageInfoLoader);

        // Cleared before each walk so that sections visited by an earlier install call are visited
        // again.
        scannedPackageSections.clear();

        patchPackageTree(newNode.getPackageSection());
    }

    private void patchPackageTree(PackageSection ps) throws RegistryException, ChannelException {

        // The visited set stops the walk on dependency cycles and on packages shared by several
        // dependents, so each section is patched at most once per install.
        if (scannedPackageSections.contains(ps)) {
            return;
        }
            
        scannedPackageSections.add(ps);


        if (!(ps instanceof TransientPackageSection)) {
            patchPackage(ps);
        }

        for (Iterator it = ps.getPackageInfo().getDependencies(sessionResolver).iterator(); it.hasNext();) {
            Dependency depInfo = (Dependency)it.next();
            // A dependency with no node in the tree is skipped silently rather than reported.
            DependencyTreeNode dep = getTree().getNode(depInfo.getChannel(), depInfo.getName(), depInfo.getVersion(), depInfo.getPackageType());
            if (dep != null) {
                patchPackageTree(dep.getPackageSection());
            }
        } 

    }


    public void doFileActions(Progress installProgress, Progress uninstallProgress, boolean allowsRollback) throws RegistryException, ChannelException {
        log.debug("Performing file actions into " + getInstallDirectory());

        // The install phase covers 0 to 100 of installProgress when one is given; otherwise
        // progress is kept only in this local object.
        Progress installPhaseProgress = new Progress();
        if (installProgress != null) {
            installProgress.addPhase(installPhaseProgress, 0, 100);
        }

        doInstallFileActions(installPhaseProgress);

        // mark the install phase as complete
        installPhaseProgress.setValue(installPhaseProgress.getMaximum());

        // Reached only when the file actions did not throw; an exception above skips the reset.
        reset();
    }

}


/*
 * Local Variables:
 * mode: java
 * c-basic-offset: 4
 * End:
 */
