/*
 * Collects the paths of all ".jar" files under a directory tree into a Vector. listFilesRecursive
 * uses the class itself as the filename filter for each directory, then recurses into every
 * subdirectory.
 */
package com.gallerel.imedic.lib;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Vector;

public class FilterJarFiles implements FilenameFilter
{
    public static void listFilesRecursive(Vector list, File root)
    {
        if (root.isDirectory())
        {
            // Each path is the directory joined to the file name by the platform separator;
            // matching is case-sensitive, so "X.JAR" is skipped.
            String [] jarNames = root.list(new FilterJarFiles());
            for(int i=0; jarNames != null && i < jarNames.length; i++)
                list.addElement(root + System.getProperty("file.separator") + jarNames[i]);
            File[] files = root.listFiles();  
            // A null result from listFiles, such as after an I/O error, simply stops the recursion
            // at that directory.
            for (int i = 0; files != null && i < files.length; i++)
                if(files[i].isDirectory())
                    listFilesRecursive(list, files[i]);
        }
    }

    public boolean accept(File dir, String name)
    {
        return name.endsWith(".jar");
    }
}
