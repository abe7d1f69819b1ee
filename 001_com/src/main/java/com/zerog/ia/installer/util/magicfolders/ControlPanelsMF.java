/*
 * Registers the Control Panels folder, id 998, which resolves only on Mac OS Classic.
 */
package com.zerog.ia.installer.util.magicfolders;

public class ControlPanelsMF extends AbstractMacOSClassicMF {

    public ControlPanelsMF()
    {
        folderId = 998;
        variableName = "$MAC_CONTROL_PANELS$";
        shortVisualName = "Control Panels Folder";
        register();
    }
}
