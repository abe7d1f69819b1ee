/*
 * Joins the path of every volume from VolumeManager into one string, separated by the platform
 * path separator, and stores it as this folder's path.
 */
package com.zerog.ia.installer.util.magicfolders.priv;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.util.Enumeration;

import unnamed.VolumeManager;
import unnamed.Volume;

public class AllVolumesMF extends MagicFolder{

	public AllVolumesMF(){

		super.folderId = -1;
		super.variableName = "";
		super.shortVisualName = "All Volumes";
		super.platforms = 0;
		super.path = "";
	}

	public void resolvePath(){
		Enumeration e = VolumeManager.getInstance().getVolumes();
		String s = System.getProperty("path.separator");
		super.path = "";

		while ( e.hasMoreElements() ){
			super.path += ((Volume)e.nextElement()).getPath();
			super.path += s;
		}
		// Drops the trailing separator the loop adds after the last volume, so "/:/Data:" becomes
		// "/:/Data".
		super.path = super.path.substring(0, super.path.length()-1);
	}

	public void update(Object obj){}
}
