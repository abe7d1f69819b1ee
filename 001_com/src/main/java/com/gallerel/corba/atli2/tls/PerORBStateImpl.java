package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_ATLI2_IP.IPTransport;
import com.gallerel.corba.IT_ATLI2_IP.IPTransportHelper;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_Logging.FilterObserver;
import com.gallerel.corba.IT_Logging.FilterObserverRegistration;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.atli2.ip.cio.IPTransportImpl;
import com.gallerel.corba.util.OrbServicesUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;

/**
 * The PerORBStateImpl class implements an instance of a
 * PerORBState abstract class. This state is 
 * created once per-ORB instance, and holds all of the
 * resources that are associated with that particular
 * ORB (access to such resources as the TLSTransport
 * object, the SessionCache values, ...)
 */
public class PerORBStateImpl extends LocalObject implements PerORBState
{
  /*************************************************************************/
  /*                          MEMBER VARIABLES                             */
  /*************************************************************************/

  //
  // Reference to the ORB - we need this for the EventLog, amongst other things.
  //
  private ORB m_orb;

  //
  // Reference to the EventLog
  //
  private EventLog m_event_log;


  //
  // Reference to the TLS Transport.
  //
  private TLSTransportImpl m_transport;

  //
  // This stores the cache_validity in use for this orb instance.
  // Specifies how long sessions stored in the cache will be 
  // preserved.
  //
  private int m_cache_validity;

  //
  // This stores the cache_size in use for this orb instance.
  // Specifies the maximum size of the session cache for this ORB.
  //
  private int m_cache_size;


  //
  // The values of the keys + their defaults
  //

  private final static int DEFAULT_CACHE_VALIDITY = 86400;        // 1 day
  private final static int DEFAULT_CACHE_SIZE = 100;              // 100 items

  /**
   * The keys are read once in load_config_values. A missing key or a wrongly typed one keeps the
   * default.
   */
  private final static String SESSION_CACHE_VALIDITY_TAG =
    "plugins:atli2_tls:session_cache_validity_period";

  private final static String SESSION_CACHE_SIZE_TAG =
    "plugins:atli2_tls:session_cache_size";

  private final static String USE_JSSE_TAG =
    "plugins:atli2_tls:use_jsse_tk";

  //
  // Resource bundle used to generate appropriate localized log messages.
  //
  private ResourceBundle m_bundle;

  //
  // Current filter in effect for this subsystem (has been converted to an
  // integer internally).
  //
  private volatile short m_subsystem_filter;

  //
  // Handle to the filter observer registration - needed so that the
  // filter observer can be unregistered when ORB shuts down.
  //
  private FilterObserverRegistration m_filter_observer_registration;

  //
  // Whether the JSSE toolkit is used instead of the keytool toolkit.
  //

  private boolean m_using_jsse;

  //
  // Factory for creating ToolkitIdentity objects - registered
  // with the ORB as an initial reference.
  //
  private ToolkitIdentityFactory m_identity_factory;

  //
  // Number of listeners created for this orb.
  //
  private int m_num_listeners_for_this_orb;



/*************************************************************************/
/*                                                                       */
/*                          PUBLIC METHODS                               */
/*                                                                       */
/*************************************************************************/



  private static final String TRANSPORT_NAME = "IT_TLSTransport2";

  /**
   * A shared empty array, so plain messages do not allocate any parameters.
   */
  private static final Any NO_EVENT_PARAMS[] = new Any[0];

  /**
   * This is the constructor. Called during ORB initialization.
   */
  public PerORBStateImpl(ORB local_orb) 
  {

    //
    // Store the orb - just in case we need this later
    //
    m_orb = local_orb;

    //
    // we default to use the keyToolTk
    //
    m_using_jsse = false;

    //
    // We must load the various config variables
    // Note that this gives them a default value before we try and read
    // the configuration.
    //
    load_config_values();

    //
    // Register providers needed for Certificate Processing
    //
    register_providers();

    //
    // Store a reference to the logging service
    //
    try {
        // Must run before the filter lookup and observer registration below, because both use
        // m_event_log.
        m_event_log = EventLogHelper.narrow(m_orb.resolve_initial_references("IT_EventLog"));
    }
    catch(InvalidName ex) {
    }
    catch(SystemException sysex) {
    } 

    //
    // Check whether we can echo to logs at debug level.
    //
    m_subsystem_filter = m_event_log.get_filter("IT_ATLI_TLS");

    //
    // Register an check which is run whenever the filter for this
    // subsystem is changed.
    //
    m_filter_observer_registration = m_event_log.register_filter_observer("IT_ATLI_TLS", new FilterObserverImpl());

    //
    // Load resource bundle, used to generate log messages.
    //
    String resource_name = "com.gallerel.corba.atli2.tls.LogMessageResource";

    try
    {
      // A missing bundle leaves m_bundle null, and every log_tls_message call then drops its
      // message.
      m_bundle = ResourceBundle.getBundle(resource_name, Locale.getDefault());
    }
    catch(MissingResourceException ex)
    {
    }

    //
    // Get the handle to the IPTransportImpl from the ORBPlugIn
    //
    IPTransport myTransport = null;

    try {
      // A failed lookup leaves myTransport null. Null fails the instanceof check below, so
      // initialisation aborts with INITIALIZE.
      myTransport =  IPTransportHelper.narrow(m_orb.resolve_initial_references("IT_IPTransport"));
    }
    catch(InvalidName ex) {
    }
    catch(org.omg.CORBA.SystemException sysex) {
    } 

    //
    // If we are using something else other than IPTransportImpl, then fail now.
    //
    if ( !(myTransport instanceof IPTransportImpl) ) {

      // Logged before the throw, and only if bit 32 is set in the current filter.
      log_tls_message(251, (short) 32);
      throw new org.omg.CORBA.INITIALIZE(ExceptionMessages.SOCKET_FACTORY_UNSUPPORTED_MSG,
                                         0x49540947, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
    }


    //
    // Create the transport object
    //
    m_transport = new TLSTransportImpl( this, myTransport);

    //
    // Register the TLSTransport object with the ORB
    //
    try {
      OrbixWeb.ORB(m_orb).it_register_initial_reference(TRANSPORT_NAME, m_transport, true);
    }
    catch( org.omg.CORBA.BAD_PARAM e) {

      // BAD_PARAM is rethrown unchanged and aborts ORB initialisation.
      throw e;
    }

    //
    // Create and register the identity factory.
    //
    m_identity_factory = create_identity_factory();

    try
    {
      OrbixWeb.ORB(m_orb).it_register_initial_reference("IT_TLSIdentityFactory", m_identity_factory, false);
    }
    catch( org.omg.CORBA.BAD_PARAM e)
    {
      throw e;
    }

    //
    // no listeners have been created yet
    //
    m_num_listeners_for_this_orb = 0;   

  }



  public String toString()
  {
    return "PerORBStateImpl";
  }

  public final TLSTransportImpl transport()
  {
    return m_transport;
  }

  // Session cache validity period.
  public final int cache_validity()
  {
    return m_cache_validity;
  }

  // Session cache size.
  public final int cache_size()
  {
    return m_cache_size;
  }

  boolean using_jsse()
  {
      return m_using_jsse;
  }

  public void init_complete() 
  {

      //
      // its important to do this on init so that the 
      // user is informed during logging on startup
      //
      is_unlimited_jce_policy_installed();

  }
  public boolean in_invocation_context()
  {
    return false;
  }

  public void shutdown_server()
  {
  }

  public void shutdown_client()
  { 
  }

  /**
   * Relies on the constructor having completed, since the registration is only assigned there.
   */
  public void shutdown_complete()
  {
    // unregister the filter observer registration
    m_filter_observer_registration.unregister();
  }


  //
  // Log a message from the TLS subsystem given a message identifier.
  //
  protected final void log_tls_message(int id, short subsystem)
  {
    // The filter is a bit mask. For example, filter 36 (32 + 4) lets through messages for
    // subsystems 4 and 32.
    if((m_subsystem_filter & subsystem) != 0)
    {
      if(m_bundle != null)
      {
        try
        {
          // Text is looked up by the decimal id, so id 150 reads key "150". A missing key silently
          // drops the message.
          String msg = m_bundle.getString(String.valueOf(id));

          report_message(id, subsystem, msg, NO_EVENT_PARAMS);
        }
        catch(MissingResourceException ex)
        {
          // ignore
        }
      }
    }
  }

  //
  // Log a message with additional text appended.
  //
  public final void log_tls_message(int id, short subsystem, String text)
  {
    if((m_subsystem_filter & subsystem) != 0)
    {
      if(m_bundle != null)
      {
        try
        {
          String msg = m_bundle.getString(String.valueOf(id));
          Any insertion_params[] = new Any[1];
          
          insertion_params[0] = m_orb.create_any();
          insertion_params[0].insert_string(text);

          report_message(id, subsystem, msg, insertion_params);
        }
        catch(MissingResourceException ex)
        {
          // ignore
        }
      }
    }
  }

  //
  // Log the message of a Loggable object.
  //
  public final void log_tls_message(int id, short subsystem, Loggable loggable)
  {
    if((m_subsystem_filter & subsystem) != 0)
    {
      if(m_bundle != null)
      {
        try
        {
          String msg = m_bundle.getString(String.valueOf(id));
          Any insertion_params[] = new Any[1];
          
          insertion_params[0] = m_orb.create_any();
          // get_log_message is only called when the filter and bundle let the message through.
          insertion_params[0].insert_string(loggable.get_log_message());

          report_message(id, subsystem, msg, insertion_params);
        }
        catch(MissingResourceException ex)
        {
          // ignore
        }
      }
    }
  }

  public org.omg.CORBA.ORB get_orb() 
  { 
    return m_orb; 
  }


  //
  // Whether listener policies must be checked for compatibility
  // across listeners.
  //
  boolean cross_listener_policy_compatability_check_required() {

      return true;
  }

  //
  // Increase the counter that stores the number of listeners on this orb.
  //
  void increment_num_listeners() 
  {

      m_num_listeners_for_this_orb++;
  }

/*************************************************************************/
/*                                                                       */
/*                     PRIVATE METHODS                                   */
/*                                                                       */
/*************************************************************************/




  private 
    void report_message(int id, short sub_id, String mesg, Any[] params)
  {
      //
      // Relay message.
      //
      m_event_log.report_message("IT_ATLI_TLS", id, sub_id, mesg, params);
  }

  /**
   * Branches on m_using_jsse, so this must run after load_config_values has read the
   * configuration.
   */
  private ToolkitIdentityFactory create_identity_factory()
  {
      ToolkitIdentityFactory factory = null;

      // if using the keyToolTk create it
      if( !m_using_jsse ) {
          factory = new com.gallerel.corba.atli2.tls.keytool.IdentityFactoryImpl(m_orb);
      } else {
          factory = new IdentityFactoryImpl(m_orb, this); 
      }

      return factory;
  }

  
  //
  // Register the security providers required by the keytool toolkit.
  //
  
  private void register_providers()
  {

      //
      // If we are not using JSSE we register the provider to
      // process certificates
      //
      
      if( !m_using_jsse ) {

          try {
              // The class is loaded by name, so the keytool classes need not be present. Any
              // failure, including a missing class, is swallowed and no provider is registered.
              Class providerclass = Class.forName("com.gallerel.corba.atli2.tls.keytool.KeyToolsUtils");
              Method register = providerclass.getDeclaredMethod("register_provider", null);
              Object args[] = {};
              register.invoke(null, args);
          } catch ( Exception e) {  }
      }
  

  }

  //
  // Log a message if the unlimited strength JCE policy files
  // are not installed.
  //
  private void is_unlimited_jce_policy_installed()
  {
      // do not check for sun's jdk 1.3
      if(System.getProperty("java.vm.version").startsWith("1.3")) {

          // A VM version starting with "1.3" skips the policy check entirely.
          return;
      }

      String javaHome = System.getProperty("java.home");
      String fileSep  = File.separator;

     // Builds java.home + "/lib/security/" with the platform's separator and a trailing separator,
     // so jar names can be appended directly.
     String securityPath = javaHome
         + fileSep 
         + "lib" + fileSep 
         + "security" + fileSep;
         
     // Both jars must pass. If either fails, message 150 is logged at filter bit 4 with the
     // directory as inserted text.
     if( !validate_jar(securityPath + "US_export_policy.jar") || !validate_jar(securityPath + "local_policy.jar") ) {

 
         log_tls_message(150, (short) 4, securityPath);
     }    

 }

  /**
   * Returns true only if an entry named "default_..." contains a line with the CryptoAllPermission
   * text. A missing file or any I/O error gives false.
   */
  private boolean validate_jar(String jarFileName) {
 
         //
         // Iterate over all the entries in the jar file and search
         // the default policy entries for the crypto permission
         //
         boolean isValid = false;
         try {

             // false opens the jar without verifying signatures.
             JarFile jarFile = new JarFile( new File(jarFileName), false);
             Enumeration enumeration = jarFile.entries();

             JarEntry jarEntry;
             InputStream inputStream;
             while (enumeration.hasMoreElements()) {

                 jarEntry = (JarEntry)(enumeration.nextElement());

                 inputStream = jarFile.getInputStream(jarEntry);

                 if( jarEntry.getName().startsWith("default_") ) {

                     //
                     // Search for permission javax.crypto.CryptoAllPermission
                     //
                     InputStreamReader inputStreamReader = new InputStreamReader(inputStream);   
                     BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                     String line = null;

                     while( (line = bufferedReader.readLine() ) != null ) {

                         if( line.indexOf("permission javax.crypto.CryptoAllPermission") != -1 ) {

                             // we have found the crypto permission
                             // the jar file is ok
                             isValid = true;
                             // The break leaves only the line loop; later entries are still
                             // scanned, but none can reset isValid to false.
                             break;      
                         } 
                     }

                 }
                 inputStream.close();
             }

             jarFile.close();                    
         } catch ( Exception e ) {

             // An exception raised after a match still makes the result false.
             isValid = false;
         }


         return isValid;

  }

  //
  // Load the configuration variables
  //
  private void load_config_values()
  {
    //
    // Set up the defaults
    //
    m_cache_validity = DEFAULT_CACHE_VALIDITY;
    m_cache_size = DEFAULT_CACHE_SIZE;


    Configuration config = OrbServicesUtility.get_configuration(m_orb);        
    // One holder is reused for both integer keys; each value is copied out right after a
    // successful read.
    IntHolder valueHolder = new IntHolder();
    int value;

    //
    // Here we read the various values from the configuration.
    //

    try {
      // When get_long reports false, the default stays. Values are not range-checked, so a
      // negative size or period reaches the session context as is.
      if(config.get_long(SESSION_CACHE_VALIDITY_TAG, valueHolder))
      {
        value = valueHolder.value;
        m_cache_validity = value;
      }
    }
    catch(TypeMismatch ex) {

    }

    try {
      if(config.get_long(SESSION_CACHE_SIZE_TAG, valueHolder))
      {
        value = valueHolder.value;
        m_cache_size = value;
      }
    }
    catch(TypeMismatch ex) {

    }

    BooleanHolder boolean_holder = new BooleanHolder();

    try {
      // This is the only place m_using_jsse can become true. It must be set before
      // register_providers and create_identity_factory, which both branch on it.
      if( config.get_boolean(USE_JSSE_TAG, boolean_holder) )
      {
        m_using_jsse = boolean_holder.value;
      }
    }
    catch(TypeMismatch ex) {

    }

  }


  /******************************************************
   *             Nested Classes
   ******************************************************/

  private class FilterObserverImpl extends LocalObject implements FilterObserver {

    public void notify_change(String subsystem_name, short filter) {
      // m_subsystem_filter is volatile, so threads that log see the new filter without locking.
      m_subsystem_filter = filter;
    }
  }

}
