package com.zerog.ia.installer.util.magicfolders;

/*
 * Similar to all the other UserMagicFolder???MF classes, this is basically
 * a user specified Magic Folder.
 */
public class UserMagicFolder2MF extends UserMagicFolder 
{
	/**
	 * User-defined folder 2, id 991; its display name is the variable itself.
	 */
	public UserMagicFolder2MF() 
	{
		this.folderId=991;
		this.variableName="$USER_MAGIC_FOLDER_2$";
		this.shortVisualName="$USER_MAGIC_FOLDER_2$";
		this.platforms = 1024;
		this.register();
	}
}
