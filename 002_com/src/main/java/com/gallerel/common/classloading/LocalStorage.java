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
 * A disk cache directory for one jar, named by its key under the factory's temp directory, plus an
 * ID properties file beside it that records completion and the storage URL.
 */
public class LocalStorage {

    /**
     * Directory created in the temp directory for storage
     */
    public final static String STORAGE_DIRECTORY = "CJBP/";
    
    /**
     * Name of Property file that stores information about whether direcotry has been completely
     * written, and about the directory's url
     */
    public final static String CACHE_ID_FILE = "__CACHE.ID__";

    /**
     * Default number of minutes scrubber waits to do cleanup
     */
    public final static int DEFAULT_SCRUB_TIMEOUT = 20160; //2 weeks = 60*24*14
    
    /**
     * Key in IDFile for whether the processing of a jarfile to this storage has been done (complete)
     */
    private final static String JARHANDLING_DONE = "Zipfile successfully processed";
    
    /**
     * Key in IDFile for URL of a jarfile processed in this storage
     */
    private final static String URL = "Url";
    
    /**
     * Header of cache id file
     */
    private final static String CACHE_ID_FILE_HEADER = "IONA Cache ID file";
       
    
    /**
     * Overtime for scrubber durations: units: minutes.
     */
    private static int scrubTimeout = DEFAULT_SCRUB_TIMEOUT;
    
    /**
     * Whether the storage has been scrubbed already in current JVM session
     */
    private static boolean localStorageScrubbed = false;
    
    
    private File rootFile;
    private File idFile;
    
    private String url;
    private boolean newStorage;

    
    /**
     * Utility class that can ensure existence of a local disk cache directory containing
     * all files from a jarfile/warfile. Within the class the notion "jar" is thus
     * interchangeably used for jar/war.
     * 
     * <p>
     * The constructor should be called within a BytesProviders cosntructor, the BytesProviders
     * {@link BytesProviderKey key} will be used to check for any already existing directory.
     * <p>
     * The storage is located in the temp directory of {@link BytesProviderFactory}.
     * <p>
     * The implementation forsees concurrent usage of the constructor within a JVM (thus the synchronized)
     * but not within another JVM. Two JVMs should never attempt to access the same local storage.
     * <p>
     * 
     * @param jar
     *            the jar file
     *            
     * @param jarFileName
     *            the name of the jar file
     *            
     *
     * @param key
     *            a {@link BytesProviderKey} used for the name of the local storage. Should give exclusive
     *            access to the storage.
     *            
     * @param handler
     *            an a callback handler processing of any jar-entry. 
     *             
     * @param explodedStorage
     *            flag whether jar should be exploded into individual files on disk (true) or stored as a whole on disk (false)
     *            
     * @throws ProductException
     *             on any errors
     */
    LocalStorage(File jar, String jarFileName, JarKey key, JarProcessorCallback handler, boolean explodedStorage)
            throws ProductException {

        // Locking on the class serialises all storage creation and reuse in this JVM, so two
        // providers with the same key cannot fill one directory at the same time.
        synchronized(getClass()) {
            rootFile = getRootDirFile(key);
            idFile = getIDFile(rootFile, key);
            
            // An existing but unfinished directory is renamed away and removed inside this check,
            // so the mkdirs below starts from an empty location.
            if (!checkCorrectStorageExists(rootFile, idFile)) {
                // actual local storage; create root dir, put cache id and
                // extract jar into subdirectory
                if (!rootFile.mkdirs()) {                 
                    throw new ProductException(ClassLoadingMessages.ERROR_CREATING_DIRECTORY, rootFile.getAbsolutePath());                    
                }
        
                // The ID file exists before the jar is handled; the completion mark is written
                // into it only once handling finished.
                createIDFile(idFile);
                if (explodedStorage) {
                    getLog().log(ClassLoadingMessages.EXTRACTING_JAR, (short)1, new Object[] {jarFileName, jar} );
                    url = ExplodedLocalStorage.handleJar(jar, rootFile, idFile, handler);
                    getLog().log(ClassLoadingMessages.EXTRACTING_JAR_DONE, (short)1, new Object[] {jarFileName, url} );
                    
                } else {
                    getLog().log(ClassLoadingMessages.CREATING_PLAIN_JAR, (short)1, new Object[] {jarFileName, jar} );
                    url = PlainLocalStorage.handleJar(key, jar, rootFile, idFile);
                    getLog().log(ClassLoadingMessages.CREATING_PLAIN_JAR_DONE, (short)1, new Object[] {jarFileName, url} );
                }
                // The URL is stored so a later reuse can return it without handling the jar again.
                putIDFileProperty(idFile, URL, url);
                newStorage = true;
                
            } else {
                // reuse storage
                String fileUrl = null;
                try {
                    fileUrl = rootFile.toURL().toString();
                } catch (MalformedURLException e) {
                    // ignore
                }


                // Falls back to the directory's own file URL when the ID file has no URL entry.
                url = getIDFileProperty(idFile, URL, fileUrl);
                getLog().log(ClassLoadingMessages.REUSING_EXTRACTED, (short)1, new Object[] {jarFileName, url} );
                    
                newStorage = false;
                // Updating the modification time keeps the scrubber from deleting storage that is
                // in use.
                touchIDFile(idFile); // extend life
            }
            // Throws if the completion mark is missing, so a half-written new storage is never
            // handed out.
            checkHandlingOK(idFile); // reject only users with ProductException s                        
        }
    }
    
    protected static MessageLog getLog() {
        return BytesProviderFactory.getLog();
    }
    
    // check that cache dir exists, and is correctly produced (the latter marked by a property in the idfile)
    // return cache storage is completely available and those files can be used.
    static boolean checkCorrectStorageExists(File rootFile, File idFile) {
        // True only when both the directory and the ID file exist and the completion mark is set;
        // any other state is treated as incomplete.
        try {
            if (rootFile.exists() && idFile.exists()) {                
                checkHandlingOK(idFile);
                return true;
            }
        } catch (ProductException e) { }
                
        
        // Renaming first with a timestamp suffix frees the original name even when files inside
        // are still locked and cannot be deleted.
        File backupedRootFile = new File(rootFile.getAbsolutePath()
                + System.currentTimeMillis());
        File backupedIDFile = new File(idFile.getAbsolutePath()
                + System.currentTimeMillis());
        rootFile.renameTo(backupedRootFile);
        idFile.renameTo(backupedIDFile);
        
        //cleaning up (this will not do anything as long as files are locked by other classloaders!)
        if (backupedRootFile.exists() || backupedIDFile.exists())
            wipeLocalStorage(backupedRootFile, backupedIDFile);

        return false;
    }

    // get the root directory of the repository for the jar identified by key.
    static File getRootDirFile(JarKey key) {
        StringBuffer fileName = new StringBuffer();        

        fileName.append(BytesProviderFactory.getTempDir())
          .append(STORAGE_DIRECTORY)
          .append(key.toString())
          .append("/");

        return new File(fileName.toString());
    }

    // get the id file.
    // this is placed next to the root directory described by getRootDirFile,
    // i.e. outside of it
    static File getIDFile(File rootFile, JarKey key) {
        // The "../" places the ID file beside the root directory, named after the key, so wiping
        // the directory tree does not touch it.
        return new File(rootFile, "../" + key.toString() + CACHE_ID_FILE);
    }

    static void createIDFile(File idFile) throws ProductException {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(idFile);
            Properties properties = new Properties();
            properties.store(fos, CACHE_ID_FILE_HEADER);
        } catch (IOException e) {
            throw new ProductException(ClassLoadingMessages.ERROR_WRITING_TO_DISK_STORAGE, idFile.getAbsolutePath(), e);
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch(IOException e2) {
                throw new ProductException(ClassLoadingMessages.ERROR_WRITING_TO_DISK_STORAGE, idFile.getAbsolutePath(), e2);
            }
        }
    }
    
    // resets the scrubber clock
    static void touchIDFile(File idFile) {
        idFile.setLastModified(System.currentTimeMillis());
    }

    // unloaded fileentries are directly put into the properties. The indicator of
    // whether processing files into 'idfile' is completed is looked up using this
    // property call.
    static void checkHandlingOK(File idFile) throws ProductException {
        // Missing key reads as "", which never equals "true", so an unmarked file fails.
        if (!getIDFileProperty(idFile, JARHANDLING_DONE, "")
                .equals(new Boolean(true).toString())) {
            throw new ProductException(ClassLoadingMessages.ERROR_READING_FROM_DISK_STORAGE, idFile.getAbsolutePath());
        }
    }

    // unloaded fileentries are directly put into the properties. the indicator of
    // whether processing files into 'idfile' is completed is looked up using this
    // property call.
    static void markHandlingOK(File idFile) throws ProductException {
        putIDFileProperty(idFile, JARHANDLING_DONE, new Boolean(true)
                .toString());
    }

    // get a property from idfile
    static String getIDFileProperty(File idFile, String key, String defaultValue) throws ProductException {
        Properties properties = new Properties();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(idFile);
            properties.load(fis);
            return properties.getProperty(key, defaultValue);
        } catch (IOException e) {
            throw new ProductException(ClassLoadingMessages.ERROR_READING_FROM_DISK_STORAGE, idFile.getAbsolutePath(), e);
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                throw new ProductException(ClassLoadingMessages.ERROR_READING_FROM_DISK_STORAGE, idFile.getAbsolutePath(), e);
            }
        }
    }

    // put a property into idfile
    static void putIDFileProperty(File idFile, String key, String value) throws ProductException {
        // Read, modify, write of the whole file keeps the other properties; the write replaces the
        // file content entirely.
        Properties properties = new Properties();
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(idFile);
            properties.load(fis);
            // Closed before the file is reopened for writing; the finally block closes again,
            // which is harmless.
            fis.close();

            properties.setProperty(key, value);

            fos = new FileOutputStream(idFile);
            properties.store(fos, CACHE_ID_FILE_HEADER);
            fos.close();
        } catch (IOException e) {
            throw new ProductException(ClassLoadingMessages.ERROR_READING_FROM_DISK_STORAGE, idFile.getAbsoluteFile(), e);
        } finally {
            try {
                if (fis != null)
                    fis.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e2) {
                throw new ProductException(ClassLoadingMessages.ERROR_READING_FROM_DISK_STORAGE, idFile.getAbsoluteFile(), e2);
            }
        }
    }

    // wipes the id file and the entire directory tree of the storage.
    static void wipeLocalStorage(File rootFile, File idFile) {
        // Delete failures are ignored; locked files simply remain.
        idFile.delete();        
        List rest = new FileTreeList(rootFile).getFileList();

        Iterator it = rest.iterator();
        while (it.hasNext()) {
            File f = (File) it.next();

            f.delete();
        }

        // The root directory is removed last, as a directory can only be deleted once empty.
        rootFile.delete();
    }

    public static int getScrubTimeout() {
        return scrubTimeout;
    }
    
    /** Sets the scrubber timeout in number of minutes.
     * */
    public static void setScrubTimeout(int scrubTimeout2) {
        scrubTimeout = scrubTimeout2;
    }
    
    /**
     * Scrub cache directory. This is an expensive operation.
     * A cachedir is only cleaned if it has not been accessed/touched for more than scrubTimeout minutes.
     */
    static synchronized void scrubLocalStorage() {
        // Only directories are candidates; the ID files in the same directory are skipped by the
        // isDirectory test.
        File files[] = new File(BytesProviderFactory.getTempDir() + STORAGE_DIRECTORY).listFiles();
        
        if (files == null) {
            return; //nothing there to scrub??
        }
        
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                // Same placement as getIDFile: the sibling of the directory named after it.
                File idFile = new File(files[i], "../" + files[i].getName() + CACHE_ID_FILE); 
                if (idFile.exists() && tooOld(idFile)) {
                    wipeLocalStorage(files[i], idFile);
                }
            }
        }        
    }

    private static boolean tooOld(File idFile) {
        // Compared in whole minutes; with the default of 20160 a storage untouched for 14 days and
        // one minute is removed.
        long lastModifiedMinutes = idFile.lastModified() / (60 * 1000);
        long nowMinutes = System.currentTimeMillis() / (60 * 1000);
        long deltaMinutes = nowMinutes - lastModifiedMinutes;
        if (deltaMinutes > LocalStorage.getScrubTimeout() )
            return true;
        return false;
    }
    
    /**
     * Returns the URL of this local storage.
     * 
     * @return url of local storage
     */
    String getLocalStorageURL() {
        return url;
    }
 
    /**
     * Returns the {@link File} of the root directory of the storage.
     * 
     * @return file of local storage
     */
    File getRootFile() {
        return rootFile;
    }
    
    boolean isNew() {
        return newStorage;
    }

    /**
     * Initiates cleanup of Local Storage. The LocalStorage
     * should not be used after shutdown is called.
     * 
     * @param completelyWipe
     *            flag indicating whether to remove extracted files completely
     */
    void shutdown(boolean completelyWipe) {
        // When not wiping, touching keeps the storage for reuse and restarts its scrub timeout.
        if (completelyWipe)
            this.wipe();  
        else
            touchIDFile(idFile);
    }

    void wipe() {
        wipeLocalStorage(rootFile, idFile); // try to delete (files may be locked so don't bother
                // if failure)
    }

}
