/*
 * Builds classpath lists by splitting a classpath on the platform path separator and following the
 * Class-Path attribute in each jar's manifest, recursively. One flavour returns every entry plus
 * the jars it references. The other returns only the paths that do not exist on disk. The public
 * entry points either read java.class.path or take an explicit classpath, where an empty string
 * falls back to the system property.
 */
package com.gallerel.common.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FacadeJarUtil {
    /** Get the full classpath, using java.class.path and traverse
        referenced jars
    */
    public static List getFullClassPath() throws Exception {
        // "." is the default when java.class.path is unset.
        return filterFacadesForJars(System.getProperty("java.class.path", "."));
    }

    public static List getFullClassPath(String classpath)
         throws Exception {
        return filterFacadesForJars(constructClasspath(classpath));
    }

    public static List getClassPathEntriesNotPresent()
         throws Exception {
        return filterFacadesForJarsNotPresent(System.getProperty("java.class.path", "."));
    }

    public static List getClassPathEntriesNotPresent(String classpath)
         throws Exception {
        return filterFacadesForJarsNotPresent(constructClasspath(classpath));
    }

    /**
     * Every top-level entry is added as an absolute path, even a missing one (after a warning).
     * Only regular files are scanned for manifest references.
     */
    public static List filterFacadesForJars(String classpath)
         throws Exception {

        List jarList = new ArrayList();
        StringTokenizer st = tokenizeClasspath(classpath);
        while (st.hasMoreTokens()) {
            String element = st.nextToken();
            File jar = new File(element);
            // Validate that the path exist
            if (!jar.exists()) {
                System.out.println("--> WARNING: The CLASSPATH element <" + element + " doesn't exist.");
            }
            jarList.add(jar.getAbsolutePath());
            if (jar.isFile()) {
                findReferencedJars(jar.getAbsolutePath(), jarList);
            }
        }
        return jarList;
    }

    /**
     * Missing top-level entries are recorded directly. For existing files, findJarsNotPresent
     * filters the whole list in place, and the entries added earlier survive because they still do
     * not exist.
     */
    public static List filterFacadesForJarsNotPresent(String classpath)
         throws Exception {

        List classpathList = new ArrayList();
        StringTokenizer st = tokenizeClasspath(classpath);
        while (st.hasMoreTokens()) {
            String element = st.nextToken();
            File jar = new File(element);
            if (!jar.exists()) {
                classpathList.add(jar.getAbsolutePath());
            } else if (jar.isFile()) {
                findJarsNotPresent(jar.getAbsolutePath(), classpathList);
            }
        }
        return classpathList;
    }

    /**
     * Class-Path values are split on whitespace, and each token is resolved against the jar's own
     * directory unless it starts with '/'. Canonical paths already in the list are skipped, which
     * ends cycles between jars. A referenced path is added even when missing, but recursion
     * follows only existing files.
     */
    public static void findReferencedJars(String filePath, List jarList) {
        Manifest manifest = getManifest(filePath);
        if (manifest == null) {
            return;
        }

        if (manifest.getMainAttributes().containsKey(Attributes.Name.CLASS_PATH)) {
            String cPath = "";
            // Backslashes are normalized first, so "C:\lib\a.jar" has directory "C:/lib", and a
            // token "b.jar" resolves to "C:/lib/b.jar".
            filePath = filePath.replace('\\', '/');
            if (filePath.lastIndexOf('/') != -1) {
                cPath = filePath.substring(0, filePath.lastIndexOf('/'));
            }
            String cp = manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
            StringTokenizer st = new StringTokenizer(cp);
            File referencedFile;
            while (st.hasMoreTokens()) {
                referencedFile = getReferencedFile(st, cPath);
                String path = "";
                try {
                    path = referencedFile.getCanonicalPath();
                } catch (IOException e) {
                    // unresolvable file path
                    continue;
                }
                // Avoid adding already visited path as it might lead to a loop
                if (jarList.contains(path)) {
                    continue;
                }
                jarList.add(path);
                // Visit the path only if it exists
                if (referencedFile.exists() && referencedFile.isFile()) {
                    findReferencedJars(path, jarList);
                }
            }
        }
    }

    /**
     * Fills the list with referenced jars, then replaces its contents with only the paths that do
     * not exist.
     */
    public static void findJarsNotPresent(String filePath, List jarList) {
        List jarsNotPresent = new ArrayList();
        findReferencedJars(filePath, jarList);
        Iterator it = jarList.iterator();
        while (it.hasNext()) {
            String value = (String)it.next();
            File jar = new File(value);
            if (!jar.exists()) {
                jarsNotPresent.add(value);
            }
        }
        jarList.clear();
        jarList.addAll(jarsNotPresent);
    }

    private static File getReferencedFile(StringTokenizer st, String path) {
        String refFile = st.nextToken().replace('\\', '/');
        File file = null;
        // StringTokenizer never yields empty tokens, so charAt(0) is always in range.
        if (refFile.charAt(0) == '/') {
            file = new File(refFile);
        } else {
            file = new File(path, refFile);
        }
        return file;
    }

    /**
     * Returns null for paths that are not regular files and for archives without
     * META-INF/MANIFEST.MF. Any error while reading is printed and also leads to null.
     */
    private static Manifest getManifest(String filePath) {
        File jarFile = new File(filePath);
        if (!jarFile.exists() || !jarFile.isFile()) {
            return null;
        }

        Manifest manifest = null;
        try {
            ZipFile zFile = new ZipFile(filePath);
            ZipEntry entry = zFile.getEntry("META-INF/MANIFEST.MF");
            if (entry == null) {
                return null;
            }
            InputStream is = zFile.getInputStream(entry);
            manifest = new Manifest(is);
            is.close();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return manifest;
    }

    private static String constructClasspath(String classpath) {
       if ("".equals(classpath)){
         classpath = System.getProperty("java.class.path", ".");
       }
       return classpath;
    }

    private static StringTokenizer tokenizeClasspath(String classpath) {
       // ":" is the default when path.separator is unset.
       String token = System.getProperty("path.separator", ":");
       return new StringTokenizer(classpath, token);
    }
}
