/*
 * Models one file-system entry in an installer's tree: where its source comes from, its
 * destination name, and platform attributes such as Windows flags, Unix permissions and overwrite
 * mode. Destination paths, classpath strings and the destination folder are worked out by walking
 * up the chain of visual parents through InstallDirectory and GhostDirectory nodes. The static
 * fillDir, addDirAt and addFileAt methods fill a tree recursively. At design time they read the
 * disk through DirectoryLister, and at install time they read zip entries listed through getZip().
 * Each change to the visual children calls contentsHaveChanged, which sets a transient flag up the
 * ancestor chain and marks the installer dirty for saving and building. Designer-only work, such
 * as asking whether a build is running or zipping, is reached by reflection, and a failed lookup
 * is caught.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallFile;
import com.zerog.ia.installer.actions.InstallZipfile;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.installer.util.ZipLayer;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

import unnamed.ComponentRegistry;
import unnamed.DesignerException;
import unnamed.DirectoryLister;
import unnamed.ContentsProvider;
import unnamed.ErrorReporter;
import unnamed.FileTimes;
import unnamed.InstallComponent;
import unnamed.InstallerFile;
import unnamed.PathUtil;
import unnamed.RestoreEvent;
import unnamed.TargetListener;

/**
 * This is a generic file action that is extended by InstallFile and
 * InstallDirectory. It contains source attributes as well as
 * destination attributes.
 */
public
class FileAction extends Action implements Observer, ContentsProvider {

    static {
        // Registers this class with ComponentRegistry under the display label "File Action", using
        // the cached Class object, which is filled in on first use.
        ComponentRegistry.register(
            FileAction.fileActionClass == null ? (FileAction.fileActionClass = FileAction.classForName("com.zerog.ia.installer.FileAction")) : FileAction.fileActionClass,
            "File Action",
            null
        );
    }

	/**
	 * Stays null when the designer utility class or its method cannot be found, and isBuildingNow
	 * then always answers false.
	 */
	public static Method buildingNowMethod = null;
	static {
		try {
			// Cache DesignerUtil.getBuildingNow via reflection
			buildingNowMethod = Class.forName("com.zerog.ia.designer.util.DesignerUtil")
					.getMethod("getBuildingNow", FileAction.installerClass == null ? (FileAction.installerClass = FileAction.classForName("com.zerog.ia.installer.Installer")) : FileAction.installerClass);
		} catch (Throwable e) {
			// A failed lookup is reported only at design time and is silent otherwise.
			if (Beans.isDesignTime()) {
				e.printStackTrace();
			}
		}
	}//static

	/**
	 * Bean property names written when this action is serialized; each one matches a getter and
	 * setter pair on this class, such as fileOverwriteMode and getFileOverwriteMode or
	 * setFileOverwriteMode.
	 */
	public static
	String[] getSerializableProperties () {
		return new String[]{"unixPermissions",
							"sourceName",
							"overrideUnixPermissions",
							"sourcePath",
							"shouldUninstall",
							"destinationName",
							"macBinary",
							"fileOverwriteMode"
			};
	}

    //------------------------------------------
    // Constructors
    //------------------------------------------

    public
    FileAction() {
		// At design time, default the macBinary from the designer preference.
		if (Beans.isDesignTime() && (PathUtil.macDesigner || PathUtil.macRuntime)) {
			// The preference defaults to true when it is not set.
			macBinary = Preferences.getInstance().getBoolean("designer.addfiles.macbinary.default", true);
		}
    };//FileAction

    public boolean isHandledInSubClass() {
		return handledInSubClass;
	}

	public void setHandledInSubClass(boolean b) {
		handledInSubClass = b;
	}

	/**
	 * Calls the cached static method with this action's installer; any exception from the call is
	 * printed and the answer falls back to false.
	 */
	public boolean isBuildingNow() {
		boolean boogar = false;
		// Only ask the designer if the cached method was found
		if (FileAction.buildingNowMethod != null) {
			try {
				boogar = ((Boolean) FileAction.buildingNowMethod.invoke(null, getInstaller()))
						.booleanValue();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}//if we have method reply object
		return boogar;
	}

    ///////////////////////////////////////////////////////////
    //
    // File overwrite mode
    //

    public void setFileOverwriteMode(int mode) {

        // The accepted range 0 to 5 is exactly the set of overwrite constants, from
        // DEFAULT_OVERWRITE_MODE to OVERWRITE_SAME_FILES; any other value is rejected.
        if(!(mode >= 0 && mode <= 5)) {
            throw new IllegalArgumentException("unknown file overwrite mode");
        }

        overwriteMode = mode;
    }

    public int getFileOverwriteMode() {

        return overwriteMode;
    }

    ///////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////
    //
    // File modification timestamp behavior
    //

    public void setModified(long dontChangeText) {

        ;
    }

    /**
     * Sets the modification time of the destination file described by
     * this FileAction, unless the installer's timestamp behavior is zero.
     */
    public void
    setFileModificationTimestamp(long timestamp) {

        File file = null;

        // A timestamp behavior of 0 turns timestamping off, so the file is not touched; any other
        // value stamps the file found from destination path plus destination name.
        if(getInstaller().getFileModificationTimestampBehavior() != 0) {
            file = new File(getDestinationPath(), getDestinationName());
            FileTimes.setModifiedTime(file, timestamp);
        }
    }

    public void
    setFileModificationTimestamp(File f, long timestamp) {

        // Same gate as the other overloads, applied to a File the caller has already built.
        if(getInstaller().getFileModificationTimestampBehavior() != 0) {
            FileTimes.setModifiedTime(f, timestamp);
        }
    }

    public void
    setFileModificationTimestamp(String path, long timestamp) {

        File f = null;

        if(getInstaller().getFileModificationTimestampBehavior() != 0) {
            f = new File(path);
            FileTimes.setModifiedTime(f, timestamp);
        }
    }

    public void setSourceAbsolute(boolean b) {

        System.err.println("DEPRECATED, shouldn't be called");
        Thread.dumpStack();
    }

    public void setSourcePath(String path) {

        // Stores the path in the resolver's access-path form; getSourcePath turns it back with
        // restorePath, so callers get the resolved form while the raw form is kept for
        // persistence.
        rawSourcePath = InstallPiece.pathResolver.createPathBasedOnAccessPath(path);
    }

    public String getDefaultShortcutName () {
        return getVisualName();
    }

    public void setMacBinary(boolean b) {

        // At design time, also set for all visual children.
        if(Beans.isDesignTime()) {
            // Each visual child is cast to FileAction, so at design time every child must be a
            // FileAction; the flag spreads down the whole subtree by recursion.
            Enumeration children = getVisualChildren();
            if (children != null) {
                while (children.hasMoreElements()) {
                    FileAction child = (FileAction)children.nextElement();
                    child.setMacBinary(b);
                }
            }
        }                
        
        this.macBinary = b;
    }

    public boolean getMacBinary() {
        return macBinary;
    }

    public
    String getRawSourcePath() {

        return rawSourcePath;
    }

    public
    String getSourcePath() {

        return InstallPiece.pathResolver.restorePath(rawSourcePath);
    }

    public
    void setSourceName(String name) {

        this.sourceName = name;
    }

    public
    String getSourceName() {

        return sourceName;
    }

    public
    String makeRawSourcePath() {

        // Joins the raw, unresolved source path with the source name; makeSourcePath does the same
        // with the resolved path.
        return PathUtil.joinPath(getRawSourcePath(), getSourceName());
    }

    public
    String makeSourcePath() {

        return PathUtil.joinPath(getSourcePath(), getSourceName());
    }

    public String makeZipArchivePath() {

        return PathUtil.zipArchivePath(getSourcePath(), getSourceName());
    }

    public String makeZipArchivePath(boolean isSymbolic) {

        return PathUtil.zipArchivePathWithFlag(getSourcePath(), getSourceName(), isSymbolic);
    }

    public
    String makeDestinationPath() {

        return PathUtil.joinDestinationPath(getDestinationPath(), getDestinationName());
    }


    public
    void setDestinationFolder(MagicFolder mf) {

        InstallPiece parent = null;
        InstallPiece folder = null;

        // Moving to the folder the action is already in does nothing, which avoids detaching and
        // reattaching it.
        if(mf == getDestinationFolder()) return;

        parent = getVisualParent();

        if(parent != null) {

            // Detaches from the current parent first; the emptied-parent check below depends on
            // this removal having happened.
            parent.removeVisualChild(this);

            // Remove an emptied ghost directory, except the one with folder id 155
            if(parent instanceof GhostDirectory) {

                if(parent.getNumberVisualChildren() == 0) {
                    // An emptied ghost directory leaves the trees, except one whose folder id is
                    // 155, which is kept even when empty.
                    if(((GhostDirectory)parent).getDestinationFolder().getId() != 155) {
                        parent.removeFromTrees();
                    }
                }
            }
        }

        // The installer supplies the ghost directory for the target folder, and this action
        // becomes its visual child.
        folder = getInstaller().getGhostDirectory(mf);
        ((FileAction)folder).addVisualChild(this);
    }

    public
    MagicFolder getDestinationFolder() {

        InstallPiece vp = getVisualParent();

        // With no parent, or with the Installer as parent, there is no folder; otherwise the
        // question goes up the chain until some ancestor answers it.
        if(vp == null || vp instanceof Installer) return null;

        return ((FileAction)vp).getDestinationFolder();
    }



    public
    String getDestinationPath() {

        InstallPiece vp = getVisualParent();
        String		 s = null;

        // Builds the path recursively from directory parents. For example, a file under directory
        // "lib", whose own destination path is sep, gets sep + "lib" + sep. A parent with a null
        // name adds only sep.
        if(vp instanceof InstallDirectory || vp instanceof GhostDirectory) {

            s = ((FileAction)vp).getDestinationName();

            if(s == null) {
                s = ((FileAction)vp).getDestinationPath() + sep;
            } else {
                s = ((FileAction)vp).getDestinationPath() + s + sep;
            }

            // Only a node with no install children has its path passed through
            // PathUtil.finalizePath.
            if(getNumberInstallChildren() == 0) {
                s = PathUtil.finalizePath(s);
            }

        } else {
            // A node that is not under a directory is placed at the root, shown as the separator
            // alone.
            s = sep;
        }

        return s;
    }

	public
	String getRelativeDestinationPath()
	{
		InstallPiece vp = getVisualParent();
		String		 s = "";

		// Adds ".." + sep for each InstallDirectory ancestor until a non-directory is reached. For
		// example, a file in D2 inside D1 inside a ghost directory gets "../../", with sep as "/".
		if ( vp instanceof InstallDirectory )
		{
			s = ( (FileAction)vp ).getRelativeDestinationPath() + ".."+sep;
		}
		else if ( vp instanceof GhostDirectory )
		{
			s = "";
		}
		else
		{
			s = "";
		}

		return s;
	}


    public
    void setDestinationName(String dn) {

        this.destinationName = dn;
    }

    public
    String getDestinationLabel() {

        return getDestinationName();
    }

    public
    String getDestinationName() {

        // At design time the raw name is returned as entered; at install time any variables in it
        // are resolved, and a null stays null.
        String destinationName = this.destinationName;

        if (!Beans.isDesignTime() && this.destinationName != null) {
            destinationName = InstallPiece.variableResolver.resolve(this.destinationName, false);
        }

        return destinationName;
    }

    public
    String getVisualNameSelf() {

        return getDestinationName();
    }

    public
    boolean isInInvalidState() {

        // A destination name that is null, empty or only whitespace makes the action invalid.
        if(getDestinationName() == null) return true;
        if(getDestinationName().trim().equals("")) return true;

        return false;
    }

    public
    void setW32ReadOnly(boolean b) {

        this.w32ReadOnly = b;
    }

    public
    boolean getW32ReadOnly() {

        return this.w32ReadOnly;
    }


    public
    void setW32Hidden(boolean b) {

        this.w32Hidden = b;
    }

    public
    boolean getW32Hidden() {

        return this.w32Hidden;
    }


    public
    void setW32Archive(boolean b) {

        this.w32Archive = b;
    }

    public
    boolean getW32Archive() {

        return this.w32Archive;
    }


    public
    void setW32System(boolean b) {

        this.w32System = b;
    }

    public
    boolean getW32System() {

        return this.w32System;
    }

    public boolean getOverrideUnixPermissions() {

        return overrideUnixPermissions;
    }

    public void setOverrideUnixPermissions(boolean b) {

        overrideUnixPermissions = b;
    }

    public String getUnixPermissions() {

        // Defaults to "777" on first read when nothing has been set; setUnixPermissions always
        // stores the normalized form.
        if(unixPermissions == null) unixPermissions = "777";

        return unixPermissions;
    }

    public void setUnixPermissions(String s) {

        unixPermissions = getProperUnixPermissionString(s);
    }

    /**
     * Normalizes to 3 or 4 octal digits. Longer input is cut to 4 characters and shorter input is
     * padded with '7': "75" becomes "757". Each non-octal character becomes '7', except the first
     * of a 4-character string, which becomes '0': "7a9" becomes "777" and "9755" becomes "0755". A
     * null argument throws NullPointerException from length().
     */
    public static
    String getProperUnixPermissionString(String ss) {

        if(ss.length() > 4) {
            ss = ss.substring(0, 4);

        } else if(ss.length() < 3) {
            for(int i = ss.length(); i < 3; i++) {
                ss = ss + "7";
            }
        }

        char[] cc = ss.toCharArray();

        for(int i = 0; i < cc.length; i++) {

            int n = Character.getNumericValue(cc[i]);
            if(!Character.isDigit(cc[i]) || (n < 0 || n > 7)) cc[i] = ((i == 0) && (cc.length == 4)) ? '0' : '7';
        }

        ss = new String(cc);

        return ss;
    }

    /**
     * Returns classpath relative to this FileAction's install tree position.
     */
    public
    String getClasspath() {

        return getClasspath(true);
    }

    public
    String getClasspath(boolean useSeparator) {

        // The parent is cast to FileAction, so the visual parent must be a FileAction or null.
        FileAction vp = (FileAction)getVisualParent();
        String cp = null;

        if(vp == null) {
            return null;
        }

        // A node with a null destination name adds nothing and takes its parent's classpath
        // unchanged.
        if(getDestinationName() == null) {
            return vp.getClasspath(useSeparator);
        }

        // Levels are joined with the "$/$" marker, so a file "a.jar" under "lib" gives the
        // parent's string + "$/$lib$/$a.jar".
        cp = vp.getClasspath(useSeparator) + "$/$" + getDestinationName();

        return cp;
    }

    public boolean isInClasspath() {
        // Checks membership of rootOfClasspath(), which is this action in the base class, not
        // necessarily this action in subclasses.
        return getInstaller().getClasspath().contains(rootOfClasspath());
    }

    public void addToClasspath() {
        FileAction cp = rootOfClasspath();
        // Adds the root only once. The installer also becomes a target listener of the root, and
        // removeFromClasspath undoes both.
        if (cp != null && !cp.isInClasspath()) {
            getInstaller().getClasspath().addElement(cp);
            cp.addTargetListener(getInstaller());
        }
        // The property change is fired even when nothing was added, so the installer is always
        // told.
        getInstaller().propertyChange(new PropertyChangeEvent(this, null, null, null));
    }

    public void removeFromClasspath() {
        FileAction cp = rootOfClasspath();
        if (cp != null && cp.isInClasspath()) {
            getInstaller().getClasspath().removeElement(cp);
            cp.removeTargetListener(getInstaller());
        }
        getInstaller().propertyChange(new PropertyChangeEvent(this, null, null, null));
    }

    public FileAction rootOfClasspath() {
		return this;
	}

	public boolean canBeInClasspath() {
		return false;
	}

    public String getClasspathRelativeTo(FileAction parent) {

		// short circuit if both parent and child destination folders don't match
		//
		if (parent.getDestinationFolder() != this.getDestinationFolder()) {
			return getClasspath();
		}

        StringBuffer sb1 = new StringBuffer();
        FileAction vp = null;
        // Counts one "../" for each ancestor of parent, starting at parent's own visual parent,
        // until a GhostDirectory is reached.
        if(!(parent instanceof GhostDirectory)) {
            vp = (FileAction)(parent.getVisualParent());
            while(!(vp instanceof GhostDirectory)) {
				sb1.append("../");
				vp = (FileAction)(vp.getVisualParent());
			}
        }

		StringBuffer sb2 = new StringBuffer();
		// Builds this action's path from itself upward to its GhostDirectory. For example, with
		// parent P in D1 and this F in D2, both under one ghost directory, sb1 is "../" and sb2 is
		// "/D2/F", so the result is "../D2/F".
		vp = this;
		if (!(vp instanceof GhostDirectory)) {
			while(!(vp instanceof GhostDirectory)) {
				sb2.insert(0, "/"+vp.getDestinationName());
				vp = (FileAction)(vp.getVisualParent());
			}
		}
		if (sb2.length() > 0) {
			return sb1.toString() + sb2.toString().substring(1);	// get rid of the leading '/'
		} else {
			if (sb1.length() > 0) {
				return sb1.toString();
			}
		}
		// When both parts are empty, the two actions share a location, and "." is returned.
		return ".";
    }

    public void copyProperties(FileAction fa) {

        // Null source path, source name and destination name in the source action are skipped,
        // which keeps this action's values; the four Windows flags are always copied.
        if(fa.getSourcePath() != null) {
            setSourcePath(fa.getSourcePath());
        }

        if(fa.getSourceName() != null) {
            setSourceName(fa.getSourceName());
        }

        if(fa.getDestinationName() != null) {
            setDestinationName(fa.getDestinationName());
        }

        this.w32ReadOnly = fa.w32ReadOnly;
        this.w32Hidden = fa.w32Hidden;
        this.w32Archive = fa.w32Archive;
        this.w32System = fa.w32System;
    }

    ///////////////////////////////////////////////////////////////
    //
    // Contents management
    //

    /**
     * Delegates zipping to the designer's ZipToUtility via reflection.
     */
    public
    void zipTo(ZipLayer zl, Hashtable computedPathsTable) {
		// Looks up ZipToUtility.fileActionZipTo with parameter types FileAction, Installer,
		// ZipLayer and Hashtable, then calls it as a static method on this action.
		try {
			Class.forName("com.zerog.ia.designer.build.ZipToUtility")
					.getMethod("fileActionZipTo",
					new Class[]{
						FileAction.fileActionClass == null ? (FileAction.fileActionClass = FileAction.classForName("com.zerog.ia.installer.FileAction")) : FileAction.fileActionClass,
						FileAction.installerClass == null ? (FileAction.installerClass = FileAction.classForName("com.zerog.ia.installer.Installer")) : FileAction.installerClass,
						FileAction.zipLayerClass == null ? (FileAction.zipLayerClass = FileAction.classForName("com.zerog.ia.installer.util.ZipLayer")) : FileAction.zipLayerClass,
						FileAction.hashtableClass == null ? (FileAction.hashtableClass = FileAction.classForName("java.util.Hashtable")) : FileAction.hashtableClass})
					.invoke(null, new Object[]{this, getInstaller(),zl,computedPathsTable});
		} catch (Throwable tilt) {
			tilt.printStackTrace();
			// Any failure, including a missing designer class, is printed and reported under this
			// action's visual name rather than thrown.
			ErrorReporter.getInstance().reportError(getVisualNameSelf(), null, null, "Zipping of a FileAction has failed: " + tilt.getMessage());
		}
	}

	public void addTargetListener(TargetListener tl) {
		super.addTargetListener(tl);
		// Adding a listener counts as a content change of the parent FileAction, so the change is
		// passed up the tree.
		InstallPiece parent = this.getVisualParent();
		if (parent != null && parent instanceof FileAction) {
			((FileAction)parent).contentsHaveChanged();
		}
	}

	/**
	 * Starts true, so contentsHaveChanged does nothing until fillDir, addDirAt or addFileAt clears
	 * the flag.
	 */
	public transient boolean contentsChanged = true;
	public void contentsHaveChanged() {
		// An already-flagged node returns at once. This stops repeated walks up the tree, because
		// every ancestor on the path is already flagged.
		if (this.contentsChanged) {
			return;
		}
		this.contentsChanged = true;
		InstallPiece parent = this.getVisualParent();
		if (parent != null && parent instanceof FileAction) {
			((FileAction)parent).contentsHaveChanged();
		}
		// Marks the installer as needing both a save and a rebuild.
		this.getInstaller().setSaveDirty(true);
		this.getInstaller().setBuildDirty(true);
	}

	public boolean haveContentsChanged() {
		return true;
	}


    public
    void update(Observable o, Object arg) {

        // At design time, a RestoreEvent triggers filling from the source path.
        if(Beans.isDesignTime() && (arg instanceof RestoreEvent)) {
            fillFromSourcePath();
        }
    }

    private
    void fillFromSourcePath() {

        // The joined source path is finalized before listing; a null result is logged and nothing
        // is filled.
        String sourcePath = PathUtil.finalizePath(makeSourcePath());

        if(sourcePath != null) {
            fillDir(this, new File(sourcePath));

        } else {
            System.err.println("FileAction: restoreContents(): null path.");
        }
    }

    public void restoreContents() {

        if(Beans.isDesignTime()) {
            // While RestoreEvent is deferring, the action is queued to be restored later;
            // otherwise it is filled at once.
            if(RestoreEvent.isDeferring()) { // defer restoreContents();
                RestoreEvent.deferRestore(this);
                System.err.println("FileAction: Deferring restore...");

            } else { // do an immediate restoreContents();
                fillFromSourcePath();
            }

        } else {
            // At install time the unfinalized source path is used, and fillDir reads zip entries
            // rather than this directory.
            fillDir(this, new File(makeSourcePath()));
        }
    }

    /**
     * Checks if the file action source exists.
     */
     public boolean checkSourceExists() {
         return true;
     }

    public static
    boolean fillDir(FileAction self, File dir) {

        try {
            String[]            names = null;
            String              path = null;

            // At design time the names come from the real directory on disk, and a null listing
            // means failure.
            if(Beans.isDesignTime()) {

                names = new DirectoryLister(dir.getPath()).list();

                if(names == null) return false;

                path = dir.getAbsolutePath();

            } else { // not designing

                Installer installer = self.getInstaller();

                // Without an installer there is no zip to read, so the call logs a stack trace and
                // reports failure.
                if(installer == null) {
                    System.err.println("FileAction: fillDir(): no Installer for " +self);
                    Thread.dumpStack();
                    return false;
                }

                // Lists the zip entries under this action's archive path, honouring the
                // installer's merge-module setting.
                names = self.getZip().listEntries(PathUtil.zipArchivePath(self.getSourcePath(), self.getSourceName()), false, false, installer.getIsMergeModule());

                path = PathUtil.zipArchivePath(dir.getAbsolutePath(), null);
            }

			{
				int n = names.length;
				if (n != 0) {
					for (int i = 0; i < n; i++) {
						try {
                            // Each entry path is path + sep + name, normalized before it is
                            // wrapped in an InstallerFile.
                            String indexPath = new StringBuffer().append(path).append(sep).append(names[i]).toString();
                            InstallerFile file = new InstallerFile(PathUtil.normalizePath(indexPath));

                            // A directory is found by isDirectory() at design time but by a
                            // trailing "/" on the entry name at install time, because zip entries
                            // carry no file-system type.
                            if((Beans.isDesignTime() && file.isDirectory()) || (!Beans.isDesignTime() && indexPath.endsWith("/"))) {
                                addDir(self, file, self.getMacBinary());

                            } else {
								String fileName = file != null ? file.getName() : "";
								// Entries named "Icon\r" are skipped and never added as files.
								if (!"Icon\r".equals(fileName)) {
									addFile(self, file, self.getMacBinary());
								}
                            }

						} catch (Exception ee) {
                               // A failure on one entry is printed and the loop goes on with the
                               // next entry.
                               ee.printStackTrace();
						}
					}
				}
            }

            // Clears the flag after filling, so the next change to a child is passed up the tree
            // and marks the installer dirty.
            self.contentsChanged = false;

        } catch (Exception e) {
            // At design time a DesignerException is rethrown to the caller; every other exception
            // is logged, and the method still returns true.
            if(Beans.isDesignTime() && (e instanceof DesignerException)) throw (DesignerException)e;
            System.err.println("Exception occured while trying to fill dir: " + dir.getAbsolutePath() + " for action " + self);
            e.printStackTrace();
        }

        return true;
    }

    public static
    InstallPiece addDir(InstallPiece parent, File dir, boolean isMacBinary) {

        return addDirAt(parent, dir, -1, isMacBinary);
    }

    public static
    InstallPiece addDirAt(InstallPiece parent, File dir, int index, boolean isMacBinary) {

        // Creates an InstallDirectory for the directory and takes the mac-binary setting of
        // whoever called it.
        InstallPiece idir = new InstallDirectory();      // for specified dir
		((FileAction)idir).setMacBinary(isMacBinary);

        String parentSourcePath = null;

        // Design time and install time compute the parent source path differently
        if(Beans.isDesignTime()) {
            String dirPath = dir.getAbsolutePath();
            int    nameLen = InstallerFile.nameOf(dir).length();

            // Strip the name and any trailing '/' from the path
            parentSourcePath = dirPath.substring(0, dirPath.length() - nameLen - (dirPath.endsWith("/") ? 1 : 0));

        } else {    // install time

            FileAction parentAction = (FileAction)parent;
            // At install time the parent's resolved source path and name are joined instead.
            parentSourcePath = PathUtil.joinPath(parentAction.getSourcePath(), parentAction.getSourceName());
        }

        ((FileAction)idir).contentsChanged = false;
        // The flag was cleared just before, so that children added by fillDir pass their changes
        // up through this new directory.
        addFileOrFolderAt(parent, (FileAction)idir, dir, parentSourcePath, index);

        // When fillDir fails, null is returned in place of the new directory.
        if(fillDir((FileAction)idir, dir) == false) {

            idir = null;
        }

        return idir;
    }

    public static
    InstallPiece addFile(InstallPiece parent, File file, boolean isMacFile) {

        return addFileAt(parent, file, -1, isMacFile);
    }

    public static
    void addFileOrFolder(InstallPiece parent, FileAction fa, File newFile, String parentSourcePath) {

        addFileOrFolderAt(parent, fa, newFile, parentSourcePath, -1);
    }

    public static
    InstallPiece addFileAt(InstallPiece parent, File file, int index, boolean isMacFile) {

        String		 name = InstallerFile.nameOf(file);
        String		 nameLower = name.toLowerCase();

        // A path ending in MAC_ICON_FILE is logged and skipped, and null is returned.
        if(file.getPath().endsWith(MAC_ICON_FILE)) {
            System.err.println("FileAction.addFile: strange absence of: \"" + name + "\"");
            System.err.println("FileAction.addFile: probably an icon file.");
            return null;
        }

        InstallPiece ifile = null;

        // Names ending in .zip, .jar, .war or .ear, in any letter case, become InstallZipfile
        // actions; everything else becomes an InstallFile.
        boolean isZipFile = (
                nameLower.endsWith(".zip") ||
                nameLower.endsWith(".jar") ||
                nameLower.endsWith(".war") ||
                nameLower.endsWith(".ear")
                );

        if(isZipFile) {
            ifile = new InstallZipfile();
        } else {
            ifile = new InstallFile();  // for specified file
        }

        ((FileAction)ifile).setMacBinary(isMacFile);

        String parentSourcePath = null;

        // Design time and install time compute the parent source path differently
        if(Beans.isDesignTime()) {

            parentSourcePath = PathUtil.fileSourcePath(file);

        } else {    // install time

            FileAction parentAction = (FileAction)parent;
            // At install time the source path is the parent's archive path, built with the
            // symbolic flag false.
            parentSourcePath = PathUtil.zipArchivePathWithFlag(parentAction.getSourcePath(), parentAction.getSourceName(), false);
        }

        ((FileAction)ifile).contentsChanged = false;
        addFileOrFolderAt(parent, (FileAction)ifile, file, parentSourcePath, index);
        // At install time the new file fills itself from its source straight away; at design time
        // that is left for a later restore.
        if(!Beans.isDesignTime()) {
            ((InstallFile)ifile).fillFromSourcePath();
        }

        return ifile;
    }

    public static
    void addFileOrFolderAt(InstallPiece parent, FileAction fa, File newFile, String parentSourcePath, int index) {

        Installer installer = parent.getInstaller();

        // A directory gets parent path + name as its source path and an empty source name. A file
        // keeps the parent path as its source path and uses its own name as both source and
        // destination name.
        if(fa instanceof InstallDirectory) {
            fa.setSourcePath(PathUtil.appendName(parentSourcePath, InstallerFile.nameOf(newFile)));
            fa.setSourceName("");
            fa.setDestinationName(InstallerFile.nameOf(newFile));

        } else if(fa instanceof InstallFile) {

            fa.setSourcePath(parentSourcePath);
            fa.setSourceName(InstallerFile.nameOf(newFile));
            fa.setDestinationName(fa.getSourceName());
        }

        // Attaches at index, where the single-item wrappers pass -1, then adds the action to the
        // install tree.
        parent.addVisualChild(fa, index);
        fa.addToInstallTree();
    }

    //////////////////////////////////////////////////////////////////
    //
    // Visual children changes mark the contents as changed
    //

    public
    void addVisualChild(HierarchicalScriptObject so) {

        // Each of these overrides marks the contents as changed after the structural change.
        super.addVisualChild(so);
        contentsHaveChanged();
    }

    public
    void removeVisualChild(HierarchicalScriptObject so) {

        super.removeVisualChild(so);
        contentsHaveChanged();
    }

    public
    void addVisualChild(HierarchicalScriptObject so, int deferTo)
    throws ArrayIndexOutOfBoundsException {

        super.addVisualChild(so, deferTo);
        contentsHaveChanged();
    }

	public String getResourceName() {
		return this.getDestinationName();
	}

	public String getResourcePath() {
		// The destination name, when there is one, is added under the destination path, and the
		// absolute result is encoded with '@'.
		if (this.getDestinationPath() == null)
			return null;
		File resourceNameFile = new File(getDestinationPath());
		if (getDestinationName() != null) {
			resourceNameFile = new File(resourceNameFile, getDestinationName());
		}
		return PathUtil.encodeResourcePath(resourceNameFile.getAbsolutePath(), '@');
	}

	public String getResourceType() {
		return "file";
	}
	
	public String getResourceArguments(){
		return null;
	}

	public InstallComponent getResourceComponent() {
		return this.getInstallComponent();
	}

	/**
	 * Turns a ClassNotFoundException into an unchecked NoClassDefFoundError, so the cached Class
	 * fields can be filled inside expressions and static blocks.
	 */
	public static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}


    public static final String sep = PathUtil.separator;

    /**
     * Used by addFileAt to skip entries whose path ends with this suffix.
     */
    public static final String MAC_ICON_FILE = "Icon" + "\n";


    /**
     * The overwrite mode constants 0 to 5; setFileOverwriteMode accepts exactly this range.
     */
    public static final int DEFAULT_OVERWRITE_MODE = 0;

    public static final int OVERWRITE_NEWER_FILES = 1;

    public static final int OVERWRITE_NEWER_OR_SAME_FILES = 2;

    public static final int OVERWRITE_OLDER_FILES = 3;

    public static final int OVERWRITE_OLDER_OR_SAME_FILES = 4;

    public static final int OVERWRITE_SAME_FILES = 5;

    private int overwriteMode = DEFAULT_OVERWRITE_MODE;

    /**
     * Holds the source path in access-path form; read it through getSourcePath for the resolved
     * path.
     */
    public String rawSourcePath = null;

    public String		 sourceName = null;			// directory is '', file is 'foo'
    public String		 destinationName = null;		// named for destination
    private boolean		 macBinary = false;

    /**
     * The four Windows attribute flags are transient and are not in the serializable property
     * list, so copyProperties is what carries them between actions.
     */
    public transient boolean w32ReadOnly;
    public transient boolean w32Hidden;
    public transient boolean w32Archive;
    public transient boolean w32System;

    private transient boolean handledInSubClass = false;
    public boolean overrideUnixPermissions = false;
    public String unixPermissions;

    ////////////////////////////////////////////////////////////
    //
    // Cached Class objects for reflective lookups
    //

	public static	Class	fileActionClass;
	public static	Class	installerClass;
	public static	Class   zipLayerClass;
	public static	Class	hashtableClass;
}
