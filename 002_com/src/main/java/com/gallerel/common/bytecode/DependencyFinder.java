/*
 * Gathers every com/gallerel name mentioned in the Utf8 constants of given class files, or of the
 * .class files directly inside given directories, skipping names in the reading class's own
 * package. Unless -f is given, each newly found class is loaded as a resource from the classpath
 * and scanned the same way, so dependencies are followed transitively. The constructor parses the
 * arguments and does all the scanning, leaving the results in two case-insensitively sorted sets.
 * main prints the packages, and with -v the class names as well.
 */
package com.gallerel.common.bytecode;

import com.gallerel.common.shell.Argument;
import com.gallerel.common.shell.ArgumentParser;
import com.gallerel.common.shell.Option;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Collects every com/gallerel class and package referenced from given class files, following
 * references recursively unless fast is set.
 */
public class DependencyFinder
{
    Option verbose = new Option ("verbose", 'v');
    Option fast = new Option ("fast", 'f');
    Argument fileArgs = new Argument ("file");

    /**
     * Holds dotted class names; because the comparator ignores case, the TreeSet treats two names
     * that differ only in case as one entry.
     */
    SortedSet dependentClassnames = new TreeSet(new ClassnameComparator());
    /**
     * Holds package paths in slash form, such as com/gallerel/common/shell, unlike the dotted
     * class names.
     */
    SortedSet dependentPackages = new TreeSet(new ClassnameComparator());

    public DependencyFinder (String[] args)
        throws Exception
    {
        ArgumentParser ap = new ArgumentParser();
        ap.add (verbose);
        ap.add (fast);
        ap.add (fileArgs);

        // Set before parsing so that several file arguments are accepted and collected as the
        // String array read below.
        fileArgs.setMultiplicity(true);
        if (args.length == 0)
        {
            ap.throwUsage();
        }
        ap.parse (args);

        String[] fileNames = (String[])fileArgs.getValue();
        for (int i = 0; i < fileNames.length; i++)
        {
            File f = new File (fileNames[i]);
            if (f.isDirectory())
            {
                processDirectory(f);
            }
            else
            {
                processClassfile(f);
            }
        }
    }

    /**
     * @return a case-insensitively sorted set of dependent classnames 
     */
    public Set getClassnames()
    {
        // Returns the set itself rather than a copy, so later processing calls keep adding to what
        // the caller holds.
        return dependentClassnames;
    }

    /**
     * @return a case-insensitively sorted set of dependent packages
     */
    public Set getPackages()
    {
        return dependentPackages;
    }

    public void processDirectory (File dir)
        throws Exception
    {
        // Only files directly inside dir are scanned; subdirectories are not descended into.
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length ; i++)
        {
            if (!files[i].isDirectory() && files[i].getName().endsWith(".class"))
            {
                processClassfile(files[i]);
            }
        }
    }

    public void processClassfile (File classfile)
        throws Exception
    {
        processClass (new FileInputStream(classfile));
    }

    public void processClass (InputStream in)
        throws Exception
    {
        
        ClassIntrospector ci = new ClassIntrospector(in);
        String[] strings = ci.getUtf8Strings();
        String packageName = ci.getPackageName();

        // Process all the utf8 strings.
        for (int i = 0 ; i < strings.length ; i++)
        {
            // e.g. in package com.gallerel.common.bytecode, com/gallerel/common/shell/Option
            // passes and gives class com.gallerel.common.shell.Option and package
            // com/gallerel/common/shell, while com/gallerel/common/bytecode/ClassIntrospector is
            // dropped as being in the same package.
            if (
                    // All com.gallerel packages.
                    strings[i].startsWith("com/gallerel/") &&

                    // Nothing that is just the com/gallerel prefix itself.
                    (strings[i].length() > "com/gallerel/".length()) && 

                    // Make sure we exclude all names in our current package
                    !strings[i].substring(0, strings[i].lastIndexOf("/")).replace('/','.').equals(packageName)
                )
            {
                String className = strings[i].replace('/','.');

                    
                // Process the class if it has not yet been processed.
                if (!dependentClassnames.contains(className))
                {
                    // The class is recorded before the recursion, so a cycle such as A referring
                    // to B and B back to A ends when A is seen again.
                    dependentClassnames.add (className);

                    if (!fast.exists())
                    {
                        // The class is looked up on this class's classpath, not among the files
                        // given on the command line.
                        InputStream classin = this.getClass().getResourceAsStream("/"+ className.replace('.','/') +".class");
                        if (classin == null)
                        {
                            System.err.println ("/"+ className.replace('.','/') +".class"+ " cannot be found");
                        }
                        else
                        {
                            try
                            {
                                // Recursively process the dependent class.
                                processClass(classin);
                            }
                            catch (Exception e)
                            {
                                // A failure in one dependency is reported and skipped so the rest
                                // of the scan continues.
                                System.err.println ("Error processing class "+  className);
                            }
                        }
                    }

                    
                }

                // Add this class's package.
                dependentPackages.add (strings[i].substring(0, strings[i].lastIndexOf("/")));

                
            }
        }
    }

    public boolean isVerbose()
    {
        return verbose.exists();
    }

    public static void main(String[] args) throws Exception
    {
        DependencyFinder df = new DependencyFinder(args);

        System.out.println ("Packages:");
        Iterator iter= df.getPackages().iterator();
        while (iter.hasNext())
        {
            System.out.println ((String)iter.next());
        }

        if (df.isVerbose())
        {
            System.out.println ("Classnames:");
            iter= df.getClassnames().iterator();
            while (iter.hasNext())
            {
                System.out.println ((String)iter.next());
            }
        }
    }


    class ClassnameComparator implements Comparator
    {
        public int compare (Object o1, Object o2)
        {
            // Orders names ignoring case; the TreeSets also use this comparison to decide which
            // entries are equal.
            return ((String)o1).compareToIgnoreCase((String)o2);
        }

        public boolean equals (Object o)
        {
            return super.equals (o);
        }


    }

}
