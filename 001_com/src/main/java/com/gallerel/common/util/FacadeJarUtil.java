package com.gallerel.common.util;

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

/**
 * Tools to identify the jars and class directories needed for a given classpath,
 * including the jars referenced from jar manifests.
 * 
 */
public class FacadeJarUtil
{
    /**
     * Return list of jars/class directories based on the
     * java.class.path property.
     */
    public static List getFullClassPath() throws Exception
    {
        // If java.class.path is unset, the current directory "." is used as the sole classpath
        // element.
        return filterFacadesForJars(System.getProperty("java.class.path", "."));
    }

    /**
     * Return list of jars/class directories based on supplied
     * classpath String. If an empty string is supplied will return the classpath based on the
     * java.class.path property. This routine will check for jar dependencies specified in Manifest
     * files for included jars.
     */
    public static List getFullClassPath(String classpath) throws Exception
    {
        // This is a value comparison, so any empty string, including one built at runtime,
        // selects the java.class.path property.
        if ("".equals(classpath))
        {
            classpath = System.getProperty("java.class.path", ".");
        }

        return filterFacadesForJars(classpath);
    }

    /**
     * Return list of existing jars/class directories based on supplied
     * classpath String. This routine will check for jar dependencies specified in Manifest
     * files for included jars.
     */
    public static List filterFacadesForJars(String classpath) throws Exception
    {
        List classPathList = new ArrayList();

        String pathSep = System.getProperty("path.separator", ":");
        String fileSep = System.getProperty("file.separator", "/");

        // StringTokenizer skips empty tokens, so doubled or trailing separators add nothing.
        StringTokenizer cpTok = new StringTokenizer(classpath, pathSep);

        while (cpTok.hasMoreTokens())
        {
            String cpElement = cpTok.nextToken();
            File cpFile = new File(cpElement);
            // Missing entries are reported and skipped, so the returned list holds only paths that
            // existed when checked.
            if (!cpFile.exists())
            {
                System.out.println("--> WARNING: The CLASSPATH element <" + cpElement + " doesn't exist.");
                continue;
            }
            // Top-level entries are added without a duplicate check, so the same path given twice
            // appears twice.
            classPathList.add(cpFile.getAbsolutePath());
            if (cpFile.isFile())
            {
                // Only plain files are scanned for a manifest; directories are listed but never
                // expanded.
                findReferencedJars(cpFile.getAbsolutePath(), classPathList);
            }
        }

        return classPathList;
    }

    /**
     * Given a jar file there can be other jars referenced in the Manifest classpath
     * attribute. This routine will add that jar to the current classPathList if it is not already there 
     * and, proceeding recursively, also check any included jar for other classpaths. 
     * 
     *  Notes: Relative classpath elements are resolved against the directory containing the jar.
     *  For example, for the case where /opt/jac/demo/jars/Example.jar exists and has
     *  classpath element specified as "domain/mydir", "/opt/jac/demo/jars/domain/mydir" will be used for the classpath element.
     */
    public static void findReferencedJars(String file, List classPathList)
    {
        File jarFile = new File(file);
        if (!jarFile.exists() || !jarFile.isFile())
        {
            return;
        }

        Manifest manifest = null;
        try
        {
            ZipFile zipFile = null;
            // The ZipFile is never closed here, on success or on failure.
            zipFile = new ZipFile(file);
            ZipEntry entry = zipFile.getEntry("META-INF/MANIFEST.MF");
            if (entry == null)
            {
                return;
            }
            InputStream is = zipFile.getInputStream(entry);
            manifest = new Manifest(is);
            is.close();
        }
        catch (Throwable t)
        {
        } // just ignore if we fail to load

        // An unreadable, non-zip or manifest-less file ends the scan silently, since every
        // Throwable above is swallowed.
        if (manifest == null)
        {
            return;
        }

        if (manifest.getMainAttributes().containsKey(Attributes.Name.CLASS_PATH))
        {
            // find parent directory and use to reference classpath jars in manifest classpath
            String parentDir = "";
            // Backslashes become '/' so that lastIndexOf('/') finds the parent directory of a
            // Windows path too.
            String cleanedFile = file.replace('\\', '/'); // just to be safe for Windows
            if (cleanedFile.lastIndexOf('/') != -1)
            {
                parentDir = cleanedFile.substring(0, cleanedFile.lastIndexOf('/'));
            }

            String manClasspath = manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);

            // Manifest Class-Path entries are space separated, so default whitespace tokenizing is
            // used.
            StringTokenizer st = new StringTokenizer(manClasspath);

            File f = null;
            while (st.hasMoreTokens())
            {
                String cpElement = st.nextToken();
                // The result of replace is discarded, so cpElement keeps any backslashes.
                cpElement.replace('\\', '/');
                f = null;
                // A leading '/' marks an absolute entry; anything else is resolved against the
                // jar's directory, as in the class notes.
                if (cpElement.charAt(0) == '/')
                {
                    f = new File(cpElement);
                }
                else
                {
                    f = new File(parentDir, cpElement);
                }
                String normalizedPath = "";
                try
                {
                    // Canonical paths let the contains check below catch the same jar reached by
                    // different relative routes; entries that cannot be canonicalized are skipped.
                    normalizedPath = f.getCanonicalPath();
                }
                catch (IOException ex)
                {
                    continue;
                }
                // The duplicate check before recursing is what stops manifests that refer to each
                // other from recursing forever.
                if (f.exists() && !classPathList.contains(normalizedPath))
                {
                    classPathList.add(normalizedPath);
                    if (f.isFile())
                    {
                        findReferencedJars(normalizedPath, classPathList);
                    }
                }
            }
        }
    }
}
