/*
 * Boots the servlet engine: it selects the ORB implementation and a default SAX parser through
 * system properties, locates the class loader environment configuration, starts the ORB and then
 * blocks serving requests. The configuration name comes from a system property that defaults to
 * CLASSLOADER_CFG. Unless that name is "NONE", it is looked up on the classpath through Main's own
 * class loader. The mainClass field caches Main's Class object for these lookups.
 */
package com.gallerel.servlet.server;

import com.gallerel.common.classloading.ClassLoaderEnvironment;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

/**
 * Main class for the servlet server
 * 
 */
public class Main {
    /**
     * Default configuration resource name, used only when the system property is unset.
     */
    public static final String CLASSLOADER_CFG = "servletengine_ce.xml";

    /**
     * Initialise the ORB and context then listen for requests from clients
     * 
     */
    public static void main(String[] args) throws Exception {
        // These properties must be set before ORB.init below, which reads ORBClass and
        // ORBSingletonClass from system properties to choose the ORB implementation.
        System.setProperty("ORBName", "Servlet");
        System.setProperty("ORBid", "Servlet");
        System.setProperty("org.omg.CORBA.ORBClass",
                           "com.gallerel.corba.art.artimpl.ORBImpl");
        System.setProperty("org.omg.CORBA.ORBSingletonClass",
                           "com.gallerel.corba.art.artimpl.ORBSingleton");
        // A parser already chosen on the command line is kept; the default is applied only when
        // the property is absent.
        if (System.getProperty("org.xml.sax.parser") == null) {
            System.setProperty("org.xml.sax.parser",
                               "org.apache.xerces.parsers.SAXParser");
        }
        
        String classLoaderConfig = System.getProperty("com.gallerel.common.j2ee.classloader.configuration", CLASSLOADER_CFG);
        // Writing the resolved name back makes the default visible to any later reader of the same
        // property.
        System.setProperty("com.gallerel.common.j2ee.classloader.configuration", classLoaderConfig);
        
        // "NONE" skips the lookup entirely; any other value is treated as a classpath resource
        // name.
        if (!"NONE".equals(classLoaderConfig)) {
        	// The leading slash makes getResource search from the classpath root rather than from
        	// Main's package. mainClass is filled on first use and reused by the expressions
        	// below.
        	URL url = (mainClass != null ? mainClass : (mainClass = classForName("com.gallerel.servlet.server.Main"))).getResource("/" + classLoaderConfig);
	        if (url == null) {
	            String path = "";
	            // The search path is added to the message only for a URLClassLoader; otherwise it
	            // stays empty.
	            if ((mainClass != null ? mainClass : (mainClass = classForName("com.gallerel.servlet.server.Main"))).getClassLoader() instanceof URLClassLoader) {
	                path = " Search path: " + Arrays.asList(((URLClassLoader)(mainClass != null ? mainClass : (mainClass = classForName("com.gallerel.servlet.server.Main"))).getClassLoader()).getURLs());
	            }
	            throw new Exception("Cannot find ClassLoader Environment configuration file servletengine_ce.xml through main classloader." + path);
	        }
	        
	        ClassLoaderEnvironment.initializeThreadContext(url, "java-art");    	
        } else {
        	System.out.println("Bypassing ClassLoader Environment for JART-CORE.");        	
        	
        }

        //initialise the ORB
        ORB orb = ORB.init(args, null);
        
        //create a policy carrying the ORB name
        org.omg.CORBA.Any any = orb.create_any();
        any.insert_string("Servlet");
        orb.create_policy(1230266178, any);

        System.out.println("---- IONA Servlet Engine ----");

        //process incoming requests
        orb.run();
    }
    
    static Class mainClass;
    
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the same message,
     * so callers inside expressions need no try block.
     */
    static Class classForName(String cls) {
    	try {
        	return Class.forName(cls);
        } catch(ClassNotFoundException e) {
        	throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
