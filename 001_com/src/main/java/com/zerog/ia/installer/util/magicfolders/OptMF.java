/*
 * Resolves the /opt folder (id 987, Unix bit 4) to the fixed path /opt, and only on Unix;
 * elsewhere the path stays empty.
 */
package com.zerog.ia.installer.util.magicfolders;

import unnamed.Platform;

public class OptMF extends MagicFolder {
  public OptMF() {
    this.folderId = 987;
    this.variableName = "$UNIX_OPT$";
    this.shortVisualName = "/opt";
    this.platforms = 4;
    register();
  }

  public void resolvePath() {
    if (Platform.isUnix) {
      this.path = "/opt";
    }
  }
}
