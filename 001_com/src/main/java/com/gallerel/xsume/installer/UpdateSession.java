package com.gallerel.xsume.installer;

import com.gallerel.xsume.channel.Channel;
import com.gallerel.xsume.channel.ChannelException;
import com.gallerel.xsume.channel.ChannelFactory;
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
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * A class that manages the state in between a registry uninstall and install operation.
 *
 * This class carries around various structural state, such as the DependencyTree
 * and the files to be deleted.
 *
 * */
public class UpdateSession
{
  private static Logger log = Logger.getLogger(UpdateSession.class);

  protected ChannelFactory channelFactory;
  protected Registry registry;
  protected DependencyTree tree;
  protected PackageInfoLoader packageInfoLoader;
  protected VariableResolver sessionResolver;

  protected FileCollection filesToDelete;

  public UpdateSession(
    ChannelFactory channelFactory,
    Registry registry,
    VariableResolver resolver)
    throws RegistryException
  {
    this.channelFactory = channelFactory;
    this.registry = registry;
    this.sessionResolver = resolver;
    reset();
  }

  protected void reset()
  {
    // The component metadata is reset before the cached tree and file list are cleared, so the
    // next getTree call rebuilds from fresh registry state.
    registry.resetComponentMetadata();
    packageInfoLoader = new ChannelFactoryPackageInfoLoader(channelFactory);
    tree = null;
    filesToDelete = null;
  }

  public DependencyTree getTree()
    throws RegistryException
  {
    if (tree == null)
    {
      // The tree is built lazily and cached until reset; patchPackage changes the cached tree in
      // place.
      tree = new DependencyTreeFactory(registry, sessionResolver).createDependencyTree();
    }
    return tree;
  }

  /** Returns a list of packages that are going to be uninstalled
    *
    *
    */
  public Collection getPackageSectionsToUninstall()
    throws RegistryException
  {
    // A set is used so that nodes sharing one package section give a single entry.
    Set res = new HashSet();
    Iterator it = getTree().getNodesToUninstall().iterator();
    while (it.hasNext())
    {
      DependencyTreeNode node = (DependencyTreeNode) it.next();
      res.add(node.getPackageSection());
    }
    return res;
  }

  public FileCollection getFilesToDelete()
    throws RegistryException
  {
    // The file list is computed once from the tree as it is at that moment; patching nodes
    // afterwards does not refresh it until reset.
    if (filesToDelete == null)
    {
      filesToDelete = new FileCollection(registry.getInstallDir());

      Iterator it = getTree().getNodesToUninstall().iterator();
      while (it.hasNext())
      {
        PackageSection installedPackage = ((DependencyTreeNode) it.next()).getPackageSection();
        String[] platformIds = installedPackage.getInstalledPlatformIds();
        // Every installed platform archive is collected for deletion, not just the first one.
        for (int i = 0; i < platformIds.length; i++)
        {
          filesToDelete.add(installedPackage.getArchiveSection(platformIds[i]).getArchiveInfo());
        }
      }
    }

    return filesToDelete;
  }

  public Collection getPackagesToInstall()
    throws RegistryException, ChannelException
  {
    Set packagesToInstall = new HashSet();
    Iterator it = getTree().getNodesToInstall().iterator();
    while (it.hasNext())
    {
      PackageInfo info = ((DependencyTreeNode) it.next()).getPackageSection().getPackageInfo();
      // This assumes the channel exists; a null channel here causes a NullPointerException.
      packagesToInstall.add(channelFactory.getChannel(info.getChannel()).getPackage(info.getName(), info.getVersion(), info.getPackageType()));
    }
    return packagesToInstall;
  }

  public void patchAll()
      throws RegistryException, ChannelException
  {
      prepareUpdate();
  }

  public void prepareUpdate()
    throws RegistryException, ChannelException
  {
    // This method updates the dependency tree; nothing is installed yet.

    // for now, assume all installed packages are to be marked for update
    PackageSection[] installedPackages = registry.getComponentMetadata().getAllPackages();

    for (int i = 0; i < installedPackages.length; i++)
    {
      patchPackage(installedPackages[i]);
    }
  }

  public void patchPackage(PackageSection installedPackage)
    throws RegistryException, ChannelException
  {
    log.debug("Patching package " + installedPackage);
    // only the first installed platform is considered
    String[] platformIds = installedPackage.getInstalledPlatformIds();

    // get the patchlevel of installedPackage
    ArchiveSection installedArchive = installedPackage.getArchiveSection(platformIds[0]);
    int installedPatchlevel = installedArchive.getPatchlevel();

    // lookup the latest version of package on the channel

    Channel channel = channelFactory.getChannel(installedPackage.getPackageIdentifier().getChannel());
    // A channel lookup that returns null means the package is left as it is rather than treated as
    // an error.
    if (channel==null)
    {
      // packages not on a channel are not patched
      return;
    }
    com.gallerel.xsume.channel.Package latestPackage;
    latestPackage = channel.getPackage(
                                installedPackage.getPackageIdentifier().getComponent(),
                                installedPackage.getPackageIdentifier().getVersion(),
                                installedPackage.getPackageIdentifier().getPackagetype());

    // Only a strictly higher patch level on the channel triggers an update; an equal or lower one
    // keeps the current dependencies.
    if (installedPatchlevel < latestPackage.getPatchlevel())
    {
      // replace the dependencies of installedPackage in the tree

      // clear out any existing dependencies
      getTree().getNode(installedPackage).clearDependencies();

      // add promoted dependencies
      Collection dependencies = latestPackage.getPackageInfo().getDependencies(sessionResolver);
      getTree().getNode(installedPackage).addDependencies(dependencies, packageInfoLoader);
      // The node is marked out of date only after its new dependencies are in place.
      getTree().getNode(installedPackage).markOutOfDate();
    }
  }

  public File getInstallDirectory()
  {
    return registry.getInstallDir();
  }

  public void doFileActions()
    throws RegistryException, ChannelException
  {
    // Without progress objects the phases below are created but not attached to any caller.
    doFileActions(null, null, false);
  }

  public void doFileActions(
    Progress installProgress,
    Progress uninstallProgress,
    boolean allowsRollback)
    throws RegistryException, ChannelException
  {
    log.debug("Performing file actions into "+getInstallDirectory()+", rollback "+(allowsRollback ? "enabled" : "disabled"));
    Progress updateProgress = new Progress();
    Progress uninstallPhaseProgress = new Progress();
    Progress installPhaseProgress = new Progress();

    // The update process has 2 main phases:
    // - the file uninstall phase (which includes the rollback phase)
    // - the file install phase
    updateProgress.addPhase(uninstallPhaseProgress, 0, 50);
    updateProgress.addPhase(installPhaseProgress, 50, 100);

    // in the uninstall progress, there are 3 key phases
    // in the event of a rollback:
    // - removing rollback information
    // - saving rollback information
    // - deleting files
    // in the event of no rollback being requested:
    // - removing rollback information
    // - deleting files
    //
    // Without an install progress, no phases are attached to the callers.
    if (installProgress != null && uninstallProgress == null)
    {
      log.debug("installProgress!=null && uninstallProgress==null");
      // desired output should be:
      // * 0% - 50%: delete files
      // * 50% - 100 %: install files
      // The uninstall phase will be constructed based on allowsRollback.
      installProgress.addPhase(updateProgress, 0, 100);
    }
    else if (installProgress != null && uninstallProgress != null)
    {
      log.debug("installProgress!=null && uninstallProgress!=null");
      // desired output:
      // * 0% - 100%: install files
      installProgress.addPhase(installPhaseProgress, 0, 100);
      // * 0% to 100%: uninstall files
      uninstallProgress.addPhase(uninstallPhaseProgress, 0, 100);
      // The uninstall progress will be set up based on allowsRollback
    }

    // uninstall
    log.debug("uninstallPhaseProgress = " + uninstallPhaseProgress);
    // Uninstall must run before install: the file list and packages are read from the tree before
    // reset clears it.
    doUninstallFileActions(uninstallPhaseProgress, allowsRollback);
    log.debug("(after) uninstallPhaseProgress = " + uninstallPhaseProgress);
    uninstallPhaseProgress.setValue(uninstallPhaseProgress.getMaximum());

    // install
    log.debug("installPhaseProgress = " + installPhaseProgress);
    doInstallFileActions(installPhaseProgress);
    log.debug("(after) installPhaseProgress = " + installPhaseProgress);
    installPhaseProgress.setValue(installPhaseProgress.getMaximum());

    // reset the session (as any further operations require a refresh anyway)
    reset();
    updateProgress.setValue(updateProgress.getMaximum());
  }

  protected void doUninstallFileActions(Progress progress, boolean allowsRollback)
    throws RegistryException
  {
    try
    {
      Progress totalProgress = new Progress();
      progress.addPhase(totalProgress,0,100);
      Progress removePhaseProgress = new Progress();
      Progress savePhaseProgress = new Progress();
      Progress deletePhaseProgress = new Progress();

      if (allowsRollback)
      {
        totalProgress.addPhase(removePhaseProgress,0,5);
        // With rollback enabled, saving the rollback data takes most of the bar (5% to 90%), since
        // it copies files before they are deleted.
        totalProgress.addPhase(savePhaseProgress, 5,90);
        totalProgress.addPhase(deletePhaseProgress,90,100);
      }
      else
      {
        totalProgress.addPhase(removePhaseProgress,0,20);
        totalProgress.addPhase(deletePhaseProgress,20,100);
      }

      // remove existing rollback information
      RollbackHelper.removeRollbackInformation(removePhaseProgress, getInstallDirectory());

      // if rollback is allowed, save the new rollback information
      if (allowsRollback)
      {
        RollbackHelper.saveRollbackInformation(savePhaseProgress,
          getPackagesToInstall(),
          getFilesToDelete(), getInstallDirectory());
      }

      // finally, really remove the files
      FileUninstaller.deleteFiles(deletePhaseProgress, getFilesToDelete());
      totalProgress.setValue(totalProgress.getMaximum());

    }
    catch (Exception ex)
    {
      // Any failure, including a ChannelException from getPackagesToInstall, is wrapped, so
      // callers see only RegistryException.
      throw new RegistryException("Failed to uninstall files", ex);
    }
  }

  protected void doInstallFileActions(Progress progress)
    throws RegistryException
  {
    try
    {
      Collection pkgs = getPackagesToInstall();

      if (progress !=null)
      {
        int totalSize = 0;
        Iterator it = pkgs.iterator();
        while (it.hasNext())
        {
          com.gallerel.xsume.channel.Package pkg = (com.gallerel.xsume.channel.Package) it.next();
          // Sizes are cast to int and summed in an int, so very large totals can overflow the
          // progress maximum.
          totalSize +=  (int) pkg.getSize();
        }
        progress.setMaximum(totalSize);
      }

      // launch the batch installer for the packages
      new PackageInstaller(registry).install(pkgs, progress);

      if (progress !=null)
      {
        progress.setValue(progress.getMaximum());
      }
    }
    catch (Exception ex)
    {
      throw new RegistryException("Failed to install packages", ex);
    }
  }

  public void uninstall()
  {
    throw new UnsupportedOperationException();
  }
}
