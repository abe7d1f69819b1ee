/*
 * Registers the Windows Favorites folder, special folder id 6, through the Win32 base.
 */
package com.zerog.ia.installer.util.magicfolders;

public class FavoritesMF extends AbstractWin32MF {

    public FavoritesMF()
    {
        folderId = 6;
        variableName = "$WIN_FAVORITES$";
        shortVisualName = "Favorites";
        register();
    }
}
