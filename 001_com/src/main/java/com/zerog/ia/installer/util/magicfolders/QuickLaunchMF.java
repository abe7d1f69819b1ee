/*
 * Gives the Windows Quick Launch Bar folder (id 26, Windows bit 1). On Win9x or WinNT the path
 * lies under USERPROFILE, otherwise under the $WIN_WINDOWS$ folder; on other platforms it returns
 * the $UNIX_USER_HOME$ value.
 */
package com.zerog.ia.installer.util.magicfolders;

import unnamed.Platform;
import unnamed.VariableStore;

public class QuickLaunchMF extends MagicFolder {

  public QuickLaunchMF() {
    super();
    this.folderId = 26;
    this.variableName = "$WIN_QUICK_LAUNCH_BAR$";
    this.shortVisualName = "Quick Launch Bar";
    this.platforms = 1;
    register();
  }

  public void resolvePath() {
  }

  //the path is built from variables on every call instead of the stored path
  public String getPath() {
    String path = "";
    if (Platform.isWindows) {
      String windowsFolder = "";
      if (Platform.isWin9x
	  ||
	  Platform.isWinNT) {
	windowsFolder = VariableStore.getInstance().substitute("$lax.nl.env.USERPROFILE$");
      }
      else {
	windowsFolder = VariableStore.getInstance().substitute("$WIN_WINDOWS$");
      }
      // The result is not expanded or cleaned the way the base getPath does, and it ends with a
      // backslash.
      path = windowsFolder + "\\Application Data\\Microsoft\\Internet Explorer\\Quick Launch\\";
    }
    else {
      path = VariableStore.getInstance().substitute("$UNIX_USER_HOME$");
    }
    return path;
  }
}
