package com.gallerel.system;

import com.gallerel.util.AppProperties;
import com.gallerel.xdi.XDIProp;

public class ErrorCodes
{
   /**
    * Value for log message severity level - Information
    */
   public static final String SEVERITY_INFO_STR = "INFORMATION";
   public static final long SEVERITY_INFO = 0L;

   /**
    * Value for log message severity level - Warning
    */
   public static final String SEVERITY_WARNING_STR = "WARNING";
   public static final long SEVERITY_WARNING = 1L;

   /**
    * Value for log message severity level - Error
    */
   public static final String SEVERITY_ERROR_STR = "ERROR";
   public static final long SEVERITY_ERROR = 2L;
   public static final long SEVERITY_MIN = 0L;
   public static final long SEVERITY_MAX = 2L;

   /**
    * Default message code
    */
   public static final long DEFAULT = 9999L;

   /**
    * System task messages
    */
   public static final long SYSTEM_TASK_MIN = 1000L;
   /**
    * DEFAULT (9999) lies just above this range and below CUSTOM_TASK_MIN.
    */
   public static final long SYSTEM_TASK_MAX = 9998L;

   /**
    * Custom task messages
    */
   public static final long CUSTOM_TASK_MIN = 10000L;

   /**
    * Values for application log levels
    */
   public static final long UNINITIALIZED_LOG_LEVEL = 10;
   /**
    * 10 lies outside the severity range 0 to 2, so it can mark "not yet read".
    */
   private static long currentLogLevel = UNINITIALIZED_LOG_LEVEL;

   public static long getCurrentLogLevel()
   {
      // If properties are unavailable, nothing is stored. The lookup is then retried on every call
      // and 10 is returned until it succeeds.
      if (currentLogLevel == UNINITIALIZED_LOG_LEVEL)
         setCurrentLogLevel();
      return(currentLogLevel);
   }

   private static void setCurrentLogLevel()
   {
      long level = UNINITIALIZED_LOG_LEVEL;

      AppProperties prop = XDIProp.getProp();

      if (prop == null)
         return;

      String curLevel = null;
      curLevel = prop.getProperty("logging.severity.level");
      if (curLevel != null)
      {
         try
         {
            level = Long.parseLong(curLevel);
         }
         catch (NumberFormatException nfe)
         {
            // invalid value: keep the uninitialized level, which falls back to SEVERITY_INFO below
         }
      }

      // Missing, non-numeric or out-of-range values all end up as SEVERITY_INFO. For example, "5"
      // gives 0.
      if ((level >= ErrorCodes.SEVERITY_MIN) && (level <= ErrorCodes.SEVERITY_MAX))
         currentLogLevel = level;
      else
         currentLogLevel = ErrorCodes.SEVERITY_INFO;
   }
}
