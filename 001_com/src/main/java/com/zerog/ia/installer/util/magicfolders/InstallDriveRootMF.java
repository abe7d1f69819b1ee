/*
 * Gives the root of the drive or volume that holds the user install folder. getPath computes it on
 * demand from the path registered under id 155, the id InstallDirMF uses. A non-empty result is
 * kept in path and reused on later calls.
 */
package com.zerog.ia.installer.util.magicfolders;

import unnamed.Platform;

public class InstallDriveRootMF extends MagicFolder {

    public InstallDriveRootMF()
    {
        folderId = 156;
        variableName = "$INSTALL_DRIVE_ROOT$";
        shortVisualName = "Installation Drive Root";
        platforms = 0x20000;
        register();
    }

    public void resolvePath()
    {
    }

    public String getPath()
    {
        String root = "";
        int index = 0;
        if(!path.equals(""))
            root = path;
        else
        {
            String separator = System.getProperty("file.separator");
            String installPath = get(155).getPath();
            if(Platform.isMacClassic)
            {
                // Root is the text before the second separator. With separator / and /Vol/Apps/X,
                // index is 4 and root is /Vol; with no second separator, root stays empty.
                if(installPath.length() > 1)
                    index = installPath.indexOf(separator, 1);
                if(index > 0)
                    root = installPath.substring(0, index);
            } else
            if(Platform.isWindows)
            {
                // With separator \ and C:\Apps\X, driveEnd is 2 and root is C:\. A path that
                // starts with the separator, or has none, leaves root empty.
                int driveEnd = installPath.indexOf(separator);
                if(driveEnd > 0)
                    root = (new StringBuffer()).append(installPath.substring(0, driveEnd)).append(separator).toString();
            } else
            if(Platform.isUnix || Platform.isLinux)
                root = separator;
        }
        // An empty result is stored too, so the next call computes the root again.
        path = root;
        return Platform.normalizePath(path);
    }
}
