package com.gallerel.corba.iiop;

import com.gallerel.common.concurrency.SynchronizedBoolean;
import com.gallerel.common.time.UTCConcurrentTimedWait;
import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.ConnectionSettings;
import com.gallerel.corba.IT_ATLI2.ConnectionSettingsHolder;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_CORBA.RelativeConnectionCreationTimeoutPolicyHelper;
import com.gallerel.corba.IT_IIOP_Profile.CSIComponentHelper;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_0;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_1;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_1Helper;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponentHelper;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.ConnectionManager;
import com.gallerel.corba.atli_protocol.TransportInterceptor;
import com.gallerel.corba.atli_protocol.TransportInterceptorManager;
import com.gallerel.corba.atli_protocol.ip.PoolAdapter;
import com.gallerel.corba.atli_protocol.ip.TCPConnectionAttemptData;
import com.gallerel.corba.security.AssociationOption;
import com.gallerel.corba.security.AssociationOptions;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CORBA.TIMEOUT;
import org.omg.CSIIOP.AS_ContextSec;
import org.omg.TimeBase.UtcT;

/**
 * Client-side IIOP interceptor factory. It resolves a profile's host and port to addresses and
 * hands out one shared transport interceptor per connection key. When several threads ask for the
 * same key at once, only one of them connects and the others wait for its outcome.
 */
public class
IIOPClientInterceptorFactoryImpl
    extends
        LocalObject
    implements
        TransportInterceptorManager,
        ClientInterceptorFactory
  {

//--------------------------------------------------------------------------
//                          PRIVATE CLASSES
//--------------------------------------------------------------------------

    private class
    InProgressConnectAttempt
      {


//--------------------------------------------------------------------------
//                          PRIVATE FIELDS
//--------------------------------------------------------------------------

        //   Timed wait for this connect attempt .
        //
        private UTCConcurrentTimedWait    m_timed_wait;

        //   Completion state for this connect attempt .
        //
        private boolean                   m_complete;

        //   IIOP interceptor resulting from the successful connect attempt .
        //
        private IIOPTransportInterceptorImpl      m_interceptor;

        //   Failure exception resulting from the failed connect attempt .
        //
        private Failure                   m_failure;


//--------------------------------------------------------------------------
//                          CONSTRUCTOR
//--------------------------------------------------------------------------

        InProgressConnectAttempt
            ()
          {
            // The timed wait is built on this object, and callers use it while holding this
            // object's monitor. await_outcome and the finally block of connect both lock "this"
            // around it.
            m_timed_wait = new UTCConcurrentTimedWait (this);
          }


//--------------------------------------------------------------------------
//                          MUTATORS
//--------------------------------------------------------------------------

//--------------------------------------------------------------------------
//\f--

        ClientInterceptor
        await_outcome
            (UtcT   end_time)
            throws
                Failure
          {
            // Waiters block until the connecting thread marks the attempt complete. A false return
            // from absolute_wait means end_time has passed, which raises TIMEOUT. An interrupt
            // only goes round the loop again.
            IIOPTransportInterceptorImpl result = null;
            synchronized (this)
              {
                while (!m_complete)
                  {
                    try
                      {
                        if (!m_timed_wait.absolute_wait (end_time))
                          throw new TIMEOUT (
                              IIOPExceptionMessages.END_TIME_EXPIRED_DURING_CONN_CREATION,
                              1230242561,
                              CompletionStatus.COMPLETED_NO);
                      }
                    catch (InterruptedException ex)
                      {
                        // Ignore, retry
                      }
                  }

                // After completion there are three outcomes. Success gives the interceptor. A
                // Failure is rethrown to each waiter. A TIMEOUT in the connecting thread leaves
                // both fields null, so the result is null and the caller retries that address
                // itself.
                if (m_interceptor != null)
                  result = m_interceptor;
                else if (m_failure != null)
                    throw m_failure;
                else
                    result = null;
              }
            return result;
          }
        

//--------------------------------------------------------------------------
//\f--

        ClientInterceptor
        connect
            (Object                       key,
             PoolAdapter                  adapter,
             EffectivePolicySet           policies,
             Address                      local_address,
             Address                      remote_address,
             ConnectionSettings           settings,
             ConnectionSettingsHolder     settings_holder,
             UtcT                         end_time)
            throws
                Failure
          {
            // The thread that registered this attempt runs this method, and only once per attempt.
            // Its outcome is published to waiting threads through m_interceptor, m_failure and
            // m_complete.
            Connection                          connection    = null;

            //   1. Create new transport interceptor with client interceptor .
            //   2. Ask PoolAdapter to create a connection for its
            //      sister_in_interceptor .
            //
            try
              {
                // The transport interceptor is created before the connection, because the pool
                // adapter needs its sister in-interceptor to attach the new connection to.
                m_interceptor =
                    (IIOPTransportInterceptorImpl)
                        create_transport_interceptor (
                            key,
                            policies,
                            IIOPClientInterceptorFactoryImpl.this);

                connection =
                    adapter.create_connection (
                        policies,
                        m_interceptor.sister_in_interceptor(), 
                        local_address,
                        remote_address,
                        settings,
                        settings_holder,
                        end_time);

                //   Keep a copy of the returned settings .
                m_interceptor.sister_in_interceptor().connection_settings(settings_holder.value);
                // The connection manager learns of the connection only after the settings returned
                // by create_connection are stored.
                m_client_connection_manager.connection_created(m_interceptor);

                // Log the event
                m_per_orb_state.log_message(
                    203,
                    (short) 1,
                    IIOPEventMessages.CLIENT_CONNECTED_TO_SERVER_MSG,
                    connection.toString());

                return m_interceptor;
              }
            catch (Failure ex)
              {
                // A Failure is kept so that threads in await_outcome rethrow the same exception. A
                // TIMEOUT is not kept, so those threads see a null result instead.
                m_failure = ex;
                m_interceptor = null;
                throw ex;
              }
            catch (RuntimeException ex)
              {
                m_interceptor = null;
                throw ex;
              }    
            finally
              {
                // This runs on success and on failure alike. The key always leaves the in-progress
                // map, and the interceptor is registered only when it is non-null. Completion is
                // then signalled under the monitor, so no waiter can miss the wake-up.
                register_interceptor (key, m_interceptor);
                synchronized (this)
                  {
                    m_complete = true;
                    m_timed_wait.wake_all();
                  }
              }
          }
      }


//--------------------------------------------------------------------------
//                          PRIVATE CONSTANTS
//--------------------------------------------------------------------------

    private static final String           IIOP_INTERCEPTOR_NAME =
                                                "IIOP";
    /**
     * Passed to every transport interceptor this factory creates.
     */
    private static final boolean          CLIENT_SIDE = true;


//--------------------------------------------------------------------------
//                          PRIVATE FIELDS
//--------------------------------------------------------------------------

    //   Reference to the per ORB object state 
    //
    private IIOPPerORBState               m_per_orb_state;


    //   Mapping from keys to in progress connect attempts.
    //
    private Map                           m_in_progress_connect_attempt_map;


    //   Mapping from keys to registered transport interceptors .
    //
    private Map                           m_transport_interceptor_map;

    
    //   Is the client interceptor factory inactive ?
    //
    private SynchronizedBoolean           m_shutdown;


    //   The "any" local address.
    //
    private IPAddress                     m_any_local_address;


    //   Connection Manager reference .
    //
    private ConnectionManager             m_client_connection_manager; 
    
    
    //  IPv6 preferred ?
    //
    private boolean                       m_prefer_ipv6;


    //  Smart Client enabled ?
    //
    private boolean                       m_enable_smart_client;
    

//--------------------------------------------------------------------------
//                          CONSTRUCTOR
//--------------------------------------------------------------------------

    public
    IIOPClientInterceptorFactoryImpl
        (IIOPPerORBState    per_orb_state)
      {
        // Save reference to per ORB object state
        m_per_orb_state = per_orb_state;

        // Allocate the connect attempt and interceptor map tables
        m_in_progress_connect_attempt_map = new HashMap ();
        // Both maps are guarded by the monitor of m_transport_interceptor_map, including
        // m_in_progress_connect_attempt_map.
        m_transport_interceptor_map = new HashMap ();

        // Start as active
        m_shutdown = new SynchronizedBoolean(false);

        // IPv6 preference is fixed at construction. ipv6_only() scans the network interfaces once
        // here, although get_interceptor calls it again for every address.
        m_prefer_ipv6 = ipv6_preferred() || ipv6_only();
        m_enable_smart_client = m_per_orb_state.enable_smart_client();

        // Compute the "any" local address.
        m_any_local_address =
            m_per_orb_state.transport().node_any_address (
                false, (short)0,
                (byte)2);
     
        //  Save reference to Connection Manager .
        m_client_connection_manager = m_per_orb_state.client_connection_manager();
      }


//--------------------------------------------------------------------------
//                          ACCESSORS
//--------------------------------------------------------------------------

//--------------------------------------------------------------------------
//\f--

    public String
    toString
        ()
      {
        // Fixed name. It does not identify the instance.
        return "IIOPClientInterceptorFactoryImpl";
      }


//--------------------------------------------------------------------------
//\f--

    protected final IIOPPerORBState
    per_orb_state
        ()
      {
        return m_per_orb_state;
      }


//--------------------------------------------------------------------------
//                          MUTATORS
//--------------------------------------------------------------------------

//--------------------------------------------------------------------------
//\f--

    void
    shutdown
        ()
      {
        // After this, get_interceptor returns null without trying to connect. Existing
        // interceptors stay registered.
        m_shutdown.set (true);
      }


//--------------------------------------------------------------------------
//\f--

    public final void
    register_interceptor
        (Object                   key,
         TransportInterceptor     interceptor)
      {
        // Lock down the transport interceptor map 
        synchronized (m_transport_interceptor_map)
          {
            // Remove the key being registered from the in progress connect 
            // attempt map.
            m_in_progress_connect_attempt_map.remove (key);

            // Save mapping
            if (interceptor != null)
                m_transport_interceptor_map.put (key, interceptor);
          } 
      }
    

//--------------------------------------------------------------------------
//\f--

    public final void
    unregister_interceptor
        (Object   key)
      {
        // Lock down the transport interceptor map 
        synchronized (m_transport_interceptor_map)
          {
            // Remove client interceptor mapping
            m_transport_interceptor_map.remove (key);
          } 
      }


//--------------------------------------------------------------------------
//                      ClientInterceptorFactory METHODS
//--------------------------------------------------------------------------

//--------------------------------------------------------------------------
//\f--

    public String
    name
        ()
      {
        // Interceptor name this factory reports as a ClientInterceptorFactory.
        return IIOP_INTERCEPTOR_NAME;
      }


//--------------------------------------------------------------------------
//\f--

    public boolean
    validate_policies
        (Profile           profile,
         IOR               ior,
         EffectivePolicySet policies,
         BooleanSeqHolder  satisfy,
         AnyHolder         optional)
      {
        // Note whether the profile is a legacy GIOP 1.0 profile 
        boolean is_legacy_profile = (profile instanceof Profile_1_0);
        // Profiles that narrow to Profile_1_1 are checked against their security components. A
        // narrow that raises BAD_PARAM passes only for a GIOP 1.0 profile.
        boolean do_check_policies;
        
        try
          {
            // A null profile gives null components, and check_security_constraints then returns
            // true.
            Profile_1_1   p11 = Profile_1_1Helper.narrow (profile);

            Component[] components = null;
            if (p11 != null)
              components = p11.components();

            do_check_policies =
              check_security_constraints (components, policies, satisfy);
          }

        // Handle BAD_PARAM errors raised by the narrow.
        catch (BAD_PARAM ex)
          {
            // If the profile was a legacy GIOP 1.0 profile, then assume 
            // validation is successful.
            do_check_policies = is_legacy_profile;
          }

        return do_check_policies;
      }

    
//--------------------------------------------------------------------------
//\f--

    public ClientInterceptor
    get_interceptor
        (Profile                      profile,
         IOR                          ior,
         int                          retry_count,
         boolean                      protect,
         EffectivePolicySet           policies,
         UtcT                         end_time,
         ClientInterceptor            next,
         IntHolder                    completion_status,
         AnyHolder                    optional)
        throws
            LocationForward
      {
        // Stays null when the factory is shut down or when no address yields an interceptor. In
        // the second case completion_status holds the reason.
        ClientInterceptor       result = null;

        // Only attempt to get an interceptor if this factory is not
        // in a shutdown state
        if (!m_shutdown.get())
          {
            // Verify that the next interceptor is null
            if (next != null)
              {
                // Log bad next interceptor message
                m_per_orb_state.log_message (
                    17,
                    (short) 32,
                    IIOPEventMessages.INVALID_INTERCEPTOR_MSG,
                    IIOPEventMessages.NEXT_INTERCEPTOR_SHOULD_NOT_EXIST_MSG);

                // IIOP is the last interceptor in the chain, so a non-null next interceptor is a
                // caller error and is logged before the throw.
                throw new BAD_INV_ORDER (
                    IIOPExceptionMessages.NEXT_INTERCEPTOR_SHOULD_NOT_EXIST_MSG,
                    1230242560,
                    CompletionStatus.COMPLETED_NO);
              }

            // Verify that the profile for which the interceptor should
            // be created is not null
            if (profile == null)
              {
                // Log messsage
                m_per_orb_state.log_message (
                    18,
                    (short) 32,
                    IIOPEventMessages.INVALID_IIOP_PROFILE_MSG,
                    IIOPEventMessages.PROFILE_IS_NULL_MSG);

                throw new BAD_PARAM (
                    IIOPExceptionMessages.PROFILE_IS_NULL_MSG,
                    1230242560,
                    CompletionStatus.COMPLETED_NO);
              }
            
            ClientInterceptor                       interceptor =
                                                        null;

            // Reordering happens only when IPv6 is preferred or the host is IPv6-only, and smart
            // client is enabled.
            boolean do_ipv6_alternates_first = false;
            int     num_ipv6_alternates = 0;
            Iterator profile_iterator =
                profile_iterator (ior, profile, policies);
            
            List profile_list = new LinkedList();
            List addr_list = new LinkedList();

	        //  Only do smart ordering if we prefer ipv6  or we are ipv6 only,
	        //  and if smart client is enabled.
            do_ipv6_alternates_first = m_prefer_ipv6 && m_enable_smart_client;
            
            if (do_ipv6_alternates_first)
              {
                TCPConnectionAttemptData data;

	            //  Walk the list of profiles once.
	            //  Count how many flagged as ipv6 alternates.
	            //  Move ipv6 alternates to the front of the list.
                while (profile_iterator.hasNext())
                  {
                    // Every entry is collected into addr_list in its original order. profile_list
                    // puts alternates first: each alternate is inserted at index 0, so several
                    // alternates would end up in reverse order.
                    data = (TCPConnectionAttemptData) profile_iterator.next() ;
                    addr_list.add(data) ;
                    if (data.alternate())
                      {
                        ++num_ipv6_alternates;
                        profile_list.add(0, data) ;
                      }
                    else
                      {
                        profile_list.add(data) ;
                      }
                  }
             
                //  If the first profile address is not an IPv4 address,
                //  keep the initial order.
                data = (TCPConnectionAttemptData) addr_list.iterator().next();
                // When the first address is not a dotted four-number host, the original order is
                // kept. With an empty iterator, next() here would have nothing to return.
                if (!data.host().matches("([0-9]{1,3}).([0-9]{1,3}).([0-9]{1,3}).([0-9]{1,3})"))
                  {
                    do_ipv6_alternates_first = false ;
                  }
                
                //  Only reorder when there is exactly one ipv6 alternate.
                if (num_ipv6_alternates != 1)
                  {
                    // With zero alternates, or two or more, the original order is used even when
                    // the first host looks like IPv4.
                    do_ipv6_alternates_first = false ;
                  }

                if (do_ipv6_alternates_first )
                  {
                    profile_iterator = profile_list.iterator();
                  }
                else
                  {
                    profile_iterator = addr_list.iterator();
                  }
              }
            
            while (profile_iterator.hasNext())
              {
                TCPConnectionAttemptData data = (TCPConnectionAttemptData) profile_iterator.next() ;
                // On an IPv6-only host, four-number (IPv4-style) addresses are skipped without
                // trying them.
                if (ipv6_only() && data.host().matches("([0-9]{1,3}).([0-9]{1,3}).([0-9]{1,3}).([0-9]{1,3})")) continue ;
                interceptor =
                    get_connected_interceptor (
                        data.host(),
                        data.port(),
                        policies,
                        ior,
                        end_time,
                        completion_status);
                // The first address that gives an interceptor wins. Later profile addresses are
                // never tried.
                if (interceptor != null)
                  {
                    break;
                  }
              }
            // A TIMEOUT from get_connected_interceptor leaves this loop at once, so the remaining
            // addresses are not tried.
            result = interceptor;
          }
        return result;
      }


//--------------------------------------------------------------------------
//                          PROFILE ITERATION
//--------------------------------------------------------------------------


//--------------------------------------------------------------------------
//\f--

    protected Iterator
    profile_iterator
        (IOR               ior,
         Profile           profile,
         EffectivePolicySet policies)
      {
        // ior and policies are unused here. Subclasses can override this to change the candidate
        // host and port list.
        return new IIOPProfileIterator (m_per_orb_state, profile);
      }


//--------------------------------------------------------------------------
//                          INTERCEPTOR ACQUISITION
//--------------------------------------------------------------------------


//--------------------------------------------------------------------------
//\f--

    private ClientInterceptor
    get_connected_interceptor
        (String              host,
         short               port,
         EffectivePolicySet  policies,
         IOR                 ior,
         UtcT                end_time,
         IntHolder           completion_status)
      {
        // Initially assume that the connect was successful
        ClientInterceptor       interceptor = null;

        // Check presence of connection creation timeout policy
        boolean         policy_valid = false;
        // Set only when the relative connection-creation timeout policy is present. It is passed
        // to UTCUtility.future_time to build a deadline.
        long            policy_value = -1L;

        // Check if the Connection Creation Timeout policy has been 
        // specified.
        Policy  policy = 
          policies.get_policy (1230266210);
        if (policy != null)
          {
            policy_valid = true;
            policy_value =
                RelativeConnectionCreationTimeoutPolicyHelper.narrow (
                    policy).relative_expiry();
          }

        // Check if the connection creation timeout has expired,
        // and compute the end time for connection creation.
        BooleanHolder     expired = new BooleanHolder();
        // expired.value is true when end_time is the tighter limit, or when there is no policy. In
        // that case a TIMEOUT is final. When it is false, only the per-connection deadline ran
        // out, and the next address may be tried.
        UtcT              conn_create_end_time = connection_creation_end_time (
                               policy_valid,
                               policy_value,
                               end_time,
                               expired);

        // Get the a pool adapter from the per ORB state
        PoolAdapter       pool_adapter =
            m_per_orb_state.retrieve_pool_adapter (policies);

        // Resolve host and port to IP addresses
        IPAddress             ip_addresses[] = null;
        // Host resolution uses the connection-creation deadline, not the raw end_time.
        try
          {
            ip_addresses =
                m_per_orb_state.transport().name_to_addresses (
                    host,
                    port,
                    (byte)2,
                    pool_adapter.pool(),
                    conn_create_end_time);
          }
        
        // If the end time expires, log the exception, throw a standard 
        // CORBA timeout exception and return immediately. Note, if the end 
        // has reached, then no other candidate host:port addresses need to 
        // be tried.
        catch (TIMEOUT ex)
          {
            // Check if the end time was the limit (note, that "expired"
            // is always true if the timeout policy was not present)
            if (expired.value)
              {
                // Log the event
                m_per_orb_state.log_message (
                    102,
                    (short) 16,
                    IIOPEventMessages.HOST_LOOKUP_TIMEOUT_MSG,
                    host);

                // Rethrow a standard CORBA TIMEOUT exception
                throw new TIMEOUT (
                    IIOPExceptionMessages.END_TIME_EXPIRED_DURING_HOST_LOOKUP,
                    1230242560,
                    CompletionStatus.COMPLETED_NO);
              }
            
            // Else assume that the connection creation timeout policy
            // has expired 
            else
              {
                // Record the completion code
                completion_status.value = 1230242574;
                // Lookup timed out on the policy deadline only. The status is recorded and null is
                // returned, so the caller moves on to the next profile address.
                return null;
              }
          }

        catch (Failure ex)
          {
            // Log error
            m_per_orb_state.log_message (
                15,
                (short) 16,
                IIOPEventMessages.HOST_LOOKUP_FAILED_MSG,
                ex.data.reason,
                host);

            // Record the completion code
            completion_status.value = 1230242573;

            // Return immediately (no IP addresses to try at this point).
            return null;
          }

        // Iterate over the name_to_addresses result to create connections
        for (int i=0; i<ip_addresses.length && interceptor==null; i++)
          {
            // Each resolved address is tried in turn until one gives an interceptor. i is
            // decremented when a waited-on attempt ends with no result, so the same address is
            // retried.
            Object                                    key = null;
            InProgressConnectAttempt                  attempt = null;
            boolean                                   wait_for_connection = false;

            // Create a connection key for the transport interceptor
            key = create_transport_interceptor_key (
                ip_addresses[i],
                pool_adapter,
                policies);
            
            // A fresh holder per address. attempt.connect fills it with the settings returned by
            // the pool adapter.
            ConnectionSettingsHolder settings_holder = new ConnectionSettingsHolder();

            // Check if this thread should wait for the connection to 
            // be created
            synchronized (m_transport_interceptor_map)
              {
                // Check if there is a transport interceptor associated
                // with the key 
                interceptor = (ClientInterceptor)m_transport_interceptor_map.get (key);

                // Check if there is an in-progress connect attempt
                if (interceptor == null)
                  {
                    // Attempt to find an in-progress creation 
                    attempt =
                        (InProgressConnectAttempt)
                            m_in_progress_connect_attempt_map.get (key);
                    // A new attempt is registered only when the connection manager allows it.
                    // Otherwise attempt stays null and this address is skipped.
                    if (attempt == null)
                      {

                        // Check if it is ok to create a new connection at this time
                        if (m_client_connection_manager.ok_to_connect_now())
                          {
                            // Create a new in-progress connect attempt
                            attempt = new InProgressConnectAttempt();
                            
                            // The "designated" thread will connect
                            wait_for_connection = false;

                            // Make the connect attempt visible to waiting threads
                            m_in_progress_connect_attempt_map.put (key, attempt);
                          }

                        //   Otherwise, log the event .
                        else
                          {
                            // Permission was denied, so no attempt exists for this address. The
                            // loop moves on to the next one.
                            m_per_orb_state.log_message (
                                101,
                                (short) 16,
                                IIOPEventMessages.CREATE_CONNECTION_PERMISSION_DENIED_MSG,
                                ip_addresses[i].toString());
                          }
                      }

                    // Another thread is in the first phase of creating a 
                    // connection. In this case, the current thread should
                    // wait for the creation to complete.
                    else
                        wait_for_connection = true;
                  }
              }
            // Lock released: connecting and waiting happen outside the map monitor, so other keys
            // are not blocked.
            if (attempt != null)
              {
                try
                  {
                    // Either wait for the other thread's attempt or connect
                    if (wait_for_connection)
                      {
                        // A null result means the connecting thread hit a timeout. Its key has
                        // already left the in-progress map, so the retry of this same i may make
                        // this thread the connector.
                        interceptor =
                            attempt.await_outcome (conn_create_end_time);

                        // If the connection attempt by the "designated" 
                        // thread failed, we may want to try again
                        if (interceptor == null)
                          {
                            // Decrement i, so that this thread will attempt to connect
                            i--;
                          }
                      }


                    // Create the transport connection
                    else
                      {
                        interceptor =
                            attempt.connect (
                                key,
                                pool_adapter,
                                policies,
                                m_any_local_address,
                                ip_addresses[i],
                                m_per_orb_state.tcp_settings(),
                                settings_holder,
                                conn_create_end_time);

                      }
                  }

                // Handle connection creation timeout expiry by throwing a 
                // standard CORBA TIMEOUT exception.
                catch (TIMEOUT ex)
                  {
                    // Check if the conn_create_end_time expired, or the end_time
                    if (expired.value)
                      {
                        // A TIMEOUT on the overall end_time is final. The connection permit is
                        // handed back before the standard TIMEOUT is raised.
                        m_client_connection_manager.connection_permit_unused();

                        // Log the event
                        m_per_orb_state.log_message (
                            103,
                            (short) 16,
                            IIOPEventMessages.CONNECTION_CREATION_TIMEOUT_MSG,
                            ip_addresses[i].toString());

                        // Rethrow a standard CORBA TIMEOUT exception
                        throw new TIMEOUT (
                            IIOPExceptionMessages.END_TIME_EXPIRED_DURING_CONN_CREATION,
                            1230242561,
                            CompletionStatus.COMPLETED_NO);
                      }

                    // If the connection creation timeout policy expired,
                    // check if there are more addresses to try for a 
                    // creation 
                    else
                        // Note that conn_create_end_time is modified here
                        conn_create_end_time =
                            handle_connection_creation_failure (
                                i,
                                ip_addresses,
                                policy_valid,
                                policy_value,
                                end_time,
                                expired,
                                completion_status,
                                1230242575,
                                103,
                                (short) 16,
                                IIOPEventMessages.CONNECTION_CREATION_TIMEOUT_MSG,
                                ex.toString());
                  }

                // Handle creation failure exceptions by checking if there
                // are more addresses to try for a connection creation. 
                catch (Failure ex)
                  {
                    // Note that conn_create_end_time is modified here
                    conn_create_end_time =
                        handle_connection_creation_failure (
                            i,
                            ip_addresses,
                            policy_valid,
                            policy_value,
                            end_time,
                            expired,
                            completion_status,
                            1230242562,
                            8,
                            (short) 16,
                            IIOPEventMessages.CONNECTION_CREATION_ERROR_MSG,
                            ex.data.reason);
                  }
              }
          }
        
        // Return the newly created connect interceptor. Note, this may be null
        // if connection creation has failed or took > than the connection
        // creation timeout policy.
        return interceptor;
      }


//--------------------------------------------------------------------------
//\f--

    private boolean
    ipv6_only()
    {
      // True only if every address that is neither wildcard nor loopback is IPv6, and at least one
      // IPv6 address exists (loopback ::1 included). Any non-wildcard, non-loopback IPv4 address
      // returns false at once.
      boolean only_ipv6 = false ;
      
      try
        {
          for  (Enumeration i = NetworkInterface.getNetworkInterfaces(); i.hasMoreElements(); )
            {
              // Get network interface.
              NetworkInterface ni = (NetworkInterface)i.nextElement();

              // Get addresses for network interface.
              for (Enumeration j = ni.getInetAddresses(); j.hasMoreElements(); )
                {
                  Object obj = j.nextElement();
                  
                  if (obj instanceof Inet6Address)
                    only_ipv6 = true;
                  else if (!(((InetAddress)obj).isAnyLocalAddress() || ((InetAddress)obj).isLoopbackAddress()))
                    return false;
                }
            }
        }
      catch (SocketException ex)
        {}
        
      // If the interfaces cannot be listed, the flags gathered so far stand. With nothing seen,
      // the result is false.
      return only_ipv6;
    }


//--------------------------------------------------------------------------
//\f--

  private boolean
  ipv6_preferred()
    {
      // The JVM system property, when set, overrides the ORB setting. Any value other than "true"
      // means false.
      String prefer_ipv6 = System.getProperty("java.net.preferIPv6Stack");

      if (prefer_ipv6 != null)
        {
          return prefer_ipv6.equals("true") ;
        }

      return (m_per_orb_state.prefer_ipv6());
    }


//--------------------------------------------------------------------------
//                      INTERCEPTOR CREATION
//--------------------------------------------------------------------------


//--------------------------------------------------------------------------
//\f--

    protected Object
    create_transport_interceptor_key
        (IPAddress              ipc_address,
         PoolAdapter            pool_adapter,
         EffectivePolicySet     policies)
      {
        // Keys decide connection sharing: requests with equal keys reuse one transport
        // interceptor.
        return new IIOPTransportInterceptorKey (
                        m_per_orb_state,
                        ipc_address,
                        pool_adapter,
                        policies);
      }


//--------------------------------------------------------------------------
//\f--

    protected com.gallerel.corba.atli_protocol.ip.TransportInterceptor
    create_transport_interceptor
        (Object                       key,
         EffectivePolicySet           policies,
         TransportInterceptorManager  interceptor_manager)
      {
        // Subclasses can override this. connect casts the result to IIOPTransportInterceptorImpl.
        return new IIOPTransportInterceptorImpl (
                        m_per_orb_state,
                        policies,
                        key,
                        interceptor_manager,
                        CLIENT_SIDE);
      }


//--------------------------------------------------------------------------
//                          PRIVATE UTILITIES
//--------------------------------------------------------------------------

    private UtcT
    connection_creation_end_time
        (boolean           policy_valid,
         long              policy_value,
         UtcT              end_time,
         BooleanHolder     expired)
      {
        //   Compute connection creation end time and check if it
        //   goes beyond the end_time parameter.
        UtcT  result = null;
        // The deadline is the earlier of now plus policy_value and end_time. Example: now T,
        // policy 5s, end_time T+10s gives T+5s with expired false, while end_time T+3s gives T+3s
        // with expired true.
        if (policy_valid)
          {
            UtcT conn_create_end_time =
                UTCUtility.future_time (policy_value);
            if (UTCUtility.compare_times (
                conn_create_end_time, end_time) < 0L)
              {
                result = conn_create_end_time;
                expired.value = false;
              }
            else
              {
                result = end_time;
                expired.value = true;
              }
          }
        else
          {
            result = end_time;
            expired.value = true;
          }
        
        return result;
      }

     
//--------------------------------------------------------------------------
//\f--

    private UtcT
    handle_connection_creation_failure
        (int                        index,
         IPAddress                  ip_addresses[],
         boolean                    policy_valid,
         long                       policy_value,
         UtcT                       end_time,
         BooleanHolder              expired,
         IntHolder                  completion_status,
         int                        completion_code,
         int                        message_id,
         short                      severity,
         String                     message,
         String                     reason)

      {
        //   The outbound connection could not be created . Check if there
        //   really are other addresses to consider .
        //
        UtcT result = null;
        // More addresses remain: a fresh per-connection deadline is computed from the current time
        // for the next one. At the last address, null is returned and the permit is released.
        if (index+1 < ip_addresses.length)
            result =
                connection_creation_end_time (
                    policy_valid,
                    policy_value,
                    end_time,
                    expired);

        //   Otherwise, we are done: log the event .
        //
        else
          {
            m_client_connection_manager.connection_permit_unused();
            m_per_orb_state.log_message (
                message_id,
                severity,
                message,
                reason,
                ip_addresses[index].toString());

            //   Just set exception status .
            //
            completion_status.value = completion_code;
          }
        // The caller assigns this to conn_create_end_time. Null only happens at the last index, so
        // no later address uses it.
        return result;
      }


//--------------------------------------------------------------------------
//\f-- 

  private boolean
  check_security_constraints
      (Component[]                    components,
       EffectivePolicySet             policies,
       org.omg.CORBA.BooleanSeqHolder satisfy)
    {
      // Returns false as soon as an SSL component shows a bit-0 target_supports value of 0, and
      // stops the scan there. Tag 33 components can only mark the policy as satisfied.
      boolean supported = true;

      //   Check all the components .
      //
      if (components != null)
          for (int i = 0; i < components.length; ++i)
            {
              Component component = components[i];

              //   Check security constraints .
              //
              if (component.tag() == 33)
                {
                  com.gallerel.corba.IT_IIOP_Profile.CSIComponent
                    csi_component = CSIComponentHelper.narrow (component);

                  AS_ContextSec as_context =
                    csi_component.mechanism_list().mechanism_list[0].as_context_mech;

                  // Checks whether target_requires equals exactly ESTABLISH_TRUST_IN_CLIENT. Any
                  // other value marks the policy as satisfied.
                  boolean supports_eitc =
                      new AssociationOptions (as_context.target_requires).value()
                      == AssociationOption.ESTABLISH_TRUST_IN_CLIENT.value();

                  //   Otherwise, report the policy as satisfied .
                  //
                  if  ( !supports_eitc )
                      policies.satisfy_policy (1230266188, satisfy);
                }

              //   SSL constraints .
              //
            if (component.tag() == 20)
              {
                SSLComponent ssl_component =
                    SSLComponentHelper.narrow (component);

                // A null narrow result is ignored. Only a bit 0 cleared in target_supports makes
                // the profile unsupported.
                if  (    (ssl_component != null) 
                      && ((ssl_component.target_supports() & 1) == 0)
                    )
                  {
                    supported = false;
                    break;
                  }
              }
          }
      return supported;
    }

  }
