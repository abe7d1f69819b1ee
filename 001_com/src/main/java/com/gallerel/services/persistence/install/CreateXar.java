/*
 * Builds a jar-format archive from every file under the current working directory and writes it to
 * the path given as the single command-line argument, leaving the archive itself out. main runs
 * the constructor, then init to open the one JarOutputStream held in jos, then traverse from ".",
 * then close. traverse and addEntry both write through that stream, so init has to come before
 * traverse and close must follow it for the archive to be finished.
 */
package com.gallerel.services.persistence.install;

import com.gallerel.common.util.IOHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

public class CreateXar 
{
    private String xarFile;
    private String manifestFile;

    private JarOutputStream jos;

    public static void main(String[] args) throws Exception
    {
        if ( args.length != 1 )
        {
            System.out.println("Usage: com.gallerel.services.persistence.install.CreateXar <RootDirectory>");
            return;
        }

        String xarFile = args[0];
        System.out.println("Creating " + xarFile);

        CreateXar jar = new CreateXar(xarFile);
        jar.init();
        jar.traverse(".", "");
        jar.close();
    }

    public void close() throws Exception
    {
        jos.close();
    }

    /**
     * Traversal of the source directories
     * @param path Source directory to start from
     * @param parent Parent directory
     * @exception Exception
     */
    public void traverse(String path, String parent) throws Exception
    {
        File file = new File( path );

        // Comparing canonical files stops the archive being written from adding itself, even when
        // xarFile is given as a relative or differently spelled path.
        if ( file.isFile() && !file.getCanonicalFile().equals(new File(xarFile).getCanonicalFile()) )
        {
            System.out.println(file.getPath()+"---"+file.getName());

            // Paths built from "." begin with "." plus one separator, so dropping two characters
            // turns "./a/b.txt" into the entry name "a/b.txt"; addEntry then opens that same
            // relative string against the working directory.
            String strip = file.getPath().substring(2);
            addEntry(jos, strip);
        }
		else if ( file.isDirectory() )
		{
            // Adding a trailing separator lets child names be appended directly, e.g. "." and
            // "lib" become "./lib".
            if ( !path.endsWith(File.separator) )
                path += File.separator;

            // File.list returns null when the directory cannot be read, and the loop guard then
            // treats it as empty.
            String[] files = file.list();
            
            for ( int ix = 0; (files != null) && (ix < files.length); ++ix )
            {
                if ( parent.equals("") )
                    parent = file.getName();
                else
                    parent = parent+File.separator+file.getName();

                traverse(path+files[ix], file.getName());
            }
        }
    }

    public CreateXar(String xarFile)
    {
        this.xarFile = xarFile;
    }

    public void init() throws Exception
    {
        jos = createStream();
    }

    public JarOutputStream createStream() throws Exception
    {
        JarOutputStream jos = new JarOutputStream( new BufferedOutputStream(new FileOutputStream(xarFile)) );
        return jos;
    }

    /**
     * Opens an entry named exactly as given, copies the file's bytes into it, and closes the input
     * before closing the entry so the next putNextEntry starts cleanly.
     */
    public void addEntry(JarOutputStream jos, String fileName) throws Exception
    {
        JarEntry entry = new JarEntry(fileName);
        jos.putNextEntry(entry);
        InputStream fis = new BufferedInputStream( new FileInputStream(fileName) );
        IOHelper.inputStreamToOutputStream(fis, jos);
        fis.close();
        jos.closeEntry();
    }
}
