/*
 * Resolves the desktop folder per platform when native calls are enabled. On Mac OS it builds a
 * Desktop subfolder under the folder get(994) returns. That happens directly on Mac OS X with home
 * folders, and as the fallback when MacFolders gives null or throws IOException. On Windows the
 * path comes from Win32Folders, and on Linux it is home/.gnome-desktop or else home/Desktop,
 * whichever exists. In every other case path keeps its previous value.
 */
package com.zerog.ia.installer.util.magicfolders;

import java.io.File;
import java.io.IOException;

import unnamed.MacFolders;
import unnamed.Platform;
import unnamed.Win32Folders;

public class DesktopMF extends MagicFolder {

    public DesktopMF()
    {
        folderId = 16;
        variableName = "$DESKTOP$";
        shortVisualName = "Desktop Folder";
        platforms = 0x20000;
        register();
    }

    public void resolvePath()
    {
        try
        {
            // With native calls disabled no branch runs, so even the Linux file checks are
            // skipped.
            if(!Platform.isNativeDisabled())
                if(Platform.isMacClassic || Platform.isMacOSX)
                {
                    if(Platform.isMacOSX && Platform.useHomeFolders())
                        path = (new StringBuffer()).append(get(994).getPath()).append("/Desktop").toString();
                    else
                        try
                        {
                            path = MacFolders.findFolder(folderId);
                            // A null answer from MacFolders takes the same Desktop fallback as the
                            // IOException case below.
                            if(path == null)
                                path = (new StringBuffer()).append(get(994).getPath()).append("/Desktop").toString();
                        }
                        catch(IOException ioexception)
                        {
                            System.err.println("Unable to set user's Desktop Magic Folder. Using default");
                            path = (new StringBuffer()).append(get(994).getPath()).append("/Desktop").toString();
                        }
                } else
                if(Platform.isWindows)
                    path = Win32Folders.getSpecialFolder(folderId);
                else
                if(Platform.isLinux && (new File(getGnomeDesktopPath())).exists())
                    path = getGnomeDesktopPath();
                else
                if(Platform.isLinux && (new File(getDesktopFolderPath())).exists())
                    path = getDesktopFolderPath();
        }
        catch(Exception exception)
        {
            System.err.println("MagicFolder: Could not set Desktop.");
            exception.printStackTrace();
        }
    }

    private String getGnomeDesktopPath()
    {
        return (new StringBuffer()).append(getUserHomePath()).append(System.getProperty("file.separator")).append(".gnome-desktop").toString();
    }

    private String getDesktopFolderPath()
    {
        return (new StringBuffer()).append(getUserHomePath()).append(System.getProperty("file.separator")).append("Desktop").toString();
    }

    private String getUserHomePath()
    {
        // user.home is made canonical first, so both Linux candidates are built on the resolved
        // home path; .gnome-desktop is checked before Desktop.
        return getCanonicalPath(System.getProperty("user.home"));
    }
}
