/*
 * Declares read and write access to the three event history settings: a persistent file, a
 * capacity and a trim interval. Callers depend on these accessors rather than on how the values
 * were loaded.
 */
package com.gallerel.management.service.server;

import java.io.File;

//Configuration settings of the event history

interface EventHistoryConfigurationInterface
{
   //----------------------------------------------------------------------

   File getPersistentFile ();

   void setPersistentFile (File f);

   //----------------------------------------------------------------------

   int getCapacity ();

   void setCapacity (int capacity);

   //----------------------------------------------------------------------

   int getTrimInterval ();

   void setTrimInterval (int interval);

   //----------------------------------------------------------------------
}
