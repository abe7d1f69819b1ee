package com.gallerel.common.classloading;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists all files below a directory, each directory following its contents.
 */
public class FileTreeList
{
    List fileList = new ArrayList();

    public FileTreeList(File top)
    {
        // listFiles returns null for plain files and unreadable directories, and both are then
        // listed as single entries.
        final File [] files = top.listFiles();

        if(null == files)
        {
            //TODO. Check if this is a file.
            fileList.add(top);
        }
        else
        {
            for(int i = 0; i < files.length; ++ i)
            {
                if(files[i].isDirectory())
                {
                    // Contents come before their directory, so deleting in list order empties each
                    // directory before removing it.
                    // The sub-list ends with the dir itself.
                    fileList.addAll(
                        new FileTreeList(files[i]).getFileList());
                }
                else
                {
                    fileList.add(files[i]);
                }
            }

            //Now the dir itself.
            fileList.add(top);
        }
    }

    public List getFileList()
    {
        return Collections.unmodifiableList(fileList);
    }
}
