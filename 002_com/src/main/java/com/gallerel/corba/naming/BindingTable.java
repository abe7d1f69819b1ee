package com.gallerel.corba.naming;

import com.gallerel.common.collections.ByteArrayKey;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.imradmin.DataSourceManager;
import com.gallerel.corba.locator.enterprise.FQPNSupport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.sql.DataSource;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.CosNaming.NameComponent;

/**
 * The storage for the naming context bindings.
 */
public class BindingTable {

    /** A map of all bindings in the server. */
    private HashMap m_bindings;
    
    private EventLog m_log;
    private ORB m_orb;

    /**
	 * Flag indicating if NamingService state is to be persisted
	 * Disabled by default. When enabled, binding data will be stored
	 * to an external datasource.
	 */
	private boolean m_persistData = false;
	
	/**
	 * Cloudscape state database location
	 * This property is only used when persistence is enabled.
	 */
	private String m_dbLocation = ".";

	/**
	 * Flag to indicate that the naming server is loading data from
	 * the persistent store.
	 * This flag controls whether or not object updates will be emitted to
	 * the persistent store from this naming service process.
	 */
	private static boolean m_inInitialLoadingState = false;

	// Configuration keys for persistence
    public static final String PERSISTANCE_ENABLED_NAME = "plugins:naming:persistence:enabled";
    public static final String PERSISTENT_DB_LOCATION = "plugins:naming:cloudscape:db_dir";
    
	private boolean m_reportedDSName=false;
    
    // Column locations in the database table
	private static final int HASH_ID_COL     = 1;
	private static final int NAMING_TYPE_COL = 2;
	private static final int CONTEXT_KEY_COL = 3;
	private static final int NAME_ID_COL     = 4;
	private static final int NAME_KIND_COL   = 5;
	private static final int IOR_DATA_COL    = 6;
	
	private static final String CACHE_TABLE_NAME = "e2a_naming_context_registry";
	private static final String CACHE_RESOURCE_NAME = "e2a_naming";
	
	private static final String CACHE_CREATE_STMT = "create table " + 
                                  CACHE_TABLE_NAME + 
		                          "(hash_id integer not null, " +
		                          "naming_type integer not null, " +
		                          "context_key varchar(350)" +
		                          " not null, " +
		                          "name_id varchar(255)" +
		                          " not null, " +
	                              "name_kind varchar(255)" +
		                          " not null, " +
		                          "ior_data varchar(2048)" +
		                          " not null, " +
		                          "primary key (hash_id))";	

	private static final String CHECK_TABLE_EXIST_STMT = "select * from " + 
                                                         CACHE_TABLE_NAME;
	
	private static final String CACHE_SELECT_STMT = "select * from " + 
                                 CACHE_TABLE_NAME;

	private static PreparedStatement m_create_stmt = null;
	
	
	private static final String CACHE_UPDATE_STMT = "insert into " + CACHE_TABLE_NAME +
                                 " values"+
                                 "(?, ?, ?, ?, ?, ?)";
	
	private static PreparedStatement m_delete_stmt = null;
	private static final String CACHE_DROP_STMT = "delete from " + CACHE_TABLE_NAME +
	                                 " where hash_id=?";

    public BindingTable(EventLog log, ORB orb) {
        m_bindings = new HashMap();
        m_log = log;
        m_orb = orb;
    }

    /**
	 * Check to see if persistence to external storage is enabled.
	 * If enabled, load persisted values into the binding table.
	 */
	public void enablePersistenceChecks() {
		// First, sort out wether or not persistence is enabled
		boolean persistanceEnabled = false;
		Configuration config = null;
		// Any failure to resolve the configuration leaves config null, which then means
		// persistence off and the working directory as the store location.
		try
		{
		   org.omg.CORBA.Object configObj = 
		      m_orb.resolve_initial_references("IT_Configuration");
			config = ConfigurationHelper.narrow(configObj);
		}
		catch (Exception ex) {
		   // ignore, no configuration available
		}

		try
		{
			StringHolder peniEnable = new StringHolder();
			if (config != null)
			   config.get_string(PERSISTANCE_ENABLED_NAME, peniEnable);

			// Only the string "true", in any case, turns persistence on; a missing value stays
			// off.
			if ("true".equalsIgnoreCase(peniEnable.value))
				persistanceEnabled = true;
		}
		catch (TypeMismatch ex)
		{
			persistanceEnabled = false;
		}
		
		// Second, get and save the location of the cloudscape db
         try
        {
            StringHolder peniDir = new StringHolder();
            if (config != null)
               config.get_string(PERSISTENT_DB_LOCATION, peniDir);
			m_dbLocation = peniDir.value;
			if (m_dbLocation == null)
				m_dbLocation = System.getProperty("user.dir");
        }
        catch (TypeMismatch ex)
        {
			m_dbLocation = System.getProperty("user.dir");
        }
		
		if (persistanceEnabled) 
		{
			report_message_param1(200,
									  (short) 1,
									  NamingEventMessages.PERSISTENCE_IS_ENABLED,
									  "");
			// Persistence must be switched on before loading, since loadPersistentState returns at
			// once when it is off.
			setPersistenceOn(true);
			// Now, we load to read in persisted state
			System.err.print("Loading NameService persistent state...");
			loadPersistentState(); // Populate the table
			System.err.println("done!");
		}
		else 
		{
			report_message_param1(200,
									  (short) 1,
									  NamingEventMessages.PERSISTENCE_IS_DISABLED,
									  "");
			setPersistenceOn(false);
		}
	}
	
    /**
     * Creates a binding for the specified entry. Fails if an
     * identical binding already exists.
     */
    public synchronized BindingEntry create(BindingEntry.Key key, org.omg.CORBA.Object obj, boolean newBindMustFail, int typeOfBind) {
		// With newBindMustFail false an existing binding is overwritten in memory and in the
		// store.
		if (newBindMustFail) {
		    if (m_bindings.containsKey(key)) {
				return null;
		    }
		}

		BindingEntry entry = new BindingEntry(key, obj, typeOfBind);
		m_bindings.put(key, entry);

		// The store is written after the map, so a store failure is only logged and the in-memory
		// binding stays.
		createNewStoreEntry(key, obj, typeOfBind);
		
		return entry;
    }
    
	
    /**
     * Deletes the binding entry. Returns true if the binding existed
     * and false if it did not.
     */
    public synchronized boolean delete(BindingEntry.Key key) {
        boolean has = m_bindings.remove(key) != null;

		if (has) {
			// remove from persistent storage
			removeStoreEntry(key, true);
		}
		
        return has;
    }


    /**
     * Returns a binding entry for the specified key. Returns null if
     * no binding exists.
     */
    public synchronized BindingEntry get(BindingEntry.Key key) {
        return (BindingEntry) m_bindings.get(key);
    }
    
    
    /**
     * Lists all bindings with the specified naming context ID.
     */
    public synchronized Enumeration list(byte[] contextId) {
        // Listing works on a copy, so later binds and unbinds do not disturb an iterator still
        // walking the results.
        final HashMap snapshot = new HashMap(m_bindings);
		return new BindingEnumeration(new ByteArrayKey(contextId),
                                      snapshot.values().iterator());
    }
    
	
	// 1 param log
	public final void report_message_param1( int msg_id,
											 short severity,
											 String key,
											 String value)
	{
		 if (m_log != null)
		 {
		     Any[] msgDataCorba = new Any[2];
	         msgDataCorba[0] = ORB.init().create_any();
		     msgDataCorba[0].insert_string(value);
		     m_log.report_message("IT_NAMING",
								  msg_id,
								  severity,
								  key,
								  msgDataCorba);
	     }
	}
	
	// 2 param log
	public final void report_message_param2( int msg_id,
											 short severity,
											 String key,
											 String value1, 
											 String value2)
	{
		 if (m_log != null)
		 {
		     Any[] msgDataCorba = new Any[2];
	         msgDataCorba[0] = ORB.init().create_any();
		     msgDataCorba[0].insert_string(value1);
			 msgDataCorba[1] = ORB.init().create_any();
			 msgDataCorba[1].insert_string(value2);		     
             m_log.report_message("IT_NAMING",
								  msg_id,
								  severity,
								  key,
								  msgDataCorba);
	     }
	}

	private void removeStoreEntry(BindingEntry.Key key, 
									   boolean reportErrors)
	{
		if (!m_persistData)
			return;

		Connection connection = null;
		PreparedStatement delete_stmt = null;
		NameComponent name = null;
		try
		{
				connection = getCacheConnection();
				
				// remove the binding from the object binding store
				name = key.getName();

				// The row key is the String hash of "contextHash/id-kind"; it must be built the
				// same way here and in createNewStoreEntry or deletes will miss rows. Distinct
				// keys can share a hash and so a row.
				String key_str = 
								"" + key.getContextId().hashCode() + "/" + 
								name.id + "-" + name.kind;
								
				delete_stmt = 
				connection.prepareStatement(CACHE_DROP_STMT);
				delete_stmt.setInt(1, key_str.hashCode());
				
				delete_stmt.executeUpdate();
		}
		catch (Exception ex)
		{
			// reportErrors is false when called before an insert, where a missing row is expected.
			if (reportErrors)
			{
				report_message_param2(200, 
									  (short) 1,
									  NamingEventMessages.EXCEPTION_REMOVING_FROM_NAMING_REGISTRY,
									  "name:" + key.getName().id + ", kind:" + key.getName().kind, 
									  ex.toString());
			}
		}
		finally
		{
			if (connection != null)
			{
				if (delete_stmt != null)
				   try { delete_stmt.close(); } catch (Exception ex) {}
				try { connection.close(); } catch (Exception ex) {}		
			}
		}
	}
	
	/** 
	 * Writes the binding to the persistent store, replacing any
	 * existing row for the same key.
	 **/
	private void createNewStoreEntry(BindingEntry.Key key, 
									 org.omg.CORBA.Object obj,
									 int typeOfBind)
	{
		if (!m_persistData)
			return;

		// During loading, rows read from the store are put in memory without being written back.
		if (m_inInitialLoadingState)
			return;  // The binding we are creating/updating is coming
			         // from the persistent store, no need to send back

		Connection connection = null;
		PreparedStatement create_stmt = null;
		try
		{
				connection = getCacheConnection();

				// Send a remove to ensure that we don't get a duplicate
				// key exception on insert.
				removeStoreEntry(key, false);
				
				// Create the unique hash value (if this key already found, 
				// old entry replaced)
                String contextId = FQPNSupport.id2String(key.getContextId().
                                                         getBytes());
                
                String ior = m_orb.object_to_string(obj);
				NameComponent name = key.getName();
			
				String key_str = 
								"" + key.getContextId().hashCode() + "/" + 
								name.id + "-" + name.kind;
								
				create_stmt = 
				connection.prepareStatement(CACHE_UPDATE_STMT);
				
				
				create_stmt.setInt(HASH_ID_COL, key_str.hashCode());
				
				create_stmt.setInt(NAMING_TYPE_COL, typeOfBind);
				create_stmt.setString(CONTEXT_KEY_COL, contextId);
				
				create_stmt.setString(NAME_ID_COL,name.id);
				create_stmt.setString(NAME_KIND_COL, name.kind);

				create_stmt.setString(IOR_DATA_COL, ior);
	
				if (create_stmt.executeUpdate()!=1)
				{
					report_message_param1(200, 
										  (short) 32,
										  NamingEventMessages.FAILED_UPDATE_TO_NAMING_REGISTRY,
										  "type:" + typeOfBind + ", name:" + name.id + 
										  ", kind:" + name.kind); 
				}
				else
				{
 					report_message_param1(200, 
										  (short) 1,
										  NamingEventMessages.UPDATE_TO_NAMING_REGISTRY,
										  "type:" + typeOfBind + ", name:" + name.id + 
										  ", kind:" + name.kind); 
				}
		}
		catch (Exception ex)
		{
			String name = key.getName().id;
			String kind = key.getName().kind;
			report_message_param2(200, 
								  (short) 32,
								  NamingEventMessages.FAILED_UPDATE_TO_NAMING_REGISTRY_TABLE,
								  "type:" + typeOfBind + ", name:" + name + 
								  ", kind:" + kind, 
								  ex.toString());
		}
		finally
		{
			if (connection != null)
			{
			   if (create_stmt != null)
			      try { create_stmt.close(); } catch (Exception ex) {}
				 try { connection.close(); } catch (Exception ex) {}			
			}
		}
	}
	
	
	/**
	 * Loads persistent state and updates/reconstructs the naming table based on this
	 * state.
	 */
    public void loadPersistentState() 
	{
		if (!m_persistData)
			return;

		// The flag is static, so while one table loads, store writes from every table are skipped;
		// it is cleared after the finally block.
		m_inInitialLoadingState = true;
		
		Connection connection=null;
		PreparedStatement loadStatement = null;

		try
		{
			createTableIfNesessary();
			
			report_message_param1(200, 
								  (short) 1,
								  NamingEventMessages.LOAD_NAMING_DATA_FROM_PERSISTENT_STORE,
				                  CACHE_SELECT_STMT);
			
			connection = getCacheConnection();

			loadStatement = connection.prepareStatement(CACHE_SELECT_STMT);
			ResultSet results = loadStatement.executeQuery();
			while (results.next())
			{
				try
				{
					int naming_type = results.getInt(NAMING_TYPE_COL);
				    // A null column would throw here; that row is logged and skipped, and loading
				    // goes on.
				    String contextKey    = results.getString(CONTEXT_KEY_COL).trim();
				    String id            = results.getString(NAME_ID_COL).trim();
				    String kind          = results.getString(NAME_KIND_COL).trim();
				    String ior           = results.getString(IOR_DATA_COL).trim();

					org.omg.CORBA.Object obj = m_orb.string_to_object(ior);
						
					byte[] key = FQPNSupport.string2id(contextKey);
					NameComponent nameComponent = new NameComponent(id, kind);
					BindingEntry.Key bindingKey = new BindingEntry.Key(key, nameComponent);

					report_message_param1(200, 
										  (short) 1,
										  NamingEventMessages.ADD_NAMING_DATA_FROM_PERSISTENT_STORE,
						                  "type:" + naming_type + ", name:" + id + ", kind:" + kind);
					
					// Update the in memory naming table with the persisted state
					// without updating the persistent store with the same values.
					boolean newBind = false;
    		        // newBind false means a duplicate key replaces the earlier row's entry, so the
    		        // null check after it cannot fire.
    		        BindingEntry entry = create(bindingKey, obj, newBind, naming_type);
					if (entry == null)
					{
						report_message_param2(200, 
											  (short) 16,
											  NamingEventMessages.DUPLICATE_NAMING_IN_PERSISTENT_STORE,
											  "type:" + naming_type + ", name:" + id + ", kind:" + kind, 
								              "");
					}
				}
				catch (Exception ex)
				{
					report_message_param1(200, 
										  (short) 32,
										  NamingEventMessages.EXCEPTION_LOADING_NAMING_PERSISTENT_STORE,
					                      ex.toString());
				}
			}
			results.close();
		}
		catch (Exception ex)
		{
			report_message_param1(200, 
								  (short) 32,
								  NamingEventMessages.EXCEPTION_LOADING_NAMING_PERSISTENT_STORE,
				                  ex.toString());
		}
		finally
		{
			if (connection != null)
			{
				if (loadStatement != null)
				   try { loadStatement.close(); } catch (Exception ex) {}
				try { connection.close(); } catch (Exception ex) {}			
			}
		}
		
	    	m_inInitialLoadingState = false;
	}
	
	private Connection getCacheConnection() throws Exception
	{
		Connection result = null;
		// With persistence off this returns null; callers check m_persistData first.
		if (!m_persistData)
			 return result;

		DataSource dataSource = DataSourceManager.getDataSource(m_orb, CACHE_RESOURCE_NAME, m_dbLocation);
		if (!m_reportedDSName)
		{
			report_message_param1(30, 
						  (short) 1,
						  NamingEventMessages.USING_DATASOURCE,
						  dataSource.getClass().getName());
		
			m_reportedDSName = true;
		}

		result = dataSource.getConnection(); // Open connection from DS
		return result;

	}
	
	private void createTableIfNesessary() throws Exception
		{
			if (!m_persistData)
				return;

		Connection connection = null;
		try
		{
			connection = getCacheConnection();

			// If querying the table fails then the table does 
			// not exist.
			try 
			{ 
			   // Any SQLException from selecting the table is taken to mean it does not exist, and
			   // creation is tried.
			   connection.createStatement().execute(CHECK_TABLE_EXIST_STMT);
			   report_message_param1(200, 
									 (short) 1,
									 NamingEventMessages.USING_EXISTING_TABLE_FOR_NAMING_PERSISTENT_STORE,
								     CACHE_TABLE_NAME);
			} 
			catch (SQLException ex1) 
			{ 
				try
				{
					if ((connection != null))
					{
						Statement createStatement = connection.createStatement();
						
						// Create the table used for storing persistent naming registry data
						report_message_param2(200, 
										      (short) 1,
										      NamingEventMessages.CREATING_TABLE_FOR_NAMING_PERSISTENT_STORE,
			  				                  CACHE_TABLE_NAME,
											  CACHE_CREATE_STMT);
						
						createStatement.executeUpdate(CACHE_CREATE_STMT);
					}
					else
					{
						throw ex1;
					}
				}
				catch (SQLException ex2)
				{
					StringBuffer msg = new StringBuffer(ex2.toString());
					SQLException nextEx = ex2;
					// Follows the chain of next exceptions so every database error gets into the
					// message.
					do {
						nextEx = nextEx.getNextException();
						if (nextEx != null) {                        
							msg.append(" Next Exception :");
							msg.append(nextEx.toString());
						}
					} while (nextEx != null);

					System.out.println("Error occured creating database Table for Binding Table : "
									   + msg.toString());	

					ex2.printStackTrace();
				}
			}
		}
		finally
		{
			if (connection != null)
			   try { connection.close(); } catch (Exception ex) {}			
		}
	}
	
	/**
	 * Set persistance enabled or not.
	 */
	public void setPersistenceOn(boolean persist)
	{
		m_persistData = persist;
	}
	
	/**
	 * Return current state of persistence enablement.
	 */
	public boolean getPersistenceOn()
	{
		return m_persistData;
	}
	
    private static class BindingEnumeration implements Enumeration {

        private BindingEntry m_nextEntry;
        private ByteArrayKey m_contextId;
        private Iterator     m_iter;
        
        
        public BindingEnumeration(ByteArrayKey contextId, Iterator iter) {
            m_contextId = contextId;
            m_iter      = iter;
            m_nextEntry = findNextEntry();
        }


        /**
         * Returns true if the enumeration contains more elements; false if its empty.
         */
        public final boolean hasMoreElements() {
            // The next match is found ahead of time, so this is true only while a matching entry
            // remains.
            return m_nextEntry != null;
        }


        /**
         * Returns the next element of this enumeration if this
         * enumeration object has at least one more element to
         * provide.
         */
        public final Object nextElement() {
            BindingEntry r = m_nextEntry;

            // Looks ahead one entry; after the last match nextElement returns null rather than
            // throwing.
            m_nextEntry = findNextEntry();
            return r;
        }
        
        
        /**
         * Returns the next entry that has a matching context ID from
         * the iterator. Skips entries with non-matching context IDs.
         */
        private final BindingEntry findNextEntry() {
            while (m_iter.hasNext()) {
                BindingEntry entry = (BindingEntry) m_iter.next();

                // Entries from other contexts are skipped, as the snapshot holds bindings for
                // every context.
                if (entry.getKey().getContextId().equals(m_contextId)) {
                    return entry;
                }
            }

            return null;
        }
    }
}
