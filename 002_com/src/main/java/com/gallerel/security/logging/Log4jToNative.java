/*
 * Attaches an appender to each of three package loggers, taking file name, level and layout from
 * the NativeLogConfig given at construction. initLogging does all the work, and each call adds
 * another appender to every logger.
 */
package com.gallerel.security.logging;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Routes the security Log4j loggers to the configured native log file,
 * or to the console when no file name is configured.
 */

public class Log4jToNative
{
    private NativeLogConfig	config = null;

    public Log4jToNative(NativeLogConfig config)
    {
	this.config = config;
    }

    public void initLogging()
    {
	try
	{
	    String log_file = config.getNativeLogFileName();
            Logger[] xatrix_loggers = new Logger[3];
            xatrix_loggers[0] 	= Logger.getLogger("com.gallerel.security");
	    xatrix_loggers[1] 	= Logger.getLogger("com.gallerel.isf");
            xatrix_loggers[2] 	= Logger.getLogger("com.gallerel.isfx");
            Level log_level         = config.getNativeLogLevel();
            Layout layout           = config.getNativeLogLayout();
	    for (int i = 0; i < xatrix_loggers.length; i++){
	    	// A non-null file name gets a FileAppender in append mode (true), keeping earlier file
	    	// content; a null name sends output to the console.
	    	if (log_file != null) {
                    FileAppender file_appender = 
                        new FileAppender(layout, log_file, true);
		    xatrix_loggers[i].addAppender(file_appender);
	    	} else {
	            ConsoleAppender console_appender = 
		        new ConsoleAppender(layout);
		    xatrix_loggers[i].addAppender(console_appender);
	    	}
		// Turning additivity off stops these events from also reaching parent and root logger
		// appenders.
		xatrix_loggers[i].setAdditivity(false);
	    	xatrix_loggers[i].setLevel(log_level);
	    }
	}
	catch(Exception e)
	{
	    // Failures, such as an unopenable log file, are printed and not thrown, so loggers handled
	    // before the failure keep their new settings.
	    e.printStackTrace();
	}
    }
}
