package com.zerog.ia.installer.util.magicfolders;

/*
 * Similar to all the other UserMagicFolder???MF classes, this is basically
 * a user specified Magic Folder.
 */
public class UserMagicFolder1MF extends UserMagicFolder 
{
	/**
	 * User-defined folder 1; its id, 992, is the highest of the ten.
	 */
	public UserMagicFolder1MF() 
	{
		this.folderId=992;
		this.variableName="$USER_MAGIC_FOLDER_1$";
		this.shortVisualName="$USER_MAGIC_FOLDER_1$";
		this.platforms = 1024;
		this.register();
	}
}
