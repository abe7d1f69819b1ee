/*
 * Starts the class named by MAIN_CLASS_NAME, either directly by reflection when the class-loader
 * configuration is "NONE", or inside a class-loader environment built from a configuration
 * resource on the classpath.
 */
package com.gallerel.corba.security.services;

import com.gallerel.common.classloading.ClassLoaderEnvironment;
import com.gallerel.common.i18n.ProductRuntimeException;
import com.gallerel.common.j2ee.classloader.ClassLoaderMessages;

import java.net.URL;

public class Main {


    public static final String CLASSLOADER_CFG = "securityserver_ce.xml";
    public static final String MAIN_CLASS_NAME = 
        "com.gallerel.corba.security.services.SecurityServer";

    public static void main( String [] args ) {
        String cfg = System.getProperty("com.gallerel.common.j2ee.classloader.configuration", Main.CLASSLOADER_CFG);
        
        // Written back even when the default was used, so code started later reads the same
        // configuration name.
        System.setProperty("com.gallerel.common.j2ee.classloader.configuration", cfg);
        
        if ("NONE".equals(cfg)) {
            System.out.println("Bypassing classloader environment.");
            try {
                Class clazz = Class.forName(MAIN_CLASS_NAME);
                clazz.getMethod("main", new Class[] { String [].class })
                    .invoke(null, new Object[] { args });
                // Exiting here keeps control from falling through to the lookup of a resource
                // named "/NONE".
                System.exit(0);
            } catch (Throwable t) {
                t.printStackTrace();
                System.exit(1);
            }
        }

        // The leading slash resolves the name from the classpath root rather than relative to this
        // package.
        URL cfgFile = Main.class.getResource("/" + cfg);
        
        if (cfgFile == null) {
            throw new ProductRuntimeException(
                ClassLoaderMessages.CONFIGURATION_NOT_FOUND, cfg);
        }

        try {
            // Any failure while building or running the "boot" environment is printed and ends the
            // process with status 1.
            ClassLoaderEnvironment.obtain(cfgFile, "boot", ClassLoader.getSystemClassLoader())
                .run(MAIN_CLASS_NAME, args);
        } catch (Exception ex)
        {
            ex.printStackTrace ();
            System.exit (1);
        }

    }
}
