/*
 * Turns the registry's dependency analysis into lists of files. The constructor opens the registry
 * at dir and creates one uninstall session. Each uninstallPass() has the session prepare one
 * package, then adds the bill-of-materials entries of the session's removable and unremovable
 * packages to two lists. The getters turn those entries into Files under the install directory.
 * Nothing clears the lists or the session, so the results of all passes accumulate.
 */
package com.gallerel.xsume.registry;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Methods for performing an uninstall based on the contents of the registry.
 */
public class Uninstall
{
  private Registry registry;
  private UninstallSession uninstallSession;
  /**
   * Holds relative paths, which getRemovableFiles() casts to String. The list keeps duplicates and
   * insertion order.
   */
  private List /* String */ removable = new ArrayList();
  private List /* String */ unremovable = new ArrayList();

  public Uninstall(File dir) throws RegistryException
  {
    registry = new Registry(dir);
    uninstallSession = registry.getComponentMetadata().createUninstallSession();
  }

  public void uninstallPass(
    String channel, String name, String version, String packagetype
  ) throws RegistryException
  {
    uninstallSession.prepareUninstall(channel, name, version, packagetype);

    PackageSection[] packageSectionRemovables =
      uninstallSession.getUninstallables()
    ;
    PackageSection[] packageSectionUnremovables =
      uninstallSession.getUnremovables()
    ;

    for (int i = 0; i < packageSectionRemovables.length; i++) {
      // Only platforms the package reports as installed add files, so a package with no installed
      // platform adds nothing.
      String[] platformIds = packageSectionRemovables[i].getInstalledPlatformIds();
      for (int ids = 0; ids < platformIds.length; ids++) {
        removable.addAll(
          packageSectionRemovables[i].getArchiveSection(platformIds[ids]).getBillOfMaterials()
        );
      }
    }

    for (int i = 0; i < packageSectionUnremovables.length; i++) {
      String[] platformIds = packageSectionUnremovables[i].getInstalledPlatformIds();
      for (int ids = 0; ids < platformIds.length; ids++) {
        unremovable.addAll(
          packageSectionUnremovables[i].getArchiveSection(platformIds[ids]).getBillOfMaterials()
        );
      }
    }
  }

  public File[] getRemovableFiles()
  {
    File[] files = new File[removable.size()];
    int i = 0;
    for (Iterator it = removable.iterator(); it.hasNext(); ) {
      // Entries are resolved against the install directory. For example, "lib/a.jar" becomes
      // installDir/lib/a.jar.
      files[i++] = new File(registry.getInstallDir(), (String) it.next());
    }
    return files;
  }

  public File[] getUnremovableFiles()
  {
    File[] files = new File[unremovable.size()];
    int i = 0;
    for (Iterator it = unremovable.iterator(); it.hasNext(); ) {
      files[i++] = new File(registry.getInstallDir(), (String) it.next());
    }
    return files;
  }
}
