/*
 * Registers the startup folder (id 7), whose path resolvePath gets from the Mac or Windows folder
 * locator unless fallback paths are in use.
 */
package com.zerog.ia.installer.util.magicfolders;

import unnamed.MacFolderLocator;
import unnamed.PlatformInfo;
import unnamed.Win32FolderLocator;

public class StartupMF extends MagicFolder  {

	public StartupMF() {  
		this.folderId=7;
		this.variableName="$STARTUP$";
		this.shortVisualName="Startup Folder";
		this.platforms=131072;	
		this.register();
		
	}

	/**
	 * On other platforms, or if a locator throws, path keeps its previous value and the error is
	 * only printed.
	 */
	public void resolvePath() {
		try{
			if (!PlatformInfo.useFallbackPaths()) {
				if (PlatformInfo.isMac){
					this.path = MacFolderLocator.locate(folderId);
				}else if (PlatformInfo.isWindows){
					this.path = Win32FolderLocator.locate(folderId);
				}
			}
				
		} catch (Exception e){
			System.err.println("MagicFolder: Could not set Startup.");
			e.printStackTrace();
		}
  }
}
