package com.zerog.ia.installer.util.magicfolders;

import unnamed.PlatformInfo;

/**
 * Magic Folder containing macro to be replaced by /usr/bin
 *
 */
public class UserBinMF extends MagicFolder {

	public UserBinMF() {
		this.folderId=986;
		this.variableName="$UNIX_USR_BIN$";
		this.shortVisualName="/usr/bin";
		this.platforms=4;
		this.register();
	}

	/**
	 * On platforms other than Unix, path is left unchanged.
	 */
	public void resolvePath() {
		if(PlatformInfo.isUnix){
			this.path = "/usr/bin";
		}
	}

}
