/*
 * Base for folders resolved through MacFolders on both Mac OS Classic and Mac OS X, with platforms
 * set to 2048. On other systems, or on failure, the path stays as it was.
 */
package com.zerog.ia.installer.util.magicfolders;

import unnamed.MacFolders;
import unnamed.Platform;

public abstract class AbstractMacOSCommonMF extends MagicFolder {

    public AbstractMacOSCommonMF()
    {
        platforms = 2048;
    }

    public void resolvePath()
    {
        try
        {
            if(Platform.isMacClassic || Platform.isMacOSX)
                path = MacFolders.findFolder(getId());
        }
        catch(Exception exception)
        {
            System.err.println((new StringBuffer()).append("MagicFolder: Could not set the ").append(getShortVisualName()).append(".").toString());
            exception.printStackTrace();
        }
    }
}
