/*
 * Starts the servlet engine process. It uses system properties to fix the ORB name and id, the
 * CORBA ORB and singleton implementation classes, and a default SAX parser. It then finds the
 * class-loader environment configuration on the classpath, initializes the ORB and blocks in
 * orb.run(). The configuration name comes from a system property and defaults to CLASSLOADER_CFG;
 * the value NONE skips the environment setup. All properties are set before ORB.init, which
 * consults the ORB class properties when it creates the ORB.
 */
package com.gallerel.servlet.server;

import com.gallerel.common.classloading.ClassLoaderEnvironment;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

public class Main {

    public static final String CLASSLOADER_CFG = "servletengine_ce.xml";

    public static void main(String[] args) throws Exception {
        System.setProperty("ORBName", "Servlet");
        System.setProperty("ORBid", "Servlet");

        System.setProperty("org.omg.CORBA.ORBClass",
                           "com.gallerel.corba.art.artimpl.ORBImpl");
        System.setProperty("org.omg.CORBA.ORBSingletonClass",
                           "com.gallerel.corba.art.artimpl.ORBSingleton");

        // A parser that is already configured is kept; only an unset property gets the Xerces
        // default.
        if (System.getProperty("org.xml.sax.parser") == null) {
            System.setProperty("org.xml.sax.parser",
                               "org.apache.xerces.parsers.SAXParser");
        }

        String clenv
            = System.getProperty("com.gallerel.common.j2ee.classloader.configuration",
                                 CLASSLOADER_CFG);

        // Written back so that code reading the property later sees the resolved name, even when
        // none was given at launch.
        System.setProperty("com.gallerel.common.j2ee.classloader.configuration", clenv);

        if (!"NONE".equals(clenv)) {
            URL url;
            if (mainClass == null) {
                mainClass = classForName("com.gallerel.servlet.server.Main");
            }
            // The leading slash resolves the name from the classpath root instead of relative to
            // this class's package.
            url = mainClass.getResource("/" + clenv);
            // A missing file stops startup. When the loader is a URLClassLoader, its URLs are
            // added to the message to show where the search looked.
            if (url == null) {
                String paths = "";
                if (mainClass == null) {
                    mainClass =
                        classForName("com.gallerel.servlet.server.Main");
                }
                if (mainClass.getClassLoader() instanceof URLClassLoader) {
                    if (mainClass == null) {
                        mainClass =
                            classForName("com.gallerel.servlet.server.Main");
                    }
                    paths = " Search path: "
                            + Arrays.asList((
                                ((URLClassLoader)mainClass.getClassLoader()).getURLs()));
                }
                throw new Exception("Cannot find ClassLoader Environment "
                                    + "configuration file "
                                    + CLASSLOADER_CFG
                                    + " through main classloader." + paths);
            }
            // Runs before ORB.init, so the environment is in place when the ORB is created.
            ClassLoaderEnvironment.initializeThreadContext(url, "java-art");
        } else {
            System.out.println("Bypassing ClassLoader Environment for JART-CORE.");
        }

        ORB orb = ORB.init(args, null);
        Any any = orb.create_any();
        any.insert_string("Servlet");
        orb.create_policy(1230266178, any);

        System.out.println("---- Progress Servlet Engine ----");
        // Blocks the main thread, serving requests until the ORB shuts down.
        orb.run();
    }

    /**
     * Lazily filled holder for this class, set through classForName.
     */
    static Class mainClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so callers need no throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
