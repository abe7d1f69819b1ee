/*
 * Describes the launcher-argument variable, with id -1 and platforms 0. Its constructor does not
 * register it, and resolvePath and update do nothing.
 */
package com.zerog.ia.installer.util.magicfolders;

public class DialogPropMF extends MagicFolder {

    public DialogPropMF()
    {
        folderId = -1;
        variableName = "$CMD_LINE_ARGUMENTS$";
        shortVisualName = "Dropped files/cmd line args to launcher";
        platforms = 0;
    }

    public void resolvePath()
    {
    }

    public void update(Object value)
    {
    }
}
