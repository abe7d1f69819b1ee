package com.zerog.ia.installer.util.magicfolders;

import unnamed.PlatformInfo;

public class SystemDriveRootMF extends MagicFolder {  
			
	public SystemDriveRootMF() {
		this.folderId=157;
		this.variableName="$SYSTEM_DRIVE_ROOT$";
		this.shortVisualName="System Drive Root";
		this.platforms=131072;
		this.register();
	}

	/**
	 * Builds the drive root from the System folder's path; returns early, leaving path unchanged,
	 * when that path is null.
	 */
	public void resolvePath() {
		String fileSeparator = System.getProperty("file.separator");
		MagicFolder sysDrive = MagicFolder.get(254);
		String winSysDir = sysDrive.getPath();
		if (winSysDir == null) return;
		int separatorIndex = 0;
		if (PlatformInfo.useFallbackPaths() && !PlatformInfo.isMac && !PlatformInfo.isWindows){
			this.path = fileSeparator;
		
		} else if (PlatformInfo.isMac) {	
			if (winSysDir.length() > 2){
				// Starts the search at index 2 to skip a leading prefix; if no separator is found,
				// the whole path is used as the root.
				separatorIndex = winSysDir.indexOf(fileSeparator,2);
			}
			this.path = (separatorIndex > 0) ? winSysDir.substring(0, separatorIndex) : winSysDir;
			
		} else if (PlatformInfo.isWindows) {
			
			// fall back to the user home when the system path is unusable
			if (((winSysDir == null) || (winSysDir.length() < 3)) && PlatformInfo.useFallbackPaths()) {
				winSysDir = System.getProperty("user.home");
			}

			// "C:\Windows" gives index 2, so path becomes "C:\". With no separator or one at index
			// 0, path is left unchanged.
			separatorIndex = winSysDir.indexOf(fileSeparator);
			if (separatorIndex > 0){
				this.path = winSysDir.substring(0, separatorIndex) + fileSeparator;		
			}
			
		} else if (PlatformInfo.isOtherUnix || PlatformInfo.isUnix){
			this.path = fileSeparator;
		}
	}

	public String getPath(){
		String unresolved = "";
		// Both tests compare with "", so only an empty path triggers resolving; a null path throws
		// here.
		if (this.path.equals(unresolved) || this.path.equals("")){
			resolvePath();
		}
		return PlatformInfo.normalizePath(this.path);
	}
}
