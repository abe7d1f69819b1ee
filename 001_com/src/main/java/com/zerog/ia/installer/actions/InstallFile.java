/*
 * Places one archived file on the target disk and supports removing it again at uninstall.
 * installSelf reads from a preset sourceStream or from the file's entry in a cached zip archive.
 * It either decodes MacBinary data or copies the bytes through copyEntryData with progress events,
 * then records the size, registers the action, and applies permissions, Mac file typing and the
 * modification time. At build time the size is measured from the source path, and zipping goes
 * through a designer utility found by reflection. Uninstall decodes an entry into a path and
 * deletes that file.
 */
package com.zerog.ia.installer.actions;

import com.zerog.common.io.codecs.Decoder;
import com.zerog.common.io.codecs.macbinary.MBDecoderFactory;
import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.IAStatus;
import com.zerog.ia.installer.IAStatusLog;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Uninstallable;
import com.zerog.ia.installer.exceptions.ListenerUnknownException;
import com.zerog.ia.installer.util.MacFileTyper;
import com.zerog.ia.installer.util.ZipLayer;
import com.zerog.util.nativelib.macos.MacFile;

import java.beans.Beans;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.EventListener;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.ActionDescriptors;
import unnamed.ArchivedPiece;
import unnamed.Assertions;
import unnamed.BuildErrorLog;
import unnamed.ClassFileReader;
import unnamed.FilePermissionService;
import unnamed.InstallEvent;
import unnamed.InstallStatusEvent;
import unnamed.InstallStepEvent;
import unnamed.InstallStepListener;
import unnamed.ListenerMulticaster;
import unnamed.NativeFile;
import unnamed.ProgressEvent;
import unnamed.SystemUtil;
import unnamed.ZipFileCache;
import unnamed.ZipTimestamps;

public class InstallFile extends FileAction implements Uninstallable, ArchivedPiece {

	/**
	 * -1 means not yet measured; the build-time hooks and installSelf overwrite it with a byte
	 * count.
	 */
	private long fileSize = -1L;
	public transient Installer installer = null;
	/**
	 * When set before installSelf, this stream replaces the zip entry as the data source; the
	 * plain-copy path closes and clears it.
	 */
	public transient InputStream sourceStream;
	public transient InstallStepListener listenerList;

	/**
	 * "fileSize" is listed here, so the size measured at build time is kept with the other stored
	 * properties.
	 */
	public static String[] getSerializableProperties() {
		String[] data = new String[] { "unixPermissions", "sourceName", "overrideUnixPermissions", "sourcePath", "shouldUninstall", "destinationName", "fileSize", "macBinary" };
		return data;
	}

	public long getSizeSelf() {
		return getFileSize();
	}

	public void setFileSize(long newSize) {
		fileSize = newSize;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void updatePieceSelf() {
		// The size is re-read from the source file only while a build is running.
		if (isBuildingNow()) {
			fileSize = SystemUtil.getLength(makeSourcePath());
		}
	}

	public void fillFromSourcePath() {
		if (!Beans.isDesignTime()) {
			fileSize = SystemUtil.getLength(makeZipArchivePath());
		}
	}

	/**
	 * Calls the superclass zipTo and skips this class's reflective override; any exception is
	 * printed and swallowed.
	 */
	public void zipToSafely(ZipLayer zipLayer, Hashtable links) {
		try {
			super.zipTo(zipLayer, links);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resolving ZipToUtility by name avoids a compile-time link to designer code; any Throwable,
	 * including a missing class, is logged to BuildErrorLog instead of propagating.
	 */
	public void zipTo(ZipLayer zipLayer, Hashtable links) {
		try {
			Class c = Class.forName("com.zerog.ia.designer.build.ZipToUtility");
			Method m = c.getMethod("installFileZipTo", new Class[] {
					InstallFile.class,
					Installer.class,
					ZipLayer.class,
					Hashtable.class });
			m.invoke(null, new Object[] { this, getInstaller(), zipLayer, links });
		} catch (Throwable t) {
			t.printStackTrace();
			BuildErrorLog.getInstance().logError(
					this.getVisualNameSelf(),
					null,
					null,
					"Zipping of an InstallFile has failed: " + t.getMessage());
		}
	}

	public IAStatus installSelf() throws Exception {
		long bytesRead = 0;
		boolean success = false;
		boolean usedMacBin = getMacBinary();
		IAStatus status = new IAStatus(this, 95);

		// Stops before opening any stream when there is nowhere to write.
		if (getDestinationPath() == null || getDestinationPath().equals("")) {
			status.addError("Destination path was null", 97);
			return status;
		}

		InputStream inStream = null;
		ZipFile zipFile = null;
		ZipEntry zipEntry = null;
		String zipArchivePath = null;

		installer = getInstaller();

		// The first lookup uses makeZipArchivePath(false); if the cache throws, the true variant
		// is tried, and a second failure propagates out of installSelf because it is outside the
		// try.
		if (sourceStream == null) {
			zipArchivePath = makeZipArchivePath(false);
			try {
				zipFile = ZipFileCache.getInstance().getZipFile(zipArchivePath);
			}
			catch (Exception e) {
				zipArchivePath = makeZipArchivePath(true);
				zipFile = ZipFileCache.getInstance().getZipFile(zipArchivePath);
			}

			// The entry is looked up by the same string used to open the archive, and the
			// assertion requires that it exists.
			zipEntry = zipFile.getEntry(zipArchivePath);
			Assertions.notNull("The entry (" + zipArchivePath + ") was not found", zipEntry);
		}

		OutputStream out = null;

		try {
			File unmacbinaryFile = null;
			if (sourceStream == null) {
				sourceStream = zipFile.getInputStream(zipEntry);
			}

			//De-MacBinary a MacBinary file
			if (usedMacBin) {
				try {
					Decoder decoder = MBDecoderFactory.createDecoder();

					if (sourceStream != null) {
						decoder.setSource(sourceStream);
					} else {
						status.addError("Unable to get InputStream for MacBinaried entry", 97);
					}

					if (sourceStream != null && getDestinationName() != null) {
						unmacbinaryFile = decoder.decode(SystemUtil.resolve(getDestinationPath()), SystemUtil.resolve(getDestinationName()));
					} else if (sourceStream != null) {
						unmacbinaryFile = decoder.decode(SystemUtil.resolve(getDestinationPath()));
					}

					if (unmacbinaryFile != null) {
						setDestinationName(unmacbinaryFile.getName());
						bytesRead = unmacbinaryFile.length();
					}

					success = true;
				} catch (IOException e) {
					success = false;
					System.err.println("Unable to de-MacBinary the following file: " + zipEntry.getName());
					e.printStackTrace();
					status.addError("Unable to de-MacBinary", 98);
				}
			}

			// Plain copy is used when MacBinary is off or its decoding failed.
			if (!success) {
				try {
					out = new BufferedOutputStream(new FileOutputStream(makeDestinationPath()), 4096);
				} catch (Exception e) {
					Object foo = null;
					NativeFile n = new NativeFile(SystemUtil.resolve(getDestinationPath()));
					if (!n.exists()) {
						IAStatus s = new IAStatus("Install Directory:        " + n.getAbsolutePath());
						s.setDestinationPath(n.getAbsolutePath());
						if (!n.mkdirs()) {
							if (!n.canWrite()) {
								s.addError("Inadequate Permissions to Create Directory", 97);
							} else {
								s.addError("Failure to create directory: " + SystemUtil.resolve(getDestinationPath()), 97);
							}
						}
						IAStatusLog.getInstance().addStatus(s);
					}
					out = new BufferedOutputStream(new FileOutputStream(makeDestinationPath()), 4096);
				}

				// Without an entry, available() is the size estimate; with one, the entry's
				// uncompressed size is used.
				if (zipEntry == null) {
					bytesRead = sourceStream.available();
				} else {
					bytesRead = zipEntry.getSize();
				}

				// A zero-size entry skips copying and leaves the just-created empty file.
				if ((bytesRead != 0 && zipEntry != null) || zipEntry == null) {
					copyEntryData(zipEntry, sourceStream, bytesRead, out, this);
				} else if (bytesRead > 0) {
					status.addError("Source file for installation was missing", 98);
				}

				sourceStream.close();
				out.flush();
				out.close();
				sourceStream = null;
			}

			// The recorded size is the byte count from the copy or the decoded file's length.
			setFileSize(bytesRead);
			Action.registry.add(this);

			// Overridden permissions use this action's own value (defaulting to 664); otherwise
			// the installer's Unix defaults apply off macOS and its Mac OS X defaults on it.
			// Category permissions set categories 0 and 1, the second from
			// SystemUtil.getSecondaryPermissions.
			if (SystemUtil.supportsUnixPermissions) {
				String path = makeDestinationPath();

				if (getOverrideUnixPermissions()) {
					if (SystemUtil.isMacOSX && SystemUtil.hasCategoryPermissions()) {
						FilePermissionService.getInstance().setCategoryPermissions(path, new int[] { 0, 1 }, new String[] { getUnixPermissions(), SystemUtil.getSecondaryPermissions() });

					} else {
						FilePermissionService.getInstance().setPermissions(path, getUnixPermissions(), false, true);
					}
				} else {
					if (getInstaller() != null && getInstaller().getUnixPermissions() != null && !"".equals(getInstaller().getUnixPermissions()) && !SystemUtil.isMacOSX) {
						FilePermissionService.getInstance().setPermissions(path, getInstaller().getUnixPermissions(), false, true);
					}
					else if (getInstaller() != null && getInstaller().getMacOSXPermissions() != null && !"".equals(getInstaller().getMacOSXPermissions()) && SystemUtil.isMacOSX) {
						//If not override, then apply Default Permissions set on the Installer App
						if (SystemUtil.hasCategoryPermissions()) {
							FilePermissionService.getInstance().setCategoryPermissions(path, new int[] { 0, 1 }, new String[] { getInstaller().getMacOSXPermissions(), SystemUtil.getSecondaryPermissions() });
						} else {
							FilePermissionService.getInstance().setMacPermissions(path, getInstaller().getMacOSXPermissions());
						}
					} else {
						// Neither installer default was usable, so permissions are applied with a
						// null value or, with category support on macOS, from the installer's Mac
						// value.
						System.err.println("InstallFile: Could not get default permissions from installer");

						if (SystemUtil.isMacOSX && SystemUtil.hasCategoryPermissions()) {
							FilePermissionService.getInstance().setCategoryPermissions(path, new int[] { 0, 1 }, new String[] { getInstaller().getMacOSXPermissions(), SystemUtil.getSecondaryPermissions() });
						} else {
							FilePermissionService.getInstance().setPermissions(path, null, false, true);
						}
					}
				}
			}

			// Only non-MacBinary files are refreshed and handed to MacFileTyper.
			if (SystemUtil.isMacOS || SystemUtil.isMacOSX) {
				if (!usedMacBin) {
					NativeFile n = new NativeFile(getDestinationPath() + getDestinationName());
					NativeFile.refresh(n);
					Object foo = null;
					MacFileTyper typer = MacFileTyper.getInstance();
					if (typer != null) {
						typer.addFile(n);
					}
				}
			}

			// Set file modification timestamp
			if ((zipEntry != null) && (getInstaller().getFileModificationTimestampBehavior() != 0)) {
				if (getInstaller().getFileModificationTimestampBehavior() == 1) {
					long modified = ZipTimestamps.getTimestamp(zipEntry);
					// Fall back to the zip entry's own time when none was found
					if (modified == -1) {
						modified = zipEntry.getTime();
					}
					setFileModificationTimestamp(modified);
				}
				else {
					setFileModificationTimestamp(getInstaller().getFileModificationTimestamp());
				}
			}
		} catch (Exception e) {
			// Make sure the input and output streams are closed
			if (sourceStream != null) {
				sourceStream.close();
			}

			if (out != null) {
				out.close();
			}

			e.printStackTrace();
			status.addError(e.toString(), 97);
		} catch (ThreadDeath e) {
			// Make sure the input and output streams are closed
			if (sourceStream != null) {
				sourceStream.close();
			}
			if (out != null) {
				out.close();
			}
			throw e;
		}

		// The name is read after the MacBinary step, which may have replaced it.
		status.setDestinationPath(SystemUtil.resolve(getDestinationPath()));
		status.setDestinationName(SystemUtil.resolve(getDestinationName()));
		return status;
	}

	/**
	 * Copies in 204800-byte chunks. With an entry it reads exactly the remaining bytesWanted;
	 * without one it reads what available() reports, or blocks on a full-buffer read when that is
	 * zero.
	 */
	public static void copyEntryData(ZipEntry zipEntry, InputStream inStream, long bytesWanted, OutputStream out, InstallPiece containerPiece) throws IOException {
		if ((bytesWanted != 0 && zipEntry != null) || zipEntry == null) {
			byte[] buf = new byte[204800];
			int maxRead = (int) bytesWanted;

			// Don't read more than the buffer can hold
			if (maxRead > buf.length) maxRead = buf.length;

			// Without an entry, always read at least once
			if (maxRead == 0 && zipEntry == null) maxRead = 1;

			// Read the first chunk to determine if there is contents in the file
			int numRead = inStream.read(buf, 0, maxRead);
			// total counts bytes read so far and gives the remainder for entry reads.
			int total = numRead;

			if (numRead != -1) {
				// Init up some progress events to send
				ProgressEvent pEvent = null;
				if (containerPiece != null) {
					pEvent = new ProgressEvent(containerPiece, 0);
				}
				boolean sendProgress = false;
				float fileSize = bytesWanted * 1.0f;
				// Progress is sent only for entries of at least 205824 bytes, slightly more than
				// one buffer, starting with the fraction the first chunk covers.
				if (pEvent != null && zipEntry != null && bytesWanted >= 205824L) {
					sendProgress = true;
					pEvent = new ProgressEvent(containerPiece, ((float) numRead / fileSize));
					containerPiece.processEvent(pEvent);
				}

				// An event fires when progressCount % 160 is 0 and carries only the bytes since
				// the last event divided by fileSize. For a 10485760-byte entry, the initial and
				// first-loop events each carry about 0.0195, and the next would need 160 more
				// chunks, so no others are sent.
				int progressCount = 0;
				int totalProgress = 0;

				// With an entry, the loop ends once the remainder is 0, because a zero-length read
				// returns 0 and triggers the break. Without one, a 0 read sleeps 100 ms and
				// retries, so the loop ends only at -1.
				while (numRead != -1) {
					out.write(buf, 0, numRead);
					maxRead = 0;
					if (zipEntry != null) {
						maxRead = (int) (bytesWanted - total);
					} else {
						maxRead = inStream.available();
					}
					if (maxRead > (buf.length)) maxRead = buf.length;

					if (maxRead == 0 && zipEntry == null) {
						numRead = inStream.read(buf);
					} else {
						numRead = inStream.read(buf, 0, maxRead);
					}
					total += numRead;
					totalProgress += numRead;

					// Update the progress bar
					if (sendProgress && progressCount % 160 == 0) {
						pEvent.percentComplete = totalProgress / fileSize;
						containerPiece.processEvent(pEvent);
						totalProgress = 0;
						progressCount = 0;
					}

					// Drop out of the loop when a zipped entry reads 0 bytes
					if (zipEntry != null && numRead == 0) {
						break;
						// Wait for more data when there is no entry
					} else if (zipEntry == null && numRead == 0) {
						try {
							Thread.currentThread().sleep(100);
						} catch (InterruptedException ex) {
							ex.printStackTrace();
						}
					}
					progressCount++;
				}
			}
		}
	}

	/**
	 * Path and name are joined without a separator, matching the Mac typing step in installSelf.
	 */
	public String getLogDescription() {
		return "Install File:             " + getDestinationPath() + getDestinationName();

	}

	/**
	 * InstallStepListeners are kept in this action's own multicaster; other kinds go to the
	 * superclass, which may reject them.
	 */
	public void addListener(java.util.EventListener l) throws ListenerUnknownException {
		if (l instanceof InstallStepListener) {
			listenerList = ListenerMulticaster.add(listenerList, (InstallStepListener) l);
		} else {
			super.addListener(l);
		}
	}

	public void removeListener(java.util.EventListener l) throws ListenerUnknownException {
		if (l instanceof InstallStepListener) {
			listenerList = ListenerMulticaster.remove(listenerList, (InstallStepListener) l);
		} else {
			super.removeListener(l);
		}
	}

	/**
	 * Step and status events reach the local listeners first, then every event is also passed to
	 * the superclass.
	 */
	public void processEvent(InstallEvent se) {
		if (listenerList != null) {
			if (se instanceof InstallStepEvent) {
				listenerList.stepPerformed((InstallStepEvent) se);
			} else if (se instanceof InstallStatusEvent) {
				listenerList.statusChanged((InstallStatusEvent) se);
			}
		}
		super.processEvent(se);
	}

	public boolean isInClasspath() {
		return false;
	}

	/**
	 * Only .class destinations have a classpath root: the class name is read from the source bytes
	 * and matched against the destination.
	 */
	public FileAction rootOfClasspath() {
		if (getDestinationName().endsWith(".class")) {
			DataInputStream in = new DataInputStream(SystemUtil.openInputStream(makeSourcePath()));
			return findPackageRoot(ClassFileReader.readClassName(in));
		}

		return null;
	}

	/**
	 * The ".class" suffix (6 chars) is removed and backslashes become slashes before comparing.
	 * For "a/b/C" the loop finds two slashes, so depth is 3, and three getVisualParent steps go
	 * from the file past b and a to the root folder.
	 */
	public FileAction findPackageRoot(String className) {
		String path = getDestinationPath().replace('\\', '/') + getDestinationName().substring(0, getDestinationName().length() - 6);
		if (path.endsWith(className)) {

			int depth = 1;
			int max = 0;
			while ((max = className.indexOf('/', max + 1)) != -1)
				depth++;

			FileAction root = this;
			while (depth-- > 0) {
				root = (FileAction) root.getVisualParent();
			}

			return root;
		} else {
			System.err.println("InstallFile: File package doesn't match destination path:" + "\n  " + "Path: " + path + "\n  " + "Package: " + className);
		}

		return null;
	}

	/**
	 * None of the display or pre/post flags apply; this action runs only as an install piece.
	 */
	public static boolean canBeDisplayed() {
		return false;
	}

	public static boolean canBePreAction() {
		return false;
	}

	public static boolean canBePostAction() {
		return false;
	}

	/**
	 * The 664 default is stored in the field on first read, so later reads and the stored
	 * properties see it.
	 */
	public String getUnixPermissions() {
		if (super.unixPermissions == null) {
			super.unixPermissions = "664";
		}
		return super.unixPermissions;
	}

	public String getVisualNameSelf() {
		String name = super.getVisualNameSelf();
		if (name == null || name.trim().equals("")) {
			return "Install File: <No name specified>";
		}
		return name;
	}

	// implements Uninstallable

	/**
	* <code>getUninstallSequenceNum</code> returns the sequence number this
	* action has when being uninstalled.
	*
	* @return an <code>int</code> value
	*/
	public int getUninstallSequenceNum() {
		return 2040;
	}

	/**
	 * The display name is the last component of the decoded path, or empty when there is none.
	 */
	public String getUninstallDisplayName(String entry) {
		String fname = getUninstallFilePath(entry);
		if (fname != null)
			return new NativeFile(fname).getName();
		return "";
	}

	/**
	* <code>deleteInstalledFile</code> deletes the file <code>entry</code>
	* <br>
	*
	* @param entry a <code>String</code> value
	* @return the paths that could not be removed
	*/
	public String[] deleteInstalledFile(String entry) {
		// A file that no longer exists counts as removed; a failed delete on classic Mac OS falls
		// back to the trash, and only a failed move or another platform reports the path.
		String path = getUninstallFilePath(entry);
		File file = new File(path);

		if (file.exists() && !file.delete()) {
			System.err.println("Could not delete " + path);
			if (SystemUtil.isMacOS) {
				System.err.println("    Mac OS: attempting to move to the trash");

				try {
					MacFile macFile = new MacFile(file);
					macFile.moveToTrash();

				} catch (IOException ex) {
					System.err.println("    - move failed: " + ex);

					return new String[] { path };
				}
			} else {
				return new String[] { path };
			}
		}

		return new String[] {};
	}

	/**
	* <code>getUninstallReverse</code> determines whether the uninstall list
	* should be sorted in reversed order (true) or normal order (false).
	*
	* @return a <code>boolean</code> value
	*/
	public boolean getUninstallReverse() {
		return false;
	}

	/**
	 * The stored entry is decoded, then cut at the '@' marker by trimAt to give the file path.
	 */
	public String getUninstallFilePath(String entry) {
		entry = SystemUtil.decodeEntry(entry);
		return SystemUtil.trimAt(entry, '@');
	}

	static {
		// Registers the designer label and icon when the class loads.
		ActionDescriptors.register(InstallFile.class, "Install File", "com/zerog/ia/designer/images/actions/file.png");
	}

}
