/*
 * Registers the all-users Startup folder, Windows special folder id 24, through the Win32 base.
 */
package com.zerog.ia.installer.util.magicfolders;

public class CommonStartupMF extends AbstractWin32MF {

    public CommonStartupMF()
    {
        folderId = 24;
        variableName = "$WIN_COMMON_STARTUP$";
        shortVisualName = "All Users Startup";
        register();
    }
}
