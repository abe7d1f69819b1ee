/*
 * Base for Windows folders, with platforms set to 1. resolvePath asks Win32Folders for the
 * subclass id only when native calls are not disabled, logging failures and leaving the path
 * unchanged.
 */
package com.zerog.ia.installer.util.magicfolders;

import unnamed.Platform;
import unnamed.Win32Folders;

public abstract class AbstractWin32MF extends MagicFolder {

    public AbstractWin32MF()
    {
        platforms = 1;
    }

    public void resolvePath()
    {
        try
        {
            if(Platform.isWindows && !Platform.isNativeDisabled())
                path = Win32Folders.getSpecialFolder(getId());
        }
        catch(Exception exception)
        {
            System.err.println((new StringBuffer()).append("MagicFolder: Could not set ").append(getShortVisualName()).append(".").toString());
            exception.printStackTrace();
        }
    }
}
