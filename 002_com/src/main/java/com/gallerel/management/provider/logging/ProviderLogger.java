package com.gallerel.management.provider.logging;

/**
 * Logger interface for the provider.
 * 
 * This log mechanism is implemented on top of <a href="http://logging.apache.org/log4j/docs/index.html">Apache Logging Log4j</a>.
 * 
 * <b>Standard Loggers</b>
 * <li> {@link #debugEntry(String)}, {@link #debugEntry(String, Object[])}, 
 * {@link #debugExit(String)}, {@link #debugExit(String, Object)}, {@link #debug(String, String, Object)},
 * {@link #debug(String, String, Object[])} and {@link #debug(String, String)} log at DEBUG level.
 * They are generally used for debugging and tracing code. 
 * <li> {@link #info(String, String)} and {@link #info(String, Throwable)} log at INFO level.
 * <li> {@link #warning(String, String)} and {@link #warning(String, Throwable)} log at WARN level.
 * <li> {@link #error(String, String)} and {@link #error(String, Throwable)} log at ERROR level.
 * <li> {@link #fatal(String, String)} and {@link #fatal(String, Throwable)} log at FATAL level.
 * <br>
 */
public interface ProviderLogger {

    /**
     * Logs entry to a method together with its parameters at DEBUG priority. 
     * 
     * @param method method name
     * @param para the parameters
     */
    public void debugEntry(String method, Object[] para);

    /**
     * Logs entry to a method at DEBUG priority. 
     * Only the method name is logged.
     * 
     * @param method method name
     */
    public void debugEntry(String method);

    /**
     * Logs a method exit at DEBUG priority. 
     * 
     * @param method method name
     * @see ProviderLogger#debugExit(String, Object)
     */
    public void debugExit(String method);

    /**
     * Logs a method exit together with its result at DEBUG priority. 
     * 
     * @param method method name
     * @param result method result object
     */
    public void debugExit(String method, Object result);

    /**
     * Logs a message and an object at DEBUG priority.
     * 
     * @param method method name
     * @param message debugging message
     * @param object debugging input object
     */
    public void debug(String method, String message, Object object);

    /**
     * Logs a message and objects at DEBUG priority.
     * 
     * @param method method name
     * @param message debugging message
     * @param objects debugging input objects
     */
    public void debug(String method, String message, Object[] objects);

    /**
     * Logs a message at DEBUG priority.
     * 
     * @param method method name
     * @param message debugging message
     */
    public void debug(String method, String message);
    
    /**
     * Logs a message at INFO priority.
     * 
     * @param method method name
     * @param message the message
     */
    public void info(String method, String message);
    
    /**
     * Logs an exception at INFO priority.
     * 
     * @param method method name
     * @param exception the exception
     */
    public void info(String method, Throwable exception);
    
    /**
     * Logs a message at WARN priority.
     * 
     * @param methodName the method name
     * @param message the message
     */
    public void warning(String methodName, String message);

    /**
     * Logs an exception at WARN priority.
     * 
     * @param method method name
     * @param exception the exception
     */
    public void warning(String method, Throwable exception);

    /**
     * Logs a message at ERROR priority.
     * 
     * @param methodName the method name
     * @param message the message
     */
    public void error(String methodName, String message);

    /**
     * Logs an exception at ERROR priority.
     * 
     * @param method method name
     * @param exception the exception
     */
    public void error(String method, Throwable exception);

    /**
     * Logs a message at FATAL priority.
     * 
     * @param method method name
     * @param message the message
     */
    public void fatal(String method, String message);
    
    /**
     * Logs an exception at FATAL priority.
     * 
     * @param method method name
     * @param exception the exception
     */
    public void fatal(String method, Throwable exception);

    
    /**
     * Gets a new ProviderLogger of the same type for the given class.
     * 
     * @param clazz the class
     * @return the new logger
     */
    public ProviderLogger getNewLogger(Class clazz);

}
