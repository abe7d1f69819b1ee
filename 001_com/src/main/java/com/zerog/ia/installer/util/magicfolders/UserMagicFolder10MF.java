package com.zerog.ia.installer.util.magicfolders;

/*
 * Similar to all the other UserMagicFolder???MF classes, this is basically
 * a user specified Magic Folder.
 */
public class UserMagicFolder10MF extends UserMagicFolder 
{
	/**
	 * User-defined folder 10; ids run downward and are not contiguous, 975 here.
	 */
	public UserMagicFolder10MF() 
	{
		this.folderId=975;
		this.variableName="$USER_MAGIC_FOLDER_10$";
		this.shortVisualName="$USER_MAGIC_FOLDER_10$";
		this.platforms = 1024;
		this.register();
	}
}
