package com.gallerel.common.log4j;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Category;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Priority;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.helpers.NullEnumeration;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * Utility class for Log4J configuration.  This class is also very handy for
 * helping with I18N in log4j.
 */

public class Log4JUtils {
    //  Put all constants for special keys that Log4JUtils understands here.
    //  These keys are read as system property keys to configure Log4JUtil.
    /**
     * Property key to indicate if Log4JUtils should output debug information
     * or not.
     */
    public static final String LOG4JUTILS_DEBUG_KEY =
            "com.gallerel.common.log4j.Log4JUtils.debug";

    /**
     * Property key to indicate the logging configuration file name
     */
    public static final String LOG4JUTILS_PROPERTIES_FILE_KEY =
            "com.gallerel.common.log4j.Log4JUtils.filename";

    /**
     * Flag to indicate if logging has been initialized.
     */
    protected static boolean logInitialized = false;

    /**
     * Internal flag to indicate if Log4JUtils should output debug
     * information.  It can be set through the system property with key
     * com.gallerel.common.log4j.Log4JUtils.debug.
     */
    protected static boolean __debug =
            Boolean.getBoolean(LOG4JUTILS_DEBUG_KEY);

    /**
     * quite mode.  Log4JUtils and Log4J will output limited information
     * when in quite mode.
     */
    protected static boolean __quiet = false;

    /**
     * A convenient method to re-initialze the Log4J.  If Log4J is already
     * initialized before, this method does nothing.  If it is not
     * initialized, this method configure the log4j using the log4j
     * property file set in the property
     * com.gallerel.common.log4j.Log4JUtils.filename, or a log4j.properties or
     * LogConfig.properties found on the classpath. If none of them exists,
     * it sets up a console appender on System.err with a WARN threshold.
     */
    public static void initializeLogging() {
        // Each initializer checks this flag first, so once any of them succeeds the later calls do
        // nothing.
        if (logInitialized == true) {
            return;
        }

        //  set the internal logging switch
        LogLog.setQuietMode(__quiet);
        // Internal debug output is set before the checks below so their LogLog.debug messages can
        // be seen.
        LogLog.setInternalDebugging(__debug);

        // An empty appender enumeration on the root means log4j has not been configured yet;
        // anything else is taken as configured elsewhere and left alone.
        if (Category.getRoot().getAllAppenders()
                instanceof NullEnumeration) {
            LogLog.debug("Log is NOT initialzied before. Try to initialized it using default setting.");
        } else {
            LogLog.debug("Log is initialzied before");
            // Returns without setting logInitialized, so this check runs again on the next call.
            return;
        }

        String filename = null;
        try {
            // A SecurityManager may refuse property access; that is handled as if no file name was
            // given.
            filename = System.getProperty(LOG4JUTILS_PROPERTIES_FILE_KEY, null);
        } catch (Exception se) {
            // Do nothing - just take the properties file name as null
        }

        if (filename != null && (new File(filename)).exists()) {
            //  Load properties from property file
            initializeLoggingFromProperties(filename);
            // Only an existing file is passed on, so initializeLoggingFromProperties(String) does
            // not fall back to this method from here; a missing file goes to the classpath search.
            return;
        } else {
            //   try load the log4j properties file from classpath
            URL fileUrl = Log4JUtils.class.getResource("/log4j.properties");
            // The first resource found wins, in this order: log4j.properties, then the same file
            // under etc, then LogConfig.properties at both places.
            if (fileUrl == null) {
                fileUrl = Log4JUtils.class.getResource("/etc/log4j.properties");
            }
            if (fileUrl == null) {
                fileUrl = Log4JUtils.class.getResource("/LogConfig.properties");
            }
            if (fileUrl == null) {
                fileUrl = Log4JUtils.class.getResource("/etc/LogConfig.properties");
            }
            if (fileUrl != null) {
                try {
                    Properties log4jProp = new Properties();
                    // The stream opened here is never closed.
                    log4jProp.load(fileUrl.openStream());
                    initializeLoggingFromProperties(log4jProp);
                    return;
                } catch (IOException ie) {
                    //  Use the simple method to setup the logging
                    LogLog.warn("LogConfig file " + fileUrl.toString()
                                + " could not be loaded.");
                }
            }

            // No configuration found, so use a console appender on System.err
            ConsoleAppender console = new ConsoleAppender();
            // Output goes to standard error so it does not mix with normal program output on
            // standard out.
            console.setTarget(ConsoleAppender.SYSTEM_ERR);

            // BasicConfigurator adds the appender to the root logger; the threshold below then
            // limits what reaches it.
            BasicConfigurator.configure(console);
            // Set the WARN threshold via reflection; if LogManager is
            // missing, fall back to the older Category hierarchy API.
            try {
                // Reflection lets this class run against log4j builds that do or do not have
                // LogManager and Level.
                Class logManagerClazz =
                        Class.forName("org.apache.log4j.LogManager");
                try {
                    Object loggerRepository =
                            logManagerClazz.
                            getMethod("getLoggerRepository").invoke(null, null);
                    Class levelClazz =
                            Class.forName("org.apache.log4j.Level");
                    // WARN hides INFO and DEBUG across the whole repository, not only for this
                    // appender.
                    Object level = levelClazz.getField("WARN").get(null);
                    loggerRepository.getClass()
                            .getMethod("setThreshold",
                                   new Class[] { levelClazz })
                            .invoke(loggerRepository, new Object[] { level });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (ClassNotFoundException cfx) {
                // Without LogManager, disableInfo on the default hierarchy gives about the same
                // cutoff through the older Category API.
                try {
                    Object defaultHierarchy =
                            Category.class.
                            getMethod("getDefaultHierarchy")
                                            .invoke(null, null);
                    defaultHierarchy.getClass()
                            .getMethod("disableInfo", new Class[0])
                            .invoke(defaultHierarchy, new Object[0]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Set even when setting the threshold failed, since the console appender is already
            // installed.
            logInitialized = true;
        }
    }

    /**
     * Initialize the logging using the loggging configuration file in
     * properties format. If there is no such file exsit, it
     * calls the initializeLogging() method to set up the logging
     * automatically.
     * @param filename the name of the configuration file name
     */
    public static void initializeLoggingFromProperties(String filename) {
        if (logInitialized == true) {
            return;
        }

        //  set the internal logging switch
        LogLog.setQuietMode(__quiet);
        LogLog.setInternalDebugging(__debug);

        if (filename != null) {
            // The loaded properties are discarded; this call only logs whether the file can be
            // read.
            loadProperties(filename);

            if ((new File(filename)).exists()) {
                // configureAndWatch starts a watcher thread that rereads the file when it changes.
                PropertyConfigurator.configureAndWatch(filename);
                logInitialized = true;
            }
        }

        // Reached with the flag false when the name is null or the file does not exist.
        if (!logInitialized) {
            //   No usable configuration file, so fall back to the
            //   default setup.
            if (filename != null) {
                LogLog.error("Could not initialize logging - log "
                             + "configuration file '"
                             + filename
                             + "' not found!");
            } else {
                LogLog.warn("No log configuration file specified. ");
            }
            // Also reached when the file name came from the system property, which is why
            // initializeLogging must not call back here with a missing file again; it does not,
            // since it only passes on a file that exists.
            initializeLogging();
        }

    }

    /**
     * Initialize the logging from the given properties, or with the
     * defaults when they are null.
     * @param prop log4j configuration properties
     */
    public static void initializeLoggingFromProperties(Properties prop) {
        if (logInitialized == true) {
            return;
        }

        //  set the internal logging switch
        LogLog.setQuietMode(__quiet);
        LogLog.setInternalDebugging(__debug);

        // Properties loaded from the classpath arrive here, so this is where a classpath file
        // takes effect.
        if (prop != null) {
            PropertyConfigurator.configure(prop);
        } else {
            initializeLogging();
        }

        // Set after both branches; in the null case initializeLogging has already run and may have
        // set it.
        logInitialized = true;
    }


    /**
     *     Initialize the logging using the loggging configuration file in xml
     *     format. If there is no such file exsit, it calls the
     *     initializeLogging() method to set up the logging.
     * @param filename name of the xml configuration file
     */
    public static void initializeLoggingFromXMLFile(String filename) {
        // Unlike the properties paths, this one does not set quiet mode.
        if (logInitialized == true) {
            return;
        }

        //  set the internal logging switch
        LogLog.setInternalDebugging(__debug);

        // A missing XML file falls back to the default console setup instead of failing.
        if ((filename != null)
            && (new File(filename)).exists()) {
            DOMConfigurator.configure(filename);
        } else {
            //  Use the simple method to setup the logging
            initializeLogging();
        }

        logInitialized = true;
    }

    /**
     * The method returns true if the logging system is already set up. Each
     * project should check if the logging is set up before calling the
     * log.
     * @return boolean
     */
    public static boolean isLoggingInitialized() {
        // Reports only this class's own flag; log4j configured elsewhere shows false until
        // initializeLogging sees its appenders, and even then the flag stays false.
        return logInitialized;
    }

    /**
     * This method changes the logging status.  Use it with caution.
     * @param status boolean
     */
    public static void setInitialization(boolean status) {
        // Setting false lets the initializers run again and add a second configuration; setting
        // true skips any later initialization.
        logInitialized = status;
    }

    private static Properties loadProperties(String filename) {
        Properties props = new Properties();

        try {
            LogLog.debug("loading log properties from file:" + filename);

            // The input stream is never closed; a read failure is logged and leaves props empty.
            props.load(new FileInputStream(filename));
        } catch (IOException ie) {
            LogLog.error("Could not load log initialization "
                         + "properties!");
        }

        return props;
    }

    /**
     * log a fatal msg to the log4j
     * @param c Category
     * @param msg String
     * @param args Object[]
     */
    public static void fatal(Category c,
                             String msg,
                             Object[] args) {
        // Keeps only the last segment of the logger name, so a logger named a.b.Foo with msg
        // "start" uses the resource key "Foo.start".
        String loggerName = c.getName().substring(c.getName().lastIndexOf(".") + 1);
        // l7dlog looks the key up in the category's resource bundle and formats it with args.
        c.l7dlog(Priority.FATAL, loggerName + "." + msg, args, null);
    }

    /**
     * log a fatal msg to the log4j
     * @param c Category
     * @param msg String
     * @param args Object[]
     * @param t Throwable
     */
    public static void fatal(Category c,
                             String msg,
                             Object[] args,
                             Throwable t) {
        String loggerName = c.getName().substring(c.getName().lastIndexOf(".") + 1);
        c.l7dlog(Priority.FATAL, loggerName + "." + msg, args, t);
    }

    /**
     * log a fatal msg without any arguments to the log4j
     * @param c Category
     * @param key String
     */
    public static void fatal(Category c,
                             String key) {
        String loggerName = c.getName().substring(c.getName().lastIndexOf(".") + 1);
        // This overload logs the key without formatting arguments.
        c.l7dlog(Priority.FATAL, loggerName + "." + key, null);
    }

    /**
     * log a fatal msg and a throwable to the log4j
     * @param c Category
     * @param key String
     * @param t Throwable
     */
    public static void fatal(Category c,
                             String key, Throwable t) {
        String loggerName = c.getName().substring(c.getName().lastIndexOf(".") + 1);
        c.l7dlog(Priority.FATAL, loggerName + "." + key, t);
    }

    /**
     * log a error msg to the log4j
     * @param c Category
     * @param msg String
     * @param args Object[]
     */
    public static void error(Category c,
                             String msg,
                             Object[] args) {
        String loggerName = c.getName().substring(c.getName().lastIndexOf(".") + 1);
        c.l7dlog(Priority.ERROR, loggerName + "." + msg, args, null);
    }

    /**
     * log an error msg to the log4j
     * @param c Category
     * @param msg String
     * @param args Object[]
     * @param t Throwable
     */
    public static void error(Category c,
                             String msg,
                             Object[] args,
                             Throwable t) {
        String loggerName = c.getName().substring(c.getName().lastIndexOf(".") + 1);
        c.l7dlog(Priority.ERROR, loggerName + "." + msg, args, t);
    }

    /**
     * log an error msg without any arguments to the log4j
     * @param c Category
     * @param key String
     */
    public static void error(Category c,
                             String key) {
        String loggerName = c.getName().substring(c.getName().lastIndexOf(".") + 1);
        c.l7dlog(Priority.ERROR, loggerName + "." + key, null);
    }

    /**
     * log an error msg and a throwable to the log4j
     * @param c Category
     * @param key String
     * @param t Throwable
     */
    public static void error(Category c,
                             String key, Throwable t) {
        String loggerName = c.getName().substring(c.getName().lastIndexOf(".") + 1);
        c.l7dlog(Priority.ERROR, loggerName + "." + key, t);
    }

    /**
     * log a warning msg to the log4j
     * @param c Category
     * @param msg String
     * @param args Object[]
     */
    public static void warn(Category c,
                            String msg,
                            Object[] args) {
        String loggerName = c.getName().substring(c.getName().lastIndexOf(".") + 1);
        c.l7dlog(Priority.WARN, loggerName + "." + msg, args, null);
    }

    /**
     * log a warning msg to the log4j
     * @param c Category
     * @param msg String
     * @param args Object[]
     * @param t Throwable
     */
    public static void warn(Category c,
                            String msg,
                            Object[] args,
                            Throwable t) {
        String loggerName = c.getName().substring(c.getName().lastIndexOf(".") + 1);
        c.l7dlog(Priority.WARN, loggerName + "." + msg, args, t);
    }

    /**
     * log a warning msg without any arguments to the log4j
     * @param c Category
     * @param key String
     */
    public static void warn(Category c,
                            String key) {
        String loggerName = c.getName().substring(c.getName().lastIndexOf(".") + 1);
        c.l7dlog(Priority.WARN, loggerName + "." + key, null);
    }

    /**
     * log a warning msg and an exception to the log4j
     * @param c Category
     * @param key String
     * @param t Throwable
     */
    public static void warn(Category c,
                            String key, Throwable t) {
        String loggerName = c.getName().substring(c.getName().lastIndexOf(".") + 1);
        c.l7dlog(Priority.WARN, loggerName + "." + key, t);
    }




    /**
     * log an info msg to the log4j
     * @param c Category
     * @param msg String
     * @param args Object[]
     */
    public static void info(Category c,
                            String msg,
                            Object[] args) {
        // Checked first so the key string is not built when INFO is disabled; the other levels
        // skip this and leave filtering to log4j.
        if (!c.isInfoEnabled()) {
            return;
        }

        String loggerName = c.getName().substring(c.getName().lastIndexOf(".") + 1);
        c.l7dlog(Priority.INFO, loggerName + "." + msg, args, null);
    }

    /**
     * log an info msg to the log4j
     * @param c Category
     * @param msg String
     * @param args Object[]
     * @param t Throwable
     */
    public static void info(Category c,
                            String msg,
                            Object[] args,
                            Throwable t) {
        if (!c.isInfoEnabled()) {
            return;
        }

        String loggerName = c.getName().substring(c.getName().lastIndexOf(".") + 1);
        c.l7dlog(Priority.INFO, loggerName + "." + msg, args, t);
    }

    /**
     * log an info msg without any arguments to the log4j
     * @param c Category
     * @param key String
     */
    public static void info(Category c,
                            String key) {
        if (!c.isInfoEnabled()) {
            return;
        }

        String loggerName = c.getName().substring(c.getName().lastIndexOf(".") + 1);
        c.l7dlog(Priority.INFO, loggerName + "." + key, null);
    }

    /**
     * log an info msg and an exception to the log4j
     * @param c Category
     * @param key String
     * @param t Throwable
     */
    public static void info(Category c,
                            String key, Throwable t) {
        if (!c.isInfoEnabled()) {
            return;
        }

        String loggerName = c.getName().substring(c.getName().lastIndexOf(".") + 1);
        c.l7dlog(Priority.INFO, loggerName + "." + key, t);
    }
}
