/*
 * Maps ProviderLogger calls onto a log4j Logger. Each public method picks a log4j level, builds a
 * message prefix and delegates to one of the protected log overloads, which call the
 * ProviderLoggerFormatter to render argument objects. Which overload runs depends on the static
 * type of the last argument: Object[], Object, String or Throwable. The factory is held only so
 * getNewLogger can build another logger that shares this formatter.
 */
package com.gallerel.management.provider.logging;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Implementation class of {@link ProviderLogger} using Log4j.
 * 
 * This class should be created via an instance of {@link ProviderLoggerFactory}.
 *
 */
public class Log4jHelper implements ProviderLogger {

    protected ProviderLoggerFormatter formatter;
    protected Logger logger;
    protected ProviderLoggerFactory factory;
    
    /**
     * Rejecting nulls here lets every later method use the three fields without checks.
     */
    protected Log4jHelper(ProviderLoggerFactory factory, Logger logger, ProviderLoggerFormatter formatter){
        if (logger == null || formatter == null || factory == null)
            throw new IllegalStateException("Logger, Formatter or ProviderLoggerFactory are null"); 
        this.formatter = formatter;
        this.logger = logger;
        this.factory = factory;
    }
    
    /**
     * The formatter output follows the header, so method "run" with {5} logs "\n  Entry run\n
     * with:\n" and then "  arg_1: (class java.lang.Integer) 5\n".
     */
    public void debugEntry(String method, Object[] para){
        //call log
        log(Level.DEBUG, new StringBuffer().append("\n  Entry ").append(method).append("\n  with:\n").toString(), para);
    }

    public void debugEntry(String method){
        //call log
        log(Level.DEBUG, new StringBuffer().append("\n  Entry ").append(method).toString());
    }

    public void debugExit(String method){
        //call log
        log(Level.DEBUG, new StringBuffer().append("\n  Exit ").append(method).toString());
    }

    public void debugExit(String method, Object result){
        //call log
        log(Level.DEBUG, new StringBuffer().append("\n  Exit ").append(method).append("\n  returns:\n").toString(), result);
    }

    
    public void debug(String method, String message, Object object){
        //call log
        log(Level.DEBUG, new StringBuffer().append(method).append("\n").append(message).append("\n").toString(), object);
    }

    /**
     * The Object[] parameter selects the array overload, which numbers each element as arg_1,
     * arg_2 and so on.
     */
    public void debug(String method, String message, Object[] objects){
        //call log
        log(Level.DEBUG, new StringBuffer().append(method).append("\n").append(message).append("\n").toString(), objects);
    }
    
    public void debug(String method, String message){
        
        log(Level.DEBUG, new StringBuffer().append(method).append("\n").append(message).toString());
    }
        
    /**
     * The String overload writes "method: message", for example "init: started".
     */
    public void info(String method, String message){
        //call log
        log(Level.INFO, method, message);
    }

    /**
     * The Throwable overload hands the method name as the message and the exception to log4j, with
     * no isEnabledFor guard.
     */
    public void info(String method, Throwable exception){
        //call log
        log(Level.INFO, method, exception);
    }

    public void warning(String method, String message){
        //call log
        log(Level.WARN, method, message);
    }

    public void warning(String method, Throwable exception){
        //call log
        log(Level.WARN, method, exception);
    }
    
    public void error(String method, String message){
        //call log
        log(Level.ERROR, method, message);
    }

    public void error(String method, Throwable exception){
        //call log
        log(Level.ERROR, method, exception);
    }
    
    public void fatal(String method, String message){
        //call log
        log(Level.FATAL, method, message);
    }

    public void fatal(String method, Throwable exception){
        //call log
        log(Level.FATAL, method, exception);
    }
    
    /**
     * The new logger keeps this formatter rather than the factory default.
     */
    public ProviderLogger getNewLogger(Class clazz){
        return factory.createLogger(clazz, formatter);
    }

    
    //non interface methods
    //note this will generate string even if level is not enabled
    protected void log(Level level, String message){
        logger.log(level, message);
    }

     
    /**
     * Guarding with isEnabledFor skips the formatter, which walks collections and maps, when the
     * level is off.
     */
    protected void log(Level level, String method, Object[] para ){
        //compute log entry
        if (logger.isEnabledFor(level))
            logger.log(level, new StringBuffer().append(method).append(formatter.getStringFromPara(para)).toString());

    }
    
    /**
     * A null object formats as "  null", so debugExit logs a message ending in "returns:\n  null".
     */
    protected void log(Level level, String method, Object para ){
        //compute log entry
        if (logger.isEnabledFor(level))
            logger.log(level, new StringBuffer().append(method).append(formatter.getStringFromPara(para)).toString());

    }
    
    protected void log(Level level, String method, String message ){
        //compute log entry
        if (logger.isEnabledFor(level))
            logger.log(level, new StringBuffer().append(method).append(": ").append(message).toString());

    }

    protected void log(Level level, String method, Throwable exception ){
        //compute log entry
        logger.log(level, method, exception);

    }
    
}
