package com.zerog.ia.installer.util.magicfolders;

/*
 * Similar to all the other UserMagicFolder???MF classes, this is basically
 * a user specified Magic Folder.
 */
public class UserMagicFolder5MF extends UserMagicFolder 
{
	/**
	 * User-defined folder 5, id 988, the last id before the gap to 979.
	 */
	public UserMagicFolder5MF() 
	{
		this.folderId=988;
		this.variableName="$USER_MAGIC_FOLDER_5$";
		this.shortVisualName="$USER_MAGIC_FOLDER_5$";
		this.platforms = 1024;
		this.register();
	}
}
