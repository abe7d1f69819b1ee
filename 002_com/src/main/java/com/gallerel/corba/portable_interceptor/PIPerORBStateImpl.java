/*
 * Holds the portable interceptor state for one ORB. The constructor resolves the binding manager,
 * IOR manager and event log, registers a PIServiceImpl and a PICurrentImpl, then loads the
 * ORBInitializer classes named in ORB and JVM properties and runs their pre_init. init_complete
 * later runs post_init and finishes the service and the thread-context repository. Interceptors
 * added during initialisation are wrapped in factories that are registered with the binding
 * manager and kept in lists, so shutdown_server and shutdown_client can unregister them;
 * shutdown_complete drops the log filter observer. Other classes in the package, such as the
 * server request callback, reach the ORB, the managers and the filtered log_message methods
 * through this object.
 */
package com.gallerel.corba.portable_interceptor;

import com.gallerel.common.concurrency.SynchronizedInt;
import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.IORManagerHelper;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.IT_Logging.FilterObserver;
import com.gallerel.corba.IT_Logging.FilterObserverRegistration;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.OrbixWeb;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName;
import org.omg.PortableInterceptor.ORBInitializer;
import org.omg.PortableInterceptor.ServerRequestInterceptor;

class PIPerORBStateImpl extends LocalObject implements PerORBState
{    
    /**
     * Counter that request_id draws from. It starts at 0 and is shared by every caller on this
     * ORB's state.
     */
    private SynchronizedInt     sm_master_request_id = new SynchronizedInt(0);    
    /**
     * Shared empty parameter array, so the no-data log_message allocates nothing per event.
     */
    private static final Any[] NO_EVENT_PARAMS = new Any[0];
    
    /**
     * The property name carries the initializer, not its value: the class name is whatever follows
     * this prefix.
     */
    private static final String ORB_INITIALIZER_PROPERTY_PREFIX      = "org.omg.PortableInterceptor.ORBInitializerClass.";

    private ORB                                                        m_orb;
    private BindingManager                                             m_binding_manager;
    private IORManager                                                 m_ior_manager;
    private EventLog                                                   m_event_log;
    private PIServiceImpl                                              m_service;    
    /**
     * Bit mask of enabled log levels. FilterObserverImpl writes it when the event log's filter
     * changes, and every log_message reads it; it is volatile so a change made on another thread
     * is seen without locking.
     */
    private volatile short                                             m_subsystem_filter;
    private FilterObserverRegistration                                 m_filter_observer_registration;    
    private List                                                       m_orb_initializer_list;
    /**
     * Holds every client factory that was registered successfully with the binding manager, the
     * anonymous one included, so shutdown_client unregisters exactly those.
     */
    private List                                                       m_client_interceptor_factory_list;
    /**
     * One factory shared by all client interceptors with a null or empty name. The first such
     * interceptor creates it.
     */
    private PIAnonymousClientInterceptorFactoryImpl                    m_anonymous_client_interceptor_factory;
    /**
     * Holds the server factories that were registered successfully, for shutdown_server to
     * unregister.
     */
    private List                                                       m_server_interceptor_factory_list;
    private PIAnonymousServerRequestInterceptorFactoryImpl             m_anonymous_server_interceptor_factory;
    /**
     * Passed to each ORBInitializer in pre_init and post_init, then cleared by init_complete.
     */
    private ORBInitInfo                                                m_orb_init_info;
    private PIThreadContextDataRepository                              m_thread_context_data_repository;

    /**
     * Event log callback that copies each new filter value into the owning state. It is static
     * with an explicit outer reference, and it ignores subsys_name because it is registered only
     * for IT_PORTABLE_INTERCEPTOR.
     */
    static private class FilterObserverImpl extends LocalObject implements FilterObserver
    {   
        final private PIPerORBStateImpl  outer;
        
        private FilterObserverImpl(PIPerORBStateImpl per_orb_state)
        {
            outer = per_orb_state;
        }
        
        public void notify_change(String subsys_name, short filter)
        {
            outer.m_subsystem_filter = filter;            
        }   
    }
    

    /**
     * Order matters here. The lists and the thread repository exist before anything can add
     * interceptors, the filter is read before the first log_message, and pre_init on the
     * initializers runs last, once the managers, the service and PICurrent are in place.
     */
    PIPerORBStateImpl(ORB the_orb)
    {
        m_orb = the_orb;
        
        m_thread_context_data_repository = new PIThreadContextDataRepository(this);
        m_client_interceptor_factory_list = new ArrayList();
        m_server_interceptor_factory_list = new ArrayList();
        
        // initialise the BindingManager and IORManager
        try
        {       
            // A failure to resolve or narrow leaves the reference null instead of aborting
            // construction; later calls on it assume it was found.
            m_binding_manager = 
                BindingManagerHelper.narrow(m_orb.resolve_initial_references("IT_BindingManager"));
        } catch(InvalidName ex){}                           
        catch (SystemException se) {}        
               
        try
        {       
            m_ior_manager = 
                IORManagerHelper.narrow(m_orb.resolve_initial_references("IT_IORManager"));
        } catch(InvalidName ex){}                                   
        catch (SystemException se) {}        
        
        
        // initialise the EventLog
        try
        {                     
            m_event_log = EventLogHelper.narrow(m_orb.resolve_initial_references("IT_EventLog"));
        } catch(InvalidName ex){}                                   
        catch (SystemException se) {}        
        // The event log is used here without a null check, so construction needs IT_EventLog to
        // resolve. The current filter is read once and then kept current by the observer
        // registered next.
        m_subsystem_filter = m_event_log.get_filter("IT_PORTABLE_INTERCEPTOR");
        m_filter_observer_registration = 
            m_event_log.register_filter_observer("IT_PORTABLE_INTERCEPTOR",new FilterObserverImpl(this));
        
        m_service = new PIServiceImpl(this); 
        // The service is registered before any initializer runs; shutdown_client withdraws it.
        m_ior_manager.register_service(m_service);  
                
        // register the PICurrent object with the ORB
        try
        {          
            // A BAD_PARAM from registering PICurrent propagates and aborts construction.
            OrbixWeb.ORB(m_orb).it_register_initial_reference("PICurrent",new PICurrentImpl(this),true);
        } catch(BAD_PARAM ex){
            throw ex;
        }
        
        // call the pre-init method on the ORBInitializers
        m_orb_initializer_list = get_orb_initialzers();
        // The init info is built from the ORB's argument list, and this one instance goes to both
        // pre_init and post_init.
        m_orb_init_info = new PIORBInitInfoImpl(this,OrbixWeb.ORB(m_orb).it_orb_arguments());
        Iterator iter = m_orb_initializer_list.iterator();
        // pre_init runs on each initializer in list order. An exception from one is logged with
        // its text and the loop moves on, so a failing initializer does not stop ORB creation.
        while (iter.hasNext()) 
        {         
            try 
            {      
                ((ORBInitializer)iter.next()).pre_init(m_orb_init_info); 
            } catch(Exception ex)
            {    
                log_message(201, 
                            (short) 16,
                            PIEventMessages.ORBINITIALIZER_THREW_EXCEPTION_MSG,
                            ex.toString());  
            }  
        }
    }
    
    public String toString()
    {
        return (new StringBuffer()).append("PIPerORBStateImpl for ORB - ").append(m_orb.toString()).toString();
    }
    
    final ORB orb()
    {
        return m_orb;
    }
    
    final BindingManager binding_manager()
    {
        return m_binding_manager;
    }
    
    final IORManager ior_manager()
    {
        return m_ior_manager;
    }
    
    final PIServiceImpl service()
    {
        return m_service;
    }
    
    final PIThreadContextDataRepository thread_context_data_repository()
    {    
        return m_thread_context_data_repository;
    }
    
    /**
     * Takes the next value from increment() on the counter shared by all requests on this ORB.
     */
    final int request_id()
    {
        return sm_master_request_id.increment();
    }      

    /**
     * Must follow construction. post_init is called on the same initializers with the same init
     * info, and errors are logged and skipped as in pre_init. The service and the thread-context
     * repository are then finished and the init info is released, so a second call would pass null
     * to post_init.
     */
    public void init_complete()
    {
        // call the post-init method on the ORBInitializers
        Iterator iter = m_orb_initializer_list.iterator();
        while (iter.hasNext()) 
        {         
            try 
            {   
                ((ORBInitializer)iter.next()).post_init(m_orb_init_info); 
            } catch(Exception ex)
            {    
                log_message(201, 
                            (short) 16,
                            PIEventMessages.ORBINITIALIZER_THREW_EXCEPTION_MSG,
                            ex.toString());
            }
        }
        
        m_service.init_complete();  
        m_thread_context_data_repository.init_complete();
        m_orb_init_info = null;
    }

    public boolean in_invocation_context()
    {
        return false;
    }

    /**
     * Unregisters each server factory recorded by add_server_request_interceptor; the list itself
     * is left unchanged.
     */
    public void shutdown_server()
    {
        Iterator iter = m_server_interceptor_factory_list.iterator();
        while (iter.hasNext()) 
        {  
            m_binding_manager.unregister_server_request_interceptor_factory((ServerRequestInterceptorFactory)iter.next());
        }
    }

    /**
     * Works like shutdown_server but for client factories, and also withdraws the IOR service
     * registered in the constructor.
     */
    public void shutdown_client()
    {
        Iterator iter = m_client_interceptor_factory_list.iterator();
        while (iter.hasNext()) 
        {  
            m_binding_manager.unregister_client_interceptor_factory((ClientInterceptorFactory)iter.next());
        }
        
        m_ior_manager.unregister_service(m_service);
    }

    /**
     * Stops filter notifications; after this, m_subsystem_filter keeps its last value.
     */
    public void shutdown_complete()
    {   
        m_filter_observer_registration.unregister();
    } 
    
    /**
     * A null or empty name sends the interceptor into the one anonymous factory, so any number of
     * unnamed interceptors share a single binding manager registration. A named interceptor gets
     * its own factory, which is added to the list only after registration succeeds, so shutdown
     * never unregisters a factory the binding manager rejected. Example: adding interceptors named
     * null, "" and "audit" gives one anonymous factory holding two interceptors plus one named
     * factory, two list entries in all.
     */
    void add_client_request_interceptor(ClientRequestInterceptor client_interceptor)
        throws DuplicateName
    {
        PINamedClientInterceptorFactoryImpl cif = null;
        String name = client_interceptor.name();             
        
        if ((name == null) || ("".equals(name)))
        {
            if (null ==  m_anonymous_client_interceptor_factory)
            {
                m_anonymous_client_interceptor_factory = new PIAnonymousClientInterceptorFactoryImpl(this,client_interceptor);  
                m_binding_manager.register_client_interceptor_factory(m_anonymous_client_interceptor_factory);  
                m_client_interceptor_factory_list.add(m_anonymous_client_interceptor_factory);
            }
            else
            {
                m_anonymous_client_interceptor_factory.add_client_request_interceptor(client_interceptor);
            }
        }
        else
        {
            cif = new PINamedClientInterceptorFactoryImpl(this,client_interceptor);      
            
            try
            {
                m_binding_manager.register_client_interceptor_factory(cif);
            } catch(BAD_INV_ORDER ex)
            {
                // minor code reported for an already registered factory name
                if (ex.minor == 1230242069)                        
                {
                    // Becomes the DuplicateName the caller declares; any other BAD_INV_ORDER
                    // propagates unchanged.
                    throw new DuplicateName();
                }
                
                throw ex;
            }
            
            m_client_interceptor_factory_list.add(cif);
        }            
    }

    /**
     * Mirrors add_client_request_interceptor for server interceptors. Unnamed ones share one
     * anonymous factory created on first use; named ones each get a factory, and a registration
     * conflict on it becomes DuplicateName.
     */
    void add_server_request_interceptor(ServerRequestInterceptor server_interceptor)
        throws DuplicateName
    {
        PINamedServerRequestInterceptorFactoryImpl sif = null;
        String name = server_interceptor.name();        
        
        if ((name == null) || ("".equals(name)))
        {
            if (null ==  m_anonymous_server_interceptor_factory)
            {
                m_anonymous_server_interceptor_factory = new PIAnonymousServerRequestInterceptorFactoryImpl(this,server_interceptor);
                m_binding_manager.register_server_request_interceptor_factory(m_anonymous_server_interceptor_factory); 
                m_server_interceptor_factory_list.add(m_anonymous_server_interceptor_factory);
            }
            else
            {
                m_anonymous_server_interceptor_factory.add_server_request_interceptor(server_interceptor);
            }
                                    
        }
        else
        {
            sif = new PINamedServerRequestInterceptorFactoryImpl(this,server_interceptor);
            
            try
            {
                m_binding_manager.register_server_request_interceptor_factory(sif);                
            } catch(BAD_INV_ORDER ex)
            {
                // minor code reported for an already registered factory name
                if (ex.minor == 1230242069)                        
                {
                    throw new DuplicateName();
                }
                
                throw ex;
            }
            
            m_server_interceptor_factory_list.add(sif);                  
        }             
    }

    
    /**
     * Always false, so every forward the server callback sets through set_forward_ior is
     * non-permanent.
     */
    static final boolean isForwardPermanent()
    {
        return false;
    }
    
    /**
     * Collects initializers from the ORB's properties first and then from the JVM system
     * properties, so a class named in both gives two instances, each run separately. Within each
     * source, the order follows the Properties enumeration. If a class fails to load, instantiate
     * or cast, for example because it lacks a public no-argument constructor or does not implement
     * ORBInitializer, that entry is dropped silently.
     */
    private List get_orb_initialzers()
    {
        List orb_initializer_list = new ArrayList();
        Properties orb_properties = OrbixWeb.ORB(m_orb).it_orb_properties();             
    
        if (!(orb_properties == null))
        {         
            //   Find any ORBInitializerClass definitions in ORB properties
            
            for (Enumeration properties = orb_properties.propertyNames(); properties.hasMoreElements(); ) 
            {  
                String property_name = (String)properties.nextElement();
                
                if (property_name.startsWith(ORB_INITIALIZER_PROPERTY_PREFIX))
                {
                    // For example, the property
                    // org.omg.PortableInterceptor.ORBInitializerClass.pkg.MyInit gives the class
                    // name pkg.MyInit; the property's value is never read.
                    String class_name = property_name.substring(ORB_INITIALIZER_PROPERTY_PREFIX.length());
                    
                    try
                    {    
                       Class init_class = Class.forName(class_name);         
                       orb_initializer_list.add((ORBInitializer)init_class.newInstance());
                       
                    }  catch(Exception ex)
                    {  
                       // no-op since we can continue anyway
                    }                                        
                }
            } 
        }     
    
        // check the JVM properties for ORBInitializerClass definitions
        
        Properties jvm_properties = System.getProperties();        
        
        if (!(jvm_properties == null))
        {          
            for (Enumeration properties = jvm_properties.propertyNames(); properties.hasMoreElements() ;) 
            {  
                String property_name = (String)properties.nextElement();
                
                if (property_name.startsWith(ORB_INITIALIZER_PROPERTY_PREFIX))
                {
                    String class_name = property_name.substring(ORB_INITIALIZER_PROPERTY_PREFIX.length());
                    
                    try
                    {    
                       Class init_class = Class.forName(class_name);         
                       orb_initializer_list.add((ORBInitializer)init_class.newInstance());
                       
                    }  catch(Exception ex)
                    {  
                       // no-op since we can continue anyway
                    }                                        
                }
            }       
        }     
                                        
        return orb_initializer_list;        
    }

    //  EventLog functions
    
    protected final void log_message(int code, short level, String message)
    {
        // The level is tested as a bit against the current filter. With filter 24 and level 16, 24
        // & 16 = 16, so the event is reported; with filter 8 the result is 0, and nothing is
        // built, not even Any parameters.
        if ((m_subsystem_filter & level) != 0)
        {          
            report_message(code,level,message,NO_EVENT_PARAMS);
        }              
    }

    /**
     * Wraps the string in a single Any parameter, which is created only after the filter lets the
     * level through.
     */
    protected final void log_message(int code, short level, String message, String event_data)
    {
        if ((m_subsystem_filter & level) != 0)
        {     
            Any event_params_array[] = new Any[1];
        
            event_params_array[0] = m_orb.create_any();
            event_params_array[0].insert_string(event_data);             
            report_message(code,level,message,event_params_array);
        }              
    }

    /**
     * The int goes in through insert_long, because a CORBA long is 32 bits like a Java int.
     */
    protected final void log_message(int code, short level, String message, int event_data)
    {
        if ((m_subsystem_filter & level) != 0)
        {     
            Any event_params_array[] = new Any[1];
        
            event_params_array[0] = m_orb.create_any();
            event_params_array[0].insert_long(event_data);             
            report_message(code,level,message,event_params_array);
        }              
    }

    /**
     * Two string parameters, kept in argument order.
     */
    protected final void log_message(int code, short level, String message, String event_data_1, String event_data_2)
    {
        if ((m_subsystem_filter & level) != 0)
        {   
            Any event_params_array[] = new Any[2];
        
            event_params_array[0] = m_orb.create_any();
            event_params_array[0].insert_string(event_data_1);    
            
            event_params_array[1] = m_orb.create_any();
            event_params_array[1].insert_string(event_data_2);             
            report_message(code,level,message,event_params_array);            
        }              
    }

    protected final void log_message(int code, short level, String message, String event_data_1, int event_data_2)
    {
        if ((m_subsystem_filter & level) != 0)
        {       
            Any event_params_array[] = new Any[2];
        
            event_params_array[0] = m_orb.create_any();
            event_params_array[0].insert_string(event_data_1);    
            
            event_params_array[1] = m_orb.create_any();
            event_params_array[1].insert_long(event_data_2);             
            report_message(code,level,message,event_params_array);            
        }              
    }

    /**
     * Every event from this state is reported under the IT_PORTABLE_INTERCEPTOR subsystem, the
     * same name whose filter the constructor watches.
     */
    private void report_message(int code,  short level,  String message,  Any event_params_array[] )
    {
        m_event_log.report_message("IT_PORTABLE_INTERCEPTOR", code,level,message,event_params_array);
    }  
}
