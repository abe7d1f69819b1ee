package com.gallerel.management.provider.logging;

import java.io.File;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * <p>
 * Factory for creating instances of {@link ProviderLogger}, currently implemented
 * by {@link Log4jHelper}.
 * </p>
 * 
 * <p>
 * Valid properties and their default values are:
 * <ol>
 *  <li> {@value #LOGGER_APPENDER_PROP} = {@value #LOGGER_APPENDER_DEF_VALUE} </li>
 *  <li> {@value #LOGGER_APPENDER_MAX_FILE_SIZE_PROP} = {@value #LOGGER_APPENDER_MAX_FILE_SIZE_DEF_VALUE} </li>
 *  <li> {@value #LOGGER_APPENDER_MAX_BACKUP_INDEX_PROP} = {@value #LOGGER_APPENDER_MAX_BACKUP_INDEX_DEF_VALUE} </li>
 *  <li> {@value #LOGGER_APPENDER_LAYOUT_PROP} = {@value #LOGGER_APPENDER_LAYOUT_DEF_VALUE} </li>
 *  <li> {@value #LOGGER_APPENDER_LAYOUT_CON_PATTERN_PROP} = {@value #LOGGER_APPENDER_LAYOUT_CON_PATTERN_DEF_VALUE} </li>
 *  <li> {@value #LOGGER_LEVEL_PROP} = {@value #LOGGER_LEVEL_DEF_VALUE} </li>
 *  <li> {@value #LOGGER_APPENDER_FILE_PROP} = defaults to
 *  <code>System.getProperty("java.io.tmpdir") + {@link File#separator} + "IONA_MGMT.log"</code>, which
 *  varies from OS to OS.</li>
 * </ol>
 * </p>
 * 
 * <p>
 * Example: 
 * <pre>
 *      Properties props = new Properties();
 *      props.setProperty(LOGGER_APPENDER_PROP, "org.apache.log4j.ConsoleAppender");
 *      props.setProperty(LOGGER_APPENDER_LAYOUT_PROP, "org.apache.log4j.PatternLayout");
 *      props.setProperty(LOGGER_APPENDER_LAYOUT_CON_PATTERN_PROP, "%d [%t] %-5p %c - %m%n");
 *      props.setProperty(LOGGER_LEVEL_PROP, "DEBUG");
 * </pre>
 * </p>
 */
public class ProviderLoggerFactory {
    
    /**
     * Keys read from user properties; each is rewritten into a log4j key under the appender name
     * IONA_Log.
     */
    public static final String LOGGER_APPENDER_PROP = "logger.appender";
    public static final String LOGGER_APPENDER_DEF_VALUE = "org.apache.log4j.RollingFileAppender";
    public static final String LOGGER_APPENDER_MAX_FILE_SIZE_PROP = "logger.appender.MaxFileSize";
    public static final String LOGGER_APPENDER_MAX_FILE_SIZE_DEF_VALUE = "100KB";
    public static final String LOGGER_APPENDER_MAX_BACKUP_INDEX_PROP = "logger.appender.MaxBackupIndex";
    public static final String LOGGER_APPENDER_MAX_BACKUP_INDEX_DEF_VALUE = "1";
    public static final String LOGGER_APPENDER_LAYOUT_PROP = "logger.appender.layout";
    public static final String LOGGER_APPENDER_LAYOUT_DEF_VALUE = "org.apache.log4j.PatternLayout";
    public static final String LOGGER_APPENDER_LAYOUT_CON_PATTERN_PROP = "logger.appender.layout.ConversionPattern";
    public static final String LOGGER_APPENDER_LAYOUT_CON_PATTERN_DEF_VALUE = "%d [%t] %-5p %c - %m%n";
    public static final String LOGGER_APPENDER_FILE_PROP = "logger.appender.file";
    public static final String LOGGER_LEVEL_PROP = "logger.level";
    /**
     * Only FATAL messages pass unless the caller lowers the level.
     */
    public static final String LOGGER_LEVEL_DEF_VALUE = "FATAL";
    public static final String IONA_LOGGER = "IONA_Log";
    private static final String LOG_FILE_NAME = "IONA_MGMT.log";  
                                                                          
    /**
     * Logger category used when no class is given.
     */
    private static final Class LOGGER_NAME = ProviderLogger.class;
    
    /**
     * Creates a new logger using the default formatter.
     * 
     * @param clazz the className of the logger
     * @return the logger
     */
    public ProviderLogger createLogger(Class clazz){
        // Creates a logger without configuring Log4j; the existing Log4j configuration applies.
        return createLogger(clazz, getDefaultFormatter());
    }
    
    /**
     * Creates a new logger using the given formatter.
     * 
     * @param clazz the className of the logger
     * @param formatter the {@link ProviderLoggerFormatter}
     * @return the logger
     */
    public ProviderLogger createLogger(Class clazz, ProviderLoggerFormatter formatter){
        return createLogHelper(clazz, formatter);
    }
    
    
    /**
     * Configures logging from the given properties and creates a new logger
     * using the default formatter.
     * 
     * @param clazz the className of the logger
     * @param properties the configuration properties to be used
     * @return the logger
     */
    public ProviderLogger createLogger(Class clazz, Properties properties){
        return createLogger(clazz, properties, getDefaultFormatter());
    }
    
    /**
     * Configures logging from the given properties and creates a new logger
     * using the specified formatter.
     *  
     * @param clazz the className of the logger
     * @param properties the configuration properties to be used
     * @param formatter the formatter to be used
     * @return the logger
     */
    public ProviderLogger createLogger(Class clazz, Properties properties, ProviderLoggerFormatter formatter){
        // Configuration comes first, so the logger is created under the new setup; it resets
        // global Log4j state for every logger.
        configure(properties);
        return createLogHelper(clazz, formatter);
    }
    
    
    /**
     * This method will create the helper object that is currently implemented in Log4j.
     * 
     * @param clazz
     * @param formatter
     * @return the Log4jHelper Object as a specific log implementation of the ProviderLogger interface 
     */
    private ProviderLogger createLogHelper(Class clazz, ProviderLoggerFormatter formatter){
        // A null class falls back to the ProviderLogger category and a null formatter to the
        // generic formatter.
        return new Log4jHelper(this, Logger.getLogger(getLoggername(clazz)), getFormatter(formatter));
    }

    
    
    /**
     * Transforms the properties passed by the user into log4j properties.
     * The ConsoleAppender gets no file, size or backup settings.
     * 
     * @param properties the properties as passed by the user
     * @return the log4j properties
     */
    protected Properties getLog4jproperties(Properties properties){
        // Every missing user property falls back to its default, so an empty Properties yields a
        // rolling file appender in the temp directory.
        Properties loggerProp = new Properties();
        String loggerAppender = properties.getProperty(LOGGER_APPENDER_PROP, LOGGER_APPENDER_DEF_VALUE);
        String loggerAppenderMaxFileSize = properties.getProperty(LOGGER_APPENDER_MAX_FILE_SIZE_PROP, LOGGER_APPENDER_MAX_FILE_SIZE_DEF_VALUE);
        String loggerAppenderMaxBackupIndex = properties.getProperty(LOGGER_APPENDER_MAX_BACKUP_INDEX_PROP, LOGGER_APPENDER_MAX_BACKUP_INDEX_DEF_VALUE);
        String loggerAppenderLayout = properties.getProperty(LOGGER_APPENDER_LAYOUT_PROP, LOGGER_APPENDER_LAYOUT_DEF_VALUE);
        String loggerAppenderLayoutConPattern = properties.getProperty(LOGGER_APPENDER_LAYOUT_CON_PATTERN_PROP, LOGGER_APPENDER_LAYOUT_CON_PATTERN_DEF_VALUE);
        String loggerlevel = properties.getProperty(LOGGER_LEVEL_PROP, LOGGER_LEVEL_DEF_VALUE);
        // The default file path is computed even when the console appender is chosen and the path
        // goes unused.
        String loggerFile = properties.getProperty(LOGGER_APPENDER_FILE_PROP, getDefaultLogFile());
        
        // Only this exact class name counts as console; any other appender gets file, size and
        // backup settings.
        if ("org.apache.log4j.ConsoleAppender".equals(loggerAppender)){
            // For example level DEBUG gives "DEBUG, IONA_Log".
            loggerProp.setProperty("log4j.rootLogger",
                            new StringBuffer().append(loggerlevel).append(", ").append(IONA_LOGGER).toString());
            loggerProp.setProperty("log4j.appender.".concat(IONA_LOGGER),
                            loggerAppender);
            loggerProp.setProperty("log4j.appender.".concat(IONA_LOGGER).concat(".layout"),
                            loggerAppenderLayout);
            loggerProp.setProperty("log4j.appender.".concat(IONA_LOGGER).concat(".layout.ConversionPattern"),
                            loggerAppenderLayoutConPattern);
        } else {
            loggerProp.setProperty("log4j.rootLogger",
                    new StringBuffer().append(loggerlevel).append(", ").append(IONA_LOGGER).toString());
            loggerProp.setProperty("log4j.appender.".concat(IONA_LOGGER),
                    loggerAppender);
            loggerProp.setProperty("log4j.appender.".concat(IONA_LOGGER).concat(".MaxFileSize"),
                    loggerAppenderMaxFileSize);
            loggerProp.setProperty("log4j.appender.".concat(IONA_LOGGER).concat(".MaxBackupIndex"),
                    loggerAppenderMaxBackupIndex);
            loggerProp.setProperty("log4j.appender.".concat(IONA_LOGGER).concat(".layout"),
                    loggerAppenderLayout);
            loggerProp.setProperty("log4j.appender.".concat(IONA_LOGGER).concat(".layout.ConversionPattern"),
                    loggerAppenderLayoutConPattern);
            loggerProp.setProperty("log4j.appender.".concat(IONA_LOGGER).concat(".File"),
                    loggerFile);
        }
        
        return loggerProp;
    }
    
    
    /**
     * Gets the name for the default log file. Depends on what is set for the property
     * "java.io.tmpdir" in {@link System#getProperties()}.
     * 
     * @return the default log file name
     */
    protected String getDefaultLogFile(){
        // For example a temp directory of /tmp gives /tmp/IONA_MGMT.log.
        return new StringBuffer().append(System.getProperty("java.io.tmpdir")).append(File.separator).append(LOG_FILE_NAME).toString();
    }
    
    /**
     * Gets the default properties that are used if no properties are passed to the factory.
     * These send Log4j output to the system console on FATAL level.
     * <p>
     * log4j.rootLogger = FATAL, IONA_Log:
     *  log4j.appender.IONA_Log=org.apache.log4j.ConsoleAppender
     *  log4j.appender.IONA_Log.layout=org.apache.log4j.PatternLayout
     *  log4j.appender.IONA_Log.layout.ConversionPattern=%d [%t] %-5p %c - %m%n
     * <p>
     * @return the default properties
     */
    protected Properties getDefaultProperties(){
        // These values differ from the defaults in getLog4jproperties: console instead of a
        // rolling file.
        Properties p = new Properties();

        p.setProperty("log4j.rootLogger", "FATAL, IONA_Log");
        p.setProperty("log4j.appender.IONA_Log", "org.apache.log4j.ConsoleAppender");
        p.setProperty("log4j.appender.IONA_Log.layout", "org.apache.log4j.PatternLayout");
        p.setProperty("log4j.appender.IONA_Log.layout.ConversionPattern", "%d [%t] %-5p %c - %m%n");
        
        return p;
    }
    
    /**
     * Gets the formatter used when no formatter is specified. In this case
     * the formatter just dumps the classes and values of the elements of the passed
     * objects.
     * 
     * @return a new {@link GenericProviderLoggerFormatterImpl}
     */
    private ProviderLoggerFormatter getDefaultFormatter(){
        return new GenericProviderLoggerFormatterImpl();
    }
    
    /**
     * Create the configuration specified by the properties passed by the user. 
     * 
     * @param properties
     */
    private void configure(Properties properties){
        // Null properties mean console output at FATAL, whereas an empty Properties object means
        // file output at FATAL.
        if (properties == null)
            PropertyConfigurator.configure(getDefaultProperties());
        else PropertyConfigurator.configure(getLog4jproperties(properties));
    }

    /**
     * get the formatter or the default formatter if no formatter is passed by the user.
     * 
     * @param formatter the formatter passed by the user
     * @return {@link GenericProviderLoggerFormatterImpl} if no formatter is passed from the outside
     */
    private ProviderLoggerFormatter getFormatter(ProviderLoggerFormatter formatter) {
        if (formatter == null)
            return getDefaultFormatter();
        return formatter;
    }
    
    /**
     * Log4j names the logger after the class, which sets the category shown in the output.
     */
    private Class getLoggername(Class clazz) {
        if (clazz == null)
            return LOGGER_NAME;
        return clazz;
    }

   
    
}
