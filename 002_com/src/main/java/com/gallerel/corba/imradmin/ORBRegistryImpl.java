package com.gallerel.corba.imradmin;

import com.gallerel.corba.IT_IMRAdmin.ORB;
import com.gallerel.corba.IT_IMRAdmin.ORBEntry;
import com.gallerel.corba.IT_IMRAdmin.ORBObserver;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistryHelper;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPOA;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ORBAlreadyExists;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist;
import com.gallerel.corba.locator.LocatorMessages;
import com.gallerel.corba.locator.enterprise.EntLocatorImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.sql.DataSource;

import org.omg.CORBA.StringHolder;

/**
 * ORB registry servant holding the known ORB entries, optionally persisted to a database table.
 */
public class ORBRegistryImpl extends ORBRegistryPOA
{

   /**
    * Constructor method.
    * 
    * @param theLocator
    *           instance of the main locator servant.
    */
   public ORBRegistryImpl(EntLocatorImpl theLocator)
   {
      // locator instance
      this.m_locator = theLocator;
      // Stays null if activation fails, so register_service below still runs and is given a null
      // reference.
      org.omg.CORBA.Object objRef = null;
      // register this servant to the POA
      try
      {
         // The servant is activated under the fixed OBJECT_ID, so its reference keeps the same
         // object key on every activation of this POA.
         this.m_locator.getPOA().activate_object_with_id(ORBRegistryImpl.OBJECT_ID, this);
         objRef = this.m_locator.getPOA().create_reference_with_id(ORBRegistryImpl.OBJECT_ID, ORBRegistryHelper.id());
      }
      catch (Exception ex)
      {
         // Failures are only reported, never rethrown; construction always completes and the
         // registry is used locally even without a CORBA reference.
         this.m_locator.report_message_param1(
               21,
               (short) 64,
               LocatorMessages.COULD_NOT_CREATE_OBJECTS,
               ex.toString());
      }
      this.m_locator.register_service("IT_IMRAdmin::ORBRegistry", objRef);
   }

   /**
    * Observers are not supported; always returns 0.
    * 
    * @param observer
    *           ORB Observer object to be registered.
    * @return always 0.
    */
   public int register_observer(ORBObserver observer)
   {
      return 0;
   }

   /**
    * Observers are not supported; this method does nothing.
    * 
    * @throws ObserverNotRegistered
    */
   public void unregister_observer(int id) throws ObserverNotRegistered
   {
   }

   /**
    * This method will add a new entry for the ORB with the given orb_name and to be associated with the given process.
    * The returned ORB object is an implementation defined object for the new ORB entry.
    */
   public ORB add(java.lang.String orbName, com.gallerel.corba.IT_IMRAdmin.Process process)
         throws com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ORBAlreadyExists,
         com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist
   {
      // validate the ORB name
      if (this.m_orbs.get(orbName) != null)
         throw new ORBAlreadyExists(orbName);
      // validate the process
      if (process == null)
         throw new ProcessNotExist("null");
      // A process passed in by the caller must also be known to the process registry; a reference
      // alone is not enough.
      if (this.m_locator.process_registry().find(process.name()) == null)
         throw new ProcessNotExist(process.name());
      ORBImpl orb = new ORBImpl(this.m_locator, orbName, process);
      // The store is written before the map, so a failed database write is only reported and the
      // ORB is still added in memory.
      this.createNewStoreEntry(orb);
      // Keyed by orb.name(), which duplicate detection above relies on matching the orbName
      // argument.
      this.m_orbs.put(orb.name(), orb);

      return orb.getCorbaReference();
   }

   /**
    * Find the ORB entry with the given ORB name. If it fails to find the ORB, null is returned.
    */
   public ORB find(java.lang.String orbName)
   {
      ORBImpl orb = (ORBImpl) this.m_orbs.get(orbName);
      return orb == null ? null : orb.getCorbaReference();
   }

   /**
    * Get the current number of ORB entries in the ORB registry.
    */
   public int number_of_entries()
   {
      return this.m_orbs.size();
   }

   /**
    * Get the list of all registered ORBs.
    */
   public ORB[] list()
   {
      ORB[] orbRefs = new ORB[this.m_orbs.size()];
      int i = 0;
      // The order of the result follows HashMap iteration, so callers must not depend on any
      // ordering.
      for (String name : (Set<String>) this.m_orbs.keySet())
      {
         orbRefs[i] = ((ORBImpl) this.m_orbs.get(name)).getCorbaReference();
         i++;
      }
      return orbRefs;
   }

   /**
    * Get an ORB list from the process with the given process_name.
    */
   public ORB[] list_by_process(com.gallerel.corba.IT_IMRAdmin.Process process)
   {
      List orbRefList = new ArrayList();
      // A null process gives a NullPointerException here; unlike add, no ProcessNotExist is
      // raised.
      String theProcessName = process.name();
      ORB[] orbRefs = this.list();
      for (ORB orb : orbRefs)
      {
         // does this ORB belong to the passed-in process?
         if (theProcessName.equals(orb.target_process().name()))
            orbRefList.add(orb);
      }
      ORB[] returnOrbRefs = new ORB[orbRefList.size()];
      orbRefList.toArray(returnOrbRefs);
      return returnOrbRefs;
   }

   /**
    * Always returns an empty list of ORB entries.
    */
   public ORBEntry[] list_entries()
   {
      return new ORBEntry[0];
   }

   /**
    * Always returns an empty list of ORB entries.
    */
   public ORBEntry[] list_entries_by_process(com.gallerel.corba.IT_IMRAdmin.Process process)
   {
      return new ORBEntry[0];
   }

   /**
    * This operation will validate an entry for the ORB with the given orb_name. If the entry doesn't exist, it will
    * create a new entry for the ORB with a process of the same name. The name of the ORB's process is returned in the
    * holder.
    */
   public void validate_orb(java.lang.String orbName, StringHolder pName)
   {
      ORBImpl orb = (ORBImpl) this.m_orbs.get(orbName);
      // make sure we know about this ORB
      if (orb == null)
      {
         // An unknown ORB is given a fresh process of the same name, e.g. ORB "billing" gets
         // process "billing", and is persisted like any added ORB.
         com.gallerel.corba.IT_IMRAdmin.Process defaultProcess = new ProcessImpl(this.m_locator, orbName).getCorbaReference();
         orb = new ORBImpl(this.m_locator, orbName, defaultProcess);
         this.createNewStoreEntry(orb);
         this.m_orbs.put(orb.name(), orb);
      }
      // For an ORB that already exists this returns its real process name, which can differ from
      // the ORB name.
      pName.value = orb.target_process().name();
   }

   /**
    * Creates an entry for the newly activated ORB into the persistent store.
    */
   private void createNewStoreEntry(ORBImpl orb)

   {
      if (m_persistData == false)
         return;

      // Set only while loadPersistentState runs, so rows being read back are not rewritten into
      // the same table.
      if (m_inInitialLoadingState)
         return; // make sure we don't attempt to update data while we're loading
      // it from the persistent store (at initialisation of the
      // Locator)

      Connection conn = null;
      PreparedStatement stmt = null;
      try
      {
         conn = getCacheConnection();

         // Delete the ORB entry first - execution errors are ignored
         // because it may be not present in the cache
         PreparedStatement deleteStmt = null;
         // Delete then insert acts as an upsert, since name is the primary key and a plain insert
         // of an existing name would fail.
         try
         {
            deleteStmt = conn.prepareStatement(CACHE_DROP_STMT);
            deleteStmt.setString(1, orb.name());
            deleteStmt.executeUpdate();
         }
         catch (Exception e)
         {
         // ignore execution errors (row not found or closed connection)
         }
         finally
         {
            if (deleteStmt != null)
            {
               try
               {
                  deleteStmt.close();
               }
               catch (Exception closureException)
               {
               }
            }
            // ignore
         }

         // Insert the ORB entry in the persistent store
         stmt = conn.prepareStatement(CACHE_UPDATE_STMT);
         stmt.setString(1, orb.name());
         stmt.setString(2, orb.target_process().name());
         // Any count other than one row inserted is reported, but the in-memory entry is kept
         // either way.
         int result = stmt.executeUpdate();
         if (result != 1)
         {
            m_locator
                  .report_message_param1(
                        29,
                        (short) 32,
                        IMRadminMessages.FAILED_UPDATE_TO_ORB_REGISTRY,
                        orb.name());
         }

      }
      catch (Exception ex)
      {
         m_locator
               .report_message_param2(
                     29,
                     (short) 32,
                     IMRadminMessages.FAILED_UPDATE_TO_ORB_REGISTRY_TABLE,
                     orb.name(),
                     ex.toString());
      }
      finally
      {
         if (conn != null)
         {
            if (stmt != null)
            {
               try
               {
                  stmt.close();
               }
               catch (Exception e)
               {
               }
            }
            try
            {
               conn.close();
            }
            catch (Exception e)
            {
            }
         }
      }
   }

   /*
    * Load the persistent state of the imr admin use the datasource specified at Locator initialization.
    */
   public void loadPersistentState()
   {
      if (m_persistData == false)
         return;

      // we declare a flag "inInitialLoadingState" so that the ORB entries
      // loaded from the DB are not written back to it while being added
      m_inInitialLoadingState = true;

      Connection conn = null;
      PreparedStatement stmt = null;

      // Retrieve all currently persisted data entries and hold them
      // until closure of the prepared statement

      // keep the list of stored ORB names
      List orbNames = new ArrayList();

      // keep the list of their associated processName
      List processNames = new ArrayList();
      try
      {
         // check the table exist in the data store or creates it
         createTableIfNecessary();

         m_locator
               .report_message_param1(
                     29,
                     (short) 1,
                     IMRadminMessages.LOAD_ORB_DATA_FROM_PERSISTENT_STORE,
                     CACHE_SELECT_STMT);

         // Load all ORB entries
         conn = getCacheConnection();
         stmt = conn.prepareStatement(CACHE_SELECT_STMT);
         ResultSet rs = stmt.executeQuery();

         // Names are buffered and added only after the connection closes, because add writes
         // through createNewStoreEntry and must not run while this result set is open.
         while (rs.next())
         {
            
            String orbName = "";
            String processName = "";
            
            try
            {
               // Values are trimmed, so padded names from fixed-width columns still match process
               // registry lookups.
               orbName = rs.getString(NAME_COL).trim();
               processName = rs.getString(PROCESS_NAME_COL).trim();
            }
            catch (Exception ex)
            {
               m_locator
                     .report_message_param1(
                           30,
                           (short) 32,
                           IMRadminMessages.EXCEPTION_LOADING_ORB_PERSISTENT_STORE,
                           ex.toString());
               // An unreadable row is reported and skipped; the remaining rows still load.
               continue; // proceed to next entry
            }

            // hold both names for later insertion of this ORB
            orbNames.add(orbName);
            processNames.add(processName);

         }

         // close the result set
         rs.close();
      }
      catch (SQLException e)
      {
         StringBuffer debugMsg = new StringBuffer(e.toString());

         SQLException next = e;

         // Chained SQLExceptions are concatenated so the whole driver error chain appears in one
         // message.
         while ((next = next.getNextException()) != null)
         {
            debugMsg.append(", next ex:");
            debugMsg.append(next.toString());
         }

         String errorMsg = debugMsg.toString();

         m_locator.report_message_param1(
               30,
               (short) 32,
               IMRadminMessages.EXCEPTION_LOADING_ORB_PERSISTENT_STORE,
               errorMsg);
      }
      catch (Exception e)
      {
         m_locator.report_message_param1(
               30,
               (short) 32,
               IMRadminMessages.EXCEPTION_LOADING_ORB_PERSISTENT_STORE,
               e.toString());
      }
      finally
      {
         // Close the statement and the connection to persistent DB
         if (conn != null)
         {
            if (stmt != null)
            {
               try
               {
                  stmt.close();
               }
               catch (Exception e)
               {
               }
            }
            try
            {
               conn.close();
            }
            catch (Exception e)
            {
            }
         }
      }

      // Add all loaded ORBs
      for (int i = 0; i < orbNames.size(); i++)
      {
         String orbName = (String) orbNames.get(i);
         String processName = (String) processNames.get(i);
         m_locator
               .report_message_param2(
                     29,
                     (short) 1,
                     IMRadminMessages.ADD_ORB_DATA_FROM_PERSISTENT_STORE,
                     orbName,
                     processName);
         try
         {
            // A missing process makes find return null, and add then throws ProcessNotExist, which
            // is caught and skipped without a message.
            this.add(orbName, m_locator.process_registry().find(processName));
         }
         catch (ORBAlreadyExists ex)
         {
            // Can happen when a rows' name was already added earlier in this load or before it.
            m_locator.report_message_param2(
                  30,
                  (short) 16,
                  IMRadminMessages.DUPLICATE_ORB_IN_PERSISTENT_STORE,
                  orbName,
                  ex.toString());
         }
         catch (com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist ex)
         {
            // ORBs whose process is unknown are skipped
         }
      }

      // we exit the initial loading state so that new ORB entries
      // are written to the persistent store again
      m_inInitialLoadingState = false;
   }

   /**
    * Returns a connection to the persistent cache obtained through the DataSourceManager
    * 
    * @throws Exception
    *            error message
    */
   private Connection getCacheConnection() throws Exception
   {
      Connection conn = null;
      // are we persisting data
      if (m_persistData == false)
         return conn;
      // Uses m_dbLocation as set by setPersistenceOn; the default is an empty location.
      DataSource ds = DataSourceManager.getDataSource(m_locator.getORB(), CACHE_RESOURCE_NAME, m_dbLocation);
      // The data source class is reported once per instance, on the first connection only.
      if (m_reportedDSName == false)
      {
         m_locator.report_message_param1(
               30,
               (short) 1,
               IMRadminMessages.USING_DATASOURCE,
               ds.getClass().getName());
         m_reportedDSName = true;
      }
      return ds.getConnection();
   }

   /**
    * Check if the database table exist in the persistent cache and create it otherwise
    * 
    * @throws Exception
    *            error message
    */
   private void createTableIfNecessary() throws Exception
   {
      // are we persisting data
      if (m_persistData == false)
         return;

      Statement stmt = null;
      Connection conn = null;
      try
      {
         // check if the table exists
         conn = getCacheConnection();
         stmt = conn.createStatement();
         // Any SQLException from this select, not only a missing table, leads to an attempt at
         // creating the table.
         stmt.execute(CHECK_TABLE_EXIST_STMT);
         m_locator.report_message_param1(
               30,
               (short) 1,
               IMRadminMessages.USING_EXISTING_TABLE_FOR_ORB_PERSISTENT_STORE,
               CACHE_TABLE_NAME);
      }
      catch (SQLException e1)
      {
         // We could not do the select. It is possible that the table does not exist, so lets try creating it.
         try
         {
            // If no connection was obtained there is nothing to create the table on, so the
            // original error goes to the inner handler.
            if (conn == null)
               throw e1;

            stmt = conn.createStatement();
            m_locator.report_message_param2(
                  30,
                  (short) 1,
                  IMRadminMessages.CREATING_TABLE_FOR_ORB_PERSISTENT_STORE,
                  CACHE_TABLE_NAME,
                  CACHE_CREATE_STMT);
            stmt.executeUpdate(CACHE_CREATE_STMT);
         }
         catch (SQLException e2)
         {
            StringBuffer debugMsg = new StringBuffer(e2.toString());
            SQLException next = e2;
            while ((next = next.getNextException()) != null)
            {
               debugMsg.append(", next ex:");
               debugMsg.append(next.toString());
            }

            String errorMsg = debugMsg.toString();
            // Creation failures are printed only; loading then continues and its select reports
            // the error.
            System.err.println("Exception creating database table for ORB registry : " + errorMsg);
            e2.printStackTrace();
         }
      }
      finally
      {
         // Close the statement and the connection to persistent DB
         if (conn != null)
         {
            if (stmt != null)
            {
               try
               {
                  stmt.close();
               }
               catch (Exception e)
               {
               }
            }
            try
            {
               conn.close();
            }
            catch (Exception e)
            {
            }
         }
      }

   }

   /**
    * Sets the setting to use for data persistence. If the persistAll parameter is true then all data is persisted to a
    * persistent data store. If it is false then no data is persisted. The data source location replaces any previous
    * one.
    */
   public void setPersistenceOn(boolean persistAll, String dsLocation)
   {
      m_persistData = persistAll;
      // data source location
      m_dbLocation = dsLocation;
   }

   /**
    * Returns the persistence on value.
    */
   public boolean getPersistenceOn()
   {
      return m_persistData;
   }

   /**
    * Bytes come from the platform default charset; the name is plain ASCII so the key is the same
    * everywhere.
    */
   private static final byte[] OBJECT_ID = "ORBRegistry".getBytes();
   private EntLocatorImpl m_locator;
   private HashMap m_orbs = new HashMap();
   // whether data is persisted
   private boolean m_persistData = true;
   // custom data source location
   private String m_dbLocation = "";
   // used to state that we reported the DS in use already
   private boolean m_reportedDSName = false;
   // This flag is used for preventing ORB entries loaded from the persistent store
   // from being written back to it during initialization
   private static boolean m_inInitialLoadingState = false;
   // The location of the NAME column
   private final static int NAME_COL = 1;
   // The location of the PROCESS_NAME column
   private final static int PROCESS_NAME_COL = 2;

   // the name of the persistent store table
   private final static String CACHE_TABLE_NAME = "e2a_locator_orb_registry";
   // this is for the default configured resource bean
   private final static String CACHE_RESOURCE_NAME = "e2a_locator";

   // The create statement.
   private final static String CACHE_CREATE_STMT = "create table " + CACHE_TABLE_NAME + "(name varchar(255) "
                                                       + "not null, process_name varchar(255) not null, primary key (name))";

   // A statement which checks if the table exists.
   private final static String CHECK_TABLE_EXIST_STMT = "select * from " + CACHE_TABLE_NAME;

   // one statement to load all ORBs
   private final static String CACHE_SELECT_STMT = "select * from " + CACHE_TABLE_NAME + " order by process_name asc";
   // the delete is useful for storing the instance as name is primary key
   private final static String CACHE_UPDATE_STMT = "insert into " + CACHE_TABLE_NAME + " values(?, ?)";
   // the ORB name is the primary key
   private final static String CACHE_DROP_STMT = "delete from " + CACHE_TABLE_NAME + " where name=?";
}
