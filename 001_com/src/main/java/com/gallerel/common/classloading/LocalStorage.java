package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.log.MessageLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * This class declares the main level of access to the 
 * local storage location for extracted artifacts.  There are two
 * variants to this; the directory-based storage method, suited to
 * unzipping Jar files on the local file system, and the plain
 * Jar-based storage method.
 */
public class LocalStorage {
  /**
   * The Storage Directory that is used by the CJBP facilities.
   */
  public static final String STORAGE_DIRECTORY = "CJBP/";
  /**
   * The name of the ID file used by the CJBP.
   */
  public static final String CACHE_ID_FILE = "__CACHE.ID__";
  /**
   * Default CJBP scrubbing timeout, in minutes, measured
   * against the lastmodified timestamp of the ID file.
   *
   * 20,160 minutes == 336 hours == 14 days
   */
  public static final int DEFAULT_SCRUB_TIMEOUT = 20160;

  private static final String JARHANDLING_DONE = "Zipfile successfully processed";
  private static final String URL = "Url";
  private static final String CACHE_ID_FILE_HEADER = "IONA Cache ID file";
  private static int scrubTimeout = DEFAULT_SCRUB_TIMEOUT; // minutes
  private static boolean scrubbed = false;

  /**
   * Getter for the MessageLog instance for CJBP to log on.  
   */
  protected static MessageLog getLog() {
    return BytesProviderFactory.getLog();
  }

  private File rootFile; // root dir
  private File idFile; // idfile
  private String url; // location of the directory/file we loaded.
  private boolean newStorage; // whether the storage was newly created rather than reused.

  static boolean checkCorrectStorageExists(final File root, final File idf) {
    // a lot can go wrong here... general rule is, return TRUE only if the existing storage can be used
    try {
      if ( ! root.exists() || ! idf.exists()) {
        // if either file or the root dir does not exist, we do not bother...
      } else { // it is apparently OK so we make sure it is not aborted.
        // check flag on idf.
        checkHandlingOK(idf);
        // Storage is reused only when both the directory and the ID file exist and the ID file
        // carries the done flag; any read failure counts as unusable.
        return true;
      }
    } catch (final ProductException pe) {
      // swallow; this is our indication to re-create it.
    }

    // move away the old cache dirs... next it will delete them.
    final File oldRoot = new File(new StringBuffer().append(root.getAbsolutePath()).append(System.currentTimeMillis()).toString());
    final File oldIDF = new File(new StringBuffer().append(idf.getAbsolutePath()).append(System.currentTimeMillis()).toString());
    root.renameTo(oldRoot);
    idf.renameTo(oldIDF);
    // wipe dir
    if (oldRoot.exists() || oldIDF.exists()) {
      wipeLocalStorage(oldRoot, oldIDF);
    }
    return false;
  }

  static File getRootDirFile(final JarKey url) {
    final String rootDirPath = new StringBuffer().append(BytesProviderFactory.getTempDir())
                         .append(STORAGE_DIRECTORY).append(url.toString()).append("/").toString();
    
    return new File(rootDirPath);
  }

  static File getIDFile(final File rootDirFile, final JarKey jarUrl) {
    // The ID file sits beside the root directory, not inside it, e.g.
    // ".../CJBP/<key>/../<key>__CACHE.ID__" is ".../CJBP/<key>__CACHE.ID__", so wiping the tree
    // never removes it by accident.
    return new File(rootDirFile, new StringBuffer().append("../").append(jarUrl.toString()).append(CACHE_ID_FILE).toString());
  }

  static void createIDFile(final File idFile) throws ProductException {
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(idFile);
      final Properties props = new Properties();
      props.store(fos, CACHE_ID_FILE_HEADER);
    } catch (final IOException ioe) {
      throw new ProductException(ClassLoadingMessages.ERROR_WRITING_TO_DISK_STORAGE, idFile.getAbsolutePath(), ioe);
    } finally {
      try {
        if (fos != null) fos.close();
      } catch (final IOException e) {
        throw new ProductException(ClassLoadingMessages.ERROR_WRITING_TO_DISK_STORAGE, idFile.getAbsolutePath(), e);
      }
    }
  }

  static void touchIDFile(final File idFile) {
    idFile.setLastModified(System.currentTimeMillis());
  }

  static void checkHandlingOK(final File idFile) throws ProductException {
    // A missing flag reads as the empty default, which never equals "true", so an extraction
    // interrupted before markHandlingOK is rejected.
    if ( ! getIDFileProperty(idFile, JARHANDLING_DONE, "").equals(new Boolean(true).toString())) {
      throw new ProductException(ClassLoadingMessages.ERROR_READING_FROM_DISK_STORAGE, idFile.getAbsolutePath());
    }
  }

  static void markHandlingOK(final File idFile) throws ProductException {
    putIDFileProperty(idFile, JARHANDLING_DONE, new Boolean(true).toString());
  }

  static String getIDFileProperty(final File idFile, final String key, final String def) throws ProductException {
    final Properties props = new Properties();
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(idFile);
      props.load(fis);
      return props.getProperty(key, def);
    } catch (final IOException ioe) {
      throw new ProductException(ClassLoadingMessages.ERROR_READING_FROM_DISK_STORAGE, idFile.getAbsolutePath(), ioe);
    } finally {
      try {
        if (fis != null) {
          fis.close();
        }
      } catch (final IOException e) {
        throw new ProductException(ClassLoadingMessages.ERROR_READING_FROM_DISK_STORAGE, idFile.getAbsolutePath(), e);
      }
    }
  }

  static void putIDFileProperty(final File idFile, final String key, final String value) throws ProductException {
    FileInputStream fis = null;
    FileOutputStream fos = null;
    try {
      // load all of the props
      fis = new FileInputStream(idFile);
      final Properties props = new Properties();
      props.load(fis);
      // The input is closed before the same file is reopened for writing; the finally block closes
      // it again.
      fis.close();  // eliminate stream leaks.

      // add new prop
      props.setProperty(key, value);
      
      // re-write props
      fos = new FileOutputStream(idFile);
      // The whole property set is rewritten, so concurrent writers to one ID file would lose each
      // other's keys.
      props.store(fos, CACHE_ID_FILE_HEADER);
      fos.close();
    } catch (final IOException ioe) {
      throw new ProductException(ClassLoadingMessages.ERROR_READING_FROM_DISK_STORAGE, idFile.getAbsoluteFile(), ioe);
    } finally {
      try  {
        if (fis != null) {
          fis.close();
        }
        if (fos != null) {
          fos.close();
        }
      } catch (final IOException e) {
        throw new ProductException(ClassLoadingMessages.ERROR_READING_FROM_DISK_STORAGE, idFile.getAbsoluteFile(), e);
      }
    }
  }

  static void wipeLocalStorage(final File root, final File idFile) {
    // delete cache ID file
    idFile.delete();
    // recursive: delete all files and directories in tree
    final List files = new FileTreeList(root).getFileList();
    // Deletion follows the order of FileTreeList; a directory is only removed if its contents were
    // deleted first.
    for (final Iterator iter = files.iterator(); iter.hasNext(); ) {
      ((File)iter.next()).delete();
    }
    // delete the top-level dir
    root.delete();
  }

  /**
   * Getter method for the scrub timeout, in minutes, for LocalStorage.
   */
  public static int getScrubTimeout() {
    return scrubTimeout;
  }

  /**
   * Setter method for the scrub timeout, in minutes, for LocalStorage.
   */
  public static void setScrubTimeout(final int scrubTimeout) {
    LocalStorage.scrubTimeout = scrubTimeout;
  }

  /**
   * Scrubs the Disk Storage for long unused cache entries.
   */
  static synchronized void scrubLocalStorage() {
    final File [] dirs = new File(new StringBuffer().append(BytesProviderFactory.getTempDir()).append(STORAGE_DIRECTORY).toString()).listFiles();
    if (dirs == null) return;
    for (int i = 0; i < dirs.length; i++) {
      // find all Id files... retire those that are too old.
      if (dirs[i].isDirectory()) {
        // Only directories are considered, and each is matched to its sibling ID file by name;
        // directories without an ID file are left alone.
        final File idFile = new File(dirs[i], new StringBuffer().append("../").append(dirs[i].getName()).append(CACHE_ID_FILE).toString());
        if( idFile.exists() && tooOld(idFile)) {
          wipeLocalStorage(dirs[i], idFile);
        } else {
          // not there or still current
        }
      } else {
        // ID files and other plain files are skipped.
      }
    }
  }

  private static boolean tooOld(final File idFile) {
    // Both times are truncated to whole minutes before comparing, e.g. with the 20160 default an
    // entry idle for 20161 minutes is wiped.
    final long modtime = idFile.lastModified() / 60000;
    final long currenttime = System.currentTimeMillis() / 60000;
    if ((currenttime - modtime) > getScrubTimeout()) {
      return true;
    }
    return false;
  }

  LocalStorage(final File jarFile, final String baseName, final JarKey jarUrl, final JarProcessorCallback callback, final boolean handle) throws ProductException {
    // Locking on the class makes checking, creating and extracting storage exclusive across all
    // instances in this class loader.
    synchronized (getClass()) {
      rootFile = getRootDirFile(jarUrl);
      idFile = getIDFile(rootFile, jarUrl);
      if ( ! checkCorrectStorageExists(rootFile, idFile)) {
        if ( ! rootFile.mkdirs()) {
          throw new ProductException(ClassLoadingMessages.ERROR_CREATING_DIRECTORY, rootFile.getAbsolutePath());
        }
        createIDFile(idFile);
        if (handle) {
          getLog().log(ClassLoadingMessages.EXTRACTING_JAR, (short) 1, new Object [] { baseName, jarFile });
          url = ExplodedLocalStorage.handleJar(jarFile, rootFile, idFile, callback);
          getLog().log(ClassLoadingMessages.EXTRACTING_JAR_DONE, (short) 1, new Object [] { baseName, url });
        } else {
          getLog().log(ClassLoadingMessages.CREATING_PLAIN_JAR, (short) 1, new Object [] { baseName, jarFile });
          url = PlainLocalStorage.handleJar(jarUrl, jarFile, rootFile, idFile);
          getLog().log(ClassLoadingMessages.CREATING_PLAIN_JAR_DONE, (short) 1, new Object [] { baseName, url });
        }
        // The URL is stored so later runs reuse it; reuse falls back to the root directory URL if
        // the property is absent.
        putIDFileProperty(idFile, URL, url);
        newStorage = true;
      } else {
        String defaultUrl = null;
        try { defaultUrl = rootFile.toURL().toString(); }
        catch (final MalformedURLException mue) {
          // this should never happen...
        }
        url = getIDFileProperty(idFile, URL, defaultUrl);
        getLog().log(ClassLoadingMessages.REUSING_EXTRACTED, (short) 1, new Object [] { baseName, url });
        newStorage = false;
        // Reuse refreshes the ID file timestamp, which restarts the scrub timeout for this entry.
        touchIDFile(idFile); // extend "lease".
      }
      // Run in both branches, so the constructor fails unless the handling step marked the ID file
      // as done.
      checkHandlingOK(idFile);
    }
  }

  String getLocalStorageURL() {
    return url;
  }

  File getRootFile() {
    return rootFile;
  }

  boolean isNew() {
    return newStorage;
  }

  void shutdown(final boolean artifactChanged) {
    // A changed artifact discards its storage; otherwise the lease is extended.
    if (artifactChanged) {
      wipe();
    } else {
      touchIDFile(idFile);
    }
  }

  void wipe() {
    wipeLocalStorage(rootFile, idFile);
  }
}
