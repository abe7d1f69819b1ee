package com.gallerel.cfg.deploy;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Contains utility routines for interacting with the file system.
 */

public class FileSystemHelper
{
    /**
     * Prevent outside instantiation.
     * REVISIT:  make abstract?
     */
    protected FileSystemHelper()
    {
        // Throwing also stops subclasses from being instantiated; only the static methods are
        // usable.
        throw new UnsupportedOperationException();
    }
    
    /**
     * Remove (recursively) a directory and all its contents.
     * @param dirName the name of the directory to be removed.
     * @throws DeployerException if an error is encountered
     */
    public static void removeDir(String dirName) throws DeployerException
    {
        removeDir(new File(dirName));
    }
    
    /**
     * Remove (recursively) a directory and all its contents.
     * @param dir the directory to be removed.
     * @throws DeployerException if an error is encountered
     */
    public static void removeDir(File dir) throws DeployerException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Removing directory " + dir.getPath());
        }
       
        if (!dir.exists())
        {
            return;
        }
        if (!dir.isDirectory())
        {
            throw new DeployerException(DeployerException.DIR_DELETE_IS_FILE, dir.getPath());
        }

        try
        {
            // listFiles returns null on an I/O error, which would throw NullPointerException here.
            File items[] = dir.listFiles();
            for (int i = 0; i < items.length; i++)
            {
                // REVISIT: this is sort of a Unix-ism and is likely
                //          only present on a Unix box with an NFS mounted
                //          file system.
                if(items[i].getName().startsWith(".nfs"))
                {
                    throw new DeployerException(DeployerException.DIR_DELETE_NFS_FILES, dir.getPath());
                }

                if (items[i].isDirectory())
                {
                    removeDir(items[i]);
                }
                else
                {
                    // A failed file delete is ignored here; it shows up as a failure of the
                    // dir.delete() below.
                    items[i].delete();
                }
            }
            if (!dir.delete())
            {
                throw new DeployerException(DeployerException.DIR_DELETE_NOT_EMPTY, dir.getPath());
            }
        }
        catch (SecurityException se)
        {
            throw new DeployerException(DeployerException.DIR_DELETE_NO_PERMISSION, dir.getPath(), se.getMessage());
        }
    }
    
    /**
     * Create a directory.
     * @param dirName the directory to create
     * @throws DeployerException if there is a problem accessing the file system
     */
    public static boolean createDir(String dirName) throws DeployerException
    {
        File file = new File(dirName);
        try
        {
            // Returns false both when creation fails and when the directory already exists.
            return file.mkdirs();
        }
        catch (SecurityException se)
        {
            throw new DeployerException(DeployerException.DIR_CREATE_NO_PERMISSION, dirName, se.getMessage());
        }
    }
    
    /**
     * <p>
     * Lists the files and/or directories of a directory, as selected by
     * the flags in directoryType.
     * </p>
     */
    public static Collection listDirectory(String directoryType, String dirName)
        throws DeployerException
    {
        File file = new File(dirName);
        if (!file.exists())
        {
            throw new DeployerException(DeployerException.DIR_NOT_EXIST, dirName);
        }
        ArrayList dirItems = new ArrayList();
        internalListDirectory(dirItems, directoryType, file);
        return dirItems;
    }
    
    /**
     * <p>
     * These are some file filters that allow us to filter the type of File
     * node that is added to the results vector.
     * </p>
     */
    final private static class DirFileFilter implements FileFilter
    {
        public boolean accept(File filename)
        {
            return filename.isDirectory();
        }
    }
    
    final private static class NormalFileFilter implements FileFilter
    {
        public boolean accept(File filename)
        {   
            return filename.isFile();
        }
    }
    private static DirFileFilter dirFilter = new DirFileFilter();
    private static NormalFileFilter fileFilter = new NormalFileFilter();
    
    /**
     * <p>
     * Recursively traverse items and add them to the results
     * vector.
     * </p>
     *
     * @param results the list which will have the file items added to
     *                            it
     * @param dirType the control string which denotes: f - files included,
     *               d - directories included, r - recursion, non-existence
     *               of keys 'fd' is an error
     */
    private static void internalListDirectory(Collection results,
                                       String dirType,
                                       File dir) throws DeployerException
    {
        String dirFlags = dirType;
        
        // an empty string is the same as not listing directories
        // which is the same as not looking for directories, which
        // is the same as not specifying anything (f)
        if("".equals(dirFlags))
            dirFlags = "f";
        
        // Get the flags (like on & off switches)
        boolean recursive = dirFlags.indexOf('r') != -1;
        boolean lookForDirs = dirFlags.indexOf('d') != -1;
        boolean lookForFiles = dirFlags.indexOf('f') != -1;
        
        // Handle variations on a theme
        if((!lookForDirs) && (!lookForFiles))
        {
            throw new DeployerException(DeployerException.BAD_LIST_OPTIONS, dirFlags);
        }
        
        File [] items = null;
        
        if(lookForFiles)
        {
            items = dir.listFiles(FileSystemHelper.fileFilter);
            for(int i=0;i<items.length;i++)
            {
                results.add(items[i]);
            }
        }
        
        if(lookForDirs)
        {
            items = dir.listFiles(FileSystemHelper.dirFilter);
            for(int i=0;i<items.length;i++)
            {
                results.add(items[i]);
            }            
        }
                
        if(recursive)
        {
            // The directory list is needed for recursion, but when only files were listed, items
            // holds files. So directories are listed again here.
            if(lookForFiles)
            {
                items = dir.listFiles(FileSystemHelper.dirFilter);
            }
            // Recursion passes the same flags down, so with "fdr" each level adds its files, then
            // its directories, then descends. Output is therefore breadth-per-level, not sorted.
            for(int i=0;i<items.length;i++)
            {
                // now recurse over all the directories in the top level...
                internalListDirectory(results, dirFlags, items[i]);
            }            
        }
    }

    /**
     * Copies the content of one directory into another, through an
     * internal variable replacer filter.
     *
     * @param fromDirPath the directory path where the contents of the
     *                    source directory should be copied from
     * @param toDirPath the destination directory to copy the contents to
     * @param recurse whether to copy subdirectory contents as well
     * @param variables map containing variable replacement strings
     */
    public static void copyDirectoryContents(String fromDirPath, String toDirPath,
        boolean recurse, Map variables) throws DeployerException
    {
        File toDir = new File(toDirPath);
        
        // Only the top-level target must exist. Subdirectories are created on the way down, and a
        // mkdirs failure is ignored.
        if (!toDir.exists())
        {
            throw new DeployerException(DeployerException.DIR_NOT_EXIST, toDirPath);
        }
        
        // Only files are passed through the variable filter. Directories are handled in the
        // recursion step below.
        Collection tmpCol = listDirectory("f", fromDirPath);
        
        Iterator tmpIter = tmpCol.iterator();
        
        while (tmpIter.hasNext())
        {
            File crtFile = (File)tmpIter.next();
            File toFile = new File(toDir, crtFile.getName());
            
            if (logger.isDebugEnabled())
            {
                logger.debug("copying " + crtFile.getPath() +
                    " to " + toFile.getPath());
            }
            
            DeployerFileFilter.filter(crtFile.getPath(), toFile.getPath(), variables);
        }
        
        if (recurse)
        {
            // Must also recurse throught the directory
            tmpCol = listDirectory("d", fromDirPath);
            tmpIter = tmpCol.iterator();
            
            while (tmpIter.hasNext())
            {
                File crtDir = (File)tmpIter.next();
                File toDir1 = new File(toDir, crtDir.getName());
                toDir1.mkdirs();
                
                if (logger.isDebugEnabled())
                {
                    logger.debug("copying dir " + crtDir.getPath() +
                        " to " + toDir1.getPath());
                }
                
                copyDirectoryContents(crtDir.getPath(), toDir1.getPath(),
                    recurse, variables);
            }
        }
    }
    
    /**
     * Copies a file with variable filtering from one directory to another.
     *
     * @param fromDirectory the file object for the source directory for the
     *                      copy
     * @param fromFileName the name of the file to copy from the srcoe diretory
     * @param toDirectory the file object for the target directory
     * @param toFileName the name of the file in the target directory
     * @param variables map containing variable replacement strings
     */
    public static void copyFile(File fromDirectory,
                                String  fromFileName,
                                File    toDirectory,
                                String  toFileName,
                                Map     variables)
        throws DeployerException
    {
        File srcFile = new File(fromDirectory, fromFileName);
        File destFile = new File(toDirectory, toFileName);
            
            
        if (logger.isDebugEnabled())
        {
            logger.debug("copying " + srcFile.getPath() +
                " to " + destFile.getPath());
        }
            
        DeployerFileFilter.filter(srcFile.getPath(), destFile.getPath(), variables);
    }
    
    /**
     * <p>
     * This method converts Unix style paths into the directory separator
     * character which is used locally by java.
     * </p>
     * 
     * @param path
     * @return The converted path
     */
    public static String toPath(String path)
    {
        if((path == null) || (path.length() == 0))
        {
            return path;
        }
        else
        {
            char [] newPath = new char[path.length()];
            for(int i=0;i<path.length();i++)
            {
                if(path.charAt(i) == '/')
                {
                    // Each '/' is replaced one for one, so the result has the same length. On Unix
                    // the path is unchanged.
                    newPath[i]=File.separatorChar;
                }
                else
                {
                    newPath[i]=path.charAt(i);
                }
            }
        
            return new String(newPath);
        }       
    }

    private static Logger logger = Logger.getLogger(FileSystemHelper.class.getName());
}
