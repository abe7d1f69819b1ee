/*
 * Builds the event history settings from the application configuration: the constructor looks up
 * three keys in turn, validates each value, reports every outcome through the app manager and
 * otherwise keeps the field defaults. A missing or empty persistent file name leaves the file
 * null, which the reported messages describe as disabling event persistency. Capacity is capped at
 * 4000, and a non-positive capacity or trim interval falls back to the default. The setters let
 * callers override any value afterwards, and the no-argument constructor skips the lookup
 * entirely, leaving only the defaults and no app manager.
 */
package com.gallerel.management.service.server;

import java.io.File;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

//Configuration of the event history, read from the application configuration

class EventHistoryConfiguration implements EventHistoryConfigurationInterface
{
   //----------------------------------------------------------------------

   //standard constructor

   EventHistoryConfiguration ()
   {
   }

   //----------------------------------------------------------------------

   EventHistoryConfiguration (AppManagerInterface appManager)
   {
      m_appManager = appManager;

      //START *** get persistent file name from configuration

      String filename = null;

      boolean filenameIsOk = false;

      // The flag is set only when the lookup returns true without throwing, so a thrown exception
      // is handled the same as a missing key. A found entry whose value is null also counts as
      // missing, because trim then throws.
      try
      {
         StringHolder filenameHolder = new StringHolder ();

         if (appManager.configuration().get_string (PERS_KEY, filenameHolder))
         {
            // Surrounding whitespace is removed, so a value made only of blanks becomes empty and
            // is rejected below.
            filename = filenameHolder.value.trim();
            filenameIsOk = true;
         }
      }
      catch (Exception ex)
      {
      }

      if (! filenameIsOk)
      {
         //either not performed or failed

         appManager.reportMessage (ManagementEvents.CONFIG_INCOMPLETE, new Object[] {PERS_KEY, "disabling feature"});

         appManager.reportMessage (ManagementEvents.FEATURE_DISABLED, new Object[] {"persistency of events"});

         appManager.printError (PERS_KEY + " not found in configuration - no persistency");
      }
      else if ( (filename == null) || (filename.length() <= 0) )
      {
         // Reached when the key exists but holds nothing after trimming; the feature is disabled
         // just as for a missing key.
         appManager.reportMessage (ManagementEvents.CONFIG_INVALID, new Object[] {PERS_KEY, "empty", "disabling feature"});

         appManager.reportMessage (ManagementEvents.FEATURE_DISABLED, new Object[] {"persistency of events"});

         appManager.printError (PERS_KEY + " is invalid in configuration - no persistency");
      }
      else
      {
         appManager.reportMessage ( ManagementEvents.CONFIG_VALUE, new Object[] {"persistent file of events", filename} );

         // This is the only branch that sets a persistent file; every other outcome leaves it
         // null.
         setPersistentFile ( new File(filename) );
      }

      //END *** get persistent file name from configuration

      //START *** get capacity from configuration

      int capacity = 0;

      boolean capacityIsOk = false;

      try
      {
         IntHolder capacityHolder = new IntHolder();

         if (appManager.configuration().get_long (CAPACITY_KEY, capacityHolder))
         {
            capacity = capacityHolder.value;
            capacityIsOk = true;
         }
      }
      catch (Exception ex)
      {
      }

      // A missing key keeps the default of 1000.
      if (! capacityIsOk)
      {
         //either not performed or failed

         appManager.reportMessage (ManagementEvents.CONFIG_INCOMPLETE, new Object[] {CAPACITY_KEY, "using default"});
      }
      else if (capacity > 4000)
      {
         // Oversized values are clamped rather than rejected, e.g. a configured 5000 becomes 4000.
         m_capacity = 4000;

         appManager.reportMessage (ManagementEvents.CONFIG_INVALID, new Object[] {CAPACITY_KEY, "too large", "using maximum"});
      }
      else if (capacity > 0)
      {
         // Values from 1 to 4000 are taken as given.
         m_capacity = capacity;
      }
      else
      {
         // Zero or a negative value, e.g. -5, leaves the default 1000 in place.
         appManager.reportMessage (ManagementEvents.CONFIG_INVALID, new Object[] {CAPACITY_KEY, "not positive", "using default"});
      }

      // Reported after every branch, so the log shows the value actually in effect, whether
      // configured, clamped or default.
      appManager.reportMessage ( ManagementEvents.CONFIG_VALUE, new Object[] {"capacity of event history", new Integer(m_capacity)} );

      //END *** get capacity from configuration

      //START *** get trim interval from configuration

      int trimInterval = 0;

      boolean trimIntervalIsOk = false;

      try
      {
         IntHolder intervalHolder = new IntHolder();

         if (appManager.configuration().get_long (INTERVAL_KEY, intervalHolder))
         {
            trimInterval = intervalHolder.value;
            trimIntervalIsOk = true;
         }
      }
      catch (Exception ex)
      {
      }

      if (! trimIntervalIsOk)
      {
         //either not performed or failed

         appManager.reportMessage (ManagementEvents.CONFIG_INCOMPLETE, new Object[] {INTERVAL_KEY, "using default"});
      }
      else if (trimInterval > 0)
      {
         // Any positive value is accepted; unlike capacity there is no upper bound.
         m_trimInterval = trimInterval;
      }
      else
      {
         appManager.reportMessage (ManagementEvents.CONFIG_INVALID, new Object[] {INTERVAL_KEY, "not positive", "using default"});
      }

      appManager.reportMessage ( ManagementEvents.CONFIG_VALUE, new Object[] {"trim interval of event history", new Integer(m_trimInterval)} );

      //END *** get trim interval from configuration
   }

   //----------------------------------------------------------------------

   public File getPersistentFile ()
   {
      return m_persistentFile;
   }

   //----------------------------------------------------------------------

   public void setPersistentFile (File f)
   {
      m_persistentFile = f;
   }

   //----------------------------------------------------------------------

   public int getCapacity ()
   {
      return m_capacity;
   }

   //----------------------------------------------------------------------

   public void setCapacity (int capacity)
   {
      m_capacity = capacity;
   }

   //----------------------------------------------------------------------

   public int getTrimInterval ()
   {
      return m_trimInterval;
   }

   //----------------------------------------------------------------------

   public void setTrimInterval (int interval)
   {
      m_trimInterval = interval;
   }

   //----------------------------------------------------------------------

   //START *** instance data

   private File m_persistentFile = null;

   /**
    * The default, kept when the configured capacity is missing or not positive.
    */
   private int m_capacity = 1000;

   /**
    * The default trim interval, kept when the configured one is missing or not positive.
    */
   private int m_trimInterval = 600;

   private AppManagerInterface m_appManager;

   //END *** instance data

   //----------------------------------------------------------------------

   //START *** class data

   private static final String PERS_KEY = "event_history:persistent_filename";

   private static final String INTERVAL_KEY = "event_history:trim_interval";

   private static final String CAPACITY_KEY = "event_history:memory_capacity";

   //END *** class data
}
//end of class
