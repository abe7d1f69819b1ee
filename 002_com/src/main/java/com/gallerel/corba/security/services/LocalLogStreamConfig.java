/*
 * Reads the local log stream settings from the configuration, and the security filter from the
 * event log, once at construction. It then exposes the resulting file name, log4j level and layout
 * through the NativeLogConfig getters. All work happens in the constructor and the getters only
 * return the stored values, so configuration changes made later are not picked up.
 */
package com.gallerel.corba.security.services;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.security.logging.NativeLogConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.PatternLayout;
import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.StringHolder;

public class LocalLogStreamConfig
    implements NativeLogConfig

{

  private Configuration  config   = null;
  private EventLog log      = null;

  private static String LOCAL_LOG_STREAM_FILENAME =
      "plugins:local_log_stream:filename";

  private static String LOCAL_LOG_STREAM_ROLLING_FILE =
      "plugins:local_log_stream:rolling_file";

  private String filename = null;
  private Layout layout = null;
  private Level level = null;

  private String pattern = "%d{EEE,dd MMM yyyy HH:mm:ss} [%c] (IT_ISF_CORE) %p - %m%n";

  public LocalLogStreamConfig(Configuration config, 
      EventLog log)
  {
    this.config = config;
    this.log = log;

    StringHolder str = new StringHolder();
    BooleanHolder rolling = new BooleanHolder();
    // Rolling defaults to on, so a missing rolling_file key still gives the file name its date
    // suffix.
    boolean localLogStreamRollingFile = true;

    try {
      // Only a true return copies the holder value; otherwise filename stays null and
      // getNativeLogFileName returns null.
      if (config.get_string(LOCAL_LOG_STREAM_FILENAME,str)) {
        filename = str.value;
      }
      if (config.get_boolean(LOCAL_LOG_STREAM_ROLLING_FILE, rolling)) {
        localLogStreamRollingFile = rolling.value;
      }

      if ((filename != null) && localLogStreamRollingFile) {
        // The suffix is the construction date as eight digits in month, day, year order, appended
        // after a dot, and it stays fixed for the life of this object.
        SimpleDateFormat formatter = new SimpleDateFormat("MMddyyyy");
        String date = formatter.format(new Date());
        filename = filename + "." + date;
      }

      layout = new PatternLayout(pattern);
      level = convertToLog4JLevel(log.get_filter("IT_SECURITY"));
    } 

    catch (Exception ex) {
      // Any failure while reading the settings or building the level is reported under IT_SECURITY
      // and then raised as a CORBA INITIALIZE exception.
      log.report_message("IT_SECURITY", 200, 
          (short)4,
          "Could not convert log4j to native log",
          new Any[0]);

      throw (new INITIALIZE("Could not convert log4j to native log"));
    }
  }


/**
 * Filters 1 and 2 both map to DEBUG, 4 to INFO, 16 to WARN, 32 to ERROR and 64 to FATAL; any other
 * value, such as 8 or 48, falls back to DEBUG.
 */
private static Level convertToLog4JLevel(int filter) {
  switch (filter) {
  case 1: 
    return Level.DEBUG;
  case 2: 
    return Level.DEBUG;
  case 4: 
    return Level.INFO;
  case 16: 
    return Level.WARN;
  case 32: 
    return Level.ERROR;
  case 64: 
    return Level.FATAL;
  }
  return Level.DEBUG;
}

public String getNativeLogFileName()
{
  return filename;
}

public Level getNativeLogLevel()
{
  return level;
}

public Layout getNativeLogLayout()
{
  return layout;
}

}
