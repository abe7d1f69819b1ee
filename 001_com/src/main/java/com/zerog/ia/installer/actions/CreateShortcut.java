/*
 * Creates one shortcut for an install target: a Windows .lnk through Win32ShellLink, a classic Mac
 * OS alias through MacAliasMaker, or a symbolic link made with `ln -s` on Unix and Mac OS X; it
 * can instead add a file tile to the Mac OS X Dock plist. The target is either the file installed
 * by another FileAction (targetAction) or an existing path held as a string, depending on
 * useInstalledFile. installSelf checks the target and the destination, then createPlatformShortcut
 * picks a platform method and records problems on the shared status field, so status must be set
 * first. getDestinationPath sets inDock as a side effect, and installSelf, getDestinationName and
 * createUnixLink read that flag. Uninstall goes through removeShortcutFile, which deletes the file
 * or removes the matching Dock entry from the plist.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.IAStatus;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Uninstallable;
import com.zerog.ia.installer.Uninstaller;
import com.zerog.ia.installer.util.BindingWin32;
import com.zerog.ia.installer.util.ZipLayer;
import com.zerog.ia.installer.util.magicfolders.DoNotInstallMF;
import com.zerog.ia.installer.util.magicfolders.MacOSXDockMF;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ia.installer.util.magicfolders.ShortcutsMF;
import com.zerog.util.nativelib.macos.MacAliasMaker;
import com.zerog.util.nativelib.macos.MacFile;
import com.zerog.util.nativelib.win32.Win32ShellLink;

import java.awt.Component;
import java.awt.Image;
import java.beans.Beans;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.ZeroGTargetListener;
import unnamed.ZeroGImages;
import unnamed.ZeroGFile;
import unnamed.ZeroGNames;
import unnamed.ZeroGIds;
import unnamed.ZeroGSystem;
import unnamed.ZeroGResourceProvider;
import unnamed.ZeroGXmlWriter;
import unnamed.ZeroGActionRegistry;
import unnamed.ZeroGXmlParser;
import unnamed.ZeroGXmlException;
import unnamed.ZeroGXmlElement;
import unnamed.ZeroGXmlSearch;
import unnamed.ZeroGTargetEvent;
import unnamed.ZeroGFileRecord;
import unnamed.ZeroGEdition;
import unnamed.ZeroGRuntime;
import unnamed.ZeroGIconWriter;

public class CreateShortcut extends FileAction implements ZeroGTargetListener, Uninstallable, ZeroGResourceProvider
{
    /**
     * The label depends on ZeroGEdition.supports(17), and noTargetMessage and noNameMessage below
     * are built from whichever label was chosen.
     */
    public static final String actionName = !ZeroGEdition.supports(17) ? "Create Alias, Link, Shortcut" : "Create Alias";
    public static final String noTargetMessage = new StringBuffer().append(actionName).append(": <No target selected>").toString();
    public static final String noNameMessage = new StringBuffer().append(actionName).append(": <No name specified>").toString();
    public static boolean busy = false;
    public static Process process = null;
    public static InputStream inputStream = null;
    public static OutputStream outputStream = null;
    /**
     * When true, the target is the destination of targetAction. When false, it is existingFilePath
     * after variable substitution.
     */
    private boolean useInstalledFile = true;
    private String existingFilePath = null;
    /**
     * Holds the id written into a Dock tile by createUnixLink and returned by
     * getResourceArguments. It is transient, so it stays null until a Dock tile is created in the
     * current run.
     */
    private transient String shortcutData = null;
    /**
     * Static and shared by every instance. It is keyed by the target's destination path plus name,
     * and each value is a Vector of resolved large-icon paths already used for that target. Only
     * makeIconFileName reads or writes it.
     */
    private static Hashtable iconPathsByTarget = new Hashtable(10);
    public BindingWin32 shortcutIcon;
    public FileAction targetAction;
    public String args = "";
    public String workingDir = "";
    /**
     * Only getDestinationPath sets this, and it only ever sets it to true, so once an instance is
     * placed in the Dock the flag stays set.
     */
    private boolean inDock = false;
    /**
     * Assigned at the start of installSelf. The create methods call addError on it, so they need
     * installSelf to have run first.
     */
    public IAStatus status;
    /**
     * Cached by the static initializer before the class registers itself.
     */
    public static Class ownClass;
    
    /**
     * Lists the property names persisted for this action. getExternalizedProperties returns a
     * three-name subset of these.
     */
    public static String[] getSerializableProperties() {
        return new String[] { "targetAction", "useInstalledFile", "existingFilePath", "workingDir", "shortcutIcon", "shouldUninstall", "destinationName", "args" };
    }
    
    /**
     * A shortcut has no source file of its own, so both source fields are cleared.
     */
    public CreateShortcut() {
        this.setSourceName(null);
        this.setSourcePath(null);
    }
    
    /**
     * Goes through setTargetAction so the listener registration moves to the copied target along
     * with the reference.
     */
    public void declone(final InstallPiece installPiece) {
        super.declone(installPiece);
        this.setTargetAction(((CreateShortcut)installPiece).getTargetAction());
    }
    
    public Image getMyDesignerTreeIcon() {
        // Starts from the 32x32 run-time or design image, then prefers the design-path large icon,
        // then the small one, when an icon binding exists.
        Image image = (Image)this.fillFromSourcePath();
        final BindingWin32 shortcutIcon = this.getShortcutIcon();
        if (shortcutIcon != null) {
            image = ZeroGImages.load(ZeroGSystem.resolveDesignPath(shortcutIcon.getLargeIconPath(), shortcutIcon.getLargeIconName()));
            if (image == null) {
                image = ZeroGImages.load(ZeroGSystem.resolveDesignPath(shortcutIcon.getSmallIconPath(), shortcutIcon.getSmallIconName()));
            }
        }
        if (image != null) {
            // image observer used only to read the icon's size
            final Component component = new Component() {
            };
            // Any image wider or taller than 22 pixels is scaled to 22x22; for example 32x32
            // becomes 22x22, while a 16x16 icon is returned unchanged.
            if (image.getWidth(component) > 22 || image.getHeight(component) > 22) {
                image = image.getScaledInstance(22, 22, 1);
            }
            return image;
        }
        // With no usable image, the designer falls back to the generic class icon.
        return InstallPiece.getClassIcon(this);
    }
    
    /**
     * Returns the large icon as an Image scaled to 32x32, or null when there is no binding or no
     * large icon name. At run time it resolves against the install path, and at design time
     * against the design path.
     */
    public Object fillFromSourcePath() {
        final BindingWin32 shortcutIcon = this.getShortcutIcon();
        if (shortcutIcon != null && shortcutIcon.getLargeIconName() != null) {
            if (!Beans.isDesignTime()) {
                // In runtime modes 1 and 2 the load is not wrapped in the try below, so a load
                // failure propagates to the caller.
                if (ZeroGRuntime.getMode() == 1 || ZeroGRuntime.getMode() == 2) {
                    return ZeroGImages.loadScaled(ZeroGSystem.resolveInstallPath(shortcutIcon.getLargeIconPath(), shortcutIcon.getLargeIconName()), 32, 32);
                }
                // On platforms other than Windows and Mac OS, no shortcut icon image is produced.
                if (!ZeroGSystem.isWindows && !ZeroGSystem.isMacOS) {
                    return null;
                }
                // Load failures are logged and turned into null, so installSelf continues without
                // an icon.
                try {
                    return ZeroGImages.loadScaled(ZeroGSystem.resolveInstallPath(shortcutIcon.getLargeIconPath(), shortcutIcon.getLargeIconName()), 32, 32);
                }
                catch (Throwable t) {
                    System.err.println(new StringBuffer().append("CreateShortcut: could not create icon: ").append(t).toString());
                    t.printStackTrace();
                    return null;
                }
            }
            return ZeroGImages.loadScaled(ZeroGSystem.resolveDesignPath(shortcutIcon.getLargeIconPath(), shortcutIcon.getLargeIconName()), 32, 32);
        }
        return null;
    }
    
    /**
     * Mirrors fillFromSourcePath for the small icon, scaling to 16x16 instead of 32x32.
     */
    public Object getSmallIconImage() {
        final BindingWin32 shortcutIcon = this.getShortcutIcon();
        if (shortcutIcon != null && shortcutIcon.getSmallIconName() != null) {
            if (!Beans.isDesignTime()) {
                if (ZeroGRuntime.getMode() == 1 || ZeroGRuntime.getMode() == 2) {
                    return ZeroGImages.loadScaled(ZeroGSystem.resolveInstallPath(shortcutIcon.getSmallIconPath(), shortcutIcon.getSmallIconName()), 16, 16);
                }
                if (!ZeroGSystem.isWindows && !ZeroGSystem.isMacOS) {
                    return null;
                }
                try {
                    return ZeroGImages.loadScaled(ZeroGSystem.resolveInstallPath(shortcutIcon.getSmallIconPath(), shortcutIcon.getSmallIconName()), 16, 16);
                }
                catch (Throwable t) {
                    System.err.println(new StringBuffer().append("CreateShortcut: failed to load small icon image: ").append(t).toString());
                    t.printStackTrace();
                    return null;
                }
            }
            return ZeroGImages.loadScaled(ZeroGSystem.resolveDesignPath(shortcutIcon.getSmallIconPath(), shortcutIcon.getSmallIconName()), 16, 16);
        }
        return null;
    }
    
    /**
     * In installed-file mode the name comes from targetAction, with an empty string and a log line
     * when there is no target. Otherwise it is the last path component of the substituted existing
     * path. At run time a missing path or a directory yields an empty name.
     */
    public String getTargetFileName() {
        String name = "";
        if (this.useInstalledFile) {
            if (this.targetAction == null) {
                System.err.println(new StringBuffer().append("CreateShortcut: Shortcut '").append(this).append("' has no target (1).").toString());
            }
            else {
                name = this.targetAction.getDestinationName();
            }
        }
        else {
            // For example an existing path of "/opt/app/run.sh" gives the name "run.sh".
            final File file = new File(variableManager.substitute(this.existingFilePath));
            if (!Beans.isDesignTime() && !file.exists()) {
                name = "";
            }
            else if (!Beans.isDesignTime() && file.isDirectory()) {
                name = "";
            }
            else {
                name = file.getName();
            }
        }
        return name;
    }
    
    /**
     * Pairs with getTargetFileName. An existing directory is returned whole, an existing file
     * gives its parent (for example "/opt/app/run.sh" gives "/opt/app"), and a missing path gives
     * an empty string at design time too. installSelf treats an empty result as having no target.
     */
    public String getTargetDirectory() {
        String absolutePath = "";
        if (this.useInstalledFile) {
            if (this.targetAction == null) {
                System.err.println(new StringBuffer().append("CreateShortcut: Shortcut '").append(this).append("' has no target (2).").toString());
            }
            else {
                absolutePath = this.targetAction.getDestinationPath();
            }
        }
        else {
            final File file = new File(variableManager.substitute(this.existingFilePath));
            if (!file.exists()) {
                absolutePath = "";
            }
            else if (file.isDirectory()) {
                absolutePath = file.getAbsolutePath();
            }
            else {
                absolutePath = file.getParent();
            }
        }
        return absolutePath;
    }
    
    /**
     * Pointing a shortcut at itself is treated as clearing the target. The listener is moved from
     * the old target to the new one so that targetChanged events come only from the current
     * target.
     */
    public void setTargetAction(final FileAction actionToTarget) {
        if (actionToTarget == this) {
            // The recursive call with null detaches the old listener and leaves targetAction null.
            this.setTargetAction(null);
            return;
        }
        if (this.targetAction != null) {
            ((InstallPiece)this.targetAction).removeTargetListener(this);
        }
        this.targetAction = actionToTarget;
        if (this.targetAction != null) {
            this.targetAction.addTargetListener(this);
        }
    }
    
    public FileAction getTargetAction() {
        return this.targetAction;
    }
    
    /**
     * Only events of type 1 are handled; all other types are ignored.
     */
    public void targetChanged(final ZeroGTargetEvent targetEvent) {
        if (targetEvent.type != 1) {
            return;
        }
        if (this.useInstalledFile) {
            // In installed-file mode the shortcut removes itself from the trees. A GhostDirectory
            // parent left with no visual children is removed too, unless its destination folder id
            // is 155.
            final InstallPiece visualParent = this.getVisualParent();
            this.removeFromTrees();
            if (visualParent instanceof GhostDirectory && ((GhostDirectory)visualParent).getDestinationFolder().getId() != 155 && visualParent.getNumberVisualChildren() == 0) {
                visualParent.removeFromTrees();
            }
        }
        else {
            // A shortcut that points at an existing path only drops its link to the action.
            this.setTargetAction(null);
        }
    }
    
    /**
     * Builds the shortcut file name. A Dock entry always reports the plist name. A blank name
     * falls back to the target's default shortcut name without ".exe", but only when the installer
     * exists and is not writing a script. At run time a name that is still blank becomes
     * "Unnamed", and on Windows ".lnk" is appended. For example "App.exe" becomes "App" and then
     * "App.lnk".
     */
    public String getDestinationName() {
        if (this.inDock) {
            return "com.apple.dock.plist";
        }
        String destinationName = super.getDestinationName();
        if ((destinationName == null || destinationName.trim().equals("")) && this.getInstaller() != null && !this.getInstaller().writingScript) {
            final FileAction targetAction = this.getTargetAction();
            if (targetAction != null) {
                destinationName = targetAction.getDefaultShortcutName();
                // getDefaultShortcutName must not return null here, since endsWith is called on it
                // directly.
                if (destinationName.endsWith(".exe")) {
                    destinationName = destinationName.substring(0, destinationName.length() - 4);
                }
            }
        }
        if (!Beans.isDesignTime() && (destinationName == null || destinationName.trim().equals(""))) {
            destinationName = "Unnamed";
        }
        // At design time this check short-circuits, so a null name is returned as is rather than
        // dereferenced.
        if (!Beans.isDesignTime() && ZeroGSystem.isWindows && !destinationName.endsWith(".lnk")) {
            destinationName = new StringBuffer().append(destinationName).append(".lnk").toString();
        }
        return destinationName;
    }
    
    /**
     * A blank name shows the no-target message. When an existing path has been entered but no name
     * is set, it shows the no-name message instead.
     */
    public String getVisualNameSelf() {
        String s = this.getDestinationName();
        if (s == null || s.trim().equals("")) {
            s = CreateShortcut.noTargetMessage;
            if (!this.useInstalledFile && this.existingFilePath != null && !this.existingFilePath.trim().equals("")) {
                s = CreateShortcut.noNameMessage;
            }
        }
        return s;
    }
    
    /**
     * Checks only targetAction, so a shortcut that uses an existing path with no target action
     * also counts as invalid.
     */
    public boolean isInInvalidState() {
        return this.targetAction == null;
    }
    
    /**
     * The prefixes are padded to the same width so that log columns line up. The Mac test runs
     * before the Unix test. Calling getDestinationPath here can set inDock.
     */
    public String getLogDescription() {
        String s = "Create Shortcut:          ";
        if (ZeroGSystem.isMacOS || ZeroGSystem.isMacOSX) {
            s = "Create Alias:             ";
        }
        else if (ZeroGSystem.isUnix) {
            s = "Create Link:              ";
        }
        return new StringBuffer().append(s).append(this.getDestinationPath()).append(File.separator).append(this.getDestinationName()).toString();
    }
    
    public void setShortcutIcon(final BindingWin32 shortcutIcon) {
        this.shortcutIcon = shortcutIcon;
    }
    
    /**
     * An explicitly set icon always wins. Otherwise the icon is copied into a new BindingWin32
     * from a MakeExecutable target's executable icon, so each call builds a fresh object. The
     * result is null while writing a script, without a MakeExecutable target, or at run time on
     * classic Mac OS. getInstaller() must be non-null when no icon is set.
     */
    public BindingWin32 getShortcutIcon() {
        BindingWin32 shortcut = null;
        if (this.shortcutIcon == null) {
            if (this.getInstaller().writingScript) {
                shortcut = null;
            }
            else {
                final FileAction targetAction = this.getTargetAction();
                if (targetAction == null || !(targetAction instanceof MakeExecutable) || (!Beans.isDesignTime() && ZeroGSystem.isMacOS)) {
                    shortcut = null;
                }
                else {
                    final MakeExecutable makeExecutable = (MakeExecutable)targetAction;
                    if (makeExecutable.getExecutableIcon() != null) {
                        final BindingWin32 executableIcon = makeExecutable.getExecutableIcon();
                        shortcut = new BindingWin32(executableIcon.getRawLargeIconPath(), executableIcon.getLargeIconName(), executableIcon.getRawSmallIconPath(), executableIcon.getSmallIconName(), executableIcon.macOSXIconPath, executableIcon.getMacOSXIconName());
                    }
                }
            }
        }
        else {
            shortcut = this.shortcutIcon;
        }
        return shortcut;
    }
    
    /**
     * Only the explicitly set icon is affected, not one derived from the target. A count of zero
     * resets its reference id, and any other value releases it.
     */
    public void adjustReferenceCount(final int n) {
        super.adjustReferenceCount(n);
        if (this.shortcutIcon != null) {
            if (n == 0) {
                this.shortcutIcon.resetReferenceID();
            }
            else {
                this.shortcutIcon.releaseReferenceID();
            }
        }
    }
    
    /**
     * Adds the effective icon, explicit or derived from MakeExecutable, to the archive.
     */
    public void zipTo(final ZipLayer zipLayer, final Hashtable hashtable) {
        if (this.getShortcutIcon() != null) {
            this.getShortcutIcon().zipTo(zipLayer, hashtable);
        }
    }
    
    /**
     * Starts from the plist in magic folder 981. If that path does not begin with folder 994's
     * path, the file is rebuilt as Library/Preferences/com.apple.dock.plist under folder 994. The
     * test is a plain string prefix comparison.
     */
    private File getDockPlistFile() {
        File file = new File(MagicFolder.get(981).getPath(), "com.apple.dock.plist");
        final File file2 = new File(MagicFolder.get(994).getPath());
        if (!file.getPath().startsWith(file2.getPath())) {
            file = new File(file2.getPath(), "Library/Preferences/com.apple.dock.plist");
        }
        return file;
    }
    
    public void setArgs(final String args) {
        this.args = args;
    }
    
    /**
     * Variables are substituted on every call, so the result follows the current variable values.
     */
    public String getArgs() {
        return variableManager.substitute(this.args);
    }
    
    public void setUseInstalledFile(final boolean useInstalledFile) {
        this.useInstalledFile = useInstalledFile;
    }
    
    public boolean getUseInstalledFile() {
        return this.useInstalledFile;
    }
    
    public void setExistingFilePath(final String existingFilePath) {
        this.existingFilePath = existingFilePath;
    }
    
    public String getExistingFilePath() {
        return this.existingFilePath;
    }
    
    public void setWorkingDir(final String workingDir) {
        this.workingDir = workingDir;
    }
    
    /**
     * At run time an empty substituted working directory falls back to getTargetDirectory. At
     * design time the raw, unsubstituted value is returned.
     */
    public String getWorkingDir() {
        if (!Beans.isDesignTime()) {
            String s = variableManager.substitute(this.workingDir);
            if (s.length() == 0) {
                s = this.getTargetDirectory();
            }
            return s;
        }
        return this.workingDir;
    }
    
    /**
     * Returns the normalized destination directory and decides whether the shortcut goes to the
     * Dock. A ShortcutsMF is unwrapped first. Its inner folder counts as the Dock if it is a
     * MacOSXDockMF, or on Mac OS X when the path starts with the substituted $MACX_DOCK$.
     */
    public String getDestinationPath() {
        MagicFolder magicFolder = this.getDestinationFolder();
        String s = super.getDestinationPath();
        if (magicFolder instanceof ShortcutsMF) {
            magicFolder = ((ShortcutsMF)magicFolder).getMagicFolder();
            if (magicFolder instanceof MacOSXDockMF || (ZeroGSystem.isMacOSX && s.startsWith(variableManager.substitute("$MACX_DOCK$")))) {
                this.inDock = true;
            }
        }
        else if (magicFolder instanceof MacOSXDockMF) {
            if (ZeroGSystem.isMacOSX) {
                this.inDock = true;
            }
            else {
                // Off Mac OS X a Dock folder is swapped for folder 993. This swap only feeds the
                // DoNotInstallMF test below, and s keeps the superclass path.
                magicFolder = MagicFolder.get(993);
            }
        }
        // A do-not-install folder yields an empty path, which installSelf rejects as having no
        // destination.
        if (magicFolder instanceof DoNotInstallMF) {
            s = "";
        }
        return ZeroGSystem.normalizeDirectory(s);
    }
    
    public IAStatus installSelf() throws IOException {
        // The status is created before any platform call because the create methods append errors
        // to it.
        this.status = new IAStatus(this, 95);
        // inDock here reflects whatever earlier getDestinationPath calls have set.
        if (ZeroGSystem.isMacOSX && this.inDock) {
            this.status.setDestinationPath("In the Dock");
            this.status.setDestinationName("");
        }
        // A target that resolves to no directory ends the action with a status of code 98 instead
        // of failing the install.
        if (this.getTargetDirectory() == null || this.getTargetDirectory().trim().equals("")) {
            System.err.println(new StringBuffer().append("CreateShortcut: Shortcut '").append(this).append("' has no target (3).").toString());
            return new IAStatus(this, "Shortcut has no target: ignoring", 98);
        }
        String destinationPath = this.getDestinationPath();
        // A null destination is tolerated only for a Dock entry on Mac OS X. Every other case
        // returns code 97 at once.
        if (destinationPath != null) {
            destinationPath = ZeroGSystem.normalizePath(destinationPath.trim());
        }
        else if (!ZeroGSystem.isMacOSX || !this.inDock) {
            return new IAStatus(this, "Path did not exist", 97);
        }
        // An empty path or a bare separator would put the shortcut at the root or nowhere, so such
        // a path is rejected outside the Dock.
        if ((!ZeroGSystem.isMacOSX || !this.inDock) && (destinationPath.equals("") || destinationPath.equals(FileAction.sep))) {
            System.err.println(new StringBuffer().append("CreateShortcut: Shortcut '").append(this).append("' has no destination path: ignoring").toString());
            return new IAStatus(this, "Shortcut has no destination path: ignoring", 97);
        }
        String destinationName = null;
        // The returned name can differ from the requested one, for example with " Alias", a "run"
        // prefix or ".pif", so it is stored back as the destination name.
        try {
            destinationName = this.createPlatformShortcut(destinationPath, this.getDestinationName(), this.getTargetDirectory(), this.getTargetFileName(), this.fillFromSourcePath(), this.getWorkingDir(), this.getArgs(), this.installer);
            this.setDestinationName(destinationName);
        }
        catch (Exception ex) {
            // Any exception defers the action through the installer, and this attempt is then
            // reported as an error below.
            System.err.println(new StringBuffer().append("CreateShortcut: Error while trying to create shortcut; defering...").append(ex).toString());
            ex.printStackTrace();
            this.getInstaller().defer(this);
        }
        // Dock entries always come back with a null name, so null counts as a failure only outside
        // the Dock.
        if (destinationName == null && !this.inDock) {
            return new IAStatus(this, "Error while trying to create shortcut", 97);
        }
        // Registration records this action for uninstall, where removeShortcutFile is used.
        registry.register(this);
        return this.status;
    }
    
    public int getUninstallSequenceNum() {
        return 4500;
    }
    
    /**
     * Paths are used exactly as recorded.
     */
    public String getUninstallFilePath(final String s) {
        return s;
    }
    
    /**
     * The display name is the last path component, or an empty string for a null path.
     */
    public String getUninstallDisplayName(final String s) {
        final String uninstallFilePath = this.getUninstallFilePath(s);
        if (uninstallFilePath != null) {
            return new File(uninstallFilePath).getName();
        }
        return "";
    }
    
    /**
     * Returns the entries that could not be removed, so an empty array means success. A string
     * naming the Dock plist on Mac OS X is treated as a Dock entry. Its id is the text before the
     * first space and must parse as a number. If there is no space, the parse fails, or any step
     * fails, the placeholder "Shortcut in the Dock" is returned.
     */
    public String[] removeShortcutFile(final String s) {
        if (ZeroGSystem.isMacOSX && s.indexOf("com.apple.dock.plist") != -1) {
            try {
                final File dockPlistFile = this.getDockPlistFile();
                // 32 is the space character, so for an entry such as "abc123 com.apple.dock.plist"
                // the id is "abc123".
                final int index = s.indexOf(32);
                if (index != -1) {
                    final String entryId = s.substring(0, index).trim();
                    // the Dock entry id is hexadecimal
                    Long.parseLong(entryId, 16);
                    try {
                        final ZeroGXmlParser parser = new ZeroGXmlParser(dockPlistFile);
                        final ZeroGXmlElement root = parser.parse();
                        final ZeroGXmlElement element = ZeroGXmlSearch.findByText(root, entryId);
                        if (element == null) {
                            System.err.println("CreateShortcut: no element");
                            return new String[] { "Shortcut in the Dock" };
                        }
                        // The id string sits directly inside the tile dict written by
                        // createUnixLink, so removing its parent removes the whole tile before the
                        // plist is rewritten.
                        element.parent.remove();
                        final FileOutputStream out = new FileOutputStream(dockPlistFile);
                        ZeroGXmlWriter.write(root, out);
                        out.flush();
                        out.close();
                        // Flags the Dock as changed so the uninstaller can act on it after all
                        // removals.
                        Uninstaller.setDockChanged(true);
                        return new String[0];
                    }
                    catch (ZeroGXmlException xmlException) {
                        System.err.println(new StringBuffer().append("CreateShortcut: ").append(xmlException.getMessage()).toString());
                        return new String[] { "Shortcut in the Dock" };
                    }
                    catch (IOException ex) {
                        System.err.println(new StringBuffer().append("CreateShortcut: ").append(ex.getMessage()).toString());
                        return new String[] { "Shortcut in the Dock" };
                    }
                }
            }
            catch (NumberFormatException ex2) {
                System.err.println(new StringBuffer().append("NO PARSE: ").append(ex2).toString());
            }
            return new String[] { "Shortcut in the Dock" };
        }
        if (ZeroGSystem.isUnix) {
            // On Unix the removal result comes from the exec call, and a failed rm reports the
            // path back as not removed.
            if (!ZeroGSystem.exec(new String[] { "rm", "-f", s }, true, "removing shortcut", true, false)) {
                return new String[] { s };
            }
            return new String[0];
        }
        else {
            // Elsewhere a missing file counts as already removed. Classic Mac OS deletes through
            // MacFile, and other platforms use File.delete.
            if (new File(s).exists()) {
                if (ZeroGSystem.isMacOS) {
                    try {
                        new MacFile(s).delete();
                    }
                    catch (IOException ex3) {
                        return new String[] { s };
                    }
                    return new String[0];
                }
                if (!new File(s).delete()) {
                    return new String[] { s };
                }
                return new String[0];
            }
            else {
                return new String[0];
            }
        }
    }
    
    public boolean getUninstallReverse() {
        return false;
    }
    
    /**
     * Returns the name actually created, or null in a dry run or when no platform branch applies.
     * The shortcut and target paths are joined with the platform separator. For example
     * "/home/u/Desktop", "Editor" and "/opt/app", "edit" give "/home/u/Desktop/Editor" pointing at
     * "/opt/app/edit".
     */
    public String createPlatformShortcut(final String destinationPath, final String shortcutName, final String targetDir, final String targetName, final Object icon, final String workingDir, final String args, final Installer installer) throws IOException, FileNotFoundException {
        if (ZeroGSystem.isDryRun()) {
            return null;
        }
        final String property = System.getProperty("file.separator");
        final String shortcutPath = ZeroGSystem.normalizePath(new StringBuffer().append(destinationPath).append(property).append(shortcutName).toString());
        final String targetPath = ZeroGSystem.normalizePath(new StringBuffer().append(targetDir).append(property).append(targetName).toString());
        // Records whether something already occupied the shortcut name before creation. The Mac OS
        // X directory check below uses this.
        final boolean exists = new File(new StringBuffer().append(ZeroGSystem.normalizeDirectory(destinationPath)).append(property).append(shortcutName).toString()).exists();
        String createdName = null;
        // Classic Mac OS is tested before Mac OS X, and Mac OS X before generic Unix; Mac OS X
        // shares the Unix symlink code.
        if (ZeroGSystem.isWindows && !ZeroGSystem.isDryRun()) {
            createdName = this.createWin32Shortcut(destinationPath, shortcutName, targetDir, targetName, icon, workingDir, args, shortcutPath, targetPath, installer);
        }
        else if (ZeroGSystem.isMacOS && !ZeroGSystem.isDryRun()) {
            createdName = this.createMacAlias(destinationPath, shortcutName, targetDir, targetName, icon, workingDir, args, shortcutPath, targetPath, installer);
        }
        else if (ZeroGSystem.isMacOSX && !ZeroGSystem.isDryRun()) {
            createdName = this.createUnixLink(destinationPath, shortcutName, targetDir, targetName, icon, workingDir, args, shortcutPath, targetPath, installer);
        }
        else if (ZeroGSystem.isUnix) {
            createdName = this.createUnixLink(destinationPath, shortcutName, targetDir, targetName, icon, workingDir, args, shortcutPath, targetPath, installer);
        }
        final File file = new File(new StringBuffer().append(destinationPath).append(property).append(createdName).toString());
        // Outside the Dock the created name must exist as a non-directory; otherwise an error is
        // added to status and the name is still returned.
        if ((!ZeroGSystem.isMacOSX || !this.inDock) && (!file.exists() || file.isDirectory())) {
            if (file.exists() && !file.canWrite()) {
                this.status.addError("Unable to Create Shortcut (Permission Denied)", 97);
            }
            else if (file.isDirectory()) {
                final File file2 = new File(ZeroGFile.resolvePath(file));
                // Off Mac OS X a directory in place of the shortcut is always an error. On Mac OS
                // X it is an error only if the name existed beforehand and the path resolves to
                // somewhere else.
                if (!ZeroGSystem.isMacOSX || ZeroGSystem.isMacOSX && exists && !file2.toString().equalsIgnoreCase(file.toString())) {
                    this.status.addError("Unable to replace directory with desired shortcut", 97);
                }
            }
            else {
                this.status.addError("Unable to Create Shortcut", 97);
            }
        }
        return createdName;
    }
    
    /**
     * Creates the destination directory if needed, then a shell link with working directory, show
     * command 5 and optional arguments. When an icon image is given, it is written as an .ico file
     * beside the target and set on the link. Icon failures become status errors while the link is
     * still created.
     */
    public String createWin32Shortcut(final String destinationPath, final String shortcutName, final String targetDir, final String targetName, final Object icon, final String workingDir, final String args, final String shortcutPath, final String targetPath, final Installer installer) throws IOException, FileNotFoundException {
        if (ZeroGSystem.isDryRun()) {
            return shortcutName;
        }
        final ZeroGFile shortcutFile = new ZeroGFile(shortcutPath);
        final File file = new File(destinationPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        final Win32ShellLink win32ShellLink = new Win32ShellLink(targetPath, shortcutFile.getPath());
        win32ShellLink.setWorkingDirectory(workingDir);
        win32ShellLink.setShowCommand(5);
        if (args != null) {
            win32ShellLink.setArguments(args);
        }
        if (icon != null) {
            try {
                final ZeroGFile iconFile = new ZeroGFile(targetDir, this.makeIconFileName(targetName));
                // The icon file is registered for uninstall before it is written, so it is tracked
                // even if writing fails.
                registry.register(new ZeroGFileRecord(this.getInstallComponent(), iconFile.getAbsolutePath(), true));
                final FileOutputStream fileOutputStream = new FileOutputStream(iconFile.getPath());
                try {
                    ZeroGIconWriter.writeIcon(fileOutputStream, ((Image)icon).getScaledInstance(32, 32, 1));
                    win32ShellLink.setIcon(iconFile.getPath(), 0);
                }
                catch (Exception ex) {
                    this.status.addError("Error Generating Win32 Shortcut Icon", 97);
                    ex.printStackTrace();
                }
                finally {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            }
            catch (IOException ex2) {
                this.status.addError("Error Generating Win32 Shortcut Icon", 97);
                ex2.printStackTrace();
            }
        }
        else {
            // With no icon image, the link gets an empty icon path at index 0.
            win32ShellLink.setIcon("", 0);
        }
        win32ShellLink.create();
        String result;
        // On Windows 95 and 98 a batch shortcut is reported under its .pif name. For example
        // "Run.bat.lnk" drops its last three characters and gains "pif", giving "Run.bat.pif".
        if ((ZeroGSystem.isWin98 || ZeroGSystem.isWin95) && shortcutName != null && shortcutName.endsWith(".bat.lnk")) {
            result = new StringBuffer().append(shortcutName.substring(0, shortcutName.length() - 3)).append("pif").toString();
        }
        else {
            result = shortcutName;
        }
        return result;
    }
    
    // Each distinct icon used for the same target gets its own numbered .ico file name.
    private String makeIconFileName(final String targetName) {
        // found stays 0 only when a new icon path is appended to an existing list for this target,
        // and only that case produces a numbered name.
        int found = 0;
        // Without a target action, all such shortcuts share the "unknownTarget" key.
        String targetKey = "unknownTarget";
        if (this.targetAction != null) {
            targetKey = new StringBuffer().append(this.targetAction.getDestinationPath()).append(this.targetAction.getDestinationName()).toString();
        }
        // This needs getShortcutIcon to be non-null, which holds when an icon image reached
        // createWin32Shortcut.
        final String iconPath = ZeroGSystem.resolveInstallPath(this.getShortcutIcon().getLargeIconPath(), this.getShortcutIcon().getLargeIconName());
        if (CreateShortcut.iconPathsByTarget.containsKey(targetKey)) {
            final Vector vector = (Vector)CreateShortcut.iconPathsByTarget.get(targetKey);
            for (int i = 0; i < vector.size(); ++i) {
                // A path already in the list yields the unnumbered name.
                if (((String)vector.elementAt(i)).equals(iconPath)) {
                    found = 1;
                    break;
                }
            }
            if (found == 0) {
                vector.addElement(iconPath);
                CreateShortcut.iconPathsByTarget.put(targetKey, vector);
            }
        }
        else {
            final Vector<String> vector2 = new Vector<String>(5);
            vector2.addElement(iconPath);
            CreateShortcut.iconPathsByTarget.put(targetKey, vector2);
            found = 1;
        }
        // Only an extension after the first character is stripped, so ".profile" becomes
        // ".profile.ico" while "tool.exe" becomes "tool.ico".
        final int lastIndex = targetName.lastIndexOf(".");
        String baseName;
        String iconFileName;
        if (lastIndex > 0) {
            baseName = targetName.substring(0, lastIndex);
            iconFileName = new StringBuffer().append(baseName).append(".ico").toString();
        }
        else {
            baseName = targetName;
            iconFileName = new StringBuffer().append(targetName).append(".ico").toString();
        }
        // The suffix is the list size minus one. The second distinct icon for "tool.exe" gives
        // "tool$1.ico", and the third gives "tool$2.ico".
        if (found == 0) {
            iconFileName = new StringBuffer().append(baseName).append("$").append(((Vector)CreateShortcut.iconPathsByTarget.get(targetKey)).size() - 1).append(".ico").toString();
        }
        return iconFileName;
    }
    
    /**
     * Makes a Mac OS alias at shortcutPath and returns the name used. If a directory already holds
     * that name, the name is cut to 25 characters and gets " Alias". For example a 30-character
     * name becomes its first 25 characters plus " Alias". The renamed path is not checked again.
     * Alias and icon failures are recorded on status rather than thrown.
     */
    public String createMacAlias(final String destinationPath, String shortcutName, final String targetDir, final String targetName, final Object icon, final String workingDir, final String args, final String shortcutPath, final String targetPath, final Installer installer) throws IOException, FileNotFoundException {
        ZeroGFile aliasFile = new ZeroGFile(shortcutPath);
        final File file = new File(destinationPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (aliasFile.exists() && aliasFile.isDirectory()) {
            if (shortcutName.length() > 25) {
                shortcutName = shortcutName.substring(0, 25);
            }
            shortcutName = new StringBuffer().append(shortcutName).append(" Alias").toString();
            final String aliasPath = ZeroGSystem.normalizePath(new StringBuffer().append(destinationPath).append(CreateShortcut.sep).append(shortcutName).toString());
            aliasFile = new ZeroGFile(aliasPath);
            this.status.addError("Alias had same name as an existing directory.  Appending 'Alias' to the alias's name", 98);
        }
        try {
            MacAliasMaker.create(new File(targetPath), aliasFile);
        }
        catch (IOException ex) {
            this.status.addError("Error Generating Mac OS Alias", 97);
            System.err.println("CreateShortcut: Mac Alias failed to be installed.");
            ex.printStackTrace();
        }
        if (icon != null) {
            try {
                // The icon is applied to aliasFile, the renamed path when a rename happened.
                new MacFile(aliasFile).setIcon(ZeroGImages.getPixels((Image)icon));
            }
            catch (Exception ex2) {
                this.status.addError("Error Generating Mac OS Alias Icon", 97);
                ex2.printStackTrace();
            }
        }
        return shortcutName;
    }
    
    /**
     * For a Dock entry it appends a tile dict to the plist and always returns null, since the
     * plist keeps its own name. Otherwise it replaces any file at shortcutPath with a symbolic
     * link to targetPath and returns the link name, possibly prefixed or suffixed.
     */
    public String createUnixLink(final String destinationPath, String shortcutName, final String targetDir, final String targetName, final Object icon, final String workingDir, final String args, final String shortcutPath, final String targetPath, final Installer installer) throws IOException, FileNotFoundException {
        if (this.inDock) {
            // add a file tile to the Dock's persistent-apps list
            final File dockPlistFile = this.getDockPlistFile();
            // The tile URL is the target path with a trailing separator added.
            String path = new File(this.getTargetDirectory(), this.getTargetFileName()).getPath();
            if (!path.endsWith(File.separator)) {
                path = new StringBuffer().append(path).append(File.separator).toString();
            }
            // A new id is stored in shortcutData and in the tile, so removeShortcutFile can later
            // find the tile by this text.
            this.shortcutData = ZeroGIds.newId();
            try {
                final ZeroGXmlParser parser = new ZeroGXmlParser(dockPlistFile);
                final ZeroGXmlElement root = parser.parse();
                final ZeroGXmlElement appsKey = ZeroGXmlSearch.findByText(root, "persistent-apps");
                // The tile is added to the element that follows the persistent-apps key, and the
                // plist is rewritten from the modified tree.
                final ZeroGXmlElement tile = appsKey.nextSiblingOf(appsKey).addChild(new ZeroGXmlElement("dict"));
                tile.addElement("key", "shortcut-data");
                tile.addElement("string", this.shortcutData);
                tile.addElement("key", "tile-data");
                final ZeroGXmlElement tileData = tile.addChild(new ZeroGXmlElement("dict"));
                tileData.addElement("key", "file-data");
                final ZeroGXmlElement fileData = tileData.addChild(new ZeroGXmlElement("dict"));
                fileData.addElement("key", "_CFURLString");
                fileData.addElement("string", path);
                fileData.addElement("key", "_CFURLStringType");
                fileData.addElement("integer", "0");
                tileData.addElement("key", "file-label");
                tileData.addElement("string", this.getDestinationLabel());
                tile.addElement("key", "tile-type");
                tile.addElement("string", "file-tile");
                final FileOutputStream out = new FileOutputStream(dockPlistFile);
                ZeroGXmlWriter.write(root, out);
                out.flush();
                out.close();
                return null;
            }
            catch (ZeroGXmlException xmlException) {
                System.err.println(new StringBuffer().append("CreateShortcut: ").append(xmlException.getMessage()).toString());
                return null;
            }
            catch (IOException ex) {
                System.err.println(new StringBuffer().append("CreateShortcut: ").append(ex.getMessage()).toString());
                return null;
            }
        }
        final File file = new File(destinationPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        String linkPath = ZeroGSystem.normalizeDirectory(destinationPath);
        // Off Mac OS X the name is converted by ZeroGNames.toFileName. The rm and existence check
        // below still use shortcutPath, which the caller built from the unconverted name.
        if (!ZeroGSystem.isMacOSX) {
            shortcutName = ZeroGNames.toFileName(shortcutName, false, false);
        }
        ZeroGSystem.exec(new String[] { "rm", "-f", shortcutPath }, true, "Removing link", true, false);
        // If rm could not clear the name, the link is renamed instead. For example "Editor"
        // becomes "runEditor" on Unix and "Editor Alias" on Mac OS X.
        if (((File)new ZeroGFile(shortcutPath)).exists()) {
            if (!ZeroGSystem.isMacOSX) {
                shortcutName = new StringBuffer().append("run").append(shortcutName).toString();
                this.status.addError("Link had same name as an existing file.  Prepending 'run' to the link's name", 98);
            }
            else {
                shortcutName = new StringBuffer().append(shortcutName).append(" Alias").toString();
                this.status.addError("Alias had same name as an existing file.  Appending 'Alias' to the alias's name", 98);
            }
        }
        linkPath = ZeroGSystem.normalizePath(new StringBuffer().append(linkPath).append(CreateShortcut.sep).append(shortcutName).toString());
        // The exec result is not checked here; createPlatformShortcut later checks whether the
        // link exists.
        ZeroGSystem.exec(new String[] { "ln", "-s", targetPath, linkPath }, true, "Linking: ", true, false);
        return shortcutName;
    }
    
    /**
     * Display in the designer is gated on Action.displayGate for the edition.
     */
    public static boolean canBeDisplayed() {
        return ZeroGEdition.supports(Action.displayGate);
    }
    
    /**
     * Uses the same edition gate as canBeDisplayed.
     */
    public boolean hasInstallPermissions() {
        return ZeroGEdition.supports(Action.displayGate);
    }
    
    /**
     * The action cannot be used as a pre-install action.
     */
    public static boolean canBePreAction() {
        return false;
    }
    
    /**
     * The action cannot be used as a post-install action either.
     */
    public static boolean canBePostAction() {
        return false;
    }
    
    /**
     * Names the three string properties returned for externalization. All three also appear in
     * getSerializableProperties.
     */
    public String[] getExternalizedProperties() {
        return new String[] { "destinationName", "args", "workingDir" };
    }
    
    /**
     * The value is ignored, so no description is stored for this action.
     */
    public void setDescription(final String s) {
    }
    
    /**
     * With a target action, its file must already exist at the target's destination. The &&
     * short-circuits, so the inherited rules are not evaluated when it is missing.
     */
    public boolean evalInstallRules(final Hashtable hashtable) {
        if (this.getTargetAction() != null) {
            return new ZeroGFile(this.getTargetAction().getDestinationPath(), this.getTargetAction().getDestinationName()).exists() && super.evalInstallRules(hashtable);
        }
        return super.evalInstallRules(hashtable);
    }
    
    /**
     * Unlike setTargetAction(null), this leaves targetAction set and only stops listening to it.
     */
    public void detachTargetListener() {
        if (this.targetAction != null) {
            ((InstallPiece)this.targetAction).removeTargetListener(this);
        }
    }
    
    /**
     * Identifies this provider's resources as shortcuts.
     */
    public String getResourceType() {
        return "shortcut";
    }
    
    /**
     * Returns the Dock tile id, which is null unless a Dock tile was created in this run.
     */
    public String getResourceArguments() {
        return this.shortcutData;
    }
    
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so that it can be used
     * from the static initializer.
     */
    public static Class classForName(final String name) {
        Class<?> forName;
        try {
            forName = Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
        return forName;
    }
    
    static {
        // Registers the class once with the action registry, along with the action label and its
        // designer image path.
        Class forName;
        if ((forName = CreateShortcut.ownClass) == null) {
            forName = (CreateShortcut.ownClass = classForName("com.zerog.ia.installer.actions.CreateShortcut"));
        }
        ZeroGActionRegistry.register(forName, CreateShortcut.actionName, "com/zerog/ia/designer/images/actions/CreateShortcut.png");
    }
}
