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
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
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
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;

/**
 * Per-ORB state of the TLS plug-in: configuration values, logging, and the transport and identity
 * factory it registers as initial references.
 */
public class PerORBStateImpl extends LocalObject implements PerORBState
{
    private static final String TRANSPORT_NAME = "IT_TLSTransport2";

    private static final Any[] NO_EVENT_PARAMS = {};

    /**
     * Session cache timeout in seconds; 86400 is one day.
     */
    private static final int DEFAULT_CACHE_VALIDITY = 86400;

    private static final int DEFAULT_CACHE_SIZE = 100;

    private static final String DEFAULT_KEYSTORE_TYPE = "JKS";

    private static final String SESSION_CACHE_VALIDITY_TAG =
        "plugins:atli2_tls:session_cache_validity_period";

    private static final String SESSION_CACHE_SIZE_TAG =
        "plugins:atli2_tls:session_cache_size";
        
    private static final String USE_JSSE_TAG =
        "plugins:atli2_tls:use_jsse_tk";
    
    private static final String EXTERNAL_CERT_STORE_PROTOCOL_TAG =
        "plugins:atli2_tls:cert_store_protocol";
    
    private static final String EXTERNAL_CERT_STORE_PROVIDER_TAG =
        "plugins:atli2_tls:cert_store_provider";

    private static final String  KMF_ALGORITHM_TYPE =
        "plugins:atli2_tls:kmf_algorithm";

    private static final String KEYSTORE_TYPE_TAG =
        "plugins:jsse:keystore_type";
    
    private static final String TMF_ALGORITHM_TYPE =
        "plugins:atli2_tls:tmf_algorithm";


    private ORB m_orb;
    private EventLog m_event_log;

    private TLSTransportImpl m_transport;

    private int m_cache_validity;
    private int m_cache_size;
    private ResourceBundle m_bundle;
    /**
     * Volatile because FilterObserverImpl may write it while other threads read it in
     * log_tls_message.
     */
    private volatile short m_subsystem_filter;
    private FilterObserverRegistration m_filter_observer_registration;
    
    private boolean m_using_jsse;
    
    private ToolkitIdentityFactory m_identity_factory;

    private int m_num_listeners_for_this_orb;

    //Parameters used to hold with external store values set in
    //the configuration domain so we don't have to re-parse
    private String m_external_cert_store_protocol;
    private String m_external_cert_store_provider;
    private String m_keystore_type;
    private String m_kmf_algorithm;
    private String m_tmf_algorithm;

    // Whether a cross listener policy check is required
    boolean  m_bcross_listener_policy_check = false;
    public EffectivePolicySet 		m_pPreviousListenerPolicySet = null;

    public PerORBStateImpl(ORB orb)
    {
        m_orb = orb;

        String version = System.getProperty("java.version");
        String vendor = System.getProperty("java.vendor");

        // Only this exact version and vendor pair turns JSSE on by default; load_config_values may
        // still override it.
        if ( "1.6.0".equals( version ) && "IBM Corporation".equals(vendor) )
        {
            m_using_jsse = true;
        }
        else
        {
            m_using_jsse = false;
        }
        

        m_external_cert_store_protocol = null;
        m_external_cert_store_provider = null;
        m_kmf_algorithm = null;
        m_tmf_algorithm = null;

        // Must run after the default above so that use_jsse_tk can override it. It must also run
        // before register_providers and create_identity_factory, which both read m_using_jsse.
        load_config_values();

        register_providers();

        try
        {
            org.omg.CORBA.Object obj =
                m_orb.resolve_initial_references("IT_EventLog");

            m_event_log = EventLogHelper.narrow(obj);
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName in)
        {
            // ignore
        }
        catch (org.omg.CORBA.SystemException se)
        {
            // ignore
        }

        // The filter is read once here and then kept current by the observer registered next.
        m_subsystem_filter =
            m_event_log.get_filter("IT_ATLI_TLS");

        m_filter_observer_registration =
            m_event_log.register_filter_observer(
                "IT_ATLI_TLS",
                new FilterObserverImpl(this)
            );

        String localizedBaseName =
            "com.gallerel.corba.atli2.tls.LogMessageResource";

        try
        {
            // If the bundle is missing, m_bundle stays null and every log_tls_message call does
            // nothing.
            m_bundle = ResourceBundle.getBundle(localizedBaseName, Locale.getDefault());
        }
        catch (MissingResourceException ex)
        {
            // ignore, we will not be logging
        }

        IPTransport ip_transport = null;

        try
        {
            org.omg.CORBA.Object obj = m_orb.resolve_initial_references("IT_IPTransport");

            ip_transport = IPTransportHelper.narrow(obj);
        }
        catch (org.omg.CORBA.ORBPackage.InvalidName in)
        {
        }
        catch (org.omg.CORBA.SystemException se)
        {
        }

        // instanceof is also false for null, so an IP transport that cannot be resolved also ends
        // in INITIALIZE.
        if (!(ip_transport instanceof IPTransportImpl))
        {
            log_tls_message(251, (short) 32);

            throw new INITIALIZE(
                ExceptionMessages.SOCKET_FACTORY_UNSUPPORTED_MSG,
                1230244167,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO
            );
        }

        m_transport = new TLSTransportImpl(this, ip_transport);

        try
        {
            OrbixWeb.ORB(m_orb).it_register_initial_reference(
                TRANSPORT_NAME,
                m_transport,
                true
            );
        }
        catch (BAD_PARAM bp)
        {
            // Unable to register the ORB's TLSTransport object.
            throw bp;
        }
        
        // Depends on m_using_jsse, which no longer changes after load_config_values.
        m_identity_factory = create_identity_factory();
        
        try
        {
            OrbixWeb.ORB(m_orb).it_register_initial_reference(
                "IT_TLSIdentityFactory",
                m_identity_factory,
                false
            );
        }
        catch (BAD_PARAM bp)
        {
            // Unable to register the ORB's ToolkitIdentityFactory object.
            throw bp;
        }

        m_num_listeners_for_this_orb = 0;
    }

    public String toString()
    {
        // For debug purposes
        return "PerORBStateImpl";
    }

    public final TLSTransportImpl transport()
    {
        return m_transport;
    }

    public final int cache_validity()
    {
        return m_cache_validity;
    }

    public final int cache_size()
    {
        return m_cache_size;
    }

    /** 
    * Flag to indicate whether JSSE or Keytool is being used. 
    */
    boolean using_jsse()
    {
        return m_using_jsse;
    }

    //Method to get the external certificate store protol field whether to set
    //the cert store or not;
    String external_cert_store_protocol()
    {
        return m_external_cert_store_protocol;
    }

    //Method to get the certificate store provider field;
    String external_cert_store_provider()
    {
        return m_external_cert_store_provider;
    }

    //Getter for the keymanger algorithm
    String get_keystore_algorithm()
    {
        return m_kmf_algorithm;
    }

    //Getter for the trustmanger algorithm
    String get_truststore_algorithm()
    {
        return m_tmf_algorithm;
    }
    //Getter for the name of the keystore type
    String get_keystore_type()
    {
        return m_keystore_type;
    }

    /** This ORB initialization is complete.
    */
    public void init_complete()
    {
        // Only logs a warning when the policy files look limited; initialization continues either
        // way.
        is_unlimited_jce_policy_installed();
    }

    /**
     * @return true if the current thread is in an invocation context
     */
    public boolean in_invocation_context()
    {
        // Always false in this implementation.
        return false;
    }

    public void shutdown_server()
    {
    }

    public void shutdown_client()
    {
    }

    /** Unregisters the filter observer of this PerORB plug-in.
    */
    public void shutdown_complete()
    {
        // Undoes the registration made in the constructor.
        m_filter_observer_registration.unregister();
    }

    /** Logs a message with no additional parameters.
    */
    protected final void log_tls_message(int id, short subsystem)
    {
        // This is a protected log message method available to subclasses of this PerORBStateImpl
        if (((m_subsystem_filter & subsystem) != 0) && m_bundle != null)
        {
            try
            {
                // The subsystem is a bit mask tested against the current filter. The text is
                // looked up with the id as key, so id 150 reads key "150", and a missing key drops
                // the message.
                report_message(id, subsystem, m_bundle.getString(String.valueOf(id)), NO_EVENT_PARAMS);
            }
            catch (MissingResourceException ex)
            {
                // do nothing
            }
        }
    }

    /** Logs a message with a String parameter.
    */
    public final void log_tls_message(int id, short subsystem, String value)
    {
        if (((m_subsystem_filter & subsystem) != 0) && m_bundle != null)
        {
            try
            {
                // Same filter and key rules as above, with the value passed as the single string
                // argument.
                String message = m_bundle.getString(String.valueOf(id));

                Any[] args = new Any[1];

                args[0] = m_orb.create_any();
                args[0].insert_string(value);

                report_message(id, subsystem, message, args);
            }
            catch (MissingResourceException ex)
            {
                // do nothing
            }
        }
    }

    /** Logs a message with an Loggable parameter.
    */
    public final void log_tls_message(int id, short subsystem, Loggable loggable)
    {
        if (((m_subsystem_filter & subsystem) != 0) && m_bundle != null)
        {
            try
            {
                String message = m_bundle.getString(String.valueOf(id));

                Any[] args = new Any[1];

                args[0] = m_orb.create_any();
                // The Loggable's text is passed as the single string argument.
                args[0].insert_string(loggable.get_log_message());

                report_message(id, subsystem, message, args);
            }
            catch (MissingResourceException ex)
            {
                // do nothing
            }
        }
    }

    /** Gets a reference to the ORB associated with this PerOrbState
     * @return an ORB reference
     */
    public ORB get_orb()
    {
        return m_orb;
    }

    void increment_num_listeners()
    {
        m_num_listeners_for_this_orb++;
    }
    
    boolean cross_listener_policy_compatability_check_required()
    {
       return m_bcross_listener_policy_check;
    }

    private void report_message(int id, short level, String message, Any[] args)
    {
        // The level passed here is the subsystem mask given to log_tls_message.
        m_event_log.report_message(
            "IT_ATLI_TLS",
            id,
            level,
            message,
            args
        );
    }
    
    private ToolkitIdentityFactory create_identity_factory()
    {
        ToolkitIdentityFactory tk = null;
        
        if( !m_using_jsse )
        {
            tk = new com.gallerel.corba.atli2.tls.keytool.IdentityFactoryImpl( m_orb );
        }
        else
        {
            tk = new IdentityFactoryImpl( m_orb, this);
        }
        
        return tk;
    }
    
   private void register_providers()
   {
       if( !m_using_jsse )
       {         
           try
           {
               // Loaded by name so that this class does not link against the keytool package
               // directly. Any failure, including a missing class, is ignored.
               Class classDef =
                   Class.forName( "com.gallerel.corba.atli2.tls.keytool.KeyToolsUtils" );

               Method methodObj =
                   classDef.getDeclaredMethod( "register_provider",
                   new Class[] {boolean.class} );
               
               // Inside this branch m_using_jsse is false, so the argument is always false.
               Object[] arguments = {new Boolean(m_using_jsse) };
               
               methodObj.invoke(null, arguments);
           }
           catch(Exception e)
           {   
               // do nothing              
           }
           
       } 
    }
   
    
    private void is_unlimited_jce_policy_installed()
    {
        // Skipped on VMs whose version starts with "1.3".
        if (!System.getProperty("java.vm.version").startsWith("1.3"))
        {
            String home = System.getProperty("java.home");
            String fsep = File.separator;
            // For example, java.home followed by lib, security and a trailing separator, built
            // with the platform separator.
            String security_base = (home + fsep + "lib" + fsep + "security" + fsep);

            boolean usExport = validate_jar(security_base + "US_export_policy.jar");

            boolean localPolicy = validate_jar(security_base + "local_policy.jar");

            // When either jar lacks the permission, a warning naming the directory is logged.
            if (!usExport || !localPolicy)
            {
                log_tls_message(150, (short) 4, security_base);
            }
        }
    }
    
    
    /**
     * Returns true only if some entry whose name starts with "default_" contains a line mentioning
     * CryptoAllPermission. Any exception, including a missing file, gives false.
     */
    private boolean validate_jar(String fname)
    {
        boolean jar_found = false;
        JarFile file = null;

        try
        {
            // The second argument disables signature verification while reading the entries.
            file = new JarFile(new File(fname), false);

            Enumeration e = file.entries();

            while (e.hasMoreElements())
            {
                JarEntry entry = (JarEntry) e.nextElement();
                InputStream s = file.getInputStream(entry);

                if (entry.getName().startsWith("default_"))
                {
                    InputStreamReader xir = new InputStreamReader(s);
                    BufferedReader r = new BufferedReader(xir);
                    String line = null;

                    while ((line = r.readLine()) != null)
                    {
                        if (line.indexOf("permission javax.crypto.CryptoAllPermission") != -1)
                        {
                            // got one it is probably ok
                            jar_found = true;
                            // Leaves only the line loop; remaining entries are still read, but
                            // jar_found stays true.
                            break;
                        }
                    }
                }

                s.close();
            }

            file.close();
        }
        catch (Exception ex)
        {
            jar_found = false;
        }

        return jar_found;
    }
    

    /**
     * Defaults are set first, then each configured value overrides its own field. A failed lookup
     * keeps the default for that key only.
     */
    private void load_config_values()
    {
        // Set the default
        m_cache_validity = DEFAULT_CACHE_VALIDITY;
        m_cache_size = DEFAULT_CACHE_SIZE;
        m_keystore_type = DEFAULT_KEYSTORE_TYPE;

        // Get the global config
        Configuration config = OrbServicesUtility.get_configuration(m_orb);

        IntHolder intValue = new IntHolder();

        try
        {
            if (config.get_long(SESSION_CACHE_VALIDITY_TAG, intValue))
            {
                // The holder is reused, but it is read only after get_long returns true, so a
                // value from an earlier key never leaks in.
                m_cache_validity = intValue.value;
            }
        }
        catch (TypeMismatch tm)
        {
            // use default
        }

        try
        {
            if (config.get_long(SESSION_CACHE_SIZE_TAG, intValue))
            {
                m_cache_size = intValue.value;
            }
        }
        catch (TypeMismatch tm)
        {
            // use default
        }
        
        BooleanHolder boolValue = new BooleanHolder();
        
        try
        {
            if (config.get_boolean(USE_JSSE_TAG, boolValue))
            {
                m_using_jsse = boolValue.value;
            }
        }
        catch (TypeMismatch tm)
        {
            // use default
        }
        catch (SystemException tm)
        {
            // use default
        }
        
        
        StringHolder strValue = new StringHolder();
        
        try
        {
            if (config.get_string(EXTERNAL_CERT_STORE_PROTOCOL_TAG, strValue))
            {
                // The external protocol and provider stay null unless configured.
                m_external_cert_store_protocol = strValue.value;
            }
        }
        catch (TypeMismatch tm)
        {
            // use default
        }
        catch (SystemException tm)
        {
            // use default
        }
        
        try
        {
            if (config.get_string(EXTERNAL_CERT_STORE_PROVIDER_TAG, strValue))
            {
                m_external_cert_store_provider = strValue.value;
            }
        }
        catch (TypeMismatch tm)
        {
            // use default
        }
        catch (SystemException tm)
        {
            // use default
        }
        
        try
        {
            if (config.get_string(KMF_ALGORITHM_TYPE, strValue))
            {
                // A null value here makes setup_ssl_context use the factory default algorithm, and
                // the same applies to the trust manager algorithm.
                m_kmf_algorithm = strValue.value;
            }
                
        }
        catch(TypeMismatch tm)
        {
         //use default algorithm
        }
        catch(SystemException tm)
        {
          //use default algorithm
        }
	   
        try
        {
            if (config.get_string(TMF_ALGORITHM_TYPE, strValue))
            {
                m_tmf_algorithm = strValue.value;
            }
        }
        catch(TypeMismatch tm)
        {
            //use default algorithm
        }
        catch(SystemException tm)
        {
           //use default algorithm
        }
	   
        
        
        //Get configuration of keystore type
        try
        {
             //Look for keystore type in the configuration domain
             if (config.get_string( KEYSTORE_TYPE_TAG, strValue ) && (strValue.value != null) )
             {
                 // Unlike the keys above, this one requires a non-null value, so the keystore type
                 // is never null.
                 m_keystore_type = strValue.value;
             }
         }
         catch( TypeMismatch tm )
         {
            // use default keystore type
         }
         catch ( SystemException tm )
         {
            // use default keystore type
         }

    }
    
	/**
	* Method to extend policy set on the listener
	* @param pEffectivePolicySet The policy set that is set on listener
	* 
	* @return previous policy set that is locally cached
	*/
	public synchronized EffectivePolicySet setListenerEffectivePolicy(EffectivePolicySet pEffectivePolicySet)
    {
    	// The swap happens under the lock so that concurrent callers each get a different previous
    	// set. The first call returns null.
    	EffectivePolicySet pPreviousListenerPolicySet = m_pPreviousListenerPolicySet;
    	m_pPreviousListenerPolicySet = pEffectivePolicySet;
 
 		return pPreviousListenerPolicySet;
    }
	
	/**
	* Method to extend cross listener policy check flag
	* @param bcross_listener_policy_check The flag indicating whether cross listener check is required
	* 
	* @return the policy check flag.
	*/
	public synchronized boolean  setCrossListnerPolicyCheck(final boolean bcross_listener_policy_check)
    {
    	// Returns the value just stored.
    	m_bcross_listener_policy_check = bcross_listener_policy_check;

        return m_bcross_listener_policy_check;
    }
	
    /** This is an inner class to observe filter changes. By using an inner class
    *  we do not expose the possibility of method collision between the
    *  PerORBStateImpl and the FilterObserver interface.
    *  PerORBStateImpl implements it's own log_tls_message method for short and String
    *  parameter values, which has a different method signature to the FilterObserver
    *  notify_change method.
    */
    private static class FilterObserverImpl extends LocalObject implements FilterObserver
    {
        private final PerORBStateImpl owner;

        private FilterObserverImpl(PerORBStateImpl orb)
        {
            owner = orb;
        }

        public void notify_change(String category, short filter)
        {
            // The category is ignored; this observer is registered only for "IT_ATLI_TLS".
            owner.m_subsystem_filter = filter;
        }
    }
}
