/*
 * Registers the all-users Start menu, Windows special folder id 22, through the Win32 base.
 */
package com.zerog.ia.installer.util.magicfolders;

public class CommonStartMenuMF extends AbstractWin32MF {

    public CommonStartMenuMF()
    {
        folderId = 22;
        variableName = "$WIN_COMMON_START_MENU$";
        shortVisualName = "All Users Start Menu";
        register();
    }
}
