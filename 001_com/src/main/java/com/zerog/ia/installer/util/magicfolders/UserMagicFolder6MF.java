package com.zerog.ia.installer.util.magicfolders;

/*
 * Similar to all the other UserMagicFolder???MF classes, this is basically
 * a user specified Magic Folder.
 */
public class UserMagicFolder6MF extends UserMagicFolder 
{
	/**
	 * User-defined folder 6, id 979, after the gap that follows 988.
	 */
	public UserMagicFolder6MF() 
	{
		this.folderId=979;
		this.variableName="$USER_MAGIC_FOLDER_6$";
		this.shortVisualName="$USER_MAGIC_FOLDER_6$";
		this.platforms = 1024;
		this.register();
	}
}
