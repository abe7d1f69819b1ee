/*
 * Copies one file into a destination directory during an install and can record the copy for
 * uninstall. installSelf takes the source either from a target action's installed file or from a
 * configured existing path. It names the copy by a rename setting or by the source's own name,
 * creates the destination directories, copies under the overwrite rule, keeps the source's
 * modification time and stores the final path. Each failure it checks is returned as an IAStatus
 * with code 98 instead of being thrown. A static block registers the class with
 * ActionClassRegistry when it loads.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.IAStatus;

import java.beans.Beans;
import java.io.File;
import java.io.IOException;

import unnamed.ActionClassRegistry;
import unnamed.DebugLog;
import unnamed.FileUtil;
import unnamed.PlatformChecks;
import unnamed.SelfInstallable;
import unnamed.UninstallFileRecord;

/**
 *
 * Action for copying a file.
 *
 *
 */

public class CopyFileAction extends AbstractFileOperations implements SelfInstallable {

  public CopyFileAction() {
    super();
  }
  
  
  /**
  * Copies the source file to the destination.
  */
  public IAStatus installSelf() throws IOException {
    File source;
    File destination;
    String sourcePath="";
    String destinationPath = this.getDestination();
    String destFileName = "";

    IAStatus returnStatus;

    if (getUseInstalledFile()){
      // The target's destination path and name are joined without a separator, so the path must
      // already end in one, e.g. "/opt/app/" + "lib.jar".
      sourcePath = getTargetAction().getDestinationPath() + getTargetAction().getDestinationName();
    }
    else{
      sourcePath = this.getExistingFilePath();
    }

    source = new File (sourcePath);
    // A missing source is reported before any directory is created.
    if (!source.exists()){
      returnStatus = new IAStatus(this,
          "Source " + source.getAbsolutePath() + " does not exist." ,
          98);
      return returnStatus;
    }


    // With renaming on, a source "a.txt" and rename "b.txt" give destination/b.txt; otherwise the
    // copy keeps the name "a.txt".
    if (this.getRenames()){
      destFileName = this.getDestinationRename();
    }
    else{
      destFileName = source.getName();
    }
    destination = new File (destinationPath, destFileName);

    // A directory already at the target name stops the action, and its absolute path is passed
    // with the status.
    if (destination.isDirectory()){
       return new IAStatus(this,
          "Tried to move file to directory of same name.",
          98, destination.getAbsolutePath());
    }

    // create the destination directories
    try{
      // Any exception while creating directories ends the action before a copy is tried.
      FileUtil.createDirectories (new File(destinationPath), getInstallComponent(), true, false, false, getShouldUninstall(), true, -1L);
    }
    catch(Exception e){
      System.err.println ("error creating directories: " + e);
      return new  IAStatus(this, "Exception encountered creating directories for target.", 98, destination.getAbsolutePath());
    }

    DebugLog.log("CopyFileAction: source:      " + sourcePath);
    DebugLog.log("CopyFileAction: destination: " + destination.getAbsolutePath());

    // The source time is read before copying so it can be put on the copy afterwards.
    long lastModified = new File(sourcePath).lastModified();
    try{
      // With overwrite on, the copy always runs. With it off, the copy runs only when nothing
      // exists at the destination, and an existing file is reported as a status.
      if (getOverwriteFlag()){ // yes, we can overwrite destination.
        CopyFile.copy (sourcePath, destination.getAbsolutePath());
      }
      else if(!destination.exists()){
        CopyFile.copy (sourcePath, destination.getAbsolutePath());
      }
      else{
        return new IAStatus(this,
            destination.getAbsolutePath() + " can not be overwritten",
            98);
      }
      // Reached only after a copy has run, because the refusing branch returns first.
      FileUtil.setLastModified(destination, lastModified);
    }
    catch(Exception e){
      // Any exception from the copy or the timestamp step becomes this status, and the exception
      // detail is dropped.
      return new IAStatus(this,
            "There was a problem copying " + destination.getAbsolutePath(),
            98);

    }

    // remember file for uninstall
    if (this.getUninstallFlag()){
      // The record uses the same absolute path that is stored on the next step.
      registry.add(new UninstallFileRecord(getInstallComponent(), destination.getAbsolutePath(),true));
    }

    this.storeDestinationPath(destination.getAbsolutePath());

    return new IAStatus(this, 99);
  }

  /**
   * Uses the source file name, not a rename, and fills the Destination part only when the
   * destination is an existing directory. For example, /opt/app and a.txt give "Destination:
   * /opt/app/a.txt"; otherwise that part is empty.
   */
  public String getLogDescription(){
    StringBuffer result = new StringBuffer("Copy File: ");
    String filename="";

    if (getUseInstalledFile()){
      filename = getTargetAction().getDestinationName();
    }
    else{
      filename = new File(getExistingFilePath()).getName();
    }

    String filePath="";
    File path = new File(getDestination());
    if(path.isDirectory()){
      StringBuffer buffer = new StringBuffer(path.getPath());
      buffer.append(File.separator);
      buffer.append(filename);
      filePath = buffer.toString();
    };
    result.append("               ");
    result.append("Destination: ");
    result.append(filePath);
    return result.toString();
  }

  public String getVisualNameSelf(){
    String name = "";
    // The design-time prefix reads "Copy File: " and the run-time prefix reads "Copying File: ",
    // followed by the file or a placeholder.
    String prefix = (Beans.isDesignTime() ?
      "Copy File: ":
      "Copying File: ");
    if (getUseInstalledFile()){
      if (getTargetAction() != null){
        name = prefix + getTargetAction().getDestinationName();
      }
      else{
        name = prefix + "<No target selected>";
      }
    }
    else{
      if (getExistingFilePath() == null || "".equals(getExistingFilePath())){
        name = prefix + "<No file specified>";
      }
      else{
        name = prefix + getExistingFilePath();
      }
    }
    return name;
  }

  public static boolean canBeDisplayed(){
    return PlatformChecks.hasInstallPermissions(AbstractFileOperations.permissionMask);
  }

  public static Class copyFileActionClass;

   static {

    // Registers the action class with its name and icon.
    Class class$actionClass;
    String actionDescription = "Copy File Action";
    String iconPath;

    // The field is null on first load, so the class is looked up by its fully qualified name
    // before it is registered.
    if (copyFileActionClass == null){
      copyFileActionClass = loadClass( "com.zerog.ia.installer.actions.CopyFileAction");
    }
    class$actionClass = copyFileActionClass;
    iconPath = "com/zerog/ia/designer/images/actions/CopyFile.png";

    ActionClassRegistry.register (class$actionClass,actionDescription,iconPath);

  }

  /**
   * Load a class by name.
   *
   * @param name the fully qualified class name, must not be null.
   * @return the class.
   */
  public static Class loadClass(String name)
  {
    // Turns the checked ClassNotFoundException into NoClassDefFoundError, which the static
    // initializer may throw.
    try {
      return Class.forName(name);
    }
    catch (java.lang.ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
