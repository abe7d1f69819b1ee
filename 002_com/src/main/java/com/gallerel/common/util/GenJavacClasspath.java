/*
 * Turns a list of class path entries into either one line on stdout or a one-line Java properties
 * file of the form "name=entry1<sep>entry2<sep>", where sep is the platform path.separator (":" if
 * unset). main parses command-line flags and gets the list from FacadeJarUtil: the full class
 * path, or with -validate the entries reported as not present. It uses the file form when
 * -propFile was given and the stdout form otherwise. Both forms end with a separator after the
 * last entry.
 */
package com.gallerel.common.util;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class GenJavacClasspath
{

    public GenJavacClasspath()
    {
    }

    /**
     * Prints every entry followed by the separator and then a newline, so a list of a.jar and
     * b.jar on a Unix-like system prints "a.jar:b.jar:".
     */
    public void generate(List classPaths)
        throws Exception
    {
        ListIterator iter = classPaths.listIterator();
        String cls = null;
        String pathSep = System.getProperty("path.separator", ":");
        while(iter.hasNext()) 
        {
            cls = (String)iter.next();
            // os.name is read again for each entry; only names starting with "Windows" get
            // backslashes turned into forward slashes.
            if(System.getProperty("os.name").indexOf("Windows") == 0)
                cls = cls.replace('\\', '/');
            System.out.print(cls);
            System.out.print(pathSep);
        }
        System.out.println();
    }

    /**
     * Truncates and rewrites target on each call. The for-loop's update prints the separator after
     * every entry, giving "demo.classpath=a.jar:b.jar:" for property demo.classpath.
     */
    public void generate(String target, String property, List classPaths)
        throws Exception
    {
        PrintWriter out = null;
        String pathSep = System.getProperty("path.separator", ":");
        try
        {
            out = new PrintWriter(new FileOutputStream(target));
            out.print((new StringBuffer()).append(property).append("=").toString());
            String cls = null;
            for(ListIterator iter = classPaths.listIterator(); iter.hasNext(); out.print(pathSep))
            {
                cls = (String)iter.next();
                // Backslash is the escape character in properties files, so forward slashes keep
                // Windows paths intact when the file is loaded back.
                if(System.getProperty("os.name").indexOf("Windows") == 0)
                    cls = cls.replace('\\', '/');
                out.print(cls);
            }

            out.println();
        }
        finally
        {
            if(out != null)
                out.close();
        }
    }

    private static void usage()
    {
        System.err.println((new StringBuffer()).append("Usage: java com.gallerel.common.util.GenJavacClasspath").append("\n\n").append(" Options:\n").append("-propFile").append("        ").append("java property file\n").append("-propName").append("        ").append("name of property\n").append("-facadeJars").append("      ").append("facade jars from which to extract classpath\n").append("-validate").append("        ").append("checks that jars on the classpath are present on the file system").toString());
    }

    public static void main(String args[])
    {
        System.out.flush();
        try
        {
            // Seven is the most the flags can use: three option-value pairs plus -validate.
            if(args.length > 7)
            {
                System.err.println((new StringBuffer()).append("Usage: java com.gallerel.common.util.GenJavacClasspath").append("\n\n").append(" Options:\n").append("-propFile").append("       ").append("java property file\n").append("-propName").append("       ").append("name of property\n").append("-facadeJars").append("     ").append("facade jars from which to extract classpath\n").append("-validate").append("       ").append("checks that jars on the classpath are present on the file system").toString());
                return;
            }
            String facadeJars = "";
            String targetFile = "";
            String property = "demo.classpath";
            boolean validate = false;
            // Flags are matched in one pass and may come in any order; a flag that takes a value
            // consumes the next argument by advancing i.
            for(int i = 0; i < args.length; i++)
            {
                if(args[i].equals("-help"))
                {
                    usage();
                    return;
                }
                if(args[i].equals("-propFile"))
                    if(++i < args.length)
                        targetFile = args[i];
                    else
                        usage();
                if(args[i].equals("-propName"))
                    if(++i < args.length)
                        property = args[i];
                    else
                        usage();
                if(args[i].equals("-facadeJars"))
                    if(++i < args.length)
                    {
                        if(System.getProperty("os.name").indexOf("Windows") == 0)
                            facadeJars.replace('/', '\\');
                        facadeJars = args[i];
                    } else
                    {
                        usage();
                    }
                if(args[i].equals("-validate"))
                {
                    validate = true;
                    // -validate renames the output property only while it still has its default. A
                    // -propName given earlier therefore keeps its value, and one given later
                    // overwrites jars.not.present.
                    if(property.equals("demo.classpath"))
                        property = "jars.not.present";
                }
            }

            List classPaths;
            if(validate)
                classPaths = FacadeJarUtil.getClassPathEntriesNotPresent(facadeJars);
            else
                classPaths = FacadeJarUtil.getFullClassPath(facadeJars);
            if(targetFile != "")
                (new GenJavacClasspath()).generate(targetFile, property, classPaths);
            else
                (new GenJavacClasspath()).generate(classPaths);
        }
        catch(Exception e)
        {
            System.err.println((new StringBuffer()).append("Exception: ").append(e).toString());
            e.printStackTrace();
        }
    }
}
