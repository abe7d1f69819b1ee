/*
 * Resolves the Dock folder (id 1111, OS X bit 8) at runtime on Mac OS X only. Root users, a null
 * per-user answer and a failed native lookup all fall back to the path of the Preferences folder,
 * id 981. Any other exception is logged and leaves the path unchanged, so getPath may call this
 * again.
 */
package com.zerog.ia.installer.util.magicfolders;

import java.io.IOException;

import unnamed.Platform;
import unnamed.UserFolders;

public class MacOSXDockMF extends MagicFolder {
  public MacOSXDockMF() {
    this.folderId = 1111;
    this.variableName = "$MACX_DOCK$";
    this.shortVisualName = "The Dock";
    this.platforms = 8;
    register();
  }

  public void resolvePath() {
    try {
      if (!Platform.isDesignTime()
          &&
          Platform.isMacOSX) {
        if (Platform.isRootUser()) {
          this.path = MagicFolder.get(981).getPath();
        }
        else {
          try {
            this.path = UserFolders.getPath(this.folderId);
            //no Dock folder found for the user, fall back to the Preferences folder
            if (this.path == null) {
              this.path = MagicFolder.get(981).getPath();
            }
          }
          catch (IOException e) {
            System.err.println("Unable to set user's Dock Magic Folder. Using default");
            this.path = MagicFolder.get(981).getPath();
          }
        }
      }
    }
    catch (Exception e) {
      System.err.println("MagicFolder: Could not set The Dock.");
      e.printStackTrace();
    }
  }
}
