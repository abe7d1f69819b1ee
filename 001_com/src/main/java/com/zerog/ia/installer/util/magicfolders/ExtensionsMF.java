package com.zerog.ia.installer.util.magicfolders;

/**
 * Extensions folder, looked up on classic Mac OS only.
 */
public class ExtensionsMF extends AbstractMacOSClassicMF {

    public ExtensionsMF()
    {
        folderId = 997;
        variableName = "$MAC_EXTENSIONS$";
        shortVisualName = "Extensions Folder";
        register();
    }
}
