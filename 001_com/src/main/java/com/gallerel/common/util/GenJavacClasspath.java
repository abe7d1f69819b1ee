/*
 * Turns a resolved classpath into one separator-joined line, either printed to standard output or
 * written to a file as a name=value property. main parses the option flags, resolves the classpath
 * through FacadeJarUtil and calls one of the two generate methods.
 */
package com.gallerel.common.util;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

/**
 * This class is used to write the full classpath as a single property line
 * to a file, or to standard output
 * 
 */
public class GenJavacClasspath
{

    public GenJavacClasspath()
    {
    }

    /**
     * Prints each entry followed by the path separator, so the line ends with a trailing
     * separator; on Unix, ["/a.jar", "/lib"] prints /a.jar:/lib: and then a newline.
     */
    public void generate(List paths) throws Exception
    {
        ListIterator iter = paths.listIterator();
        String pathSep = System.getProperty("path.separator", ":");
        while (iter.hasNext())
        {
            String cp = (String) iter.next();
            // The test matches only os.name values that start with Windows; there C:\lib\a.jar is
            // printed as C:/lib/a.jar followed by a semicolon.
            if (System.getProperty("os.name").indexOf("Windows") == 0)
            {
                cp = cp.replace('\\', '/');
            }
            System.out.print(cp);
            System.out.print(pathSep);

        }
        System.out.println();
    }

    /**
     * Same join as the standard-output form, prefixed by tagName and an equals sign and written to
     * fileName; with tag demo.classpath and ["/a.jar"] the file holds demo.classpath=/a.jar: on
     * one line.
     */
    public void generate(String fileName, String tagName, List paths) throws Exception
    {
        PrintWriter writer = null;
        String pathSep = System.getProperty("path.separator", ":");
        try
        {
            writer = new PrintWriter(new FileOutputStream(fileName));
            writer.print(tagName + "=");
            ListIterator iter = paths.listIterator();

            while (iter.hasNext())
            {
                String cp = (String) iter.next();
                if (System.getProperty("os.name").indexOf("Windows") == 0)
                {
                    // In a Java properties value a backslash starts an escape, so forward slashes
                    // keep Windows paths intact when the file is loaded.
                    cp = cp.replace('\\', '/');
                }
                writer.print(cp);
                writer.print(pathSep);

            }
            writer.println();
        }
        finally
        {
            if (writer != null)
                writer.close();
        }
    }

    private static void usage()
    {
        System.err.println("Usage: java com.gallerel.common.util.GenJavacClasspath\n\n Options:\n"
                + "-propfile \t\tjava property file\n" + "-propName           name of property\n" + "-facadeJars\t\tfacade jars from which to extract classpath");
    }

    public static void main(String args[])
    {
        System.out.flush();
        try
        {
            // Three options with one value each fill six arguments, so longer argument lists are
            // rejected before parsing.
            if (args.length > 6)
            {
                System.err.println("Usage: java com.gallerel.common.util.GenJavacClasspath\n\n Options:\n"
                        + "-propfile \t\tjava property file\n" + "-propName           name of property\n"
                        + "-facadeJars\t\tfacade jars from which to extract classpath");
                return;
            }

            // Left empty, getFullClassPath falls back to java.class.path.
            String facadeJars = "";
            String propfile = "";
            String propName = "demo.classpath";
            for (int i = 0; i < args.length; i++)
            {
                // -help stops before any classpath is resolved or written.
                if (args[i].equals("-help"))
                {
                    usage();
                    return;
                }

                if (args[i].equals("-propFile"))
                {
                    // Each option flag moves i onto its value, and the loop's own increment then
                    // steps past it.
                    i++;
                    if (i < args.length)
                        propfile = args[i];
                    else
                        usage();
                }

                if (args[i].equals("-propName"))
                {
                    i++;
                    if (i < args.length)
                    {
                        propName = args[i];
                    }
                    else
                        usage();
                }

                if (args[i].equals("-facadeJars"))
                {
                    i++;
                    if (i < args.length)
                    {
                        if (System.getProperty("os.name").indexOf("Windows") == 0)
                        {
                            facadeJars.replace('/', '\\');
                        }
                        facadeJars = args[i];
                    }
                    else
                        usage();
                }
            }

            List classpath = FacadeJarUtil.getFullClassPath(facadeJars);

            GenJavacClasspath gjc = new GenJavacClasspath();
            if (propfile != "")
                gjc.generate(propfile, propName, classpath);
            else
                gjc.generate(classpath);

        }
        catch (Exception ex)
        {
            // Errors from resolving or writing are printed with their stack trace, and main then
            // returns normally.
            System.err.println("Exception: " + ex);
            ex.printStackTrace();
        }
    }
}
