/*
 * Writes an Ant build fragment: a warning banner, then one path element whose id the caller
 * chooses, holding a pathelement for each class path entry in list order. main takes the output
 * file, an optional id (default asp.classpath) and an optional class path string. It gets the
 * entry list from FacadeJarUtil.getFullClassPath and passes it to generate.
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

    public void generate(String target, String pathId, List classPaths)
        throws Exception
    {
        PrintWriter out = null;
        try
        {
            out = new PrintWriter(new FileOutputStream(target));
            out.println("<!-- =================================================================== -->");
            out.println("<!--  Generated file - don't edit                                        -->");
            out.println("<!-- =================================================================== -->");
            out.println();
            out.println((new StringBuffer()).append("<path id=\"").append(pathId).append("\">").toString());
            String cls = null;
            // The loop's update clause closes each element, so entry "lib/x.jar" becomes the line
            // <pathelement location="lib/x.jar"/>. Entries are written exactly as given, and each
            // must be a String or the cast fails.
            for(ListIterator iter = classPaths.listIterator(); iter.hasNext(); out.println("\"/>"))
            {
                cls = (String)iter.next();
                out.print("   <pathelement location=\"");
                out.print(cls);
            }

            out.println("</path>");
            out.println();
            out.println();
        }
        finally
        {
            // Closing in finally flushes the buffered output and releases the file even when
            // iteration throws.
            if(out != null)
                out.close();
        }
    }

    public static void main(String args[])
    {
        System.out.print("Generating Ant ASP Path file....");
        System.out.flush();
        try
        {
            if(args.length != 1 && args.length > 3)
            {
                System.err.println("Usage: java com.gallerel.common.util.GenAntPath [filename] <tag-name> [classpath_to_use] ");
                return;
            }
            String targetFile = args[0];
            String pathId = "asp.classpath";
            // A second argument overrides the path id and a third supplies the class path string;
            // with only two arguments optional_cp stays empty.
            if(args.length >= 2)
                pathId = args[1];
            String optional_cp = "";
            if(args.length == 3)
                optional_cp = args[2];
            List classPaths = FacadeJarUtil.getFullClassPath(optional_cp);
            (new GenAntPath()).generate(targetFile, pathId, classPaths);
            System.out.println("done.");
        }
        catch(Exception e)
        {
            System.err.println((new StringBuffer()).append("Exception: ").append(e).toString());
            e.printStackTrace();
        }
    }
}
