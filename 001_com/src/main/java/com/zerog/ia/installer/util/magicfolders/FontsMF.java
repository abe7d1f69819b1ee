/*
 * Resolves the fonts folder on Mac OS and Windows when native calls are enabled. On Mac OS the
 * path is Library/Fonts under the folder get(994) returns; this is used directly on Mac OS X with
 * home folders, and as the fallback when MacFolders returns null or throws IOException. On Windows
 * the path comes from Win32Folders with id 20. Other platforms, and any other exception, leave
 * path unchanged.
 */
package com.zerog.ia.installer.util.magicfolders;

import java.io.IOException;

import unnamed.MacFolders;
import unnamed.Platform;
import unnamed.Win32Folders;

public class FontsMF extends MagicFolder {

    public FontsMF()
    {
        folderId = 20;
        variableName = "$FONTS$";
        shortVisualName = "Fonts Directory";
        platforms = 0x20000;
        register();
    }

    public void resolvePath()
    {
        try
        {
            if(!Platform.isNativeDisabled())
                if(Platform.isMacClassic || Platform.isMacOSX)
                {
                    if(Platform.isMacOSX && Platform.useHomeFolders())
                        path = (new StringBuffer()).append(get(994).getPath()).append("/Library/Fonts").toString();
                    else
                        try
                        {
                            path = MacFolders.findFolder(folderId);
                            // A null lookup result falls back to the same Library/Fonts path as
                            // the IOException case.
                            if(path == null)
                                path = (new StringBuffer()).append(get(994).getPath()).append("/Library/Fonts").toString();
                        }
                        catch(IOException ioexception)
                        {
                            System.err.println("Unable to set user's Fonts Magic Folder. Using default");
                            path = (new StringBuffer()).append(get(994).getPath()).append("/Library/Fonts").toString();
                        }
                } else
                if(Platform.isMacOSX)
                    path = "/Library/Fonts";
                else
                if(Platform.isWindows)
                    path = Win32Folders.getSpecialFolder(folderId);
        }
        catch(Exception exception)
        {
            System.err.println("MagicFolder: Could not set Fonts.");
            exception.printStackTrace();
        }
    }
}
