package com.gallerel.corba.atli_protocol;

/**
 * A log_level is reported only if it shares a bit with the subsystem's filter.
 */
public interface EventLogger extends org.omg.CORBA.Object
{
    /**
     * Log a message of the specified id and log level with no
     * arguments. 
     */
    public void log_message(int message_id, short log_level,String text);
    
    /**
     * Log a message of the specified id and log level with a single
     * string argument. 
     */
    public void log_message(int message_id, short log_level, String text,
                            String arg1);
    
    /**
     * Log a message of the specified id and log level with a single
     * integer argument. 
     */
    public void log_message(int message_id, short log_level, String text,
                            int arg1);

    /**
     * Log a message of the specified id and log level with two
     * string arguments. 
     */
    public void log_message(int message_id, short log_level, String text,
                            String arg1, String arg2);
                            
    /**
     * Log a message of the specified id and log level with a string
     * argument and an integer argument. 
     */
    public void log_message(int message_id, short log_level, String text,
                            String arg1, int arg2);
    
    /**
     * Log a message of the specified id and log level with two
     * string arguments and an integer argument. 
     */
    public void log_message(int message_id, short log_level, String text,
                            String arg1, String arg2, int arg3);
    
    /**
     * Shut down the logger, removing the filter change observer from 
     * the event log.
     */
    public void shutdown_logger();
   
} // interface EventLogger
