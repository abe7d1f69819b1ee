package com.gallerel.imedic.gui.util;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarFile;

/**
 * <p>Title: ClassUtils</p>
 * <p>Description: Contains utility methods for working
 * with class files and jars.</p>
 */
public class ClassUtils {

   /**
    * This gets all the locations of a class
    * (duplicates) in a list
    *
    * Takes a fully qualified class name like:
    * <pre>  com.acme.calc.Add</pre>
    *
    * @param classname the fully qualified class name
    * @return an array of all locations of the class files
    */
   public static String[] getDuplicateClassLocations(String classname)
   {
      classname = classname.replace('.', '/');
      classname += ".class";

      Vector locationList = new Vector();

      try
      {
         // Every classpath root holding this resource yields one URL, so a class present in
         // several jars or folders produces several locations.
         Enumeration locations = ClassLoader.getSystemResources(classname);

         while (locations.hasMoreElements()) {

             URL url = (URL) locations.nextElement();

             if(url.toString().startsWith("jar:")){ // in a jar file

                String location;
                // Strips the "jar:file:" prefix (9 characters) or just "jar:" (4), leaving the
                // path of the jar itself.
                if (url.toString().startsWith("jar:file:"))
                    location = url.toString().substring(9,url.toString().length());
                else
                    location = url.toString().substring(4,url.toString().length());

                // remove all text after the jar
                int indexOfSeparator = location.indexOf("jar!");
                // Keeps text up to and including ".jar", e.g. "/lib/a.jar!/com/x/Y.class" becomes
                // "/lib/a.jar". If "jar!" is absent the index is -1 and the substring ends at 2.
                location = location.substring(0, indexOfSeparator +3);
                locationList.addElement(location);
             }
             else { // class files in a folder

                String location = url.getFile();
                int indexOfClass = location.indexOf(classname);
                // Drops the class path and the slash before it, e.g.
                // "/build/classes/com/x/Y.class" gives "/build/classes".
                location = location.substring(0, indexOfClass-1);
                locationList.addElement(location);
             }
         }
      }
      catch(Exception ex){
         // return blank array list
      }
      String[] result = new String[locationList.size()];

      for(int i=0; i<locationList.size(); i++)
         result[i] = (String)locationList.elementAt(i);

      return result;
   }

   /**
    * Lists all the duplicated classes in the
    * given package for jars or folders.
    *
    * @param packagePath like "com/acme/calc"
    * @return a list of duplicated classes
    */
   public static String[] listDuplicateClasses(String packagePath)
   {
      Vector allClassList = new Vector();
      Vector duplicateClassList = new Vector();

      try
      {
         Enumeration packages = ClassLoader.getSystemResources(packagePath);

         while (packages.hasMoreElements()) {
             URL url = (URL) packages.nextElement();

             if(url.toString().startsWith("jar:")){ // in a jar file
                JarURLConnection jar
                   = (JarURLConnection)url.openConnection();
                // Reads the whole containing jar, not just the package folder, hence the prefix
                // filter below.
                JarFile jarfile = jar.getJarFile();
                Enumeration entries = jarfile.entries();

                // loop through jar entries
                while(entries.hasMoreElements()) {
                   String classname = entries.nextElement().toString();

                   // Entries are matched by prefix, so classes in subpackages of packagePath are
                   // included as well.
                   if(classname.startsWith(packagePath) &&
                      classname.endsWith(".class")){

                      String fullClassName = formClassFromPath(classname);

                      // check and add to all classes
                      if(allClassList.contains(fullClassName) &&
                         !duplicateClassList.contains(fullClassName))
                         duplicateClassList.addElement(fullClassName);
                      allClassList.addElement(fullClassName);
                   }
                }
             }
             else { // class files in a folder
                File dir = new File(URLDecoder.decode(url.getFile().replace("+", "%2B"), "UTF-8"));
                if (dir.isDirectory()) {

                   // class files
                   String[] files = dir.list();

                   // Trims one trailing separator so the joined path has a single slash; this
                   // changes packagePath for later URLs in the loop too.
                   if(packagePath.endsWith("/") || packagePath.endsWith("\\"))
                     packagePath = packagePath.substring(0, packagePath.length()-1);

                   for (int i=0; i<files.length; i++) {
                      if(files[i].endsWith(".class")){

                         String fullClassPath = formClassFromPath(packagePath+"/"+files[i]);

                         // check and add to all classes
                         if(allClassList.contains(fullClassPath) &&
                            !duplicateClassList.contains(fullClassPath))
                            duplicateClassList.addElement(fullClassPath);
                         allClassList.addElement(fullClassPath);
                      }
                   }
                }
             }
         }
      }
      catch(Exception ex){
         // return blank array list
      }
      String[] classArray = new String[duplicateClassList.size()];
      for(int i = 0; i < duplicateClassList.size(); i++)
         classArray[i] = (String)duplicateClassList.elementAt(i);

      return classArray;

   }

   /**
    * Returns true if the package contains any
    * duplicate classes, otherwise false
    *
    * @param packagePath like "com/acme/calc"
    * @return true is there are duplicates, false otherwise
    */
   public static boolean hasDuplicateClass(String packagePath)
   {
      String[] duplicateClasses = listDuplicateClasses(packagePath);

      return (duplicateClasses.length > 0);
   }

   /**
    * Lists classes inside the given packages jars or folders
    *
    * @param packagePathList a vector of packages like "com/acme/calc"
    * @return an array of class files in that package
    */
   public static String[] listClasses(Vector packagePathList)
   {
      Vector classList = new Vector();
      for(int i = 0; i < packagePathList.size(); i++)
      {
         String classes[] = listClasses((String)packagePathList.elementAt(i));
         for(int j = 0; j < classes.length; j++){
            // Results across packages are merged without repeats, keeping first-seen order.
            if(!classList.contains(classes[j]))
               classList.addElement(classes[j]);
         }
      }
      String[] result = new String[classList.size()];
      for(int i = 0; i < classList.size(); i++)
         result[i] = (String)classList.elementAt(i);
      return result;
   }

   /**
    * Lists all the classes in the given jar files
    *
    * @param jars the jars to find the classes in
    * @return all the classes in the given jar files
    */
   public static String[] listClassesFromJars(Vector jars)
   {
      Vector classList = new Vector();
      for(int i = 0; i < jars.size(); i++)
      {
         String[] classArray = listClassesFromJar((String)jars.elementAt(i));
         for(int j = 0; j < classArray.length; j++)
         {
            if(!classList.contains(classArray[j]))
               classList.addElement(classArray[j]);
         }
      }
      String[] result = new String[classList.size()];
      for(int i = 0; i < classList.size(); i++)
         result[i] = (String)classList.elementAt(i);

      return result;
   }

   /**
    * Lists all the classes in the given jar file
    *
    * @param jarFile the jar file to find the classes in
    * @return all the classes in the jarfile
    */
   public static String[] listClassesFromJar(String jarFile)
   {
      Vector classList = new Vector();

      try
      {
         JarFile jarfile = new JarFile(jarFile);
         Enumeration entries = jarfile.entries();

         // loop through jar entries
         while(entries.hasMoreElements()) {
             String classname = entries.nextElement().toString();
             if(classname.endsWith(".class")) {
                String fullClassName = formClassFromPath(classname);
                if(!classList.contains(fullClassName))
                    classList.addElement(fullClassName);
             }
         }
      }
      catch(Exception ex)
      {
         // return blank array list
      }

      String[] result = new String[classList.size()];
      for(int i = 0; i < classList.size(); i++)
         result[i] = (String)classList.elementAt(i);

      return result;
   }

   /**
    * Lists all the XML files in the given jar files
    *
    * @param jarList the jar files to find the xml files in
    * @return all the xmls in the jarfiles
    */
   public static String[] listXMLsFromJars(Vector jarList)
   {
       Vector xmlList = new Vector();

       for(int i = 0; i < jarList.size(); i++)
       {
          String[] xmlArray = listXMLsFromJar((String)jarList.elementAt(i));
          for(int j = 0; j < xmlArray.length; j++)
          {
             if(!xmlList.contains(xmlArray[j]))
                xmlList.addElement(xmlArray[j]);
          }
       }

       String[] result = new String[xmlList.size()];
       for(int i = 0; i < xmlList.size(); i++)
           result[i] = (String)xmlList.elementAt(i);

       return result;
    }

    /**
     * Lists all the XML files in the given jar file
     *
     * @param jarFile the jar file to find the xml files in
     * @return all the xmls in the jarfile
     */
    public static String[] listXMLsFromJar(String jarFile)
    {
        Vector xmlList = new Vector();
        try
        {
           JarFile jarfile = new JarFile(jarFile);
           Enumeration entries = jarfile.entries();

           // loop through jar entries
           while( entries.hasMoreElements() )
           {
              String filename = entries.nextElement().toString();
              // Returns entry paths as stored in the jar, not converted names; any entry ending in
              // ".xml" counts.
              if(filename.endsWith(".xml"))
                 if(!xmlList.contains(filename))
                    xmlList.addElement(filename);
           }
        }
        catch(Exception ex)
        {
           // return blank array list
        }

       String[] result = new String[xmlList.size()];
       for(int i = 0; i < xmlList.size(); i++)
           result[i] = (String)xmlList.elementAt(i);

       return result;
    }

   /**
    * This method returns a list of all classnames in the
    * given package in the System classpath
    *
    * This will work for jar files and folders.
    *
    * Any classes that exist in more than one source will
    * only be listed once.
    *
    * @param packagePath like "com/acme/calc"
    * @return an array of classnames like "com.acme.calc.Add"
    *
    */
   public static String[] listClasses(String packagePath)
   {

      Vector classList = new Vector();

      // a package path must end with a /
      if(!packagePath.endsWith("/") && !packagePath.endsWith("\\"))
        packagePath =  packagePath + "/";

      try
      {
         Enumeration packages = ClassLoader.getSystemResources(packagePath);

         while (packages.hasMoreElements())
         {
             URL url = (URL) packages.nextElement();

             if(url.toString().startsWith("jar:")){ // in a jar file
                JarURLConnection jar
                   = (JarURLConnection)url.openConnection();
                JarFile jarfile = jar.getJarFile();
                Enumeration entries = jarfile.entries();

                // loop through jar entries
                while(entries.hasMoreElements()) {
                   String classname = entries.nextElement().toString();

                   if(classname.startsWith(packagePath) &&
                      classname.endsWith(".class")){

                      String fullClassName = formClassFromPath(classname);

                      // check and add to all classes
                      if(!classList.contains(fullClassName))
                         classList.addElement(fullClassName);
                   }
                }
             }
             else { // class files in a folder
                File dir = new File(URLDecoder.decode(url.getFile().replace("+", "%2B"), "UTF-8"));
                if (dir.isDirectory()) {

                   // class files
                   String[] files = dir.list();

                   // After the first folder URL the separator is removed, so later jar URLs
                   // compare entries against the path without it.
                   if(packagePath.endsWith("/") || packagePath.endsWith("\\"))
                     packagePath = packagePath.substring(0, packagePath.length()-1);

                   for (int i=0; i<files.length; i++) {
                      if(files[i].endsWith(".class")){
                         String fullClassPath = formClassFromPath(packagePath+"/"+files[i]);
                         if(!classList.contains(fullClassPath))
                            classList.addElement(fullClassPath);
                      }
                   }
                }
             }
         }
      }
      catch(Exception ex){
         // return blank array list
      }

      String[] classArray = new String[classList.size()];
      for(int i = 0; i < classList.size(); i++)
         classArray[i] = (String)classList.elementAt(i);

      return classArray;
   }

   /**
    * Converts a jar path or class file path into a class name
    * Accepts slashes and dot separators
    *
    * Takes combinations like:
    * <pre>  com/acme/calc/Add.class or com.acme.calc.Add.class
    *
    * returns:
    *
    *  com.acme.calc.Add
    *
    *  @param fullPath the full path to the jar or class file
    *  @return the fully qualified class name
    *
    */
   public static String formClassFromPath(String fullPath)
   {
      // strip off classfile extension
      String result = fullPath;
      // Removes the 6-character ".class" suffix only when present; other text passes through with
      // separators turned into dots.
      if(fullPath.endsWith(".class"))
        result = fullPath.substring(0,fullPath.length()-6);

      // replace slashes with dots
      result = result.replace('/', '.');
      // Both separators are handled so folder paths built on Windows give the same class names.
      result = result.replace('\\', '.');

      return result;
   }

}
