/*
 * Holds the user install folder as a base folder plus relative path for each of four platforms:
 * Mac OS X, Mac OS Classic, Windows, and Solaris, which also serves every other system. A null
 * relative path means the installer's product name is used. getMagicFolder and getMagicFolderPath
 * pick the current platform's entry on first request and keep it in inherited fields.
 * setMagicFolderPath copies one path into all four platform slots. In the designer, resolvePath
 * puts every slot back to get(159) and null.
 */
package com.zerog.ia.installer.util.magicfolders;

import java.beans.Beans;

import unnamed.Platform;

public class InstallDirMF extends CustomizableMF {

    private MagicFolder solarisMagicFolder;
    private MagicFolder macMagicFolder;
    private MagicFolder macXMagicFolder;
    private MagicFolder win32MagicFolder;
    private String solarisMagicFolderPath;
    private String macMagicFolderPath;
    private String macXMagicFolderPath;
    private String win32MagicFolderPath;

    /**
     * Lists the eight properties to serialize, one folder and one path per platform, matching the
     * getter and setter names below.
     */
    public static String[] getSerializableProperties()
    {
        return (new String[] {
            "solarisMagicFolder", "macMagicFolder", "macXMagicFolder", "win32MagicFolder", "solarisMagicFolderPath", "macMagicFolderPath", "macXMagicFolderPath", "win32MagicFolderPath"
        });
    }

    public InstallDirMF()
    {
        super(null);
        // Each platform starts on the folder get(159) returns with a null path, so its path getter
        // answers with the product name until a path is set.
        solarisMagicFolder = get(159);
        macMagicFolder = get(159);
        macXMagicFolder = get(159);
        win32MagicFolder = get(159);
        solarisMagicFolderPath = null;
        macMagicFolderPath = null;
        macXMagicFolderPath = null;
        win32MagicFolderPath = null;
        folderId = 155;
        variableName = "$USER_INSTALL_DIR$";
        shortVisualName = "User Install Folder";
        customPlatforms = 0x20000;
        altVariableName = false;
        // register() runs only after the id, variable name and custom platforms are assigned.
        register();
    }

    public void setSolarisMagicFolder(MagicFolder folder)
    {
        solarisMagicFolder = folder;
        // Choosing DoNotInstallMF empties that platform's path, so its getter returns an empty
        // string instead of the product name.
        if(folder instanceof DoNotInstallMF)
            solarisMagicFolderPath = "";
        // Every folder and path setter clears altVariableName.
        altVariableName = false;
    }

    public void setMacMagicFolder(MagicFolder folder)
    {
        macMagicFolder = folder;
        if(folder instanceof DoNotInstallMF)
            macMagicFolderPath = "";
        altVariableName = false;
    }

    public void setMacXMagicFolder(MagicFolder folder)
    {
        macXMagicFolder = folder;
        if(folder instanceof DoNotInstallMF)
            macXMagicFolderPath = "";
        altVariableName = false;
    }

    public void setWin32MagicFolder(MagicFolder folder)
    {
        win32MagicFolder = folder;
        if(folder instanceof DoNotInstallMF)
            win32MagicFolderPath = "";
        altVariableName = false;
    }

    public void setSolarisMagicFolderPath(String folderPath)
    {
        solarisMagicFolderPath = folderPath;
        altVariableName = false;
    }

    public void setMacMagicFolderPath(String folderPath)
    {
        macMagicFolderPath = folderPath;
        altVariableName = false;
    }

    public void setMacXMagicFolderPath(String folderPath)
    {
        macXMagicFolderPath = folderPath;
        altVariableName = false;
    }

    public void setWin32MagicFolderPath(String folderPath)
    {
        win32MagicFolderPath = folderPath;
        altVariableName = false;
    }

    public MagicFolder getSolarisMagicFolder()
    {
        return solarisMagicFolder;
    }

    public MagicFolder getMacMagicFolder()
    {
        return macMagicFolder;
    }

    public MagicFolder getMacXMagicFolder()
    {
        return macXMagicFolder;
    }

    public MagicFolder getWin32MagicFolder()
    {
        return win32MagicFolder;
    }

    public String getSolarisMagicFolderPath()
    {
        // Only null falls back to the product name; an empty string, as set for DoNotInstallMF, is
        // returned as is.
        if(solarisMagicFolderPath == null)
            return getInstaller().getProductName();
        else
            return solarisMagicFolderPath;
    }

    public String getMacMagicFolderPath()
    {
        if(macMagicFolderPath == null)
            return getInstaller().getProductName();
        else
            return macMagicFolderPath;
    }

    public String getMacXMagicFolderPath()
    {
        if(macXMagicFolderPath == null)
            return getInstaller().getProductName();
        else
            return macXMagicFolderPath;
    }

    public String getWin32MagicFolderPath()
    {
        if(win32MagicFolderPath == null)
            return getInstaller().getProductName();
        else
            return win32MagicFolderPath;
    }

    public MagicFolder getMagicFolder()
    {
        // Once magicFolder is set, it is returned as is, so later changes to the per-platform
        // folders are not picked up here.
        if(magicFolder != null)
            return magicFolder;
        // Checks run Mac OS X, then Mac OS Classic, then Windows; any other system gets the
        // Solaris entry.
        if(Platform.isMacOSX)
            magicFolder = getMacXMagicFolder();
        else
        if(Platform.isMacClassic)
            magicFolder = getMacMagicFolder();
        else
        if(Platform.isWindows)
            magicFolder = getWin32MagicFolder();
        else
            magicFolder = getSolarisMagicFolder();
        return magicFolder;
    }

    public String getPlatformMagicFolderPath()
    {
        if(Platform.isMacOSX)
            return getMacXMagicFolderPath();
        if(Platform.isMacClassic)
            return getMacMagicFolderPath();
        if(Platform.isWindows)
            return getWin32MagicFolderPath();
        else
            return getSolarisMagicFolderPath();
    }

    public String getMagicFolderPath()
    {
        // The current platform's path is filled in only when the inherited value is still null and
        // the code is not running in the designer. Example: on Windows with no Win32 path set and
        // product name Foo, setMagicFolderPath(Foo) fills all four slots and the base value, which
        // is then returned.
        if(super.getMagicFolderPath() == null && !Beans.isDesignTime())
            if(Platform.isMacOSX)
                setMagicFolderPath(getMacXMagicFolderPath());
            else
            if(Platform.isMacClassic)
                setMagicFolderPath(getMacMagicFolderPath());
            else
            if(Platform.isWindows)
                setMagicFolderPath(getWin32MagicFolderPath());
            else
                setMagicFolderPath(getSolarisMagicFolderPath());
        return super.getMagicFolderPath();
    }

    public void setMagicFolderPath(String folderPath)
    {
        // A null path is ignored; otherwise the same path goes to all four platform slots and to
        // the base class.
        if(folderPath != null)
        {
            setSolarisMagicFolderPath(folderPath);
            setMacMagicFolderPath(folderPath);
            setMacXMagicFolderPath(folderPath);
            setWin32MagicFolderPath(folderPath);
            super.setMagicFolderPath(folderPath);
        }
    }

    // In the designer, resets the per-platform settings to their defaults.
    public void resolvePath()
    {
        if(Beans.isDesignTime())
        {
            solarisMagicFolder = get(159);
            macMagicFolder = get(159);
            macXMagicFolder = get(159);
            win32MagicFolder = get(159);
            altVariableName = false;
            // The inherited magicFolderPath and customized flag are reset as well, and the null
            // per-platform paths make each path getter answer with the product name again.
            magicFolderPath = null;
            solarisMagicFolderPath = null;
            macMagicFolderPath = null;
            macXMagicFolderPath = null;
            win32MagicFolderPath = null;
            customized = false;
        }
    }
}
