/*
 * Base for folders that resolve only on Mac OS Classic. The constructor sets platforms to 2, and
 * resolvePath asks MacFolders for the subclass id, logging any failure and keeping the previous
 * path.
 */
package com.zerog.ia.installer.util.magicfolders;

import unnamed.MacFolders;
import unnamed.Platform;

public abstract class AbstractMacOSClassicMF extends MagicFolder {

    public AbstractMacOSClassicMF()
    {
        platforms = 2;
    }

    public void resolvePath()
    {
        try
        {
            if(Platform.isMacClassic)
                path = MacFolders.findFolder(getId());
        }
        catch(Exception exception)
        {
            System.err.println((new StringBuffer()).append("MagicFolder: Could not set the ").append(getShortVisualName()).append(".").toString());
            exception.printStackTrace();
        }
    }
}
