/*
 * Launches the class named by MAIN_CLASS_NAME, either directly through reflection or inside a
 * classloader environment built from an XML resource. The configuration name comes from a system
 * property, defaults to CLASSLOADER_CFG, and is written back to that property before use. The
 * value NONE bypasses the environment. Otherwise the resource is looked up on the classpath, and
 * its boot environment runs the main class with the original arguments. Errors print a stack trace
 * and exit with status 1.
 */
package com.gallerel.corba.security.services;

import com.gallerel.common.classloading.ClassLoaderEnvironment;
import com.gallerel.common.i18n.ProductRuntimeException;
import com.gallerel.common.j2ee.classloader.ClassLoaderMessages;

import java.lang.reflect.Method;
import java.net.URL;

public class Main
{
    public final static String CLASSLOADER_CFG = "securityserver_ce.xml";
    public final static String MAIN_CLASS_NAME = "com.gallerel.corba.security.services.SecurityServer";

    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError with the same message,
     * so callers need no checked handling.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException exc)
        {
            NoClassDefFoundError err = new NoClassDefFoundError(exc.getMessage());

            throw err;
        }
    }

    public static void main(String[] args)
    {
        // The rule for finding the classloader is as follows:
        // - use com.gallerel.common.j2ee.classloader.configuration if specified
        // - use an internal resource name if the preference is not set
        // - and if "NONE" is specified instead of a file name, bypass the
        // classloader environment.
        String configFile = System.getProperty("com.gallerel.common.j2ee.classloader.configuration", CLASSLOADER_CFG);

        // Make sure the property is set, whatever the source of the value.
        System.setProperty("com.gallerel.common.j2ee.classloader.configuration", configFile);

        if ("NONE".equals(configFile))
        {
            System.out.println("Bypassing classloader environment.");

            try
            {
                Class c = Class.forName(MAIN_CLASS_NAME);

                if (stringArrayClass == null)
                    stringArrayClass = classForName("[Ljava.lang.String;");

                Method m = c.getMethod("main", stringArrayClass);
                // The argument array is wrapped in an Object[] so that invoke passes it as the
                // single String[] parameter instead of spreading its elements.
                m.invoke(null, new Object[]{args});
                System.exit(0);

            }
            catch (Throwable ex)
            {
                ex.printStackTrace();
                System.exit(1);
            }

        }

        if (mainClass == null)
            mainClass = classForName("com.gallerel.corba.security.services.Main");

        // A leading slash makes the lookup absolute from the classpath root, e.g.
        // "/securityserver_ce.xml"; a missing resource throws ProductRuntimeException.
        URL config = mainClass.getResource((new StringBuffer("/")).append(configFile).toString());
        if (config == null)
        {
            throw new ProductRuntimeException(ClassLoaderMessages.CONFIGURATION_NOT_FOUND, configFile);
        }
        else
        {
            try
            {
                ClassLoaderEnvironment bootEnv = ClassLoaderEnvironment.obtain(config, "boot", ClassLoader.getSystemClassLoader());
                bootEnv.run(MAIN_CLASS_NAME, args);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                System.exit(1);
            }
        }
    }

    /**
     * Class objects cached lazily on first use.
     */
    static Class mainClass;
    static Class stringArrayClass;

}
