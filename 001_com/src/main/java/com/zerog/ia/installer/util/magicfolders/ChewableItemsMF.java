/*
 * Registers the Clean-Up at Startup folder, id 983, resolved on both Mac OS variants.
 */
package com.zerog.ia.installer.util.magicfolders;

public class ChewableItemsMF extends AbstractMacOSCommonMF {

    public ChewableItemsMF()
    {
        folderId = 983;
        variableName = "$MAC_CHEWABLE$";
        shortVisualName = "Clean-Up at Startup Folder";
        register();
    }
}
