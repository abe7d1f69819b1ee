package com.zerog.ia.installer.util.magicfolders;

import unnamed.PlatformInfo;

/**
 * Magic Folder containing macro to be replaced by /usr/local/bin
 *
 */
public class UsrLocalBinMF extends MagicFolder {

 public UsrLocalBinMF() {
		this.folderId=995;
    this.variableName="$UNIX_USR_LOCAL_BIN$";
		this.shortVisualName="/usr/local/bin";
		this.platforms=4;
    this.register();
  }

  /**
   * Set only when isUnix is true; on other platforms path is left unchanged.
   */
  public void resolvePath() {
	  if(PlatformInfo.isUnix){
      this.path= "/usr/local/bin";
    }
  }
}
