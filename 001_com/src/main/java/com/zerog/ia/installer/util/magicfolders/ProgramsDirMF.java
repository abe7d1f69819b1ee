/*
 * Resolves the Programs folder (id 159). The canonical user.home is the starting value, and it is
 * kept wherever no branch below applies. On Windows the registry's ProgramFilesDir is used,
 * falling back to Program Files on the system drive root (id 157) and then to the fixed C: path.
 * Classic Mac asks the native folder lookup, OS X uses /Applications, and design time on Windows
 * uses the fixed C: path.
 */
package com.zerog.ia.installer.util.magicfolders;

import com.zerog.util.nativelib.win32.Registry;

import java.io.IOException;

import unnamed.Platform;
import unnamed.UserFolders;

public class ProgramsDirMF extends MagicFolder {
  public ProgramsDirMF() {
    this.folderId = 159;
    this.variableName = "$PROGRAMS_DIR$";
    this.shortVisualName = "Programs Folder";
    this.platforms = 131072;
    register();
  }

  public void resolvePath() {
    this.path = System.getProperty("user.home");
    this.path = MagicFolder.getCanonicalPath(this.path);
    if (Platform.isDesignTime()) {
      if (Platform.isWindows) {
        this.path = "C:\\Program Files";
      }
    }
    else {
      if (Platform.isWindows) {
        this.path = ProgramsDirMF.queryProgramFilesDir();
        if (this.path == null || this.path.equals("")) {
          //need to imply it from system drive root, as it may eventually be on another drive besides c
          String systemDriveRootPath = MagicFolder.get(157).getPath();
          if (!systemDriveRootPath.equals("")) {
            // The first three characters of the root are kept. Example: a system drive root of D:\
            // gives D:\Program Files.
            this.path = systemDriveRootPath.substring(0,3) + "Program Files";
          }
          else {
            this.path = "C:\\Program Files";
          }
        }
      }
      else if (Platform.isMacClassic) {
        try {
          this.path = UserFolders.getPath(this.folderId);
        }
        catch (IOException e) {
          e.printStackTrace();
        }
      }
      else if (Platform.isMacOSX) {
        this.path = "/Applications";
      }
    }
  }

  /**
   * Returns the value read, or null when the key cannot be opened or the value cannot be read. The
   * key is closed in either case, and close errors are ignored.
   */
  private static String queryProgramFilesDir() {
    //Key : HKEY_LOCAL_MACHINE
    //Base Key : OPEN ("SOFTWARE\Microsoft\Windows\CurrentVersion", HKEY_LOCAL_MACHINE)
    //String Value : "ProgramFilesDir"
    String value = "";
    boolean goodKey = false;
    int key = 0;
    try {
      final int regKEY_READ = 131097;
      key = Registry.openKey( -2147483646, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion", regKEY_READ);
      goodKey = true;
    }
    catch (Exception err1) {
    }

    if (goodKey) {
      try {
        value = Registry.getStringValue( key, "ProgramFilesDir" );
      }
      catch (Exception err2) {
        value = null;
      }
      try {
        Registry.closeKey(key);
      }
      catch (Exception err3) {
      }
    }
    else {
      try {
        Registry.closeKey(key);
      }
      catch (Exception err3) {
      }
      value = null;
    }
    return value;
  }

}
