package com.gallerel.build.ant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Copy;
import org.apache.tools.ant.taskdefs.LogStreamHandler;
import org.apache.tools.ant.types.Commandline;

/** Special Copy task for Element/clearcase.
 */

public class StageMakeElement
extends Copy {
	
	private final static String CHECKOUT    = "co -nc";
	private final static String MKDIR       = "mkdir -nc";
	private final static String MKDIR_NO_CHECKOUT = "mkdir -nc -nco";
	private final static String CHECKIN     = "ci -nc";
	private final static String MKELEM_CHECKIN = "mkelem -nc -ci";
	
	private Set checkedoutFiles = new HashSet();
	private Set checkedoutDirectories = new HashSet();
	private boolean copyonly = false;
	
	public boolean isCopyonly() {
		return copyonly;
	}
	
	/**
	 * Set to true if we just want a copy w/o ClearCase mods.
	 */
	public void setCopyonly(boolean co) {
		copyonly = co;
	}
	
	/** Copy with check in / check out
	 */
	protected void doFileOperations() {
		// Order matters. Identical files are dropped before anything is checked out, and target
		// directories are created or checked out before new elements go under them. Targets are
		// checked out before the copy overwrites them, and directories are checked in only after
		// their new elements are added.
		if (!copyonly) {
			removeIdentical();
			prepareDirectories();
			checkoutFiles();
		}
		super.doFileOperations();
		if (!copyonly) {
			makeAndCheckinFiles();
			checkinDirectories();
		}
	}
	
	/** Remove files that do not need to be copied, so that they will
	 * not be checked out or checked in.
	 */
	void removeIdentical() {
		// Removing an entry from the copy map also keeps that pair out of the copy and every later
		// cleartool step.
		Iterator i = fileCopyMap.keySet().iterator();
		while (i.hasNext()) {
			String fromPath = (String) i.next();
			File fromFile = new File(fromPath);
			File toFile = new File(fileCopyMap.get(fromPath)[0]);
			if ( isIdenticalFile(fromFile, toFile) ) {
				log("Ignoring identical files:" + fromFile + " and " + toFile);
				i.remove();
			}
		}
	}
	
	/** Compare contents of <code>from</code> and <code>to</code>.
	 */
	boolean isIdenticalFile(File fromFile, File toFile)
	throws BuildException {
		// Unequal lengths end the comparison early. A missing target has length 0. If the source
		// is also empty, opening the target throws FileNotFoundException and the pair counts as
		// different.
		if ( fromFile.length() != toFile.length() ) return false;
		FileInputStream fromStream = null;
		FileInputStream toStream   = null;
		try {
			fromStream = new FileInputStream(fromFile);
			toStream   = new FileInputStream(toFile);
			// Equal lengths mean both streams run out at the same byte.
			for (int i = 0; i < fromFile.length(); i++) {
				if ( fromStream.read() != toStream.read() ) return false;
			}
			return true;
		} catch (FileNotFoundException e) {
			return false;
		}catch (IOException e) {
			throw new BuildException(
			                "Error checking file equality on: " + fromFile + ", " + toFile,
			                getLocation() );
		} finally {
			try {
				if (fromStream != null) fromStream.close();
			} catch (IOException ignored) {}
			try {
				if (toStream != null) toStream.close();
			} catch (IOException ignored) {}
		}
	}
	
	/** Create or check out the target directories needed for the copy,
	 * so that new elements can be filed under them.
	 */
	void prepareDirectories() {
		// Directories are sorted so that a parent is handled before its children
		SortedSet directories = new TreeSet();
		// Missing target directories that correspond to source directories
		Set missing = new HashSet();
		// Parents of missing targets; they need to be checked out
		Set maybeCheckedoutDirs = new HashSet();
		// Find them
		Iterator i = fileCopyMap.keySet().iterator();
		// Example: copying a file to /v/x/y/f where /v/x does not exist and the matching source
		// levels are directories. Then /v/x/y, /v/x and /v become candidates for checkout, and
		// /v/x/y and /v/x are missing. So /v is checked out, and the other two are made with mkdir
		// and checked in at the end.
		while (i.hasNext()) {
			String fromPath = (String) i.next();
			File fromFile = new File(fromPath);
			File toFile   = new File(fileCopyMap.get(fromPath)[0]);
			// Walk up the missing part of the target path, source path alongside
			while ( toFile != null & !toFile.exists() ) {
				if ( toFile.getParentFile() != null ) {
					maybeCheckedoutDirs.add(toFile.getParentFile());
				}
				// A missing level is recorded only when the matching source level is a directory,
				// so the target file itself is never made as a directory.
				if (fromFile.isDirectory()) {
					missing.add(toFile);
				}
				fromFile = fromFile.getParentFile();
				toFile = toFile.getParentFile();
			}
		}
		directories.addAll(missing);
		directories.addAll(maybeCheckedoutDirs);
		i = directories.iterator();
		while (i.hasNext()) {
			File dir = (File) i.next();
			// A missing directory that gets new children is made and later checked in. A missing
			// directory with no new children is made without a checkout. An existing parent is
			// checked out.
			if (missing.contains(dir) && maybeCheckedoutDirs.contains(dir)) {
				cleartool(MKDIR, dir);
				checkedoutDirectories.add(dir);
			} else if (maybeCheckedoutDirs.contains(dir)) {
				cleartool(CHECKOUT, dir);
				checkedoutDirectories.add(dir);
			} else if (missing.contains(dir)) {
				cleartool(MKDIR_NO_CHECKOUT, dir);
			}
		}
	}
	
	/** Check out all files that already exist
	 */
	void checkoutFiles() {
		Iterator i = fileCopyMap.values().iterator();
		while (i.hasNext()) {
			File file = new File((String)i.next());
			// Directory targets are skipped here; prepareDirectories already handled them.
			if (file.exists() && !file.isDirectory() ) {
				cleartool(CHECKOUT, file);
				checkedoutFiles.add(file);
			}
		}
	}
	
	/** Check in every checked out file in <code>fileCopyMap</code>,
	 * and add the other files with <code>ct mkelem -ci</code>.
	 */
	void makeAndCheckinFiles() {
		Iterator i = fileCopyMap.keySet().iterator();
		while (i.hasNext()) {
			String fromPath = (String) i.next();
			File fromFile = new File(fromPath);
			File toFile = new File(fileCopyMap.get(fromPath)[0]);
			// Targets that existed were checked out before the copy and are now checked in. New
			// files are added and checked in in one step.
			if ( checkedoutFiles.contains(toFile) ) {
				cleartool(CHECKIN, toFile);
			} else if ( fromFile.exists() && !fromFile.isDirectory() ) {
				cleartool(MKELEM_CHECKIN, toFile);
			}
		}
	}
	
	
	/** Check in the directories that were checked out.
	 */
	void checkinDirectories() {
		// Check-in order follows the hash set, not the path order.
		Iterator i = checkedoutDirectories.iterator();
		while (i.hasNext()) {
			File dir = (File) i.next();
			cleartool(CHECKIN, dir);
		}
	}
	
	
	/** Call ClearTool with the given arguments
	 */
	protected void cleartool(String commandAndFlags, File file) {
		// Commandline splits this string on spaces into the tool and its flags. The path is added
		// as one argument, so spaces in it are kept.
		Commandline cmd = new Commandline("cleartool " + commandAndFlags);
		cmd.createArgument().setValue(file.getAbsolutePath());
		org.apache.tools.ant.taskdefs.Execute exe
		= new org.apache.tools.ant.taskdefs.Execute
		        (new LogStreamHandler(this, Project.MSG_INFO, Project.MSG_WARN));
		exe.setAntRun(getProject());
		exe.setWorkingDirectory(getProject().getBaseDir());
		exe.setCommandline(cmd.getCommandline());
		try {
			// Any non-zero exit throws and stops the task, so the remaining cleartool steps do not
			// run.
			if (exe.execute() != 0) {
				throw new BuildException(
				                "Command failed: " + "cleartool "
				                +commandAndFlags + " " + file,
				                getLocation()
				        );
			}
		} catch (java.io.IOException e) {
			throw new BuildException(e, getLocation());
		}
	}
}
