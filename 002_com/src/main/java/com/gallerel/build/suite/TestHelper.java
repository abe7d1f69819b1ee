package com.gallerel.build.suite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Helper class which assembles a test suite from all
 * compiled unit test classes found in a directory hierarchy
 */

final class TestHelper {
    private TestHelper() {
    }

    /*
     * returns true if File fi is at least a *Test.class
     * or *Tests.class file without an embedded $ marker
     */
    static boolean isTestClass( File fi ) {
        // A '$' marks nested or anonymous classes, which are never collected even if their name
        // ends in Test or Tests.
        return (fi.getName().endsWith("Test.class") || fi.getName().endsWith("Tests.class")) && !contains(fi.getName(), '$');
    }

    // true if the given character occurs in the string
    static boolean contains(String toSearch, char searchedFor) {
        return toSearch.indexOf(searchedFor) != -1;
    }

    /**
     * Creates a List with all the test classes found in the given directory tree.
     *
     * @param directory The directory from where to start searching.
     * @param classLoader The classLoader to be used when loading classes.
     *
     * @exception ClassNotFoundException If an erroneous reference is detected.
     */    
    public static List findTestClasses(
        File root,
        File directory,
        ClassLoader classLoader) throws ClassNotFoundException {

        List suite = new ArrayList();
	
	// by default, or if set to true, load all classes as well

	String s = System.getProperty("use.LoadAllClassesTest");

	// LoadAllClassesTest is listed first unless the property is set to something other than "true"
	// (case ignored).
	if(s==null || "true".equalsIgnoreCase(s)) {
	    suite.add((loadAllClassesTestClass==null?(loadAllClassesTestClass=classForName("com.gallerel.build.suite.LoadAllClassesTest")):loadAllClassesTestClass).getName());
	}

        return findTestClasses(suite, root, directory, classLoader);
    }

    /**
     * Creates a List with all the test classes found recursively in the directory tree rooted
     * from the given file object.
     *
     * @param directory The directory from where to start searching.
     *
     * @exception ClassNotFoundException If an erroneous reference is detected.
     */

    public static List findTestClasses(File root, File directory)
        throws ClassNotFoundException {

        return findTestClasses(
            root,
            directory,
            (testHelperClass==null?(testHelperClass=classForName("com.gallerel.build.suite.TestHelper")):testHelperClass).getClassLoader());
    }

    /**
     * Creates a List with all the test classes found recursively in the directory tree rooted
     * from the given dir using the given list
     * 
     * @param suite containing test class names already found
     * @param directory directory from where to start searching.
     * @param cl classloader used to load the test classes.
     *
     * @exception ClassNotFoundException If an erroneous reference is detected.
     */
    public static List  findTestClasses( List suite,
                                         File root,
                                         File directory,
                                         ClassLoader cl)
        throws ClassNotFoundException
    { 
        // listFiles returns null when the path is not a readable directory, so sort and the loop
        // would then throw a NullPointerException.
        File[] file = directory.listFiles();

	// Sorting gives a stable, platform independent order of tests between runs.
	Arrays.sort(file);
        
        for (int i=0; i < file.length; i++)
        {
            // A directory is searched depth first; its name then also goes through isTestClass,
            // which only matches names ending in .class.
            if (file[i].isDirectory()) {
                findTestClasses(suite, root, file[i], cl);
            }

            if (isTestClass(file[i])) {
                // The file path relative to root becomes the class name, with both separator
                // styles turned into dots; this only works when root is the package root of the
                // class files.
                Class clazz =
                    cl.loadClass(getClazzName(root, file[i]).replace('/', '.').replace('\\', '.'));

                // Only concrete TestCase subclasses are added; other matching files are loaded but
                // ignored.
                if ((testCaseClass==null?(testCaseClass=classForName("junit.framework.TestCase")):testCaseClass).isAssignableFrom(clazz)
                    && !Modifier.isAbstract(clazz.getModifiers()))
                {
                    suite.add( clazz.getName() );
                }

            }
        }

        // Names are appended to the passed-in list and the same list is returned.
        return suite;
    }

    // remove ending .class
    static String chopDotClazz(String clazzName) {
        // Assumes the name ends in ".class"; shorter names throw StringIndexOutOfBoundsException.
        return clazzName.substring(0, (clazzName.length() - (".class".length())));
    }

    /* 
     * derives the class name from the path of the class
     * file relative to root, without the .class ending
     */
    static String getClazzName( File root, File clazz ) {
        // The +1 skips the separator after root, e.g. root /t and file /t/a/BTest.class give
        // a/BTest. The file must lie strictly below root.
        return chopDotClazz(clazz.getAbsolutePath().substring(root.getAbsolutePath().length() + 1));
    }

    /**
     * Writes the class file paths of all found test classes
     * to the file given as first argument
     */
    public static void main(String[] args) throws Exception {
        // args[0] is required; an existing file is overwritten.
        FileOutputStream fout = new FileOutputStream(args[0]);
        PrintStream ps = new PrintStream(fout);

        String testsDir = System.getProperty("test.classes.dir");
        String baseDir = System.getProperty("test.classes.base");

        if(testsDir==null) {
            testsDir=baseDir;
        }
        else if(baseDir==null) {
            baseDir=testsDir;
        }


        File root = new File(baseDir);
        File scan = new File(testsDir);

        List list = findTestClasses(root, scan);
        for(Iterator it=list.iterator(); it.hasNext(); ) {
            String cname = (String)it.next();
            // Turns class names back into relative paths, e.g. a.b.CTest gives a/b/CTest.class.
            ps.println(cname.replace('.', '/') + ".class");
       }
       ps.close();
    }
    static Class loadAllClassesTestClass;
    static Class testHelperClass;
    static Class testCaseClass;
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
