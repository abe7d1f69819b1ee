package com.gallerel.common.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * This is a utility class that has static methods which will 
 * help with basic file tasks like, listing all the files in a
 * directory, recursively, creating and moving all files.
 */
public class FileUtil
{

    /**
     * Does a depth-first file listing and returns the results in a
     * Vector. This method is recursive.
     * 
     * @param pathName the path from which the listing should be performed.
     * @return Vector the listing of the files as Strings.
     */
    public static Vector listAllFiles_Recurr(String pathName)
    {
        Vector v = new Vector();
        // list() returns null when pathName is not a readable directory, which gives an empty
        // listing.
        String[] entries = (new File(pathName)).list();
        if (entries == null)
            return v;

        for (int i = 0; i < entries.length; i++)
        {
            // Each returned path is pathName joined with the entry name, so results are relative
            // exactly when pathName is.
            String entry = pathName + File.separator + entries[i];
            File f = new File(entry);
            if (f.isDirectory())
            {
                Vector vSub = listAllFiles_Recurr(entry);
                int size = vSub.size();
                for (int j = 0; j < size; j++)
                {
                    String s = (String) vSub.elementAt(j);
                    v.addElement(s);
                }
            }
            else
            {
                v.addElement(entry);
            }
        }
        return v;
    }

    /**
     * Does a list of files in the path specified -- files are just listed,
     * directories are not listed. Does not go into sub-directories.
     * 
     * @param pathName name of path upon which to list files.
     * @returns Vector, list of Strings that are a list of files (NOT directories)
     */
    public static Vector listFilesOnly(String pathName)
    {
        Vector v = new Vector();
        String[] entries = (new File(pathName)).list();
        if (entries == null)
            return v;

        for (int i = 0; i < entries.length; i++)
        {
            String entry = pathName + File.separator + entries[i];
            File f = new File(entry);
            // Anything that is not a directory counts as a file here, including entries that
            // vanished after listing.
            if (!f.isDirectory())
                v.addElement(entry);
        }
        return v;
    }

    /**
     * Does a list of the directories in the path specified
     * 
     * @param pathName name of the path upon which to list directories.
     * @returns Vector, list of Strings that are a list of directories.
     */
    public static Vector listDirectories(String pathName)
    {
        String[] entries = (new File(pathName)).list();
        Vector v = new Vector();
        if (entries == null)
            return v;

        for (int i = 0; i < entries.length; i++)
        {
            String entry = pathName + File.separator + entries[i];
            File f = new File(entry);
            // Unlike the other listings, only the bare directory name is added, not the joined
            // path.
            if (f.isDirectory())
                v.addElement(entries[i]);
        }

        return v;
    }

    /**
     * Returns the fileName if an other file with fileName does not
     * exists in pathName. If there is a file name that exists, it 
     * will create prepend the date and time to fileName. If this
     * file still exists, will prepend sequence number to fileName
     * starting with _1 and continue until there are no other files
     * with that name.
     * 
     * @param pathName pathName to check
     * @param fileName the fileName to check
     * @returns unique fileName
     */
    public synchronized static String getUniqueFileName(String pathName, String fileName)
    {
        String name = fileName;
        File file = new File(pathName, name);

        if (!file.exists())
        {
            return name;
        }
        else
        {
            // The pattern gives, e.g., "03-07_14-05-123" for 14:05 and 123 ms; kk is the hour 1-24
            // and the seconds field is left out.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("MM-dd_kk-mm-SSS", Locale.US);
            String dateStr = dateFormatter.format(new Date());

            file = new File(pathName, dateStr + fileName);
            if (!file.exists())
            {
                name = dateStr + fileName;
            }
            else
            {
                int index = 1;
                while (true)
                {
                    // Candidates run "<date>_1<name>", "<date>_2<name>", and so on; the loop ends
                    // only when a free name is found.
                    String temp = dateStr + "_" + String.valueOf(index) + fileName;
                    if (!fileExists(temp, pathName))
                    {
                        name = temp;
                        break;
                    }
                    else
                        index++;
                }
            }
        }

        return name;
    }

    /**
     * Attempts to make a directory heirarchy at pathName
     * 
     * @param pathName to use to make directory -- using File.mkdirs()
     * @returns boolean, true if success, false on failure.
     */
    public static boolean mkdir(String pathName)
    {
        File file = new File(pathName);
        // An existing path returns true even when it is a plain file rather than a directory.
        if (!file.exists())
        {
            if (file.mkdirs())
                return true;
            else
                return false;
        }
        return true;
    }

    /**
     * Determines whether a specific file exists in a specific path
     * 
     * @param fileName name of the file to check
     * @param pathName the path upon which to check
     */
    public static boolean fileExists(String fileName, String pathName)
    {
        String path = pathName + File.separator + fileName;
        File file = new File(path);
        return file.exists();
    }

    /**
     * Moves a file to the path specified, overwriting a file that exists there
     * 
     * @param source the source file to move
     * @param path the path to which to move
     * @returns boolean, true if move succeeded, false if it did not. 
     */
    public static boolean moveFile(File source, String path)
    {
        File destination = new File(path);
        if (destination.exists())
        {
            // The delete result is ignored; if it fails, renameTo below may fail too and return
            // false.
            destination.delete();
            destination = new File(path);
        }
        return source.renameTo(destination);
    }

    /**
     * Reads the contents of fileName and returns it in a String
     * 
     * @param fileName the name of the file to read
     * @returns String, the contents of the file
     * @throws Exception if the file cannot be opened.
     */
    public static String readFile(String fileName) throws Exception
    {
        FileInputStream fis = null;
        try
        {
            byte[] buf;
            buf = new byte[3072];
            int bytesRead;
            fis = new FileInputStream(fileName);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream(3072);
            while ((bytesRead = fis.read(buf)) != -1)
            {
                // Bytes are collected first and decoded once with the platform charset, so a
                // multi-byte character split across chunks stays whole.
                bytes.write(buf, 0, bytesRead);
            }
            // Closing here and again in finally means the stream is closed twice on the normal
            // path.
            fis.close();
            String data = new String(bytes.toByteArray());
            return data;
        }
        finally
        {
            if (fis != null)
                fis.close();
        }
    }
}
