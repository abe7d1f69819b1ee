package com.zerog.ia.installer.util.magicfolders;

/*
 * Similar to all the other UserMagicFolder???MF classes, this is basically
 * a user specified Magic Folder.
 */
public class UserMagicFolder7MF extends UserMagicFolder 
{
	/**
	 * User-defined folder 7, id 978; its display name is the variable itself.
	 */
	public UserMagicFolder7MF() 
	{
		this.folderId=978;
		this.variableName="$USER_MAGIC_FOLDER_7$";
		this.shortVisualName="$USER_MAGIC_FOLDER_7$";
		this.platforms = 1024;
		this.register();
	}
}
