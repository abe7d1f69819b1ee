/*
 * Registers the all-users Programs menu, Windows special folder id 23, through the Win32 base.
 */
package com.zerog.ia.installer.util.magicfolders;

public class CommonProgramsMenuMF extends AbstractWin32MF {

    public CommonProgramsMenuMF()
    {
        folderId = 23;
        variableName = "$WIN_COMMON_PROGRAMS_MENU$";
        shortVisualName = "All Users Programs Menu";
        register();
    }
}
