/*
 * Resolves the Mac Preferences folder (id 981). On OS X, a root user, a null native answer or a
 * failed native lookup all give the user home folder (id 994) plus /Library/Preferences. On
 * classic Mac the native path is used as returned, and a failure leaves the path unchanged. Other
 * platforms keep the path as it is.
 */
package com.zerog.ia.installer.util.magicfolders;

import java.io.IOException;

import unnamed.Platform;
import unnamed.UserFolders;

public class PreferencesMF extends AbstractMacOSCommonMF {

  public PreferencesMF() {
    super();
    this.folderId = 981;
    this.variableName = "$MAC_PREFERENCES$";
    this.shortVisualName = "Preferences Folder";
    register();
  }

  /**
   * Ask the native library what the preferences folder is.
   */
  public void resolvePath() {
    try {
      if (Platform.isMacOSX
	  &&
	  Platform.isRootUser()) {
	this.path = MagicFolder.get(994).getPath() + "/Library/Preferences";
      }
      else if (Platform.isMacClassic
	  ||
	  Platform.isMacOSX) {
	try {
	  this.path = UserFolders.getPath(this.folderId);
	  if (Platform.isMacOSX
	      &&
	      this.path == null) {
	    this.path = MagicFolder.get(994).getPath() + "/Library/Preferences";
	  }
	}
	catch (IOException e) {
	  if (Platform.isMacOSX) {
	    System.err.println("Unable to set user's Preferences Magic Folder. Using default");
	    this.path = MagicFolder.get(994).getPath() + "/Library/Preferences";
	  }
	  else {
	    e.printStackTrace();
	  }
	}
      }
    }
    catch (Exception e) {
      System.err.println("MagicFolder: Could not set the " + this.getShortVisualName() + ".");
      e.printStackTrace();
    }
  }
}
