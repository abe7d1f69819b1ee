package com.zerog.ia.installer.util.magicfolders;

/*
 * Similar to all the other UserMagicFolder???MF classes, this is basically
 * a user specified Magic Folder.
 */
public class UserMagicFolder3MF extends UserMagicFolder 
{
	/**
	 * User-defined folder 3, id 990; its display name is the variable itself.
	 */
	public UserMagicFolder3MF() 
	{
		this.folderId=990;
		this.variableName="$USER_MAGIC_FOLDER_3$";
		this.shortVisualName="$USER_MAGIC_FOLDER_3$";
		this.platforms = 1024;
		this.register();
	}
}
