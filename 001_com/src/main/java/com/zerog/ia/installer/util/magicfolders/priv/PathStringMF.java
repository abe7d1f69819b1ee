/*
 * Resolves the executable search path for the current platform. On Unix and Windows it reads
 * lax.nl.env.path and, when that is unset or empty, builds a fallback. On any other platform it
 * uses the folder from MagicFolder.get(159) alone.
 */
package com.zerog.ia.installer.util.magicfolders.priv;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import unnamed.Platform;

public class PathStringMF extends MagicFolder{

	public PathStringMF(){
		super.folderId = -1;
		super.variableName = "";
		super.shortVisualName = "Environment PATH";
		super.platforms = 0;
		super.path = "";
	}

	public void resolvePath(){
		if ( Platform.isUnix ){
			super.path = System.getProperty("lax.nl.env.path");


			if ( ( super.path == null ) || ( super.path.length() == 0 ) ){
				// Colon-separated list of common binary directories, used when no PATH value was
				// passed in.
				super.path = "/bin:/usr/bin:/usr/local/bin:/opt/gnu/bin:/usr/gnu/bin";
			}
		}
		else if ( Platform.isWindows ){
			super.path = System.getProperty("lax.nl.env.path");
			// An unset or empty PATH on Windows falls back to the standard system folders.
			if ( ( super.path == null ) || ( super.path.length() == 0 ) ){
				// Each fallback folder is followed by ";", the Windows path separator.
				super.path = MagicFolder.get(159).getPath() + ";";
				super.path += MagicFolder.get(254).getPath() + ";";
				String system = MagicFolder.get(156).getPath() + ";";
				String system32 = MagicFolder.get(157).getPath();
				if ( system.equals(system32) )
					super.path += system;
				else
					super.path += system + ";" + system32;
			}
		}
		else{
			super.path = MagicFolder.get(159).getPath();
		}
	}

	public void update(Object obj){}
}
