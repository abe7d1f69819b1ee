/*
 * Registers the all-users desktop, Windows special folder id 25, through the Win32 base.
 */
package com.zerog.ia.installer.util.magicfolders;

public class CommonDesktopMF extends AbstractWin32MF {

    public CommonDesktopMF()
    {
        folderId = 25;
        variableName = "$WIN_COMMON_DESKTOP$";
        shortVisualName = "All Users Desktop";
        register();
    }
}
