package com.gallerel.jdbcspy;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.sql.DriverManager;
import java.util.Properties;

/**
 * Override of methods in SpyLogger for use with SpyDriver.
 * 
 * Defined methods to get the log PrintWriter and to read
 * config data from SpyConfig.
 * 
 * 
 */
public class SpyLoggerForDriver extends SpyLogger {

  /**
   * The log to which error messages will be logged
   * if required.
   */
	private PrintWriter logWriter;
  
  /**
   * Options come from spy.properties in the working directory. A missing file leaves the built-in
   * defaults.
   */
  public SpyLoggerForDriver() {
    setOptions(getDefaultProperties());
  }
  
	final void enter() {
	}

  /**
   * Reads in the default properties from spy.properties
   * in the working directory.
   * 
   * If the file is missing or can't be read, the returned
   * properties are empty.
   */
  private Properties getDefaultProperties() {
    Properties props = new Properties();
   try {
     // Any read or parse failure is swallowed here, and the method returns whatever was loaded.
     InputStream is = new FileInputStream("spy.properties");
     props.load(is);
     is.close();
    }
    catch (Exception x) {
      // Properties will be empty.
    }
    return props;
  }

	/**
	 * The DriverManager writer is looked up on every call, so later changes to it take effect
	 * immediately.
	 */
	protected PrintWriter getLog() {
		if (logWriter != null) {
			return logWriter;
		}
		else {
			/*
			 * Fall back to the DriverManager log writer
			 */
			return DriverManager.getLogWriter();
		}
	}

	final void leave() {
	}

	/**
	 * Reads property information from SpyConfig
	 * <p> Valid for SpyLoggerForDriver and SpyLoggerForDataSource 
	 */
	protected void readConfig(SpyConfigInterface config) {

		// This is assigned even when the config gives null, in which case getLog falls back to
		// DriverManager.
		logWriter = config.getLogWriter();



		String classnameToLoad = config.getClassnameToLoad();
		if (classnameToLoad != null) {
			// Dynamic load of the class specified.
			try {
				// Instantiated only for side effects, such as loading a JDBC driver. Failures are
				// ignored.
				Class.forName(classnameToLoad).newInstance();
			}
			catch (Exception oops) { }
		}

		Boolean tso = config.getLogTimestamp();
		if (tso != null) {
			logTimestamp = tso.booleanValue();
		}

		Integer i = config.getLogInputStreams();
		if (i != null) {
			// Unknown values leave the stream settings unchanged.
			switch (i.intValue()) {
			case 1: // all
				logIS = true;
				logSingleRead = true;
				break;
			case 2: // none
				logIS = false;
				logSingleRead = false;
				break;
			case 3: // multi
				logIS = true;
				logSingleRead = false;
				break;
			}
		}
		
		Integer j = config.getLogLobs();
		if (j != null) {
			switch (j.intValue()) {
			case 1: // enable
				logLobs = true;
				break;
			case 2: // disable
				logLobs = false;
				break;
			}
		}

    // Overwritten on every call, with no null check.
    logTName = config.getLogThreadName();
  
    Integer k = config.getLineLimit();
    if (k != null) {
    	linelimit = k.intValue();
    }
    // A negative limit is clamped to 0, which disables truncation.
    if (linelimit < 0) {
        linelimit = 0;
    }
    
	}
	
}
