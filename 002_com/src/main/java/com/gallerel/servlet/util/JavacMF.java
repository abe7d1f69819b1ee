package com.gallerel.servlet.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class JavacMF
{
    String fullClasspath = "";

    public JavacMF()
    {
        try
        {
            // Loading the compiler class is only a probe; if it fails the constructor returns
            // early and fullClasspath stays empty.
            Class.forName("com.sun.tools.javac.Main").newInstance(); 
        }
        catch(Throwable t)
        {
            System.out.println(
                "\nError: The system cannot locate the java compiler.\n");
            System.out.println(
                "       Please ensure that tools.jar is correctly referenced");
            System.out.println(
                "       in the classloader environment file '" + 
                System.getProperty("com.gallerel.common.j2ee.classloader.configuration") +
                "'.");
            System.out.println(
                "       tools.jar is located in your <JDK>/lib directory. It is");
            System.out.println(
                "       not present in JRE-only installations.\n");
            return;
        }

        try
        {
            // Expansion failures are printed but not rethrown, so callers get an empty classpath
            // rather than an exception.
            fullClasspath = expandClassPath();
        }
        catch(Exception e)
        {
            System.out.println("An Exception occured expanding the classpath : "+e+"\n");
            e.printStackTrace();
        }
    }

    /**
     * Returns the expanded class path
     */
    public String getFullClasspath()
    {
        return fullClasspath;
    }


    /**
     * Returns a string of colon or semicolon separated jars and classpath
     * directories
     */
    protected String expandClassPath() throws Exception
    {
        StringBuffer buf = new StringBuffer();
        String classpath = System.getProperty("java.class.path");

        // An unset or empty java.class.path yields an empty string.
        if(classpath != null && !"".equals(classpath))
        {
            // list of paths to be searched, the property
            // is formated with either ':' or ';' separating jar
            // names.
            List jarList = new ArrayList();
            // Tokens are split on the platform separator, so empty entries between two separators
            // are dropped.
            StringTokenizer tok =
                new StringTokenizer(classpath, File.pathSeparator);

            // directories are kept as they are, everything else is
            // expanded with the jars its manifest references
            //
            while(tok.hasMoreTokens())
            {
                String name = tok.nextToken();
                File f = new File(name);
                // if directory
                //
                if(f.exists() && f.isDirectory())
                    jarList.add(name);
                else  
                    findReferencedJars(name, jarList );
            }

            // join the collected entries
            //
            for(int i = 0; i < jarList.size(); i++)
            {       
                // The separator goes only between entries, e.g. three entries give "a:b:c" on Unix
                // with no trailing separator.
                if (i != 0 )
                    buf.append(File.pathSeparator);
            
                buf.append( (String)jarList.get(i) );
            }
            
        }
        return buf.toString();
    }


    /* 
     * Adds the jar to the list and pulls the classpath attribute from
     * its manifest file, if it exists.
     *
     * Referenced entries that exist are added to the parameter list by
     * their canonical path; files among them are searched in turn.
     */
    protected void findReferencedJars(String jar, List manifest_elements )
    {
        File file=new File(jar);
        // Only existing regular files are listed and scanned; missing entries and directories
        // reaching here are reported and skipped.
        if(file.exists() && file.isFile())
        {
            // add the 'jar' or 'zip' dependency
            manifest_elements.add(jar);
        }
        else
        {
            System.out.println("Warning, ignoring non-existant Jar/Zip/class : ["+file+"]");
            return;
        }

        Manifest man=null;

        try
        {
            // Any failure opening the archive or reading the manifest (not a zip, no manifest
            // entry) is swallowed and leaves man null, so the file is listed but not expanded.
            ZipFile zf=new ZipFile(jar);

            ZipEntry entry=
                zf.getEntry("META-INF/MANIFEST.MF");

            InputStream is=zf.getInputStream(entry);

            man=new Manifest(is);
            is.close();
        }
        catch(Throwable t)
        {
        }

        if(!(man == null))
        {

            if(man.getMainAttributes().containsKey(
                   Attributes.Name.CLASS_PATH))
            {
                // Scan the manifest class path, check for the existance
                // of each entry in the list. If found, add that entry
                // to the list of jars returned.
                //
                String currentjar = "";

                // Backslashes become '/' so the parent directory can be found the same way on
                // every platform.
                jar = jar.replace('\\','/');

                // A jar name without any '/' leaves currentjar empty, so relative manifest entries
                // resolve against the working directory.
                if(jar.lastIndexOf('/') != -1)
                {
                    // extract directory path
                    currentjar = jar.substring( 0, jar.lastIndexOf('/'));
                }
                
                String cpe_val = man.getMainAttributes().
                    getValue(Attributes.Name.CLASS_PATH);

                // Manifest Class-Path entries are separated by whitespace, so the default
                // tokenizer delimiters are used.
                StringTokenizer tok= new StringTokenizer(cpe_val);

                while(tok.hasMoreTokens())
                {

                    String classpathentry=tok.nextToken();
                    String urlEncodedClassPathEntry;

                    classpathentry = classpathentry.replace('\\', '/');
                    urlEncodedClassPathEntry = null;
                    File tempFile;

                    // is the classpath entry a full path?
                    // index 0, since spaces wont be directory names and
                    // both '/' and '\' are both separators in windows.
                    // Note, a full classpath may be preceeded thus <drive>:\
                    // in windows, so this test doesn't work entirely correctly.
                    //
                    if(classpathentry.charAt(0) == '/')
                        // set temp to hold full abs path
                        tempFile = new File(classpathentry);
                    else
                        // set temp to hold relative path
                        tempFile = new File(currentjar, classpathentry);

                    String realpath = "";
                    try
                    {
                        // convert to real path
                        realpath = tempFile.getCanonicalPath();
                    }
                    catch(IOException io)
                    {
                        // skip entries whose path cannot be resolved
                        continue;
                    }

                    // only entries that exist are added
                    if(tempFile.exists())
                    {
                        // add to an existing list
                        if(!manifest_elements.contains(realpath))
                        {
                            manifest_elements.add(realpath);
                            // Referenced directories are listed but not descended into, since only
                            // files can hold a manifest.
                            if(tempFile.isFile())
                                // descend
                                findReferencedJars(realpath, manifest_elements);
                        }
                    }
                }
            }
        }
        // return to the previous level, and keep looking for jars
        //
    }
}
