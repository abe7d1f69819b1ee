package com.zerog.ia.installer.util.magicfolders;

/*
 * Similar to all the other UserMagicFolder???MF classes, this is basically
 * a user specified Magic Folder.
 */
public class UserMagicFolder9MF extends UserMagicFolder 
{
	/**
	 * User-defined folder 9, id 976; its display name is the variable itself.
	 */
	public UserMagicFolder9MF() 
	{
		this.folderId=976;
		this.variableName="$USER_MAGIC_FOLDER_9$";
		this.shortVisualName="$USER_MAGIC_FOLDER_9$";
		this.platforms = 1024;
		this.register();
	}
}
