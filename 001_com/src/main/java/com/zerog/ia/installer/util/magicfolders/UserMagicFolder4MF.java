package com.zerog.ia.installer.util.magicfolders;

/*
 * Similar to all the other UserMagicFolder???MF classes, this is basically
 * a user specified Magic Folder.
 */
public class UserMagicFolder4MF extends UserMagicFolder 
{
	/**
	 * User-defined folder 4, id 989; its display name is the variable itself.
	 */
	public UserMagicFolder4MF() 
	{
		this.folderId=989;
		this.variableName="$USER_MAGIC_FOLDER_4$";
		this.shortVisualName="$USER_MAGIC_FOLDER_4$";
		this.platforms = 1024;
		this.register();
	}
}
