/*
 * Starts a CORBA trading service as a daemon, either running it or only printing the object
 * references it would publish. main builds the single instance, stores the arguments through init
 * and scans them for "prepare" and "-publish_to_file=". The prepare path activates placeholder
 * servants and prints their stringified references; the run path activates real servants and
 * starts a thread that main waits on. Both paths first call create_orb_objects, which fills the
 * shared ORB, event log, configuration, root POA, POA manager, trader POA and mode flags that
 * every later step reads. Standalone mode keeps offers in a database manager, while replicated
 * mode routes everything through a ReplicaSet, and shutdown releases whichever of the two was
 * created.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.common.licensing2.IT_LocalLicense;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_PlainTextKey.Forwarder;
import com.gallerel.corba.IT_PlainTextKey.ForwarderHelper;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValueHelper;
import com.gallerel.corba.licensing.LicenseImpl;
import com.gallerel.daemon.Daemon;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.OBJ_ADAPTER;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.Repository;
import org.omg.CORBA.RepositoryHelper;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TRANSIENT;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.IdUniquenessPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExists;
import org.omg.PortableServer.POAPackage.InvalidPolicy;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.ServantRetentionPolicyValue;

/**
 * Daemon implementation whose constructor records the instance in the static m_self, which
 * get_self returns.
 */
public class TradingService_R extends Daemon
{
    /**
     * Created by create_orb_objects from m_args; every Any passed to the event log is made from
     * it, so no logging with parameters can happen before it is set.
     */
    private ORB m_orb = null;
    private POA m_rootPOA = null;
    private POA m_traderPOA = null;
    private POAManager m_POAManager = null;
    /**
     * Resolved from the ORB's initial references; every configuration key below is read through
     * it.
     */
    private Configuration m_config = null;
    /**
     * Event log resolved right after the ORB; before it exists, failures can only be printed to
     * standard output.
     */
    private EventLog m_log = null;
    /**
     * Set only on the standalone run path, while m_rs is set only on the replicated path, so
     * shutdown checks each for null.
     */
    private DBManager m_dbMgr = null;
    private ReplicaSet m_rs = null;
    /**
     * Chooses the standalone or replicated branch in both prepare and run; false when the key is
     * absent or badly typed.
     */
    private boolean m_is_replicated = false;
    private boolean m_use_ifr = false;
    /**
     * Started as the last step of run; main joins it so the process stays up until that thread
     * ends.
     */
    private Thread m_orb_run_thread = null;
    
    /**
     * Written by every createPOA call from the direct persistence keys; run reads it to decide
     * whether to contact the plain text key forwarder.
     */
    private boolean m_is_direct_persistent = false;
    /**
     * Saved by init and later handed to ORB.init, so init must be called before prepare or run.
     */
    private String[] m_args = null;

    /**
     * Singleton slot filled by the constructor; a second construction would replace it.
     */
    private static TradingService_R m_self = null;

    
    /**
     * Default ORB classes and ORB id that set_properties applies only when the system properties
     * lack them.
     */
    private static final String ORB_CLASS_PROPERTY_NAME = "org.omg.CORBA.ORBClass";
    private static final String ORB_CLASS_PROPERTY_VALUE = "com.gallerel.corba.art.artimpl.ORBImpl";
    private static final String ORB_SINGLETON_CLASS_PROPERTY_NAME  = "org.omg.CORBA.ORBSingletonClass";
    private static final String ORB_SINGLETON_CLASS_PROPERTY_VALUE = "com.gallerel.corba.art.artimpl.ORBSingleton";
    private static final String ORB_ID_PROPERTY = "ORBid";
    private static final String DEFAULT_ORB_ID = "iona_services.trader";
    private static final String REPLICATION_FLAG_KEY = "replication:enable";
    private static final String TRADER_POA_WKAP_KEY = "trader";
    /**
     * Two spellings of the direct persistence key are accepted; createPOA reads
     * DIRECT_PERSISTENCE_FLAG_KEY first and falls back to this one.
     */
    private static final String DIRECT_PERSISTENT_FLAG_KEY = "trader:direct_persistent";
    private static final String DIRECT_PERSISTENCE_FLAG_KEY = "trader:direct_persistence";
    private static final String TRADER_POA_NAME = "TradingServicePOA";
    /**
     * Suffixed with the replica id to name the per-replica POA, so replicas do not clash on POA
     * names.
     */
    private static final String REPLICA_POA_NAME_STEM = "TradingServiceReplicaPOA";
    private static final String DB_PATH_KEY = "trader:database:dir";
    private static final String DB_TIMEOUT_KEY = "trader:database:timeout";
    private static final String USE_IFR_KEY = "trader:use_ifr";
    private static final String ALLOW_NIL_REFS_KEY = "trader:allow_nil_refs";
    private static final String REPLICA_POA_WKAP_KEY = "replication:Replicator";
    /**
     * Banner printed by main at startup and returned by description.
     */
    private static final String VERSION = "Orbix E2A Trader \nCopyright (C) 1993-2002. Example Vendor Ltd. All Rights Reserved\n";
    
    // Licensing related 
    
    private static final String LICENSE_APP_ID = "EnterpriseServices";
    /**
     * Together with the app id and major version, this is what every returned license must match;
     * the minor version is sent in the request but not compared afterwards.
     */
    private static final String LICENSE_FEATURE_ID = "Trader";
    /**
     * Number of licenses requested; fewer returned counts as no license.
     */
    private static final int LICENSE_NUMBER_REQUESTED = 1;
    private static final short LICENSE_MAJOR_VERSION = 6;
    private static final short LICENSE_MINOR_VERSION = -1;

    /**
     * Built once at class load and used as the report text for every license failure.
     */
    private static final String NO_LICENSE_MESSAGE = 
        EventMessages.NO_LICENSE + 
        " for " + LICENSE_APP_ID + '/' + LICENSE_FEATURE_ID;        
    
    private static final String IT_CONFIG_OBJECT_ID = "IT_Configuration";
    private static final String ROOT_POA_OBJECT_ID = "RootPOA";
    private static final String IT_EVENT_LOG_OBJECT_ID = "IT_EventLog";
    private static final String IFR_OBJECT_ID = "InterfaceRepository";
    private static final short ACTION_RUN = 0;
    private static final short ACTION_PREPARE = 1;
    private static final short ACTION_PREPARE_PUBLISH = 2;
    
    /**
     * Initial reference for the plain text key forwarder, looked up by run only in direct
     * persistence mode.
     */
    private static final String IT_PLAIN_TEXT_KEY_OBJECT_ID = "IT_PlainTextKeyForwarder";
    /**
     * Key under which run registers the lookup object with the forwarder.
     */
    private static final String TRADING_SERVICE_OBJECT_ID = "TradingService";
    
    /**
     * Package-private, so main is the only shown creator; m_self must be set before get_self is
     * useful.
     */
    TradingService_R() // ctor for singleton
    {
	m_self = this ;
    }
    
    /**
     * Requests licenses through LicenseImpl using m_orb, so it must follow ORB creation, and
     * reports through m_log, so it must follow the event log lookup. It returns true only when at
     * least one license came back and every returned license matches the requested app id, feature
     * id and major version. Any exception from the request is also treated as no license. Every
     * false path logs NO_LICENSE_MESSAGE first.
     */
    private boolean acquire_trader_license()
    {
    	try 
    	{
	        LicenseImpl lic_impl = new LicenseImpl();
	        
	        IT_LocalLicense[] acquired_licenses = 
	            lic_impl.acquire_licenses(
	                m_orb, 
	                LICENSE_APP_ID, 
	                LICENSE_FEATURE_ID, 
	                LICENSE_MAJOR_VERSION,
	                LICENSE_MINOR_VERSION,
	                LICENSE_NUMBER_REQUESTED,
	                null);
	        
	        // An empty result has length 0, which is below the 1 requested, so startup stops here.
	        if (acquired_licenses.length < LICENSE_NUMBER_REQUESTED)
	        {
	        	m_log.report_message
		            ("IT_TRADER", 30, (short) 64,
		               NO_LICENSE_MESSAGE, new Any[0]);      
	            
	            return false;
	        }
	        else
	        {
	            // Check that the licences we got back correspond to what we requested
	            for (int i = 0; i < acquired_licenses.length; i++)
	            {
	                // A single mismatching entry fails the whole check, even if another entry
	                // matches.
	                if (!acquired_licenses[i].application_id.equals(LICENSE_APP_ID) ||
	                    !acquired_licenses[i].feature_id.equals(LICENSE_FEATURE_ID)   ||
	                     acquired_licenses[i].major_app_version != LICENSE_MAJOR_VERSION
	                    )
	                {

			        	m_log.report_message
				            ("IT_TRADER", 30, (short) 64,
				               NO_LICENSE_MESSAGE, new Any[0]);    			        	
	  
	                    return false;
	                }	                
	            }
	            
	            return true;
	
    		}
    	}
        catch (Exception e)
        {
	    	// Catches every exception type from the licensing call, including runtime ones, and
	    	// turns it into the same no-license report.
	    	m_log.report_message
	            ("IT_TRADER", 30, (short) 64,
	               NO_LICENSE_MESSAGE, new Any[0]);	    	

            return false;        	
        }
        
    }    
    
    /**
     * Reads and validates the optional database directory, then the timeout, logging each accepted
     * value before passing both to DBManager_impl. Any failure is reported here or by the
     * constructor and yields null, which run turns into an INIT_FAILED report and a false result.
     */
    private DBManager createDBManager()
    {
        StringHolder db_dir = new StringHolder();
        // Null stands for "not configured"; if the configuration leaves it null, the directory
        // checks are skipped and null reaches DBManager_impl.
        db_dir.value = null;

        // Retrieve the name of the directory where the database files are located. This is an
        // optional attribute of the configuration, but if it is specified then it must refer to 
        // to a directory which exists.
        try
        {            
            // The boolean result of get_string is ignored; only whether the holder was filled
            // matters.
            m_config.get_string(DB_PATH_KEY, db_dir);
            if (db_dir.value != null)
            {
                File f = new File(db_dir.value);
                // Existence is checked before the directory test, so a missing path reports
                // NOT_EXIST while an existing plain file reports NOT_A_DIR.
                if (!f.exists())
                {
                    Any[] params = new Any[1];
                    params[0] = m_orb.create_any();
                    params[0].insert_string(db_dir.value);

                    m_log.report_message
                        ("IT_TRADER", 10, (short) 64,
                           EventMessages.TRADER_DB_DIR_NOT_EXIST, params);
                   
                    return null;
                }
                else if (f.isDirectory() == false)
                {
                    Any[] params = new Any[1];
                    params[0] = m_orb.create_any();
                    params[0].insert_string(db_dir.value);

                    m_log.report_message
                        ("IT_TRADER", 10, (short) 64,
                           EventMessages.TRADER_DB_DIR_NOT_A_DIR, params);
                  
                    return null;
                }
            }
        }
        catch (TypeMismatch mismatch)
        {
            // A TypeMismatch means the key exists but is not a string; the directory value is
            // still reported as the message parameter.
            Any[] params = new Any[1];
            params[0] = m_orb.create_any();
            params[0].insert_string(db_dir.value);

            m_log.report_message
                ("IT_TRADER", 10, (short) 64,
                   EventMessages.BAD_TRADER_DB_DIR, params);
           
            return null;            
        }            

        // The accepted directory is logged before the timeout is read, so the log shows it even if
        // the timeout is later rejected.
        Any[] params = new Any[1];
        params[0] = m_orb.create_any();
        params[0].insert_string(db_dir.value);
        
        m_log.report_message
            ("IT_TRADER", 10, (short) 1,
               EventMessages.TRADER_DB_DIR, params);
        
        IntHolder db_timeout = new IntHolder();
        // Default timeout of 1 used when the key is absent; a configured value of 0 or below is
        // rejected, so 0 gives BAD_TRADER_DB_TIMEOUT and null.
        db_timeout.value = 1;
        try
        {
            m_config.get_long(DB_TIMEOUT_KEY, db_timeout);
            if (db_timeout.value <= 0)
            {
                m_log.report_message
                    ("IT_TRADER", 10, (short) 64,
                       EventMessages.BAD_TRADER_DB_TIMEOUT, new Any[0]);
                
                return null;
            }
        }
        catch (TypeMismatch mismatch)
        {
            m_log.report_message
                ("IT_TRADER", 10, (short) 64,
                   EventMessages.BAD_TRADER_DB_TIMEOUT, new Any[0]);
             
            return null;                        
        }
        
        Any[] timeoutParams = new Any[1];
        timeoutParams[0] = m_orb.create_any();
        // The timeout is logged as its decimal text, since these report parameters are inserted as
        // strings.
        timeoutParams[0].insert_string(new Integer(db_timeout.value).toString());
        
        m_log.report_message
            ("IT_TRADER", 10, (short) 1,
               EventMessages.TRADER_DB_TIMEOUT, timeoutParams);
        
        try
        {
            // The manager receives the ORB, the possibly null directory and the checked timeout.
            DBManager dbMgr = new DBManager_impl(m_orb, db_dir.value, db_timeout.value);
            return dbMgr;
        }
        catch (INTERNAL internal)
        {
            // INTERNAL and PERSIST_STORE from the constructor both give null with no extra report
            // here; run then logs INIT_FAILED.
            return null;
        }
        catch (PERSIST_STORE store)
        {
            return null;
        }            
    }

    // Create a child POA with the specified name and Well Known Address Policy.

    private POA createPOA(POA parent_POA, String name, String wkap_key)
    {

        // Default false, so without either key the POA gets indirect persistence.
        BooleanHolder isDirectPersistent = new BooleanHolder();
        isDirectPersistent.value = false;
        
        try
        {

        	// try direct_persistence first (will set the isDirectPersistent flag if it
        	// doesn't throw an exception)
        	
           if(!m_config.get_boolean(DIRECT_PERSISTENCE_FLAG_KEY, isDirectPersistent))    
           {
           	   // we support 'direct_persistent' flag as well
           	
           		m_config.get_boolean(DIRECT_PERSISTENT_FLAG_KEY, isDirectPersistent);
           }
            
            
        }
        catch (TypeMismatch mismatch)
        {
            // It's an error. Give up.
            
        	m_log.report_message 
            	("IT_TRADER", 30, (short) 64, 
                 EventMessages.TRADER_DP_TYPE_MISMATCH, new Any[0]);
            // A badly typed value under either key stops POA creation, and the caller then fails
            // its own startup.
            return null;
        }
        
        // Each createPOA call overwrites this flag with the value just read, so the last call
        // decides what run sees.
        m_is_direct_persistent = isDirectPersistent.value;
        
            // The WKAP key travels in an Any because the ORB's generic create_policy takes its
            // value that way.
            Any anyWellKnownAddr = m_orb.create_any();
            anyWellKnownAddr.insert_string(wkap_key);
           
            Any anyPersistenceMode = m_orb.create_any();
            
            // The flag read above selects between the two persistence modes carried by the seventh
            // policy.
            if(isDirectPersistent.value)
            {
            	PersistenceModePolicyValueHelper.insert(anyPersistenceMode, PersistenceModePolicyValue.DIRECT_PERSISTENCE);
            }
            else
            {
            	PersistenceModePolicyValueHelper.insert(anyPersistenceMode, PersistenceModePolicyValue.INDIRECT_PERSISTENCE);
            }
            
        try
        {
            // User-assigned, unique, retained ids with an active-object-map-only lookup and a
            // persistent lifespan mean a servant must be activated by explicit id before requests
            // reach it, which is why prepare and run call activate_object_with_id.
            Policy[] traderPOAPolicies = new Policy[7];
            traderPOAPolicies[0] = parent_POA.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID);
            traderPOAPolicies[1] = parent_POA.create_id_uniqueness_policy(IdUniquenessPolicyValue.UNIQUE_ID);
            traderPOAPolicies[2] = parent_POA.create_servant_retention_policy(ServantRetentionPolicyValue.RETAIN);
            traderPOAPolicies[3] = parent_POA.create_request_processing_policy(RequestProcessingPolicyValue.USE_ACTIVE_OBJECT_MAP_ONLY);
            traderPOAPolicies[4] = parent_POA.create_lifespan_policy(LifespanPolicyValue.PERSISTENT);
            // well known address policy
            traderPOAPolicies[5] = m_orb.create_policy(1230266178, anyWellKnownAddr);
            // persistence mode policy
            traderPOAPolicies[6] = m_orb.create_policy(1230266192, anyPersistenceMode);


            // The child shares the parent's POA manager, so activating the root manager in run
            // also lets this POA dispatch requests.
            return parent_POA.create_POA(name, parent_POA.the_POAManager(), traderPOAPolicies);
        }
        catch (INITIALIZE ex)
        {
            // minor code reported when no server ORB licence is available
            if(ex.minor == 1230242061)
            {
		m_log.report_message
                    ("IT_TRADER", 30, (short) 64, 
                     EventMessages.NO_LICENSE + " for OrbixJART/server_orb", new Any[0]);              
                return null;
            }
            else
            {
                // Any other INITIALIZE minor code is not handled here; neither create_orb_objects
                // nor prepare catches it, so it propagates to their callers.
                throw ex;  // re-throw
            }
        }
        catch (COMM_FAILURE failure)
        {
            // COMM_FAILURE, TRANSIENT and OBJ_ADAPTER from POA creation are all reported as
            // NO_LOCATOR with the POA name and give null.
            Any[] params = new Any[1];
            params[0] = m_orb.create_any();
            params[0].insert_string(name);

            m_log.report_message
                ("IT_TRADER", 30, (short) 64,
                   EventMessages.NO_LOCATOR, params);
           
            return null;
        }
        catch (TRANSIENT v)
        {
            Any[] params = new Any[1];
            params[0] = m_orb.create_any();
            params[0].insert_string(name);

            m_log.report_message
                ("IT_TRADER", 30, (short) 64,
                   EventMessages.NO_LOCATOR, params);
           
            return null;
        }
        catch (OBJ_ADAPTER adapter)
        {
            Any[] params = new Any[1];
            params[0] = m_orb.create_any();
            params[0].insert_string(name);

            m_log.report_message
                ("IT_TRADER", 30, (short) 64,
                   EventMessages.NO_LOCATOR, params);
            
            return null;
        }
        catch (InvalidPolicy policy)
        {
            // The above code shouldn't produce invalid Policies.

            return null;
        }
        catch (AdapterAlreadyExists exists)
        {
            // We shouldn't be trying to re-create an existing POA.

            return null;
        }
        catch (PolicyError policyErr)
        {
            // The above code shouldn't produce invalid Policies.

            return null;
        }
        
        // We should never get here.
    }
    
    /**
     * Builds the ORB and everything the service needs from it, in an order where each step depends
     * on the previous ones: ORB, event log, configuration, root POA, POA manager, license,
     * replication mode, then the trader POA. Any failure returns false so both callers can stop.
     * Every call creates a new ORB and overwrites the fields.
     */
    private boolean create_orb_objects()
    {
        Properties sys_props = System.getProperties();
        // System.getProperties returns the live system properties, so the defaults added here
        // remain set for the rest of the JVM.
        set_properties(sys_props);
        
        // The saved command-line arguments go to ORB.init, so ORB options on the command line are
        // honoured.
        m_orb = ORB.init(m_args, sys_props);

        try
        {
            // Retrieve the IT_EventLog object.

            org.omg.CORBA.Object obj = m_orb.resolve_initial_references(IT_EVENT_LOG_OBJECT_ID);
            m_log = EventLogHelper.narrow(obj);
        }
        catch (InvalidName name)
        {
            // The event log is not available yet, so this failure can only go to standard output.
            System.out.println(EventMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF);
            return false;
        }

        // A nil reference narrows to null, which is treated the same as an unresolvable name.
        if(m_log == null)
        {
            System.out.println(EventMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF);
            return false;
        }
        
        try
        {
            // Retrieve the Configuration object.
            
            org.omg.CORBA.Object obj = m_orb.resolve_initial_references(IT_CONFIG_OBJECT_ID);
            m_config = ConfigurationHelper.narrow(obj);
        }
        catch (InvalidName name)
        {
            Any[] params = new Any[1];
            params[0] = m_orb.create_any();
            params[0].insert_string(IT_CONFIG_OBJECT_ID);
            
            // The failing initial reference name is passed as the message parameter, here the
            // configuration id.
            m_log.report_message
                ("IT_TRADER", 30, (short) 64,
                   EventMessages.COULD_NOT_GET_INITIAL_REF, params);           
            			
            return false;
        }
        
        try
        {
            // Retrieve the Root POA object.
            
            org.omg.CORBA.Object obj = m_orb.resolve_initial_references(ROOT_POA_OBJECT_ID);
            m_rootPOA = POAHelper.narrow(obj);
        }
        catch (InvalidName name)
        {
            Any[] params = new Any[1];
            params[0] = m_orb.create_any();
            params[0].insert_string(ROOT_POA_OBJECT_ID);
            
            m_log.report_message
                ("IT_TRADER", 30, (short) 64,
                   EventMessages.COULD_NOT_GET_INITIAL_REF, params);           
            
            return false;
        }

        if(m_rootPOA == null)
        {
            Any[] params = new Any[1];
            params[0] = m_orb.create_any();
            params[0].insert_string(ROOT_POA_OBJECT_ID);
            
            m_log.report_message
                ("IT_TRADER", 30, (short) 64,
                   EventMessages.COULD_NOT_GET_INITIAL_REF, params);         
            
            return false;
        }

        // The manager is kept so run can activate it once every servant is in place; until then
        // the POAs do not dispatch requests.
        m_POAManager = m_rootPOA.the_POAManager();

        // Licensing comes after the event log and ORB are ready because it needs both, and before
        // any trader POA is made.
        if(!acquire_trader_license())
        {
            return false;
        }

        // Replication mode is fixed here, once per create_orb_objects call, before either caller
        // branches on it.
        m_is_replicated = get_replication_mode();
                
        // A null POA has already been reported by createPOA, so this method just returns false.
        m_traderPOA = createPOA(m_rootPOA, TRADER_POA_NAME, TRADER_POA_WKAP_KEY);

        if (m_traderPOA == null)
        {
            return false;
        }
        
        return true;
    }

    /**
     * Returns the banner main prints at startup.
     */
    public String description()
    {
        return VERSION;
    }

    /**
     * Reads the use_ifr flag, logs its value and, when true, resolves the Interface Repository and
     * hands it to IRUtil.initialize. m_use_ifr is set only when every step succeeded, and run
     * passes it to the repository and register servants. A type mismatch or an unresolvable
     * repository gives false, which run reports as INIT_FAILED.
     */
    private boolean getIFR()
    {
        BooleanHolder useIFR = new BooleanHolder();
        // False when the key is absent, so the repository is not contacted by default.
        useIFR.value = false;
        try
        {
            m_config.get_boolean(USE_IFR_KEY, useIFR);
        }
        catch (TypeMismatch mismatch)
        {
            m_log.report_message
                ("IT_TRADER", 10, (short) 64,
                   EventMessages.TRADER_USE_IFR_TYPE_MISMATCH, new Any[0]);                    
            
            return false;
        }

        // The flag is logged as the text "true" or "false".
        String param = (useIFR.value ? "true" : "false");

        Any[] params = new Any[1];
        params[0] = m_orb.create_any();
        params[0].insert_string(param);

        m_log.report_message
            ("IT_TRADER", 10, (short) 1,
               EventMessages.USE_IFR, params);                    
        
        if (useIFR.value)
        {
            try
            {
                Repository ifr = RepositoryHelper.narrow(m_orb.resolve_initial_references(IFR_OBJECT_ID));
                IRUtil.initialize(ifr);
            }
            catch (InvalidName name)
            {
                Any[] ifrParams = new Any[1];
                ifrParams[0] = m_orb.create_any();
                ifrParams[0].insert_string(IFR_OBJECT_ID);

                m_log.report_message
                    ("IT_TRADER", 30, (short) 64,
                       EventMessages.COULD_NOT_GET_INITIAL_REF, ifrParams);         
                
                return false;
            }
        }

        // Stays false after any earlier failure return, since only this line sets it.
        m_use_ifr = useIFR.value;
        return true;
    }

    /**
     * Reads the replication flag, keeping the default of false when the key is absent or not a
     * boolean; unlike the other readers, a type mismatch here is not reported.
     */
    private boolean get_replication_mode()
    {

        BooleanHolder isReplicated = new BooleanHolder();
        isReplicated.value = false;

        try
        {
            m_config.get_boolean(REPLICATION_FLAG_KEY, isReplicated);
        }
        catch (TypeMismatch mismatch)
        {
            // Default is fine in this case, so keep going.
        }

        return isReplicated.value;
    }

    /**
     * Returns the instance recorded by the constructor, or null if none was built.
     */
    public static Daemon get_self()
    {
        return m_self;
    }    
    
    /**
     * Stores the command-line arguments for the later ORB.init call and returns true. On an
     * exception, the catch block reports the stack trace through the event log when one exists and
     * otherwise prints it.
     */
    public boolean init(String[] args)
    {        
        try 
        {
            m_args = args;
            return true;
        }
        catch (Exception ex)
        {
            if(m_log != null)
            {
                // The stack trace is captured into a string so it can be sent as a single log
                // parameter.
                ByteArrayOutputStream byte_stream = new ByteArrayOutputStream();
                PrintStream print_stream = new PrintStream(byte_stream);
                ex.printStackTrace(print_stream);
                Any[] params = new Any[1];
                params[0] = m_orb.create_any();
                params[0].insert_string(byte_stream.toString());
                
                m_log.report_message
                    ("IT_TRADER", 30, (short) 64,
                       EventMessages.INIT_FAILED_PARAM, params);
                
            }
            else
            {
                ex.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Lifecycle hooks install, pause, query, resume and uninstall have empty bodies in this class.
     */
    public void install()
    {
    }

    /**
     * Command-line entry point: prints the banner, stores the arguments, then either prepares and
     * prints references or runs the service. It exits with 1 on any failure and with 0 once the
     * prepare output is written or the ORB thread ends.
     */
    public static void main(String[] args)
    {
        TradingService_R self = new TradingService_R();
        System.out.println(self.description());

        // Arguments are stored before the scan below so that ORB.init later sees them all,
        // including "prepare" itself.
        if (!self.init(args))
            System.exit(1);

        boolean prepare = false;
        String ior_file_name = null;

        for (int i = 0; i < args.length; ++i)
        {
            // Only an exact "prepare" argument selects prepare mode; every other argument is left
            // to the ORB.
            if (args[i].equals("prepare"))
            {
                prepare = true;
            }
            if (args[i].startsWith("-publish_to_file"))
            {
                // The file name is everything after the first '=': for "-publish_to_file=refs.txt"
                // the '=' sits at index 16, so the name is "refs.txt". Without '=', indexOf
                // returns -1 and substring(0) keeps the whole argument. A later occurrence
                // replaces an earlier one.
                int equal_sign_index = args[i].indexOf('=', 0);
                ior_file_name = args[i].substring(equal_sign_index + 1);
            }
        }

        if (prepare)
        {
            // prepare() returns an empty array, never null, on failure, so an empty result is
            // treated as a failure here.
            Daemon.PreparedReference[] prepared_refs = self.prepare();
            // The null test is kept as well as the length test, so either form of failure ends the
            // process with status 1.
            if (prepared_refs == null || prepared_refs.length == 0)
                System.exit(1);

            // check to see if I need to publish to a file
            PrintStream print_stream = null;
            // A missing or empty file name sends the references to standard output.
            if ((ior_file_name != null) && (ior_file_name.length() > 0))
            {
                try
                {
                    FileOutputStream os = new FileOutputStream(ior_file_name);
                    print_stream = new PrintStream(os);
                }
                catch (FileNotFoundException e)
                {
                    // An unopenable output file is reported on standard output and ends the
                    // process with status 1.
                    System.out.println(EventMessages.FILE_NOT_FOUND);
                    System.exit(1);
                }
            }
            else
            {
                print_stream = System.out;
            }

            for (int i = 0; i < prepared_refs.length; ++i)
            {
                // One line per reference in the form "name = stringified reference".
                print_stream.println(prepared_refs[i].m_name + " = " + prepared_refs[i].m_ref);
            }

            if(ior_file_name != null)
            {
                print_stream.flush();
                print_stream.close();
            }
        }
        else if (self.run())
        {
            try
            {
                (self.m_orb_run_thread).join();
            }
            catch (InterruptedException e)
            {
            }
        }
        else System.exit(1);

        System.exit(0);
    }

    public void pause()
    {
    }

    /**
     * Produces the references a deployment would publish without opening the database: placeholder
     * servants are activated under the real object ids, so the references match the ones run later
     * creates on the same POAs. Standalone mode yields one lookup reference. Replicated mode
     * yields three: lookup on the trader POA, lookup on the replica POA named with an "NR" suffix,
     * and the replicator. Every failure returns an empty array, which main treats as failure.
     */
    public Daemon.PreparedReference[] prepare()
    {
        if (!create_orb_objects())
            return new Daemon.PreparedReference[0];

        try
        {
            if(!m_is_replicated)
            {
                LookupPrepareDummy lookup_dummy = new LookupPrepareDummy(m_traderPOA);
                // The id is the same string used when run activates the real lookup servant, so
                // the reference stays valid once the service runs.
                m_traderPOA.activate_object_with_id(Lookup_impl.get_object_id_string().getBytes(), lookup_dummy);

                Daemon.PreparedReference[] result = new Daemon.PreparedReference[1];
                result[0] = new Daemon.PreparedReference(Lookup_impl.get_object_id_string(), m_orb.object_to_string(((org.omg.CosTrading.LookupPOA) lookup_dummy)._this()));
                return result;
            }
            else
            {
                LookupPrepareDummy replica_lookup_dummy = new LookupPrepareDummy(m_traderPOA);
                m_traderPOA.activate_object_with_id(Lookup_impl.get_object_id_string().getBytes(), replica_lookup_dummy);

                /**
                * Create a new POA for the replica service using the environment from the config file.
                */

                int replica_id = 0;
                try
                {
                    // The replica id comes from the configuration; an INTERNAL from that lookup
                    // ends prepare with an empty array.
                    replica_id = ReplUtil.get_replica_id(m_log, m_config);
                }
                catch (INTERNAL internal)
                {
                    return new Daemon.PreparedReference[0];
                }

                /**
                * Create a POA to push the Replicator in to. We don't care what the name is, as we just want
                * to know the WKAP. Each replica has its own POA, so there are no clashes.
                */
                POA replicaPOA = createPOA(m_rootPOA, REPLICA_POA_NAME_STEM + replica_id, REPLICA_POA_WKAP_KEY);

                // createPOA has already reported why the replica POA could not be made.
                if (replicaPOA == null)
                {
                    return new Daemon.PreparedReference[0];
                }

                LookupPrepareDummy nr_lookup_dummy = new LookupPrepareDummy(replicaPOA);
                // The same lookup object id is reused, which is allowed because it is on a
                // different POA from the first lookup placeholder.
                replicaPOA.activate_object_with_id(Lookup_impl.get_object_id_string().getBytes(), nr_lookup_dummy);

                ReplicatorPrepareDummy replicator_dummy = new ReplicatorPrepareDummy(replicaPOA);
                replicaPOA.activate_object_with_id(Replicator_impl.get_object_id_string().getBytes(), replicator_dummy);

                Daemon.PreparedReference[] result = new Daemon.PreparedReference[3];
                result[0] = new Daemon.PreparedReference(Lookup_impl.get_object_id_string(), m_orb.object_to_string(((org.omg.CosTrading.LookupPOA) replica_lookup_dummy)._this()));
                // The "NR" suffix keeps this entry's name distinct from the trader POA lookup
                // entry in the printed output.
                result[1] = new Daemon.PreparedReference(Lookup_impl.get_object_id_string() + "NR", m_orb.object_to_string(((org.omg.CosTrading.LookupPOA) nr_lookup_dummy)._this()));
                result[2] = new Daemon.PreparedReference(Replicator_impl.get_object_id_string(), m_orb.object_to_string(replicator_dummy._this()));
                return result;
            }
        }
        catch (WrongPolicy policy)
        {
            // Activation failures give an empty array without any log entry.
            return new Daemon.PreparedReference[0];
        }
        catch (ObjectAlreadyActive active)
        {
            return new Daemon.PreparedReference[0];
        }
        catch (ServantAlreadyActive active)
        {
            return new Daemon.PreparedReference[0];
        }
    }

    public void query()
    {
    }

    public void resume()
    {
    }

    /**
     * Starts the service: builds the ORB objects, optionally resolves the plain text key
     * forwarder, activates either the standalone or the replicated servants on the trader POA,
     * registers the lookup object with the forwarder, activates the POA manager and starts the ORB
     * thread. It returns false on any startup failure, and main then exits with 1.
     */
    public boolean run()
    {
    	//set context class loader
    	Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
    	
        // run repeats the full ORB setup, so it does not depend on prepare having been called.
        if (!create_orb_objects())
            return false;
        
        Forwarder plain_text_key_forwarder = null;
        org.omg.CORBA.Object plain_text_key_object = null;
        
        // The forwarder is only needed in direct persistence mode, as set by createPOA during
        // create_orb_objects.
        if(m_is_direct_persistent)
        {
        	 try
     		  {
        		 plain_text_key_forwarder = ForwarderHelper.narrow(m_orb.resolve_initial_references(IT_PLAIN_TEXT_KEY_OBJECT_ID));
     		  }
     		  catch(Exception e)
     		  {
     			  Any[] params = new Any[1];
     			  params[0] = m_orb.create_any();
     			  params[0].insert_string(IT_PLAIN_TEXT_KEY_OBJECT_ID);

     			  // Failing to reach the forwarder is only reported; startup continues with a null
     			  // forwarder and the registration below is skipped.
     			  m_log.report_message(
     					  "IT_TRADER", 
     					  100, 
     					  (short) 16,
     					  EventMessages.COULD_NOT_LOAD_PLAIN_TEXT_KEY_PLUGIN, 
     					  params);
     		  }
        }

        try
        {

            if (!m_is_replicated)
            {
                m_log.report_message
                    ("IT_TRADER", 10, (short) 4,
                       EventMessages.START_STANDALONE, new Any[0]);   
                
                // A null manager has already been reported by createDBManager; only INIT_FAILED is
                // added here.
                m_dbMgr = createDBManager();
                if (m_dbMgr == null)
                {
                    m_log.report_message
                        ("IT_TRADER", 30, (short) 64,
                           EventMessages.INIT_FAILED, new Any[0]);                     
                    
                    return false;
                }

                // The IFR step must come before the servants are built, because the repository and
                // register servants receive m_use_ifr.
                if(!getIFR())
                {
                    m_log.report_message
                        ("IT_TRADER", 30, (short) 64,
                           EventMessages.INIT_FAILED, new Any[0]);                     
                    
                    return false;
                }

                // The type repository is activated before the other servants because its object
                // reference is needed by Admin_impl.
                Repository_impl typeReposImpl = new Repository_impl(m_orb, m_log, m_traderPOA, m_dbMgr, m_use_ifr);
                m_traderPOA.activate_object_with_id(Repository_impl.get_object_id_string().getBytes(), typeReposImpl);
                org.omg.CosTradingRepos.ServiceTypeRepository typeRepos = ((org.omg.CosTradingRepos.ServiceTypeRepositoryPOA)typeReposImpl)._this();

                BooleanHolder allowNilRefs = new BooleanHolder();
                // Nil references are allowed unless the configuration says otherwise.
                allowNilRefs.value = true;
                try
                {
                    m_config.get_boolean(ALLOW_NIL_REFS_KEY, allowNilRefs);
                }
                catch (TypeMismatch mismatch)
                {
                    m_log.report_message
                        ("IT_TRADER", 10, (short) 64,
                           EventMessages.BAD_ALLOW_NIL_REFS, new Any[0]);                    
                    
	                m_log.report_message
	                    ("IT_TRADER", 30, (short) 64,
	                       EventMessages.INIT_FAILED, new Any[0]);                     
                    
                    return false;
                }

                String nil_refs = (allowNilRefs.value ? "true" : "false");

                Any[] nilRefsParams = new Any[1];
                nilRefsParams[0] = m_orb.create_any();
                nilRefsParams[0].insert_string(nil_refs);

                m_log.report_message
                    ("IT_TRADER", 10, (short) 1,
                       EventMessages.ALLOW_NIL_REFS, nilRefsParams);                    

                // Servants are built first and given the admin servant afterwards through
                // setAdmin, since Admin_impl needs them at construction; all wiring finishes
                // before any activation.
                TradingAdmin_impl it_admin = new TradingAdmin_impl(m_traderPOA,this);
                Register_impl reg = new Register_impl(m_orb, m_log, m_traderPOA, m_dbMgr, m_use_ifr, allowNilRefs.value, 0, null);
                Lookup_impl lookup = new Lookup_impl(m_orb, m_log, m_traderPOA, m_dbMgr, it_admin);
                Proxy_impl proxy = new Proxy_impl(m_orb, m_log, m_traderPOA, m_dbMgr, 0);
                Link_impl link = new Link_impl(m_orb, m_log, m_traderPOA, m_dbMgr);
                Admin_impl admin = new Admin_impl(m_orb, m_log, m_traderPOA, typeRepos, reg, lookup, proxy, link, m_dbMgr);
                reg.setAdmin(admin);
                lookup.setAdmin(admin);
                proxy.setAdmin(admin);
                link.setAdmin(admin);

                // Each servant is activated under its class's fixed object id; activating an id
                // twice raises ObjectAlreadyActive and run returns false.
                m_traderPOA.activate_object_with_id(TradingAdmin_impl.get_object_id_string().getBytes(), it_admin);
                m_traderPOA.activate_object_with_id(Register_impl.get_object_id_string().getBytes(), reg);
                m_traderPOA.activate_object_with_id(Lookup_impl.get_object_id_string().getBytes(), lookup);
                m_traderPOA.activate_object_with_id(Proxy_impl.get_object_id_string().getBytes(), proxy);
                
                m_traderPOA.activate_object_with_id(Link_impl.get_object_id_string().getBytes(), link);
                m_traderPOA.activate_object_with_id(Admin_impl.get_object_id_string().getBytes(), admin);
                
                //The plain text key object to register with the plugin
                plain_text_key_object = lookup._this();

                m_log.report_message
                    ("IT_TRADER", 20, (short) 4,
                       EventMessages.INIT_SUCCESS, new Any[0]);               
            }
            else
            {
                m_log.report_message
                    ("IT_TRADER", 10, (short) 4,
                       EventMessages.START_REPLICA, new Any[0]);                               
            	
                try
                {
                    // An INTERNAL from building the replica set or any replicated servant is
                    // reported as INIT_FAILED.
                    m_rs = new ReplicaSet(m_orb, m_log, m_config);

                    RegisterServant_R register = new RegisterServant_R(m_rs, m_traderPOA);
                    LookupServant_R lookup = new LookupServant_R(m_rs, m_traderPOA);
                    LinkServant_R link = new LinkServant_R(m_rs, m_traderPOA);
                    RepositoryServant_R repos = new RepositoryServant_R(m_rs, m_traderPOA);
                    ProxyServant_R proxy = new ProxyServant_R(m_rs, m_traderPOA);
                    AdminServant_R admin = new AdminServant_R(m_rs, m_traderPOA, repos, register, lookup, proxy, link);
                    link.setAdmin(admin);
                    lookup.setAdmin(admin);
                    register.setAdmin(admin);
                    proxy.setAdmin(admin);

                    // Replicated servants reuse the standalone classes' object ids, so clients
                    // reach the same keys in either mode.
                    m_traderPOA.activate_object_with_id(Proxy_impl.get_object_id_string().getBytes(), proxy);
                    m_traderPOA.activate_object_with_id(Register_impl.get_object_id_string().getBytes(), register);
                    m_traderPOA.activate_object_with_id(Lookup_impl.get_object_id_string().getBytes(), lookup);
                    m_traderPOA.activate_object_with_id(Link_impl.get_object_id_string().getBytes(), link);
                    m_traderPOA.activate_object_with_id(Admin_impl.get_object_id_string().getBytes(), admin);
                    m_traderPOA.activate_object_with_id(Repository_impl.get_object_id_string().getBytes(), repos);
                    
                    //The plain text key object to register with the plugin
                    plain_text_key_object = ((org.omg.CosTrading.LookupPOA) lookup)._this();

                }
                catch (INTERNAL internal)
                {
	                m_log.report_message
	                    ("IT_TRADER", 30, (short) 64,
	                       EventMessages.INIT_FAILED, new Any[0]);                     
                    
                    return false;
                }            
                
                m_log.report_message
                    ("IT_TRADER", 20, (short) 4,
                       EventMessages.INIT_REPLICA_SUCCESS, new Any[0]); 
            }
            
            //establish a relationship between a routing plain text key and the plain text key object 
            
            try
			  {
          	    // Registration needs both a forwarder and a lookup object; a failure is logged and
          	    // does not stop startup.
          	    if(plain_text_key_forwarder != null &&
          	    	plain_text_key_object != null)
          	    plain_text_key_forwarder.add_plain_text_key(TRADING_SERVICE_OBJECT_ID, plain_text_key_object);

			  }
			  catch(Exception e)
			  {
			    Any[] params = new Any[2];
			    params[0] = m_orb.create_any();
			    params[0].insert_string(TRADING_SERVICE_OBJECT_ID);
			    params[1] = m_orb.create_any();
			    params[1].insert_string(IT_PLAIN_TEXT_KEY_OBJECT_ID);

				m_log.report_message(
					"IT_TRADER", 
					100, 
					(short) 16,
					EventMessages.COULD_NOT_REGISTER_PLAIN_TEXT_KEY, 
					params);
			  }

            // The POA manager is activated only after every servant is in place, so no request can
            // arrive for an unactivated id.
            m_POAManager.activate();

            // The thread is started last and kept in m_orb_run_thread, which main joins.
            m_orb_run_thread = new ORBRun(m_orb);
            m_orb_run_thread.start();

            return true;
        }
        catch (WrongPolicy policy)
        {
            // Activation and POA manager errors return false without a report of their own.
            return false;
        }
        catch (ObjectAlreadyActive active)
        {
            return false;
        }
        catch (ServantAlreadyActive active)
        {
            return false;
        }
        catch (AdapterInactive inactive)
        {
            return false;
        }
    }

    /**
     * Fills only missing entries, so values given on the command line, such as a -D ORB class, are
     * kept.
     */
    private static void set_properties(Properties props)
    {
        if (props.getProperty(ORB_CLASS_PROPERTY_NAME) == null)
            props.setProperty(ORB_CLASS_PROPERTY_NAME, ORB_CLASS_PROPERTY_VALUE);

        if (props.getProperty(ORB_SINGLETON_CLASS_PROPERTY_NAME) == null)
            props.setProperty(ORB_SINGLETON_CLASS_PROPERTY_NAME, ORB_SINGLETON_CLASS_PROPERTY_VALUE);

        //Set the ORBid if none has been set
        if (props.getProperty(ORB_ID_PROPERTY) == null)
            props.setProperty(ORB_ID_PROPERTY, DEFAULT_ORB_ID);
    }

    /**
     * Releases the database manager or replica set, whichever run created, logs the shutdown, then
     * shuts the ORB down without waiting for pending requests to finish. The log message goes out
     * before the ORB shutdown, since the event log is reached through the ORB.
     */
    public void shutdown()
    {
        if (m_dbMgr != null)
            m_dbMgr.shutdown();
        if (m_rs != null)
            m_rs.shutdown();

        if (m_log != null)
            m_log.report_message
                ("IT_TRADER", 10, (short) 4,
                   EventMessages.SHUTDOWN, new Any[0]);                     
           
        if (m_orb != null)
            m_orb.shutdown(false);
    }

    public void uninstall()
    {
    }

    /**
     * Every action name is rejected with false.
     */
    public boolean unknown_action(String action)
    {
        return false;
    }
}
