/*
 * Represents a predefined ("magic") destination folder as an installer piece. At install time it
 * creates the folder's directory if it is missing, registers it for uninstall and sets Unix
 * permissions on it. When the folder is the Dock on macOS, it restarts the Dock after installing.
 * isDestinationUsable gates install, installSelf and evalInstallRules. Two static helpers find or
 * add the GhostDirectory in an installer's visual children that has the same folder id. The static
 * initializer registers the class with BeanInfoRegistry under a label and a platform-specific
 * icon.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.util.magicfolders.CustomizableMF;
import com.zerog.ia.installer.util.magicfolders.InstallDirMF;
import com.zerog.ia.installer.util.magicfolders.MacOSXDockMF;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ia.installer.util.magicfolders.ShortcutsMF;
import com.zerog.ia.installer.util.magicfolders.UserMagicFolder1MF;
import com.zerog.ia.installer.util.magicfolders.UserMagicFolder2MF;
import com.zerog.ia.installer.util.magicfolders.UserMagicFolder3MF;
import com.zerog.ia.installer.util.magicfolders.UserMagicFolder4MF;
import com.zerog.ia.installer.util.magicfolders.UserMagicFolder5MF;

import java.beans.Beans;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import unnamed.BeanInfoRegistry;
import unnamed.DirectoryCreator;
import unnamed.DirectoryUninstallEntry;
import unnamed.FilePermissionUtil;
import unnamed.InstallFile;
import unnamed.ProcessReader;
import unnamed.SystemUtil;

public class GhostDirectory extends FileAction {

	/**
	 * Most methods dereference this without a null check, so it must be set before path,
	 * classpath, install or rule queries. getVisualNameSelf is the only method here that tolerates
	 * null and returns null.
	 */
	private MagicFolder destinationFolder;
	static public Class selfClass;
	static {
		Class class1;
		if ((class1 = selfClass) == null)
			selfClass = class1 = loadClass("com.zerog.ia.installer.GhostDirectory");
		BeanInfoRegistry.register(class1, "Magic Folder", SystemUtil.isMacOSX?"com/zerog/ia/designer/images/folderGhostX.png":"com/zerog/ia/designer/images/folderGhost.png");
	}

	static public String[] getSerializableProperties() {
		return new String[]{
				"destinationFolder",
				"destinationName",
				"overrideUnixPermissions",
				"unixPermissions"};
	}

	/**
	 * The piece has no source file of its own, so the inherited source name, raw source path and
	 * destination name start out null. The node starts expanded.
	 */
	public GhostDirectory() {
		super.destinationName = null;
		super.sourceName = null;
		super.rawSourcePath = null;
		setNodeExpanded(true);
	}

	public String getLogDescription() {
		return "Install Directory:        " + getDestinationPath() + File.separator
				+ getDestinationName();
	}

	public void install()
			throws Exception {
		// When the destination is unusable, nothing runs, not even super.install().
		if (!isDestinationUsable())
			return;
		super.install();
		MagicFolder magicfolder = getDestinationFolder();
		// Permissions are applied here only on Unix and only for the install-directory folder.
		// Non-macOS uses the installer's Unix permission string. macOS uses its macOS string,
		// together with the owner when shouldSetOwner is true. If neither string applies, the
		// branch below runs.
		if (SystemUtil.isUnix && (magicfolder instanceof InstallDirMF)) {
			String s = magicfolder.getPath();
			if (getInstaller() != null && getInstaller().getUnixPermissions() != null
					&& !"".equals(getInstaller().getUnixPermissions()) && !SystemUtil.isMacOSX)
				FilePermissionUtil.getInstance().applyPermissions(s, getInstaller().getUnixPermissions(), false, true);
			
			else if (getInstaller() != null && getInstaller().getMacOSXPermissions() != null
					&& !"".equals(getInstaller().getMacOSXPermissions()) && SystemUtil.isMacOSX)

				if (SystemUtil.shouldSetOwner())
					FilePermissionUtil.getInstance().setAttributes(s, new int[]{0, 1}, new String[]{getInstaller().getMacOSXPermissions(), SystemUtil.getOwner()});
				else
					FilePermissionUtil.getInstance().applyPermissions(s, getInstaller().getMacOSXPermissions(), false, true);
				
			else {
				// This is the fallback when the installer or its permission string is missing or
				// empty: null permissions are passed, and on macOS only the owner may still be
				// set.
				System.err.println("GhostDirectory: Could not get default permissions from installer (1)");
				if (SystemUtil.isMacOSX && SystemUtil.shouldSetOwner())
					FilePermissionUtil.getInstance().setAttributes(s, new int[]{0, 1}, new String[]{null, SystemUtil.getOwner()});
				else
					FilePermissionUtil.getInstance().applyPermissions(s, null, false, true);
			}
		}
		else if (SystemUtil.isMacOSX && ((magicfolder instanceof ShortcutsMF) && (((ShortcutsMF) magicfolder).getMagicFolder() instanceof MacOSXDockMF)
				|| magicfolder instanceof MacOSXDockMF)) {
			// restart the Dock so it picks up the new items
			int i = fillFromSourcePath();
			// -1 means no Dock process was found, so the kill is skipped and only the relaunch
			// below runs.
			if (i != -1)
				SystemUtil.execute("kill -9 " + i, false, true, "", true);
			SystemUtil.execute("/usr/bin/open /System/Library/CoreServices/Dock.app/", false, true, "", true);
		}
	}

	// Returns the process id of the running Dock, read from the ps listing.
	private int fillFromSourcePath()
			throws Exception {
		String s = null;
		String s1 = null;
		try {
			// The process listing is read line by line, and the first line containing "Dock.app"
			// is taken.
			ProcessReader reader = new ProcessReader("ps -xa");
			// skip the header line
			reader.readLine();
			s = reader.readLine();
			for (; s != null; s = reader.readLine())
				if (s.indexOf("Dock.app") != -1) {
					s1 = s;
					break;
				}

		}
		catch (Exception exception) {
			System.err.println("GhostDirectory: Unable to restart the Mac OS X Dock");
			exception.printStackTrace();
			// Any failure while reading the listing is printed with its stack trace and rethrown
			// as a plain Exception that does not carry the cause.
			throw new Exception("GhostDirectory: Unable to restart the Mac OS X Dock");
		}
		// If no line mentions Dock.app, -1 is returned as there is no running Dock to kill.
		if (s1 == null)
			return -1;
		// The first whitespace-separated token is the PID column of the ps output, so a line
		// starting "  312 ..." yields 312. A non-numeric token throws NumberFormatException, which
		// the catch above does not cover.
		StringTokenizer stringtokenizer = new StringTokenizer(s1);
		String s2 = stringtokenizer.nextToken();
		return new Integer(s2).intValue();
	}

	public IAStatus installSelf()
			throws Exception {
		// The status starts with one entry at level 95 and is returned unchanged when the
		// destination is unusable.
		IAStatus iastatus = new IAStatus(this, 95);
		if (!isDestinationUsable()) {
			return iastatus;
		}
		String s = getDestinationPath();
		// A null path becomes "", and surrounding spaces are trimmed before the path is used.
		String s1 = s != null ? s.trim() : "";
		InstallFile directory = new InstallFile(s1);
		iastatus.setDestinationPath(InstallFile.getParentPath(directory));
		iastatus.setDestinationName(directory.getName());
		if (directory.exists()) {
			// An existing directory is neither recreated nor registered for uninstall; only a
			// level-94 entry (labelled NOTE) is recorded.
			iastatus.addError("Directory already existed", 94);
			
		} else {
			DirectoryCreator.create(directory, getInstallComponent(), true, false, false, getShouldUninstall(), false, -1L);
			// Existence is checked again after creation, so a silent failure of DirectoryCreator
			// becomes an exception that names the path.
			if (!directory.exists())
				throw new Exception("Failed to create directory: " + s1);
			// Folders with id 155 get no uninstall entry. All other folders register the trimmed
			// path.
			if (getDestinationFolder().getId() != 155)
				registry.add(new DirectoryUninstallEntry(getInstallComponent(), s1, getShouldUninstall(), false));
			if (SystemUtil.isUnix) {
				MagicFolder magicfolder = getDestinationFolder();
				// On Unix, only user folders get permissions: a CustomizableMF whose isUserFolder
				// is true, or any of the five UserMagicFolder types.
				if (magicfolder instanceof CustomizableMF && ((CustomizableMF) magicfolder).isUserFolder() || magicfolder instanceof UserMagicFolder1MF
						|| magicfolder instanceof UserMagicFolder2MF || magicfolder instanceof UserMagicFolder3MF
						|| magicfolder instanceof UserMagicFolder4MF || magicfolder instanceof UserMagicFolder5MF)

					if (getOverrideUnixPermissions())
						FilePermissionUtil.getInstance().setPermissions(s1, getUnixPermissions());
					else if (getInstaller() != null && getInstaller().getUnixPermissions() != null
							&& !"".equals(getInstaller().getUnixPermissions()) && !SystemUtil.isMacOSX)
						FilePermissionUtil.getInstance().applyPermissions(s1, getInstaller().getUnixPermissions(), false, true);
					else if (getInstaller() != null && getInstaller().getMacOSXPermissions() != null
							&& !"".equals(getInstaller().getMacOSXPermissions()) && SystemUtil.isMacOSX)

						if (SystemUtil.shouldSetOwner())
							FilePermissionUtil.getInstance().setAttributes(s1, new int[]{0, 1}, new String[]{getInstaller().getMacOSXPermissions(), SystemUtil.getOwner()});
						else
							FilePermissionUtil.getInstance().applyPermissions(s1, getInstaller().getMacOSXPermissions(), false, true);
					
					else {
						System.err.println("GhostDirectory: Could not get default permissions from installer (2)");
						if (SystemUtil.isMacOSX && SystemUtil.shouldSetOwner())
							FilePermissionUtil.getInstance().setAttributes(s1, new int[]{0, 1}, new String[]{null, SystemUtil.getOwner()});
						else
							FilePermissionUtil.getInstance().applyPermissions(s1, null, false, true);
					}
			}
		}
		return iastatus;
	}

	/**
	 * The component is resolved in this order: this piece's own component, then the uninstaller's,
	 * then the first visual child's, then the installer's first component. When an uninstaller
	 * exists, the child is not consulted even if the uninstaller yields null.
	 */
	public InstallComponent getInstallComponent() {
		InstallComponent installcomponent = super.getInstallComponent();
		if (installcomponent == null) {
			Uninstaller uninstaller = null;
			if (getInstaller() != null)
				uninstaller = getInstaller().getUninstaller();
			InstallPiece installpiece = uninstaller;
			if (installpiece == null && super.visualChildren != null && super.visualChildren.size() > 0)
				installpiece = (InstallPiece) super.visualChildren.elementAt(0);
			if (installpiece != null)
				installcomponent = installpiece.getInstallComponent();
			if (installcomponent == null && this.getInstaller().getInstallComponents() != null
					&& this.getInstaller().getInstallComponents().hasMoreElements())
				installcomponent = (InstallComponent) this.getInstaller().getInstallComponents().nextElement();
		}
		return installcomponent;
	}

	private boolean isDestinationUsable() {
		boolean flag = true;
		// For a CustomizableMF, the id of the folder it wraps is checked instead of its own.
		int i = getDestinationFolder() instanceof CustomizableMF ? ((CustomizableMF) getDestinationFolder()).getMagicFolder().getId()
				: getDestinationFolder().getId();
		if (i == 993)
			flag = false;
		else if (!hasDestinationPath())
			flag = false;
		else if (!hasChildPieces())
			flag = false;
		return flag;
	}

	/**
	 * Returns true if either the visual children or the install children enumeration has at least
	 * one element.
	 */
	private boolean hasChildPieces() {
		boolean flag = false;
		Enumeration enumeration = getVisualChildren();
		Enumeration enumeration1 = getInstallChildren();
		if (enumeration != null && enumeration.hasMoreElements())
			flag = true;
		if (!flag && enumeration1 != null && enumeration1.hasMoreElements())
			flag = true;
		return flag;
	}

	private boolean hasDestinationPath() {
		boolean flag = false;
		if (getDestinationPath() != null && !getDestinationPath().equals(""))
			flag = true;
		return flag;
	}

	/**
	 * At design time this shows the folder's long name. At run time it shows the last path
	 * component, so "/opt/App" gives "App" and a null path gives "".
	 */
	public String getVisualNameSelf() {
		if (getDestinationFolder() == null)
			return null;
		if (Beans.isDesignTime())
			return getDestinationFolder().getLongVisualName();
		String s = getDestinationFolder().getPath();
		if (s == null)
			s = "";
		return new File(s).getName();
	}

	public boolean isInInvalidState() {
		return false;
	}

	public void setDestinationFolder(MagicFolder magicfolder) {
		destinationFolder = magicfolder;
	}

	public void setDestinationFolder(int i) {
		setDestinationFolder(MagicFolder.get(i));
	}

	public MagicFolder getDestinationFolder() {
		return destinationFolder;
	}

	/**
	 * At design time the path is "", so hasDestinationPath fails and the destination is never
	 * usable then.
	 */
	public String getDestinationPath() {
		if (!Beans.isDesignTime())
			return getDestinationFolder().getPath();
		return "";
	}

	/**
	 * Returns "" normally and null only while the installer is writing a script. It requires a
	 * non-null installer.
	 */
	public String getDestinationName() {
		if (!this.getInstaller().writingScript)
			return "";
		return null;
	}

	public String getClasspath() {
		return getClasspath(true);
	}

	/**
	 * At run time this returns the real path. At design time it returns the variable name when
	 * flag is true, otherwise the short name in angle brackets, e.g. "X" gives "<X>".
	 */
	public String getClasspath(boolean flag) {
		if (!Beans.isDesignTime()) {
			return getDestinationFolder().getPath();
		}
		if (flag)
			return getDestinationFolder().getVariableName();
		return "<" + getDestinationFolder().getShortVisualName() + ">";
	}

	public boolean haveContentsChanged() {
		return super.contentsChanged;
	}

	public boolean evalInstallRules(Hashtable hashtable) {
		if (isDestinationUsable())
			return getDestinationFolder().isSupported();
		return false;
	}

	/**
	 * The default "775" (rwxrwxr-x) is stored in the inherited field, so later reads and
	 * serialization see it.
	 */
	public String getUnixPermissions() {
		if (super.unixPermissions == null) {
			super.unixPermissions = "775";
		}
		return super.unixPermissions;
	}

	/**
	 * This is a linear scan of the installer's visual children. It returns the first
	 * GhostDirectory with an equal folder id, which can be the argument itself, or null if none
	 * match.
	 */
	static public GhostDirectory getCorrespondingGhostDirectory(Installer installer1, GhostDirectory ghostdirectory) {
		Enumeration enumeration = installer1.getVisualChildren();
		int i = ghostdirectory.getDestinationFolder().getId();
		do {
			if (!enumeration.hasMoreElements())
				break;
			InstallPiece installpiece = (InstallPiece) enumeration.nextElement();
			if (installpiece instanceof GhostDirectory) {
				GhostDirectory ghostdirectory1 = (GhostDirectory) installpiece;
				if (ghostdirectory1.getDestinationFolder().getId() == i)
					return ghostdirectory1;
			}
		} while (true);
		return null;
	}

	/**
	 * Always creates and adds a new piece, even if a match already exists. The folder is looked up
	 * again by id through MagicFolder.get.
	 */
	static public GhostDirectory addCorrespondingGhostDirectory(Installer installer1, GhostDirectory ghostdirectory) {
		GhostDirectory ghostdirectory1 = new GhostDirectory();
		installer1.addVisualChild(ghostdirectory1);
		ghostdirectory1.setDestinationFolder(ghostdirectory.getDestinationFolder().getId());
		return ghostdirectory1;
	}

	/**
	 * A missing class becomes NoClassDefFoundError, so a failure in the static initializer
	 * surfaces as an Error.
	 */
	static public Class loadClass(String s) {
		try {
			return Class.forName(s);
		}
		catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
