/*
 * Loads classes from .class files under a directory. Each call first asks Class.forName, which
 * uses the loader that loaded this class. Only if that throws is the dotted name turned into a
 * relative path, looked up in the cache, and otherwise read from disk, defined and cached.
 */
package com.gallerel.util;

import com.gallerel.common.util.Debug;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;

public class FileClassLoader extends ClassLoader{
   
   String directory ;
   // classes already defined by this loader, keyed by their relative file path
   Hashtable cache = new Hashtable();
   private static final boolean _debug = Debug.getSysDebugValue("com.gallerel.util");
   
   public FileClassLoader( String directory ) {
      this.directory = directory;
   }
   
   private static final int byteArraySize = 1024;
   /**
    * Synchronized, so two threads cannot both miss the cache and define the same class twice in
    * this loader.
    */
   public synchronized Class loadClass (String clsName, boolean resolve) throws ClassNotFoundException{
      byte[] data = new byte[byteArraySize];
      Class classReturn = null;
      FileInputStream fis = null;
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      
      try {
         classReturn = Class.forName(clsName);
      } catch (Exception e) {
         // For example, a.b.C becomes a/b/C on Unix; this path is both the cache key and the file
         // name without .class.
         clsName = clsName.replace('.', File.separatorChar);
         classReturn = (Class)cache.get(clsName);
      }

      if (null == classReturn){
         
         if (_debug) System.out.println("directory="+directory+":"+clsName);
         try {
            fis = new FileInputStream (directory + File.separator + clsName + ".class");
            int len;
            // Copies the file in 1024-byte chunks until read returns -1.
            while((len = fis.read(data)) >= 0){
               bos.write(data,0,len);
            }
         }catch (Exception e){
            System.out.println(e.getMessage());
            throw new ClassNotFoundException(clsName.replace(File.separatorChar, '.'), e);
            
         }finally{
            if (fis != null) {try{fis.close();}catch(IOException e1){}}
            try{bos.close();}catch(IOException e2){};
            
         }
         byte[] classData = bos.toByteArray();
         // No name is passed, so the class name comes from the class file itself.
         classReturn =  defineClass( classData,0,classData.length);
         cache.put(clsName,classReturn);
      }
      // Resolution also applies to classes found by forName or taken from the cache.
      if (resolve) resolveClass(classReturn);

      return classReturn;
   }
   
   public static void main (String[] args) throws ClassNotFoundException{
      
      FileClassLoader c = new FileClassLoader("D:\\iona\\prod\\src");
      Class converter = c.loadClass("com.gallerel.xdiserver.converter.Converter", true);
      System.out.println(converter);
   }
}
