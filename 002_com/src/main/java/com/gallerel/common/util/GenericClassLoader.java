package com.gallerel.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;

public class GenericClassLoader extends ClassLoader
{

    public GenericClassLoader()
    {
    }

    public Class loadClass(String rawName)
        throws ClassNotFoundException
    {
        isURL = rawName.indexOf(":") > 0;
        // When the name has no separator, the earlier call's base path and separator are kept, so
        // a plain class name is looked up beside the previously loaded one. On the first call
        // File.separatorChar is used.
        char previousSeparator = separatorChar;
        separatorChar = '/';
        int lastIndex = rawName.lastIndexOf("/");
        if(lastIndex == -1)
        {
            separatorChar = '\\';
            lastIndex = rawName.lastIndexOf("\\");
            if(lastIndex == -1)
                separatorChar = basePath == null ? File.separatorChar : previousSeparator;
        }
        // For example, "d:\\a.class" gives basePath "d:\\", className "a.class" and separator
        // '\\'. A bare "C" on a fresh loader sets basePath to "" because lastIndex + 1 is 0.
        if(lastIndex != -1 || basePath == null)
            basePath = rawName.substring(0, lastIndex + 1);
        String className = rawName.substring(lastIndex + 1);
        if(_debug)
            Debug.println((new StringBuffer()).append("GenericClassLoader[loadClass(String)]: isURL = ").append(isURL).append("; separatorChar = ").append(separatorChar).append("; basePath = ").append(basePath).append("; className = ").append(className).toString());
        return loadClass(className, true);
    }

    public synchronized Class loadClass(String rawClassName, boolean resolveIt)
        throws ClassNotFoundException
    {
        // The cache is static, so a name already defined by any instance is returned from it,
        // whatever base path this instance holds.
        Class result = (Class)classes.get(rawClassName);
        if(result != null)
            return result;
        try
        {
            // System classes win: a name found on the application class path is never read from
            // basePath.
            return super.findSystemClass(rawClassName);
        }
        catch(ClassNotFoundException e) { }
        byte classBytes[] = loadClassBytes(rawClassName);
        if(classBytes == null)
            throw new ClassNotFoundException();
        // This three-argument defineClass takes the class name from the bytes themselves, while
        // the cache key is the requested name.
        result = defineClass(classBytes, 0, classBytes.length);
        if(result == null)
            throw new ClassFormatError();
        if(resolveIt)
            resolveClass(result);
        classes.put(rawClassName, result);
        return result;
    }

    /**
     * Returns null when neither a file nor a URL could be opened, which makes loadClass throw
     * ClassNotFoundException.
     */
    protected byte[] loadClassBytes(String rawClassName)
    {
        byte classBytes[] = null;
        InputStream is = null;
        if(_debug)
            Debug.println((new StringBuffer()).append("GenericClassLoader[loadClassBytes]: raw class name is ").append(rawClassName).toString());
        String className = formatClassName(rawClassName);
        if(_debug)
            Debug.println((new StringBuffer()).append("GenericClassLoader[loadClassBytes]: formatted class name ").append(className).toString());
        try
        {
            is = new FileInputStream((new StringBuffer()).append(basePath).append(className).toString());
            // The array is sized from available() or the Content-Length and filled by repeated
            // read() calls.
            classBytes = new byte[is.available()];
        }
        catch(Exception e)
        {
            try
            {
                URL url = new URL((new StringBuffer()).append(basePath).append(className).toString());
                URLConnection connection = url.openConnection();
                is = connection.getInputStream();
                classBytes = new byte[connection.getContentLength()];
            }
            catch(Exception e1)
            {
                e1.printStackTrace();
            }
        }
        try
        {
            int offset = 0;
            int count;
            // The loop stops once the array is full or read returns 0 or -1, so a stream shorter
            // than its reported size leaves trailing zero bytes.
            while(offset < classBytes.length && (count = is.read(classBytes, offset, classBytes.length - offset)) > 0)
                offset += count;
            is.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return classBytes;
    }

    /**
     * With separator '/', both "a.b.C" and "a.b.C.class" become "a/b/C.class"; only the final
     * ".class" is stripped before the dots are replaced.
     */
    private String formatClassName(String className)
    {
        if(!className.endsWith(".class"))
            return (new StringBuffer()).append(className.replace('.', separatorChar)).append(".class").toString();
        else
            return (new StringBuffer()).append(className.substring(0, className.lastIndexOf(".")).replace('.', separatorChar)).append(".class").toString();
    }

    private static void printClassName(String name)
    {
        try
        {
            GenericClassLoader loader = new GenericClassLoader();
            Class loadedClass = loader.loadClass(name);
            if(_debug)
                Debug.println((new StringBuffer()).append("GenericClassLoader[printClassName]: name of class that was loaded is ").append(loadedClass.getName()).toString());
            // newInstance needs an accessible no-argument constructor. Any failure is printed and
            // passed to Debug rather than thrown.
            Object instance = loadedClass.newInstance();
            if(_debug)
                Debug.println((new StringBuffer()).append("GenericClassLoader[printClassName]: name of object that was loaded is ").append(instance.getClass().getName()).toString());
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Debug.println(e.getMessage());
        }
    }

    public static void main(String args[])
    {
        printClassName("file:d:\\a.class");
        printClassName("http://localhost/com.gallerel.adapter.JMS.JMSAdapter");
        printClassName("d:\\a.class");
    }

    private static final int byteArraySize = 1024;
    String directory;
    /**
     * Maps requested names to their defined classes for every loader instance; nothing ever
     * removes entries.
     */
    private static Hashtable classes = new Hashtable();
    private boolean isURL;
    private String className;
    private String basePath;
    private char separatorChar;
    private static final boolean _debug = Debug.getSysDebugValue("com.gallerel.util");

}
