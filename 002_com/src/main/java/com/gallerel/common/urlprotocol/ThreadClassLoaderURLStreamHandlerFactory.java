/*
 * Builds URL stream handlers by looking for a class named Handler under a list of package
 * prefixes, loaded through the current thread's context class loader. The prefixes come from the
 * java.protocol.handler.pkgs property, separated by '|', followed by the JVM's own handler
 * package. The first class that loads and instantiates wins. When none does, null is returned, so
 * the URL machinery keeps its default handler.
 */
package com.gallerel.common.urlprotocol;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.StringTokenizer;

public class ThreadClassLoaderURLStreamHandlerFactory implements URLStreamHandlerFactory{

    private static final String protocolPathProp = "java.protocol.handler.pkgs";
    private static final String jvmPackagePrefixList = "sun.net.www.protocol";


    public URLStreamHandler createURLStreamHandler(String protocol) 
    {
        String packagePrefixList = System.getProperty(protocolPathProp,"");
        
        if (packagePrefixList != "") 
        {
            packagePrefixList += "|";
        }
        packagePrefixList += jvmPackagePrefixList;

        StringTokenizer packagePrefixIter = new StringTokenizer(packagePrefixList, "|");
        while(packagePrefixIter.hasMoreTokens()) 
        {
            String packagePrefix = packagePrefixIter.nextToken().trim();
            
            try 
            {
                // For example, a prefix "com.gallerel.common.urlprotocol" and protocol "jarx" give
                // "com.gallerel.common.urlprotocol.jarx.Handler".
                String clsName = packagePrefix + "." + protocol + ".Handler";
               
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                // Without a context class loader no prefix can succeed, so every prefix is skipped
                // and the method returns null.
                if (loader == null)
                {
                    continue;
                } 
                
                Class cls = loader.loadClass(clsName); 
                if (cls == null)
                {
                    continue;
                }

                // Any failure to load or instantiate the class, including a class that is not a
                // URLStreamHandler, is swallowed below and the next prefix is tried.
                return (URLStreamHandler) cls.newInstance();
            } 
            catch(Exception e) 
            {
            }
        }

        return null;
    }
}
