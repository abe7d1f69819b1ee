package com.gallerel.cfg.deploy;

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
 * Stores information about Java delegates.
 * 
 */
public class JavaDelegate {
    /** indicates that the entry of the delegate is a main */
    protected static final int CALL_STYLE_MAIN = 1;

    /** indicates that the delegate should run inline */
    protected static final int RUN_MODE_INLINE = 2;

    /** log4j logger */
    private static Logger logger = Logger.getLogger(JavaDelegate.class
            .getName());

    /** the run mode determines how the delegate will run */
    protected int runMode;

    /** call type indicates what type of delegate we have */
    protected int callStyle;

    /** the class name that contains the entry point */
    protected String classname;

    /**
     * the classpath used to load the classname class also, the java properties
     * will be set from the classpath
     */
    protected String classpath;

    /** arguments directed to the delegate */
    protected String arguments;

    /** the properties that will be directed for this execution */
    protected Properties properties;

    /** a collection of classes that the delegate should never load */
    protected Collection classFilters;

    /** classloader used to load the delegate and it's classes */
    protected URLClassLoader delegateClassloader;

    /** system properties saved before running the delegate */
    private Properties savedSystemProperties;

    /** where to log messages for cfg pro */
    protected Log log;

    /**
     * empty constructor, sets some sane defaults
     */
    public JavaDelegate() {
        // A null log means writeLog output is silently dropped.
        this(null, "main", "inline");
    }

    /**
     * a simple constructor, it's easy to create a delegate. does not require a
     * log instance, but expects the callstyle and runmode strings See those
     * members for more on valid values.
     * 
     * @param callStyle
     *            string indicating the callstyle
     * @param runMode
     *            string indicating the runmode
     */
    public JavaDelegate(String callStyle, String runMode) {
        this(null, callStyle, runMode);
    }

    /**
     * constructor taking a log for the delegate output
     * 
     * @param deployerLog
     *            where the deployer will log output for cfgpro
     * @param callStyle
     *            string indicating the callstyle
     * @param runMode
     *            string indicating the runmode
     */
    public JavaDelegate(Log deployerLog, String callStyle, String runMode) {
        // decide what type of call style we're going to use
        if ("main".equalsIgnoreCase(callStyle)) {
            // Any other call style leaves callStyle at 0. run still calls main, but the
            // announcement then omits ".main".
            this.callStyle = CALL_STYLE_MAIN;
        }

        // determine the run mode of the delegate
        if ("inline".equalsIgnoreCase(runMode)) {
            // Any other run mode leaves runMode at 0, which runModeToString reports as "unknown".
            // Only the inline path exists.
            this.runMode = RUN_MODE_INLINE;
        }

        // the properties are empty for now, the user can add
        // the ones they need
        this.properties = new Properties();

        // keep the system log for this delegate
        this.log = deployerLog;

        // no new classes are filtered by default
        this.classFilters = new ArrayList();
    }

    /**
     * set the delegate (and entry method) to launch
     * 
     * @param mainEntry
     *            the class (or class and method) name of the entry point
     */
    public void setEntry(String mainEntry) {
        this.classname = mainEntry;

        // log something useful for debugging
        if (logger.isDebugEnabled()) {
            logger.debug("set delegate entry to '" + classname + "'");
        }
    }

    /**
     * delegate must always filter all of these new classes
     * 
     * @param classFilter
     *            the fully qualified class name that must not be loaded by the
     *            delegate
     */
    public void addFilter(String classFilter) {
        classFilters.add(classFilter);

        // log something useful for debugging
        if (logger.isDebugEnabled()) {
            logger.debug("added '" + classFilter
                    + "' positive filter to delegate filters");
        }
    }

    /**
     * the classpath for the delegate can be set in one of three ways replace,
     * prefix or suffix
     * 
     * @param classpath
     *            the classes that the delegate will load and the java
     * @param action
     */
    public void setClasspath(String classpath, String action) {
        // use the direction provided by the conf file
        if ("replace".equalsIgnoreCase(action)) {
            this.classpath = classpath;

            // log something useful for debugging
            if (logger.isDebugEnabled()) {
                logger.debug("replacing current path with '" + classpath + "'");
            }
        }
        // prefix classpath with my classpath
        else if ("prefix".equalsIgnoreCase(action)) {
            // The current JVM class path is read now, when this is called, not when run is called.
            this.classpath = classpath + File.pathSeparator
                    + System.getProperty("java.class.path");

            // log something useful for debugging
            if (logger.isDebugEnabled()) {
                logger.debug("prefixing current path with '" + classpath + "'");
            }
        }
        // suffix my classpath with classpath
        else if ("suffix".equalsIgnoreCase(action)) {
            this.classpath = System.getProperty("java.class.path")
                    + File.pathSeparator + classpath;

            // log something useful for debugging
            if (logger.isDebugEnabled()) {
                logger.debug("suffixing current path with '" + classpath + "'");
            }

        }
        // warn the user that we have gone a little coo-coo
        else {
            logger.warn("unrecognized action '" + action
                    + "' for path, defaulting to 'replace'");
            this.classpath = classpath;
        }
    }

    /**
     * set the arguments to the delegate
     * 
     * @param arguments
     *            "default" arguments to the delegate
     */
    public void setArguments(String arguments) {
        this.arguments = arguments;
    }

    /**
     * this method takes care of adding a java property to the system from the
     * config file
     * 
     * @param name
     *            the name of the property
     * @param value
     *            the value to assign to the property
     */
    public void addProperty(String name, String value) {
        // if we don't have a name for the property don't set it
        if (name == null || "".equals(name)) {
            return;
        }

        // A null value is stored as an empty string so that Properties, which rejects nulls,
        // accepts it.
        this.properties.setProperty(name, (value == null) ? "" : value);
    }

    /**
     * run the delegate and wait for it to terminate. At termination time
     * restore the old set of system properties and write out to the log the
     * reason why the delegate could not run
     * 
     * @return an integer indicating the success or failure of the delegate
     */
    public synchronized int run() {
        // log something helpful for the user
        if (null == classname) {
            writeLog("WARNING: empty delegate element ignored");
            logger.warn("attempt to run an uninitialized Java delegate");

            return -1;
        }
        writeDelegateAnnouncement();
        if (logger.isDebugEnabled()) {
            logInvocationInformation();
        }
        // The properties are saved before they are changed so that the finally block restores
        // exactly the previous set, even when the delegate throws.
        saveSystemProperties();
        setupNewSystemProperties();
        // The class loader must be built after setupNewSystemProperties, because with no classpath
        // set it falls back to java.class.path.
        setupDelegateClassLoader();
        try {
            Class delegateClass = Class.forName(classname, true,
                    delegateClassloader);
            // Only a main declared directly on the class with a String[] parameter is found;
            // inherited mains are not.
            Method mainMethod = delegateClass.getDeclaredMethod("main",
                    String[].class);
            Object instance = null;
            String delegateArguments[] = null;
            if (null == arguments || "".equals(arguments)) {
                delegateArguments = new String[0];
            } else {
                // Arguments are split on whitespace only, so quoted arguments containing spaces
                // are split apart.
                StringTokenizer st = new StringTokenizer(arguments);
                delegateArguments = new String[st.countTokens()];
                for (int i = 0; st.hasMoreTokens(); ++i) {
                    delegateArguments[i] = st.nextToken();
                }
            }
            logger.debug("delegate called with classpath " + classpath);

            // if required, create an instance of the delegate class
            if (!Modifier.isStatic(mainMethod.getModifiers())) {
                // A non-static main needs a public no-arg constructor on the delegate class.
                instance = delegateClass.newInstance();
            }

            // The array is wrapped so that invoke passes it as the single String[] parameter
            // rather than spreading it as varargs.
            mainMethod.invoke(instance, new Object[] { delegateArguments });
        } catch (Throwable cfd) {
            writeDelegateCallFailed(cfd);
            if (logger.isDebugEnabled()) {
                logStackTrace("\nCall to delegate failed", cfd);
                logger.debug("Failed call used java.classpath ["
                        + System.getProperty("java.classpath") + "]\n");
                logger.debug("Failed call used this.classpath [" + classpath
                        + "]\n");
            }
            return -1;
        } finally {
            restoreSystemProperties();
        }
        return 0;
    }

    // logs out the stack trace for an exception
    private void logStackTrace(String message, Throwable t) {
        StringWriter msg = new StringWriter();
        PrintWriter pw = new PrintWriter(msg, true);

        pw.println(message);
        t.printStackTrace(pw);
        pw.flush();
        logger.debug(msg.toString());
        pw.close();
    }

    // significant information will be logged just before
    // running the method in the delegate
    private void logInvocationInformation() {
        StringBuffer delegateLogMsg = new StringBuffer();
        delegateLogMsg.append("calling java delegate ");
        delegateLogMsg.append(runMode);
        delegateLogMsg.append(" '");
        delegateLogMsg.append(classname);
        delegateLogMsg.append(".main'");

        String propertyName;
        for (Enumeration names = properties.propertyNames(); names
                .hasMoreElements();) {
            propertyName = (String) names.nextElement();
            delegateLogMsg.append(" -D");
            delegateLogMsg.append(propertyName);
            delegateLogMsg.append("=");
            delegateLogMsg.append(properties.getProperty(propertyName));
        }
        delegateLogMsg.append(" ");
        if (null != arguments) {
            delegateLogMsg.append(arguments);
        }
        if (null != classpath) {
            delegateLogMsg.append("\njava.class.path=");
            delegateLogMsg.append(classpath);
        }
        logger.debug(delegateLogMsg.toString());
    }

    // make a copy of the original properties
    private void saveSystemProperties() {
        // This is a clone, so later changes to the live system properties do not alter the saved
        // copy.
        savedSystemProperties = (Properties) System.getProperties().clone();
    }

    // revert back to the original properties of the system
    private void restoreSystemProperties() {
        System.setProperties(savedSystemProperties);
    }

    // apply the delegate's properties to the system properties
    private void setupNewSystemProperties() {
        for (Enumeration names = properties.propertyNames(); names
                .hasMoreElements();) {
            String propertyName = (String) names.nextElement();
            String thisValue = properties.getProperty(propertyName);

            // Properties only holds non-null values, so this branch is reached only through
            // non-String entries.
            if (thisValue == null) {
                logger.warn("null value for property '" + propertyName + "'");
                continue;
            }

            System.setProperty(propertyName, thisValue);
        }
        // If my classpath is set, make sure that the java.class.path
        // property is also set
        if (classpath != null && !"".equals(classpath)) {
            // The delegate sees its own classpath as java.class.path while it runs. The original
            // value is restored afterwards.
            System.setProperty("java.class.path", classpath);
        }
    }

    // all of the classes that the delegate loads should be in a separate
    // classloader
    private void setupDelegateClassLoader() {
        // fall back to the system classpath if the user provided none
        if (classpath == null) {
            // This writes the field, so the fallback persists for later runs.
            classpath = System.getProperty("java.class.path");
        }

        // need to initialize an array of URLs that will be used by the
        // classloader to
        // look for resources
        int numClasspathEntries;

        StringTokenizer st = new StringTokenizer(classpath,
                File.pathSeparator);
        URL[] urls = new URL[st.countTokens()];

        String urlToken = null;
        for (numClasspathEntries = 0; st.hasMoreTokens(); ++numClasspathEntries) {
            urlToken = st.nextToken();
            try {
                // A failed conversion leaves a null slot in urls, because the index still
                // advances.
                urls[numClasspathEntries] = (new File(urlToken)).toURL();
            } catch (Exception e) {
                logger.warn("malformed url '" + urlToken
                        + "' in classpath for delegate '" + classname + "'");
            }
        }

        String[] cachedFilters = (String[]) classFilters.toArray(new String[0]);

        // Create classloader with true firewall
        String[] repositories = cachedFilters;

        // The filtered names are passed to the firewall loader as its repository list, with this
        // class's loader as parent.
        FireWallClassLoader fw = (new JDKFireWallClassLoaderFactory(
                repositories)).createClassLoader(this.getClass()
                .getClassLoader());

        // The delegate has the most recent copy of the classes it needs,
        // including the ones that we are attempting to filter
        delegateClassloader = new URLClassLoader(urls, fw);
    }

    // log a message in cfgpro for the user to see
    private void writeLog(String output) {
        if (log != null) {
            log.log(output);
        }
    }

    // print out the local string value
    private String runModeToString(int internalRunMode) {
        String result;

        switch (internalRunMode) {
        case RUN_MODE_INLINE:
            result = "inline";
            break;
        default:
            result = "unknown";
            break;
        }

        return result;
    }

    // log information about the delegate that we're running
    private void writeDelegateAnnouncement() {

        StringBuffer output = new StringBuffer();

        output.append("DELEGATE: calling '");
        output.append(classname);
        if (callStyle == CALL_STYLE_MAIN) {
            output.append(".main");
        }
        output.append("' ");
        output.append(runModeToString(this.runMode));

        writeLog(output.toString());
    }

    // log when we have a problem calling the delegate so that we can figure
    // out why it failed
    private void writeDelegateCallFailed(Throwable e) {
        writeLog("ERROR: " + e.getClass().getName() + " " + e.getMessage());

    }
}
