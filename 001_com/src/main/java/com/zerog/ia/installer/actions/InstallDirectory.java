package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.HierarchicalScriptObject;
import com.zerog.ia.installer.IAStatus;
import com.zerog.ia.installer.IAStatusLog;
import com.zerog.ia.installer.InstallComponent;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installable;
import com.zerog.ia.installer.Uninstallable;
import com.zerog.ia.installer.events.EndEvent;
import com.zerog.ia.installer.util.ZipLayer;

import java.awt.Image;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipEntry;

import unnamed.ActionStartEvent;
import unnamed.BuildMessages;
import unnamed.DirectoryCreator;
import unnamed.DirectoryRecord;
import unnamed.FeatureGate;
import unnamed.PaletteRegistry;
import unnamed.PermissionSetter;
import unnamed.Platform;
import unnamed.PlatformFile;
import unnamed.ProjectLoadState;
import unnamed.TypedResource;

/**
 * The InstallDirectory represents one directory to be installed on the user's
 * system.
 */
public class InstallDirectory extends FileAction implements Uninstallable, TypedResource {

  // Own contents flag; it shadows the inherited one, which is the flag
  // reported by haveContentsChanged.
  public boolean contentsChanged = false;

  // Should the uninstaller remove this InstallDirectory recursively? (i.e. All
  // sub-folders and files individually are to be deleted regardless of any
  // extensions to those deletions.)
  public boolean removeRecursively;

  public static Image icon = null;

  private static Class selfClass;

  /**
   * Returns an array of Strings with the names of the bean properties which can
   * be externalized out of this InstallDirectory.
   *
   * @return String array containing the names of bean properties.
   */
  public static String[] getSerializableProperties() {
    String[] props = {"unixPermissions", "sourceName", "overrideUnixPermissions", "sourcePath", "shouldUninstall",
      "destinationName", "removeRecursively", "macBinary"};
    return props;
  }

  /**
   * Takes the given InstallPiece and add it as a child to this InstallDirectory
   * at the given index as well as setting the InstallPiece's visualParent. This
   * method also assures that the InstallPiece's installParents are assimilated
   * properly.
   *
   * @param newChild A non-null InstallPiece which is to be parented by this
   * InstallDirectory.
   * @param index The zero based index location for the newChild's insertion
   * into the visualChildren of this InstallDirectory.
   * @exception ArrayIndexOutOfBoundsException if the index is out of range
   */
  public void addVisualChild(HierarchicalScriptObject newChild, int index) throws ArrayIndexOutOfBoundsException {
    // After the child is attached, its install parents are merged into this directory's, so a
    // directory is installed whenever anything inside it is.
    super.addVisualChild(newChild, index);
    InstallPiece child = (InstallPiece) newChild;
    Enumeration childrenInstallParents = child.getInstallParents();
    if (childrenInstallParents != null) {
      if (childrenInstallParents.hasMoreElements()) {
        // The child has installParents, add them to this InstallDirectory.
        while (childrenInstallParents.hasMoreElements()) {
          InstallPiece newParentTemp = (InstallPiece) childrenInstallParents.nextElement();
          linkInstallParent(newParentTemp);
        }
        // Tell this InstallDirectory's parent (if this InstallDirectory has a
        // visualParent) to update itself.
        if (visualParent instanceof InstallDirectory) {
          ((InstallDirectory) visualParent).fillFromSourcePath();
        }
      }
    }
  }

  /**
   * Extend from HierarchicalObject. See HierarchicalObject for complete details.
   */
  public void removeVisualChild(HierarchicalScriptObject hierarchicalObject) {
    super.removeVisualChild(hierarchicalObject);
    this.refreshInstallParents(true);
  }

  /**
   * Extend from HierarchicalObject. See HierarchicalObject for complete details.
   */
  public void removeVisualChildAt(int i) throws ArrayIndexOutOfBoundsException {
    super.removeVisualChildAt(i);
    this.refreshInstallParents(true);
  }

  /**
   * Sets this InstallDirectory's installParents to the union of its children's
   * install parents.
   *
   * @param update If true then the installParents of this action will be
   * emptied before the updating.
   */
  private void refreshInstallParents(boolean update) {
    // During project load the links are restored from saved data, so rebuilding here would discard
    // them.
    if (ProjectLoadState.loading) {
      return;
    }

    // Check to see if there are children, if there are none then the install
    // parents
    // are left alone.
    if (visualChildren == null || visualChildren.size() == 0) {
      return;
    }

    // Without the installer's install components there is nothing to refresh from.
    if (getInstaller().installComponents == null) {
      return;
    }

    // Clearing first lets parents that belonged only to a removed child drop out of the union.
    if (update) {
      this.removeAllInstallParents();
    }

    Enumeration children = visualChildren.elements();
    while (children.hasMoreElements()) {
      InstallPiece child = (InstallPiece) children.nextElement();
      Enumeration childInstallParents = child.getInstallParents();
      if (childInstallParents != null) {
        while (childInstallParents.hasMoreElements()) {
          InstallPiece parentTemp = (InstallPiece) childInstallParents.nextElement();
          linkInstallParent(parentTemp);
        }
      }
    }

    // Tell this InstallDirectory's parent (if this InstallDirectory has a
    // visualParent) to update itself.
    if (visualParent instanceof InstallDirectory) {
      ((InstallDirectory) visualParent).fillFromSourcePath();
    }
  }

  /**
   * Rebuilds the installParents of this InstallDirectory from its children.
   */
  public void fillFromSourcePath() {
    this.refreshInstallParents(true);
  }

  /**
   * While loading, the parent is linked directly without the superclass logic, so no further
   * bookkeeping runs against a partly loaded project.
   */
  public void addInstallParent(InstallPiece newParent, boolean overwrite) {
    if (!ProjectLoadState.loading) {
      super.addInstallParent(newParent, overwrite);
    } else {
      linkInstallParent(newParent);
    }
  }

  /**
   * Attempts to add the given InstallPiece to this InstallDirectory's
   * installParents. The given InstallPiece is added only if it isn't already a
   * member of this InstallDirectory's installParents collection.
   */
  private void linkInstallParent(InstallPiece newParent) {
    // The contains check keeps both directions of the link free of duplicates when several
    // children share a parent.
    if (!installParents.contains(newParent)) {
      installParents.addElement(newParent);
      newParent.addInstallChild(this);
    }
  }

  /**
   * Gets the uninstallSequenceNum attribute of the InstallDirectory object
   *
   * @return The uninstallSequenceNum value
   */
  public int getUninstallSequenceNum() {
    // Fixed uninstall ordering value for directories; together with the reverse flag, directories
    // are removed in reverse install order after their contents.
    return 8600;
  }

  /**
   * Gets the uninstallReverse attribute of the InstallDirectory object
   *
   * @return The uninstallReverse value
   */
  public boolean getUninstallReverse() {
    return true;
  }

  /**
   * Returns the path part of an uninstall entry, which follows the first space.
   */
  public String getUninstallFilePath(String entry) {
    int sizeEndIndex = -1;
    String size = null;
    sizeEndIndex = entry.indexOf(" ");
    size = entry.substring(0, sizeEndIndex);
    String fileStr = entry.substring(sizeEndIndex + 1);
    return fileStr;
  }

  /**
   * Returns the name of the directory named by an uninstall entry.
   */
  public String getUninstallDisplayName(String entry) {
    String path = getUninstallFilePath(entry);
    if (path != null) {
      PlatformFile newDir = new PlatformFile(path);
      return newDir.getName();
    } else {
      return "";
    }
  }

  /**
   * Removes the directory named by an uninstall entry and returns the paths
   * that could not be removed.
   */
  public String[] uninstallEntry(String entry) {
    //opts[0] -> force
    int sizeEndIndex = -1;
    String forceStr = null;
    String size = null;
    sizeEndIndex = entry.indexOf(" ");
    forceStr = entry.substring(0, sizeEndIndex);
    boolean force = forceStr.equals("true");
    String fileStr = entry.substring(sizeEndIndex + 1);
    File dir = new File(fileStr);
    if (dir.exists()) {
      boolean deleted = deleteRecursively(dir, force);
      if (!deleted) {
        String[] errors = {fileStr};
        return errors;
      }
      return new String[0];
    } else {
      return new String[0];
    }

  }

  /**
   * Deletes a directory and its contents; plain files are only deleted when
   * force is set.
   *
   * @return true if the given directory was deleted
   */
  public static boolean deleteRecursively(File dir, boolean force) {
    // Children are removed first because a directory can only be deleted when empty; the result
    // for a child is ignored, and the final delete reports whether anything was left behind.
    if (dir.isDirectory()) {
      String[] dirContents = dir.list();
      if (dirContents != null && dirContents.length > 0) {
        for (int i = 0; i < dirContents.length; i++) {
          deleteRecursively(new File(dir, dirContents[i]), force);
        }
      }
      // The Finder can leave a hidden metadata file that would keep the folder from being empty.
      if (Platform.isMacOSX) {
        new File(dir, ".DS_Store").delete();
      }
      return dir.delete();
    } else {
      if (force) {
        dir.delete();

      }
      // A plain file always yields false, even when force deleted it, since the result means
      // "directory removed".
      return false;
    }
  }

  /**
   * Returns a boolean that indicates if the uninstaller should remove this
   * InstallDirectory recursively.
   *
   * @return The removeRecursively value
   */
  public boolean getRemoveRecursively() {
    return removeRecursively;
  }

  /**
   * Sets the removeRecursively attribute of the InstallDirectory object
   *
   * @param newRemove The new removeRecursively value
   */
  public void setRemoveRecursively(boolean newRemove) {
    removeRecursively = newRemove;
  }

  /**
   * Constructor for the InstallDirectory object.
   */
  public InstallDirectory() {
    super();

    setDestinationName("New Folder");
    setNodeExpanded(false);
    removeRecursively = false;
    // Sets the inherited flag, which is the one haveContentsChanged reads, rather than the field
    // declared here.
    super.contentsChanged = false;
  }

  /**
   * Adds a directory entry for this InstallDirectory to the archive, then
   * zips the rest as the superclass does.
   */
  public void zipTo(ZipLayer zipLayer, Hashtable parser) {
    String zipPath = makeZipArchivePath();
    if ((zipPath != null) && !zipPath.equals("")) {
      // The trailing slash marks the entry as a directory in the zip format, so the folder is
      // created even when it is empty.
      ZipEntry ze = new ZipEntry(makeZipArchivePath() + "/");
      ze.setSize(0);
      if (getDestinationName() == null) {
        BuildMessages.getInstance().addMessage(this.getVisualNameSelf() + ": No source directory selected", false);
      } else {
        zipLayer.addEntry(ze, -1L);
      }
    }
    super.zipTo(zipLayer, parser);
  }

  /**
   * Installs this InstallDirectory if its rules pass, firing start and end
   * events, and then installs its children.
   */
  public void install() throws Exception {
    boolean readyToInstall = false;
    readyToInstall = evalInstallRules(null);
    boolean rulesPassed = checkRules();
    // Children are still visited when only the general rules pass, but the folder itself is
    // created only when the install rules pass.
    if (readyToInstall || rulesPassed) {
      ActionStartEvent startEvent = new ActionStartEvent(this);
      // Trigger an action start.
      processEvent(startEvent);
      // We're supposed to install and so we shall.
      if (readyToInstall) {
        try {
          // Install this InstallDirectory.
          IAStatus result = installSelf();
          IAStatusLog.getInstance().addStatus(result);
        } catch (Exception e) {
          // On failure every child action whose rules pass is logged as not installed, and the
          // exception is rethrown, so the children are never installed.
          IAStatus failure = new IAStatus(getLogDescription());
          failure.setDestinationPath(getDestinationPath());
          failure.setDestinationName(getDestinationName());
          Enumeration installDirsChildren = getVisualChildren();
          if (installDirsChildren != null) {
            failure.addError(e.getMessage(), 96, "All Install Actions Beneath this Directory have not been installed.");
            IAStatusLog.getInstance().addStatus(failure);
            while (installDirsChildren.hasMoreElements()) {
              Object obj = installDirsChildren.nextElement();
              InstallPiece child = (InstallPiece) obj;
              if (child instanceof Action) {
                boolean childRulesPassed = child.evalInstallRules(null);
                if (childRulesPassed) {
                  failure = new IAStatus(child, "Install Parent Directory '" + getVisualNameSelf() + "' failed!", 97);
                  IAStatusLog.getInstance().addStatus(failure);
                }
              }
            }
          } else {
            failure.addError(97);
            IAStatusLog.getInstance().addStatus(failure);
          }
          throw e;
        }
      }
      EndEvent endEvent = new EndEvent(this);
      // Trigger an action end.
      processEvent(endEvent);
      // Now, install our children.
      Enumeration installDirsChildren = getVisualChildren();
      if (installDirsChildren != null) {
        while (installDirsChildren.hasMoreElements()) {
          Object obj = installDirsChildren.nextElement();
          InstallPiece child = (InstallPiece) obj;
          // A failing child is logged and skipped so its siblings still install.
          if (child != null && child instanceof Installable) {
            try {
              ((Installable) child).install();
            } catch (Exception e) {
              System.err.println("InstallDirectory: exception while executing: " + child);
              e.printStackTrace();
            }
          }
        }
      }
    }
  }

  public String getLogDescription() {
    return "Install Directory:        " + getDestinationPath() + getDestinationName() + File.separator;
  }

  /**
   * If one of the InstalParents to this InstallDirectory is an instance of an
   * InstallComponent whose rules pass, then return that InstallComponent.
   */
  public InstallComponent getInstallComponent() {
    Enumeration parents = null;
    if (installParents != null) {
      parents = installParents.elements();
    } else {
      return null;
    }
    while (parents.hasMoreElements()) {
      Object obj = parents.nextElement();
      if (obj instanceof InstallComponent) {
        InstallComponent comp = (InstallComponent) obj;
        if (((InstallComponent) comp).checkRules()) {
          return comp;
        }
      }
    }
    return null;
  }

  /**
   * Creates the directory and registers it with its install components.
   */
  public IAStatus installSelf() throws Exception {
    return installSelf(true);
  }

  /**
   * A missing destination path returns null with no status and no registration. An existing
   * directory is kept and recorded with code 94; an existing file at that path aborts.
   */
  public IAStatus installSelf(boolean isInstall) throws Exception {
    IAStatus result = new IAStatus(this, 95);
    String installDir = getDestinationPath();
    if (installDir == null || installDir.equals("")) {
      return null;
    }
    installDir += getDestinationName();
    if (Platform.isMacClassic) {
      if (installDir.endsWith(":")) {
        installDir = installDir + File.separator;
      }
    }

    File installDirectory = new PlatformFile(installDir);
    if (!installDirectory.exists()) {

      // Permissions are applied only to a directory this call created, never to one that already
      // existed.
      DirectoryCreator.create(installDirectory, getInstallComponent(), true, removeRecursively, false, getShouldUninstall(), true, -1L);

      // Mac OS X/Unix installation code.
      if (Platform.isUnixLike) {
        if (getOverrideUnixPermissions()) {
          // On Mac OS X with ownership support, the mode and the owner are set in one call, where
          // the indicator array pairs index 0 with the mode and 1 with the owner.
          if (Platform.isMacOSX && Platform.supportsOwnership()) {
            String[] owners = {getUnixPermissions(), Platform.getOwnerName()};
            int[] ownershipIndicator = {0, 1};
            PermissionSetter.getInstance().setAttributes(installDir, ownershipIndicator, owners);
          } else {
            PermissionSetter.getInstance().setPermissions(installDir, getUnixPermissions());
          }
        } else {
          // Falls back to the installer-wide Unix permissions off Mac OS X, or the Mac OS X
          // permissions on it.
          if (this.getInstaller() != null && this.getInstaller().getUnixPermissions() != null &&
            !"".equals(this.getInstaller().getUnixPermissions()) && !Platform.isMacOSX) {
            PermissionSetter.getInstance().applyPermissions(installDir, this.getInstaller().getUnixPermissions(), false, true);
          } else if (this.getInstaller() != null && this.getInstaller().getMacOSXPermissions() != null &&
            !"".equals(this.getInstaller().getMacOSXPermissions()) && Platform.isMacOSX) {
            if (Platform.supportsOwnership()) {
              String[] owners = {this.getInstaller().getMacOSXPermissions(), Platform.getOwnerName()};
              int[] ownershipIndicator = {0, 1};
              PermissionSetter.getInstance().setAttributes(installDir, ownershipIndicator, owners);
            } else {
              PermissionSetter.getInstance().setPermissions(installDir, this.getInstaller().getMacOSXPermissions());
            }

          } else {
            System.err.println("InstallDirectory: Could not get default permissions from installer");
            if (Platform.isMacOSX) {
              if (Platform.supportsOwnership()) {
                String[] owners = {this.getInstaller().getMacOSXPermissions(), Platform.getOwnerName()};
                int[] ownershipIndicator = {0, 1};
                PermissionSetter.getInstance().setAttributes(installDir, ownershipIndicator, owners);
              } else {
                PermissionSetter.getInstance().applyPermissions(installDir, null, false, true);
              }
            } else {
              PermissionSetter.getInstance().applyPermissions(installDir, null, false, true);
            }
          }
        }
      }
    } else if (installDirectory.isDirectory()) {
      result.addError("Directory already existed", 94);
    } else {
      throw new Exception("Cannot replace existing file with a directory");
    }
    // When isInstall is false the directory is created but not registered with any component.
    if (isInstall) {
      registerWithInstallComponents();
    }
    result.setDestinationPath(installDir);

    return result;
  }

  /**
   * Registers this directory with each install component parent whose rules pass.
   */
  private void registerWithInstallComponents() {
    Enumeration parents = null;
    if (installParents != null) {
      parents = installParents.elements();
    } else {
      return;
    }
    while (parents.hasMoreElements()) {
      Object obj = parents.nextElement();
      if (obj instanceof InstallComponent) {
        InstallComponent comp = (InstallComponent) obj;
        if (((InstallComponent) comp).checkRules()) {
          Action.componentRegistry.register(new DirectoryRecord(comp, getResourcePath(), getShouldUninstall(), removeRecursively));
        }
      }
    }
  }

  /**
   * InstallDirectories should never be singleItems. This override makes sure
   * that no one sets this property for an InstallDirectory.
   */
  public void setSingleItem(boolean newVal) {
    // Never set anything. InstallDirectories are not singleItems.
  }

  /**
   * Determines if this InstallDirectory's contents have changed. If there is
   * more than one action in this InstallDirectory's installParents Vector, or
   * there is no source path, then contents have changed is reported to be true.
   */
  public boolean haveContentsChanged() {
    // More than one install parent, or no source path, always counts as changed.
    return super.contentsChanged || installParents != null && installParents.size() > 1 || getSourcePath() == null;
  }

  public void declone(InstallPiece clone) {
    super.declone(clone);
    contentsHaveChanged();
  }

  public boolean canBeInClasspath() {
    return true;
  }

  public static boolean canBeDisplayed() {
    return FeatureGate.isEnabled(Action.displayGate);
  }

  public boolean hasInstallPermissions() {
    return FeatureGate.isEnabled(Action.displayGate);
  }

  public static boolean canBePreAction() {
    return false;
  }

  public static boolean canBePostAction() {
    return false;
  }

  public String getUnixPermissions() {
    // Defaults to "775" on first read and stores it, so later reads and saves see the same value.
    if (super.unixPermissions == null) super.unixPermissions = "775";
    return super.unixPermissions;
  }

  public String getVisualNameSelf() {
    String destinationName = super.getVisualNameSelf();
    if (destinationName != null && !destinationName.trim().equals("")) {
      return destinationName;
    } else {

      String sourcePath = getSourcePath();

      if (sourcePath == null || sourcePath.trim().equals("")) {
        return "Create Folder: <No name specified>";
      } else {
        return "Install Folder: <No name specified>";
      }
    }
  }

  public String getResourceType() {
    return "directory";
  }

  public String getResourceArguments() {
    // The uninstall argument is "true" or "false", telling whether the whole tree is removed.
    String result = new Boolean(this.getRemoveRecursively()).toString();
    return result;
  }

  static {
    PaletteRegistry.register(selfClass == null ? selfClass = classForName("com.zerog.ia.installer.actions.InstallDirectory") : selfClass,
      "Create Folder",
      Platform.isMacOSX ? "com/zerog/ia/designer/images/folderX.png" : "com/zerog/ia/designer/images/folder.png");

  }

  private static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

}
