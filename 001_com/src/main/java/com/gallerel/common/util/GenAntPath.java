/*
 * Writes an Ant build fragment declaring one path whose pathelement entries are the classpath
 * entries that FacadeJarUtil resolves. main takes the output file, tag id and optional classpath
 * from its arguments, resolves the list, then passes it to generate, which writes the file in one
 * pass.
 */
package com.gallerel.common.util;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class GenAntPath
{

    public GenAntPath()
    {

    }

    /**
     * Writes a header comment, then one path element with id tagName holding a pathelement per
     * list entry, in list order, each cast to String; for tag asp.classpath and paths
     * ["/opt/a.jar"] the body is a path with that id and a single pathelement whose location is
     * /opt/a.jar.
     */
    public void generate(String fileName, String tagName, List paths) throws Exception
    {
        PrintWriter writer = null;
        try
        {
            writer = new PrintWriter(new FileOutputStream(fileName));
            writer.println("<!-- =================================================================== -->");
            writer.println("<!--  Generated file - don't edit                                        -->");
            writer.println("<!-- =================================================================== -->");
            writer.println();
            writer.println("<path id=\"" + tagName + "\">");
            ListIterator iter = paths.listIterator();

            while (iter.hasNext())
            {
                String cp = (String) iter.next();
                writer.print("   <pathelement location=\"");
                writer.print(cp);
                writer.println("\"/>");
            }
            writer.println("</path>");
            writer.println();
            writer.println();
        }
        finally
        {
            // Closing in finally releases the file even when a non-String entry makes the cast
            // fail.
            if (writer != null)
                writer.close();
        }
    }

    public static void main(String args[])
    {
        System.out.print("Generating Ant ASP Path file....");
        System.out.flush();
        try
        {
            // Accepts 1 to 3 arguments. tagName defaults to "asp.classpath" and is taken from
            // args[1] whenever two or three are given.
            if (args.length >= 1 && args.length <= 3)
            {
                String fileName = args[0];
                String tagName = "asp.classpath";
                if (args.length >= 2)
                    tagName = args[1];
                // Left empty, the written path is the JVM's own java.class.path plus the jars its
                // manifests reference.
                String classPathToUse = "";
                if (args.length == 3)
                    classPathToUse = args[2];
                List paths = FacadeJarUtil.getFullClassPath(classPathToUse);

                GenAntPath gp = new GenAntPath();
                gp.generate(fileName, tagName, paths);
                System.out.println("done.");
            }
            else
                System.err.println("Usage: java com.gallerel.common.util.GenAntPath [filename] <tag-name> [classpath_to_use] ");
        }
        catch (Exception ex)
        {
            // Any failure, including an unwritable output file, is reported here and main returns
            // normally.
            System.err.println("Exception: " + ex);
            ex.printStackTrace();
        }
    }

}
