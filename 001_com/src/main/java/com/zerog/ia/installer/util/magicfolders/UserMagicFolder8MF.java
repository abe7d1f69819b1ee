package com.zerog.ia.installer.util.magicfolders;

/*
 * Similar to all the other UserMagicFolder???MF classes, this is basically
 * a user specified Magic Folder.
 */
public class UserMagicFolder8MF extends UserMagicFolder 
{
	/**
	 * User-defined folder 8, id 977; its display name is the variable itself.
	 */
	public UserMagicFolder8MF() 
	{
		this.folderId=977;
		this.variableName="$USER_MAGIC_FOLDER_8$";
		this.shortVisualName="$USER_MAGIC_FOLDER_8$";
		this.platforms = 1024;
		this.register();
	}
}
