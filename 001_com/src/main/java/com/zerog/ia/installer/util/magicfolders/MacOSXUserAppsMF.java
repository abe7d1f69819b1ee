package com.zerog.ia.installer.util.magicfolders;

import unnamed.Platform;

public class MacOSXUserAppsMF extends MagicFolder {

  public MacOSXUserAppsMF() {
    super();
    this.folderId = 1112;
    this.variableName = "$MACX_USER_APPLICATIONS$";
    this.shortVisualName = "User Applications Folder";
    this.platforms = 8;
    register();
  }

  /**
   *  Set the location of the Application Mac OSX folder in the user's home directory.
   */
  public void resolvePath() {
    // Derived from user home (id 994); for example, /Users/a becomes /Users/a/Applications.
    if (!Platform.isDesignTime()
        &&
        Platform.isMacOSX) {
      this.path = MagicFolder.get(994).getPath() + "/Applications";
    }
  }
}
