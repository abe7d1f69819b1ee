/*
 * Starts the management server under a chosen classloader setup. The configuration path comes from
 * a system property and defaults to CLASSLOADER_CFG. With "NONE" the server's static main is
 * called by reflection on the current classpath. Otherwise the configuration is found as a
 * classpath resource, a "boot" classloader environment is built over the system classloader, and
 * the main class runs inside it. The Class objects are loaded on first use and cached in static
 * fields through classForName.
 */
package com.gallerel.management.service.server;

import com.gallerel.common.classloading.ClassLoaderEnvironment;
import com.gallerel.common.i18n.ProductRuntimeException;
import com.gallerel.common.j2ee.classloader.ClassLoaderMessages;

import java.lang.reflect.Method;
import java.net.URL;

import org.omg.CORBA.TRANSIENT;

/**
 * Main starter class.
 */
public class Main {
    public final static String CLASSLOADER_CFG = "resources/managementserver_ce.xml";
    public static final String MAIN_CLASS_NAME = "com.gallerel.management.service.server.ManagementServer";
    static Class stringArrayClass; 
    static Class mainClass;

    public static void main(final String[] args) {
        // Work out what configuration to use
        final String configFile = System.getProperty("com.gallerel.common.j2ee.classloader.configuration", CLASSLOADER_CFG);
        // Writing the value back means later readers of the property see the default when none was
        // given.
        System.setProperty("com.gallerel.common.j2ee.classloader.configuration", configFile);
        if ("NONE".equals(configFile)) {
            try {
                final Class c = Class.forName(MAIN_CLASS_NAME);
                // "[Ljava.lang.String;" is the JVM binary name of String[], which is the parameter
                // type of main.
                final Method m = c.getMethod("main", new Class[] { stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass } );

                // The target is null because main is static, and args is wrapped in an Object[] so
                // the whole array is passed as one argument.
                m.invoke(null, new Object[] { args } );
                // Exiting here keeps control from falling through to the classloader path below.
                System.exit(0);
            } catch (final TRANSIENT trans) {
                throw trans;
            } catch (final Throwable t) {
                t.printStackTrace();
                System.exit(1);
            }
        }

        // The leading "/" makes the lookup start at the classpath root rather than at this class's
        // package.
        final URL config = (mainClass == null ? (mainClass = classForName(Main.class.getName())) : mainClass)
                                                                                      .getResource("/" + configFile);
        if (config == null) {
            throw new ProductRuntimeException(ClassLoaderMessages.CONFIGURATION_NOT_FOUND, configFile);
        }

        try {
            // Parse the configuration needed to setup classloaders - using the system classloader
            final ClassLoaderEnvironment bootEnv = ClassLoaderEnvironment.obtain(config, "boot", 
                       ClassLoader.getSystemClassLoader()); 

            // Run the main program in the classloader environment setup
            bootEnv.run(MAIN_CLASS_NAME, args);
        } catch (final Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so the inline caching
     * expressions above need no try block.
     */
    static Class classForName(final String klassName) {
        try {
            return Class.forName(klassName);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
