package com.gallerel.servlet.dispatch;

import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.servlet.plugin.BasePerORBState;

import org.omg.CORBA.ORB;

// This per orb state extends BasePerORBState and is specialized
// to manage the creation of this plugin's interceptors.
public class ServletDispatchPerORBState extends BasePerORBState
{
    // constructors
    //--------------------------------------------------------------------------
    
    public ServletDispatchPerORBState( ORB orb )
    {
        super(orb);
        m_server_factory_manager = new ServletDispatchServerFactoryManagerImpl(this);
    }
    
    /**
     This method is invoked by the plugin manager after initialization is 
      complete.  It creates the Servlet interceptor factory, registers it
      and processes the server binding list.
    **/
    public void init_complete()
    {
        // The factory has to exist before it is registered, and every factory must be registered
        // before the binding list is processed.
        m_interceptor_factory = 
            new ServletDispatchClientInterceptorFactoryImpl(this);

        // Register the Servlet factory.
        ServletDispatchServerFactoryManagerImpl factory_manager = m_server_factory_manager;
        factory_manager.register_factory(m_interceptor_factory);

        // Now that we have registered all factories, process
        // the associated bindings.
        factory_manager.process_server_binding_list();
     }

    /**
     This method returns the instance that manages the interceptor classes
      implemented by this plugin.
    **/
    public final ClientInterceptorFactory interceptor_factory()
    {
        return m_interceptor_factory;
    }

    /**
     Implement abstract method from our base class.  For this plug-in,
      we always return false.
    **/
    public boolean in_invocation_context( )
    {
        return false;
    }

    /**
     Overridden version of the shutdown_server method.  For this plugin we
      unregister the interceptor factory from the manager.
    **/
    public void shutdown_server()
    {
        // Null means init_complete never ran, so there is nothing to unregister or shut down.
        if (m_interceptor_factory != null) 
        {
            m_server_factory_manager.unregister_factory(m_interceptor_factory);
        }
    }

    /**
     Overridden version of the shutdown_client method.  For this plugin we
      mark the client factory as shut down.
    **/
    public void shutdown_client( )
    {
        if (m_interceptor_factory != null) 
        {
            // Shutting down the client side only stops new interceptors being handed out; ones
            // already created are left as they are.
            m_interceptor_factory.shutdown();
        }
    }

    /**
     Overridden version of the shutdown_complete method.  For this plugin we
      release the server factory manager.
    **/
    public void shutdown_complete( )
    {
        // Once shutdown is complete, calling shutdown_server would throw NullPointerException.
        m_server_factory_manager = null;
    }

    /**
     This method is called when we are processing binding lists or checking
      if the bindings are really meant for our plugin.  We check for
      "SERVLET-DISPATCH" bindings.
    **/
    protected String[] message_server_binding_list( )
    {
       // This has to match the name returned by the factory, "SERVLET-DISPATCH".
       String[] message_server_binding_list = 
            new String[] {"SERVLET-DISPATCH"};
        
        return message_server_binding_list;
    }
    
    //Stores Servlet interceptor factory created in init_complete()
    private ServletDispatchClientInterceptorFactoryImpl    m_interceptor_factory;

    /**
     This reference is used to ensure that all factories are registered before
      the binding list is processed.
    **/
    private ServletDispatchServerFactoryManagerImpl
                                        m_server_factory_manager;
}
