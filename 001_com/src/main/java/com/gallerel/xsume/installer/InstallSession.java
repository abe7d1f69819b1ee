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
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * An install session performs install of a package. Use this object instead 
 * of the PackageInstaller
 */
public class InstallSession
  extends UpdateSession
{
  /**
   * Sections already visited in the current patch walk; cleared at the start of each install.
   */
  private static  Logger       log = Logger.getLogger( InstallSession.class );
  private           Set        scannedPackageSections = new HashSet();

  public InstallSession(ChannelFactory channelFactory, Registry registry, VariableResolver sessionResolver)
    throws RegistryException
  {
    super(channelFactory, registry, sessionResolver);
  }

  public void install(Package        pkg) 
    throws RegistryException, ChannelException
  {
 
    log.debug( "Installing package " + pkg );

    // A node with the same channel, name, version and type means the package is already installed.
    DependencyTreeNode dtn = getTree().getNode( pkg.getChannel().getName(),
                                                pkg.getName(), pkg.getVersion(),
                                                pkg.getPackagetype() );
    if ( dtn != null )
      throw new RegistryException( "Package " + pkg + " is already installed" );

    PackageInfo packageInfo = null;

    // Any failure to read the package info is rethrown as a RegistryException with the cause kept.
    try
      {
        packageInfo = pkg.getPackageInfo();
      }
    catch ( Exception ex )
      {
        throw new RegistryException( "Unable to get package info for new " +
                                     "package to install: " + pkg, ex );
      }
    
    // The new package gets a transient section, so it is in the tree before its dependencies are
    // added and is never patched itself.
    PackageSection ps = getTree().getRegistry().getComponentMetadata()
      .createTransientPackageSection( packageInfo );
    DependencyTreeNode newNode = new DependencyTreeNode( tree, ps );
    getTree().addNode( newNode );
    
    //Add the net dependencies to the tree
    log.debug( "Adding dependencies of package to be installed to tree, " +
               "using resolver " + sessionResolver );
    // Dependencies must be in the tree before the patch walk, which only follows dependencies that
    // have a node.
    newNode.addDependencies( packageInfo.getDependencies( sessionResolver ), packageInfoLoader );
    
    // Without this, sections visited by an earlier install would be skipped and left unpatched.
    scannedPackageSections.clear();
    patchPackageTree( newNode.getPackageSection() );
  }

  /**
   * When pushing through a patch, first recursively scan over the package trees
   * and patch every package. The call patchPackageTree for each
   * community and at each dependency. Then only call patchPackage (and 
   * push through the patch) for non transient sections.
   */ 
  private void patchPackageTree ( PackageSection ps )
    throws RegistryException, ChannelException
  {
    //protect against circular dependencies
    if ( scannedPackageSections.contains( ps ) )
      return;
    // Marked before recursing, so a dependency cycle stops at the contains check.
    scannedPackageSections.add( ps );

    if ( !( ps instanceof TransientPackageSection ))
      patchPackage( ps );
      
    for ( Iterator it = ps.getPackageInfo().getDependencies( sessionResolver ).iterator();
          it.hasNext(); )
      {
        Dependency depInfo = (Dependency) it.next();
        DependencyTreeNode dep = getTree().getNode( depInfo.getChannel(),
                                                    depInfo.getName(),
                                                    depInfo.getVersion(),
                                                    depInfo.getPackageType() );
        // Dependencies with no node in the tree are skipped.
        if ( dep != null )
          {
            PackageSection dps = dep.getPackageSection();
            patchPackageTree( dps );
          }
      }
  }


  /**
   * Do the file actions for the purposes of performing the install
   * 
   * @param installProgress Indicates progress of installation (can be null)
   * @param uninstallProgress Unused
   * @param allowsRollback Unused
   */
  public void doFileActions(Progress installProgress,
                            Progress uninstallProgress,
                            boolean allowsRollback)
    throws RegistryException, ChannelException
  {
    log.debug( "Performing file actions into " + getInstallDirectory() );
   
    // do install
    Progress installPhaseProgress = new Progress();
    // With a null installProgress the phase still counts but reports to nothing.
    if (installProgress != null)
      installProgress.addPhase(installPhaseProgress, 0, 100);
    doInstallFileActions(installPhaseProgress);
    // Forces the phase to read complete once the file actions return.
    installPhaseProgress.setValue(installPhaseProgress.getMaximum());
    reset();

  }

}
