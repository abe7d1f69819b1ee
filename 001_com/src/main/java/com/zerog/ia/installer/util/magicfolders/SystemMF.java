/*
 * Registers the system folder (id 254), which SystemDriveRootMF looks up to derive the drive root.
 */
package com.zerog.ia.installer.util.magicfolders;

import unnamed.MacFolderLocator;
import unnamed.PlatformInfo;
import unnamed.Win32FolderLocator;

public class SystemMF extends MagicFolder {

	public SystemMF() {  
		this.folderId=254;
		this.variableName="$SYSTEM$";
		this.shortVisualName="System Folder";
		this.platforms=131072;	
		this.register();
	}

	/**
	 * Fallback mode is checked before any platform and gives user.home. Mac and Windows ask their
	 * locators, plain Unix gets /usr/local/bin, and a failure leaves path as it was.
	 */
	public void resolvePath() {
		try{
			if (PlatformInfo.useFallbackPaths()) {
				this.path = System.getProperty("user.home");
			} else if (PlatformInfo.isMac || PlatformInfo.isMacOSX) {
				this.path = MacFolderLocator.locate(folderId);
			} else if (PlatformInfo.isWindows) {
				this.path = Win32FolderLocator.locate(folderId);
			} else if (PlatformInfo.isUnix) {
				this.path = "/usr/local/bin";
			}
		} catch (Exception e){
			System.err.println("MagicFolder: Could not set System.");
			e.printStackTrace();
		}
	}

}
