/*
 * Creates and shares client transport interceptors for EGMIOP multicast profiles.
 * validate_policies accepts a profile only when it is a standard profile holding a component
 * tagged 1230266164. get_interceptor reads the reliability protocol and the EGMIOP component from
 * the profile, then looks up the interceptor keyed by group address and protocol while holding the
 * map lock. If none is cached, it builds one and opens its multicast datagram endpoint before
 * caching it. Entries leave the map through unregister_interceptor, and after shutdown
 * get_interceptor returns null.
 */
package com.gallerel.corba.egmiop;

import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.IPMulticastEndpoint;
import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_EGMIOP_Component.EGMIOPComponent;
import com.gallerel.corba.IT_EGMIOP_Component.EGMIOPComponentHelper;
import com.gallerel.corba.IT_EGMIOP_Component.MulticastReliabilityProtocolComponent;
import com.gallerel.corba.IT_EGMIOP_Component.MulticastReliabilityProtocolComponentHelper;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.StandardProfile;
import com.gallerel.corba.IT_IOR.StandardProfileHelper;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.CompletionStatus;

/**
 * Implementation of the EGMIOP client transport factory
 **/
class EGMIOPClientInterceptorFactoryImpl extends org.omg.CORBA.LocalObject implements ClientInterceptorFactory
{
    private EGMIOPPerORBStateImpl m_per_orb_state;
    
    private String m_name;

    /**
     * Raw HashMap from ClientInterceptorKey to EGMIOPClientTransportInterceptorImpl; it is also
     * the monitor for m_shutdown, and both are read and written only inside synchronized blocks on
     * it.
     */
    private java.util.HashMap m_client_interceptor_map;

    /**
     * Once set by shutdown it never returns to false, and the cached interceptors stay in the map.
     */
    private boolean m_shutdown;

    private static final String EGMIOP_INTERCEPTOR_NAME = "EGMIOP";

    EGMIOPClientInterceptorFactoryImpl(EGMIOPPerORBStateImpl per_orb_state)
    {
        m_per_orb_state = per_orb_state;
        m_client_interceptor_map = new java.util.HashMap();
    }

    // Method specified by ClientInterceptorFactory
    public String name()
    {
        return EGMIOP_INTERCEPTOR_NAME;
    }    

    // Method specified by ClientInterceptorFactory
    public boolean validate_policies(Profile              profile, 
                                     IOR                  ior,
                                     EffectivePolicySet   effective_policies,
                                     BooleanSeqHolder     unrecognized_policies,
                                     org.omg.CORBA.AnyHolder  policy_error
        )
    {
        // Only the profile's components decide the result; the policy arguments are not read and
        // the holders are left untouched.
        boolean result = false;

        //
        // attempt to narrow to a standard profile
        //
        StandardProfile std_profile = null;
        try
        {
            std_profile = StandardProfileHelper.narrow(profile);
        } 
        catch (org.omg.CORBA.BAD_PARAM narrow_ex)
        {
            std_profile = null;
        }

        if (std_profile != null)
        {
            //
            // loop through the components in the profile
            // looking for an EGMIOP tagged component
            //
            boolean tagged_component_found = false;
            for (int i = 0;
                 (i < std_profile.components().length) && ! tagged_component_found;
                 ++i)
            {
                // A component counts when its tag equals 1230266164, and the loop stops at the
                // first one.
                tagged_component_found = (std_profile.components()[i].tag() == 1230266164);
            }

            result = tagged_component_found;
        }

        return result;
    }

    // Method specified by ClientInterceptorFactory
    public ClientInterceptor get_interceptor(Profile             profile,
                                             IOR                 ior,
                                             int                 policy_type,
                                             boolean             someone_in_this_process_may_receive,
                                             EffectivePolicySet  effective_policies,
                                             org.omg.TimeBase.UtcT         timeout_end_time, 
                                             ClientInterceptor   failed_interceptor,
                                             org.omg.CORBA.IntHolder       minor_code,
                                             org.omg.CORBA.AnyHolder       completion_status
            ) throws LocationForward
    {
        EGMIOPClientTransportInterceptorImpl interceptor_result = null;
    
        // A non-null failed_interceptor is refused with BAD_INV_ORDER before the profile is
        // examined, and a null profile with BAD_PARAM; both use minor code 1230244736 and
        // COMPLETED_NO.
        if (failed_interceptor != null)
        {
            throw new org.omg.CORBA.BAD_INV_ORDER(EGMIOPExceptionMessages.INVALID_INTERCEPTOR_FACTORY_ORDER_MSG,
                                                  1230244736,
                                                  CompletionStatus.COMPLETED_NO);
        }

        if (profile == null)
        {
            throw new org.omg.CORBA.BAD_PARAM(EGMIOPExceptionMessages.NULL_PROFILE_MSG,
                                              1230244736,
                                              CompletionStatus.COMPLETED_NO);
        }

        //
        // attempt to narrow to a standard profile
        //
        StandardProfile std_profile = null;
        try
        {
            std_profile = StandardProfileHelper.narrow(profile);
        } 
        catch (org.omg.CORBA.BAD_PARAM narrow_ex)
        {
            std_profile = null;
        }

        // A profile that does not narrow skips everything below and the method returns null.
        if (std_profile != null)
        {
            //
            // Search the profile for the multicast reliability policy so that we can pass
            // that information to the endpoint.  Default the protocol id to an unreliable
            // protocol, indicated the policy was simply not specified
            //
            char[] reliability_protocol = EGMIOPHelper.UNRELIABLE_MULTICAST_PROTOCOL_ID;

            //
            // need to loop through the components in the IOR to get the multicast reliability
            // component so we can determine the reliability protocol id
            //
            for (int i = 0; i < std_profile.components().length; ++i)
            {
                // The loop does not stop at a match, so the last component tagged 1230266165 that
                // narrows supplies the protocol; one that fails to narrow keeps the earlier value.
                if (std_profile.components()[i].tag() == 1230266165)
                {
                    MulticastReliabilityProtocolComponent rel_component = null;
                    try
                    {
                        rel_component = 
                            MulticastReliabilityProtocolComponentHelper.narrow(std_profile.components()[i]);
                    }
                    catch (org.omg.CORBA.BAD_PARAM narrow_ex)
                    {
                        rel_component = null;
                    }
                    
                    if (rel_component != null)
                    {
                        reliability_protocol = rel_component.protocol_id();
                    }
                }
            }

            //
            // Search the profile for the EGMIOP tagged component
            //
            boolean tagged_component_found = false;

            // Every component tagged 1230266164 is examined; one that fails to narrow or has an
            // unsupported major or minor version is skipped.
            for (int i = 0;
                 (i < std_profile.components().length) && ! tagged_component_found;
                 ++i)
            {
                if (std_profile.components()[i].tag() == 1230266164)
                {
                    //
                    // attempt to narrow the base class component to its derived class
                    //
                    EGMIOPComponent egmiop_component = null;
                    try
                    {
                        egmiop_component = EGMIOPComponentHelper.narrow(std_profile.components()[i]);
                    }
                    catch (org.omg.CORBA.BAD_PARAM narrow_ex)
                    {
                        egmiop_component = null;
                    }

                    //
                    // ensure that the version of the component is supported
                    //
                    if ((egmiop_component != null) && 
                        EGMIOPHelper.verify_supported_version(egmiop_component.version_major(), 
                                                              egmiop_component.version_minor()))
                    {
                        // The lock covers the shutdown check, the lookup, the endpoint creation
                        // and the insertion, so two threads asking for the same key cannot both
                        // cache an interceptor.
                        synchronized (m_client_interceptor_map)
                        {
                            //
                            // an interceptor cannot be returned once shutdown has been called
                            // on this factory
                            //
                            if (m_shutdown)
                            {
                                return null;
                            }

                            //
                            // use address and port in the EGMIOP component to create an IP address
                            //
                            IPAddress peer_address = m_per_orb_state.ip_transport().literal_to_address(egmiop_component.address(), egmiop_component.port(), (byte) 1);
                            
                            //
                            // Look for an existing client transport interceptor for the selected EGMIOP profile
                            //
                            ClientInterceptorKey interceptor_key = new ClientInterceptorKey(peer_address, reliability_protocol);
                            
                            // ClientInterceptorKey.equals compares group addresses with ==, so a
                            // hit needs literal_to_address to have returned the same IPAddress
                            // object as the stored key.
                            interceptor_result = (EGMIOPClientTransportInterceptorImpl)
                                m_client_interceptor_map.get(interceptor_key);

                            //
                            // If an interceptor already exists for the selected EGMIOP
                            // profile, then return the existing interceptor
                            //
                            if (interceptor_result == null)
                            {
                                //
                                // Create a new client interceptor to communicate over the specified
                                // multicast group address
                                //
                                EGMIOPClientTransportInterceptorImpl new_client_interceptor = 
                                    new EGMIOPClientTransportInterceptorImpl(m_per_orb_state, 
                                                                             effective_policies, 
                                                                             interceptor_key,
                                                                             this);

                                //
                                // register the client transport interceptor's sister in_interceptor
                                // with the EGMIOP transport so messages can be received over the
                                // multicast group
                                //
                                IPAddress any_address =
                                    m_per_orb_state.ip_transport().octets_to_address(m_per_orb_state.source_address().node_octets(),
                                                                                     egmiop_component.port(), 
                                                                                     (byte) 1);
                                // The endpoint is opened on the local node octets from the per-ORB
                                // source address with the component's port, passing the new
                                // interceptor's sister in_interceptor and the per-ORB multicast
                                // settings.
                                try
                                {
                                    IPMulticastEndpoint multicast_endpoint =
                                        (IPMulticastEndpoint) m_per_orb_state.pool().create_datagram_endpoint(
                                            new_client_interceptor.sister_in_interceptor(),
                                            any_address,
                                            m_per_orb_state.multicast_settings());

                                    // The interceptor is cached only after its endpoint exists, so
                                    // a failed endpoint leaves no map entry and a later call for
                                    // the same key tries again.
                                    m_client_interceptor_map.put(interceptor_key,
                                                                 new_client_interceptor);
                                    interceptor_result = new_client_interceptor;
                                }
                                catch (Failure fx)
                                {
                                    // The transport's minor code is reported through minor_code,
                                    // interceptor_result stays null and the new interceptor is not
                                    // cached.
                                    minor_code.value = fx.data.minor_code;
                                }
                            }
                        }
                    }
                }
            }
        }
        return interceptor_result;
    }

    /**
     * Uses the same lock as get_interceptor; an unknown key leaves the map unchanged.
     */
    void unregister_interceptor(Object interceptor_key)
    {
        synchronized (m_client_interceptor_map)
        {
            m_client_interceptor_map.remove(interceptor_key);
        }
    }

    /**
     * Only sets the flag; the cached interceptors are neither closed nor removed here.
     */
    void shutdown()
    {
        synchronized (m_client_interceptor_map)
        {
            if (! m_shutdown)
            {
                m_shutdown = true;
            }
        }
    }

    /**
     * Map key pairing a multicast group address with a reliability protocol id; its hash is
     * computed once in the constructor.
     */
    static class ClientInterceptorKey
    {
        ClientInterceptorKey(IPAddress address, char[] protocol)
        {
            m_group_address       = address;
            m_reliability_protocol = protocol;
            
            // The protocol array needs at least four chars, or indexing throws
            // ArrayIndexOutOfBoundsException. Each char is added after a four-bit left shift, and
            // int overflow wraps: an address hash of 1 and chars valued 1, 2, 3, 4 give 17, 274,
            // 4387 and then 70196.
            int hash = m_group_address.hashCode();
            hash <<= 4;
            hash += m_reliability_protocol[0];
            hash <<= 4;
            hash += m_reliability_protocol[1];
            hash <<= 4;
            hash += m_reliability_protocol[2];
            hash <<= 4;
            hash += m_reliability_protocol[3];
                    
            m_hash = hash;
        }
        
        public int hashCode()
        {
            return m_hash;
        }
        
        public boolean equals(Object obj)
        {
            boolean result = false;
            
            if (obj instanceof ClientInterceptorKey)
            {
                ClientInterceptorKey rhs = (ClientInterceptorKey)obj;
                
                // Group addresses are compared by reference, while protocol ids go through
                // EGMIOPHelper.compare_protocol_ids.
                result = (m_group_address == rhs.group_address());
                if (result)
                {
                    result = EGMIOPHelper.compare_protocol_ids(m_reliability_protocol,
                                                            rhs.reliability_protocol());
                }
            }
            
            return result;
        }
        
        final IPAddress group_address()
        {
            return m_group_address;
        }
        
        final char[] reliability_protocol()
        {
            return m_reliability_protocol;
        }
        
        private IPAddress                 m_group_address;
        private char[]                    m_reliability_protocol;
        private int                       m_hash;
    }
}
