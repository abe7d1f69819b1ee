package com.gallerel.corba.iiop;

import com.gallerel.corba.IT_ATLI.IOError;
import com.gallerel.corba.IT_ATLI_TCP.TCPListener;
import com.gallerel.corba.IT_CORBA.AlternateAddressingPolicy;
import com.gallerel.corba.IT_CORBA.AlternateAddressingPolicyHelper;
import com.gallerel.corba.IT_CORBA.WellKnownAddressingPolicy;
import com.gallerel.corba.IT_CORBA.WellKnownAddressingPolicyHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_IIOP_Profile.AlternateAddrComponent;
import com.gallerel.corba.IT_IIOP_Profile.AlternateAddrComponentFactory;
import com.gallerel.corba.IT_IIOP_Profile.AlternateAddrComponentFactoryHelper;
import com.gallerel.corba.IT_IOR.CodeSetComponent;
import com.gallerel.corba.IT_IOR.CodeSetComponentFactory;
import com.gallerel.corba.IT_IOR.CodeSetComponentFactoryHelper;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentFactory;
import com.gallerel.corba.IT_IOR.ComponentHolder;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_IOR.ProfileEndpoint;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.IT_WorkQueue.WorkQueuePolicy;
import com.gallerel.corba.IT_WorkQueue.WorkQueuePolicyHelper;
import com.gallerel.corba.art.cdr.CodeSetUtility;
import com.gallerel.corba.iiopprofile.ProfileEndpointImpl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.omg.CONV_FRAME.CodeSetComponentInfo;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;

public abstract class ServiceEndpointManagerBase extends LocalObject
    implements ServiceEndpointManager 
{

    private ServiceEndpointManagerBase() {
    }

    /**
     * Initialises fields to their default value and sets up the list holding
     * the configured endpoints
     */

    protected ServiceEndpointManagerBase(IIOPPerORBState preORBState) {
       
        m_per_orb_state         = preORBState;
        m_transport             = m_per_orb_state.transport();

        m_state   = EndpointState.holding;

        // Only the low byte of the server version policy is kept as the minor version.
        m_version_minor = (byte) 
            (m_per_orb_state.server_version_policy() & 0xff);

        // Get the hostname before doing anything else
        set_local_host();

        m_listener_table = new HashMap();
        m_transport_interceptor_table = new HashMap();
    }

    /** 
     * Add an array of components to an existing sequence of Component
     *
     * @param components A sequence holder containing an array of Components
     * that the input Components will be added to.
     * @param to_add An array of Components to be comibined into the output 
     * array.
     * @param to_add_len The number of valid elements in the to_add array.
     */
    protected final void add_components(ComponentSeqHolder components, 
                                        Component[] to_add, 
                                        int to_add_len) 
    {

        // If to_add does not contain any components there is nothing to do.
        if ((to_add == null) || (to_add.length == 0) || (to_add_len == 0))
            return;

        Component[] new_list = null;

        if (components.value != null) {
            // Create an array big enough to hold all the components.
            new_list = new Component[components.value.length + to_add_len];

            // Copy the original array of components.
            System.arraycopy(components.value, 0, 
                             new_list, 0, 
                             components.value.length);

            // Copy the components that are being added.
            System.arraycopy(to_add, 0,
                             new_list, components.value.length,
                             to_add_len);

        } else {
            // There are no components sequenced in the output yet, so just
            // copy the to_add array into a new array of the appropriate size.
            new_list = new Component[to_add_len];
            System.arraycopy(to_add, 0, new_list, 0, to_add_len);
        }

        // Use the new list of components
        components.value = new_list;

    }

    /**
     * Method used to add components to the component sequence. Since
     * this may differ between service endpoints (eg IIOP and SSL 
     * are different), this method is abstract. The policy set can be
     * used to decide which components should be added. If the service 
     * endpoint manager is listening on more then one network interface
     * (e.g. MPIF), then the local_address parameter can be used to 
     * determine which the network interface profile being considered.
     */
    public abstract void add_components(byte[] local_address,
                                        EffectivePolicySet policies,
                                        ComponentSeqHolder components);


    /** 
     * Add a profile to an existing sequence of ProfileEndpoints
     */
    protected final void add_profile_endpoint(
        ProfileEndpointSeqHolder profiles, ProfileEndpoint to_add) 
    {

        ProfileEndpoint[] new_list = null;

        if (profiles.value != null) {
            // This copies into a new array, so the previously held array is never modified.
            new_list = new ProfileEndpoint[profiles.value.length + 1];
            System.arraycopy(profiles.value, 0, 
                             new_list, 0,  
                             profiles.value.length);
            new_list[profiles.value.length] = to_add;
        } else {
            new_list = new ProfileEndpoint[1];
            new_list[0] = to_add;
        }
        profiles.value = new_list;

    }


    /**
     * Method used to add profiles to the profile sequence. Since
     * this may differ between service endpoints (eg IIOP and SSL 
     * are different), this method is abstract. The policy set can be
     * used to decide which components should be added. If the service 
     * endpoint manager is listening on more then one network interface
     * (e.g. MPIF), then the local_address parameter can be used to 
     * determine which the network interface profile being considered.
     * The profiles are sequenced to the profiles value in the order that they
     * are to be added to the IOR.
     */

    public abstract void add_profile_endpoints(byte[] local_address,
                                               EffectivePolicySet policies,
                                               Component[] components,
                                               ProfileEndpointSeqHolder profiles);


    /**
     * Changes the state of this endpoint manager, updating the listeners
     * and informing the registered transport interceptors.
     */
    public void change_state(EndpointState new_state) {

        synchronized (this) {
            // Each transition is ignored when already in the target state. Once inactive, only a
            // repeated inactive request is ignored and every other request is refused, so inactive
            // is terminal. Interceptors are notified only when the state actually changes.
            switch (new_state.value()) {
            case EndpointState._holding:
                if (m_state != EndpointState.holding && 
                    m_state != EndpointState.inactive ) 
                {
                    m_state = new_state;
                    stop_listening();
                } else
                    return;
                break;
            case EndpointState._active:
                if (m_state != EndpointState.active && 
                    m_state != EndpointState.inactive) 
                {
                    m_state = new_state;
                    start_listening();
                } else
                    return;
                break;
            case EndpointState._discarding:
                if (m_state != EndpointState.discarding && 
                    m_state != EndpointState.inactive) 
                {
                    m_state = new_state;
                    // Discarding still listens, like active, so connections are accepted.
                    start_listening();
                } else
                    return;
                break;
            case EndpointState._inactive:
                if (m_state != EndpointState.inactive) 
                {
                    m_state = new_state;
                    shutdown_listeners();
                } else
                    return;
                break;
            }

            // This runs while holding this manager's lock and then takes the interceptor table
            // lock. Other code must not take these two locks in the opposite order.
            propogate_endpoint_state_to_interceptors(m_state);
        }

    }


    /**
     * Determine whether a given tag is present within a SEQUENCE<TaggedComponent>.
     *
     * @param sequence The sequence to be searched.
     * @param tag The tag to be searched for.
     * @return True if the tag is present; false otherwise.
     */
    protected final boolean component_is_present(Component[] sequence, int tag)
    {

        boolean return_value = false;

        // A null sequence throws NullPointerException. The first matching tag wins.
        for (int _i = 0; _i < sequence.length; _i++) {
            if ( sequence[ _i].tag() == tag ) {
                return_value = true;
                break;
            }
        }

        return return_value;

    }

    /**
     * Determine whether a given tag is present within a array
     * of components. If present return the component 
     *
     * @param sequence The sequence to be searched.
     * @param tag The tag to be searched for.
     * @return True if the tag is present; false otherwise.
     */
    protected final boolean component_is_present(Component[] sequence, int tag, 
                                                 ComponentHolder to_find)
    {

        boolean return_value = false;

        for (int _i = 0; _i < sequence.length; _i++) {
            if ( sequence[_i].tag() == tag) {
                return_value = true;
                // to_find is set only when a match is found. Otherwise it keeps its previous
                // value.
                to_find.value = sequence[_i];
                break;
            }
        }

        return return_value;

    }





    protected IIOPProfileData create_atli_listener(EffectivePolicySet policies, 
                                                   final IIOPProfileData data_to_check) 
    {
        TCPListener atli_listener = null;
        final String host         = data_to_check.host();
        final byte[] host_addr    = data_to_check.host_address();
        final short port          = data_to_check.port();

        // Define our listener key that we use to look up listener objects
        ListenerKey key = create_listener_key(host_addr,port,policies);
        short listen_port;

        // Synchronize on the endpoint manager to ensure thread safety.
        synchronized(this) {

            // Look this up in our table of listeners - if we find it,
            // it's already associated with a existing listener that has
            // the desired work queue properties.  Note that listen_port
            // in this case comes from the Listener object instance.

            Listener iiop_listener = 
                (Listener)m_listener_table.get(key);

            if (iiop_listener == null) {

                try {
                    atli_listener = 
                        m_transport.create_listener(policies,host_addr,port);

                } catch (IOError e) {

                    // A bind failure on an explicitly requested port is final. Only a port of zero
                    // falls through to the candidate-port loop.
                    if ( port != 0 ) {

                        m_per_orb_state.log_message(9,
                                                    (short) 32,
                                                    IIOPEventMessages.
                                                    SOCKET_SERVER_CREATE_ERROR_MSG,
                                                    m_transport.get_printable_error(e.error_data),
                                                    Short.
                                                    valueOf(port));

                        throw new TRANSIENT(1230242571,
                                            CompletionStatus.COMPLETED_NO);
                    }

                    // The requested port was zero: try candidate ports
                    // derived from the current time, giving up after
                    // MAX_PORT_ALLOCATION_RETRIES failed attempts.
                    int retries = 0;

                    while (true) {

                        // Select a candidate port number based on the time in
                        // millisecinds.
                        int candidate_port = 
                            1024 + 
                            (int) (System.currentTimeMillis() % 1000L);

                        retries ++;

                        try {
                            atli_listener =
                                m_transport.create_listener(host_addr,(short) candidate_port);
                            break;
                        } catch (IOError d)  { 
                            // The first attempt plus up to MAX_PORT_ALLOCATION_RETRIES retries are
                            // tried, six in all, before a TRANSIENT is raised.
                            if (retries > MAX_PORT_ALLOCATION_RETRIES) {
                                // Fail if retries exceeded.
                                m_per_orb_state.log_message(9,
                                                            (short) 32,
                                                            IIOPEventMessages.
                                                            SOCKET_SERVER_CREATE_ERROR_MSG,
                                                            m_transport.get_printable_error(d.error_data),
                                                            candidate_port);

                                throw new TRANSIENT(1230242571,
                                                    CompletionStatus.COMPLETED_NO);
                            }
                        }
                    }
                }

                listen_port = atli_listener.local_port();

                try {
                    iiop_listener = create_listener(atli_listener,policies);

                    // A new listener starts accepting at once unless the manager is holding.
                    // Otherwise it waits for a later change_state to active or discarding.
                    if ( m_state != EndpointState.holding ) {
                        iiop_listener.start_listening();
                    }

                } catch (IOException e) {

                    m_per_orb_state.log_message(9,
                                                (short) 32,
                                                IIOPEventMessages.
                                                SOCKET_SERVER_CREATE_ERROR_MSG,
                                                e.toString(),
                                                Short.valueOf(listen_port));

                    throw new TRANSIENT(1230242561,
                                        CompletionStatus.COMPLETED_NO);
                }

                m_per_orb_state.log_message(201,
                                            (short) 2,
                                            IIOPEventMessages.
                                            SERVER_LISTENER_CREATED_MSG,
                                            Short.valueOf(listen_port));

                // The listen port may not have come from the key
                // (eg: the port was zero previously).  To avoid
                // allocating a new listener when the next even about the
                // same work queue comes in, we now set the new listen port
                // into the key before storing the listener.   
               
                key.set_port(listen_port);
                m_listener_table.put(key,iiop_listener);

            } else {
                listen_port = (short)iiop_listener.listen_port();
            }
        }

        // The returned profile carries the port actually listened on, which is never 0 when the
        // requested port was 0.
        return new IIOPProfileData(host,listen_port,host_addr,data_to_check.version_minor());
    }

    protected Listener create_listener(TCPListener listener,
                                       EffectivePolicySet policies) throws IOException
    {
        return new IIOPListener(m_per_orb_state,listener, policies, this);
    }


    protected ListenerKey create_listener_key(byte[] host,
                                              short port,
                                              EffectivePolicySet policies)
    {
        return new IIOPListenerKey(host,port,policies);
    }



    /**
     * Returns the current endpoint state.
     */
    public synchronized EndpointState endpoint_state() {
       
        return m_state;
    
    }

    /** 
     * Returns the AlternateAddressComponent for the passed policy
     * set or null if the appropriate policy is not present
     */
    protected Component get_alternate_address_component(
        EffectivePolicySet policies) 
    {

        AlternateAddrComponent retval = null;

        // Determine if there is an alternate addressing policy present. 
        // which will be the source of the components that are
        // to be added.

        Policy policy = policies.get_policy(1230266205);

        if ( policy != null) {

            AlternateAddressingPolicy alt_addr_policy = null;

            try {
                alt_addr_policy =
                    AlternateAddressingPolicyHelper.narrow(policy);
            }
            catch( org.omg.CORBA.BAD_PARAM ba ) {
                // Not an alternate address policy
            }

            if ( alt_addr_policy != null ) {
                // Determine if there is an iiop host/port pair for this
                // scope

                String host_name = null;
                short port = (short) -1;

                String scope = alt_addr_policy.config_scope();
                Configuration configuration =
                    m_per_orb_state.configuration();

                StringHolder host = new StringHolder();
                try {
                    // With no scope host configured, the local host name is used. If the lookup
                    // throws, host_name stays null.
                    if ( configuration.get_string( scope + ":iiop:host", 
                                                   host )) {
                        host_name = host.value;
                    } else {
                        host_name = m_local_host;
                    }
                } catch (TypeMismatch ex1) {
                    // Ignored.
                } catch (SystemException ex2) {
                    // Ignored.
                }

                IntHolder port_holder = new IntHolder();
                try {
                    if ( configuration.get_long(scope + ":iiop:port",
                                                port_holder )) {
                        // An out-of-range or missing port leaves port at -1, and then no component
                        // is produced. Note that ports above 32767 become negative when cast to
                        // short.
                        if ( port_holder.value <= 0 ||
                             port_holder.value > 65535 ) {
                            // Ignore Invalid port value
                        } else {
                            port = (short) port_holder.value;
                        }
                    }
                } catch (TypeMismatch ex1) {
                    // Ignored.
                } catch (SystemException ex2) {
                    // Ignored.
                }

                if ( port != (short) -1 ) {

                    // Create the alternate address component.
                    ComponentFactory component_factory =
                        m_per_orb_state.ior_manager().
                        find_component_factory(org.omg.IOP.TAG_ALTERNATE_IIOP_ADDRESS.value);

                    AlternateAddrComponentFactory alt_addr_factory = null;
                    try {
                        alt_addr_factory =
                            AlternateAddrComponentFactoryHelper.
                            narrow(component_factory);
                    }
                    catch( org.omg.CORBA.BAD_PARAM ba ) {
                        // Alternate Address Component Factory not available
                    }

                    if ( alt_addr_factory != null) {

                        retval = 
                            alt_addr_factory.
                            get_alternate_addr_component(host_name, port);
                            

                    }

                }
            }
        }
        return retval;

    }


    /** 
     * Returns a code set component using the passed
     * policy set or null if the appropriate policies are not present
     */
    protected Component get_code_sets_component(EffectivePolicySet policies) {


        CodeSetComponent cs_component = null;

        if ( m_per_orb_state.negotiate_transmission_codeset() ) {

            CodeSetComponentInfo local_csets =
                CodeSetUtility.get_local_codesets();

            ComponentFactory comp_factory =
                m_per_orb_state.ior_manager().find_component_factory(org.omg.IOP.TAG_CODE_SETS.value);
            CodeSetComponentFactory cs_factory = null;

            try {
                cs_factory = CodeSetComponentFactoryHelper.narrow(comp_factory);
            }
            catch ( org.omg.CORBA.BAD_PARAM ba ) {
                // Code set Component Factory not available
            }
        
            if ( cs_factory != null) {

                cs_component = 
                    cs_factory.get_codeset_component(local_csets);

            }

        }

        return cs_component;


    }


    /**
     * Return a profile describing the local host of this manager,
     * with a port of zero.
     */
    protected IIOPProfileData get_default_profile_data() {
        return new IIOPProfileData(m_local_host, (short) 0, 
                                   m_local_host_address, m_version_minor);
    }

    /**
     * Return a profile from the Policies passed in. Look up the TCP
     * host and port in the IT_configuration domain given in the 
     * policy.
     */
    protected IIOPProfileData get_profile_data_from_wka_policy(
                                                               EffectivePolicySet policies) 
    {
        return get_profile_data_from_wka_policy(policies, "iiop");
    }

    /**
     * Return a profile from the Policies passed in. Look up the TCP
     * host and port in the IT_configuration domain given in the 
     * policy.
     */
    protected IIOPProfileData get_profile_data_from_wka_policy(
                                                               EffectivePolicySet policies, String protocol_name) 
    {

        short port             = (short) 0;
        String host            = m_local_host;
        byte[] host_addr       = m_local_host_address;
        
        // Determine if there is a well known addressing policy present. If
        // so use that profile.
        Policy policy = policies.get_policy(1230266178);

        if ( policy != null) {

            WellKnownAddressingPolicy wka_policy = null;

            try {
                wka_policy = WellKnownAddressingPolicyHelper.narrow(policy);
            }
            catch( org.omg.CORBA.BAD_PARAM ba ) {
                // Not a well known address policy
            }

            if ( wka_policy != null ) {

                // Determine if there is an iiop port for this scope

                String well_known_scope = wka_policy.config_scope();
                Configuration configuration =
                    m_per_orb_state.configuration();

                IntHolder port_holder = new IntHolder();
                try {
                    if ( configuration.get_long( 
                                                new StringBuffer(well_known_scope).
                                                append(":")
                                                .append(protocol_name)
                                                .append(":port")
                                                .toString(), 
                                                port_holder ) ) {
                        // A well-known port outside 1..65535 is a configuration error and fails
                        // with TRANSIENT. A missing entry keeps port 0, which means any free port.
                        if ( port_holder.value <= 0 || port_holder.value > 65535 ) {
                            m_per_orb_state.log_message(16,
                                                        (short) 32,
                                                        IIOPEventMessages.
                                                        INVALID_WELL_KNOWN_PORT_MSG,
                                                        Integer.valueOf(port_holder.value));

                            throw new TRANSIENT(1230242571,
                                                CompletionStatus.COMPLETED_NO);
                        } else {
                            // Values above 32767 wrap to negative in a short, e.g. 40000 becomes
                            // -25536. The unsigned bit pattern is unchanged.
                            port = (short) port_holder.value;
                        }
                    }
                } catch (TRANSIENT ex0) {
                    throw ex0;
                } catch (TypeMismatch ex1) {
                    // Ignored.
                } catch (SystemException ex2) {
                    // Ignored.
                }

                // Determine if there is an iiop host for this scope

                StringHolder host_holder = new StringHolder();
                try {
                    if ( configuration.get_string( new StringBuffer(well_known_scope).append(":")
                                                   .append(protocol_name).append(":host")
                                                   .toString(), 
                                                   host_holder ) ) {
                        host = host_holder.value;

                        try  {
                            // The configured host is resolved here, so an unresolvable name fails
                            // with TRANSIENT at profile creation rather than at bind time.
                            host_addr = InetAddress.getByName(host).getAddress();
                        } catch (UnknownHostException ex1) {
                            m_per_orb_state.log_message(15,
                                                        (short) 32,
                                                        IIOPEventMessages.
                                                        HOST_LOOKUP_FAILED_MSG,
                                                        ex1.toString(),
                                                        host);

                            throw new TRANSIENT(1230242573,
                                                CompletionStatus.COMPLETED_NO);

                        }
                    } 
                } catch (TRANSIENT ex0) {
                    throw ex0;
                } catch (TypeMismatch ex1) {
                    // Ignored.
                } catch (SystemException ex2) {
                    // Ignored.
                }
            }
            return new IIOPProfileData(host,port,host_addr,m_version_minor);
        }
        // Null means no well-known addressing policy applies. A policy of another type still
        // returns a profile with the local defaults.
        return null;
    }

    /**
     * Return a boolean indicating whether the array contains an IIOP
     * type profile.
     */
    protected boolean iiop_profile_is_present(ProfileEndpoint[] to_search) {
		
        if ( to_search == null )
            return false;	

        boolean return_value = false;
        // Check to see if the profile is already present
        for (int loc=0; loc < to_search.length; loc++) {
            // Only ProfileEndpointImpl instances count as IIOP profiles. Null entries are skipped.
            if (to_search[loc] instanceof ProfileEndpointImpl) { 
                return_value = true;
                break;
            }
        }
        return return_value;
    }

    /**
     * The default implementation does nothing; subclasses may override it.
     */
    public void pend_completion() {
    }


    private void propogate_endpoint_state_to_interceptors(EndpointState state) 
    {
        // The table is guarded by its own lock rather than by this manager, so registration does
        // not contend with state changes.
        synchronized (m_transport_interceptor_table) {
						
            Collection values = m_transport_interceptor_table.values();

            for (Iterator itr = values.iterator(); itr.hasNext();) {
                IIOPTransportInterceptorImpl inter =
                    (IIOPTransportInterceptorImpl) itr.next();
							
                inter.endpoint_state(state);
            }
        }
    } 





    /**
     * Called to allow the creator of an IIOPTransportInterceptorImpl
     * object to expose it.
     */
    public void register_interceptor(ConnectionKey key,
                                     IIOPTransportInterceptorImpl interceptor) {

        synchronized (m_transport_interceptor_table) {

            m_transport_interceptor_table.put(key,interceptor);
        }

    }


    /**
     * Determine the local host name.  The following rules are followed
     * in order to determine the local host name:
     * <ul>
     * <li>If the per-ORB local hostname is set, use that value.</li>
     * <li>If the per-ORB publish_hostname flag is true,
     * use InetAddress.getLocalHost().getHostName().</li>
     * <li>Otherwise, use InetAddress.getLocalHost().getHostAddress().</li>
     * </ul>
     * 
     * If a local domain is set and the name has no dot, append the domain
     * to the name.
     */
    private void set_local_host() {
		
      // If the local hostname override is set, use that value.
      // If the publish_hostname value is set to true, use the
      // hostname value, otherwise always use the hostname address.
      //
      try {

         m_local_host = 
            (m_per_orb_state.local_hostname() != null ? 
             m_per_orb_state.local_hostname() : 
             (m_per_orb_state.publish_hostname() ? 
              InetAddress.getLocalHost().getHostName() : 
              InetAddress.getLocalHost().getHostAddress()));

         // The domain is appended only to names without a dot, e.g. "host" with domain
         // "example.com" gives "host.example.com". A dotted IP is never changed.
         if ((m_per_orb_state.local_domain() != null) && 
             (m_local_host.indexOf(".") == -1)) {

            m_local_host = 
               new StringBuffer(m_local_host).append(".").
               append(m_per_orb_state.local_domain()).toString();

         }

      } catch (Exception d) {
         // We were unable to get the local host from the system.  Use
         // localhost as the default.
         m_local_host = DEFAULT_LOCAL_HOST_NAME;
      }

      // Determine the correct address for this host.
      try {

         m_local_host_address = 
            InetAddress.getByName(m_local_host).getAddress();

      } catch (Exception d2) {

         // If the lookup fails, default to the loopback address
         m_local_host_address = DEFAULT_LOCAL_HOST_ADDRESS;

      }
   }

   
    /**
     * Call shutdown on all registered listeners.
     */
    private void shutdown_listeners() {

        // These three helpers take no lock of their own. They are only called from change_state,
        // which holds this manager's lock.
        for (Iterator itr = m_listener_table.values().iterator(); itr.hasNext();) {
            ((Listener)itr.next()).shutdown();
        }

    }

    /**
     * Call start_listening on all registered listeners.
     */
    private void start_listening() {

        for (Iterator itr = m_listener_table.values().iterator(); itr.hasNext();) {
            ((Listener)itr.next()).start_listening();
        }

    }

           

    /**
     * Call stop_listening on all registered listeners.
     */
    private void stop_listening() {

        for (Iterator itr = m_listener_table.values().iterator(); itr.hasNext();) {
            ((Listener)itr.next()).stop_listening();
        }

    }
           

    /**
     * Called to allow the creator of an IIOPTransportInterceptorImpl
     * object to remove it.
     */
    public void unregister_interceptor(ConnectionKey key) {
        synchronized (m_transport_interceptor_table) 
            {
                m_transport_interceptor_table.remove(key);
            }
    }





    protected static class IIOPListenerKey implements ListenerKey
    {

        IIOPListenerKey(byte[] addr, int port, EffectivePolicySet policies) 
        {
            m_address = addr;
            m_port    = port;

            m_work_queue = get_work_queue(policies);

        }
		
        /**
         * Compatibility is not transitive: a port-zero key matches keys for any port. Lookups
         * therefore reuse whichever listener on the same address and work queue is found first,
         * and only the first four address octets are compared.
         */
        private boolean compatible(IIOPListenerKey that) {

             // This key is compatible with another key if :
             // -> Either port is zero, or the port numbers match.
             // -> The address is the same
             // -> The work queues are equivalent (or null)
             
        
            return ((this.m_port == 0 ||
                     that.m_port == 0 ||
                     this.m_port == that.m_port)&&
                    (this.m_address[0] == that.m_address[0] &&
                     this.m_address[1] == that.m_address[1] &&
                     this.m_address[2] == that.m_address[2] &&
                     this.m_address[3] == that.m_address[3] ) &&
                    ((this.m_work_queue == null && that.m_work_queue == null) ||
                     (this.m_work_queue != null &&
                      this.m_work_queue._is_equivalent(that.m_work_queue))));

                     
        }

        public boolean equals(Object d) 
        {
            // Equality is delegated to compatible() so a port-zero request finds an existing
            // listener on any port. This relies on hashCode ignoring the port.
            return ((d != null) &&
                    (d instanceof IIOPListenerKey) &&
                    compatible((IIOPListenerKey)d)
                    );
        }


        private WorkQueue get_work_queue( EffectivePolicySet policies) {

            Policy work_queue_policy = null;
            WorkQueue work_queue      = null;

            work_queue_policy =
               policies.get_policy(1230266195);
            
            if ( work_queue_policy != null) {

               WorkQueuePolicy work_queue_pol = null;

                try {
                    work_queue_pol =
                        WorkQueuePolicyHelper.narrow( work_queue_policy);
                } catch ( org.omg.CORBA.BAD_PARAM ba) {
                    // WorkQueuePolicy not implemented.
                    // ignore
                }

                if ( work_queue_pol != null )
                    work_queue = work_queue_pol.work_queue();
                    
            }

            return work_queue;
        }       
				
        // Only use the first four octets of the address in the
        // hashcode.

        public int hashCode() {

            // Shifts bind more loosely than addition, so this parses as a[0] << (8 + a[1]) << (8 +
            // a[2]) << (8 + a[3]), and each byte is sign-extended first. It stays consistent with
            // equals only because keys that differ just in port still hash alike.
            return (m_address[0] << 8 + m_address[1] << 8 + m_address[2] << 8 + m_address[3]) +
                    (m_work_queue == null ? 0 : m_work_queue._hash(Integer.MAX_VALUE));
        }


        private byte[] m_address        = null;
        private int m_port           = 0;
        private WorkQueue m_work_queue = null ;

        public void set_port(int port) {
            m_port = port;
        }

        public String toString() {

           return new StringBuffer("IIOPListenerKey for: ").
              append(m_address[0]).append(".").
              append(m_address[1]).append(".").
              append(m_address[2]).append(".").
              append(m_address[3]).append(":").
              append(m_port).append(":").
              append(m_work_queue).toString();

        }


    }



   //
   // The highest valid TCP/IP port number.
   //
   private static final int MAX_PORT_VALUE              = 65535;

   //
   // The maximum number of retries that the listen method should
   // use in finding a free port number when listening to a port 
   // zero.
   //
   private static final int MAX_PORT_ALLOCATION_RETRIES = 5;


   //
   // The host name and ip address that will be used for the local host
   // if we were unable to look it up.
   //
   private static final String DEFAULT_LOCAL_HOST_NAME    = "localhost";
   private static final byte[] DEFAULT_LOCAL_HOST_ADDRESS = {127, 0, 0, 1};

    
    /**
     * Holds the per-orb data.
     */
    private IIOPPerORBState m_per_orb_state;


    /**
     * The current state of this endpoint_manager.
     */
    private EndpointState       m_state;

    /**
     * The name of our local host.
     */
    private String              m_local_host;
    
    /**
     * The ip address of our local host.
     */
    private byte[]              m_local_host_address;

    /**
     * The IIOP minor version as determined by the server_version
     * policy.
     */
    private byte                m_version_minor;


    private Map     m_transport_interceptor_table;

    private Map     m_listener_table;

    private TransportAdapter m_transport;


}
