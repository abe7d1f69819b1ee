/*
 * Keeps a separate shortcut folder choice and subfolder path for each platform family (Mac OS X,
 * classic Mac, Windows, and a default branch used on every other platform) and exposes them as
 * bean properties. getMagicFolder and getMagicFolderPath pick the entry for the running platform
 * through PlatformInfo and store it in the inherited magicFolder and magicFolderPath fields, so
 * later calls return the stored value without checking the platform again. Every setter clears the
 * inherited dirty flag. A folder setter given a DoNotInstallMF also blanks that platform's path.
 * resolvePath restores the constructor defaults, but only at design time.
 */
package com.zerog.ia.installer.util.magicfolders;

import java.beans.Beans;

import unnamed.DisplayNames;
import unnamed.PlatformInfo;

public class ShortcutsMF extends CustomizableMF {

	/**
	 * The default branch starts on id 994, which is the id UserHomeMF registers.
	 */
	private MagicFolder solarisMagicFolder = MagicFolder.get(994);
	private MagicFolder macMagicFolder = MagicFolder.get(16);
	private MagicFolder win32MagicFolder = MagicFolder.get(2);

	private String solarisMagicFolderPath = "";
	private String macMagicFolderPath = "";
	/**
	 * Unlike the other paths, this one starts as null, meaning no Windows path was chosen;
	 * getWin32MagicFolderPath then returns the installer's product name instead.
	 */
	private String win32MagicFolderPath = null;
	private MagicFolder macXMagicFolder = MagicFolder.get(16);
	private String macXMagicFolderPath = ""; 

	/**
	 * Lists the eight per-platform properties by bean name, and each has a getter and setter
	 * below, so keep this list in step when a property is added or renamed.
	 */
	public static String[] getSerializableProperties() {
		return new String[] { "solarisMagicFolder", "macMagicFolder", "macXMagicFolder", "win32MagicFolder", "solarisMagicFolderPath", "macMagicFolderPath", "macXMagicFolderPath", "win32MagicFolderPath" };
	}

	public ShortcutsMF() {
		// Id 158 and $USER_SHORTCUTS$ identify this folder, and register runs only after every
		// identifying field is assigned.
		super(null);
		this.folderId = 158;
		this.variableName = "$USER_SHORTCUTS$";
		this.shortVisualName = DisplayNames.userShortcuts;
		this.platforms = 131072;
		dirty = false;
		this.register();
	}

	public void setSolarisMagicFolder(MagicFolder folder) {
		solarisMagicFolder = folder;
		if (folder instanceof DoNotInstallMF) {
			solarisMagicFolderPath = "";
		}
		dirty = false;
	}

	public void setMacMagicFolder(MagicFolder folder) {
		macMagicFolder = folder;
		if (folder instanceof DoNotInstallMF) {
			macMagicFolderPath = "";
		}
		dirty = false;
	}

	public void setMacXMagicFolder(MagicFolder folder) {
		macXMagicFolder = folder;
		if (folder instanceof DoNotInstallMF) {
			macXMagicFolderPath = "";
		}
		dirty = false;
	}

	public void setOs2MagicFolder(MagicFolder folder) {
	}

	public void setWin32MagicFolder(MagicFolder folder) {
		win32MagicFolder = folder;
		if (folder instanceof DoNotInstallMF) {
			win32MagicFolderPath = "";
		}
		dirty = false;
	}

	public void setSolarisMagicFolderPath(String path) {
		solarisMagicFolderPath = path;
		dirty = false;
	}

	public void setMacMagicFolderPath(String path) {
		macMagicFolderPath = path;
		dirty = false;
	}

	public void setMacXMagicFolderPath(String path) {
		macXMagicFolderPath = path;
		dirty = false;
	}

	public void setOs2MagicFolderPath(String path) {
	}

	public void setWin32MagicFolderPath(String path) {
		win32MagicFolderPath = path;
		dirty = false;
	}

	public MagicFolder getSolarisMagicFolder() {
		return solarisMagicFolder;
	}

	public MagicFolder getMacMagicFolder() {
		return macMagicFolder;
	}

	public MagicFolder getMacXMagicFolder() {
		return macXMagicFolder;
	}

	public MagicFolder getWin32MagicFolder() {
		return win32MagicFolder;
	}

	public String getSolarisMagicFolderPath() {
		return solarisMagicFolderPath;
	}

	public String getMacMagicFolderPath() {
		// Blanks the stored path when the folder chosen for the running platform (not necessarily
		// macMagicFolder) is a DoNotInstallMF and dirty is false; getMacXMagicFolderPath below
		// does the same.
		if (getMagicFolder() instanceof DoNotInstallMF && !dirty) {
			macMagicFolderPath = "";
		}
		return macMagicFolderPath;
	}
	
	public String getMacXMagicFolderPath() {
		if (getMagicFolder() instanceof DoNotInstallMF && !dirty) {
			macXMagicFolderPath = "";
		}
		return macXMagicFolderPath;
	}

	public String getWin32MagicFolderPath() {
		// For example, on Windows with no path ever set, getMagicFolderPath stores and returns the
		// product name.
		if (win32MagicFolderPath == null) {
			return getInstaller().getProductName();
		}
		return win32MagicFolderPath;
	}

	public MagicFolder getMagicFolder() {
		// The first result is kept in magicFolder, so a later platform folder setter does not
		// change what this returns while magicFolder stays non-null.
		if (magicFolder != null) {
			return magicFolder;
		}
		// Mac OS X is tested before classic Mac, and a platform that is neither Mac nor Windows
		// gets the default branch's folder.
		if (PlatformInfo.isMacOSX) {
			magicFolder = getMacXMagicFolder();
		} else if (PlatformInfo.isMac) {
			magicFolder = getMacMagicFolder();
		} else if (PlatformInfo.isWindows) {
			magicFolder = getWin32MagicFolder();
		} else {
			magicFolder = getSolarisMagicFolder();
		}
		return magicFolder;
	}

	public String getMagicFolderPath() {
		// Fills the path only while the inherited value is null. Once it is set, changes to the
		// per-platform paths are not picked up until resolvePath clears magicFolderPath at design
		// time.
		if (super.getMagicFolderPath() == null) {
			if (PlatformInfo.isMacOSX) {
				setMagicFolderPath(getMacXMagicFolderPath());
			} else if (PlatformInfo.isMac) {
				setMagicFolderPath(getMacMagicFolderPath());
			} else if (PlatformInfo.isWindows) {
				setMagicFolderPath(getWin32MagicFolderPath());
			} else {
				setMagicFolderPath(getSolarisMagicFolderPath());
			}
		}
		return super.getMagicFolderPath();
	}

	// restores the default folders and paths when running at design time
	public void resolvePath() {
		// Outside design time this does nothing.
		if (Beans.isDesignTime()) {
			solarisMagicFolder = MagicFolder.get(994);
			macMagicFolder = MagicFolder.get(16);
			win32MagicFolder = MagicFolder.get(2);
			dirty = false;
			// Clearing magicFolderPath makes the next getMagicFolderPath call derive it again from
			// the platform path.
			magicFolderPath = null;
			solarisMagicFolderPath = "";
			macMagicFolderPath = "";
			win32MagicFolderPath = null;
			customized = false;
			macXMagicFolder = MagicFolder.get(16);
			macXMagicFolderPath = "";
		}
	}
}
