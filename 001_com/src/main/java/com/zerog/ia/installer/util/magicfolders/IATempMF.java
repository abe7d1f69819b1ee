/*
 * Exposes the installer temp directory. getPath asks TempDirectory on every call instead of
 * storing a path, so resolvePath does nothing, and a failure is logged and yields an empty string.
 */
package com.zerog.ia.installer.util.magicfolders;

import unnamed.TempDirectory;

public class IATempMF extends MagicFolder {

    public IATempMF()
    {
        folderId = 1114;
        variableName = "$INSTALLER_TEMP_DIR$";
        shortVisualName = "Installer Temp Directory";
        platforms = 0x20000;
        register();
    }

    public void resolvePath()
    {
    }

    public String getPath()
    {
        String tempPath = "";
        try
        {
            tempPath = TempDirectory.getDirectory().toString();
        }
        catch(Exception exception)
        {
            System.err.println("MagicFolder: Could not set the installer temp directory.");
            exception.printStackTrace();
        }
        return tempPath;
    }
}
