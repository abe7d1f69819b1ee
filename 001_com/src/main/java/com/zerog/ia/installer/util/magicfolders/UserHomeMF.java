/*
 * Registers the user home folder (id 994) under two variable names and resolves its path for each
 * platform.
 */
package com.zerog.ia.installer.util.magicfolders;

import unnamed.PlatformInfo;

public class UserHomeMF extends MagicFolder {
	public UserHomeMF() {  
		this.folderId=994;
		this.variableName="$UNIX_USER_HOME$";
		this.altVariableName="$USER_HOME$";
		this.shortVisualName="Home Directory";
		this.platforms=131072;	
		this.register();
	}

	public void resolvePath() {
		if (PlatformInfo.isWindows) {
			// Windows tries lax.nl.env.USERPROFILE, then user.home, then /, and a result such as
			// C: gets a trailing backslash.
			this.path = System.getProperty("lax.nl.env.USERPROFILE");
			if (this.path == null) {
				this.path = System.getProperty("user.home");
				if (this.path == null) {
					this.path = "/";
				}
			}			
			if (this.path.endsWith(":")) {
				this.path = this.path + "\\";
			}			
		} else if (PlatformInfo.isMac) {
			this.path = "/";
		} else {
			this.path = System.getProperty("user.home");
		}
		// Only a non-null path is canonicalized, since user.home may be null outside Windows.
		if (this.path != null) {
			this.path = MagicFolder.getCanonicalPath(this.path);
		}
	}


}
