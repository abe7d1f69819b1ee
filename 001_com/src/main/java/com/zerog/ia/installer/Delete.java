package com.zerog.ia.installer;

import java.io.File;
import java.io.IOException;

import unnamed.ClassInfoRegistry;
import unnamed.ExtendedFile;
import unnamed.FileUtil;
import unnamed.TargetChangedEvent;
import unnamed.TargetListener;

/**
*  This <code>Action</code> deletes a file or folder resource.
*/

public class Delete extends FileAction implements TargetListener {

	static {
		ClassInfoRegistry.register(Delete.class, "Delete File/Folder", null);
	}

	public String fileToDelete;

	public static int getUninstallSequenceNum() {
		return 2070;
	}

	private FileAction targetAction;

	public void setTargetAction(FileAction action) {
		// Unhooks from the old target first so the old target does not keep notifying this Delete.
		if (targetAction != null) {
			((InstallPiece)targetAction).removeTargetListener(this);
		}

		targetAction = action;

		if (targetAction != null) {
			targetAction.addTargetListener(this);
		}

	}

	public FileAction getTargetAction() {
		return targetAction;
	}

	public void targetChanged(TargetChangedEvent event) {
		InstallPiece source = (InstallPiece)event.getSource();
		// Any change to the target drops the link; installSelf then falls back to fileToDelete or
		// this action's own destination.
		setTargetAction(null);
	}

	public void detachTargetListener() {
		if (targetAction != null) {
			((InstallPiece)targetAction).removeTargetListener(this);
		}

	}

	/**
	 *  Setter method for fileToDelete
	 *
	 *  @param   fn  the fileToDelete to set
	 *
	 *  @see     #getFileToDelete
	 */

	public void setFileToDelete(String fn) {
		fileToDelete = fn;
	}

	/**
	 *  Getter method for fileToDelete
	 *
	 *
	 *  @see     #setFileToDelete
	 */

	public String getFileToDelete() {
		return fileToDelete;
	}

	/**
	 *  Installs this single Delete Action.
	 *
	 *  @see  IAStatus
	 *
	 *  @exception  IOException    if
	 *      trouble
	 *  occurs while trying to delete a file
	 */

	public IAStatus installSelf()
		throws IOException {

		// A linked target always wins and overwrites fileToDelete with the target's destination.
		if (targetAction != null) {
			fileToDelete = targetAction.getDestinationPath() + targetAction.getDestinationName();
		} else if (fileToDelete == null) {
			fileToDelete = getDestinationPath() + getDestinationName();
		}

		// Throws if the file still exists afterwards, so the success status is only returned when
		// the path is gone.
		deleteFile(new File(fileToDelete));
		return new IAStatus(this, 95);
	}

	/**
	 *  Delete fully-qualified filename from system.
	 *
	 *  @param  s                filename to delete
	 *
	 *  @exception  IOException                 if file exists and cannot be
	 *      deleted
	 */

	public static void deletePath(String s)
		throws IOException {
		deleteFile(new ExtendedFile(s));
	}

	/**
	 *  Delete file or directory from system; directories are deleted
	 *  recursively.
	 *
	 *  @param  file                file to delete
	 *
	 *  @exception  IOException                 if file exists and cannot be
	 *      deleted
	 */

	public static void deleteFile(File file)
		throws IOException {
		if (!(file instanceof ExtendedFile)) {
			file = new ExtendedFile(file);
		}

		// A plain delete removes files and empty directories; only a remaining directory is walked
		// recursively.
		file.delete();

		if (file.exists()) {
			if (file.isDirectory()) {
				deleteRecursively(file);

				if (file.exists()) {
					throw new IOException("Couldn't delete " + file.getPath());
				}

			} else {
				throw new IOException("Couldn't delete " + file.getPath());
			}
		}

	}

	public static boolean deleteRecursively(File file) {
		// list() returns null for non-directories or on I/O error, which would throw here.
		String[] list = file.list();
		int lenth = list.length;

		for (int itera = 0; itera < lenth; itera++) {
			File fyle = new File(file.getPath() + FileUtil.separator + list[itera]);

			if (fyle.isDirectory()) {
				// Stops at the first subdirectory that cannot be removed; files that fail to
				// delete do not stop the loop.
				if (!deleteRecursively(fyle)) {
					return false;
				}

			}

			fyle.delete();
		}

		// The directory is removed last, once its contents are gone.
		return file.delete();
	}
}
