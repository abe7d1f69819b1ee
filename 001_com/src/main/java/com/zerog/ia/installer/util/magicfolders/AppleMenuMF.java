/*
 * Registers the Apple Menu Items folder, id 999, resolved by the Mac OS Classic base.
 */
package com.zerog.ia.installer.util.magicfolders;

public class AppleMenuMF extends AbstractMacOSClassicMF {

    public AppleMenuMF()
    {
        folderId = 999;
        variableName = "$MAC_APPLE_MENU$";
        shortVisualName = "Apple Menu Items";
        register();
    }
}
