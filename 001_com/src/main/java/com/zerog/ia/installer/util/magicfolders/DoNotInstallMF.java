/*
 * Registers a placeholder folder whose path is the fixed text Do Not Install. resolvePath and
 * update do nothing, so neither changes that path.
 */
package com.zerog.ia.installer.util.magicfolders;

public class DoNotInstallMF extends MagicFolder {

    public DoNotInstallMF()
    {
        folderId = 993;
        variableName = "$DO_NOT_INSTALL$";
        shortVisualName = "DO NOT INSTALL";
        platforms = 512;
        path = "Do Not Install";
        register();
    }

    public void resolvePath()
    {
    }

    public void update(Object value)
    {
    }
}
