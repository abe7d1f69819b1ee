/*
 * Helpers for local file-system work: listing a directory's entries one level deep or through its
 * whole subtree, choosing a file name that is not yet taken, creating directories, replacing a
 * file by renaming another onto it, and reading a whole file into a String. Each method is static
 * and keeps no state between calls. The listing methods build child paths by joining the given
 * directory, File.separator and the entry name, so results keep whatever form the caller passed
 * in, relative or absolute.
 */
package com.gallerel.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class FileUtil
{
    /**
     * Walks the tree depth-first and returns full paths of non-directory entries only; directories
     * themselves are never added. A name that is not a readable directory makes File.list() return
     * null, which gives an empty listing.
     */
    public static Vector listAllFiles_Recurr(String aDirectory) 
    {
        Vector finalFileList = new Vector();
        File f = new File(aDirectory);
        String fileList[] = f.list();
        String fPath = null;
        if (fileList == null)
            return finalFileList;
        for (int ii = 0; ii < fileList.length; ii++)
        {
            fPath = (new StringBuffer()).append(aDirectory).append(File.separator).append(fileList[ii]).toString();
            if (new File(fPath).isDirectory())
            {
                // The recursive call returns its subtree's files already flattened, so they are
                // appended in place; a subdirectory's files appear where that directory falls in
                // File.list() order.
                Vector aTempVec = listAllFiles_Recurr(fPath);
                int size = aTempVec.size();
                for (int jj = 0; jj < size; jj++)
                    finalFileList.addElement(aTempVec.elementAt(jj));
            } else
            {
                finalFileList.addElement(fPath);
            }
        }

        return finalFileList;
    }

    /**
     * Lists one level only: full paths of the entries that are not directories, with nothing taken
     * from subdirectories. An unreadable or missing directory gives an empty Vector.
     */
    public static Vector listFilesOnly(String aDirectory)
    {
        Vector finalFileList = new Vector();
        File f = new File(aDirectory);
        String fileList[] = f.list();
        String fPath = null;
        if (fileList == null)
            return finalFileList;
        for (int ii = 0; ii < fileList.length; ii++)
        {
            fPath = (new StringBuffer()).append(aDirectory).append(File.separator).append(fileList[ii]).toString();
            if (!new File(fPath).isDirectory())
                finalFileList.addElement(fPath);
        }

        return finalFileList;
    }

    /**
     * Unlike the two file listings, this returns bare entry names rather than joined paths, so
     * callers must prefix the parent directory themselves to open them.
     */
    public static Vector listDirectories(String aDirectory)
    {
        File f = new File(aDirectory);
        String fileList[] = f.list();
        Vector finalDirList = new Vector();
        String fPath = null;
        if (fileList == null)
            return finalDirList;
        for (int ii = 0; ii < fileList.length; ii++)
        {
            fPath = (new StringBuffer()).append(aDirectory).append(File.separator).append(fileList[ii]).toString();
            if (new File(fPath).isDirectory())
                finalDirList.addElement(fileList[ii]);
        }

        return finalDirList;
    }

    /**
     * Returns genericName unchanged when no such file exists in path. Otherwise it prefixes a
     * timestamp of month, day, 1-24 hour, minute and milliseconds. If that name is also taken, it
     * inserts "_1", "_2" and so on after the timestamp until a free name appears. Only a name is
     * returned; no file is created.
     */
    public static synchronized String getUniqueFileName(String path, String genericName)
    {
        File orgFile = new File(path, genericName);
        if (!orgFile.exists())
            return genericName;
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd_kk-mm-SSS", Locale.US);
        String s_mmddkk = sdf.format(new Date());
        String newName = (new StringBuffer()).append(s_mmddkk).append(genericName).toString();
        if (!(new File(path, newName)).exists())
            return newName;
        int iSequenceNumber = 1;
        // For "a.txt" the candidates run "<stamp>a.txt", then "<stamp>_1a.txt", then
        // "<stamp>_2a.txt". The loop has no bound and ends only when fileExists reports the name
        // absent.
        do             
        {
            newName = (new StringBuffer()).append(s_mmddkk).append("_").append(String.valueOf(iSequenceNumber)).append(genericName).toString();
            if (!fileExists(newName, path))
                return newName;
            iSequenceNumber++;
        } while (true);
    }

    /**
     * Creates any missing parent directories too. Returns true when the path already exists,
     * whatever kind of entry it is, and false only when mkdirs fails.
     */
    public static boolean mkdir(String path)
    {
        File dir = new File(path);
        if (!dir.exists())
            if (!dir.mkdirs())
                return false;
        return true;
    }

    public static boolean fileExists(String fileName, String path)
    {
        return (new File((new StringBuffer()).append(path).append(File.separator).append(fileName).toString())).exists();
    }

    /**
     * An existing destination is deleted first because File.renameTo may refuse to overwrite on
     * some platforms. The result is renameTo's, and the delete is not undone if renameTo then
     * returns false.
     */
    public static boolean moveFile(File sourceFile, String destPath)
    {
        File destFile = new File(destPath);
        if (destFile.exists())
        {
            destFile.delete();
            destFile = new File(destPath);
        }
        return sourceFile.renameTo(destFile);
    }

    /**
     * Collects all bytes first and decodes them once with the platform default charset, so a
     * multi-byte character split across a 3072-byte boundary stays whole.
     */
    public static String readFile(String err_file) throws Exception
    {
        java.io.FileInputStream fis = null;
        try
        {
            byte buf[] = new byte[3072];
            fis = new FileInputStream(err_file);
            java.io.ByteArrayOutputStream sb = new java.io.ByteArrayOutputStream(3072);
            int i;
            // read returns the count it actually filled, so only buf[0..i) is copied; a short
            // final read of 100 bytes adds just those 100.
            while ((i = fis.read(buf)) != -1) 
                sb.write(buf, 0, i);
            fis.close();
            return new String(sb.toByteArray());
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            if(fis != null)
                fis.close();
        }
    }
}
