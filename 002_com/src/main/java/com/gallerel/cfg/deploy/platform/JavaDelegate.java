package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.deploy.Log;
import com.gallerel.common.classloading.FireWallClassLoader;
import com.gallerel.common.classloading.JDKFireWallClassLoaderFactory;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Calls the main method of a Java class inside the current JVM, using its own
 * class loader and a temporary set of system properties.
 */
public class JavaDelegate {

    /**
     * When a delegate specifies this call style, it will call the (Java)
     * <code>main</code> method of the specified class, passing it an argument
     * array.  This is the default.
     */
    protected static final int CALL_STYLE_MAIN = 1;


    /**
     * When a delegate specifies this run mode, it will call a Java class'
     * main method in the same JVM as the scripting engine. This is the
     * default.
     */
    protected static final int RUN_MODE_INLINE = 2;

    /**
     * class logger
     */
    private static Logger logger = Logger.getLogger(
            (JavaDelegate.javaDelegateClass == null ?
                    (JavaDelegate.javaDelegateClass = classForName("com.gallerel.cfg.deploy.platform.JavaDelegate")) :
                    JavaDelegate.javaDelegateClass).getName());


    /**
     * how this delegate should run
     */
    protected int runMode;


    /**
     * this delegate's call style
     */
    protected int callStyle;


    /**
     * fully-qualified name of the delegate to run
     */
    protected String classname;


    /**
     * this delegate's Java classpath setting
     */
    protected String classpath;


    /**
     * this delegate's arguments
     */
    protected String arguments;


    /**
     * this delegate's system properties
     */
    protected Properties properties;


    /**
     * used to build fire-wall class loader
     */
    protected Collection classFilters;


    /**
     * classloader for running the delegate
     */
    protected URLClassLoader delegateClassloader;


    /**
     * where messages get written for onlookers
     */
    protected Log log;


    /**
     * saved system properties
     */
    private Properties savedSystemProperties;


    /**
     * constructor parses call and run style parameters
     *
     * @param log           log object
     * @param callStyleName name of how the java delegate gets called
     * @param runModeName   name of how the java delegate runs
     */
    public JavaDelegate(Log log, String callStyleName, String runModeName) {
        // Any call style other than "main" (case-insensitive), including null, leaves callStyle at
        // 0. The announcement then omits ".main", but run() still always looks up and calls main.
        if ("main".equalsIgnoreCase(callStyleName))
            this.callStyle = CALL_STYLE_MAIN;

        // Likewise, an unrecognized run mode leaves runMode at 0, which runModeToString reports as
        // "unknown".
        if ("inline".equalsIgnoreCase(runModeName))
            this.runMode = RUN_MODE_INLINE;

        // initialize the collection objects
        this.properties = new Properties();
        this.log = log;
        this.classFilters = new ArrayList();
    }


    /**
     * constructor without a log object
     *
     * @param callStyleName name of how the java delegate gets called
     * @param runModeName   name of how the java delegate runs
     */
    public JavaDelegate(String callStyleName, String runModeName) {
        this(null, callStyleName, runModeName);
    }


    /**
     * constructor without a log object, using the common defaults for the
     * call and run styles
     */
    public JavaDelegate() {
        // Equivalent to JavaDelegate(null, "main", "inline"), so messages go only to the class
        // logger.
        this(null, "main", "inline");
    }


    /**
     * set the delegate class's fully-qualified name
     *
     * @param classname fq name
     */
    public void setEntry(String classname) {
        this.classname = classname;

        if (logger.isDebugEnabled()) {
            logger.debug("set delegate entry to '" + classname + "'");
        }
    }


    /**
     * add a class name filter for the classloader
     *
     * @param filter name of class filter
     */
    public void addFilter(String filter) {
        // Filters accumulate in insertion order and duplicates are kept. They are handed to the
        // fire-wall factory each time run() builds a class loader.
        this.classFilters.add(filter);

        if (logger.isDebugEnabled()) {
            logger.debug("added '" + filter + "' positive filter to " +
                    "delegate filters");
        }
    }


    /**
     * action on the java delegate's classpath
     *
     * @param classpath new classpath
     * @param action    what to do with the current classpath (replace,
     *                  prefix or suffix; anything else replaces)
     */
    public void setClasspath(String classpath, String action) {
        if ("replace".equalsIgnoreCase(action)) {
            this.classpath = classpath;

            if (logger.isDebugEnabled()) {
                logger.debug("replacing current path with '" + classpath + "'");
            }
        } else if ("prefix".equalsIgnoreCase(action)) {
            // The current java.class.path is read when this method is called, not at run time. For
            // example, "a.jar" with a current path of "b.jar" on Unix gives "a.jar:b.jar".
            this.classpath = classpath + File.pathSeparator +
                    System.getProperty("java.class.path");

            if (logger.isDebugEnabled()) {
                logger.debug("prefixing current path with '" +
                        classpath + "'");
            }
        } else if ("suffix".equalsIgnoreCase(action)) {
            this.classpath = System.getProperty("java.class.path") +
                    File.pathSeparator + classpath;

            if (logger.isDebugEnabled()) {
                logger.debug("suffixing current path with '" +
                        classpath + "'");
            }
        } else {
            // Unknown actions, including null, behave exactly like "replace".
            logger.warn("unrecognized action '" + action + "' " +
                    "for path, " +
                    "defaulting to 'replace'");
            this.classpath = classpath;
        }
    }


    /**
     * set the delegate's arguments
     *
     * @param arguments call arguments
     */
    public void setArguments(String arguments) {
        this.arguments = arguments;
    }


    /**
     * add a generic property
     *
     * @param name  property name
     * @param value property value
     */
    public void addProperty(String name, String value) {
        // Null or empty names are dropped, and a null value is stored as "". Setting the same name
        // twice keeps the last value.
        if (name != null && !"".equals(name)) {
            this.properties.setProperty(name,
                    value == null ? "" : value);
        }
    }


    /**
     * Run the delegate; this call blocks until the delegate's main method
     * returns. This interface is synchronized to ensure that only one
     * deployer is invoking a particular Java delegate at any given time.
     *
     * @return exit code
     */
    public synchronized int run() {
        // Returns 0 when main returns normally, and -1 when no entry is set or anything is thrown
        // while loading the class, finding main, instantiating it or calling it.
        int exitCode = 0;

        if (this.classname != null) {
            // provide informative notice of the delegate's execution
            writeDelegateAnnouncement();

            if (logger.isDebugEnabled()) {
                logInvocationInformation();
            }

            // only if we actually do something with the delegate's
            // class, info (system properties, class loader, etc...) will
            // we bother to set it up
            saveSystemProperties();
            setupNewSystemProperties();
            setupDelegateClassLoader();


            try {

                //
                // Attempt to call the main method of the target Java class.
                // NOTE: this call only works with classes that have a
                // main method that accepts a String[] object.
                //
                Class delegateClass = Class.forName(this.classname, true,
                        this.delegateClassloader);
                // getDeclaredMethod finds only a main declared on the class itself, not an
                // inherited one, and only one whose parameter is exactly String[].
                Method mainMethod = delegateClass.
                        getDeclaredMethod("main",
                                (stringArrayClass == null ?
                                        (stringArrayClass = classForName("[Ljava.lang.String;")) :
                                        stringArrayClass));

                // parse the command line arguments from the character string
                // into an array of words (Strings)
                String[] argumentArray = null;
                if (this.arguments != null && !"".equals(this.arguments)) {
                    // Splitting is on whitespace only, and quotes are not interpreted. For
                    // example, "-x 'a b'" becomes three arguments: -x, 'a and b'.
                    StringTokenizer tk = new StringTokenizer(this.arguments);

                    argumentArray = new String[tk.countTokens()];
                    int i = 0;
                    while (tk.hasMoreTokens()) {
                        argumentArray[i] = tk.nextToken();

                        i++;
                    }
                } else {
                    // An empty array rather than null, so main always receives a usable args
                    // array.
                    argumentArray = new String[0];
                }

                logger.debug("delegate called with classpath " + this.classpath);

                Object caller = null;

                // if the method is not static, create an instance of the
                // main class
                if (!Modifier.isStatic(mainMethod.getModifiers())) {
                    // This needs an accessible no-argument constructor. If none exists, the
                    // failure is caught below and run() returns -1.
                    caller = delegateClass.newInstance();
                }

                // invoke the main method passing the String[] argument
                mainMethod.invoke(caller, new Object[]{argumentArray});
            } catch (Throwable ex) {
                // print out the original exception and fail
                // immediately
                writeDelegateCallFailed(ex);

                if (logger.isDebugEnabled()) {
                    logStackTrace("\nCall to delegate failed", ex);
                    logger.debug("Failed call used java.classpath [" + System.getProperty("java.classpath") + "]\n");
                    logger.debug("Failed call used this.classpath [" + this.classpath + "]\n");
                }

                // Exceptions thrown by main itself arrive wrapped in InvocationTargetException, so
                // the name written to the log is the wrapper's.
                exitCode = -1;
            } finally {
                // Runs on success and on failure. Restoring replaces the whole property set, so
                // properties the delegate set for itself are discarded too.
                restoreSystemProperties();
            }
        } else {
            writeLog("WARNING: empty delegate element ignored");
            logger.warn("attempt to run an uninitialized Java delegate");
            exitCode = -1;
        }

        return exitCode;
    }


    /**
     * Put a stack trace into the log
     *
     * @param header precedes the stack trace
     * @param ex     exception that was thrown
     */
    private void logStackTrace(String header, Throwable ex) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        pw.println(header);
        ex.printStackTrace(pw);
        pw.flush();
        logger.debug(sw.toString());
        pw.close();
    }


    /**
     * place information about this invocation in the log
     */
    private void logInvocationInformation() {
        StringBuffer msg = new StringBuffer();
        msg.append("calling java delegate ");
        msg.append(this.runMode);

        msg.append(" '");
        msg.append(this.classname);
        msg.append(".main'");

        // first append all the system properties
        Enumeration propertyNames = this.properties.propertyNames();
        while (propertyNames.hasMoreElements()) {
            String key = (String) propertyNames.nextElement();

            msg.append(" -D");
            msg.append(key);
            msg.append("=");
            msg.append(this.properties.getProperty(key));
        }

        msg.append(" ");

        // next append the arguments
        if (this.arguments != null) msg.append(this.arguments);

        if (classpath != null) {
            msg.append("\njava.class.path=");
            msg.append(classpath);
        }

        logger.debug(msg.toString());
    }


    /**
     * copies current set of system properties into a safe place
     */
    private void saveSystemProperties() {
        // save the current system properties
        this.savedSystemProperties =
                (Properties) System.getProperties().clone();
    }


    /**
     * restores the original set of system properties
     */
    private void restoreSystemProperties() {
        // setProperties swaps in the saved clone wholesale rather than undoing individual keys.
        System.setProperties(this.savedSystemProperties);
    }


    /**
     * appends all system properties previously set in this delegate's lifetime
     */
    private void setupNewSystemProperties() {
        Enumeration propertyNames = this.properties.propertyNames();
        while (propertyNames.hasMoreElements()) {
            String key = (String) propertyNames.nextElement();

            // it is possible for the underlying properties to be null,
            // for whatever reason.  skip those cases and move along; but,
            // make sure to log an appropriate message
            String value = this.properties.getProperty(key);
            if (value == null) {
                logger.warn("null value for property '" + key + "'");
            } else {
                // An existing system property with the same key is overridden until
                // restoreSystemProperties runs.
                System.setProperty(key, value);
            }
        }

        // set the system Java classpath
        if (classpath != null && !"".equals(classpath)) {
            // An empty classpath leaves the JVM's own java.class.path unchanged.
            System.setProperty("java.class.path", classpath);
        }
    }


    /**
     * Create a special classloader that will be the parent class loader of the
     * delegate's classloader.
     */
    private void setupDelegateClassLoader() {
        // With no classpath set, the delegate uses the current JVM classpath. The field keeps that
        // value for later runs.
        if (this.classpath == null) {
            this.classpath = System.getProperty("java.class.path");
        }
        StringTokenizer tk =
                new StringTokenizer(this.classpath, File.pathSeparator);
        // Each pathSeparator entry becomes one file URL. For example, "lib/a.jar:classes" on Unix
        // gives two URLs.
        URL[] delegateClasspath = new URL[tk.countTokens()];

        int i = 0;
        while (tk.hasMoreTokens()) {
            String urlString = tk.nextToken();

            try {
                delegateClasspath[i] = new File(urlString).toURL();
            } catch (Exception ignored) {
                // don't fail on a malformed url, but do pass a warning
                logger.warn("malformed url '" + urlString + "' in " +
                        "classpath for delegate '" +
                        this.classname + "'");
            }

            i++;
        }

        // create the fire-wall classloaders for this deployer
        String[] filters =
                (String[]) this.classFilters.toArray(new String[0]);
        // The filters passed to the factory govern which classes of this class's loader the
        // delegate can see through its parent.
        FireWallClassLoader fwcl =
                new JDKFireWallClassLoaderFactory(filters).
                        createClassLoader(this.getClass().getClassLoader());
        // URLClassLoader asks its parent first, so a class visible through the fire-wall loader
        // wins over a same-named class on the delegate classpath.
        this.delegateClassloader =
                new URLClassLoader(delegateClasspath, fwcl);
    }


    /**
     * put a message in the log file
     *
     * @param msg message string
     */
    private void writeLog(String msg) {
        // Without a Log, these messages are dropped, and only logger output remains.
        if (this.log != null) this.log.log(msg);
    }


    /**
     * conversion from integer run mode
     *
     * @param runMode runmode as defined by the constants
     * @return human-readable run mode name (checked <code>runMode</code>)
     */
    private String runModeToString(int runMode) {
        String output = "unknown";
        switch (runMode) {
            case RUN_MODE_INLINE:
                output = "inline";
                break;
        }

        return output;
    }


    /**
     * outputs a message about what this delegate is attempting to do,
     * through the log given at construction time
     */
    private void writeDelegateAnnouncement() {
        StringBuffer msg = new StringBuffer();
        msg.append("DELEGATE: calling '");
        msg.append(this.classname);

        if (this.callStyle == CALL_STYLE_MAIN) {
            msg.append(".main");
        }
        msg.append("' ");

        msg.append(runModeToString(this.runMode));

        writeLog(msg.toString());
    }

    /**
     * outputs the message passed in a readable manner to the log
     * given at construction time
     */
    private void writeDelegateCallFailed(Throwable e) {
        // A null exception message is printed as "null".
        writeLog("ERROR: " + e.getClass().getName() + " " + e.getMessage());
    }

    //----- Convenience methods to make all this work

    /**
     * cached classes for reflective lookups
     */
    static Class javaDelegateClass;
    static Class stringArrayClass;


    /**
     * The checked exception is converted to an Error so this can be called from static field
     * initializers.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
