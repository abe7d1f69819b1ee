/*
 * Acts both as the client interceptor factory and as a transport-level server interceptor factory
 * for SERVLET-DISPATCH bindings, and produces ServletDispatchTransportInterceptorImpl instances.
 * On the client side, get_interceptor caches one interceptor for each last transport interceptor
 * of the next chain. unregister_interceptor removes cache entries, and after shutdown
 * get_interceptor returns null. The cache is read and changed only under the factory's own
 * monitor, which mutex returns.
 */
package com.gallerel.servlet.dispatch;

import com.gallerel.common.concurrency.SynchronizedBoolean;
import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.MCProfile;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.protocol.interceptors.ServerInterceptorFactory;
import com.gallerel.protocol.interceptors.TransportInterceptor;
import com.gallerel.servlet.msgs.ServletMessages;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.TimeBase.UtcT;

// Implementation class for the Servlet Client Interceptor Factory.
class ServletDispatchClientInterceptorFactoryImpl extends LocalObject
        implements ClientInterceptorFactory, ServerInterceptorFactory
{
    // constructors
    //--------------------------------------------------------------------------
    
    ServletDispatchClientInterceptorFactoryImpl(ServletDispatchPerORBState perOrbState)
    {
        m_per_orb_state = perOrbState;

        // A plain HashMap, because every read and write of it in this class happens inside
        // synchronized (mutex()).
        m_client_interceptor_table = new HashMap();  // see below
        
        // SynchronizedBoolean lets get_interceptor test the flag once without the lock and again
        // with it.
        m_shutdown = new SynchronizedBoolean(false);
    }

    // org.omg.CORBA.Object methods
    //--------------------------------------------------------------------------

    public String toString()
    {
        return "ServletDispatchClientInterceptorFactoryImpl";
    }

    // ServerInterceptorFactory methods
    //--------------------------------------------------------------------------
 
    final Object mutex()
    {
        // The factory object itself is the lock, so any code that synchronizes on this factory
        // shares the lock with get_interceptor and unregister_interceptor.
        return this;
    }
    
    public TransportInterceptor create_interceptor(EffectivePolicySet      factoryPolicies,
                                                   TransportInterceptor    nextInterceptor)
    {
       // Server-side interceptors are created anew on every call and never enter the client cache.
       return new ServletDispatchTransportInterceptorImpl(per_orb_state(),
                                                          nextInterceptor,
                                                          factoryPolicies,
                                                          this);
    }

    // ClientInterceptorFactory methods
    //--------------------------------------------------------------------------

    /**
     This method returns the name associated with this ClientInterceptorFactory.
    **/
    public String name()
    {
        return SERVLET_DISPATCH_INTERCEPTOR_NAME;
    }
    
    public boolean validate_policies( Profile                    profile,
                                      IOR                        ior,
                                      EffectivePolicySet         factoryPolicies,
                                      BooleanSeqHolder           dispatch_response,
                                      AnyHolder                  factory_data )
    {
       // This plug-in only manages MC profiles.
       
       return ((profile != null) && (profile instanceof MCProfile));
    }
    
    public ClientInterceptor get_interceptor( Profile              profile,
                                              IOR                  ior,
                                              int                  profile_index,
                                              boolean              is_bidir,
                                              EffectivePolicySet   effectivePolicies,
                                              UtcT                 timeout,
                                              ClientInterceptor    nextInterceptor,
                                              IntHolder            pool_id,
                                              AnyHolder            dispatch_data )
    throws LocationForward
    {
       // Once shut down, the factory declines by returning null before taking the lock.
       if (m_shutdown.get())
       {
          return null;
       }
       
       if (nextInterceptor == null)
       {
           // A null next interceptor is reported, and the call then fails with BAD_PARAM carrying
           // the same message.
           String message =
              ServletMessages.INTERCEPTOR_NOT_FOUND.
              getLocalMessage(new String[] {toString()});
           per_orb_state().report_message
              (50,
               (short) 32,
               message);

           throw new BAD_PARAM(message);            
       }
       
       ClientInterceptor result = null;
       
       if (nextInterceptor instanceof TransportInterceptor)
       {
           TransportInterceptor transport_interceptor = (TransportInterceptor)nextInterceptor;

           // The lookup is keyed by the last interceptor in the chain, and
           // new entries are stored under the same key.

           TransportInterceptor last_interceptor = transport_interceptor.last_interceptor();
           
           // Because the key is the chain's last link, two chains that end in the same transport
           // interceptor get one shared servlet dispatch interceptor, even when their earlier
           // links differ.
           synchronized (mutex())
           {
              // The flag is tested again here because shutdown may have set it while this thread
              // was waiting for the lock.
              if (m_shutdown.get())
                 return null;
              
              //Lookup our interceptor
              result =
                 (ClientInterceptor) m_client_interceptor_table.get (last_interceptor);

              //Not found?
              if (result == null)
              {
                 //Make a new one
                 result = new ServletDispatchTransportInterceptorImpl( per_orb_state(), transport_interceptor, effectivePolicies, this);
   
                 // Add to our table under the lookup key.
                 m_client_interceptor_table.put (last_interceptor, result);
              }
           }
              
           // The informational message is built only when the per-ORB state says that kind of
           // message is reported.
           if (per_orb_state().is_reported((short) 1))
           {
               per_orb_state().report_message(
                  203,
                  (short) 1,
                  ServletMessages.USING_SERVLET_DISPATCH_CLIENT_INTERCEPTOR.getLocalMessage() );
           }
       }
       else
       {
          // A next interceptor that is not a transport interceptor is reported but not rejected:
          // result stays null and null is returned.
          String error = 
             ServletMessages.NON_TRANSPORT_INTERCEPTOR_PASSED_TO_CLIENT_FACTORY.getLocalMessage(new String[] {toString() });
          per_orb_state().report_message(
             50,
             (short) 32,
             error);
       }
       
       return result;
    }


    void unregister_interceptor( ServletDispatchTransportInterceptorImpl  interceptor )
    {
       // Runs under the mutex, like get_interceptor.
       synchronized (mutex())
       {
          // Removing through values() deletes the first entry mapped to this interceptor, which
          // frees its transport key without the caller knowing it; an interceptor not in the table
          // leaves the table unchanged.
          m_client_interceptor_table.values().remove(interceptor);
       }
    }

    void shutdown ()
    {
        // Only the flag is set: cached interceptors stay in the table until unregister_interceptor
        // removes them.
        m_shutdown.set(true);
    }
    
    /**
     Accessor for the per_orb_state.
    **/
    private ServletDispatchPerORBState per_orb_state()
    {
        return m_per_orb_state;
    }
    
   // Instance variables
   //--------------------------------------------------------------------------
   
    private ServletDispatchPerORBState        m_per_orb_state;
    /**
     * Written by shutdown without the mutex and read by get_interceptor both outside and inside
     * it.
     */
    private SynchronizedBoolean               m_shutdown;
    
    /**
     Maps transport interceptors to the servlet dispatch interceptors created
      for them, so that a created interceptor can be shared.
    **/
    private Map  m_client_interceptor_table;

    /**
     Name of this factory and of the interceptors it creates.
    **/
    private static final String SERVLET_DISPATCH_INTERCEPTOR_NAME = "SERVLET-DISPATCH";

}
