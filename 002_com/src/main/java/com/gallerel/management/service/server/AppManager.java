/*
 * Runs the management server's backend. init parses the switches, starts the ORB, resolves the
 * event log, configuration, root POA and POA manager, and then builds a ManagementAgent. After
 * init, a caller either calls prepare or outputInitialReferenceIORs to get stringified references
 * for the three initial references and tear everything down again, or calls run. run builds the
 * director, agent container, event processor and CORBA interfaces, creates the persistent
 * management POA, registers plain-text keys, creates MBeans, activates the POA manager, loads the
 * configured plug-ins and starts the ORB thread. The collaborators receive this object and read
 * shared state through its getters, and do_shutdown starts at most one ShutdownThread.
 */
package com.gallerel.management.service.server;

import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValueHelper;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;
import com.gallerel.daemon.Daemon;
import com.gallerel.management.IT_ManagementPlugIn.PlugIn;
import com.gallerel.management.IT_ManagementPlugIn.PlugInHelper;
import com.gallerel.management.IT_ManagementService.EventListener;
import com.gallerel.management.IT_ManagementService.EventListenerHelper;
import com.gallerel.management.IT_ManagementService.ManagementService;
import com.gallerel.management.IT_ManagementService.ManagementServiceHelper;
import com.gallerel.management.JMXRemote.Agent;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.common.InitializationException;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.Policy;

/** 
 * AppManager is the backend target for the Management Server.
 */
public class AppManager extends Daemon implements AppManagerInterface
{
    //
    // external interface
    //
    public AppManager()
    {             
        // The lifecycle starts at CREATED. init moves it to INITIALIZING, and prepare,
        // outputInitialReferenceIORs and do_shutdown move it to SHUTTING_DOWN.
        m_state = CREATED;
    }

    /**
     * Returns true at once if an earlier call fully succeeded. m_initFlag is set only after the
     * ORB, event log, configuration, POA manager and ManagementAgent are all in place. The steps
     * run in a fixed order: switches, ORB class properties, domain name, initBasics, then the
     * agent. Each later step is skipped once one fails, and a failed call leaves m_initFlag false,
     * so a later call starts over from the beginning.
     */
    public boolean init(String[] argv)
    {
        if (m_initFlag) return true;  // already initialized

        boolean isOk = true;
      
        m_state = INITIALIZING;
       
        // The array is kept by reference, not copied. initBasics later rewrites an -ORBname value
        // inside it, so the caller's array sees that change too.
        m_mainArgs = argv;
        // Either -silent or -s turns off printError output. The whole array, switches included, is
        // still handed to ORB.init later.
        for (int i = 0; i < argv.length; i++)
        {
            if ("-silent".equals(argv[i]))
            {
                m_silentFlag = true;
            }
            else if ("-s".equals(argv[i]))
            {
                m_silentFlag = true;
            }
        }
        //
        // Set up ORB properties
        // 
        if (!setORBProperties ())
        {

          // A failure here still lets the domain name be computed and stored, but initBasics and
          // the agent are skipped.
          isOk = false;
        }
        // The domain name is read before the ORB exists, from the arguments or system properties;
        // without one it is the ORB's default domain.
        m_domainName = getDomainName(); 
        // set the Management Domain name as System Property, so that other code
        // in this jvm can get it
        setDomainNameProperty( m_domainName);
        // The ORB class properties set just above must already be in the system properties when
        // initBasics calls ORB.init.
        if (isOk) isOk = initBasics();

        if (isOk)
        {
            // The agent gets this object and is built only once the basics succeeded. Its own init
            // result decides overall success.
            m_agent = new ManagementAgent(this);
            isOk = m_agent.init();
        }
        if ( isOk)
        {

          // This goes to the event log resolved in initBasics, because reportMessage sends nothing
          // until that log exists.
          reportMessage(ManagementEvents.INIT_COMPLETE, null);
          m_initFlag = true;
        }
        return isOk;
    }
    /*
     * Through corbaloc pointer to Java Generic Server. We have to indicate to the
     * management server to not block, i e join() from management server.
     */
    public void notRunningAsJavaGenericServer()
    {
       // With the flag false, run waits on the ORB thread and reports SHUTDOWN_COMPLETE.
       // shutdown(boolean) then calls do_shutdown directly instead of forcing a hard shutdown
       // through shutdown_notify.
       m_runningAsJavaGenericServer = false;
    }
    /**
     * Builds one-off server and user interfaces on a newly created management POA. It returns name
     * and stringified-reference pairs for registration, management service and security, in that
     * order. It returns null when the server interfaces fail to initialize or an exception is
     * thrown, and an empty array when the user interfaces fail. Whatever the outcome, the state
     * becomes SHUTTING_DOWN, cleanUp tears the components down, and a 7 second sleep follows
     * before the result is returned.
     */
    public PreparedReference[] prepare()
    {
       

        PreparedReference[] ret = null;
        boolean status_ok = true;
        try
        {
            // These are created fresh on each call. createPOA below needs the ORB, root POA and
            // configuration that init resolved.
            m_serverInterfaces = new ServerInterfaces(this);
            m_userInterfaces = new UserInterfaces(this);
            
            // create persistent POA for management service
            status_ok = createPOA("IT_ManagementService_POA", "plugins:management");
            if (status_ok)
            {
               status_ok = m_serverInterfaces.init();
               // return null when the server interfaces couldnt be initialized
               if (!status_ok)
                  return null;
            }
               
            if (status_ok)
            {
              status_ok = m_userInterfaces.init();
              // return empty array when the user interfaces couldnt be initialized
              if (!status_ok)
                  return new PreparedReference[0];
            }
             
            // The slot order is fixed, because outputInitialReferenceIORs reads indexes 0 to 2 by
            // position.
            ret = new PreparedReference[3];

            ret[0] = new PreparedReference(
                REGISTRATION_INITIAL_REF_NAME,
                mainORB().object_to_string(m_serverInterfaces.registration()));
            ret[1] = new PreparedReference(
                MGMT_SVC_INITIAL_REF_NAME,
                mainORB().object_to_string(m_userInterfaces.managementService()));
            ret[2] = new PreparedReference(
                MGMT_SECURITY_INITIAL_REF_NAME,
                mainORB().object_to_string(m_userInterfaces.security()));

        }
        catch (Exception ex)
        {
            printError("Exception: " + ex.getMessage());
            ManagementUtil.traceException(ex);
            ex.printStackTrace();
            printError("Uncaught Exception in prepare");
           
            ret = null; 
        }
        // the references are prepared, so clean up here itself
        m_state = SHUTTING_DOWN;
        // m_mode is still PREPARE unless run was called earlier, so here cleanUp normally skips
        // the event processor and agent container.
        cleanUp();
        try
        {
           // The pause comes after cleanUp, so the caller receives the references only once the
           // 7000 ms have passed.
           Thread.currentThread().sleep(7000L);

        }
        catch (Exception ex)
        {

           ex.printStackTrace();
        }

   
        return ret;
    }  // prepare
    
    // Checks to see if this daemon has been started up.
    public boolean hasStartedUp()
    {
      // True only after init fully succeeded. Nothing that run does changes it.
      return m_initFlag;
    }
    //
    public boolean run()
    {
        // The thread's context class loader is set to this class's loader before any setup work.
        boolean isOk = true;

        // run in this thread context
        Thread.currentThread().setContextClassLoader(getClass().getClassLoader());

        // do all the work
        isOk = getReadyToRun();
        
        // getReadyToRun exits the JVM itself if the POA manager cannot be activated. Other
        // failures arrive here as false.
        if (!isOk)
        {
            reportMessage(ManagementEvents.INIT_FAILED, "Undetermined problem getting ready to run");
            return false;
        }

        try
        {

          reportMessage(ManagementEvents.ORB_RUNNING, null);
          // The ORB loop runs on its own thread. In Java generic server mode this method returns
          // right after starting it instead of waiting.
          ORBRunThread thread = new ORBRunThread(this, m_mainORB);
          thread.start();
          if ( !m_runningAsJavaGenericServer ) {

              // join blocks until the ORB thread ends, so SHUTDOWN_COMPLETE is reported only after
              // the ORB loop has stopped.
              thread.join();
              reportMessage(ManagementEvents.SHUTDOWN_COMPLETE, null);
          }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            reportMessage(ManagementEvents.UNEXPECTED_TERMINATION, "uncaught exception: " + ex.getMessage());
            ManagementUtil.traceException(ex);
            isOk = false;
        }
 
        return isOk;
    }
    
    public String description()
    {

        return "Progress Software - Management Server Version: 6.0";
    }

    // Functions required by highlander cannot be used by java generic server
    public void install()
    {

    }
    public void uninstall()
    {

    }
    /**
     * Every action name is reported as unhandled.
     */
    public boolean unknown_action(String action)
    {

        return false;

    }
    public void pause()
    {

    }
    public void resume()
    {

    }
    public void query()
    {

    }
    
    /**
     * Returns a new reference carrying a relative round-trip timeout of m_callTimeout seconds. A
     * null input gives null. Any failure while building the policy or narrowing falls back to the
     * raw reference, which has no timeout.
     */
    ManagementService
    timedManagementService(ManagementService raw_ref) 
    {
        if (raw_ref == null) return null;
        ManagementService ret = null;
        org.omg.CORBA.Any any;
        try
        {
            // CORBA time values count 100-nanosecond units, so seconds are multiplied by
            // 10,000,000; the default of 4 gives 40,000,000. The cast to long applies before the
            // multiply, so large timeouts do not overflow int.
            long valTo = (long) m_callTimeout * 10000000;
            any = m_mainORB.create_any();
            any.insert_ulonglong(valTo);
            Policy[] policies = new Policy[1];
            // 32: relative round-trip timeout policy
            policies[0] = m_mainORB.create_policy
               (32,  any);
            // ADD_OVERRIDE keeps any policies already overridden on the reference and adds this
            // one.
            org.omg.CORBA.Object tmp = raw_ref._set_policy_override(policies,
                                org.omg.CORBA.SetOverrideType.ADD_OVERRIDE);
            ret = ManagementServiceHelper.narrow(tmp);
        }
        catch (Exception ex)
        {
            ManagementUtil.traceException(ex);
            ret = null;
        }
        // For a non-null input the caller always gets a non-null reference, with or without the
        // timeout.
        if (ret == null) ret = raw_ref;
        return ret;
    }
    
    /**
     * Goes through do_shutdown, which starts the shutdown thread only on its first call. The
     * caller is then blocked for 7 seconds, but this method does not wait for that thread to
     * finish.
     */
    public void shutdown()
    {

        do_shutdown();
        // give the shutdown thread time to do its work
        // 
        try
        {
           Thread.currentThread().sleep(7000L);

        }
        catch (Exception ex)
        {

           ex.printStackTrace();
        }


    }
    //
    // set shutdown parameters and then notify or begin the shutdown process.
    //
    synchronized void shutdown(boolean hard)
    {
        // The flag is read by do_shutdown for its SHUTDOWN_RECEIVED report. In Java generic server
        // mode it is forced to true and shutdown_notify is called instead of starting the shutdown
        // thread here.
        m_shutdownHard = hard;
        if (m_runningAsJavaGenericServer) {
           m_shutdownHard = true;
           shutdown_notify(); 
         }
         else
           do_shutdown();

    }
    //
    // return true if we are shutting down, as reported by the state.
    //
    public boolean isShuttingDown()
    {
       // Only the state value is tested, so this also returns true after prepare or
       // outputInitialReferenceIORs, not only after a shutdown request.
       return m_state == SHUTTING_DOWN;
    }
    /**
     * Releases components in a fixed order. The user interfaces go first, then the server
     * interfaces, then the event processor and agent container (RUN mode only), then the plug-ins,
     * and the agent last. Null components are skipped, so a partial setup can be cleaned up. The
     * ORB itself is not shut down here.
     */
    void cleanUp()
    {
      // call cleanUp on all components
      if (m_userInterfaces != null) {
        m_userInterfaces.cleanUp();

      }
      if (m_serverInterfaces != null) {
        m_serverInterfaces.cleanUp();

      }
      if ( m_mode == RUN ) {
        if (m_eventProcessor != null) {
          m_eventProcessor.cleanUp();

        }
        if (m_agentContainer != null) {
          m_agentContainer.cleanUp();

        }
      }
      // unload plug ins in reverse order of loading
      unloadPlugIns();
      if (m_agent != null) {
        m_agent.cleanUp();

      }
  }  
    
    
    //
    // Service functions
    //
    
    // Report an error to the human being looking at the server shell.
    public void printError(String msg)
    {
        // Output is suppressed when init received -silent or -s.
        if (!m_silentFlag){
         System.err.println("ERROR: " + msg);
	}
    }

    //
    // Use sparingly as it potentially is a network call.
    //
    public void reportMessage(int id, Object parm)
    {
        // A single parameter is wrapped in a one-element array. A null parameter becomes an array
        // holding one null, not a null array.
        Object[] parms = new Object[1];
        parms[0] = parm;
        reportMessage(id, parms);
    }
    //
    // Use sparingly as it potentially is a network call.
    //
    public void reportMessage(int id, Object[] parms )
    {
        // Messages are dropped without notice until initBasics has resolved the event log, and for
        // good if that lookup failed.
        if (m_eventLog == null)
        {
            return;
        }
        
        // Priority and description are looked up from the event id. The parameters become CORBA
        // Any values built with the main ORB, and the report is sent under the fixed component
        // name IT_MGMT_SVC.
        short priority = ManagementEvents.priorityOf(id);
        String desc = ManagementEvents.descriptionOf(id);
        
        // This is why this function is potentially a network call
        Any[] anyParms = ManagementUtil.toAnyArray(parms, m_mainORB); 
        m_eventLog.report_message(               "IT_MGMT_SVC", 
                                                id, 
                                              priority, 
                                                  desc,
                                        anyParms);
        
    }
    // replaces each "%<index>" in the description with the matching parameter
    public String traceDescription( String description , Object[] params )
    {
        // Fills placeholders in order, starting at %0. For example, "Plugin %0 failed: %1" with
        // params {"x", "y"} gives "Plugin x failed: y". Only the first occurrence of each key is
        // replaced, the loop stops at the first index whose key is absent, and null params return
        // the description unchanged.
        String message = description;
        int pos;
        int indicator;
        String key;
        if ( params != null )
        {

          for( indicator =0; indicator < params.length; ++ indicator )
          {

            key = "%" + indicator;

            pos = message.indexOf( key );
            if( pos >= 0 )
            {

              message = message.substring( 0, pos ) + params[indicator].toString() + message.substring(pos + 2);
            }
            else
            {

              break;
            }
          }
        }
        return message;
    }
    /**
     * Always throws. The exception carries the id and the map, converted to a property array with
     * the main ORB.
     */
    void throwManagementException(String id, Map parms) throws ManagementException
    {
        ManagementException ex = new ManagementException();
        ex.id = id;
        ex.parameters = ManagementUtil.toPropertyArray(parms, m_mainORB);
        throw ex;
    }
    
    //
    // getters returning references to internal information
    //
    public org.omg.CORBA.ORB mainORB()
    {
        return m_mainORB;
    }
    /**
     * Holds the policies built by the last createPOA call, and is null until then.
     */
    org.omg.CORBA.Policy[] persistentPoaPolicies() 
    {
        return m_persistentPoaPolicies;
    }
   
    public String  domainName()
    {
        return m_domainName;
    }
    public com.gallerel.management.service.server.ManagementAgent managementAgent()
    {
        return m_agent;
    }
    org.omg.PortableServer.POA rootPOA()
    {
        return m_rootPOA;
    }
    /**
     * Null until createPOA has created the POA.
     */
    org.omg.PortableServer.POA managementServicePOA()
    {
        return m_managementServicePOA;
    }
    org.omg.PortableServer.POAManager rootPOAManager()
    {
        return m_rootPOAManager;
    }
    
    public Configuration configuration()
    {
        return m_configuration;
    }
    public EventLog eventlog()
    {
        return m_eventLog;
    }
    public AgentContainer agentContainer()
    {
        return m_agentContainer;
    }
    public EventProcessor eventProcessor()
    {
        return m_eventProcessor;
    }
    ServerInterfaces serverInterfaces()
    {
        return m_serverInterfaces;
    }
    UserInterfaces userInterfaces()
    {
        return m_userInterfaces;
    }
    public ManagementServiceDirectorInterface        director()
    {
        return m_director;
    }
    /**
     * The value is in seconds and is used by the timed reference wrappers. It is 4 unless the
     * configuration supplies a positive value.
     */
    public int callTimeout()
    {
        return m_callTimeout;
    }
   
    //
    //  INITIALIZATION SERVICE BLOCKS


    private boolean createPOA(String poaname, String wkap_key)
    {
        // Creates the named child POA under the root POA and its manager, using four policies:
        // persistent lifespan, one carrying wkap_key as a string, a persistence mode, and
        // user-assigned object ids. General failures return false, but CORBA TRANSIENT is reported
        // and then rethrown.
        boolean isOk = true;
        try
        {
            org.omg.CORBA.Any well_known_address;
            org.omg.CORBA.Any persistence_mode;
                BooleanHolder direct_persistance = new BooleanHolder();
                boolean directPersistenceFound;
                // A missing direct_persistence entry counts as false, which selects indirect
                // persistence.
                directPersistenceFound = m_configuration.get_boolean( 
                   DIRECT_PERSISTENT_FLAG_KEY, direct_persistance);

                if (!directPersistenceFound)
                {
                    direct_persistance.value = false;
                }

                well_known_address = m_mainORB.create_any();
                well_known_address.insert_string(wkap_key);

                persistence_mode = m_mainORB.create_any();
                if(direct_persistance.value == true)
                {
                    PersistenceModePolicyValueHelper.insert(persistence_mode,PersistenceModePolicyValue.DIRECT_PERSISTENCE);
                }
                else
                {
                    PersistenceModePolicyValueHelper.insert(persistence_mode,PersistenceModePolicyValue.INDIRECT_PERSISTENCE);
                }


                // Kept in a field so persistentPoaPolicies() can hand out the same policy set.
                m_persistentPoaPolicies = new org.omg.CORBA.Policy[]{
                                                         m_rootPOA.create_lifespan_policy(org.omg.PortableServer.LifespanPolicyValue.PERSISTENT),
                                                         m_mainORB.create_policy(1230266178, well_known_address), 
                                                         m_mainORB.create_policy(1230266192,persistence_mode),
						         m_rootPOA.create_id_assignment_policy(org.omg.PortableServer.IdAssignmentPolicyValue.USER_ID)
                                                        };
             

            if (m_persistentPoaPolicies == null)
            {
                this.reportMessage( ManagementEvents.CONFIG_INCOMPLETE, "using default non persistent POAs");

            }
            else
            {

                // Reports the persistence choice in effect to the event log.
                this.reportMessage( ManagementEvents.CONFIG_VALUE, new Object[]{"direct_persistance", new Boolean(direct_persistance.value)});

            }


            m_managementServicePOA = m_rootPOA.create_POA(poaname, m_rootPOAManager, m_persistentPoaPolicies);
        }
        catch (org.omg.CORBA.TRANSIENT ex)
        {
           // One minor code gets its own address-in-use message. Any other TRANSIENT failure is
           // also printed to the console.
           if ( ex.minor == 1230242754 ){

                reportMessage(ManagementEvents.INIT_FAILED, "Address already in use - could not bind");
           }
           else
           {

                reportMessage(ManagementEvents.INIT_FAILED, "Transient failure.");
                printError("Exception: " + ex.getMessage());
           }
           // Rethrown rather than turned into false. In prepare the general catch turns it into a
           // null result, while in getReadyToRun it passes out of run as an unchecked exception.
           throw ex;

        }
        catch (Exception ex)
        {

            printError("Exception: " + ex.getMessage());
            ManagementUtil.traceException(ex);
            ex.printStackTrace();
            printError("Uncaught Exception in createPOA");
            isOk = false;
        }
        return isOk;
    }
    private ManagementService getManagementService(String[] argv) 
    {
        ManagementService ret = null;
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(argv, null);
        try
        {
            org.omg.CORBA.Object obj = 
                orb.resolve_initial_references(MGMT_SVC_INITIAL_REF_NAME);
            if (!(obj._non_existent()))
            {
                ret = ManagementServiceHelper.narrow(obj);
            }
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            ret = null;
        }
        return ret;
    }
    
    /**
     * Sets the JMX system property jmx.invoke.getters to true, creates the ORB, and then resolves
     * the event log, configuration, root POA and its POA manager. Each step runs only if the
     * previous one succeeded. The event log comes first so that later failures can be reported
     * through it; a missing event log can only be printed. A failed lookup leaves its field null
     * and the result false.
     */
    private boolean initBasics()
    {
          // set my property 
          System.setProperty( JMX_GETTER, "true");
          boolean isOk = true;
	  org.omg.CORBA.Object obj = null;
        Properties prop;
        try
        {
           
            // init the ORB first. if no ORB name or id is given in the arguments,
            // we take on the management server ORB id and name.
            try
            {

                prop = new Properties();
                // When -ORBname or -ORBid is given, no default ORBid or ORBname properties are
                // set, and only an -ORBname value is rewritten.
                boolean hasOrbName = isOrbNameInArgs();
                if ( hasOrbName == true)
                {
                  // use the orbName provided by the sys admin and append ".server"
 
                  for ( int i=0;i< m_mainArgs.length -1; i++) 
                  {
                    // now check each element in m_mainArgs since there might be arguments
                    // not belonging to ORB.  Compare each element with "ORBname", 
                     if (m_mainArgs[i].equals("-ORBname") ) 
                     {
                       // get the value
                       StringBuffer sbOrbName= new StringBuffer();
                       // For example, -ORBname mgmt.node becomes mgmt.node.server. The loop stops
                       // one short of the end, so ++i always has a value to read. The new name
                       // replaces the old value in m_mainArgs in place.
                       sbOrbName.append(m_mainArgs[++i]).append(".server");
                       // reset with the new one
                       m_mainArgs[i] =sbOrbName.toString();

                       break;
                     }
                  } 
                  
                }
                else
                {

                    // Without either switch, the ORB runs under a fixed id and name passed as
                    // properties.
                    prop.setProperty("ORBid", "iona_services.management.server");
                    prop.setProperty("ORBname", "iona_services.management.server");
                }
                
                // ORB.init picks the implementation class from the ORBClass system property that
                // setORBProperties ensured.
                m_mainORB = org.omg.CORBA.ORB.init(m_mainArgs, prop);
	    } 
            catch (Exception ex)
            {

                printError("Exception: " + ex.getMessage());
                ManagementUtil.traceException(ex);
		m_mainORB = null;
            }
         
            if (m_mainORB == null)
            {
                printError("Could not initialize the ORB - terminating");
                isOk = false;
            }
            
            //
            // We expect the Event Log and the Configuration to be already up.
	    //
	    if (isOk)
            {
                try
                {
                    // Resolved before the configuration and POA, so that reportMessage works for
                    // the steps that follow.
                    obj = m_mainORB.resolve_initial_references("IT_EventLog");
                    m_eventLog = com.gallerel.corba.IT_Logging.EventLogHelper.narrow(obj);
		}
		catch (Exception ex) 
                {
                    printError("Exception: " + ex.getMessage());
                    ManagementUtil.traceException(ex);
                    m_eventLog = null;
                }
                if (m_eventLog == null)
                {
                    printError("Event log object not found - terminating");
                    isOk = false;
                }
                else
                {
                    reportMessage(ManagementEvents.SERVICE_STARTED, null);
                }
            }
            if (isOk)
            {
                try
                {
                    obj = m_mainORB.resolve_initial_references("IT_Configuration");
                    m_configuration = ConfigurationHelper.narrow(obj);
		}
		catch (Exception ex) 
                {
                    printError("Exception: " + ex.getMessage());
                    ManagementUtil.traceException(ex);
                    m_configuration = null;
                }
                if (m_configuration == null)
                {
                    reportMessage(ManagementEvents.INIT_FAILED, "configuration object not found");
                    printError("Configuration object not found - terminating");
                    isOk = false;
                }
            }
	    //
	    // POA stuff
	    //
	    if (isOk)
            {
                try
                {
                    obj = m_mainORB.resolve_initial_references("RootPOA");
                    m_rootPOA = org.omg.PortableServer.POAHelper.narrow(obj);
		}
		catch (Exception ex) 
                {
                    printError("Exception: " + ex.getMessage());
                    ManagementUtil.traceException(ex);
                    m_rootPOA = null;
                }
                if (m_rootPOA == null)
                {
                    reportMessage(ManagementEvents.INIT_FAILED, "root POA not found");
                    printError("Root POA not found - terminating");
                    isOk = false;
                }           
            }
            if (isOk)
            {
                try
                {
                    m_rootPOAManager = m_rootPOA.the_POAManager();
		}
		catch (Exception ex) 
                {
                    printError("Exception: " + ex.getMessage());
                    ManagementUtil.traceException(ex);
                    m_rootPOAManager = null;
                }
                if (m_rootPOAManager == null)
                {
                    reportMessage(ManagementEvents.INIT_FAILED, "POA manager not found");
                    printError("POA manager not found - terminating");
                    isOk = false;
                }           
	    }


               
        }
        catch (Exception ex)
        {
            // Catches anything the inner blocks let through. The INIT_FAILED report reaches the
            // log only if the event log had been resolved before the failure.
            printError("Exception: " + ex.getMessage());
            ManagementUtil.traceException(ex);
            reportMessage(ManagementEvents.INIT_FAILED, "uncaught exception in initBasics()");
            printError("Uncaught exception in initBasics() - terminating");
            isOk = false;
        }
        return isOk;
    }
    //
    // initialize the remote call timeout from the configuration
    //
    private boolean initServices()
    {
        // Needs m_configuration. The timeout is read from remote_objects:call_timeout. For
        // example, a configured 10 sets m_callTimeout to 10, so timed references get 100,000,000.
        // A configured 0 keeps 4 and reports CONFIG_INVALID, and a missing entry keeps 4 and
        // reports CONFIG_INCOMPLETE.
        boolean isOk = true;
	try
        {
            // set up remote timeout default
            //
            int timeout = 0;
            boolean success = false;
            // get the timeout from configuration
            try
            {
                org.omg.CORBA.IntHolder holder = new org.omg.CORBA.IntHolder();
                if (m_configuration.get_long(TIMEOUT_KEY, holder))
                {
                     timeout = holder.value;
                     success = true;
                }
            }
            catch (Exception ex)
            {
		ex.printStackTrace();
            }
            if (!success)
            {
                reportMessage(ManagementEvents.CONFIG_INCOMPLETE, new Object[]{TIMEOUT_KEY,  "using default"} );
            }
            else if (timeout > 0)
            {
		m_callTimeout = timeout;	
            }
            else
            {
                reportMessage(ManagementEvents.CONFIG_INVALID, new Object[]{TIMEOUT_KEY, "not positive", "using default"} );
            }
          
            // Always reports the value in effect, whether it came from the configuration or the
            // default.
            reportMessage(ManagementEvents.CONFIG_VALUE, new Object[]{"remote call timeout", new Integer(m_callTimeout)});
            
	}
	catch (Exception ex)
        {
            printError("Exception: " + ex.getMessage());
            ManagementUtil.traceException(ex);
            reportMessage(ManagementEvents.INIT_FAILED, "uncaught exception in initServices()");
            printError("Uncaught exception in initServices() - terminating");
            isOk = false;
        }
        return isOk;
    }
    /**
     * Builds the director, agent container, event processor and fresh interfaces. It then sets the
     * timeout, creates the management POA, and initializes the director, server interfaces, user
     * interfaces, agent container and event processor. Plain-text keys and MBeans follow, then the
     * POA manager is activated and plug-ins are loaded. Each step after the timeout runs only
     * while the earlier ones succeeded. An activation failure exits the JVM.
     */
    private boolean getReadyToRun()
    {
        // Here we try to do whatever it is
        // that needs to be done AFTER we are set up but BEFORE we start running.
        boolean isOk = true;
        // RUN is set before anything can fail, so cleanUp after a failed run also cleans up the
        // RUN-only components.
        m_mode = RUN;
        
        if (!m_initFlag)
        {
            isOk = false;
        }
        try
        {
            // The interfaces are built again here, replacing any left over from an earlier prepare
            // call.
            m_director = new ManagementServiceDirector(this);
            m_agentContainer = new AgentContainer(this);
            m_eventProcessor = new EventProcessor(this); 
            m_serverInterfaces = new ServerInterfaces(this);
            m_userInterfaces = new UserInterfaces(this);
        }
        catch (Exception ex)
        {
            ManagementUtil.traceException(ex);
            printError("Management Service system error - terminating");
            isOk = false;
        }
        // initialize timeout 
	isOk = initServices();
	
        // initialize Mgmt POA
        if (isOk)
        {
            isOk = createPOA("IT_ManagementService_POA", "plugins:management");
        }
	// initialize the director 
        if (isOk)
        {
            m_director.init();
        }
	// initialize the server interfaces 
        if (isOk)
        {
            isOk = m_serverInterfaces.init();
        }
	// initialize the user interfaces 
        if (isOk)
        {
            isOk = m_userInterfaces.init();
        }
	// start the agent container up 
        if (isOk)
        {
            isOk = m_agentContainer.init();
        }
	// start the event processor thread.
        if (isOk)
        {
            isOk = m_eventProcessor.init();
        }
        if (isOk)
        {
            // Registers references from the server and user interfaces, so it must follow their
            // init.
            isOk = registerInterfacesForCorbaLoc();
        }
        //
        // Create MBeans for domain and management server.
        //
        if (isOk) 
        {
          
          try {
            // Now we can activate the MBeans
            ManagedObjectHelper moh = new ManagedObjectHelper (this);
            // The domain MBean is created first. The management server and process MBeans are
            // created only when that succeeded.
            boolean createResult = true;
            // create domain MBean
            createResult = moh.createDomainMBean();
            if (!createResult){
                 
                 reportMessage (ManagementEvents.INIT_FAILED, "could not create the domain mbean" );
                 printError("Could not create the domain mbean - terminating");
                 isOk = false;  
            }
            if (isOk)
            {
              // create process mbean for Mgmt Server
              createResult = moh.createManagementMBeans();
              if (!createResult) 
              {
                  reportMessage (ManagementEvents.INIT_FAILED, "could not create the Management Server & process mbeans" );
                  isOk = false;
              }
            }
          }// try
          catch( InitializationException ie) {
              
              ie.printStackTrace();
              reportMessage(ManagementEvents.INIT_FAILED, ie.getMessage());

              printError(ie.getMessage() + " - terminating");
              isOk = false;
          }
        }
        try
        {
          // Activation is attempted even when earlier steps failed. Until the manager is active,
          // the POAs under it hold incoming requests instead of dispatching them.
          m_rootPOAManager.activate();

        }
        catch ( Exception ex)
        {

          reportMessage (ManagementEvents.INIT_FAILED, "could not activate the POA manager");
          isOk = false;
          printError("Could not activate the POA manager - terminating");
          // A failure to activate ends the JVM with status 1 instead of returning false.
          System.exit(1);
        }
        // load the configured plugins
        //
        if (isOk)
        {
            // Plug-ins load only after activation, so a plug-in failure makes run return false
            // with the POA manager already active.
            isOk = loadPlugIns();
        }
      if ( java.lang.Boolean.getBoolean( "ittestmode"))
      {
          // When the ittestmode system property is true, a marker file is created in the working
          // directory, whatever the outcome of the steps above.
          createReadyFile();
      }
        return isOk;
    }                                      
        
    
    /**
     * Sets the state to SHUTTING_DOWN on every call, but only the first call starts a
     * ShutdownThread. Later calls return once m_shutdownThread is set. The SHUTDOWN_RECEIVED
     * report carries the hard flag as it stands at that moment.
     */
    private void do_shutdown()
    {
        m_state = SHUTTING_DOWN;
        if (m_shutdownThread != null)
        {
            return;
        }
        m_shutdownThread = new ShutdownThread(this);
        reportMessage(ManagementEvents.SHUTDOWN_RECEIVED, new Object[]{new Boolean(m_shutdownHard)});
        m_shutdownThread.start();

    }
    /**
     * Applies the same timeout wrapping as timedManagementService, narrowed to Agent. It falls
     * back to the raw reference on any failure.
     */
    Agent
    timedAgent(Agent raw_ref) 
    {
        if (raw_ref == null) return null;
        Agent ret = null;
        org.omg.CORBA.Any any;
        try
        {
            long valTo = (long) m_callTimeout * 10000000;
            any = m_mainORB.create_any();
            any.insert_ulonglong(valTo);
            Policy[] policies = new Policy[1];
            // 32: relative round-trip timeout policy
            policies[0] = m_mainORB.create_policy
               (32,  any);
            org.omg.CORBA.Object tmp = raw_ref._set_policy_override(policies,
                                org.omg.CORBA.SetOverrideType.ADD_OVERRIDE);
            ret = com.gallerel.management.JMXRemote.AgentHelper.narrow(tmp);
        }
        catch (Exception ex)
        {
            ManagementUtil.traceException(ex);
            ret = null;
        }
        if (ret == null) ret = raw_ref;
        return ret;
    }
    /**
     * Applies the same timeout wrapping as timedManagementService, narrowed to EventListener. It
     * falls back to the raw reference on any failure.
     */
    EventListener
    timedEventListener(EventListener raw_ref) 
    {
        if (raw_ref == null) return null;
        EventListener ret = null;
        org.omg.CORBA.Any any;
        try
        {
            long valTo = (long) m_callTimeout * 10000000;
            any = m_mainORB.create_any();
            any.insert_ulonglong(valTo);
            Policy[] policies = new Policy[1];
            // 32: relative round-trip timeout policy
            policies[0] = m_mainORB.create_policy
               (32,  any);
            org.omg.CORBA.Object tmp = raw_ref._set_policy_override(policies,
                                org.omg.CORBA.SetOverrideType.ADD_OVERRIDE);
            ret = EventListenerHelper.narrow(tmp);
        }
        catch (Exception ex)
        {
            ManagementUtil.traceException(ex);
            ret = null;
        }
        
        if (ret == null) ret = raw_ref;
        return ret;
    }
	
        //  
        // register our interfaces for corbaloc usage
        //
        private boolean registerInterfacesForCorbaLoc()
        {
	    // Registers the user, registration and security objects with the plain-text key forwarder
	    // under fixed keys, so corbaloc URLs naming those keys can reach them. Any failure,
	    // including a resolved object of the wrong type, reports INIT_FAILED and returns false.
	    try
            {
                 com.gallerel.corba.IT_PlainTextKey.Forwarder forwarder = (com.gallerel.corba.IT_PlainTextKey.Forwarder) m_mainORB.resolve_initial_references("IT_PlainTextKeyForwarder");
                 forwarder.add_plain_text_key("IT_ManagementService.User", m_userInterfaces.managementService());

                 forwarder.add_plain_text_key("IT_ManagementService.Registration", m_serverInterfaces.registration());
                 forwarder.add_plain_text_key("IT_ManagementService.Security", m_userInterfaces.getSecurity());
	    }
	    catch (Exception ex)
            {
            
	       printError("Exception: " + ex.getMessage());
	       com.gallerel.management.service.server.ManagementUtil.traceException(ex);
	       reportMessage(ManagementEvents.INIT_FAILED, "Could not register services with IT_PlainTextKeyForwarder");

               printError("Could not register with IT_PlainTextKeyForwarder - terminating");
               return false;
	    }
	    return true;
        }
        
    public boolean outputInitialReferenceIORs ()
    {
        // Runs prepare, which already cleans up, and writes its three references as "name = ior"
        // lines to the file named by -publish_to_file. Without that argument nothing is written,
        // yet the status stays true. A null or short result from prepare, or a write error, gives
        // false. Afterwards the state is set to SHUTTING_DOWN and cleanUp runs again.
        PreparedReference[] refs = null;
        String IORs = null;
        boolean status = true;
        String IORFile = null;

        refs = prepare();
        // Only a result from prepare with all three entries is written out.
        if (refs != null && refs.length >= 3)
            IORs = 
              refs[0].m_name + " = " + refs[0].m_ref + '\n'  +
              refs[1].m_name + " = " + refs[1].m_ref + '\n' +
              refs[2].m_name + " = " + refs[2].m_ref + '\n';
        else
            status = false;

        if (status)
        {
            IORFile = get_iorFileNamefromArgs();
            if ( IORFile != null)
            {
                try
                {
                    java.io.FileOutputStream iorFile =
                      new java.io.FileOutputStream(IORFile);
                    iorFile.write( IORs.getBytes());
                    iorFile.flush();
                    iorFile.close();
                }
                catch (Exception ex)
                {
                    status = false;
                }
            }
        }
        m_state = SHUTTING_DOWN;
        cleanUp();
        return status;
    }		

    
    private boolean setORBProperties () 
    {
        // Points org.omg.CORBA.ORBClass and ORBSingletonClass at the ORB implementation classes
        // only when they are unset or empty, so values given with -D take precedence. It must run
        // before ORB.init, which reads these properties to choose the implementation.
        boolean ret = true;
        try
        {
            String key = null;
            String value = null;

            key = "org.omg.CORBA.ORBClass";
            value = System.getProperty ( key );
            if (value == null || value.length () == 0)
            {
                value = "com.gallerel.corba.art.artimpl.ORBImpl";
                System.setProperty (key, value);
            }
            key = "org.omg.CORBA.ORBSingletonClass";
            value = System.getProperty (key);
            if (value == null || value.length () == 0)
            {
                value = "com.gallerel.corba.art.artimpl.ORBSingleton";
                System.setProperty (key, value);
            }
          }
         catch (Exception ex)
         {
            ex.printStackTrace ();
            ret = false;
         }
         return ret;
    }

    private boolean loadPlugIns()
    {                  
        // Starts a fresh list and map on each call, reads the names under ms_plugins and loads
        // them in list order. A missing list, a lookup exception or an empty list counts as
        // success with no plug-ins. The first plug-in that fails stops the loop and returns false,
        // and those loaded before it stay recorded for unloadPlugIns.
        boolean isOk = true;
        m_plugInNames = new ArrayList();
        m_plugIns = new TreeMap();
        String pluginNames[] = null;
        
        try
        {
            ConfigListHolder holder = new ConfigListHolder();
            m_configuration.get_list(PLUGIN_KEY, holder);
            pluginNames = holder.value;
        }
        catch (Exception ex)
        {
            pluginNames = null;
        }
        if (pluginNames == null || pluginNames.length <= 0)
            return isOk; // Successfully loaded 0 plugins
        for (int i = 0; i < pluginNames.length; i++){
            isOk = loadPlugIn(pluginNames[i]);
            if ( !isOk )
                return isOk; // Stop loading plugins, if a plugin fails to load
        }           
        return isOk;
    }             

    private boolean loadPlugIn(String plugInName)
    {
        // A plug-in is recorded in the name list and the map only after load_plugin and init both
        // succeed. One whose init returns false or throws is therefore not seen by unloadPlugIns.
        boolean isOk = true;
        org.omg.CORBA.Object obj = null;
        PlugIn plugIn = null;
        
        reportMessage(ManagementEvents.PLUGIN_LOADING, plugInName);
        
        // get the plugin from the plugin manager
        if (isOk)
        {
            try
            {
                // The plug-in manager singleton looks the name up with the configuration. A null
                // result, or one that fails to narrow to PlugIn, is reported as PLUGIN_MISSING.
                obj = PlugInManagerImpl.instance().get_plugin (plugInName,m_configuration);
                plugIn = PlugInHelper.narrow(obj);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                ManagementUtil.traceException(ex);
                plugIn = null;
            }
            if (plugIn == null)
            {
                printError("Could not find plugin " + plugInName);
                reportMessage(ManagementEvents.PLUGIN_MISSING, plugInName);
                isOk = false;
            }
        }
        // invoke the plugin
        if (isOk)
        {
            try
            {
                // The plug-in receives the user interfaces' outlet, so m_userInterfaces must
                // already be initialized.
                plugIn.load_plugin(m_userInterfaces.outlet());
                if (plugIn.init())
                {
                    m_plugInNames.add(plugInName);
                    m_plugIns.put(plugInName, plugIn);
                    reportMessage(ManagementEvents.PLUGIN_LOADED, plugInName);
                }
                else
                {
                    printError("Failed to initialize plugin " + plugInName + " - terminating");
                    reportMessage(ManagementEvents.PLUGIN_FAILED, plugInName);
                    isOk = false;
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                printError("Exception: " + ex.getMessage());
                printError("Failed to load plugin " + plugInName + " - terminating" );
                reportMessage(ManagementEvents.PLUGIN_FAILED, plugInName);
                com.gallerel.management.service.server.ManagementUtil.traceException(ex);
                isOk = false;
            }
            
        }  
        return isOk;
    }
    
    private void unloadPlugIns()
    {
        
        // There is nothing to do if loadPlugIns never ran, as in PREPARE mode.
        if (m_plugInNames == null || m_plugIns == null)
            return;
        // unwind all plugins
        while (!m_plugInNames.isEmpty())
        {
            
           // Popping from the end unloads plug-ins in reverse load order. With a duplicated name,
           // the map holds only the last instance, so the second pop of that name finds null and
           // is skipped.
           String pluginName = (String) m_plugInNames.remove(m_plugInNames.size() - 1);
            PlugIn plugIn = (PlugIn) m_plugIns.remove(pluginName);
            if (plugIn == null)
            {
                continue;
            }
            
            try
            {
                // clean_up runs before unload_plugin. An exception from either is printed and the
                // loop moves on to the next plug-in.
                plugIn.clean_up();
                plugIn.unload_plugin();
            }
            catch (Exception ex)
            {
               ex.printStackTrace();
                // what can we do above printing stack
            }
            
        }
    
    }
    public String get_iorFileNamefromArgs()
    {

      // Returns the text after the first '=' of the first argument that starts with
      // -publish_to_file; for example, -publish_to_file=refs.txt gives refs.txt. Returns null when
      // no such argument exists.
      int i;
      int equal_sign_index;

      for (i = 0; i < m_mainArgs.length; i++)
      {

          if (m_mainArgs[i].startsWith("-publish_to_file"))
          {
              equal_sign_index = m_mainArgs[i].indexOf('=', 0);
              return (m_mainArgs[i].substring(equal_sign_index+1));
          }
      }
      return null;
    }      

   private boolean isOrbNameInArgs()
    {

     // True when ManagementServer.argIndex finds either -ORBname or -ORBid among the arguments.
     if ((ManagementServer.argIndex(m_mainArgs,"-ORBname")) >= 0 ||
         (ManagementServer.argIndex(m_mainArgs,"-ORBid")) >= 0) 
       return true;
     else
       return false;   
    }
  
   private String getDomainName() 
   {
     // Precedence is the -ORBdomain_name argument value, then the ORBdomain_name system property,
     // then domain.name, then default-domain.
     String domainName = null;
      if ( (ManagementServer.argIndex(m_mainArgs,"-ORBdomain_name")) > -1) 
         domainName = ManagementServer.argValue(m_mainArgs,"-ORBdomain_name");
      else
      {
         domainName = System.getProperty("ORBdomain_name");
         if (domainName ==null)
            domainName = System.getProperty("domain.name");
      }
      if (domainName == null)
         domainName = "default-domain";
      return domainName;
   }
   private void setDomainNameProperty( String domainName)
   {
     System.setProperty( MGMT_DOMAIN_NAME, domainName);

   }
    //
    //
    //
    // DATA
    //
    //
    //
    private String[] m_mainArgs = null;
    private boolean m_silentFlag = false;
    private org.omg.CORBA.ORB   m_mainORB = null;    
    private org.omg.PortableServer.POA m_rootPOA = null;
    private org.omg.PortableServer.POA m_managementServicePOA = null;
    private org.omg.PortableServer.POAManager m_rootPOAManager = null;
	private  String               m_domainName = null;
    
	private Configuration          m_configuration = null;
    private com.gallerel.corba.IT_Logging.EventLog  m_eventLog = null;
    private ManagementService m_managementServer = null;
    private org.omg.CORBA.Policy[] m_persistentPoaPolicies = null;
    private AgentContainer m_agentContainer = null;
    private EventProcessor m_eventProcessor = null;
    private ServerInterfaces m_serverInterfaces = null;
    private UserInterfaces m_userInterfaces = null;
    /**
     * Keeps the load order of the successfully loaded plug-ins, so unloadPlugIns can walk it
     * backwards.
     */
    private java.util.ArrayList m_plugInNames = null;
    /**
     * Maps each plug-in name to its object, sorted by name; the list above carries the order.
     */
    private java.util.TreeMap   m_plugIns = null;
    private ManagementServiceDirector m_director = null;
    private ManagementAgent m_agent = null;
    
    /**
     * Set only when init fully succeeds. It is read by init, hasStartedUp and getReadyToRun.
     */
    private boolean m_initFlag = false;
    /**
     * The value is in seconds and is replaced by initServices when the configuration gives a
     * positive value.
     */
    private int m_callTimeout = 4;
    private boolean m_shutdownHard = false;
    /**
     * Non-null once shutdown has begun, which stops do_shutdown from starting a second
     * ShutdownThread.
     */
    private ShutdownThread m_shutdownThread = null;

    /**
     * Holds one of the state constants. Only SHUTTING_DOWN is ever tested, by isShuttingDown.
     */
    private int m_state = NONE;
    /**
     * PREPARE until getReadyToRun sets RUN. cleanUp reads it to decide which components to
     * release.
     */
    private int m_mode = PREPARE;
    /**
     * True until notRunningAsJavaGenericServer is called. It decides whether run joins the ORB
     * thread and how shutdown(boolean) proceeds.
     */
    private boolean m_runningAsJavaGenericServer =true;

    private static final String MGMT_DOMAIN_NAME = "MGMT_DOMAIN_NAME";
    
    private static final String LOG_KEY = "plugins:local_log_stream:filename";

    private static final String PLUGINS_MANAGEMENT_KEY = "plugins:management";
    private static final String TIMEOUT_KEY = "remote_objects:call_timeout";
    private static final String PLUGIN_KEY = "ms_plugins";
    private static final String THREAD_NAME = "Asynchronous Shutdown";
    private static final String REGISTRATION_INITIAL_REF_NAME = "IT_MgmtService";
    private static final String MGMT_SVC_INITIAL_REF_NAME = "IT_MgmtServiceUser";
    private static final String MGMT_SECURITY_INITIAL_REF_NAME = "IT_MgmtServiceSec";
    private static final String DIRECT_PERSISTENT_FLAG_KEY = "plugins:management:direct_persistence";
    private static final String JMX_GETTER = "jmx.invoke.getters";
    //
    // state values
    private static final int NONE = 0;
    private static final int CREATED = 1;
    private static final int INITIALIZING = 2;
    private static final int SHUTTING_DOWN = 3;
    // mode values
    static final int PREPARE = 0;
    static final int RUN  = 1;    
    
    public static final String IT_TEST_MODE_PROPERTY_NAME = "ittestmode";
    public static final String TEST_MODE_FILENAME = "management_service.ready";

    /**
     * createNewFile leaves an existing file untouched, and an I/O error is only printed.
     */
    private void createReadyFile() {
      
      File readyFile = new File( TEST_MODE_FILENAME );
      try {
         readyFile.createNewFile();
      }
      catch ( java.io.IOException ioe ) {
        ioe.printStackTrace();
      }
    }
}
